/*
 * Stand-in for the modified StickyListHeaders library (see StickyListHeadersAdapter): a
 * pull-to-refresh CustomListView whose rows carry their section's header above the first row of
 * each section, with the current section's header kept on top while the list scrolls.
 */
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.peldevo.widget.custom.CustomListView;

public class StickyListHeadersListView extends FrameLayout {
	private final CustomListView list;
	private final FrameLayout stickyHeader;
	private StickyListHeadersAdapter adapter;
	private long stickyHeaderId = -1;

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		list = new CustomListView(context, null);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		stickyHeader = new FrameLayout(context);
		stickyHeader.setVisibility(GONE);
		addView(stickyHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				list.onScrollStateChanged(view, scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				list.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				updateStickyHeader(firstVisibleItem);
			}
		});
	}

	public CustomListView getXListView() {
		return list;
	}

	public void setXListViewListener(CustomListView.OnRefreshListener listener) {
		list.setOnRefreshListener(listener);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		this.adapter = adapter;
		list.setAdapter(new SectionAdapter());
	}

	/** Shows the first visible row's header on top once that row's own header is scrolled away. */
	private void updateStickyHeader(int firstVisibleItem) {
		int position = firstVisibleItem - list.getHeaderViewsCount();
		View first = list.getChildAt(0);
		if (adapter == null || position < 0 || position >= adapter.getCount()
				|| (isSectionStart(position) && first != null && first.getTop() >= 0)) {
			stickyHeader.setVisibility(GONE);
			return;
		}
		long id = adapter.getHeaderId(position);
		if (id != stickyHeaderId) {
			stickyHeaderId = id;
			stickyHeader.removeAllViews();
			stickyHeader.addView(adapter.getHeaderView(position, null, stickyHeader));
		}
		stickyHeader.setVisibility(VISIBLE);
	}

	private boolean isSectionStart(int position) {
		return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
	}

	/** The app's rows, each section's first row with the section header above it. */
	private class SectionAdapter extends BaseAdapter {
		SectionAdapter() {
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					stickyHeaderId = -1;
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every call builds a new row and passes null as convertView to the app adapter's
			// getView and getHeaderView, so in this stub no row or header view is ever reused; the
			// StickyListHeaders library instead wraps each row and hands recycled views back to
			// the adapter.
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			if (isSectionStart(position)) {
				row.addView(adapter.getHeaderView(position, null, row));
			}
			row.addView(adapter.getView(position, null, row));
			return row;
		}
	}
}
