/*
 * Base adapter for drop-down choices. refreshData swaps in the caller's list and the selected
 * index, and each row is inflated from spiner_item_layout with the item's toString text. The row
 * at the selected index is marked selected. Every BaseAdapter method is implemented here, so a
 * subclass needs no overrides.
 */
package com.imooc.schoolname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tabexample.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框的适配器，每一项显示对象的文字
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {
	/**
	 * Callback that receives only the clicked position; SpinerPopWindow uses it to report a
	 * choice.
	 */
	public static interface IOnItemSelectListener {
		public void onItemClick(int pos);
	}

	private List<T> mObjects = new ArrayList<T>();
	private int mSelectItem = 0;
	private LayoutInflater mInflater;

	public AbstractSpinerAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 刷新数据，selIndex为当前选中的项
	 */
	public void refreshData(List<T> objects, int selIndex) {
		// The list is kept by reference, so the caller's later changes show on the next redraw.
		mObjects = objects;
		mSelectItem = selIndex;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mObjects.size();
	}
	@Override
	public Object getItem(int pos) {
		// Returns the toString text rather than the object, because getView casts the result to
		// String.
		return mObjects.get(pos).toString();
	}
	@Override
	public long getItemId(int pos) {
		return pos;
	}
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.spiner_item_layout, null);
		}
		textView = (TextView) convertView.findViewById(R.id.textView);
		textView.setText((String) getItem(pos));
		//当前选中的项
		textView.setSelected(pos == mSelectItem);
		return convertView;
	}
}
