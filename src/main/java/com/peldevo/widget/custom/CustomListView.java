/*
 * Drives pull-to-refresh through a small state machine on touch events, and load-more through
 * scroll callbacks. Dragging down from the top raises the header's top padding by half the finger
 * distance. Releasing once the header is fully shown enters REFRESHING and calls onRefresh; the
 * owner must then call onRefreshComplete to hide it. Stopping the scroll on the last row sets
 * isLoading and calls onLoadMore, which onLoadMoreComplete clears. While refreshing, touches skip
 * the pull logic and no load starts; while loading, no second load starts.
 */
package com.peldevo.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldevo.longlonglc.R;

/**
 * 下拉刷新、上拉加载更多的列表。列表自带一个刷新头（第 0 行），所以条目位置比数据下标大 1；
 * 加载更多的底部在 setOnLoadListener 之后才出现，滑到底时加载。
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * DONE hides the header. The two pull states follow the finger, and REFRESHING keeps the
	 * header fully visible until onRefreshComplete.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** 手指移动距离与刷新头露出距离之比 */
	private static final int RATIO = 2;

	private View headView;
	private TextView tvHeadTip;
	private ProgressBar pbHead;
	/**
	 * The header is hidden by a negative top padding of this size.
	 */
	private int headHeight;
	private int state = DONE;
	/**
	 * True once the current gesture has seen the list at its top, so the drag distance is measured
	 * from that point.
	 */
	private boolean isRecorded;
	private int startY;
	private OnRefreshListener refreshListener;

	private View footView;
	private TextView tvFootTip;
	private ProgressBar pbFoot;
	private boolean isLoading;
	private OnLoadMoreListener loadListener;
	/**
	 * Position of the last visible row in adapter terms, header and footer included, updated on
	 * every scroll.
	 */
	private int lastVisibleItem;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.custom_listview_head, this, false);
		tvHeadTip = (TextView) headView.findViewById(R.id.tvHeadTip);
		pbHead = (ProgressBar) headView.findViewById(R.id.pbHead);
		// Measuring before layout gives a real height to hide the header with; without it
		// getMeasuredHeight would be 0.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		setHeadPadding(-headHeight);
		// Added as not selectable, so the header row cannot be clicked as an item.
		addHeaderView(headView, null, false);
		setOnScrollListener(this);
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setOnLoadListener(OnLoadMoreListener loadListener) {
		this.loadListener = loadListener;
		// The footer is inflated and added once; later calls only swap the listener.
		if (footView == null) {
			footView = LayoutInflater.from(getContext()).inflate(R.layout.custom_listview_foot, this, false);
			tvFootTip = (TextView) footView.findViewById(R.id.tvFootTip);
			pbFoot = (ProgressBar) footView.findViewById(R.id.pbFoot);
			addFooterView(footView, null, false);
		}
		// Resets the footer text and spinner to the idle look.
		setLoading(false);
	}

	public void onRefreshComplete() {
		state = DONE;
		changeHeadView();
	}

	/**
	 * 没有加载更多的底部时什么也不做
	 */
	public void onLoadMoreComplete() {
		if (footView != null) {
			setLoading(false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在最后一行（底部）时加载更多
		if (scrollState == SCROLL_STATE_IDLE && loadListener != null && !isLoading
				&& state != REFRESHING && lastVisibleItem == getCount() - 1) {
			setLoading(true);
			loadListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshListener != null && state != REFRESHING) {
			int y = (int) ev.getY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A gesture that starts with the header row visible is measured from its first
				// point. Otherwise recording begins when the list first reaches the top
				// mid-gesture.
				isRecorded = getFirstVisiblePosition() == 0;
				startY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isRecorded && getFirstVisiblePosition() == 0) {
					isRecorded = true;
					startY = y;
				}
				int offset = (y - startY) / RATIO;
				if (isRecorded && offset > 0) {
					// With RATIO 2 and a 120 px header, a 300 px drag gives offset 150, past
					// headHeight. The state becomes RELEASE_TO_REFRESH, and a padding of 30
					// stretches the header beyond its height.
					state = offset >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
					changeHeadView();
					setHeadPadding(offset - headHeight);
					// Keeps the header row in view while its padding changes. Returning true stops
					// ListView from scrolling along with this move.
					setSelection(0);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					changeHeadView();
					refreshListener.onRefresh();
				} else if (state == PULL_TO_REFRESH) {
					state = DONE;
					changeHeadView();
				}
				isRecorded = false;
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void changeHeadView() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			tvHeadTip.setText("松开刷新");
			pbHead.setVisibility(View.GONE);
			break;
		case PULL_TO_REFRESH:
			tvHeadTip.setText("下拉刷新");
			pbHead.setVisibility(View.GONE);
			break;
		case REFRESHING:
			tvHeadTip.setText("正在刷新...");
			pbHead.setVisibility(View.VISIBLE);
			// Zero padding shows exactly the header while the refresh runs.
			setHeadPadding(0);
			break;
		default:
			tvHeadTip.setText("下拉刷新");
			pbHead.setVisibility(View.GONE);
			setHeadPadding(-headHeight);
			break;
		}
	}

	private void setHeadPadding(int top) {
		headView.setPadding(0, top, 0, 0);
	}

	private void setLoading(boolean loading) {
		isLoading = loading;
		// tvFootTip and pbFoot exist only after setOnLoadListener, which is why onLoadMoreComplete
		// checks footView first.
		tvFootTip.setText(loading ? "正在加载..." : "上拉加载更多");
		pbFoot.setVisibility(loading ? View.VISIBLE : View.GONE);
	}
}
