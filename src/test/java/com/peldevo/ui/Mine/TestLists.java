package com.peldevo.ui.Mine;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.TestBackend;
import com.peldevo.backend.Store;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** For the record screens' tests: an investment, and what a list's rows show. */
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
}
