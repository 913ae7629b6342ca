/*
 * Stand-in for the modified StickyListHeaders library (se.emilsjolander.stickylistheaders) that the
 * app calls: the served 2.7.0 lacks getXListView, setXListViewListener and WidgetUtils, so this
 * small version replaces the library whole. An adapter whose rows fall into sections with headers.
 */
package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
	View getHeaderView(int position, View convertView, ViewGroup parent);

	/** Rows with the same id share one header. */
	long getHeaderId(int position);
}
