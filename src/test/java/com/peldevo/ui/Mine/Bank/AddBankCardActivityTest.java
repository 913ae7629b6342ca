/*
 * Walks through the add bank card screens, each opened from the previous one by its button. Then
 * checks the input rules of the card and phone steps: an empty card number, an empty phone and a
 * phone starting with 2 are all refused, and no next screen starts.
 */
package com.peldevo.ui.Mine.Bank;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.next;
import static com.peldevo.Screens.open;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.peldevo.AppTestRunner;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The four steps of adding a bank card: start, card number, phone, done. */
@RunWith(AppTestRunner.class)
public class AddBankCardActivityTest {

	@Test
	public void goesThroughTheFourSteps() {
		AddBankCardActivity1 start = open(AddBankCardActivity1.class);
		click(start, R.id.rytAdd);
		AddBankCardActivity2 card = next(start, AddBankCardActivity2.class);
		type(card, R.id.etConnectBankCode, "6222020200112233445");
		click(card, R.id.rytBtIn);
		AddBankCardActivity3 phone = next(card, AddBankCardActivity3.class);
		type(phone, R.id.etConnectTel, "13705050401");
		click(phone, R.id.rytBtIn);
		AddBankCardActivity4 done = next(phone, AddBankCardActivity4.class);
		// The last step's button finishes that screen.
		click(done, R.id.rytBtIn);
		assertTrue(done.isFinishing());
	}

	@Test
	public void asksForTheNumberAndAValidPhone() {
		AddBankCardActivity2 card = open(AddBankCardActivity2.class);
		click(card, R.id.rytBtIn);
		assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
		AddBankCardActivity3 phone = open(AddBankCardActivity3.class);
		click(phone, R.id.rytBtIn);
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		// This 11-digit number starts with 2, so it is refused with the prompt asking for a phone
		// number rather than the empty-field message.
		type(phone, R.id.etConnectTel, "23955550401");
		click(phone, R.id.rytBtIn);
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		// Neither refused screen started another activity.
		assertNull(shadowOf(card).getNextStartedActivity());
		assertNull(shadowOf(phone).getNextStartedActivity());
	}
}
