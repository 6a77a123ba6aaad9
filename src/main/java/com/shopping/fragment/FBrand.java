/*
 * Shows a grid of brands fetched in a single request through NineClient.getBrandListClient, with
 * no paging. onActivityCreated attaches BrandListAdapter over brandsList and sends the first
 * request. Both refresh controls empty the list and request again. Each successful response
 * replaces the contents of the list and notifies the adapter. Tapping a cell opens
 * BrandDetialActivity with that brand's id and name.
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
import android.widget.TextView;

import com.shopping.app.BaseFragmentActivity;
import com.shopping.app.BrandDetialActivity;
import com.shopping.app.R;
import com.shopping.data.BrandVo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.shopping.http.HttpClient.NineClient;
import com.shopping.view.MyScrollView;
import com.shopping.view.adapter.BrandListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FBrand extends Fragment {

	private ImageView img_refresh;
	LinearLayout limg_refresh;
	NineClient client = new NineClient();
	private GridView gridView;
	private TextView textTitle;
	private List<BrandVo> brandsList = new ArrayList<BrandVo>();
	/**
	 * Set from each response and only logged here.
	 */
	private int brands_total_results = 0;
	private int brands_num = 0;
	BrandListAdapter adapter;
	private MyScrollView scrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_brand_layout, container,
				false);

		img_refresh = (ImageView) v.findViewById(R.id.img_refresh);
		img_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click starts its own request, and every response refills brandsList.
				// There is no loading flag as in FAbulk.
				brandsList.clear();
				requestGoods();
				// Re-attaches the same adapter so that the grid redraws empty while the request is
				// in flight.
				gridView.setAdapter(adapter);
				((BaseFragmentActivity) getActivity()).Mobclick(
						getActivity(), "13", "品牌");
			}

		});
		limg_refresh = (LinearLayout) v.findViewById(R.id.linearLayout_refresh);
		limg_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the image refresh, this one does not re-attach the adapter, so the grid
				// is not told about the cleared list until the response calls
				// notifyDataSetChanged.
				brandsList.clear();
				requestGoods();
				((BaseFragmentActivity) getActivity()).Mobclick(
						getActivity(), "13", "品牌");
			}

		});

		gridView = (GridView) v.findViewById(R.id.gridview);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						BrandDetialActivity.class);
				// position indexes brandsList, which is the same list the adapter draws from.
				intent.putExtra("brandId", brandsList.get(position).getBrandId());
				intent.putExtra("brandName",
						brandsList.get(position).getBrandName());
				startActivity(intent);
			}
		});
		scrollView = (MyScrollView) v.findViewById(R.id.store_scroll_view);
		textTitle = (TextView) v.findViewById(R.id.textView_title);
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		textTitle.setText("低价抢大牌");
		// The adapter holds brandsList itself. The response refills that same list and then
		// calls notifyDataSetChanged.
		adapter = new BrandListAdapter(getActivity(), brandsList);
		gridView.setAdapter(adapter);
		requestGoods();
		scrollView.setOnScrollChangedListener(new MyScrollView.onScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				
			}
		});
	}
	public void requestGoods() {
		((BaseFragmentActivity) getActivity()).Mobclick(getActivity(), "11", null);
		client.getBrandListClient(getActivity(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int StatusCode, final String content) {
						// A null body changes nothing, and the list stays as the click left it.
						if (content != null) {
							Log.d("content", content);
							try {
								JSONObject resultObject = new JSONObject(
										content);
								String data = resultObject
										.getString("brand_get_response");
								JSONObject datajson = new JSONObject(data);
								String brands = datajson.getString("brand");
								Log.d("content brand", brands);
								// Required key; if it is missing, a JSONException is thrown before
								// the list is touched, so the current list stays.
								brands_total_results = datajson.getInt("brand_total_results");
								Log.d("brands_total_results",brands_total_results+"");
								JSONArray jsonArray = new JSONArray(brands);
								int count = jsonArray.length();
								Log.d("brand", "brand size: " + brandsList.size());
								// Clearing happens again here, after the array has parsed, so when
								// refreshes overlap the last response to arrive sets the list and
								// the pages do not add up.
								brandsList.clear();
								// If an item fails to parse, the items before it stay in
								// brandsList and notifyDataSetChanged is skipped.
								for (int i = 0; i < count; i++) {
									JSONObject item = jsonArray
											.getJSONObject(i);
									BrandVo vo = new BrandVo();
									vo.setBrandId(item.getString("brandId"));
									vo.setPicUrl(item.getString("picUrl"));
									vo.setBrandName(item.getString("brandName"));
									brandsList.add(vo);
								}

								adapter.notifyDataSetChanged();
								Log.d("Goods", "Goods size: " + brandsList.size());

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						// On failure nothing else changes, so a list that a refresh emptied stays
						// empty until the next successful response.
						super.onFailure(error, content);
					}
				});
	}
}
