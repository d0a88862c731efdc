package com.game.parkingCar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app on the Robolectric device, with the process-wide state a new process would have. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	final Application app = RuntimeEnvironment.getApplication();
	private final Locale locale = Locale.getDefault();

	@Before
	public void newProcess() {
		WelActivity.isinstalled = false;
		Utils.isZH = false;
		FlashParam.position = 0;
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** Puts an online config parameter where the config SDK keeps what its server sent. */
	void config(String key, String value) {
		app.getSharedPreferences(MobclickAgent.CONFIG_PREFS, 0).edit().putString(key, value).commit();
	}

	void installPlayer() {
		PackageInfo player = new PackageInfo();
		player.packageName = WelActivity.STR_ADOBE_FLASHER_PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(player);
	}

	void installedMillisAgo(long millis) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putLong("installtimestamp", System.currentTimeMillis() - millis).commit();
	}

	Intent launcherIntent() {
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	/** The intent that WelActivity, opened from the launcher, starts the game with. */
	Intent gameIntent() {
		WelActivity home = Robolectric.buildActivity(WelActivity.class, launcherIntent()).create().get();
		return shadowOf(home).getNextStartedActivity();
	}

	/** The Test screen, a plain BaseActivity, created and resumed. */
	ActivityController<com.game.parkingCar.Test> screen() {
		return Robolectric.buildActivity(com.game.parkingCar.Test.class).setup();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog shownDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}
}
