/*
 * Builds category pages from the bundled asset page.txt and shows them in a ViewPager with a
 * circle indicator. getPages reads one JSON array for each name in pageName. Each element of that
 * array becomes a ClassVo holding its BigName and its SmallVo categories, and all of them are
 * grouped into one ClassPage for each name. onActivityCreated needs getPages to fill pages before
 * it hands that list to TestFragmentAdapter.
 */
package com.shopping.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.Util.Util;
import com.shopping.app.R;
import com.shopping.data.ClassPage;
import com.shopping.data.ClassVo;
import com.shopping.data.SmallVo;
import com.shopping.view.adapter.TestFragmentAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FClassification extends Fragment {
	private ViewPager mPager;
	private CirclePageIndicator mIndicator;
	private TestFragmentAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_classification_layout,
				container, false);

		mPager = (ViewPager) v.findViewById(R.id.pager);
		mIndicator = (CirclePageIndicator) v.findViewById(R.id.indicator);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Must run before the adapter is built, because the adapter receives pages as it stands at
		// that moment.
		getPages();
		
		mAdapter = new TestFragmentAdapter(
				getFragmentManager(), pages);
		mPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mPager);
		mIndicator.setPageColor(Color.WHITE);
		mIndicator.setFillColor(Color.GRAY);
		mIndicator.setStrokeColor(Color.BLACK);
	}
	
	/**
	 * getPages appends and never clears, so each call adds another full set of pages.
	 */
	private List<ClassPage> pages = new ArrayList<ClassPage>();
	/**
	 * Each name must be a top-level key in page.txt, and the order of this array sets the order of
	 * the pages.
	 */
	private String[] pageName = { "Item 1", "Item 2", "Item 3" };

	public void getPages() {
		String json = Util.readTxtFromAssets("page.txt", getActivity());
		try {
			int nameCount = pageName.length;
			for (int n = 0; n < nameCount; n++) {
				// The same asset text is parsed again on each pass of the loop, and every pass
				// gives the same object.
				JSONObject pagesJson = new JSONObject(json);
				// A missing key throws, and the catch below ends the whole load. For example, if
				// "Item 2" is absent, pages holds only the page for "Item 1".
				JSONArray pageArray = pagesJson.getJSONArray(pageName[n]);
				int pageCount = pageArray.length();
				ClassPage page = new ClassPage();
				for (int i = 0; i < pageCount; i++) {
					ClassVo vo = new ClassVo();
					JSONObject classObject = pageArray.getJSONObject(i);
					vo.setBigName(classObject.getString("BigName"));
					JSONArray categoryArray = classObject.getJSONArray("category");
					int cateCount = categoryArray.length();
					for (int j = 0; j < cateCount; j++) {
						JSONObject categoryObject = categoryArray.getJSONObject(j);
						SmallVo sVo = new SmallVo();
						sVo.setCategoryId(categoryObject.getString("categoryId"));
						sVo.setCategoryName(categoryObject.getString("categoryName"));
						vo.addSmallVo(sVo);
					}
					page.addClassVo(vo);
				}
				pages.add(page);
			}

			Log.d("pages", "pages size: " + pages.size());

		} catch (JSONException e) {
			// After an error the adapter is still built, using whatever pages were added before
			// the failure.
			e.printStackTrace();
		}
	}
}
