/*
 * Shows the goods of one small category in a grid, loading the next page whenever the scroll view
 * moves and no request is pending. Each reply is parsed and appended to goodsList, which the
 * adapter shares, and pageIndex moves on; the timeStamp from page 1 goes with every later page. A
 * tapped item opens WebViewActivity with its link, title, price and picture.
 */
package com.shopping.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.shopping.data.GoodsVo;
import com.shopping.http.HttpClient.NineClient;
import com.shopping.view.MyScrollView;
import com.shopping.view.adapter.NineListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 小分类商品页面: the goods of one small category, paged like BrandDetialActivity. */
public class ClassDetialActivity extends BaseActivity {
	/**
	 * Package-private and not final, so a test can swap in its own client before onCreate sends
	 * the first request.
	 */
	NineClient client = new NineClient();
	private List<GoodsVo> goodsList = new ArrayList<GoodsVo>();
	private boolean isLoading = false;
	private NineListAdapter adapter;
	/**
	 * Stays at its initial value until the page 1 reply gives it; CategoriesTest expects the
	 * second request to carry a 14-digit value.
	 */
	private String timeStamp = "";
	/**
	 * The next page to ask for: starts at 1 and grows only after a reply parses.
	 */
	private int pageIndex = 1;
	private ProgressBar pb;
	private String smallId;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branddetial_layout);
		closeOnBack();

		smallId = getIntent().getStringExtra("smallId");
		title = getIntent().getStringExtra("categoryName");
		((TextView) findViewById(R.id.textView_title)).setText(title);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Mobclick(ClassDetialActivity.this, "4", "分类");
				Intent intent = new Intent(ClassDetialActivity.this, WebViewActivity.class);
				intent.putExtra("webUrl", goodsList.get(position).getWapDetailUrl());
				intent.putExtra("gtitle", goodsList.get(position).getTitle());
				intent.putExtra("gprice", "" + goodsList.get(position).getCouponPrice());
				intent.putExtra("gpic", goodsList.get(position).getPicUrl());
				intent.putExtra("title", title);
				startActivity(intent);
			}
		});
		pb = (ProgressBar) findViewById(R.id.loading);
		((MyScrollView) findViewById(R.id.store_scroll_view))
				.setOnScrollChangedListener(new MyScrollView.onScrollChangedListener() {
					@Override
					public void onScrollChanged() {
						loadMore();
					}
				});
		adapter = new NineListAdapter(this, goodsList);
		gridView.setAdapter(adapter);
		// Set before the first request so that scroll events during page 1 don't send a second
		// one.
		isLoading = true;
		requestGoods(pageIndex);
	}

	public void loadMore() {
		// Every scroll change calls this; the flag drops all calls while a request is out.
		if (!isLoading) {
			isLoading = true;
			pb.setVisibility(View.VISIBLE);
			requestGoods(pageIndex);
		}
	}

	public void requestGoods(final int pageNo) {
		Mobclick(this, "12", "第" + pageNo + "页");
		client.getSmallGoodsClient(this, smallId, pageNo, timeStamp, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int StatusCode, String content) {
				// Cleared before parsing, as in onFailure, so after a failed or unparsable reply
				// the next scroll asks for the same page again.
				pb.setVisibility(View.GONE);
				isLoading = false;
				try {
					JSONObject datajson = new JSONObject(content).getJSONObject("smallGoods_get_response");
					JSONArray jsonArray = datajson.getJSONArray("smallGoods");
					Log.d("smallGoods_total_results", "" + datajson.getInt("smallGoods_total_results"));
					// 首页返回的时间戳用于后续分页请求
					if (pageNo == 1) {
						timeStamp = datajson.getString("timeStamp");
					}
					// Items go into a separate list first: if one item lacks a key, none of the
					// page is added and pageIndex stays, so the page is asked for again.
					List<GoodsVo> page = new ArrayList<GoodsVo>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);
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
					pageIndex++;
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				pb.setVisibility(View.GONE);
				isLoading = false;
			}
		});
	}
}
