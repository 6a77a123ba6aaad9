/*
 * Displays categories as square icons with a caption. The constructor stores the screen width, and
 * getView uses it to size each newly inflated row. Rows are recycled through a ViewHolder kept in
 * the view's tag. Each icon comes from a drawable resource looked up by name, not from a URL.
 */
package com.shopping.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.Util.ImageViewHelper;
import com.shopping.Util.Util;
import com.shopping.app.R;
import com.shopping.data.SmallVo;

import java.util.List;

public class ClassiftyListAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private List<SmallVo> vos;
	private int screenWidth;
	private ImageViewHelper imageViewHelper = new ImageViewHelper();
	public ClassiftyListAdapter(Context context,List<SmallVo> smallVos){
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vos = smallVos;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		( (Activity)context ).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return vos!=null?vos.size():0;
	}

	@Override
	public Object getItem(int position) {
		return vos!=null?vos.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// This fresh holder is replaced by the tagged one when convertView is reused.
		ViewHolder viewHolder = new ViewHolder();
		SmallVo vo = (SmallVo)getItem(position);
		if(v==null){
			v = mInflater.inflate(R.layout.listitem_classifity_layout, parent,false);
			viewHolder.cover = (ImageView) v.findViewById(R.id.img_brand);
			// The icon is square, a quarter of the screen minus 50 pixels. A 720-pixel screen
			// gives (720-50)/4 = 167 after integer division.
			viewHolder.cover.getLayoutParams().height = (screenWidth-50)/4;
			viewHolder.cover.getLayoutParams().width = (screenWidth-50)/4;
			viewHolder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
			viewHolder.title = (TextView) v.findViewById(R.id.text_class_title);
			v.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) v.getTag();
		}
		// The resource name is "small_" followed by the category id, so id 12 looks up small_12.
		// It is set on every call, so recycled rows show the current category.
		int resId = Util.getResourceByReflect("small_"+vo.getCategoryId());
		viewHolder.cover.setImageResource(resId);
		viewHolder.title.setText(vo.getCategoryName());
		return v;
	}
	 private class ViewHolder {
		 	ImageView cover;
		 	TextView title;
		}
}
