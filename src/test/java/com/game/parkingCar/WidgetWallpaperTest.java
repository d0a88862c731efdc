/*
 * Covers the home widget's configuration activity and the live wallpaper's engine. The widget case
 * creates a widget, runs MyNoteConf on it, then clicks the drawn image and reads the intent it
 * starts. The wallpaper case creates the service and its engine by hand, follows a preference
 * change, draws one frame and then tracks the main looper's next task as the engine's visibility
 * changes.
 */
package com.game.parkingCar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 12 and 13: the home widget and the live wallpaper. */
public class WidgetWallpaperTest extends AppTest {
	@Test
	public void widgetConfigurationDrawsTheWidgetThatOpensTheHomeScreen() {
		AppWidgetManager widgets = AppWidgetManager.getInstance(app);
		// The plain AppWidgetProvider class is enough: only the layout and the id matter here.
		int id = shadowOf(widgets).createWidget(AppWidgetProvider.class, R.layout.my_note_widget);
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		MyNoteConf conf = Robolectric.buildActivity(MyNoteConf.class, configure).setup().get();
		// The result hands back the same widget id, which the host needs to accept the widget.
		assertEquals(Activity.RESULT_OK, shadowOf(conf).getResultCode());
		assertEquals(id, shadowOf(conf).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

		ImageView image = shadowOf(widgets).getViewFor(id).findViewById(R.id.my_widget_img);
		assertSame(app.getDrawable(R.drawable.ic_launcher).getConstantState(), image.getDrawable().getConstantState());
		image.performClick();
		// The click opens WelActivity with the widget id as an extra.
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(WelActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(id, home.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

		// Without a widget id the activity cancels and finishes in onCreate.
		MyNoteConf withoutId = Robolectric.buildActivity(MyNoteConf.class).create().get();
		assertTrue(withoutId.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(withoutId).getResultCode());
	}

	@Test
	public void wallpaperFillsTheDisplayAndRedrawsOnlyWhileVisible() {
		// The preference is set before onCreate, so the engine reads false. Changing it later
		// flips mMotion at once, without a new onCreate.
		app.getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, 0).edit().putBoolean("livewallpaper_movement", false).commit();
		LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
		LiveWallpaper.FlashPatternEngine engine = (LiveWallpaper.FlashPatternEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		assertFalse(engine.mMotion);
		app.getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, 0).edit().putBoolean("livewallpaper_movement", true).commit();
		assertTrue(engine.mMotion);

		Bitmap wallpaper = engine.mBackGroundImage;
		Bitmap display = Bitmap.createBitmap(engine.display.getWidth(), engine.display.getHeight(), Bitmap.Config.ARGB_8888);
		// Corner pixels that match the wallpaper's corners show that the image is stretched to the
		// whole display.
		engine.drawPattern(new Canvas(display));
		assertEquals(wallpaper.getPixel(0, 0), display.getPixel(0, 0));
		assertEquals(wallpaper.getPixel(wallpaper.getWidth() - 1, wallpaper.getHeight() - 1),
				display.getPixel(display.getWidth() - 1, display.getHeight() - 1));

		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// An earlier test's splash timer may have posted to the main looper: run what is due first.
		main.idle();
		engine.onVisibilityChanged(true);
		// While the engine is visible, a frame is queued 40 ms ahead. After 40 ms another frame is
		// queued, so redraws repeat.
		assertEquals(SystemClock.uptimeMillis() + 40, main.getNextScheduledTaskTime().toMillis());
		main.idleFor(Duration.ofMillis(40));
		assertEquals(SystemClock.uptimeMillis() + 40, main.getNextScheduledTaskTime().toMillis());
		engine.onVisibilityChanged(false);
		// A zero duration means nothing is queued: hiding the engine removes the pending frame,
		// and onDestroy does the same.
		assertTrue(main.getNextScheduledTaskTime().isZero());
		engine.onVisibilityChanged(true);
		engine.onDestroy();
		assertTrue(main.getNextScheduledTaskTime().isZero());
	}
}
