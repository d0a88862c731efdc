/*
 * Covers what WelActivity does when opened from the launcher. It fills its grid from
 * FlashParam.mImages and starts the single game right away with the game's extras, then finishes
 * itself. Other cases covered are the last grid cell, a long press that sends no shortcut
 * broadcast, and the player tip with its market link. The player check is run again when the
 * screen resumes.
 */
package com.game.parkingCar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 1, WelActivity's part of job 3 and its long press of job 10. */
public class HomeTest extends AppTest {
	@Test
	public void launcherShowsTheGridAndStartsTheOneGameAtOnce() {
		installPlayer();
		// Creating the activity is enough: the game starts and the activity finishes within
		// onCreate.
		WelActivity home = Robolectric.buildActivity(WelActivity.class, launcherIntent()).create().get();

		GridView grid = home.findViewById(R.id.gridview);
		assertTrue(grid.getAdapter() instanceof GridAdapter);
		assertEquals(FlashParam.mImages.length, grid.getAdapter().getCount());
		ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
		// Matching constant states shows that the cell displays the launcher icon.
		assertSame(app.getDrawable(R.drawable.ic_launcher).getConstantState(), cell.getDrawable().getConstantState());

		Intent game = shadowOf(home).getNextStartedActivity();
		assertEquals(WvPlay.class.getName(), game.getComponent().getClassName());
		assertEquals("ENparkingCar.swf", game.getStringExtra("position"));
		assertEquals(0, game.getIntExtra("orientation", -1));
		assertTrue(game.getBooleanExtra("isinstalled", false));
		assertEquals("#000000", game.getStringExtra("BgColor"));
		assertTrue(home.isFinishing());
	}

	@Test
	public void theLastCellOpensMoreGamesAndGetsNoShortcut() {
		WelActivity home = Robolectric.buildActivity(WelActivity.class, launcherIntent()).create().get();
		GridView grid = home.findViewById(R.id.gridview);
		// Discards the game intent started in onCreate, so the next read returns the click's
		// intent.
		shadowOf(home).getNextStartedActivity();
		int last = FlashParam.mImages.length - 1;

		grid.performItemClick(null, last, last);
		assertEquals(MoreGames.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// The long press reports itself handled but broadcasts no shortcut for the more-games
		// cell.
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, last, last));
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void withoutThePlayerTheTipOpensItsMarketPage() {
		ActivityController<WelActivity> controller = Robolectric.buildActivity(WelActivity.class, launcherIntent()).setup();
		assertFalse(WelActivity.isinstalled);
		AlertDialog tip = shownDialog();
		assertEquals(app.getString(R.string.menu_tip), shadowOf(tip).getMessage());
		assertEquals(app.getString(R.string.menu_confirm), shadowOf(tip).getTitle());

		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent market = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.adobe.flashplayer"), market.getData());

		installPlayer();
		// Resuming checks for the player again, which sets isinstalled and keeps the tip away.
		controller.pause().resume();
		assertTrue(WelActivity.isinstalled);
		assertNull(shownDialog());
	}
}
