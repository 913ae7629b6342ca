/*
 * Submits feedback through the text field, phone field and button, then checks the stored record
 * on success and the validation toasts on bad input. send opens a fresh screen each time, so every
 * case starts from empty fields. Rejected input shows a toast and keeps the screen open.
 */
package com.peldevo.ui.Mine;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.open;
import static com.peldevo.Screens.store;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldevo.AppTestRunner;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MyFeedBackActivityTest {

	private static MyFeedBackActivity send(String content, String phone) {
		MyFeedBackActivity screen = open(MyFeedBackActivity.class);
		type(screen, R.id.etFeedBack, content);
		type(screen, R.id.etPhone, phone);
		click(screen, R.id.btnComment);
		return screen;
	}

	@Test
	public void storesTheFeedbackWithThePhone() {
		MyFeedBackActivity screen = send("希望增加更多产品", "13705050101");
		assertEquals("意见反馈成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		// New feedback is appended, so the last element of the store's list is the one just sent.
		Store.Feedback last = store().feedbacks.get(store().feedbacks.size() - 1);
		assertEquals("希望增加更多产品", last.content);
		assertEquals("13705050101", last.telNum);
	}

	@Test
	public void asksForContentAndAValidPhone() {
		// The count is taken first, so the final check proves that none of the three rejected
		// submissions reached the store.
		int before = store().feedbacks.size();
		send("", "13705050102");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		send("很好", "");
		assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
		// A seven-digit number is not empty but still fails the format check, and the screen stays
		// open.
		MyFeedBackActivity screen = send("很好", "1370505");
		assertEquals("请输入正确电话号码", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals(before, store().feedbacks.size());
	}
}
