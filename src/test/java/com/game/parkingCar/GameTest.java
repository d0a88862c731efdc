/*
 * Plays the game page in WvPlay and checks how it reacts to the player being present or missing,
 * to back presses and to the shortcut dialog. Each test gets the game intent from WelActivity
 * through AppTest, builds the game screen and then inspects its WebView's shadow, the dialog shown
 * and the intents started or broadcast. A removed player is simulated through the package manager
 * shadow.
 */
package com.game.parkingCar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 2, 4 and 11, WvPlay's part of job 3 and StyleDialog's part of job 10. */
public class GameTest extends AppTest {
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void playsTheAssetPageFittedToTheScreen() {
		// With the player installed the page loads at once. The withoutThePlayer test covers the
		// other case.
		installPlayer();
		ActivityController<WvPlay> controller = Robolectric.buildActivity(WvPlay.class, gameIntent()).setup();
		WebView web = controller.get().findViewById(R.id.WebView);
		// The wv field is the same WebView as the one in the layout.
		assertSame(controller.get().wv, web);

		ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
		// The base URL is the asset's own address, so the page's relative references to the .swf
		// resolve inside the assets.
		assertEquals("file:///android_asset/ENparkingCar.swf", page.baseUrl);
		assertTrue(page.data, page.data.contains("data=\"ENparkingCar.swf\""));
		assertTrue(page.data.contains("<param name=\"movie\" value=\"ENparkingCar.swf\">"));
		// 720x1280 px at 320 dpi, the example in WvPlay's comments.
		assertTrue(page.data.contains("target-densitydpi=213dpi"));
		// xhdpi is 320 dpi, so the 360x640 dp qualifier gives 720x1280 pixels. Scaled by 213/320
		// these become 479 and 852.
		assertTrue(page.data.contains("width:479px; height:852px;"));
		assertTrue(page.data.contains("background-color:#000000;"));
		assertTrue(page.data.contains("value=\"exactfit\""));
		assertFalse(page.data.contains("&"));

		// Pausing the activity passes onPause on to the web view.
		controller.pause();
		assertTrue(shadowOf(web).wasOnPauseCalled());
	}

	@Test
	public void withoutThePlayerTheGameWaitsForIt() {
		ActivityController<WvPlay> controller = Robolectric.buildActivity(WvPlay.class, gameIntent()).setup();
		WebView web = controller.get().wv;
		// Without the player nothing is loaded, and the tip dialog is shown instead.
		assertNull(shadowOf(web).getLastLoadDataWithBaseURL());

		AlertDialog tip = shownDialog();
		assertEquals(app.getString(R.string.menu_tip), shadowOf(tip).getMessage());
		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent market = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=com.adobe.flashplayer"), market.getData());

		// Resuming shows the tip again. Its negative button only dismisses it and starts nothing.
		controller.pause().resume();
		shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shownDialog());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		installPlayer();
		// Once the player is installed, a resume loads the page, resumes the web view and shows no
		// tip.
		controller.pause().resume();
		assertNull(shownDialog());
		assertEquals("file:///android_asset/ENparkingCar.swf", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(web).wasOnResumeCalled());
	}

	@Test
	public void backAsksWhetherToLeave() {
		installPlayer();
		WvPlay game = Robolectric.buildActivity(WvPlay.class, gameIntent()).setup().get();
		WebView web = game.wv;

		game.onBackPressed();
		assertEquals(app.getString(R.string.menu_exit_tips), shadowOf(shownDialog()).getMessage());
		// Negative opens MoreGames, neutral only dismisses, and positive destroys the web view and
		// finishes the game.
		shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(MoreGames.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		game.onBackPressed();
		shownDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertNull(shownDialog());
		assertFalse(game.isFinishing());

		game.onBackPressed();
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shadowOf(web).wasDestroyCalled());
		assertTrue(game.isFinishing());
	}

	@Test
	public void theShortcutDialogMakesAShortcutThatPlaysTheGame() {
		installPlayer();
		// Nothing in the app opens StyleDialog: it reads the icon and name from its activity's intent.
		Intent intent = gameIntent().putExtra("shortcuticon", R.drawable.ic_launcher).putExtra("shortcutname", R.string.app_name);
		WvPlay game = Robolectric.buildActivity(WvPlay.class, intent).setup().get();
		StyleDialog dialog = new StyleDialog(game);
		dialog.show();
		// The button closes the dialog and sends exactly one broadcast.
		dialog.imbSetWidget.performClick();
		assertFalse(dialog.isShowing());

		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		Intent install = sent.get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		assertEquals(app.getString(R.string.app_name), install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// The default passed here is true, so the test fails if the extra is missing.
		assertFalse(install.getBooleanExtra("duplicate", true));
		Intent.ShortcutIconResource icon = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(app.getResources().getResourceName(R.drawable.ic_launcher), icon.resourceName);

		Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		// The shortcut opens ShortCutCome as a launcher entry with the same page and colour extras
		// as the game intent.
		assertEquals(ShortCutCome.class.getName(), shortcut.getComponent().getClassName());
		assertEquals(Intent.ACTION_MAIN, shortcut.getAction());
		assertTrue(shortcut.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals("ENparkingCar.swf", shortcut.getStringExtra("position"));
		assertEquals("#000000", shortcut.getStringExtra("BgColor"));

		ActivityController<ShortCutCome> played = Robolectric.buildActivity(ShortCutCome.class, shortcut).setup();
		assertEquals("file:///android_asset/ENparkingCar.swf", shadowOf(played.get().wv).getLastLoadDataWithBaseURL().baseUrl);
		assertNull(shownDialog());
		// A player removed while the game was away is reported on return.
		shadowOf(app.getPackageManager()).removePackage(WelActivity.STR_ADOBE_FLASHER_PACKAGE);
		// After a resume the missing player is noticed and the tip shows.
		played.pause().resume();
		assertNotNull(shownDialog());
	}
}
