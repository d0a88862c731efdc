/*
 * Checks the banner ad, push ads, the connectivity receiver and the splash ad against the online
 * config and the stored install time. Each test sets preferences through AppTest helpers before
 * building a screen. It then reads the results from the window manager's views, the stored
 * preferences, the flag Utils.isZH or the splash activity's state. The splash tests serve a JPEG
 * from a local HTTP server and touch the screen on a 320x480 grid.
 */
package com.game.parkingCar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs 7, 8 and 9: the splash ad, the banner ad, push ads and the connectivity receiver. */
public class AdsTest extends AppTest {
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
	 */
	private static final long DAY = 86400000;
	/**
	 * The default preferences hold installtimestamp and the splash image's version, which the
	 * tests read and set.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Banners are added as windows rather than as views in a layout, so they are found among the
	 * window manager's views.
	 */
	private List<View> banners() {
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		List<View> banners = new ArrayList<View>();
		for (View view : windows.getViews()) {
			if (view instanceof AdView) {
				banners.add(view);
			}
		}
		return banners;
	}

	@Test
	public void bannerFloatsAfterTheDelayAndMakesWayForTheMenu() {
		// Two days since install is past the default delay. In the next test, one minute short of
		// a day with no config still shows no banner.
		installedMillisAgo(2 * DAY);
		config("base_params", "{banner_ad_alpha=0.5}");
		ActivityController<com.game.parkingCar.Test> controller = screen();
		assertEquals(1, banners().size());
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) banners().get(0).getLayoutParams();
		assertEquals(0.5f, params.alpha, 0f);
		// FlashParam.position is reset to 0 before each test, so the gravity is the first entry of
		// mGravity.
		assertEquals(FlashParam.mGravity[FlashParam.position], params.gravity);
		assertEquals(WindowManager.LayoutParams.TYPE_PHONE, params.type);

