// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// the user's own data: profile fields, logging out, feedback and the real-name authentication request.
package com.peldevo.backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Changing one profile field, logging out (the token stops working), feedback, and the real-name
 * authentication request with the Qiniu keys of the ID card's two photos.
 */
final class ProfileApi {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private ProfileApi() {
	}

	static void register(Backend b) {
		b.route("/user/updateUserInfo.htm", ProfileApi::updateUserInfo);
		b.route("/joy/user/logout.json", ProfileApi::logout);
		b.route("/userSuggestion.htm", ProfileApi::feedback);
		b.route("/user/usrAuthentication.htm", ProfileApi::authenticate);
		b.route("/user/usrAuthenticationDetail.htm", ProfileApi::authenticationDetail);
	}

	/** Stores the one field sent; the others stay as they are. */
	static Object updateUserInfo(Call call) {
		Store.User u = call.user();
		if (call.param("nickname") != null)
			u.nickname = call.param("nickname");
		else if (call.param("realName") != null)
			u.realName = call.param("realName");
		else if (call.param("email") != null)
			u.email = call.param("email");
		else if (call.param("certificateNo") != null)
			u.certificateNo = call.param("certificateNo");
		else
			return call.fail("1000", "缺少要修改的资料");
		return call.ok(null, "修改成功");
	}

	/** The token stops working; an unknown token is already logged out. */
	static Object logout(Call call) {
		call.store().logout(call.param("token"));
		return call.ok(null);
	}

	static Object feedback(Call call) {
		Store.Feedback f = new Store.Feedback();
		f.content = required(call, "content");
		f.telNum = required(call, "telNum");
		f.time = LocalDateTime.now().format(TIME);
		call.store().feedbacks.add(f);
		return call.ok(null, "ok");
	}

	/** Both keys must name files uploaded to the Qiniu service; the request then waits for review. */
	static Object authenticate(Call call) {
		Store.User u = call.user();
		Store.Authentication a = new Store.Authentication();
		a.name = required(call, "name");
		a.idCard = required(call, "idCard");
		a.idCardFront = required(call, "idCardFront");
		a.idCardBack = required(call, "idCardBack");
		if (!call.store().uploads.containsKey(a.idCardFront) || !call.store().uploads.containsKey(a.idCardBack))
			return call.fail("1101", "身份证图片未上传");
		a.time = LocalDateTime.now().format(TIME);
		u.authentication = a;
		return call.ok(null, "提交成功");
	}

	/** The app's ResultAuthenticationSucceed1. */
	record Detail(String name, String idCard) {
	}

	static Object authenticationDetail(Call call) {
		Store.Authentication a = call.user().authentication;
		if (a == null)
			return call.fail("1102", "尚未提交实名认证");
		return call.ok(new Detail(a.name, a.idCard));
	}

	static String required(Call call, String name) {
		String value = call.param(name);
		if (value == null || value.isEmpty())
			throw new Call.Fail("1000", "缺少参数 " + name);
		return value;
	}
}
