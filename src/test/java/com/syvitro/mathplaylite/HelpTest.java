package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvitro.mathplaylite_layer.HelpLayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/** The pager shows page one, a drag to the left page two, a drag back page one; back returns to the menu. */
	@Test
	public void dragsTurnPagesAndBackReturnsToMenu() {
		Play game = Play.mainMenu().tapDesign(430, 142).waitFor("HelpLayer").run(0.6);
		assertPage(game, 1, 0);
		game.drag(400, 400, 100, 400).run(0.6);
		assertPage(game, 2, -480);
		game.drag(100, 400, 400, 400).run(0.6);
		assertPage(game, 1, 0);
		game.back().waitFor("MainLayer");
	}

	// the pager sits at x and shows that page centred
	private static void assertPage(Play game, int page, float x) {
		CCNode pager = null;
		for (CCNode n : CCDirector.sharedDirector().getRunningScene().getChildren().get(0).getChildren())
			if (n instanceof HelpLayer.CoverFlowLayer)
				pager = n;
		assertEquals(x, pager.getPositionRef().x, 0.5f);
		assertTrue(game.screen(), game.screen().contains("sprite help/help_img0" + page + ".png at 240 "));
	}
}
