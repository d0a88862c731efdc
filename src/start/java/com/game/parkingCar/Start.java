/*
 * Runs the app from its launcher entry on the Robolectric host and walks the screens it opens,
 * printing what each one shows. System properties are read first: they put the player package on
 * the device and fill the config SDK's preferences before any activity reads them. A first-in,
 * first-out queue of intents then drives the walk. Each in-app intent is built as an activity,
 * taken through its launch lifecycle, idled and searched for a web view and a showing dialog. The
 * intents it starts go to the back of the queue, and intents for other apps are only printed.
 */
package com.game.parkingCar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayDeque;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The app's start on the Robolectric host: the launcher intent opens WelActivity, each activity
 * the app then asks for is started as Android would, and what each screen shows is printed. It
 * asserts nothing. Options: -Dflashplayer=true puts com.adobe.flashplayer on the device;
 * -Dconfig.KEY=VALUE gives the online config KEY (spalash_params, more_params, base_params).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Boolean.getBoolean is true only when the system property exists and equals "true",
		// ignoring case, so an absent or misspelt value leaves the player out.
		if (Boolean.getBoolean("flashplayer")) {
			PackageInfo player = new PackageInfo();
			player.packageName = WelActivity.STR_ADOBE_FLASHER_PACKAGE;
			// A bare PackageInfo with just the package name is enough for the package manager to
			// report the player as installed.
			shadowOf(app.getPackageManager()).installPackage(player);
		}
		// Mode 0 is the private mode. The editor gathers every config entry and writes them in one
		// commit below.
		SharedPreferences.Editor config = app.getSharedPreferences(MobclickAgent.CONFIG_PREFS, 0).edit();
		for (Map.Entry<Object, Object> p : System.getProperties().entrySet()) {
			String key = p.getKey().toString();
			// The prefix is stripped from the key, so -Dconfig.more_params={more_show=en} is
			// stored under more_params with the value {more_show=en}.
			if (key.startsWith("config.")) {
				config.putString(key.substring("config.".length()), p.getValue().toString());
			}
		}
		// commit writes synchronously, so the values are in place before the first activity is
		// created.
		config.commit();
		System.out.println("player installed: " + Boolean.getBoolean("flashplayer"));

		ArrayDeque<Intent> asked = new ArrayDeque<Intent>();
		asked.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// At most ten intents are taken from the queue, which ends the walk even when screens keep
		// starting one another.
		for (int screens = 0; !asked.isEmpty() && screens < 10; screens++) {
			Intent intent = asked.poll();
			// Intents with no component or aimed at another package, such as market or chooser
			// intents, cannot be built here and are only printed.
			if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
				System.out.println("asks Android for: " + intent + " " + intent.getData());
				continue;
			}
			// Clearing the dialog record makes the latest dialog below one that this screen
			// opened.
			ShadowAlertDialog.reset();
			// asSubclass throws ClassCastException if the named class is not an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).create();
			// As on Android, an activity that finishes in onCreate is not started or resumed.
			if (!screen.get().isFinishing()) {
				// The visible step attaches the window, so the decor view searched below holds the
				// content.
				screen.start().postCreate(null).resume().visible();
			}
			Activity activity = screen.get();
			// Runs tasks already due on the main looper so that work posted during launch shows in
			// the output. Delayed tasks stay queued.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("screen: " + type.getSimpleName() + " " + intent.getExtras()
					+ (activity.isFinishing() ? " (finished)" : ""));
			WebView web = findWebView(activity.getWindow().getDecorView());
			if (web != null) {
				// A page loaded with a base URL is preferred. Otherwise the last URL passed to
				// loadUrl is printed, or "nothing loaded".
				ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
				String url = shadowOf(web).getLastLoadedUrl();
				System.out.println(page != null ? "  page at " + page.baseUrl + ":\n" + page.data
						: "  web view: " + (url != null ? url : "nothing loaded"));
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("  dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
			}
			// Each call removes one recorded intent, so the loop drains every start in order.
			for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;) {
				asked.add(next);
			}
		}
	}

	/**
	 * Searches depth first in child order and returns the first WebView found, or null when the
	 * tree has none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				WebView found = findWebView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
