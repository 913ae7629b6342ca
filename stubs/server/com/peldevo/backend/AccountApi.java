// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// the account: register, log in, the login password and the trade password.
package com.peldevo.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

/**
 * Registering and logging in, and setting, changing and resetting the two passwords. SMS codes are per mobile
 * ({@link Store#newCode}); a reset or a registration uses its code up. A {@code ?action=code} call sends one.
 */
final class AccountApi {

	private AccountApi() {
	}

	static void register(Backend b) {
		b.route("/joy/register.json", AccountApi::signUp);
		b.route("/joy/login.json", AccountApi::login);
		b.route("/joy/forgetPwd.json", AccountApi::forgetPwd);
		b.route("/joy/user/updatePwd.json", AccountApi::updatePwd);
		b.route("/joy/user/setBizPwd.json", AccountApi::setBizPwd);
		b.route("/joy/user/updateBizPwd.json", AccountApi::updateBizPwd);
		b.route("/joy/user/forgetBizPwd.json", AccountApi::forgetBizPwd);
	}

	/** The code request fails with code "9999", the one failure the app reads there; data = the new account. */
	static Object signUp(Call call) {
		Store store = call.store();
		String mobile = required(call, "mobile");
		if (store.user(mobile) != null)
			return call.fail("code".equals(call.action()) ? "9999" : "1002", "该手机号已注册");
		if ("code".equals(call.action())) {
			store.newCode(mobile);
			return call.ok(null, "验证码已发送");
		}
		checkCode(call, mobile);
		store.register(mobile, required(call, "password"), null);
		return call.ok(mobile, "注册成功");
	}

	/** {@code joy} must be the app's derivation of the mobile (Utils.getJoy: the MD5 hex); data = a new token. */
	static Object login(Call call) {
		String mobile = required(call, "mobile");
		if (!md5(mobile).equals(call.param("joy")))
			return call.fail("1004", "请求无效");
		Store.User u = call.store().user(mobile);
		if (u == null || !u.password.equals(call.param("password")))
			return call.fail("1001", "手机号或密码错误");
		return call.ok(call.store().login(mobile), "登录成功");
	}

	static Object forgetPwd(Call call) {
		String mobile = required(call, "mobile");
		Store.User u = call.store().user(mobile);
		if (u == null)
			return call.fail("1005", "该手机号未注册");
		if ("code".equals(call.action())) {
			call.store().newCode(mobile);
			return call.ok(null, "验证码已发送");
		}
		checkCode(call, mobile);
		u.password = required(call, "pwd");
		return call.ok(null, "新密码设置成功");
	}

	static Object updatePwd(Call call) {
		Store.User u = call.user();
		if (!Objects.equals(u.password, call.param("old")))
			return call.fail("1006", "原密码错误");
		u.password = required(call, "pwd");
		return call.ok(null, "密码修改成功");
	}

	static Object setBizPwd(Call call) {
		Store.User u = call.user();
		if (u.bizPwd != null)
			return call.fail("1007", "交易密码已设置");
		u.bizPwd = required(call, "pwd");
		return call.ok(null, "交易密码设置成功");
	}

	static Object updateBizPwd(Call call) {
		Store.User u = call.user();
		if (u.bizPwd == null || !u.bizPwd.equals(call.param("old")))
			return call.fail("1006", "原交易密码错误");
		u.bizPwd = required(call, "pwd");
		return call.ok(null, "交易密码修改成功");
	}

	/** Only for the mobile of the token's user. */
	static Object forgetBizPwd(Call call) {
		Store.User u = call.user();
		String mobile = required(call, "mobile");
		if (!mobile.equals(u.mobile))
			return call.fail("1008", "手机号与当前账号不符");
		if ("code".equals(call.action())) {
			call.store().newCode(mobile);
			return call.ok(null, "验证码已发送");
		}
		checkCode(call, mobile);
		u.bizPwd = required(call, "pwd");
		return call.ok(null, "交易密码设置成功");
	}

	private static void checkCode(Call call, String mobile) {
		if (!call.store().useCode(mobile, call.param("code")))
			throw new Call.Fail("1003", "验证码错误");
	}

	private static String required(Call call, String name) {
		String value = call.param(name);
		if (value == null || value.isEmpty())
			throw new Call.Fail("1000", "缺少参数 " + name);
		return value;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
