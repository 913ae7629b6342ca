/*
 * Checks the bottom tabs of HomeActivity and its double-back exit. The helper shown waits for
 * HTTP, then lists the class name of every visible fragment and the text of each tab label drawn
 * in the main color. A correct screen therefore yields one fragment name and one label. The tab
 * test clicks through the tabs and then delivers new intents with an "index" extra; index 3 shows
 * the mine tab, and both 1 and 2 show the Lc tab. The back test expects the first press to toast
 * and stay and the second to finish.
 */
package com.peldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Find.LLFindFragment;
import com.peldevo.ui.Home.LLHomeFragment;
import com.peldevo.ui.Lc.LcFragment;
import com.peldevo.ui.Mine.LLMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class HomeActivityTest {

	/** The one tab fragment that shows, and the one highlighted tab label. */
	private static String shown(HomeActivity home) {
		// Waits first so that fragments loading data have settled before visibility is read.
		TestBackend.awaitHttp();
		String shown = "";
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f.isVisible()) {
				// The trailing space separates the class name from the label, as in
				// "LLHomeFragment 首页".
				shown += f.getClass().getSimpleName() + " ";
			}
		}
		int main = home.getResources().getColor(R.color.color_main);
		for (int id : new int[] { R.id.tvHome, R.id.tvHolidayBase, R.id.tvThemeResort, R.id.tvMine }) {
			TextView tab = (TextView) home.findViewById(id);
			// A tab counts as highlighted only when its text color equals color_main exactly.
			if (tab.getCurrentTextColor() == main) {
				shown += tab.getText();
			}
		}
		return shown;
	}

	@Test
	public void theTabsSwitchTheirFragmentsAndAnIndexOpensOne() {
		TestBackend.start();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		assertEquals(LLHomeFragment.class.getSimpleName() + " 首页", shown(home));
		home.findViewById(R.id.lytThemeResort).performClick();
		assertEquals(LLFindFragment.class.getSimpleName() + " 发现", shown(home));
		home.findViewById(R.id.lytHolidayBase).performClick();
		assertEquals(LcFragment.class.getSimpleName() + " 理财", shown(home));
		home.findViewById(R.id.lytHome).performClick();
		assertEquals(LLHomeFragment.class.getSimpleName() + " 首页", shown(home));

		// newIntent hands the intent to the running activity instead of starting a new one.
		controller.newIntent(new Intent().putExtra("index", "3"));
		assertEquals(LLMineFragment.class.getSimpleName() + " 我的", shown(home));
		controller.newIntent(new Intent().putExtra("index", "1"));
		assertEquals(LcFragment.class.getSimpleName() + " 理财", shown(home));
		controller.newIntent(new Intent().putExtra("index", "2"));
		// Index "2" also shows the Lc fragment, the same as "1".
		assertEquals(LcFragment.class.getSimpleName() + " 理财", shown(home));
	}

	@Test
	public void backTwiceExits() {
		TestBackend.start();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown returns true on both presses, so the back key is consumed each time.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(home.isFinishing());
	}
}
