/*
 * Saves a user through UserService and reads it back with the phone number, token and new-buyer
 * flag intact, then deletes it.
 */
package com.peldevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.peldevo.AppTestRunner;
import com.peldevo.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class UserServiceTest {

	@Test
	public void keepsReturnsAndForgetsTheCurrentUser() {
		Context context = RuntimeEnvironment.getApplication();
		User user = new User();
		user.setTelNum("13800000000");
		user.setToken("token-1");
		user.setHasBuyNew(true);
		UserService.save(context, user);

		User stored = UserService.get(context);
		assertEquals("13800000000", stored.getTelNum());
		assertEquals("token-1", stored.getToken());
		assertEquals(true, stored.isHasBuyNew());

		UserService.delete(context);
		User empty = UserService.get(context);
		// After delete, get still returns a User, with null phone number and token, so callers see
		// an empty user rather than null.
		assertNotNull(empty);
		assertNull(empty.getTelNum());
		assertNull(empty.getToken());
	}
}
