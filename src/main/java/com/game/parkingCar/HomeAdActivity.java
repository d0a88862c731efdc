/*
 * Shows a full-screen splash ad image that is set up remotely and cached on external storage.
 * onCreate reads an online config string through MobclickAgent and turns its {key=value} entries
 * into a map with parse. The map overrides the link target, the close and open tap regions, the
 * display time, an expiry day and a version number. FetchAdsThread downloads a new image only when
 * the remote version is above the one kept in default shared preferences. GameAdView decodes the
 * cached file once, when it is built, so a download that finishes later is not shown by the view
 * that already exists. onResume starts a timer that closes the screen after the display time, and
 * onPause cancels it.
 */
package com.game.parkingCar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeAdActivity extends Activity {
	/**
	 * Start-up defaults only: the GameAdView constructor overwrites both with the display metrics.
	 */
	static int screenWidth = 480;
	static int screenHeight = 640;

	private GameAdView gameView;
	private String TAG = "HomeAdActivity";

	/**
	 * Folder for the ad image. FetchAdsThread creates it if it is missing, writes tmp.jpg there,
	 * then renames the file to fileName.
	 */
	String bitmapPath = Environment.getExternalStorageDirectory().getPath()
			+ "/" + "game7";

	String fileName = "ad.jpg";
	SharedPreferences prefs;
	private String adUrl;

	/**
	 * Set true in onCreate only when the remote version is above the stored one. FetchAdsThread
	 * downloads nothing while it is false.
	 */
	boolean fetchFlag = false;

	// 判断网络是否连接;
	public boolean isConnectedToInternet() {
		// Returns true as soon as any network reported by ConnectivityManager is CONNECTED.
		// Returns false when the array is null or no network is connected.
		ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] infos = conn.getAllNetworkInfo();
		if (infos != null) {
			for (NetworkInfo ni : infos) {
				if (ni.getState() == State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	private String url = "";
	/**
	 * Each array holds left, top, right, bottom in a 320x480 reference space. GameAdView divides
	 * touch coordinates by its scale factors before testing them against these boxes.
	 */
	private int closePos[] = { 274, 5, 312, 43 };
	private int freePos[] = { 6, 424, 132, 472 };
	/**
	 * Display time in milliseconds. The config gives it in seconds.
	 */
	private int duration = 5000;
	/**
	 * Seeds the stored version on first run. lastVersion holds the remote version, which is
	 * written back after a download succeeds.
	 */
	private int currentVersion = 10;
	/**
	 * Two-digit year, month and day give equal-length digit strings, so comparing them as strings
	 * matches comparing them as dates.
	 */
	private DateFormat format = new SimpleDateFormat("yyMMdd");
	int lastVersion = 10;

	/**
	 * Collects every brace-enclosed key=value pair and ignores text outside braces. Keys and
	 * values are trimmed, and a later duplicate key overwrites an earlier one. Entries with no
	 * '=', or with '=' first, are skipped. Null or blank input gives an empty map. Trace for
	 * "{a=1} x {b = 2}": the first pass cuts "a=1" and stores a→"1". The rest is " x {b = 2}",
	 * whose entry "b = 2" is split at index 2 and stores b→"2".
	 */
	public Map<String, String> parse(String str) {
		Map<String, String> ret = new HashMap<String, String>();
		if (str == null || "".equals(str.trim())) {
			return ret;
		}
		str = str.trim();
		int index = -1;
		while (true) {
			index = str.indexOf('{');
			if (index < 0) {
				break;
			}

			int end = str.indexOf('}', index);
			// indexOf returns -1 when a '{' has no closing '}', which ends the scan.
			if (end <= 0) {
				break;
			}
			String tmp = str.substring(index + 1, end);
			if (tmp != null && tmp.indexOf("=") > 0) {
				int i = tmp.indexOf("=");
				ret.put(tmp.substring(0, i).trim(), tmp.substring(i + 1).trim());
			}
			// Dropping the consumed entry lets the next indexOf find the following one.
			str = str.substring(end + 1);
		}
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		in.getIntExtra("orientation", 0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Portrait is fixed, matching the 320x480 portrait reference space used by the tap
		// regions.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		MobclickAgent.setDebugMode(true);
		MobclickAgent.updateOnlineConfig(this);
		String splash = MobclickAgent.getConfigParams(this, "spalash_params");
		Map<String, String> map = parse(splash);
		adUrl = map.get("image_url");
		prefs = PreferenceManager.getDefaultSharedPreferences(this
				.getApplicationContext());
		// First run: no stored version (-1), so currentVersion is saved. A download then needs a
		// remote version above 10.
		int version = prefs.getInt("version", -1);
		if (version < 0) {
			Editor editor = prefs.edit();
			version = currentVersion;
			editor.putInt("version", currentVersion);
			editor.commit();
		}
		if (map != null) {
			url = map.get("url");

			String close = map.get("exit_button_position");
			String free = map.get("ok_button_position");
			String date = map.get("expire_date");
			String du = map.get("duration");
			String vv = map.get("version");
			// A missing or non-numeric value makes parseInt throw and falls back to 5000. A value
			// of "3" gives 3000.
			try {
				duration = Integer.parseInt(du) * 1000;
			} catch (Exception e) {
				duration = 5000;
			}
			int ver = 10;
			try {
				ver = Integer.parseInt(vv);
			} catch (Exception e) {
				ver = 10;
			} finally {
				if (version < ver) {
					fetchFlag = true;
					lastVersion = ver;
				}
			}
			// Expects "left,top,right,bottom". Fewer than four numbers, a non-integer or a missing
			// key leaves the default. Values past the fourth are ignored.
			try {
				String arr[] = close.split(",");
				int first[] = new int[4];
				if (arr != null && arr.length >= 4) {
					for (int i = 0; i < 4; i++) {
						first[i] = Integer.parseInt(arr[i]);
					}
					closePos = first;
				}
			} catch (Exception e) {
			}
			try {
				String arr[] = free.split(",");
				int first[] = new int[4];
				if (arr != null && arr.length >= 4) {
					for (int i = 0; i < 4; i++) {
						first[i] = Integer.parseInt(arr[i]);
					}
					freePos = first;
				}
			} catch (Exception e) {
			}

			// The ad has expired once today's yyMMdd string sorts after expire_date. A missing or
			// empty date never expires.
			String formatDate = format.format(new Date());
			if (date != null && !"".equals(date)) {
				if (formatDate.compareTo(date) > 0) {
					finish();
				}
			}
		}

		// The download starts before the view is built, and the view reads the file only in its
		// constructor.
		new Thread(new FetchAdsThread()).start();
		gameView = new GameAdView(this);
		setContentView(gameView);
	}

	/**
	 * Returns quietly when offline, when there is no ad URL or when fetchFlag is false. Every
	 * exception is swallowed, so a failed fetch keeps the old cached file and the old stored
	 * version.
	 */
	private class FetchAdsThread implements Runnable {

		@Override
		public void run() {
			try {
				File folder = new File(bitmapPath);
				if (!folder.exists()) {
					folder.mkdir();
				}
				boolean isConnectInternet = isConnectedToInternet();
				if (isConnectInternet) {
					// 创建一个URL对象
					if (adUrl == null || "".equals(adUrl) || !fetchFlag) {
						return;
					}
					URL url = new URL(adUrl);
					// 通过URL对象，创建一个HttpURLConnection对象
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// 得到InputStream

					InputStream is = conn.getInputStream();
					// 创建临时文件的输出流
					FileOutputStream fos = new FileOutputStream(bitmapPath
							+ "/" + "tmp" + ".jpg");
					// 创建一个缓冲byte数组
					byte[] buffer = new byte[1024];
					int len = 0;
					// Copies the stream in chunks of at most 1024 bytes until read returns -1.
					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}
					fos.flush();
					fos.close();
					is.close();

					try {
						// The rename happens only after the whole stream is written, so a partial
						// download never takes the ad.jpg name. Storing lastVersion afterwards
						// stops the same version being fetched again.
						File tmp = new File(folder, "tmp" + ".jpg");
						tmp.renameTo(new File(bitmapPath + "/" + fileName));

						Editor edit = prefs.edit();
						edit.putInt("version", lastVersion);
						edit.commit();
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Draws the cached image over the whole screen and maps touches into the reference space for
	 * the close and open regions. It also owns the auto-close Timer.
	 */
	private class GameAdView extends View {

		TimerTask mTask;
		float scaleX;
		float scaleY;
		Bitmap mBitmap;
		/**
		 * Built when the view is created, after onCreate has applied the config, so overridden
		 * positions take effect.
		 */
		Rect close = new Rect(closePos[0], closePos[1], closePos[2],
				closePos[3]);
		Rect free = new Rect(freePos[0], freePos[1], freePos[2], freePos[3]);
		final Timer timer = new Timer();

		public GameAdView(Context context) {
			super(context);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			int orientation = this.getResources().getConfiguration().orientation;
			// Ratios to the 320x480 reference, taken before any landscape swap. Example: 720x1280
			// gives scaleX 2.25 and scaleY about 2.667.
			scaleX = screenWidth / 320f;
			scaleY = screenHeight / 480f;
			// In landscape the stored pair is exchanged, so onDraw's target rectangle uses the
			// swapped size.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				int temp = screenWidth;
				screenWidth = screenHeight;
				screenHeight = temp;
			}

			Bitmap bitmap = null;
			if (bitmapPath != null) {
				try {
					// decodeFile returns null for an absent or unreadable file. mBitmap then stays
					// null, and onResume closes the screen.
					bitmap = BitmapFactory.decodeFile(bitmapPath + "/"
							+ fileName);
				} catch (Exception e) {
				}
			}

			if (bitmap != null) {
				mBitmap = bitmap;
			}
		}

		@Override
		protected final void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (mBitmap != null) {
				Log.i(TAG, "w = " + screenWidth + " h = " + screenHeight);
				// Stretches the whole bitmap to the screen size without keeping its aspect ratio.
				canvas.drawBitmap(mBitmap, new Rect(0, 0, mBitmap.getWidth(),
						mBitmap.getHeight()), new Rect(0, 0, screenWidth,
						screenHeight), null);
			}
		}

		@Override
		public final boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
		}

		@Override
		public final boolean onTouchEvent(MotionEvent event) {
			// Example: with scale 2.25 by 2.667, a touch at 650,50 maps to 288,18, which lies
			// inside the default close box 274..312 by 5..43.
			int x = (int) (event.getX() / scaleX);
			int y = (int) (event.getY() / scaleY);
			if (close.contains(x, y)) {
				runOnUiThread(new Runnable() {
					public void run() {
						finish();
					}
				});

			}
			// With no link the touch passes through. Otherwise the link opens in a new task and
			// the screen closes, and it also closes if the launch throws.
			if (free.contains(x, y)) {
				try {
					if (url == null || "".equals(url)) {
						return super.onTouchEvent(event);
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				} catch (Exception e) {
					finish();
				}
			}
			return super.onTouchEvent(event);
		}

		/**
		 * Called only when finishing, so the recycled bitmap is never drawn again.
		 */
		public void release() {
			if (mBitmap != null) {
				mBitmap.recycle();
				mBitmap = null;
			}
		}

		/**
		 * Schedules a one-shot close after the display time. The close is posted to the UI thread
		 * because TimerTask runs on the Timer's own thread.
		 */
		public void start() {
			mTask = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						public void run() {
							finish();
						}
					});
				}

			};
			timer.schedule(mTask, duration);

		}
	}

	@Override
	protected void onPause() {
		// Any pause cancels the pending close. The Timer itself is cancelled only when finishing,
		// because a cancelled Timer cannot schedule again.
		if (gameView.mTask != null) {
			gameView.mTask.cancel();
		}
		if (isFinishing()) {
			gameView.timer.cancel();
			gameView.release();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume restarts the full countdown. With no cached image there is nothing to show,
		// so the screen closes at once.
		if (gameView.mBitmap != null) {
			gameView.start();
		} else {
			finish();
		}
	}

}
