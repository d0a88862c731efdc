/*
 * Covers the landscape Test screen's options menu and its items, and the more-games page. It also
 * checks the locale rule that decides whether the more item and the splash appear. Each case
 * writes more_params or spalash_params, builds a screen, then reads the shadow's menu, its started
 * intents or the last URL of MoreGames' WebView. The default locale is changed inside tests, and
 * AppTest restores it after each one.
 */
package com.game.parkingCar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 5, 6 and 14: the options menu, the more-games page and the test screen; the splash's locale rule. */
public class MenuTest extends AppTest {
	@Test
	public void testScreenIsLandscapeWithTheMenuAndItsItems() {
		// Under the default en_US locale, more_show=en keeps the more item in the menu.
		config("more_params", "{more_show=en}");
		com.game.parkingCar.Test screen = screen().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
		assertTrue(shadowOf(screen).getContentView() instanceof TextView);

		screen.openOptionsMenu();
		Menu menu = shadowOf(screen).getOptionsMenu();
		// Four items in all: share, more, feedback_about and end.
		assertEquals(4, menu.size());
		assertEquals(app.getString(R.string.menu_more), menu.findItem(R.id.more).getTitle().toString());

		shadowOf(screen).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(app.getString(R.string.title_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Parking Car, download it at market://details?id=com.game.parkingCar", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Share Parking Car", send.getStringExtra(Intent.EXTRA_SUBJECT));

		shadowOf(screen).clickMenuItem(R.id.more);
		assertEquals(MoreGames.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// feedback_about leaves the screen open, and only end finishes it.
		shadowOf(screen).clickMenuItem(R.id.feedback_about);
		assertFalse(screen.isFinishing());
		shadowOf(screen).clickMenuItem(R.id.end);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void moreAndSplashShowOnlyForTheirLocaleGroup() {
		// Each row holds the locale, the show value and whether the more item and splash appear.
		// The value is trimmed and read ignoring case, and it may list groups separated by commas.
		// zh_TW is not in the cn group: it shows only when the list names en.
		Object[][] cases = {
				{ Locale.US, "en", true }, { Locale.US, "cn", false }, { Locale.US, null, false },
				{ Locale.CHINA, " Cn ", true }, { Locale.CHINA, "en", false }, { Locale.TAIWAN, "cn", false },
				{ Locale.TAIWAN, "cn,en", true } };
		for (Object[] c : cases) {
			Locale.setDefault((Locale) c[0]);
			// A null show value leaves both configs empty, which hides both.
			config("more_params", c[1] == null ? "" : "{more_show=" + c[1] + "}");
			config("spalash_params", c[1] == null ? "" : "{spalash_show=" + c[1] + "}");
			com.game.parkingCar.Test screen = screen().get();
			screen.openOptionsMenu();
			Menu menu = shadowOf(screen).getOptionsMenu();
			assertEquals(c[0] + " " + c[1], c[2], menu.findItem(R.id.more) != null);
			// Hiding the more item leaves three menu items.
			assertEquals(c[0] + " " + c[1], (Boolean) c[2] ? 4 : 3, menu.size());
			// The Test screen starts the splash for a result with request code 100 and orientation
			// 0.
			ShadowActivity.IntentForResult splash = shadowOf(screen).getNextStartedActivityForResult();
			assertEquals(c[0] + " " + c[1], c[2], splash != null);
			if (splash != null) {
				assertEquals(HomeAdActivity.class.getName(), splash.intent.getComponent().getClassName());
				assertEquals(100, splash.requestCode);
				assertEquals(0, splash.intent.getIntExtra("orientation", -1));
			}
		}
	}

	/** MoreGames lays out its progress bar, then its WebView. */
	private static WebView webViewOf(MoreGames more) {
		// Index 1 relies on that order of children.
		return (WebView) ((ViewGroup) shadowOf(more).getContentView()).getChildAt(1);
	}

	@Test
	public void moreGamesOpensTheConfiguredPageForThisDevice() {
		// With no page address in the config there is nothing to show.
		assertTrue(Robolectric.buildActivity(MoreGames.class).setup().get().isFinishing());

		config("more_params", "{more_url=http://127.0.0.1/more}{cn_more_url=http://127.0.0.1/cn}");
		// The device's Wi-Fi MAC is sent as the dd query parameter.
		String mac = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		MoreGames more = Robolectric.buildActivity(MoreGames.class).setup().get();
		WebView web = webViewOf(more);
		// The query adds the package as id, the channel as ch, the locale as l and the MAC as dd.
		assertEquals("http://127.0.0.1/more?id=com.game.parkingCar&ch=default&l=en_US&dd=" + mac, shadowOf(web).getLastLoadedUrl());

		// http links stay in the web view. market links are handed to a view intent and reported
		// as handled.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/page"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=other.game"));
		Intent market = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=other.game"), market.getData());

		// Under zh_CN the cn_more_url address is used instead of more_url.
		Locale.setDefault(Locale.CHINA);
		more = Robolectric.buildActivity(MoreGames.class).setup().get();
		web = webViewOf(more);
		assertEquals("http://127.0.0.1/cn?id=com.game.parkingCar&ch=default&l=zh_CN&dd=" + mac, shadowOf(web).getLastLoadedUrl());

		Locale.setDefault(Locale.US);
		// A market address opens the market directly, and the page finishes without showing.
		config("more_params", "{more_url=market://search?q=pub:games}");
		more = Robolectric.buildActivity(MoreGames.class).setup().get();
		assertEquals(Uri.parse("market://search?q=pub:games"), shadowOf(more).getNextStartedActivity().getData());
		assertTrue(more.isFinishing());
	}
}
