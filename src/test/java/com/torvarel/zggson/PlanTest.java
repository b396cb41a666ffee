/*
 * Robolectric tests for the plan list and for adding, editing and deleting plans. Each test seeds
 * the app's SQLite database with sql(INSERT_PLAN, ...) and reads it back through DbOpenHelper or
 * count. row builds a list row straight from the ListView's adapter. fill drives AddPlanActivity
 * the way a user would: title, content, an optional level tap, then the complete button. fill is
 * also used by ServerTest.
 */
package com.torvarel.zggson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torvarel.zggson.GeniusPlan.AddPlanActivity;
import com.torvarel.zggson.GeniusPlan.MainActivity;
import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.db.DbOpenHelper;

import android.database.Cursor;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4 plan list, J5 add plan, J6 edit plan, J7 delete plan. */
public class PlanTest extends AppTest {
	/**
	 * Columns follow the order of the sql(...) arguments. In an empty table the first insert gets
	 * id 1 and the second id 2, which planRow and the edit test rely on.
	 */
	static final String INSERT_PLAN = "INSERT INTO plan (title, content, level) VALUES (?, ?, ?)";

	/**
	 * Asks the adapter for a new row view with nothing to recycle, so the row reflects the current
	 * data and the current default Locale rather than what is on screen.
	 */
	static View row(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.lvPlanList);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Gives the plan as "title|content|level", e.g. "Read|pages|1", or an empty string when no row
	 * has that id.
	 */
	private static String planRow(int id) {
		Cursor cursor = DbOpenHelper.getInstance(app()).getReadableDatabase()
				.rawQuery("SELECT title, content, level FROM plan WHERE id = ?", new String[] { id + "" });
		String row = cursor.moveToFirst() ? cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getInt(2) : "";
		cursor.close();
		return row;
	}

	@Test
	public void listShowsTheDaysProgressOrTheEmptyText() {
		MainActivity empty = launch(MainActivity.class);
		assertEquals("这家伙真懒，一条计划也没有添加~", text(empty, R.id.tvNoDate));
		assertTrue(empty.findViewById(R.id.rlNoData).isShown());

		// Plan 1 has level 1, a one-hour target, and 1800 s logged today: 1800 / 3600 = 0.50 h,
		// shown as (0.50/1h) with the bar at 50.
		sql(INSERT_PLAN, "Read", "pages", 1);
		sql(INSERT_PLAN, "Run", "km", 3);
		sql("INSERT INTO duration (plan_id, duration, datetime) VALUES (?, ?, ?)", 1, 1800, today());
		MainActivity main = launch(MainActivity.class);
		View read = row(main, 0);
		assertEquals("Read", text(read, R.id.tvItemTitle));
		assertEquals("(0.50/1h)", text(read, R.id.tvItemLevelProgress));
		assertEquals(50, ((ProgressBar) read.findViewById(R.id.progressbar)).getProgress());
		// Plan 2 has level 3 and no time logged, so it shows 0.00 of an 8 h target.
		assertEquals("(0.00/8h)", text(row(main, 1), R.id.tvItemLevelProgress));
		// The locale is switched after launch and row() rebuilds the row under it; German writes
		// decimals with a comma, but the hours must still use a dot.
		Locale.setDefault(Locale.GERMANY);
		assertEquals("a comma locale shows the hours alike", "(0.50/1h)", text(row(main, 0), R.id.tvItemLevelProgress));
	}

	/**
	 * level is a view id to tap, or 0 to leave the level unchosen. The title field is made the
	 * current focus before typing, as a tap on it would do.
	 */
	static void fill(AddPlanActivity add, String title, String content, int level) {
		EditText etTitle = (EditText) add.findViewById(R.id.etPlanTitle);
		shadowOf(add).setCurrentFocus(etTitle);
		etTitle.setText(title);
		((EditText) add.findViewById(R.id.etPlanContent)).setText(content);
		if (level != 0) {
			add.findViewById(level).performClick();
		}
		add.findViewById(R.id.tvComplete).performClick();
	}

	@Test
	public void addSavesAPlanOnlyWithALevelAndATitle() {
		AddPlanActivity add = launch(AddPlanActivity.class);
		// One activity takes three tries: first with no level, then with a title of only
		// whitespace. Neither of the first two may write a row.
		fill(add, "Read", "pages", 0);
		assertEquals(add.getString(R.string.e_apa1), ShadowToast.getTextOfLatestToast());
		fill(add, " \t", "pages", R.id.lyBronze);
		assertEquals(add.getString(R.string.e_apa2), ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("plan"));

		// Bronze is stored as level 1, and a successful save starts MainActivity.
		fill(add, "Read", "pages", R.id.lyBronze);
		assertEquals(add.getString(R.string.s_apa1), ShadowToast.getTextOfLatestToast());
		assertEquals("Read|pages|1", planRow(1));
		assertEquals(MainActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editFillsThePlanInAndUpdatesItsRow() {
		sql(INSERT_PLAN, "Read", "pages", 1);
		sql(INSERT_PLAN, "Run", "km", 3);
		MainActivity main = launch(MainActivity.class);
		// The header's edit toggle shows each row's delete button. The row's own tvEdit is a
		// different view that shares the id.
		main.findViewById(R.id.tvEdit).performClick();
		View run = row(main, 1);
		assertTrue(run.findViewById(R.id.tvDelete).getVisibility() == View.VISIBLE);
		run.findViewById(R.id.tvEdit).performClick();
		// The edit intent carries the plan's id, which is 2 for Run.
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(2, edit.getIntExtra("id", 0));

		// A screen built from that intent is filled in from the plan, and level 3 shows the gold
		// time.
		AddPlanActivity add = Robolectric.buildActivity(AddPlanActivity.class, edit).setup().get();
		assertEquals("Run", text(add, R.id.etPlanTitle));
		assertEquals("km", text(add, R.id.etPlanContent));
		assertTrue(add.findViewById(R.id.tvGoldTime).getVisibility() == View.VISIBLE);
		// Saving with silver rewrites row 2 to level 2 instead of adding a third plan.
		fill(add, "Jog", "km", R.id.lySilver);
		assertEquals(add.getString(R.string.s_apa2), ShadowToast.getTextOfLatestToast());
		assertEquals("Jog|km|2", planRow(2));
		assertEquals(2, count("plan"));
	}

	@Test
	public void deleteAsksAndOnlyYesRemoves() {
		sql(INSERT_PLAN, "Read", "pages", 1);
		MainActivity main = launch(MainActivity.class);
		main.findViewById(R.id.tvEdit).performClick();
		// This list is kept from before the deletes, so the counts below show the same adapter
		// being refreshed.
		ListView list = (ListView) main.findViewById(R.id.lvPlanList);

		row(main, 0).findViewById(R.id.tvDelete).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除（Read）吗?", text(ask.getWindow().getDecorView(), R.id.ok_cancel_con));
		// Cancelling leaves both the table and the list untouched.
		ask.findViewById(R.id.ok_cancel_no).performClick();
		assertEquals(1, count("plan"));
		assertEquals(1, list.getAdapter().getCount());

		row(main, 0).findViewById(R.id.tvDelete).performClick();
		// Confirming removes the plan from the table and from the list, and the empty view comes
		// back.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_cancel_yes).performClick();
		assertEquals(0, count("plan"));
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(main.findViewById(R.id.rlNoData).isShown());
	}
}
