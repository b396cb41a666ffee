/*
 * Robolectric checks of MainActivity's navigation: the starting tab, tab switching with label
 * colours, the double-back exit, and the back buttons of other screens returning to MainActivity.
 * shown reads whichever fragment sits in the contain container. assertBackToMain expects
 * MainActivity as the next started activity and the current screen to be finishing.
 */
package com.torvarel.zggson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.torvarel.zggson.GeniusPlan.AddPlanActivity;
import com.torvarel.zggson.GeniusPlan.MainActivity;
import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.GeniusPlan.StartPlanActivity;
import com.torvarel.zggson.fragment.AchievementFragment;
import com.torvarel.zggson.fragment.PlanFragment;
import com.torvarel.zggson.fragment.SettingFragment;
import com.torvarel.zggson.fragment.StatisticsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J1 start, J2 tabs, J3 exit, J18 back. */
public class MainScreenTest extends AppTest {
	private static Fragment shown(Activity main) {
		return main.getFragmentManager().findFragmentById(R.id.contain);
	}

	@Test
	public void startsOnThePlanTab() {
		MainActivity main = launch(MainActivity.class);
		assertTrue(shown(main) instanceof PlanFragment);
		// The add button shows with the plan tab.
		assertTrue(main.findViewById(R.id.tvAdd).isShown());
	}

	@Test
	public void eachTabShowsItsFragmentAndColoursItsLabel() {
		MainActivity main = launch(MainActivity.class);
		// Each pair is a tab's tap target and its label; the plan tab comes last, so the loop ends
		// where it started.
		int[][] tabs = { { R.id.lyEnergy, R.id.tvEnergy }, { R.id.lyAchievement, R.id.tvAchievement },
				{ R.id.lySetting, R.id.tvSetting }, { R.id.lyPlan, R.id.tvPlan } };
		Class<?>[] fragments = { StatisticsFragment.class, AchievementFragment.class, SettingFragment.class, PlanFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			tap(main.findViewById(tabs[i][0]));
			assertEquals(fragments[i], shown(main).getClass());
			for (int[] tab : tabs) {
				// Compares array references, so only the tab just tapped expects the main colour.
				int colour = main.getResources().getColor(tab == tabs[i] ? R.color.main_color : R.color.tab_text_normal);
				assertEquals(colour, ((TextView) main.findViewById(tab[1])).getCurrentTextColor());
			}
		}
	}

	@Test
	public void backTwiceWithinASecondExits() throws Exception {
		MainActivity main = launch(MainActivity.class);
		// dispatchKeyEvent returns false for keys that MainActivity does not handle.
		assertFalse("other keys go on to the default handling",
				main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出~", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Waiting past a second and idling the looper lets the pending reset run, so the next back
		// counts as a first press again.
		Thread.sleep(1300);
		ShadowLooper.idleMainLooper();
		main.dispatchKeyEvent(back);
		assertFalse("the count resets after a second", main.isFinishing());
		// A second back inside the one-second window finishes the activity.
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	private static void assertBackToMain(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backReturnsToMain() {
		AddPlanActivity add = launch(AddPlanActivity.class);
		// The back arrow of AddPlanActivity.
		add.findViewById(R.id.imgBack).performClick();
		assertBackToMain(add);

		StartPlanActivity start = startPlan("Read", 1);
		// StartPlanActivity handles the hardware back key.
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertBackToMain(start);

		// The achievement and setting tabs each show a back arrow in MainActivity, which starts
		// MainActivity again and finishes the current one.
		for (int tab : new int[] { R.id.lyAchievement, R.id.lySetting }) {
			MainActivity main = launch(MainActivity.class);
			tap(main.findViewById(tab));
			main.findViewById(R.id.imgBack).performClick();
			assertBackToMain(main);
		}
	}
}
