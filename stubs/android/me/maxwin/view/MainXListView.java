/*
 * Stand-in for MainXListView of the XListView library (me.maxwin.view), which is not here: a
 * ListView that shows all its rows (it sits in the home screen's ScrollView), with a footer that
 * asks the listener for more when it comes into view or is tapped.
 */
package me.maxwin.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

public class MainXListView extends ListView {
	private MainIXListViewListener mListener;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mFooterInView;
	private final TextView mFooterView;

	public MainXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		mFooterView.setPadding(0, pad, 0, pad);
		mFooterView.setText("查看更多");
		mFooterView.setVisibility(GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
		// loads once each time the footer comes into view (the ScrollView around the list scrolled)
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				boolean inView = getCount() > 1 && mFooterView.isShown() && mFooterView.getGlobalVisibleRect(new Rect());
				if (inView && !mFooterInView) {
					startLoadMore();
				}
				mFooterInView = inView;
				return true;
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	private void startLoadMore() {
		if (mEnablePullLoad && !mPullLoading && mListener != null) {
			mPullLoading = true;
			mFooterView.setText("正在加载...");
			mListener.MainonLoadMore();
		}
	}
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.setVisibility(enable ? VISIBLE : GONE);
	}
	public void setXListViewListener(MainIXListViewListener l) {
		mListener = l;
	}
	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setText("查看更多");
	}
	public interface MainIXListViewListener {
		public void MainonLoadMore();
	}
}
