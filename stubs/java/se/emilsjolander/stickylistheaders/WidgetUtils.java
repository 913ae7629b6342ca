/* Stand-in for the modified StickyListHeaders library (see StickyListHeadersAdapter). */
package se.emilsjolander.stickylistheaders;

import android.widget.ListView;

public class WidgetUtils {

	/** The adapter index of a tapped list position: the list's own header rows come first. */
	public static int getDataPosition(ListView list, int position) {
		return position - list.getHeaderViewsCount();
	}
}
