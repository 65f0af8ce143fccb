package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MainXListView extends ListView {
	public MainXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setPullLoadEnable(boolean enable) {
	}
	public void setXListViewListener(MainIXListViewListener l) {
	}
	public void stopLoadMore() {
	}
	public interface MainIXListViewListener {
		public void MainonLoadMore();
	}
}
