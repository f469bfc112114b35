package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.syvitro.mathplaylite_layer.ResultLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result screen on stage 1, whose levels 0-5 and 9 have the time rule {25, 30, 40} s. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	private static final Pattern DIGIT = Pattern.compile("sprite (?:clear/)?clear_num(\\d)\\.png at \\d+ 496");

	/** Shows the result of a level as GameLayer does after the tenth answer, and lets its animations end. */
	private static Play result(Play game, int level, int seconds, int wrong) {
		GameSystem.setNowStage(0);
		GameSystem.setNowLevel(level);
		GameSystem.setNowLevelScore(seconds);
		GameSystem.setNowLevelFalseCount(wrong);
		CCScene scene = ResultLayer.scene();
		scene.addChild(new ResultLayer(), 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene));
		return game.run(2.1);
	}

	/** star_count, high_score and time saved for the level. */
	private static String saved(int level) {
		DataBase db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
		db.open();
		Cursor c = db.getTableRow("level", null, "stage_seq = 1 and level_num = " + level, null, null);
		db.close();
		return c.getInt(4) + " " + c.getInt(5) + " " + c.getInt(6);
	}

	/** The digits of every sprite on the score row, left to right, set or still a rolling frame. */
	private static String digits(String screen) {
		StringBuilder out = new StringBuilder();
		for (Matcher m = DIGIT.matcher(screen); m.find();)
			out.append(m.group(1));
		return out.toString();
	}

	/** Time plus penalty (1 wrong +2 s, 2 +6 s, 4 +18 s) at and one second past each limit. */
	@Test
	public void timeAndPenaltyGiveStarsAndScore() {
		Play game = Play.mainMenu();
		int[][] cases = { // level, seconds, wrong answers, time with penalty, stars, score
				{0, 23, 1, 25, 3, 13075}, {1, 24, 1, 26, 2, 11198}, {2, 24, 2, 30, 2, 11690},
				{3, 25, 2, 31, 1, 8813}, {4, 22, 4, 40, 1, 9920}, {5, 23, 4, 41, 0, 0}};
		String[] logo = {"fa", "go", "gr", "ex"};
		for (int[] c : cases) {
			List<Integer> sounds = SoundEngine.sharedEngine().getPlayedEffects();
			int from = sounds.size();
			String screen = result(game, c[0], c[1], c[2]).screen(), at = Arrays.toString(c);
			int stars = c[4];
			assertTrue(at, screen.contains("sprite clear/clear_" + logo[stars] + ".png at 239 167"));
			assertEquals(at, stars, screen.split("sprite clear_star7.png").length - 1);
			assertEquals(at, stars == 0 ? "" : String.valueOf(c[5]), digits(screen));
			assertEquals(at, stars == 0 ? "0 0 0" : stars + " " + c[5] + " " + c[3], saved(c[0]));
			assertEquals(at, stars == 0 ? 1 : 0, GameSystem.getLEVELOPEN(0, c[0] + 1));
			List<Integer> effects = new ArrayList<>();
			effects.add(ApplicationData.RAW_DATA[stars == 0 ? 4 : 5]);
			if (stars > 0)
				effects.add(ApplicationData.RAW_DATA[8]);
			for (int k = 0; k < stars; k++)
				effects.add(ApplicationData.RAW_DATA[13 + k]);
			assertEquals(at, effects, sounds.subList(from, sounds.size()));
		}
	}

	/** A worse second result leaves the saved stars, score and time; a better one replaces them. */
	@Test
	public void onlyABetterScoreIsSaved() {
		Play game = Play.mainMenu();
		assertTrue(result(game, 0, 26, 0).screen().contains("sprite clear/clear_new.png"));
		assertEquals("2 11198 26", saved(0));
		assertFalse(result(game, 0, 40, 0).screen().contains("clear_new"));
		assertEquals("2 11198 26", saved(0));
		result(game, 0, 25, 0);
		assertEquals("3 13075 25", saved(0));
	}

	/**
	 * Next plays the next level after a star, else (or from level 9 on) goes to the stages; a star
	 * opens the next level only up to level 10. Replay plays the level again; menu goes to the stages.
	 */
	@Test
	public void buttonsGoWhereResultSays() {
		Play game = Play.mainMenu();
		result(game, 2, 25, 0).tapDesign(400, 200).waitFor("GameLayer");
		assertEquals(3, GameSystem.getNowLevel());
		result(game, 2, 41, 0).tapDesign(400, 200).waitFor("StageLayer");
		assertEquals(0, GameSystem.getNowLevel());
		result(game, 9, 25, 0).tapDesign(400, 200).waitFor("StageLayer");
		assertEquals(0, GameSystem.getLEVELOPEN(0, 10));
		result(game, 10, 25, 0);
		assertEquals(1, GameSystem.getLEVELOPEN(0, 11));
		result(game, 4, 41, 0).tapDesign(152, 200).waitFor("GameLayer");
		assertEquals(4, GameSystem.getNowLevel());
		result(game, 4, 41, 0).tapDesign(267, 124).waitFor("StageLayer");
	}
}
