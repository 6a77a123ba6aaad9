/*
 * Checks the free-post, group-buy and brand tabs and the brand goods screen against the backend:
 * the items shown, paging on scroll, both refresh controls, and each tapped good opening its web
 * page. tap, checkWebView and count are shared with CategoriesTest. The last test needs no backend
 * and holds the reply handler itself.
 */
package com.shopping.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.shopping.http.HttpClient.NineClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GoodsScreensTest extends AppTestBase {

	/** Taps item i of the grid and returns the intent that it started. */
	public static Intent tap(Activity activity, View root, int i) {
		GridView grid = (GridView) root.findViewById(R.id.gridview);
		grid.performItemClick(grid.getChildAt(i), i, i);
		// getNextStartedActivity removes and returns the next started intent, so each tap is
		// checked once.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens the web page of the intent; checks its title and url, and that back closes it. */
	public static void checkWebView(Intent intent, String title, String url) {
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(title, ((TextView) web.findViewById(R.id.textView_title)).getText().toString());
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		web.findViewById(R.id.linearLayout_btn_back).performClick();
		assertTrue(web.isFinishing());
	}

	public static int count(View root) {
		// Counts the grid's child views, which are the items laid out, not the adapter's size.
		return ((GridView) root.findViewById(R.id.gridview)).getChildCount();
	}

	@Test
	public void freePostTabPagesRefreshesAndOpensAGood() throws Exception {
		MainActivity activity = start();
		// Tab 0 shows at start, so no click is needed.
		View tab = activity.getSupportFragmentManager().findFragmentByTag("tab0").getView();
		GridView grid = (GridView) tab.findViewById(R.id.gridview);
		// Also waits for the first picture, so image loading is covered too.
		waitFor(() -> count(tab) == 8 && ((ImageView) grid.getChildAt(0).findViewById(R.id.img_goods)).getDrawable() != null);
		assertEquals("[纯棉短袖T恤, ¥ 9.9, 原价 39.0]", item(tab, 0));
		// A sold-out good adds 已抢光 to its texts.
		assertEquals("[碎花雪纺连衣裙, ¥ 29.9, 原价 89.0, 已抢光]", item(tab, 1));
		scrollToBottom(tab);
		// Scrolling to the bottom loads a second page of 4 more goods.
		waitFor(() -> count(tab) == 12);
		assertEquals("[户外牛仔裤, ¥ 45.0, 原价 129.0]", item(tab, 11));
		// Both the refresh image and the row around it reset the list to the first page of 8.
		tab.findViewById(R.id.img_refresh).performClick();
		waitFor(() -> count(tab) == 8);
		scrollToBottom(tab);
		waitFor(() -> count(tab) == 12);
		tab.findViewById(R.id.linearLayout_refresh).performClick();
		waitFor(() -> count(tab) == 8);
		checkWebView(tap(activity, tab, 1), "九元包邮", "http://item.example.com/detail?id=2");
	}

	@Test
	public void groupBuyTabShowsItsGoodsAndOpensOne() throws Exception {
		MainActivity activity = start();
		View tab = openTab(activity, R.id.tab_abulk, 1);
		waitFor(() -> count(tab) == 8);
		assertEquals("[宝宝帆布鞋, ¥ 19.0, 原价 49.0]", item(tab, 0));
		checkWebView(tap(activity, tab, 0), "团购", "http://item.example.com/detail?id=7");
	}

	@Test
	public void brandTabRefreshesAndItsBrandPagesItsGoods() throws Exception {
		MainActivity activity = start();
		View tab = openTab(activity, R.id.tab_brand, 2);
		// The brand tab lists 3 brands in 2 columns.
		waitFor(() -> count(tab) == 3);
		assertEquals(2, ((GridView) tab.findViewById(R.id.gridview)).getNumColumns());
		tab.findViewById(R.id.img_refresh).performClick();
		// Refresh clears the list at once, before the new reply arrives.
		assertEquals(0, ((GridView) tab.findViewById(R.id.gridview)).getAdapter().getCount());
		waitFor(() -> count(tab) == 3);
		Intent intent = tap(activity, tab, 0);
		// The brand's id goes to the goods screen as brandId, and its title is the brand name.
		assertEquals("1", intent.getStringExtra("brandId"));
		BrandDetialActivity detail = Robolectric.buildActivity(BrandDetialActivity.class, intent).setup().get();
		View root = detail.getWindow().getDecorView();
		assertEquals("山野户外", ((TextView) detail.findViewById(R.id.textView_title)).getText().toString());
		waitFor(() -> count(root) == 8);
		scrollToBottom(root);
		waitFor(() -> count(root) == 12);
		assertEquals("[户外牛仔裤, ¥ 45.0, 原价 129.0]", item(root, 11));
		checkWebView(tap(detail, root, 11), "山野户外", "http://item.example.com/detail?id=22");
		detail.findViewById(R.id.btn_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aBrandPageThatFailsIsAskedForAgain() {
		List<Integer> sent = new ArrayList<Integer>();
		AsyncHttpResponseHandler[] handler = new AsyncHttpResponseHandler[1];
		// get() before setup gives the activity before onCreate runs, so the client is swapped in
		// time to catch the first request.
		ActivityController<BrandDetialActivity> controller = Robolectric.buildActivity(BrandDetialActivity.class);
		controller.get().client = new NineClient() {
			@Override
			public void getTeMaiGoodsClient(Context context, String brandId, int index, String timeStamp, AsyncHttpResponseHandler responseHandler) {
				sent.add(index);
				// Keeps the handler and sends nothing, so the test decides when and how each
				// request ends.
				handler[0] = responseHandler;
			}
		};
		controller.setup();
		// An empty page 1 with timeStamp 1 moves the next page to 2.
		handler[0].onSuccess(200, "{\"teMaiGoods_get_response\":{\"teMaiGoods\":[],\"teMaiGoods_total_results\":0,\"timeStamp\":\"1\"}}");
		controller.get().loadMore();
		handler[0].onFailure(new IOException(), null);
		controller.get().loadMore();
		// Page 2 is asked for again after its failure, so the requests are 1, 2, 2.
		assertEquals(Arrays.asList(1, 2, 2), sent);
	}
}
