package com.shopping.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.shopping.app.BaseFragmentActivity;
import com.shopping.app.R;
import com.shopping.http.HttpClient.NineClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paging rules of a goods tab (FNineYuan), each reply answered by the test. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPagingTest {
	/** Records each page request as "index timeStamp" and keeps its handler. */
	static class Recorder extends NineClient {
		List<String> sent = new ArrayList<String>();
		AsyncHttpResponseHandler handler;

		@Override
		public void getFreePostGoodsClient(Context context, int index, String timeStamp, AsyncHttpResponseHandler responseHandler) {
			sent.add(index + " " + timeStamp);
			handler = responseHandler;
		}

		String last() {
			return sent.get(sent.size() - 1);
		}
	}

	Recorder client = new Recorder();
	FNineYuan fragment = new FNineYuan();

	@Before
	public void show() {
		BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		fragment.client = client;
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
	}

	static String good(String title) {
		return "{\"picUrl\":\"p\",\"couponPrice\":1,\"isSoldOut\":0,\"price\":2,\"title\":\"" + title
				+ "\",\"wapDetailUrl\":\"u\"}";
	}

	void answer(String timeStamp, String... goods) {
		client.handler.onSuccess(200, "{\"freePostGoods_get_response\":{\"goods\":[" + String.join(",", goods)
				+ "],\"goods_total_results\":9,\"timeStamp\":\"" + timeStamp + "\"}}");
	}

	int shown() {
		return ((GridView) fragment.getView().findViewById(R.id.gridview)).getAdapter().getCount();
	}

	@Test
	public void pagesSendTheNextIndexAndTheFirstPagesTimeStampAndRefreshStartsAgain() {
		assertEquals("1 ", client.last());
		answer("20260102030405", good("a"), good("b"));
		fragment.loadMore();
		assertEquals("2 20260102030405", client.last());
		answer("20269999999999", good("c"));
		assertEquals(3, shown());
		fragment.loadMore();
		assertEquals("3 20260102030405", client.last());
		answer("20269999999999");
		fragment.getView().findViewById(R.id.img_refresh).performClick();
		assertEquals(0, shown());
		assertEquals("1 20260102030405", client.last());
		answer("20260105000000", good("d"));
		fragment.loadMore();
		assertEquals(1, shown());
		assertEquals("2 20260105000000", client.last());
	}

	@Test
	public void aRequestInFlightDropsTheNext() {
		fragment.loadMore();
		answer("1", good("a"));
		fragment.loadMore();
		fragment.loadMore();
		fragment.getView().findViewById(R.id.linearLayout_refresh).performClick();
		assertEquals(2, client.sent.size());
		answer("1", good("b"));
		fragment.loadMore();
		assertEquals(3, client.sent.size());
	}

	@Test
	public void aReplyMissingAKeyAddsNoneOfItsItemsAndKeepsThePage() {
		answer("1", good("a"), good("b").replace("\"price\":2,", ""), good("c"));
		assertEquals(0, shown());
		fragment.loadMore();
		assertEquals("1 1", client.last());
	}
}
