/*
 * Checks MainActivity end to end. Every tab shows its own layout while the others are hidden, the
 * first tab's fragment survives switching, and start logs in and shows the first goods.
 */
package com.shopping.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.GridView;
import android.widget.TextView;

import com.shopping.data.UserInfo;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

	@Test
	public void fiveTabsShowTheirOwnLayoutsAndComeBackAsLeft() throws Exception {
		MainActivity activity = start();
		FragmentManager fm = activity.getSupportFragmentManager();
		waitFor(() -> texts(activity.findViewById(R.id.content)).contains("纯棉短袖T恤"));
		Fragment first = fm.findFragmentByTag("tab0");
		int[] tabs = { R.id.tab_nineyuan, R.id.tab_abulk, R.id.tab_brand, R.id.tab_classification, R.id.tab_setting };
		String[] labels = { "包邮", "团购", "品牌", "分类", "设置" };
		// A view that only each tab's own layout has; the first three share img_refresh and are
		// told apart by their title.
		int[] own = { R.id.img_refresh, R.id.img_refresh, R.id.img_refresh, R.id.indicator, R.id.setting_qq };
		String[] titles = { "九元包邮", "随时上新", "低价抢大牌" };
		// Walks from the last tab to the first, so every click moves away from a tab that was
		// shown before.
		for (int i = tabs.length - 1; i >= 0; i--) {
			TextView tab = (TextView) activity.findViewById(tabs[i]);
			assertEquals(labels[i], tab.getText().toString());
			tab.performClick();
			waitFor(() -> tab.isSelected());
			Fragment shown = fm.findFragmentByTag("tab" + i);
			assertTrue(shown.isVisible());
			assertNotNull(shown.getView().findViewById(own[i]));
			if (i < titles.length) {
				assertEquals(titles[i], ((TextView) shown.getView().findViewById(R.id.textView_title)).getText());
			}
			for (int j = 0; j < tabs.length; j++) {
				Fragment other = fm.findFragmentByTag("tab" + j);
				assertTrue(j == i || other == null || !other.isVisible());
			}
		}
		// The same instance, with its goods still there, shows that tabs are hidden, not replaced.
		assertSame(first, fm.findFragmentByTag("tab0"));
		assertTrue(texts(first.getView()).contains("纯棉短袖T恤"));
	}

	@Test
	public void startLogsInAndShowsTheFirstPage() throws Exception {
		MainActivity activity = start();
		UserInfo user = UserInfo.getInstance();
		waitFor(() -> user.getUserId(activity) != 0);
		int userId = user.getUserId(activity);
		int userPass = user.getUserPass(activity);
		assertTrue(userPass != 0);
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// The first grid found is the free-post one, since tab 0 is added first and shows at
		// start.
		waitFor(() -> grid.getAdapter().getCount() == 8);
		assertEquals("[纯棉短袖T恤, ¥ 9.9, 原价 39.0]", texts(grid.getChildAt(0)).toString());
		// a later start sends the stored userPass and stays the same user
		user.setUserId(activity, 0);
		MainActivity again = start();
		waitFor(() -> user.getUserId(again) != 0);
		// userId was cleared, so a nonzero id here can only come from the second login's reply.
		assertEquals(userId, user.getUserId(again));
		assertEquals(userPass, user.getUserPass(again));
	}
}
