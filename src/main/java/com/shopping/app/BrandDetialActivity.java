/*
 * Lists one brand's goods in a grid, page by page. The brand id and name come from the launching
 * intent. requestGoods fetches a page through NineClient, appends the parsed goods to the list the
 * adapter shows, and advances pageIndex; scroll changes call loadMore to fetch the next page. The
 * isLoading flag keeps at most one request in flight, and the timestamp returned with page one is
 * sent with every later page. Tapping an item opens WebViewActivity with that item's URL, title,
 * coupon price and picture.
 */
package com.shopping.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class BrandDetialActivity extends BaseActivity{
	
	
	Button backbtn;
	LinearLayout lbackbtn;
	
	private TextView textTitle;
	NineClient client = new NineClient();

	private GridView gridView;
	/**
	 * Shared with the adapter, so new items are only appended and the adapter is notified
	 * afterwards; grid positions index straight into this list.
	 */
	private List<GoodsVo> goodsList = new ArrayList<GoodsVo>();
	private int goods_total_results = 0;	
	/**
	 * True while a page request is outstanding; it is cleared in both the success and the failure
	 * callback.
	 */
	private boolean isLoading =false;
	private NineListAdapter adapter;
	/**
	 * Empty for the first request, then taken from the first page's response.
	 */
	private String timeStamp="";
	/**
	 * Next page to request. It advances only after a page parses, so a page that fails is
	 * requested again on the next scroll.
	 */
	private int pageIndex = 1;
	private ProgressBar pb;
	private MyScrollView scrollView;
	private String brandId;
	private String title;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branddetial_layout);
		backbtn = (Button) findViewById(R.id.btn_back);
		backbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			
				finish();
			}

		});
		lbackbtn = (LinearLayout) findViewById(R.id.linearLayout_btn_back);
		lbackbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});

		brandId = getIntent().getStringExtra("brandId");
		title = getIntent().getStringExtra("brandName");
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener (){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Mobclick(BrandDetialActivity.this,"4", "品牌");
				Intent intent = new Intent(BrandDetialActivity.this,WebViewActivity.class);
				// The position indexes goodsList directly, which holds because the adapter was
				// built on this same list.
				intent.putExtra("webUrl",goodsList.get(position).getWapDetailUrl());
				intent.putExtra("gtitle", goodsList.get(position).getTitle());
				intent.putExtra("gprice", ""+goodsList.get(position).getCouponPrice());
				intent.putExtra("gpic", goodsList.get(position).getPicUrl());
				intent.putExtra("title", title);
				Log.d("prive", ""+goodsList.get(position).getCouponPrice());
				startActivity(intent);
			}
			
		});
		
		pb = (ProgressBar) findViewById(R.id.loading);
		scrollView = (MyScrollView) findViewById(R.id.store_scroll_view);
		textTitle = (TextView) findViewById(R.id.textView_title);
		textTitle.setText(title);
		
		// Fires on every scroll change; the isLoading check in loadMore turns that burst of calls
		// into at most one request.
		scrollView.setOnScrollChangedListener ( new MyScrollView.onScrollChangedListener (){
			
			@Override
			public void onScrollChanged() {
				loadMore();
				
			}

		});
		adapter = new NineListAdapter(BrandDetialActivity.this,goodsList);
		gridView.setAdapter(adapter);
		// Set before the first request, so scrolling during the initial load cannot start a second
		// fetch of page one.
		isLoading = true;
		requestGoods(pageIndex);
	}
	
	public void loadMore(){
		Log.d("onTest", "load more");
		if (!isLoading) {
			isLoading = true;
			pb.setVisibility(View.VISIBLE);
			requestGoods(pageIndex);
		}
	}
	public void requestGoods(final int pageNo){
		
		// Logs a Mobclick event labelled with the page number; for example, pageNo 3 gives the
		// label 第3页.
		Mobclick(BrandDetialActivity.this, "12", "第"+pageNo+"页");
		client.getTeMaiGoodsClient(BrandDetialActivity.this,brandId ,pageNo, timeStamp,new AsyncHttpResponseHandler(){
			@Override
	        public void onSuccess(int StatusCode,String content) { 
				Log.d("content", content);
				// The spinner and the flag are reset before parsing, so a malformed body still
				// lets the next scroll try again.
				pb.setVisibility(View.GONE);
				isLoading = false;
				try {
						String str = new JSONObject(content)
								.getString("teMaiGoods_get_response");
						JSONObject datajson = new JSONObject(str);
						String goods = datajson.getString("teMaiGoods");
						goods_total_results= datajson.getInt("teMaiGoods_total_results");
						Log.d("teMaiGoods_total_results", ""+goods_total_results);
						// 首页返回的时间戳用于后续分页请求
						if (pageNo==1) {
							timeStamp= datajson.getString("timeStamp");
						}
						
						JSONArray jsonArray = new JSONArray(goods);
						int count = jsonArray.length();
						Log.d("Goods", "Goods size: "+goodsList.size());
						// Items are collected in a separate list first, so a JSONException partway
						// through leaves goodsList and pageIndex untouched.
						List<GoodsVo> page = new ArrayList<GoodsVo>();
						for(int i=0;i<count;i++){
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
						Log.d("Goods", "Goods size: "+goodsList.size());
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
		            }  
			
			@Override
	        public void onFailure(Throwable error, String content) {
	            super.onFailure(error, content);
	            // Clearing the flag here lets the next scroll request the same page again.
	            pb.setVisibility(View.GONE);
	            isLoading = false;
	        }
		});
	}

	

	
}
