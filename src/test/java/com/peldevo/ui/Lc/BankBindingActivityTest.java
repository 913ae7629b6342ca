/*
 * Fills the binding form, picks a bank through BankListActivity, and submits. Robolectric returns
 * no activity result on its own, so chooseBank feeds the list's result back to the binding screen
 * itself. Success sets the store user's real-name fields and bank card. The check test makes one
 * field invalid at a time, for the bank, card number, name, ID number and mobile, and then shows
 * that a second card is refused while the first stays bound.
 */
package com.peldevo.ui.Lc;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.next;
import static com.peldevo.Screens.open;
import static com.peldevo.Screens.text;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.peldevo.AppTestRunner;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Binding a bank card, which is the real-name check; the bank is chosen from the bank list. */
@RunWith(AppTestRunner.class)
public class BankBindingActivityTest {

	/** Opens the bank list from the binding screen, taps the bank in the given row and hands the choice back. */
	private static void chooseBank(BankBindingActivity binding, int row) {
		click(binding, R.id.tv_bank_selector);
		// Peeking leaves the started request in Robolectric's queue while keeping its intent for
		// the result below.
		Intent request = shadowOf(binding).peekNextStartedActivityForResult().intent;
		BankListActivity banks = next(binding, BankListActivity.class);
		ListView list = banks.findViewById(R.id.customListView);
		// The row is passed as both the position and the id; row 6 shows on the binding screen as
		// 招商银行.
		list.performItemClick(list, row, row);
		assertTrue(banks.isFinishing());
		// Feeds the list's result code and intent back as the answer to the original request, as
		// the system would after the list finishes.
		shadowOf(binding).receiveResult(request, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
	}

	private static BankBindingActivity fill(String card, String name, String idNo, String mobile) {
		// The bank is left unchosen here; chooseBank sets it.
		BankBindingActivity binding = open(BankBindingActivity.class);
		type(binding, R.id.et_input_card, card);
		type(binding, R.id.et_real_name, name);
		type(binding, R.id.et_IdNo, idNo);
		type(binding, R.id.et_iphone_number, mobile);
		return binding;
	}

	@Test
	public void bindsTheCardAndMakesTheUserRealNameVerified() {
		Store.User u = loggedIn("13705050201", "abc123");
		BankBindingActivity binding = fill("6222020200112233445", "张三", "110101199001011234", "13705050201");
		chooseBank(binding, 6);
		assertEquals("招商银行", text(binding, R.id.tv_bank_number));
		assertEquals("单笔支付限额5万，单日支付限额5万", text(binding, R.id.tv_limit_content));

		click(binding, R.id.btn_submit);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// 1123 is the same result code that LoginActivity sets on success.
		assertEquals(1123, shadowOf(binding).getResultCode());
		assertTrue(binding.isFinishing());
		assertEquals("1", u.realStatus);
		assertEquals("张三", u.realName);
		assertEquals("110101199001011234", u.certificateNo);
		assertEquals("招商银行", u.bankCard.bank);
		// The card type stores the bank-list row that was tapped, 6 here.
		assertEquals(6, u.bankCard.type);
		assertEquals("6222020200112233445", u.bankCard.cardNo);
	}

	@Test
	public void checksEachFieldAndRefusesASecondCard() {
		Store.User u = loggedIn("13705050202", "abc123");
		BankBindingActivity binding = fill("6222020200112233445", "张三", "110101199001011234", "13705050202");
		click(binding, R.id.btn_submit);
		// With every field valid but no bank chosen, the bank check is the one that fails.
		assertEquals("请选择绑定的银行", ShadowToast.getTextOfLatestToast());
		chooseBank(binding, 1);
		// Eight digits are too short for a card number.
		type(binding, R.id.et_input_card, "62220202");
		click(binding, R.id.btn_submit);
		assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
		type(binding, R.id.et_input_card, "6222020200112233445");
		// A one-character name is rejected.
		type(binding, R.id.et_real_name, "张");
		click(binding, R.id.btn_submit);
		assertEquals("姓名不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		type(binding, R.id.et_real_name, "张三");
		// Sixteen characters instead of eighteen.
		type(binding, R.id.et_IdNo, "1101011990010112");
		click(binding, R.id.btn_submit);
		assertEquals("身份证不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		type(binding, R.id.et_IdNo, "110101199001011234");
		// Seven digits.
		type(binding, R.id.et_iphone_number, "1370505");
		click(binding, R.id.btn_submit);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		// None of the rejected submits changed the store user.
		assertNull(u.bankCard);
		assertEquals("0", u.realStatus);

		type(binding, R.id.et_iphone_number, "13705050202");
		click(binding, R.id.btn_submit);
		// Row 1 binds 工商银行.
		assertEquals("工商银行", u.bankCard.bank);
		BankBindingActivity again = fill("6222020200199998888", "张三", "110101199001011234", "13705050202");
		chooseBank(again, 2);
		click(again, R.id.btn_submit);
		assertEquals("已绑定银行卡", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		// The refused second card leaves the first card number in place.
		assertEquals("6222020200112233445", u.bankCard.cardNo);
	}
}
