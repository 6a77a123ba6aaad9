/*
 * Shows one page of a category browser: for each big category in its ClassPage it adds a centered
 * title and a four-column grid of that category's small categories to a vertical layout.
 * newInstance stores the page straight in a field, and onSaveInstanceState writes it into the
 * bundle so onCreate can restore it when the fragment is rebuilt. Tapping a small category logs
 * the tap through the host BaseFragmentActivity and opens ClassDetialActivity with that category's
 * id and name. With no page, the layout stays empty.
 */
package com.shopping.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shopping.app.BaseFragmentActivity;
import com.shopping.app.ClassDetialActivity;
import com.shopping.app.R;
import com.shopping.data.ClassPage;
import com.shopping.data.ClassVo;
import com.shopping.view.MyGridView;
import com.shopping.view.MyScrollView;
import com.shopping.view.adapter.ClassiftyListAdapter;

@SuppressLint("ValidFragment")
public final class PageFragment extends Fragment {
	/**
	 * Bundle key under which the ClassPage is saved and restored.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";

	private String mContent = "???";
	private ClassPage page = null;

	/**
	 * The page is kept in a field, not in fragment arguments, so after recreation it comes back
	 * only through the saved bundle.
	 */
	public static PageFragment newInstance(ClassPage content) {
		PageFragment fragment = new PageFragment();
		fragment.page = content;

		return fragment;
	}

	private int pageCount;
	private MyScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only a saved bundle holding the key replaces page; on first creation the value from
		// newInstance stays.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			page = (ClassPage) savedInstanceState
					.getSerializable(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.fragment_classify_layout, container, false);
		scrollView = (MyScrollView) v.findViewById(R.id.myScrollview);

		scrollView
				.setOnScrollChangedListener(new MyScrollView.onScrollChangedListener() {

					@Override
					public void onScrollChanged() {
					}
				});
		if (page != null) {
			// One section per entry in getClassList; an empty list adds no views.
			pageCount = page.getClassList().size();

			LinearLayout layout = (LinearLayout) v
					.findViewById(R.id.linearContent);
			// one title plus one grid of small categories per big category
			for (int i = 0; i < pageCount; i++) {
				// final so that each grid's click listener keeps its own category.
				final ClassVo classVo = page.getClassList().get(i);
				TextView text = new TextView(getActivity());
				text.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				text.setGravity(Gravity.CENTER);
				text.setText(classVo.getBigName());
				// Size scales with screen density: at density 2.0 the value passed is 20.
				text.setTextSize(this.getResources().getDisplayMetrics().density * 10);
				text.setPadding(20, 20, 20, 20);
				layout.addView(text);
				MyGridView g = new MyGridView(getActivity());
				g.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				g.setNumColumns(4);
				g.setGravity(Gravity.CENTER);
				g.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				// a transparent hint, so no solid color fills the grid while it scrolls
				g.setCacheColorHint(Color.TRANSPARENT);
				// position indexes getSmalllist, the same list given to this grid's adapter, so
				// both must keep one order.
				g.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						((BaseFragmentActivity) PageFragment.this.getActivity()).Mobclick(PageFragment.this.getActivity(), "3",classVo.getSmalllist().get(position).getCategoryId());
						Intent intent = new Intent(
								PageFragment.this.getActivity(),
								ClassDetialActivity.class);
						intent.putExtra("smallId", classVo.getSmalllist()
								.get(position).getCategoryId());
						intent.putExtra("categoryName", classVo.getSmalllist()
								.get(position).getCategoryName());
						PageFragment.this.startActivity(intent);
					}
				});
				ClassiftyListAdapter adapter = new ClassiftyListAdapter(
						getActivity(), classVo.getSmalllist());
				g.setAdapter(adapter);
				layout.addView(g);
			}
		}
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Written even when page is null; putSerializable accepts it because ClassPage is
		// Serializable.
		outState.putSerializable(KEY_CONTENT, page);
	}
}
