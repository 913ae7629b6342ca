// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// inviting friends: the new-user promotion, the share texts, the invited friends and the user's awards.
package com.peldevo.backend;

import static com.peldevo.backend.Call.money;

import java.util.ArrayList;
import java.util.List;

/**
 * A user invites friends with their invite code; a friend who registers with it has it as {@code inviterCode}.
 * Every new user gets {@link Store#NEW_USER_COUPONS} at registration (see {@link Store#register}).
 */
final class SpreadApi {

	static final String WAP = "http://wap.spread-app.example";
	static final String REGISTER_PAGE = "/inviteTwo/appRegIndex.htm";

	private SpreadApi() {
	}

	static void register(Backend b) {
		b.route("/receivePromotion.htm", SpreadApi::promotion);
		b.route("/account/pageCoup.htm", SpreadApi::awards);
		b.route("/account/pageDjbPromotion.htm", SpreadApi::friends);
		b.route("/account/djbFlowDetails.htm", SpreadApi::friendDetail);
	}

	/** The app's ResultMySpread1. */
	record Promotion(String id, String telNum, String userCode, String isNewUser, String tips, String shareTitle,
			String shareDesc, String sharePic, String shareUrl) {
	}

	/** The app's MySpreadList (its rows suit both ResultMySpreadList1 and MyGeneralizeListResult3). */
	record Items(List<Item> items, String identified, String numRows, int limit, int offsetLimit, int totalPage, int currentPage) {
		Items(List<Item> items, String identified) {
			this(items, identified, String.valueOf(items.size()), items.size(), 0, 1, 1);
		}
	}

	record Item(String id, String userType, String desc, String amount, String time) {
	}

	/** The app's ResultBillDetailEntity1, as far as an invitation fills it. */
	record FriendDetail(String id, String desc, String occDate, String symbol, String useAmount, String leftAmount,
			String invalidTime, List<Step> processList) {
	}

	/** The app's ProcessStep; an empty icon shows the app's own picture. */
	record Step(String icon, String isComplete, String title, String desc) {
	}

	/**
	 * {@code telphone}: a mobile not yet registered is a new user ("T"), told what registering brings; a registered one
	 * ("F", also a logged-in user asking for the share texts) gets the share link with their invite code.
	 */
	static Object promotion(Call call) {
		String mobile = call.param("telphone");
		if (mobile == null || !mobile.matches("1\\d{10}"))
			throw new Call.Fail("1001", "请输入正确电话号码");
		int total = 0;
		for (String[] c : Store.NEW_USER_COUPONS)
			total += Integer.parseInt(c[0]);
		String gift = total + "元新手红包";
		Store.User u = call.store().user(mobile);
		String title = "送你" + gift + "，一起来理财";
		String desc = "注册即送" + gift + "，快来领取吧！";
		String pic = WAP + "/images/share.png";
		if (u == null)
			return call.ok(new Promotion("", mobile, "", "T", "注册即送" + gift + "，快去注册领取吧！", title, desc, pic, REGISTER_PAGE));
		return call.ok(new Promotion(String.valueOf(u.id), mobile, u.inviteCode, "F", "您已是注册用户，邀请好友注册，好友可得" + gift,
				title, desc, pic, REGISTER_PAGE + "?inviterCode=" + u.inviteCode));
	}

	/** The user's red envelopes: what the promotion brought them. */
	static Object awards(Call call) {
		Store.User u = call.user();
		List<Item> items = new ArrayList<>();
		for (Store.Coupon c : u.coupons)
			items.add(new Item(c.id, null, c.usable() ? "红包（待使用）" : "1".equals(c.status) ? "红包（已使用）" : "红包（已过期）",
					c.value, c.validTime));
		return call.ok(new Items(items, WAP + REGISTER_PAGE + "?inviterCode=" + u.inviteCode));
	}

	/** The friends who registered with the user's invite code: "1" once they have invested, their total invested. */
	static Object friends(Call call) {
		Store.User u = call.user();
		List<Item> items = new ArrayList<>();
		for (Store.User f : friendsOf(call, u))
			items.add(new Item(String.valueOf(f.id), f.investments.isEmpty() ? "0" : "1", RecordsApi.mask(f.mobile),
					money(f.investedMoney), f.regTime));
		return call.ok(new Items(items, WAP + REGISTER_PAGE + "?inviterCode=" + u.inviteCode));
	}

	/** One invited friend ({@code id}): how far they have come, from registering to their first investment. */
	static Object friendDetail(Call call) {
		Store.User u = call.user();
		for (Store.User f : friendsOf(call, u)) {
			if (!String.valueOf(f.id).equals(call.param("id")))
				continue;
			String firstInvest = f.investments.isEmpty() ? null : f.investments.get(0).investTime;
			String giftUntil = null;
			for (Store.Coupon c : f.coupons)
				if (giftUntil == null || c.invalidTime.compareTo(giftUntil) > 0)
					giftUntil = c.invalidTime;
			List<Step> steps = List.of(new Step("", "T", "注册成功", f.regTime),
					new Step("", "1".equals(f.realStatus) ? "T" : "F", "实名认证", "1".equals(f.realStatus) ? "已完成" : "未完成"),
					new Step("", firstInvest != null ? "T" : "F", "首次投资", firstInvest != null ? firstInvest : "未投资"));
			return call.ok(new FriendDetail(String.valueOf(f.id), "邀请好友" + RecordsApi.mask(f.mobile), f.regTime, "¥",
					money(f.investedMoney), money(f.inInvestMoney), giftUntil, steps));
		}
		throw new Call.Fail("1001", "记录不存在");
	}

	private static List<Store.User> friendsOf(Call call, Store.User u) {
		List<Store.User> friends = new ArrayList<>();
		for (Store.User f : call.store().users())
			if (u.inviteCode.equals(f.inviterCode))
				friends.add(f);
		friends.sort((a, b) -> b.regTime.compareTo(a.regTime));
		return friends;
	}
}
