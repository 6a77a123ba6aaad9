/*
 * Shows a paged grid of goods that it fetches through NineClient.getTuanGoodsClient.
 * onActivityCreated attaches a NineListAdapter over goodsList and requests page 1. After that,
 * every scroll change calls loadMore for the next page. Each successful response appends one page
 * to goodsList, advances pageIndex and notifies the adapter. Both refresh controls empty the list
 * and start again from page 1. The isLoading flag keeps one request in flight at a time, and
 * timeStamp from the first page goes with every later request.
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

public class FAbulk extends Fragment {
	LinearLayout limg_refresh;
	private ImageView img_refresh;
	private ProgressBar pb;
	NineClient client = new NineClient();
	private GridView gridView;
	private TextView textTitle;
	private List<GoodsVo> goodsList = new ArrayList<GoodsVo>();
	private int goods_total_results = 0;
	private int goods_num = 0;
	private NineListAdapter adapter;
	private MyScrollView scrollView;
	/**
	 * The first request, refresh and loadMore set this before requesting; refresh and loadMore skip
	 * when it is set. Both response callbacks clear it.
	 */
	private boolean isLoading = false;
	/**
	 * Empty until a page 1 response supplies a value, and a refresh does not reset it, so a
	 * refreshed page 1 request still carries the previous value until its response replaces it.
	 */
	private String timeStamp = "";
	/**
	 * The next page to request, starting at 1. It advances only after a page parses fully, so a
	 * failed or unparsable response leaves it unchanged and the next load asks for the same page
	 * again.
	 */
	private int pageIndex = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_nineyuan_layout, container,
				false);

		img_refresh = (ImageView) v.findViewById(R.id.img_refresh);
		img_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is cleared before the request, so the page 1 response starts a fresh
				// list. Calling setAdapter again with the same adapter redraws the grid, which is
				// now empty.
				if (!isLoading) {
					isLoading = true;
					pb.setVisibility(View.VISIBLE);
					pageIndex = 1;
					goodsList.clear();
					requestGoods(pageIndex);
					gridView.setAdapter(adapter);
				}
				((BaseFragmentActivity) getActivity()).Mobclick(
						getActivity(), "13", "团购");
			}
		});

		// Does the same as the image refresh above, so a tap on either control behaves the same
		// way.
		limg_refresh = (LinearLayout) v.findViewById(R.id.linearLayout_refresh);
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
						getActivity(), "13", "团购");
			}

		});

		gridView = (GridView) v.findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				((BaseFragmentActivity) getActivity()).Mobclick(
						getActivity(), "4", "团购");
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				// position indexes goodsList directly, and that list is the adapter's own list, so
				// the tapped cell and the extras always refer to the same item.
				intent.putExtra("webUrl", goodsList.get(position)
						.getWapDetailUrl());
				intent.putExtra("gtitle", goodsList.get(position).getTitle());
				intent.putExtra("gprice", goodsList.get(position)
						.getCouponPrice());
				intent.putExtra("gpic", goodsList.get(position).getPicUrl());
				intent.putExtra("title","团购");
				startActivity(intent);
			}
		});
		pb = (ProgressBar) v.findViewById(R.id.loading);

		scrollView = (MyScrollView) v.findViewById(R.id.store_scroll_view);
		textTitle = (TextView) v.findViewById(R.id.textView_title);
		
		return v;
	}
	/**
	 * Runs on every scroll change. The isLoading gate turns a burst of scroll events into one
	 * request for the current pageIndex.
	 */
	public void loadMore()
	{
		Log.d("onTest", "load more");
		if (!isLoading)
		{
			isLoading = true;
			pb.setVisibility(View.VISIBLE);
			requestGoods(pageIndex);
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		textTitle.setText("随时上新");
		// Registered here rather than in onCreateView, so loadMore cannot run before pb and the
		// adapter exist.
		scrollView.setOnScrollChangedListener(new MyScrollView.onScrollChangedListener() {

			@Override
			public void onScrollChanged() {
				loadMore();
			}
		});
		// The adapter keeps goodsList itself. Changes to the data must go through that same list
		// and then call notifyDataSetChanged, and they must never replace the list.
		adapter = new NineListAdapter(getActivity() ,goodsList);
		gridView.setAdapter(adapter);
		// Set before the first request so that a scroll during the page 1 load does not ask for
		// page 1 a second time.
		isLoading = true;
		requestGoods(pageIndex);

	}

	public void requestGoods(final int pageNo) {
		((BaseFragmentActivity) getActivity()).Mobclick(getActivity(), "9", "第"+pageNo+"页");
		client.getTuanGoodsClient(getActivity(), pageNo, timeStamp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int StatusCode, final String content) {
						// Hidden on every success, including one with null content.
						pb.setVisibility(View.GONE);
						if (content != null) {
							Log.d("content",content);
							isLoading = false;
							try {
								JSONObject resultObject = new JSONObject(
										content);
								String data = resultObject
										.getString("tuanGoods_get_response");
								JSONObject datajson = new JSONObject(data);

								String goods = datajson.getString("goods");
								// Each of these keys is required. A missing one throws
								// JSONException and stops parsing. No item of the page is added to
								// the list, and pageIndex does not advance.
								goods_total_results = datajson.getInt("goods_total_results");
								Log.d("goods_total_results",goods_total_results+"");
								// the first page supplies the timestamp used for the following pages
								if(pageNo==1){
									timeStamp = datajson.getString("timeStamp");
								}
								JSONArray jsonArray = new JSONArray(goods);
								int count = jsonArray.length();
								Log.d("Goods", "Goods size: " + goodsList.size());
								// Items collect here and reach goodsList only after the whole
								// array parses, so a bad item in the middle of the array also
								// leaves the list unchanged.
								List<GoodsVo> page = new ArrayList<GoodsVo>();
								for (int i = 0; i < count; i++) {
									JSONObject item = jsonArray
											.getJSONObject(i);
									GoodsVo vo = new GoodsVo();
									vo.setPicUrl(item.getString("picUrl"));
									vo.setCouponPrice(item.getDouble("couponPrice"));
									vo.setIsSoldOut(item.getInt("isSoldOut"));
									vo.setPrice(item.getDouble("price"));
									vo.setTitle(item.getString("title"));
									vo.setWapDetailUrl(item.getString("wapDetailUrl"));
									page.add(vo);
								}
								goodsList.addAll(page);

								// For example, after page 1 is appended pageIndex becomes 2, and
								// the next loadMore asks for page 2.
								pageIndex++;
								adapter.notifyDataSetChanged();
								Log.d("Goods", "Goods size: " + goodsList.size());

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						// Clearing the flag lets the next scroll or refresh retry, and pageIndex
						// is still the page that failed.
						super.onFailure(error, content);
						isLoading = false;
						pb.setVisibility(View.GONE);
					}

				});
	}
}
