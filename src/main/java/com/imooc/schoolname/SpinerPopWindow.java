/*
 * Drop-down for choosing a school. The constructor inflates spiner_window_layout, attaches a
 * NormalSpinerAdapter to its ListView and registers itself for clicks. Callers fill the list with
 * refreshData and must call setItemListener before a row is clicked. A click closes the window and
 * passes the position on.
 */
package com.imooc.schoolname;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.tabexample.R;

import java.util.List;

/**
 * 选择学校的下拉框，点击一项后关闭并通知监听者
 */
public class SpinerPopWindow extends PopupWindow implements OnItemClickListener {
	private ListView mListView;
	private NormalSpinerAdapter mAdapter;
	private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

	public SpinerPopWindow(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Being focusable and having a non-null background lets a touch outside the window or the
		// back key close it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		mListView = (ListView) view.findViewById(R.id.listview);
		mAdapter = new NormalSpinerAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}
	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
		mItemSelectListener = listener;
	}
	public void refreshData(List<String> list, int selIndex) {
		mAdapter.refreshData(list, selIndex);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The window closes first, then the listener is called, so the listener must already be
		// set.
		dismiss();
		mItemSelectListener.onItemClick(pos);
	}
}
