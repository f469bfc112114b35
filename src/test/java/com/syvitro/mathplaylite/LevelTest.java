package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvitro.mathplaylite_layer.LevelLayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level screen of stage 2, levels 0-3 open with 3 stars each. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	private static Play levels(int... open) {
		Play game = Play.mainMenu();
		for (int level : open)
			GameSystem.setLEVELField(1, level, "open_chk", 0);
		for (int level = 0; level < 4; level++)
			GameSystem.setLEVELField(1, level, "star_count", 3);
		game.tapDesign(248, 369).waitFor("StageLayer").run(0.6);
		return game.tapDesign(Const.StageImgPoint[1][0], Const.StageImgPoint[1][1]).waitFor("LevelLayer").run(0.6);
	}

	private static Play tapLevel(Play game, int slot) {
		return game.tapDesign(Const.LevelImgPoint[slot][0], Const.LevelImgPoint[slot][1]).run(0.6);
	}

	/** 12 stars show as the digits 1 and 2 and as a star under each; a held level stays; back; an open level starts. */
	@Test
	public void starsLockedAndOpenLevels() {
		Play game = levels(1, 2, 3);
		String screen = game.screen();
		assertTrue(screen, screen.contains("sprite level/level_starnum01.png at 390 79\n"
				+ "  sprite level/level_starnum02.png at 405 79\n"));
		assertEquals(12, screen.split("level_star1_").length - 1);
		assertTrue(screen.contains("sprite level/levelscreen_hold.png at 241 376"));

		tapLevel(game, 4);
		assertEquals("LevelLayer", game.layer());
		game.back().waitFor("StageLayer").run(0.6);

		game.tapDesign(Const.StageImgPoint[1][0], Const.StageImgPoint[1][1]).waitFor("LevelLayer").run(0.6);
		tapLevel(game, 3).waitFor("GameLayer");
		assertEquals(1, GameSystem.getNowStage());
		assertEquals(3, GameSystem.getNowLevel());
	}

	/** A quick right-to-left drag moves the page strip to the second page, where a tap starts level 10 + slot. */
	@Test
	public void dragShowsSecondPage() {
		Play game = levels(13).drag(400, 400, 100, 400).run(0.6);
		assertEquals(-480, coverFlow().getPositionRef().x, 0.5);
		tapLevel(game, 4).waitFor("GameLayer");
		assertEquals(13, GameSystem.getNowLevel());
	}

	private static CCNode coverFlow() {
		for (CCNode n : CCDirector.sharedDirector().getRunningScene().getChildren().get(0).getChildren())
			if (n instanceof LevelLayer.CoverFlowLayer)
				return n;
		throw new AssertionError("no page strip");
	}
}
