/*
 * Checks the category tab, a small category's goods screen, how FClassification builds pages from
 * page.txt, and how PageFragment restores its page. Private fields are reached with
 * ReflectionHelpers.
 */
package com.shopping.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.shopping.data.ClassPage;
import com.shopping.fragment.FClassification;
import com.shopping.fragment.PageFragment;
import com.shopping.http.HttpClient.NineClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class CategoriesTest extends AppTestBase {

	@Test
	public void categoriesSwipeAndASmallCategoryPagesItsGoods() throws Exception {
		MainActivity activity = start();
		View tab = openTab(activity, R.id.tab_classification, 3);
		ViewPager pager = (ViewPager) tab.findViewById(R.id.pager);
		waitFor(() -> pager.getChildCount() > 0);
		// The pager holds three pages. Each page starts with a big category name, followed by a
		// four-column grid of its small categories.
		assertEquals(3, pager.getAdapter().getCount());
		ViewGroup page = (ViewGroup) pager.getChildAt(0).findViewById(R.id.linearContent);
		assertEquals("女装", ((TextView) page.getChildAt(0)).getText().toString());
		GridView grid = (GridView) page.getChildAt(1);
		assertEquals(4, grid.getNumColumns());
		assertEquals("[连衣裙, T恤, 裤子, 外套]", texts(grid).toString());
		ImageView icon = (ImageView) grid.getChildAt(0).findViewById(R.id.img_brand);
		assertEquals(R.drawable.small_11, shadowOf(icon.getDrawable()).getCreatedFromResId());
		pager.setCurrentItem(2, false);
		// Reads the indicator's mCurrentPage field to wait until it follows the pager to page 2.
		waitFor(() -> (Integer) ReflectionHelpers.getField(tab.findViewById(R.id.indicator), "mCurrentPage") == 2);

		// Tapping the first small category must start the goods screen with its id as smallId.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("11", intent.getStringExtra("smallId"));
		ActivityController<ClassDetialActivity> controller = Robolectric.buildActivity(ClassDetialActivity.class, intent);
		List<String> sent = new ArrayList<String>();
		// The client is swapped before setup, so the page 1 request from onCreate is recorded too;
		// each call still goes on to the backend.
		controller.get().client = new NineClient() {
			@Override
			public void getSmallGoodsClient(Context context, String smallId, int index, String timeStamp,
					AsyncHttpResponseHandler handler) {
				sent.add(smallId + " " + index + " " + timeStamp);
				super.getSmallGoodsClient(context, smallId, index, timeStamp, handler);
			}
		};
		ClassDetialActivity detail = controller.setup().get();
		View root = detail.getWindow().getDecorView();
		assertEquals("连衣裙", ((TextView) detail.findViewById(R.id.textView_title)).getText().toString());
		// Page 1 gives 8 goods; scrolling to the bottom asks for page 2, which adds 2 more.
		waitFor(() -> GoodsScreensTest.count(root) == 8);
		scrollToBottom(root);
		waitFor(() -> GoodsScreensTest.count(root) == 10);
		// Page 1 goes out before any reply, so no timestamp follows its index; page 2 carries the
		// one from page 1's reply.
		assertEquals("11 1 ", sent.get(0));
		assertTrue(sent.get(1).matches("11 2 \\d{14}"));
		// Item 9, the last of page 2, opens its detail URL under the title taken from
		// categoryName.
		GoodsScreensTest.checkWebView(GoodsScreensTest.tap(detail, root, 9), "连衣裙", "http://item.example.com/detail?id=23");
		detail.findViewById(R.id.btn_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aMissingKeyInPageTxtKeepsTheEarlierPagesAndSkipsTheLater() {
		MainActivity activity = start();
		FClassification fragment = (FClassification) activity.getSupportFragmentManager().findFragmentByTag("tab3");
		List<ClassPage> pages = ReflectionHelpers.getField(fragment, "pages");
		// Item 9 is not a key in page.txt, while Item 2 is; pages already holds the pages built at
		// start.
		ReflectionHelpers.setField(fragment, "pageName", new String[] { "Item 2", "Item 9", "Item 3" });
		fragment.getPages();
		// A count of 4, with 鞋包 as the first big category of the added page, means getPages
		// appended Item 2's page and stopped at Item 9, never adding Item 3.
		assertEquals(4, pages.size());
		assertEquals("鞋包", pages.get(3).getClassList().get(0).getBigName());
	}

	@Test
	public void aPageFragmentWithoutAPageIsEmptyAndOneWithAPageComesBackFromSavedState() {
		ClassPage page = new ClassPage();
		page.addClassVo(new com.shopping.data.ClassVo());
		ActivityController<BaseFragmentActivity> controller = Robolectric.buildActivity(BaseFragmentActivity.class).setup();
		controller.get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new PageFragment(), "empty")
				.add(android.R.id.content, PageFragment.newInstance(page), "page").commit();
		controller.get().getSupportFragmentManager().executePendingTransactions();
		controller.recreate();
		Fragment empty = controller.get().getSupportFragmentManager().findFragmentByTag("empty");
		Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("page");
		// Without a page nothing is shown. The restored page shows its one category as a heading
		// and a grid.
		assertEquals(0, ((ViewGroup) empty.getView().findViewById(R.id.linearContent)).getChildCount());
		assertEquals(2, ((ViewGroup) restored.getView().findViewById(R.id.linearContent)).getChildCount());
	}
}
