// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// everything it holds about users, in memory.
package com.peldevo.backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Users by mobile and by token, and SMS codes by mobile. Thread-safe: every method holds this object's lock,
 * and so does every handler while it runs (see {@link Backend}), so a handler may change a {@link User} directly.
 */
public class Store {

	private final SecureRandom random = new SecureRandom();
	private final Map<String, User> byMobile = new HashMap<>();
	private final Map<String, User> byToken = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private long lastId = 1000;

	/** A new id, unique across everything this store holds (users, investments, coupons, orders…). */
	public synchronized long nextId() {
		return ++lastId;
	}

	/** Makes a six-digit SMS code for the mobile and prints it: that is how a user learns it. */
	public synchronized String newCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1_000_000));
		codes.put(mobile, code);
		System.out.println("SMS code for " + mobile + ": " + code);
		return code;
	}

	/** Whether the code is the one last sent to the mobile; a right code is used up. */
	public synchronized boolean useCode(String mobile, String code) {
		if (code == null || !code.equals(codes.get(mobile)))
			return false;
		codes.remove(mobile);
		return true;
	}

	/** The code last sent to the mobile and not yet used, or null (what the user reads in the SMS). */
	public synchronized String sentCode(String mobile) {
		return codes.get(mobile);
	}

	public synchronized User user(String mobile) {
		return byMobile.get(mobile);
	}

	/** The user the token was issued to, or null (also for a null or empty token, or after logout). */
	public synchronized User byToken(String token) {
		return token == null ? null : byToken.get(token);
	}

	public synchronized User register(String mobile, String password, String inviterCode) {
		if (byMobile.containsKey(mobile))
			throw new IllegalArgumentException(mobile + " is already registered");
		User u = new User();
		u.id = nextId();
		u.mobile = mobile;
		u.username = mobile;
		u.password = password;
		u.inviteCode = newInviteCode();
		u.inviterCode = inviterCode == null || inviterCode.isEmpty() ? null : inviterCode;
		u.regTime = LocalDateTime.now().format(TIME);
		for (String[] c : NEW_USER_COUPONS)
			u.coupons.add(coupon(c[0], c[1], c[2], LocalDate.now(), LocalDate.now().plusDays(30)));
		byMobile.put(mobile, u);
		return u;
	}

	private String newInviteCode() {
		String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		while (true) {
			StringBuilder code = new StringBuilder();
			for (int i = 0; i < 6; i++)
				code.append(letters.charAt(random.nextInt(letters.length())));
			if (byMobile.values().stream().noneMatch(u -> code.toString().equals(u.inviteCode)))
				return code.toString();
		}
	}

	/** The red envelopes a new user gets at registration, valid 30 days: face value, least project days, least investment. */
	public static final String[][] NEW_USER_COUPONS = { { "50", "30", "5000" }, { "20", "15", "1000" } };
	public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** A coupon with a new id, unused, valid from one day to another. */
	public synchronized Coupon coupon(String value, String limitCycle, String limitMoney, LocalDate from, LocalDate to) {
		Coupon c = new Coupon();
		c.id = String.valueOf(nextId());
		c.value = value;
		c.limitCycle = limitCycle;
		c.limitMoney = limitMoney;
		c.validTime = from.toString();
		c.invalidTime = to.toString();
		return c;
	}

	/** Every registered user. */
	public synchronized Collection<User> users() {
		return new ArrayList<>(byMobile.values());
	}

	/** Issues a new token for the registered mobile; earlier tokens stay valid until logged out. */
	public synchronized String login(String mobile) {
		User u = byMobile.get(mobile);
		if (u == null)
			throw new IllegalArgumentException(mobile + " is not registered");
		String token;
		do {
			token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		} while (byToken.containsKey(token));
		byToken.put(token, u);
		return token;
	}

	public synchronized void logout(String token) {
		if (token != null)
			byToken.remove(token);
	}

	/** A user: the profile, the account's money (yuan) and the records behind the account. */
	public static class User {
		public long id;
		public String mobile;
		public String username;
		public String nickname;
		public String realName;
		public String email;
		/** ID card number. */
		public String certificateNo;
		public String password;
		/** Trade password, null until set. */
		public String bizPwd;
		/** "1" once the real name is verified and a bank card bound, else "0". */
		public String realStatus = "0";
		public String status = "1";
		/** The user's own invitation code, and the code of the user who invited them (or null). */
		public String inviteCode;
		public String inviterCode;
		/** Has bought a newcomer project (type 0). */
		public boolean isBuyNew;

		public BigDecimal balance = BigDecimal.ZERO;
		/** Money of pending withdrawals. */
		public BigDecimal freezeCash = BigDecimal.ZERO;
		/** Money of investments not yet started. */
		public BigDecimal freezeInvest = BigDecimal.ZERO;
		/** Total recharged, total withdrawn. */
		public BigDecimal charge = BigDecimal.ZERO;
		public BigDecimal cash = BigDecimal.ZERO;
		/** Total ever invested, and the principal of investments not yet repaid. */
		public BigDecimal investedMoney = BigDecimal.ZERO;
		public BigDecimal inInvestMoney = BigDecimal.ZERO;
		/** Interest received, and interest still to come. */
		public BigDecimal repaidInt = BigDecimal.ZERO;
		public BigDecimal intBearing = BigDecimal.ZERO;

		public final List<Investment> investments = new ArrayList<>();
		public final List<Charge> charges = new ArrayList<>();
		public final List<Withdrawal> withdrawals = new ArrayList<>();
		public final List<Coupon> coupons = new ArrayList<>();
		public final List<ThirdAccount> thirdAccounts = new ArrayList<>();
		/** The bound bank card, null until bound. */
		public BankCard bankCard;

		/** "1" when a trade password is set, else "0". */
		public String bizSet() {
			return bizPwd == null ? "0" : "1";
		}

		/** When the user registered, "yyyy-MM-dd HH:mm:ss". */
		public String regTime;

		/** The latest real-name authentication request, null until one is made. */
		public Authentication authentication;
	}

	public static class Investment {
		/** {@link #status}: not yet repaid, repaid. */
		public static final int HOLDING = 1, REPAID = 2;

		public long investId;
		public long subjId;
		/** Principal, coupon part included. */
		public BigDecimal money;
		public BigDecimal couponValue = BigDecimal.ZERO;
		public BigDecimal interest;
		public int status = HOLDING;
		/** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd". */
		public String investTime;
		public String repayTime;
	}

	/** A coupon (red envelope); the fields are the JSON keys of the app's coupon list. */
	public static class Coupon {
		public String id;
		/** Face value, minimum project days, minimum investment. */
		public String value;
		public String limitCycle;
		public String limitMoney;
		/** "yyyy-MM-dd". */
		public String validTime;
		public String invalidTime;
		/** "0" unused, "1" used ("2", expired, is told by {@link #invalidTime}). */
		public String status = "0";

		public boolean usable() {
			return "0".equals(status) && (invalidTime == null || LocalDate.now().toString().compareTo(invalidTime) <= 0);
		}
	}

	public static class Charge {
		public String orderNo;
		public BigDecimal money;
		/** "0" ordered, "1" paid. */
		public String status = "0";
		public String time;
	}

	public static class Withdrawal {
		public long id;
		public BigDecimal money;
		/** "0" applied (money frozen), "1" paid out. */
		public String status = "0";
		public String time;
	}

	public static class BankCard {
		/** Bank name and its id in the seed's banks. */
		public String bank;
		public int type;
		public String cardNo;
		/** Holder: real name, ID number, the mobile the bank knows. */
		public String name;
		public String idNo;
		public String mobile;
	}

	/** A withdrawal account: a bank card or an Alipay account. */
	public static class ThirdAccount {
		public String thirdAccId;
		/** "bank" or "alipay". */
		public String type;
		public String accNo;
		public String accRealName;
		public String icon;
	}

	/** Recharge orders by order number: whose they are. */
	public final Map<String, User> chargeOrders = new HashMap<>();

	/** Feedback as sent, and the files uploaded to the Qiniu service by key. */
	public final List<Feedback> feedbacks = new ArrayList<>();
	public final Map<String, byte[]> uploads = new HashMap<>();

	public static class Feedback {
		public String content;
		public String telNum;
		public String time;
	}

	/** A real-name authentication request: name, ID number and the upload keys of the ID card's two sides. */
	public static class Authentication {
		public String name;
		public String idCard;
		public String idCardFront;
		public String idCardBack;
		public String time;
	}
}
