// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// the user centre, which the start, home, Lc and Mine screens read.
package com.peldevo.backend;

import static com.peldevo.backend.Call.money;

/** {@code /joy/user/index.json}: the logged-in user's profile, account and counts. */
final class UserApi {

	private UserApi() {
	}

	static void register(Backend b) {
		b.route("/joy/user/index.json", UserApi::index);
	}

	/** The app's ResultUserDetail1; the keys are its field names, every amount and count a String. */
	record Detail(Profile user, Account account, String inInvestCount, String validCouponCount, boolean isBuyNew) {
	}

	/** The app's User, as far as this answer fills it. */
	record Profile(String mobile, String username, String status, String realStatus, String bizSet, String realName,
			String nickname, String email, String certificateNo) {
	}

	/** The app's ResultAccount. */
	record Account(String balance, String freezeInvest, String freezeCash, String charge, String cash, String investedMoney,
			String inInvestMoney, String repaidInt, String intBearing, String investCount) {
	}

	static Object index(Call call) {
		Store.User u = call.user();
		Profile user = new Profile(u.mobile, u.username, u.status, u.realStatus, u.bizSet(), u.realName, u.nickname, u.email,
				u.certificateNo);
		Account account = new Account(money(u.balance), money(u.freezeInvest), money(u.freezeCash), money(u.charge), money(u.cash),
				money(u.investedMoney), money(u.inInvestMoney), money(u.repaidInt), money(u.intBearing),
				String.valueOf(u.investments.size()));
		long holding = u.investments.stream().filter(i -> i.status == Store.Investment.HOLDING).count();
		long coupons = u.coupons.stream().filter(Store.Coupon::usable).count();
		return call.ok(new Detail(user, account, String.valueOf(holding), String.valueOf(coupons), u.isBuyNew));
	}
}
