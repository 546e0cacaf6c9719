package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.R;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.T_CMisc;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The title menu's popups: language, options (music, sound effects, about) and, from the
 * leaderboard, reset progress. Choices show in the game's state and in the save file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class MenuOptionsTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void aLanguageChoiceSwitchesTheTextsAndIsSaved() throws Exception
	{
		MenuSteps.toTitle(mHost);
		// A fresh start shows the English text, and the later check compares against it.
		assertEquals("Play", T_CFontBitmap.Tfon_GetStringEx(430, 0));
		mHost.command("down");
		mHost.command("ok");
		MenuSteps.untilPopup(mHost);
		assertEquals(0, cMenu.getActivePopUpId());
		// the GameStick code sees the language menu open and moves the controls picture right
		assertTrue(cMenu.langMenuOpened);
		// A non-zero rule means the picture is aligned to the parent's right edge.
		assertTrue(((RelativeLayout.LayoutParams) MainApp.controlsMenuInstrc.getLayoutParams())
				.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0);
		// the pointer is on English: down to Français
		mHost.command("down");
		mHost.command("ok");
		// BACK, which the console hands to the game's view, closes the language menu
		mHost.command("back");
		// Thirty frames let the popup go out before the language flag and popup id are read.
		mHost.command("wait 30");
		assertFalse(cMenu.langMenuOpened);
		assertEquals(-1, cMenu.getActivePopUpId());
		// One step down from English selects index 1.
		assertEquals(1, cSave.sav_sLanguage);
		assertEquals("Jouer", T_CFontBitmap.Tfon_GetStringEx(430, 0));
		// opened again, the pad's OK on its close (up from English) closes it as a touch does:
		// the controls picture goes back and the next BACK reaches the title (quit popup 21)
		mHost.command("down");
		mHost.command("ok");
		MenuSteps.untilPopup(mHost);
		mHost.command("up");
		mHost.command("ok");
		mHost.command("wait 30");
		assertFalse(cMenu.langMenuOpened);
		// A rule of 0 means the right alignment was removed again, as on a touch close.
		assertEquals(0, ((RelativeLayout.LayoutParams) MainApp.controlsMenuInstrc.getLayoutParams())
				.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
		mHost.command("back");
		MenuSteps.untilPopup(mHost);
		assertEquals(21, cMenu.getActivePopUpId());
		mHost.command("pause");
		// Byte 4 lies in the header, before the game slot at 272, and holds the saved language
		// index.
		assertEquals(1, MenuSteps.saved()[4]);
	}

	@Test
	public void theFlightsControlsPictureStaysWhenTheMenuOnesWereJustShown()
	{
		MenuSteps.toTitle(mHost);
		// the menu's controls picture hidden and shown again, and within a second a flight
		// starts, which hides it and shows the flight's picture in the same view
		MainApp.theApp.hideMenuControlsInsctr();
		MainApp.theApp.showMenuControlsInsctr();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		MainApp.theApp.showGameControlsInsctr();
		// the menu's picture does not come back over it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// The view's bitmap is traced back to the resource it was decoded from, which tells the
		// flight's picture apart from the menu's.
		assertEquals(R.drawable.gameinstrunctions, shadowOf(((BitmapDrawable) MainApp.controlsGameInstrc
				.getDrawable()).getBitmap()).getCreatedFromResId());
	}

	@Test
	public void musicAndSoundEffectsGoOffAndTheSwitchesAreSaved() throws Exception
	{
		MenuSteps.toTitle(mHost);
		assertFalse(G_CSfx.__Gsfx_IsMute(2));
		assertFalse(G_CSfx.__Gsfx_IsMute(1));
		// options popup: music (825,168) and sound effects (825,232), then close
		mHost.command("touch 360 550");
		MenuSteps.untilPopup(mHost);
		mHost.command("touch 825 168");
		mHost.command("touch 825 232");
		mHost.command("touch 825 502");
		// Thirty frames let the close finish before the mute states are read.
		mHost.frames(30);
		assertTrue(G_CSfx.__Gsfx_IsMute(2));
		assertTrue(G_CSfx.__Gsfx_IsMute(1));
		mHost.command("pause");
		// system flags: 0x20 music on, 0x40 sound effects on
		assertEquals(0, MenuSteps.saved()[3] & 0x60);
	}

	@Test
	public void aboutOpensOverTheOptionsAndClosesBoth()
	{
		MenuSteps.toTitle(mHost);
		mHost.command("touch 360 550");
		MenuSteps.untilPopup(mHost);
		mHost.command("touch 825 312");
		MenuSteps.untilPopup(mHost);
		// Each popup has a row of 20 entries in the manager's table. The row's first entry holds
		// the popup's id while it is open and -1 once it has gone, the same check
		// takeTheFirstQuests uses.
		assertEquals(24, cPopUpManager.pop_sPopupMng[24 * 20]);
		// its close button (on the left bar) closes the about popup and the options popup
		mHost.command("touch 199 502");
		// Sixty frames let both popups go out; a single -1 then shows that none is left open.
		mHost.frames(60);
		assertEquals(-1, cMenu.getActivePopUpId());
	}

	@Test
	public void resetProgressAsksAndWipesTheSave() throws Exception
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		// the first quest's gift opened the hangar's modes
		assertEquals(32 | 0xD7, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 66));
		// leaderboard, then its reset button
		mHost.command("touch 896 552");
		MenuSteps.untilScreen(mHost, 6);
		mHost.command("touch 896 312");
		MenuSteps.untilPopup(mHost);
		assertEquals(22, cMenu.getActivePopUpId());
		// Yes
		mHost.command("touch 662 443");
		mHost.frames(60);
		assertEquals(-1, cMenu.getActivePopUpId());
		// back to a new game: only the first quest group, no gameplay feature
		assertEquals(32, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 66));
		// No "pause" precedes this read, so the file value shows that the reset itself wrote the
		// save.
		assertEquals(32, MenuSteps.savedInt(MenuSteps.saved(), 66));
	}
}
