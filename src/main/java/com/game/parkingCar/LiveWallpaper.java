/*
 * Provides a live wallpaper whose engine stretches a bundled background image over the display.
 * While visible, the engine redraws about every 40 ms. FlashPatternEngine decodes its images in
 * onCreate and listens to a private preference file for the movement flag. It schedules drawFrame
 * on the service's single Handler. Surface, visibility and offset callbacks either draw a frame or
 * drop the pending one. Touch events record a touch position.
 */
package com.game.parkingCar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.ImageView;

public class LiveWallpaper extends WallpaperService {

	/**
	 * Name of the private preference file the engine reads and listens to.
	 */
	public static final String SHARED_PREFS_NAME = "livewallpapersettings";
	Context mContext = null;
	String TAG = "LiveWallpaper";
	/**
	 * Created with the service, so every engine posts its redraws to the same thread.
	 */
	private final Handler mHandler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
		this.mContext = getApplicationContext();

		Log.i(TAG, "LiveWallpaper");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new FlashPatternEngine();
	}

	/**
	 * setLocation takes top before left and always makes a 40x40 box. setLocationWH uses the given
	 * width and height.
	 */
	class ExplosionView extends ImageView {
		public ExplosionView(Context context) {
			super(context);
		}

		public void setLocation(int top, int left) {
			setFrame(left, top, left + 40, top + 40);
		}

		public void setLocationWH(int top, int left, int w, int h) {
			setFrame(left, top, left + w, top + h);
		}
	}

	class FlashPatternEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		private float mTouchX = -1;
		private float mTouchY = -1;
		private int index = 0;
		private final Paint mPaint = new Paint();
		private boolean mVisible;

		// Preference
		private SharedPreferences mPreferences;
		boolean mMotion;
		Bitmap mBackGroundImage = null;
		Bitmap mMoreImage = null;
		Bitmap mExitImage = null;
		int width = 0;
		int height = 0;
		Display display;

		/**
		 * drawFrame reposts this runnable after each frame, which forms the redraw loop.
		 */
		private final Runnable mDrawPattern = new Runnable() {
			public void run() {
				drawFrame();
			}
		};

		FlashPatternEngine() {
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			Log.i(TAG, "onCreate");
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			mBackGroundImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.wallpaper);
			// Kept as the source rectangle, so drawPattern copies the entire image.
			width = mBackGroundImage.getWidth();
			height = mBackGroundImage.getHeight();

			mMoreImage = BitmapFactory
					.decodeResource(getResources(), R.drawable.more);
			mExitImage = BitmapFactory.decodeResource(getResources(), R.drawable.exit);

			DisplayMetrics metrics = new DisplayMetrics();
			display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			display.getMetrics(metrics);

			// set the wallpaper preferences
			mPreferences = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
			// enable motion
			mMotion = mPreferences.getBoolean("livewallpaper_movement", true);

			// listen for the changes in settings
			mPreferences.registerOnSharedPreferenceChangeListener(this);
			// Called once with a null key so the current flag is loaded without waiting for a
			// change.
			onSharedPreferenceChanged(mPreferences, null);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Drops the pending redraw and the listener so neither the Handler nor the preferences
			// keep calling a destroyed engine.
			mHandler.removeCallbacks(mDrawPattern);
			mPreferences.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			Log.i(TAG, "onSurfaceCreated");
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			Log.i(TAG, "onSurfaceChanged");
			super.onSurfaceChanged(holder, format, width, height);
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			Log.i(TAG, "onSurfaceDestroyed");
			super.onSurfaceDestroyed(holder);
			// Clearing mVisible before removing callbacks stops a running drawFrame from posting
			// again.
			mVisible = false;
			mHandler.removeCallbacks(mDrawPattern);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			Log.i(TAG, "onVisibilityChanged");

			mVisible = visible;
			// Drawing at once also restarts the 40 ms loop, because drawFrame reposts while
			// mVisible is true.
			if (visible) {
				drawFrame();
			} else {
				mHandler.removeCallbacks(mDrawPattern);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xStep, float yStep, int xPixels, int yPixels) {
			Log.i(TAG, "onOffsetsChanged");
			drawFrame();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			Log.i(TAG, "onTouchEvent");
			// DOWN and MOVE record the position. UP and every other action reset it to -1, which
			// drawTouchPoint treats as no touch.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				Log.i(TAG, "onTouchEvent  MotionEvent.ACTION_MOVE");
				mTouchX = event.getX();
				mTouchY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Log.i(TAG, "onTouchEvent  MotionEvent.ACTION_DOWN");
				mTouchX = event.getX();
				mTouchY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				Log.i(TAG, "onTouchEvent  MotionEvent.ACTION_UP");
				mTouchX = event.getX();
				mTouchY = event.getY();

				mTouchX = -1;
				mTouchY = -1;

			} else {
				mTouchX = -1;
				mTouchY = -1;
			}
			Log.i(TAG, "onTouchEvent mTouchX = " + mTouchX + " mTouchY"
					+ mTouchY);

			super.onTouchEvent(event);
		}

		void drawPattern(Canvas c) {
			c.save();

			// Scales the image to the Display size, ignoring its aspect ratio.
			c.drawBitmap(mBackGroundImage,
					new Rect(0, 0, width, height),
					new Rect(0, 0, display.getWidth(),
							display.getHeight()), null);

			c.restore();
		}

		void drawTouchPoint(Canvas c) {
			// Negative coordinates mean no active touch. Otherwise a green circle of radius 40 px
			// is drawn there.
			if (mTouchX >= 0 && mTouchY >= 0) {
				Log.i(TAG, "drawTouchPoint mTouchX = " + mTouchX + ", mTouchY"
						+ mTouchY);
				mPaint.setColor(Color.GREEN);
				c.drawCircle(mTouchX, mTouchY, 40, mPaint);
			}
		}

		public void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			// lockCanvas can return null when the surface is not ready, so unlocking happens only
			// for a locked canvas. The finally block posts the frame even if drawing throws.
			try {
				c = holder.lockCanvas();
				if (c != null) {
					drawPattern(c);
				}
			} finally {
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
			// Several callbacks call drawFrame, so removing first keeps at most one pending
			// redraw. A 40 ms delay gives about 25 frames per second.
			mHandler.removeCallbacks(mDrawPattern);
			if (mVisible) {
				mHandler.postDelayed(mDrawPattern, 40);
			}
		}

		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {
			Log.i(TAG, "onSharedPreferenceChanged key = " + key);
			// The key is ignored, and the flag is reread on any change, defaulting to true.
			mMotion = sharedPreferences.getBoolean("livewallpaper_movement",
					true);
		}
	}
}
