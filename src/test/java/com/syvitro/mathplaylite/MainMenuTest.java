package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.syvitro.mathplaylite_layer.MainLayer;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** Collection shows Chartboost's more apps over the menu; play, option and help open their screens. */
	@Test
	public void buttonsOpenTheirScreens() {
		Play game = Play.mainMenu().tapDesign(54, 127);
		assertEquals("more-apps", Chartboost.sharedChartboost().getShowing());
		assertEquals("MainLayer", game.layer());
		game.tap(1, 1);
		assertNull(Chartboost.sharedChartboost().getShowing());
		game.tapDesign(248, 369).waitFor("StageLayer");
		Play.mainMenu().tapDesign(269, 274).waitFor("OptionLayer");
		Play.mainMenu().tapDesign(430, 142).waitFor("HelpLayer");
	}

	/** isCanFinish: back does nothing while the menu is still entering, and ends the activity after. */
	@Test
	public void backEndsActivityOnlyOnceMenuHasEntered() {
		Play game = Play.start().waitFor("MainLayer").tap(1, 1).back();
		assertFalse(game.activity.isFinishing());
		assertEquals("MainLayer", game.layer());
		game.run(0.6).back();
		assertTrue(game.activity.isFinishing());
	}

	/** onClickScore opens the score screen, whose back button returns to the main menu. */
	@Test
	public void scoreScreenBackButtonReturnsToMenu() {
		Play game = Play.mainMenu();
		((MainLayer) CCDirector.sharedDirector().getRunningScene().getChildren().get(0)).onClickScore(null);
		game.waitFor("ScoreLayer").tapDesign(61, 741).waitFor("MainLayer");
	}

	/** The collection view shows at once and hides only when its 1 s slide ends. */
	@Test
	public void collectionViewShowsThenHidesAfterItsSlide() {
		// the slide's frames follow the looper clock instead of advancing it themselves
		ShadowChoreographer.setPaused(true);
		Play game = Play.mainMenu();
		View view = game.activity.findViewById(R.id.id_collection_view);
		assertEquals(View.INVISIBLE, view.getVisibility());
		game.activity.onShowCollection(true);
		game.run(2.1);
		assertEquals(View.VISIBLE, view.getVisibility());
		game.activity.onShowCollection(false);
		game.run(0.8);
		assertEquals(View.VISIBLE, view.getVisibility());
		game.run(0.7);
		assertEquals(View.INVISIBLE, view.getVisibility());
	}
}
