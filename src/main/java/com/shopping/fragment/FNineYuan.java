/*
 * Shows a paged grid of nine-yuan free-shipping goods that loads more as the user scrolls.
 * onActivityCreated binds the adapter to goodsList and requests page 1, each scroll change calls
 * loadMore, and the two refresh views empty the list and start again from page 1. requestGoods
 * sends the page number and the saved timeStamp, parses the JSON reply into GoodsVo items, appends
 * them to goodsList, advances pageIndex and notifies the adapter. The isLoading flag is set before
 * a request and cleared in the callbacks, so scrolls and refresh taps that come while a page is
 * pending start nothing. The host activity must be a BaseFragmentActivity, since clicks and
 * requests are logged through its Mobclick.
 */
package com.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shopping.app.BaseFragmentActivity;
import com.shopping.app.R;
import com.shopping.app.WebViewActivity;
import com.shopping.data.GoodsVo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.shopping.http.HttpClient.NineClient;
import com.shopping.view.MyScrollView;
import com.shopping.view.adapter.NineListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FNineYuan extends Fragment {
	NineClient client = new NineClient();
	LinearLayout limg_refresh;
	private GridView gridView;
	private NineListAdapter adapter;
	private TextView textTitle;
	/**
	 * Backing list handed to the adapter by reference, so items added here appear after
	 * notifyDataSetChanged; the grid's click handler also indexes it by position.
	 */
	private List<GoodsVo> goodsList = new ArrayList<GoodsVo>();
	private int goods_total_results = 0;
	private MyScrollView scrollView;
	private ProgressBar pb;
	private boolean isLoading = false;
	/**
	 * Empty until page 1 replies, then sent with every later page request.
	 */
	private String timeStamp = "";
	/**
	 * Next page to fetch; starts at 1 and rises by one only after a whole page parses. Example:
	 * once page 1 succeeds it is 2, so the next scroll asks for page 2.
	 */
	private int pageIndex = 1;
	private ImageView img_refresh;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_nineyuan_layout, container, false);
		img_refresh = (ImageView) v.findViewById(R.id.img_refresh);
		img_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap while a request is pending does nothing; otherwise the list is emptied and
				// page 1 is fetched again, which also renews timeStamp.
				if (!isLoading) {
					isLoading = true;
					pb.setVisibility(View.VISIBLE);
					pageIndex = 1;
					goodsList.clear();
					requestGoods(pageIndex);
					// Rebinding the adapter makes the grid re-read the emptied list right away,
					// before the reply arrives.
					gridView.setAdapter(adapter);
				}
				((BaseFragmentActivity) getActivity()).Mobclick(
						getActivity(), "13", "九块邮");
			}
		});
		limg_refresh = (LinearLayout) v.findViewById(R.id.linearLayout_refresh);
		// Same flow as the image refresh above.
		limg_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isLoading) {
					isLoading = true;
					pb.setVisibility(View.VISIBLE);
					pageIndex = 1;
					goodsList.clear();
					requestGoods(pageIndex);
					gridView.setAdapter(adapter);
				}
				((BaseFragmentActivity) getActivity()).Mobclick(
						getActivity(), "13", "九块邮");
			}
		});
		gridView = (GridView) v.findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				((BaseFragmentActivity) getActivity()).Mobclick(
						getActivity(), "4", "九块邮");
				Intent intent = new Intent(getActivity(),
						WebViewActivity.class);
				// The item is looked up in goodsList by the clicked position, so the list and the
				// adapter must stay in the same order.
				intent.putExtra("webUrl", goodsList.get(position)
						.getWapDetailUrl());
				intent.putExtra("gtitle", goodsList.get(position).getTitle());
				// couponPrice is a double and goes out as its string form, e.g. 9.9 becomes "9.9".
				intent.putExtra("gprice", goodsList.get(position)
						.getCouponPrice() + "");
				intent.putExtra("gpic", goodsList.get(position).getPicUrl());
				intent.putExtra("title", "九元包邮");
				startActivity(intent);
			}
		});
		pb = (ProgressBar) v.findViewById(R.id.loading);
		scrollView = (MyScrollView) v.findViewById(R.id.store_scroll_view);

		textTitle = (TextView) v.findViewById(R.id.textView_title);

		return v;
	}

	/**
	 * Called on every scroll change, so the guard drops repeat calls while a page is pending;
	 * pageIndex is not reset here, so this fetches the next page.
	 */
	public void loadMore() {
		Log.d("onTest", "load more");
		if (isLoading)
			return;
		isLoading = true;
		pb.setVisibility(View.VISIBLE);
		requestGoods(pageIndex);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		textTitle.setText("九元包邮");
		scrollView
				.setOnScrollChangedListener(new MyScrollView.onScrollChangedListener() {

					@Override
					public void onScrollChanged() {

						loadMore();

					}
				});

		// The adapter gets goodsList itself, so later changes to that list reach the grid.
		adapter = new NineListAdapter(getActivity(), goodsList);
		gridView.setAdapter(adapter);

		// Set without a check because this is the first request; it stops scroll events from
		// starting a second one.
		isLoading = true;
		requestGoods(pageIndex);
	}

	/**
	 * pageNo is captured by the callback so the reply can tell whether it answered page 1.
	 */
	public void requestGoods(final int pageNo) {
		((BaseFragmentActivity) getActivity()).Mobclick(
				getActivity(), "1", "第" + pageNo + "页");
		client.getFreePostGoodsClient(getActivity(), pageNo, timeStamp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int StatusCode, String content) {
						// Hidden before parsing, so the spinner also goes away when the body is
						// null or the JSON is bad.
						pb.setVisibility(View.GONE);
						if (null != content) {
							Log.d("content", content);

							// Cleared before parsing, so after a parse error the next scroll or
							// refresh can retry the same page.
							isLoading = false;

							JSONObject json;
							try {
								json = new JSONObject(content);

								// The field is read as text and parsed again into an object, whose
								// goods field holds the item array and whose goods_total_results
								// holds the count.
								String freePostGoods_get_response = json
										.getString("freePostGoods_get_response");

								JSONObject datajson = new JSONObject(
										freePostGoods_get_response);

								String goods = datajson.getString("goods");
								goods_total_results = datajson
										.getInt("goods_total_results");
								// the timestamp of the first page anchors the following pages
								if (pageNo == 1) {
									timeStamp = datajson.getString("timeStamp");
								}

								Log.d("timeStamp", timeStamp);
								Log.d("goods_total_results",
										goods_total_results + "");
								JSONArray jsonArray = new JSONArray(goods);
								int count = jsonArray.length();
								Log.d("Goods", "Goods size: "
										+ goodsList.size());
								// A missing field throws and stops the loop. No item of this page
								// reaches the list, and pageIndex is not advanced.
								List<GoodsVo> page = new ArrayList<GoodsVo>();
								for (int i = 0; i < count; i++) {
									JSONObject item = jsonArray
											.getJSONObject(i);
									GoodsVo vo = new GoodsVo();
									vo.setPicUrl(item.getString("picUrl"));
									vo.setCouponPrice(item
											.getDouble("couponPrice"));
									vo.setIsSoldOut(item.getInt("isSoldOut"));
									vo.setPrice(item.getDouble("price"));
									vo.setTitle(item.getString("title"));
									vo.setWapDetailUrl(item
											.getString("wapDetailUrl"));

									page.add(vo);
								}
								goodsList.addAll(page);
								Log.d("onTest", "Goods size: "
										+ goodsList.size());
								// Reached only when every item of the page parsed.
								pageIndex++;

								adapter.notifyDataSetChanged();
								Log.d("Goods", "Goods size: "
										+ goodsList.size());
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						pb.setVisibility(View.GONE);
						// Clearing the flag lets the next scroll retry the same pageIndex, which a
						// failure leaves unchanged.
						isLoading = false;
					}
				});
	}
}
