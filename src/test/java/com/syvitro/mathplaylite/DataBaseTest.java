package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

	/** The first start seeds the tables once; a stage's stars are the sum of its levels'. */
	@Test
	public void firstStartSeedsOnceAndStageStarsAreSummed() {
		String seeded = "1 setting, 7 stages open 0000011, 126 levels";
		assertEquals(seeded, rows(Play.start()));
		assertEquals(seeded, rows(Play.start()));

		GameSystem.setLEVELField(2, 0, "star_count", 3);
		GameSystem.setLEVELField(2, 17, "star_count", 2);
		GameSystem.setLEVELField(3, 0, "star_count", 1);
		GameSystem.setNowStage(2);
		GameSystem.setNowStageStarCount();
		assertEquals(5, GameSystem.getNowStageStarCount());
	}

	// the row counts and the stages' open_chk in order, read through DataBase
	private static String rows(Play game) {
		DataBase db = DataBase.getInstance(game.activity);
		db.open();
		Cursor stages = db.getTableRow("stage", null, null, null, "seq");
		StringBuilder open = new StringBuilder();
		do
			open.append(stages.getInt(1));
		while (stages.moveToNext());
		String out = db.getTableRow("setting", null, null, null, null).getCount() + " setting, " + stages.getCount()
				+ " stages open " + open + ", " + db.getTableRow("level", null, null, null, null).getCount() + " levels";
		db.close();
		return out;
	}
}
