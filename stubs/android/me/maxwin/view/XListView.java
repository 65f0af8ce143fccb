/*
 * Stand-in for the outside pull-to-refresh list library's XListView, which cannot be had here: a
 * ListView whose header, pulled down past its height and let go, asks for a refresh, and whose
 * footer, tapped or reached, asks for more rows. Header and footer are built in code.
 */
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
	private IXListViewListener mListViewListener;
	private TextView mHeader, mFooter;
	private float mLastY = -1;
	private int mHeaderHeight;
	private boolean mPullRefreshing, mPullLoading, mEnablePullLoad;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeader = hint(context, "下拉刷新");
		setHeaderHeight(0);
		addHeaderView(mHeader, null, false);
		mFooter = hint(context, "查看更多");
		mFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	private static TextView hint(Context context, String text) {
		TextView t = new TextView(context);
		t.setGravity(Gravity.CENTER);
		t.setText(text);
		return t;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable && getFooterViewsCount() == 0) {
			addFooterView(mFooter, null, false);
		} else if (!enable) {
			removeFooterView(mFooter);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooter.setText("查看更多");
	}

	private void setHeaderHeight(int height) {
		mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(0, height)));
	}

	private int getHeaderHeight() {
		return mHeader.getLayoutParams().height;
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooter.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (!mPullRefreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
				mHeader.setText(getHeaderHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
				return true;
			}
			break;
		default:
			mLastY = -1;
			if (!mPullRefreshing && getHeaderHeight() > mHeaderHeight) {
				mPullRefreshing = true;
				setHeaderHeight(mHeaderHeight);
				mHeader.setText("正在加载...");
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			} else if (!mPullRefreshing) {
				// Letting go short of the threshold snaps the header to zero height here, whereas
				// the library's XListView scrolls it back with an animation.
				setHeaderHeight(0);
				// Any release with the last row shown loads more here, whereas the library's
				// XListView also requires the footer to have been pulled up past a margin.
				if (getLastVisiblePosition() == getCount() - 1 && getFooterViewsCount() > 0) {
					startLoadMore();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public interface IXListViewListener {
		public void onRefresh();
		public void onLoadMore();
	}
}
