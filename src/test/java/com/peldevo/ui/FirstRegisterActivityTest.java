/*
 * Checks that the button on FirstRegisterActivity starts RegisterActivity and finishes the prompt,
 * so the prompt leaves the back stack.
 */
package com.peldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.peldevo.AppTestRunner;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Account.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class FirstRegisterActivityTest {

	@Test
	public void itsButtonOpensRegistering() {
		FirstRegisterActivity prompt = Robolectric.buildActivity(FirstRegisterActivity.class).setup().get();
		prompt.findViewById(R.id.btnGet).performClick();

		// Reads the intent Robolectric recorded; no second activity is actually run.
		assertEquals(RegisterActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
		assertTrue(prompt.isFinishing());
	}
}
