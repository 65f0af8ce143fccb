package com.imooc.schoolname;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {
	public static interface IOnItemSelectListener {
		public void onItemClick(int pos);
	}

	public AbstractSpinerAdapter(Context context) {
	}
	public void refreshData(List<T> objects, int selIndex) {
	}
	@Override
	public int getCount() {
		return 0;
	}
	@Override
	public Object getItem(int pos) {
		return null;
	}
	@Override
	public long getItemId(int pos) {
		return pos;
	}
	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		return null;
	}
}
