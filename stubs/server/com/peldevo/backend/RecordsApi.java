// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// the records behind the account: coupons, withdrawals, charges and investments, paged.
package com.peldevo.backend;

import static com.peldevo.backend.Call.money;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the user did, as lists of one page each: {@code page} (from 1) and {@code limit} (10 unless sent) choose the
 * page; {@code data} is {@code {"list":[…],"page":{"totalPages":n,"currentPage":p}}}. Newest first, except coupons,
 * which keep the order they were granted in. These paths are registered without their {@code action}, which each
 * handler checks itself.
 */
final class RecordsApi {

	private RecordsApi() {
	}

	static void register(Backend b) {
		b.route("/joy/user/account/coupon.json", call -> page(call, "list", coupons(call)));
		b.route("/joy/user/account/cash.json", call -> page(call, "list", withdrawals(call)));
		b.route("/joy/user/account/charge.json", call -> page(call, "list", charges(call)));
		b.route("/joy/user/invest/list.json", call -> page(call, "hold", holdings(call)));
		b.route("/joy/subject/invest.json", call -> page(call, null, projectInvestments(call)));
		b.route("/joy/user/invest/detail.json", RecordsApi::detail);
	}

	record Page(int totalPages, int currentPage) {
	}

	record PageOf(List<?> list, Page page) {
	}

	/** The app's coupon row (ResultRedEnvelopeToCheckEntity1). */
	record CouponRow(String id, String value, String limitCycle, String limitMoney, String validTime, String invalidTime) {
	}

	/** The app's ResultMyWithdrawCash1: a withdrawal or a charge. */
	record MoneyRow(String money, String status, String time) {
	}

	/** The app's InvestEntity. */
	record HoldingRow(String investId, String subjName, String money, String interest, String rate, String cycle) {
	}

	/** The app's ResultMyInvestment1. */
	record ProjectInvestmentRow(String mobile, String money, String investTime) {
	}

	/** The app's ResultMyInvestDetail1 and InvestDetailBean: ids and amounts as JSON numbers, as the latter needs. */
	record Detail(long investId, int status, String investTime, BigDecimal money, BigDecimal interest, long subjId,
			String subjName, double rate, String repayTime, BigDecimal couponValue) {
	}

	/** One page of the rows, when the call's {@code action} is the expected one (none expected: any). */
	static Object page(Call call, String action, List<?> rows) {
		if (action != null && !action.equals(call.action()))
			throw new Call.Fail("404", "不支持的操作");
		int size = number(call.param("limit"), 10);
		int page = number(call.param("page"), 1);
		int from = Math.min(rows.size(), (page - 1) * size);
		int to = Math.min(rows.size(), from + size);
		return call.ok(new PageOf(rows.subList(from, to), new Page((rows.size() + size - 1) / size, page)));
	}

	private static int number(String text, int otherwise) {
		try {
			int n = Integer.parseInt(text);
			return n > 0 ? n : otherwise;
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** {@code status} "0" usable, "1" used, "2" unused but expired. */
	static List<CouponRow> coupons(Call call) {
		Store.User u = call.user();
		String status = call.param("status");
		List<CouponRow> rows = new ArrayList<>();
		for (Store.Coupon c : u.coupons) {
			String now = c.usable() ? "0" : "1".equals(c.status) ? "1" : "2";
			if (now.equals(status))
				rows.add(new CouponRow(c.id, c.value, c.limitCycle, c.limitMoney, c.validTime, c.invalidTime));
		}
		return rows;
	}

	static List<MoneyRow> withdrawals(Call call) {
		List<MoneyRow> rows = new ArrayList<>();
		for (Store.Withdrawal w : call.user().withdrawals)
			rows.add(new MoneyRow(money(w.money), w.status, w.time));
		Collections.reverse(rows);
		return rows;
	}

	static List<MoneyRow> charges(Call call) {
		List<MoneyRow> rows = new ArrayList<>();
		for (Store.Charge c : call.user().charges)
			rows.add(new MoneyRow(money(c.money), c.status, c.time));
		Collections.reverse(rows);
		return rows;
	}

	/** Investments not yet repaid; {@code cycle} is the days left until the project's repayment, 0 once it is due. */
	static List<HoldingRow> holdings(Call call) {
		List<HoldingRow> rows = new ArrayList<>();
		for (Store.Investment i : call.user().investments) {
			if (i.status != Store.Investment.HOLDING)
				continue;
			Seed.Project p = call.seed().project(i.subjId);
			long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(i.repayTime)));
			rows.add(new HoldingRow(String.valueOf(i.investId), p.name, money(i.money), money(i.interest), String.valueOf(p.rate),
					String.valueOf(days)));
		}
		Collections.reverse(rows);
		return rows;
	}

	/** Every user's investments in the project {@code subjId}; the investor's mobile with its middle four digits hidden. */
	static List<ProjectInvestmentRow> projectInvestments(Call call) {
		long subjId = Long.parseLong(call.param("subjId"));
		List<ProjectInvestmentRow> rows = new ArrayList<>();
		for (Store.User u : call.store().users())
			for (Store.Investment i : u.investments)
				if (i.subjId == subjId)
					rows.add(new ProjectInvestmentRow(mask(u.mobile), money(i.money), i.investTime));
		rows.sort((a, b) -> b.investTime().compareTo(a.investTime()));
		return rows;
	}

	static String mask(String mobile) {
		return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
	}

	/** One of the user's investments, by {@code investId}. */
	static Object detail(Call call) {
		Store.User u = call.user();
		for (Store.Investment i : u.investments) {
			if (String.valueOf(i.investId).equals(call.param("investId"))) {
				Seed.Project p = call.seed().project(i.subjId);
				return call.ok(new Detail(i.investId, i.status, i.investTime, i.money, i.interest, i.subjId, p.name, p.rate,
						i.repayTime, i.couponValue));
			}
		}
		throw new Call.Fail("404", "投资记录不存在");
	}
}
