/*
 * Tests the withdrawal accounts screen for a user holding one bank card and two Alipay accounts.
 * Helpers read rows past the list's header and delete a row by long press followed by the popup's
 * delete button. The tests cover the listing, switching to the Alipay tab, deleting until both
 * lists and the stored accounts are empty, reloading after a recreate, and an expired login that
 * deletes nothing and leads to login.
 */
package com.peldevo.ui.Mine.AddAccThird;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.open;
import static com.peldevo.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The withdrawal accounts: bank cards and Alipay accounts, each deleted by a long press. */
@RunWith(AppTestRunner.class)
public class AddAccThirdActivityTest {

	/**
	 * Adds one bank account and two Alipay accounts, so the bank list has 1 row and the Alipay
	 * list has 2.
	 */
	private static Store.User withAccounts(String mobile) {
		Store.User u = loggedIn(mobile, "abc123");
		add(u, "bank", "5678", "招商银行");
		add(u, "alipay", "zhang@pay.example", "张三");
		add(u, "alipay", "13705050901", "张三");
		return u;
	}

	private static void add(Store.User u, String type, String accNo, String accRealName) {
		Store.ThirdAccount a = new Store.ThirdAccount();
		// Ids come from the store's counter, so each account gets a distinct one.
		a.thirdAccId = String.valueOf(store().nextId());
		a.type = type;
		a.accNo = accNo;
		a.accRealName = accRealName;
		u.thirdAccounts.add(a);
	}

	/** The rows the list shows (its own header left out). */
	private static ListAdapter rows(ListView list) {
		// The adapter wraps the rows together with the list's header; counts and positions taken
		// from this are of the rows alone.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String row(ListView list, int position, int id) {
		View row = rows(list).getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Long-presses the row (list position = row + 1, after the header) and confirms the delete. */
	private static void delete(ListView list, int row, String shown) {
		// The listener is called directly with position row + 1, so row 0 is list position 1. The
		// popup must name the expected account before delete is pressed, and awaitHttp waits for
		// the delete request to be answered.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row + 1, row + 1);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(shown, ((TextView) popup.getContentView().findViewById(R.id.tvAccount)).getText().toString());
		popup.getContentView().findViewById(R.id.tvDelete).performClick();
		TestBackend.awaitHttp();
	}

	@Test
	public void listsTheAccountsAndDeletesThem() {
		Store.User u = withAccounts("13705050901");
		AddAccThirdActivity screen = open(AddAccThirdActivity.class);
		ListView banks = screen.findViewById(R.id.lvBankCard);
		assertEquals(1, rows(banks).getCount());
		assertEquals("招商银行", row(banks, 0, R.id.tvBankName));
		// The bank row shows the account number 5678 as 尾号5678储蓄卡.
		assertEquals("尾号5678储蓄卡", row(banks, 0, R.id.tvBankCode));

		click(screen, R.id.rltTurnOutAliPay);
		// Tapping the Alipay tab colours its label with the main colour.
		assertEquals(screen.getResources().getColor(R.color.color_main), ((TextView) screen.findViewById(R.id.tv2)).getCurrentTextColor());
		ListView alipay = screen.findViewById(R.id.lvAliPay);
		assertEquals(2, rows(alipay).getCount());
		assertEquals("zhang@pay.example", row(alipay, 0, R.id.tvAliPayCode));

		// Deleting the first Alipay account moves the second one up to row 0.
		delete(alipay, 0, "zhang@pay.example");
		assertEquals(1, rows(alipay).getCount());
		assertEquals("13705050901", row(alipay, 0, R.id.tvAliPayCode));
		delete(alipay, 0, "13705050901");
		assertEquals(0, rows(alipay).getCount());
		delete(banks, 0, "5678");
		assertEquals(0, rows(banks).getCount());
		assertTrue(u.thirdAccounts.isEmpty());
	}

	@Test
	public void aTurnedScreenStillListsTheAccounts() {
		withAccounts("13705050903");
		ActivityController<AddAccThirdActivity> screen = Robolectric.buildActivity(AddAccThirdActivity.class).setup();
		TestBackend.awaitHttp();
		// recreate rebuilds the activity as a rotation would, and the wait after it lets the
		// rebuilt screen load its list again.
		screen.recreate();
		TestBackend.awaitHttp();
		assertEquals("招商银行", row(screen.get().findViewById(R.id.lvBankCard), 0, R.id.tvBankName));
	}

	@Test
	public void anExpiredLoginDeletesNothingAndGoesToLogIn() {
		Store.User u = withAccounts("13705050902");
		AddAccThirdActivity screen = open(AddAccThirdActivity.class);
		// Logging the screen's token out of the store makes the next request meet an expired
		// login.
		store().logout(UserService.get(screen).getToken());
		delete(screen.findViewById(R.id.lvBankCard), 0, "5678");
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(3, u.thirdAccounts.size());
		assertEquals("com.peldevo.ui.Account.LoginActivity",
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
