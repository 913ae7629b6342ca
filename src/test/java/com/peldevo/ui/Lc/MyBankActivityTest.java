/*
 * Checks that the bank card screen shows the logged-in user's bound card as its bank name plus the
 * last four digits, and that with no card it leaves that field empty and asks for one by toast.
 */
package com.peldevo.ui.Lc;

import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.open;
import static com.peldevo.Screens.text;
import static org.junit.Assert.assertEquals;

import com.peldevo.AppTestRunner;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MyBankActivityTest {

	@Test
	public void showsTheBoundCard() {
		Store.User u = loggedIn("13705050301", "abc123");
		u.bankCard = new Store.BankCard();
		u.bankCard.bank = "建设银行";
		u.bankCard.type = 4;
		u.bankCard.cardNo = "6217000010002345678";
		// The card number ends in 5678, so the field reads the bank name followed by (尾号5678); the
		// type value is set but does not appear in the asserted text.
		assertEquals("建设银行(尾号5678)", text(open(MyBankActivity.class), R.id.bank_number));
	}

	@Test
	public void saysWhenNoCardIsBound() {
		loggedIn("13705050302", "abc123");
		assertEquals("", text(open(MyBankActivity.class), R.id.bank_number));
		assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
	}
}