		// Opening the menu removes the banner window, closing it puts it back, and pausing removes
		// it again.
		controller.get().openOptionsMenu();
		assertTrue(banners().isEmpty());
		controller.get().closeOptionsMenu();
		assertEquals(1, banners().size());
		controller.pause();
		assertTrue(banners().isEmpty());
	}

	@Test
	public void bannerWaitsForTheDelayAndObeysItsSwitches() {
		// Each row holds milliseconds since install, the base_params text and the expected banner
		// count. ad_delay counts seconds: 10 s after install is past a delay of 5 but short of 20.
		// Switch values are read ignoring case and spaces, and off, 0 and false hide the banner. A
		// negative alpha also hides it, while an unreadable alpha falls back to 1.
		Object[][] cases = { { DAY - 60000, "", 0 }, { 10000L, "{ad_delay=5}", 1 }, { 10000L, "{ad_delay=20}", 0 },
				{ 2 * DAY, "{banner_ad_switch= OFF }", 0 }, { 2 * DAY, "{banner_ad_switch=0}", 0 },
				{ 2 * DAY, "{banner_ad_switch=False}", 0 }, { 2 * DAY, "{banner_ad_switch=on}", 1 },
				{ 2 * DAY, "{banner_ad_alpha=-0.5}", 0 }, { 2 * DAY, "{banner_ad_alpha=none}", 1 } };
		for (Object[] c : cases) {
			installedMillisAgo((Long) c[0]);
			config("base_params", (String) c[1]);
			ActivityController<com.game.parkingCar.Test> controller = screen();
			assertEquals(c[0] + " " + c[1], c[2], banners().size());
			if (banners().size() > 0) {
				assertEquals(1f, ((WindowManager.LayoutParams) banners().get(0).getLayoutParams()).alpha, 0f);
			}
			// Pausing removes this case's banner, so the next case counts only its own.
			controller.pause();
		}
	}

	@Test
	public void pushAdsLoadForTheLocaleAfterTheDelayUnlessSwitchedOff() {
		Locale.setDefault(Locale.CHINA);
		config("base_params", "{banner_ad_switch=off}");
		// The first screen records the install time and the second keeps it. Push ads do not load
		// while the install is still inside the delay.
		screen();
		long installed = prefs.getLong("installtimestamp", -1);
		assertTrue(installed > 0);
		assertFalse(Utils.isZH);
		screen();
		assertEquals(installed, prefs.getLong("installtimestamp", -1));

		installedMillisAgo(2 * DAY);
		// Entries sit side by side in one string. push_ad_switch set to FALSE keeps push ads off
		// even past the delay.
		config("base_params", "{banner_ad_switch=off}{push_ad_switch= FALSE}");
		screen();
		assertFalse(Utils.isZH);
		config("base_params", "{banner_ad_switch=off}");
		screen();
		assertTrue(Utils.isZH);
	}

	@Test
	public void connectivityChangeLoadsPushAdsOnceOnlineAndPastTheDelay() {
		Locale.setDefault(Locale.CHINA);
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With only a disconnected mobile network, the broadcast records nothing.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(change);
		idle();
		assertEquals(-1, prefs.getLong("installtimestamp", -1));

		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Once Wi-Fi is connected, the broadcast records the install time. The 1 s delay has not
		// yet passed, so no push ads load.
		config("base_params", "{ad_delay=1}");
		app.sendBroadcast(change);
		idle();
		assertTrue(prefs.getLong("installtimestamp", -1) > 0);
		assertFalse(Utils.isZH);

		// 2000 ms is past the 1-second delay, so only the switch decides.
		installedMillisAgo(2000);
		config("base_params", "{ad_delay=1}{push_ad_switch=0}");
		app.sendBroadcast(change);
		idle();
		assertFalse(Utils.isZH);
		config("base_params", "{ad_delay=1}");
		app.sendBroadcast(change);
		idle();
		assertTrue(Utils.isZH);
	}

	private HomeAdActivity splash() {
		return Robolectric.buildActivity(HomeAdActivity.class, new Intent(app, HomeAdActivity.class).putExtra("orientation", 0)).setup().get();
	}

	/**
	 * Scales coordinates from a 320x480 grid to pixels. On a display 640 pixels wide, x = 20
	 * becomes 40.
	 */
	private void touch(HomeAdActivity splash, int x, int y) {
		View view = shadowOf(splash).getContentView();
		float scaleX = view.getResources().getDisplayMetrics().widthPixels / 320f;
		float scaleY = view.getResources().getDisplayMetrics().heightPixels / 480f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x * scaleX, y * scaleY, 0));
	}

	@Test
	public void splashFetchesANewerImageShowsItAndEnds() throws Exception {
		Bitmap red = Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		AtomicInteger requests = new AtomicInteger();
		// Port 0 picks a free port, which is read back when the image URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ad.jpg", exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200, jpeg.size());
			exchange.getResponseBody().write(jpeg.toByteArray());
			exchange.close();
		});
		server.start();
		File ad = new File(Environment.getExternalStorageDirectory(), "game7/ad.jpg");
		String image = "{image_url=http://127.0.0.1:" + server.getAddress().getPort() + "/ad.jpg}{duration=1}";
		try {
			// Neither launch can show an image yet, since none is on disk. Across the two launches
			// exactly one request is expected, and the stored version ends at 11.
			config("spalash_params", image + "{version=10}");
			assertTrue(splash().isFinishing());
			config("spalash_params", image + "{version=11}");
			assertTrue(splash().isFinishing());
			// The download runs off the main thread, so this polls for up to 100 × 50 ms = 5 s.
			for (int i = 0; i < 100 && prefs.getInt("version", 0) != 11; i++) {
				Thread.sleep(50);
			}
		} finally {
			// Stopping in finally frees the port even when a wait or an assertion fails.
			server.stop(0);
		}
		assertEquals(11, prefs.getInt("version", 0));
		assertEquals(1, requests.get());
		assertTrue(ad.exists());

		HomeAdActivity shown = splash();
		assertFalse(shown.isFinishing());
		View view = shadowOf(shown).getContentView();
		Bitmap screen = Bitmap.createBitmap(HomeAdActivity.screenWidth, HomeAdActivity.screenHeight, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		// Both corners of the screen-sized drawing must be red, so the image fills the screen. The
		// loose bounds allow for JPEG loss.
		for (int pixel : new int[] { screen.getPixel(1, 1), screen.getPixel(screen.getWidth() - 2, screen.getHeight() - 2) }) {
			assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
		}
		// duration=1 ends the splash by a timer. Idling for up to 60 × 50 ms = 3 s lets it fire.
		for (int i = 0; i < 60 && !shown.isFinishing(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(shown.isFinishing());
	}

	@Test
	public void splashAreasExpiryAndMissingImage() throws Exception {
		// With no image on disk, the splash ends at once.
		assertTrue(splash().isFinishing());
		File folder = new File(Environment.getExternalStorageDirectory(), "game7");
		folder.mkdirs();
		Bitmap image = Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(folder, "ad.jpg"))) {
			image.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}

		// Areas are left,top,right,bottom on the 320x480 grid. (60,60) falls in neither area,
		// (20,20) falls in the exit area and (150,150) falls in the ok area.
		config("spalash_params", "{url=http://127.0.0.1/offer}{exit_button_position=0,0,40,40}{ok_button_position=100,100,200,200}");
		HomeAdActivity splash = splash();
		touch(splash, 60, 60);
		assertFalse(splash.isFinishing());
		touch(splash, 20, 20);
		assertTrue(splash.isFinishing());

		splash = splash();
		touch(splash, 150, 150);
		Intent offer = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, offer.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/offer"), offer.getData());
		assertTrue(splash.isFinishing());

		config("spalash_params", "{expire_date=000101}");
		// An expired date ends the splash in onCreate even without an orientation extra.
		assertTrue(Robolectric.buildActivity(HomeAdActivity.class).create().get().isFinishing());
		config("spalash_params", "{expire_date=991231}");
		assertFalse(splash().isFinishing());
	}
}
