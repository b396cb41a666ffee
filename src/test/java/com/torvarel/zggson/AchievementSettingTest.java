/*
 * Robolectric checks on the achievement and setting tabs of MainActivity. The first test opens the
 * achievement tab on an empty database and expects the empty-state text, then inserts two rows and
 * relaunches to check the list items. The second test flips the erect switch and checks that the
 * modes exclude each other, both in the views and in the "setting" preferences.
 */
package com.torvarel.zggson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.torvarel.zggson.GeniusPlan.MainActivity;
import com.torvarel.zggson.GeniusPlan.R;

import org.junit.Test;

/** J12 achievements, J14 settings. */
public class AchievementSettingTest extends AppTest {
	@Test
	public void achievementsListTrophiesOrTheEmptyText() {
		MainActivity empty = launch(MainActivity.class);
		tap(empty.findViewById(R.id.lyAchievement));
		assertEquals("您还没有获得成就，加油哦~", text(empty, R.id.tvNoDate));
		assertTrue(empty.findViewById(R.id.rlNoData).isShown());

		String insert = "INSERT INTO achievement (plan_id, plan_title, plan_level, takeTime) VALUES (?, ?, ?, ?)";
		sql(insert, 1, "Read", 1, "2026-12-01");
		sql(insert, 2, "Run", 3, "2026-12-02");
		// A fresh launch is needed so the tab reads the rows just inserted.
		MainActivity main = launch(MainActivity.class);
		tap(main.findViewById(R.id.lyAchievement));
		assertFalse(main.findViewById(R.id.rlNoData).isShown());
		ListView list = (ListView) main.findViewById(R.id.lvAchievementList);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second inserted row.
		View run = list.getAdapter().getView(1, null, list);
		assertEquals("Run", text(run, R.id.tvItemTitle));
		assertEquals("(2026-12-02)", text(run, R.id.tvItemTime));
		// plan_level 3 maps to the gold cup background.
		assertEquals(R.drawable.cup_gold, shadowOf(run.findViewById(R.id.imgCup).getBackground()).getCreatedFromResId());
	}

	@Test
	public void oneModeAtATimeKeptInPreferences() {
		MainActivity main = launch(MainActivity.class);
		tap(main.findViewById(R.id.lySetting));
		CompoundButton click = (CompoundButton) main.findViewById(R.id.switchClick);
		CompoundButton erect = (CompoundButton) main.findViewById(R.id.switchErect);
		// Click mode starts on when the preferences are fresh.
		assertTrue(click.isChecked());
		erect.performClick();
		SharedPreferences setting = app().getSharedPreferences("setting", Context.MODE_PRIVATE);
		assertTrue(setting.getBoolean("bSwitchErect", false));
		assertFalse(setting.getBoolean("bSwitchClick", true));
		assertFalse(click.isChecked());
		// Turning erect on clears both of the other switches, not only click.
		assertFalse(((CompoundButton) main.findViewById(R.id.switchReversal)).isChecked());

		// Turning erect off again brings click back on, so one mode stays selected.
		erect.performClick();
		assertTrue(click.isChecked());
		assertTrue(setting.getBoolean("bSwitchClick", false));
		assertFalse(setting.getBoolean("bSwitchErect", true));
	}
}
