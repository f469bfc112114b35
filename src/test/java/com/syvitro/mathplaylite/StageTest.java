package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stage screen, reached by the main menu's play item. */
@RunWith(RobolectricTestRunner.class)
public class StageTest {

	private static Play stages() {
		return Play.mainMenu().tapDesign(248, 369).waitFor("StageLayer").run(0.6);
	}

	private static Play tapStage(Play game, int i) {
		return game.tapDesign(Const.StageImgPoint[i][0], Const.StageImgPoint[i][1]);
	}

	/** Each open stage's item opens the level screen of that stage; back leads to the stages again. */
	@Test
	public void openStageOpensItsLevels() {
		Play game = stages();
		for (int i = 0; i < 5; i++) {
			tapStage(game, i).waitFor("LevelLayer");
			assertEquals(i, GameSystem.getNowStage());
			assertTrue(game.screen().contains("sprite " + Const.LevelLogo[i] + " at 371 41"));
			game.run(0.6).back().waitFor("StageLayer").run(0.6);
		}
	}

	/** Stages 6 and 7 show their hold image and an interstitial, and stay locked; back returns to the main menu. */
	@Test
	public void lockedStageShowsInterstitialAndStays() {
		Play game = stages();
		GameSystem.setNowStage(0);
		for (int i = 5; i < 7; i++) {
			assertTrue(game.screen().contains("item " + Const.StageIMG[i][2]));
			tapStage(game, i).run(1);
			assertEquals("interstitial", Chartboost.sharedChartboost().getShowing());
			assertEquals("StageLayer", game.layer());
			assertEquals(0, GameSystem.getNowStage());
			assertEquals(1, GameSystem.getSTAGEOPEN(i));
			game.tap(1, 1);
			assertNull(Chartboost.sharedChartboost().getShowing());
		}
		game.back().waitFor("MainLayer");
	}
}
