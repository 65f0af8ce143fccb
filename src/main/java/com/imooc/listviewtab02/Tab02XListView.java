/*
 * onTouchEvent drives both actions. While the list is at its top, downward drags grow the header
 * at a reduced rate; on release the header either settles at its refresh height and calls
 * onRefresh, or collapses to zero. A release with the last row in view calls onLoadMore, and so
 * does a tap on the footer. mPullRefreshing and mPullLoading block repeats until the caller
 * reports back with stopRefresh or stopLoadMore.
 */
package com.imooc.listviewtab02;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tabexample.R;

/**
 * A ListView with a pull-down header that asks for a refresh and a footer that asks for more rows.
 * The header is row 0, so callers read their own rows at position-1.
 */
public class Tab02XListView extends ListView {
	/**
	 * Refresh threshold in dp, turned into pixels in the constructor; for example, 60 × density
	 * 2.0 = 120 px.
	 */
	private static final int PULL_REFRESH_DELTA = 60;
	/**
	 * Finger movement is divided by this, so a 90 px drag grows the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;
	private View mHeaderContent;
	private TextView mHeaderHint, mHeaderTime;
	private View mHeaderProgress, mHeaderArrow;
	private View mFooterView;
	private TextView mFooterHint;
	private View mFooterProgress;
	/**
	 * -1 means no gesture is in progress, so the next event sets a fresh baseline.
	 */
	private float mLastY = -1;
	private int mHeaderHeight;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean mEnablePullLoad = false;

	public Tab02XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.tab02xlistview_header, null);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		mHeaderArrow = header.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
		// The header starts at zero height and stays hidden until pulled.
		setHeaderHeight(0);
		addHeaderView(header);
		mFooterView = inflater.inflate(R.layout.tab02xlistview_footer, null);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mHeaderHeight = (int) (PULL_REFRESH_DELTA * context.getResources().getDisplayMetrics().density);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// The footer count check keeps repeated enables from adding the footer twice.
		if (enable && getFooterViewsCount() == 0) {
			addFooterView(mFooterView);
		} else if (!enable) {
			removeFooterView(mFooterView);
		}
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		mFooterProgress.setVisibility(View.GONE);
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
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		mFooterProgress.setVisibility(View.GONE);
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		}
		// Negative heights from upward drags are clamped to zero.
		lp.height = Math.max(0, height);
		mHeaderContent.setLayoutParams(lp);
	}

	private int getHeaderHeight() {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		return lp == null ? 0 : lp.height;
	}

	private void startRefresh() {
		mPullRefreshing = true;
		setHeaderHeight(mHeaderHeight);
		mHeaderArrow.setVisibility(View.GONE);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterHint.setText(R.string.xlistview_header_hint_loading);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Pulls count only at the top and not during a refresh; once the header is open,
			// upward moves shrink it too, because deltaY is then negative.
			if (!mPullRefreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				mHeaderArrow.setVisibility(View.VISIBLE);
				mHeaderProgress.setVisibility(View.GONE);
				// The hint switches to ready once the header is taller than the threshold, so
				// letting go now starts a refresh.
				mHeaderHint.setText(getHeaderHeight() > mHeaderHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				// Returning true keeps the list from scrolling while the header is being resized.
				return true;
			}
			break;
		default:
			// Any action other than down or move, such as up or cancel, ends the gesture.
			mLastY = -1;
			if (!mPullRefreshing && getHeaderHeight() > 0) {
				if (getHeaderHeight() > mHeaderHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			} else if (getLastVisiblePosition() == getCount() - 1 && getFooterViewsCount() > 0) {
				// This is reached only when no header was open; startLoadMore itself ignores the
				// call while loading is disabled or already running.
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Told when the header is pulled past its height and let go, and when more rows are asked for.
	 */
	public interface IXListViewListener {
		public void onRefresh();
		public void onLoadMore();
	}
}
