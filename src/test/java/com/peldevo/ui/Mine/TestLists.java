package com.peldevo.ui.Mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.widget.custom.CustomListView;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** For the record screens' tests: an investment, what a list's rows show, and a finger scrolling or pulling it. */
public final class TestLists {

	private TestLists() {
	}

	/** An investment of the user's in the project, held, as investing leaves it (the balance aside). */
	public static Store.Investment invest(Store.User u, long subjId, String money, String interest, String investTime,
			String repayTime) {
		Store.Investment i = new Store.Investment();
		i.investId = TestBackend.start().store.nextId();
		i.subjId = subjId;
		i.money = new BigDecimal(money);
		i.interest = new BigDecimal(interest);
		i.investTime = investTime;
		i.repayTime = repayTime;
		u.investments.add(i);
		u.investedMoney = u.investedMoney.add(i.money);
		u.inInvestMoney = u.inInvestMoney.add(i.money);
		return i;
	}

	/** Each data row of the list (not its header or footer), as the texts of the given views joined by spaces. */
	public static List<String> rows(ListView list, int... ids) {
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItemViewType(i) < 0)
				continue;
			View row = adapter.getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (int id : ids)
				text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
			rows.add(text.toString());
		}
		return rows;
	}

	/** Scrolls the last row and the load-more footer into view and lets the list settle: it then loads more, when it can. */
	public static void scrollToEnd(CustomListView list) {
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A finger drags the list down from its top and lets go; the list reloads its first page and lays itself out. */
	public static void pullDown(CustomListView list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
		for (int y = 20; y <= 400; y += 20)
			list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		TestBackend.awaitHttp();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
