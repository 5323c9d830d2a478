/*
 * Stand-in for the pull-to-refresh list widget that the app's lists come from (outside code, not
 * in this project): a ListView that calls onRefresh when it is pulled down from its top, then
 * waits for onRefreshComplete. It draws no refresh header.
 */
package com.teldaza.listlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener onRefreshListener;
	private boolean refreshing;
	private float downY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	private boolean atTop() {
		return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getListPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = atTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// A pull counts when it starts at the top and goes down further than a few touch
			// slops.
			if (downY >= 0 && !refreshing && onRefreshListener != null
					&& event.getY() - downY > 3 * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				refreshing = true;
				onRefreshListener.onRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
