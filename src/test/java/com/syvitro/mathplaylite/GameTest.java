package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game screen on stage 1, level 1: additions. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private static final int[][] BOX = {{127, 321}, {347, 321}, {127, 222}, {347, 222}};

	private static Play game() {
		Play game = Play.mainMenu().tapDesign(248, 369).waitFor("StageLayer").run(0.6);
		game.tapDesign(84, 587).waitFor("LevelLayer").run(0.6);
		return question(game.tapDesign(82, 574).waitFor("GameLayer"));
	}

	/** Waits out the countdown until the answers show. */
	private static Play question(Play game) {
		return game.until(() -> game.screen().contains("sprite game/a/anum_"));
	}

	private static Play answer(Play game, boolean right) {
		int box = (GameSystem.getNowPageAnswer() + (right ? 0 : 1)) % 4;
		return game.tapDesign(BOX[box][0], BOX[box][1]);
	}

	private static int count(String screen, String line) {
		return screen.split(line, -1).length - 1;
	}

	private static CCNode layerNode() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** Wrong answers are marked and counted with their penalty image, each mark shown once; ten right ones open the result with the clocked seconds. */
	@Test
	public void answersMarkCountAndLeadToResult() {
		Play game = game();
		String screen = game.screen();
		assertTrue(screen, screen.contains("sprite game/q/qmeth_0.png") && screen.contains("sprite game/q/qnum_"));
		for (int k = 1; k <= 4; k++) {
			screen = answer(game, false).screen();
			assertEquals(0, GameSystem.getNowPage());
			assertEquals(k, GameSystem.getNowLevelFalseCount());
			assertEquals(1, count(screen, "sprite game/game_markingx.png"));
			assertEquals(1, count(screen, "sprite game/img_game_plustime" + Math.min(k, 3) + ".png"));
		}
		for (int page = 1; page <= 9; page++) {
			answer(game, true);
			assertEquals(page, GameSystem.getNowPage());
		}
		screen = game.run(5).screen();
		assertEquals(screen, 1, count(screen, "sprite game/game_markingo.png"));
		assertTrue(screen.contains("sprite game/page/pnum_01.png at 377 176\n  sprite game/page/pnum_00.png at 407 176"));
		assertTrue(screen.contains("sprite game/time/tnum_5.png at 228 179"));
		answer(game, true).waitFor("ResultLayer");
		assertEquals(5, GameSystem.getNowLevelScore());
		assertEquals(4, GameSystem.getNowLevelFalseCount());
	}

	/** The menu button shows the list after its animation, again when pressed again; resume closes it, level and main leave. */
	@Test
	public void menuListResumesOrLeaves() {
		Play game = game().tapDesign(403, 744).run(0.6).tapDesign(403, 744).run(0.6);
		assertTrue(game.screen().contains("item game/game_menulist_resume0.png at 250 509"));
		assertFalse(game.tapDesign(250, 291).screen().contains("game_menulist"));
		answer(game, true);
		assertEquals(1, GameSystem.getNowPage());

		game.tapDesign(403, 744).run(0.6).tapDesign(250, 494).waitFor("LevelLayer").run(0.6);
		question(game.tapDesign(82, 574).waitFor("GameLayer"));
		game.tapDesign(403, 744).run(0.6).tapDesign(250, 392).waitFor("MainLayer");
	}

	/** Replay builds a new game on the same level from page 0, where taps before the countdown ends count for nothing; back returns to the levels. */
	@Test
	public void replayRestartsAndBackReturnsToLevels() {
		Play game = game();
		answer(game, true);
		answer(game, false);
		CCNode old = layerNode();
		game.tapDesign(93, 744).until(() -> layerNode() != old);
		assertEquals("GameLayer", game.layer());
		assertEquals(0, GameSystem.getNowLevel());
		assertEquals(0, GameSystem.getNowPage());
		assertEquals(0, GameSystem.getNowLevelFalseCount());
		for (int[] box : BOX)
			game.tapDesign(box[0], box[1]);
		question(game);
		assertEquals(0, GameSystem.getNowPage());
		assertEquals(0, GameSystem.getNowLevelFalseCount());
		game.back().waitFor("LevelLayer");
	}
}
