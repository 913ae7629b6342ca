// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// the projects, investing in one, and recharging through the FuYou payment service.
package com.peldevo.backend;

import com.sun.net.httpserver.HttpsExchange;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.function.Predicate;

/**
 * {@code /joy/subject/*}: the project list (by category, or one category paged), one project, the home page's
 * featured project and a project's agreements; {@code /joy/user/invest/tender.json}: investing (RecordsApi shows
 * the investment); {@code /joy/user/account/charge.json?action=charge}: a recharge order, which FuYou reports paid
 * on the order's back URL ({@link #BACK}), where the balance is credited.
 */
final class ProjectApi {

	/** Where the payment service reports a paid order. */
	static final String BACK = "/joy/pay/fuyou/back.json";
	/** The merchant's code and signing key at FuYou. */
	static final String MERCHANT = "0002900F0000001", MERCHANT_KEY = "backend-replacement";
	/** Rows of a paged list; rows of the sold-out and repaid previews in the category list. */
	static final int PAGE = 10, PREVIEW = 3;

	private ProjectApi() {
	}

	static void register(Backend b) {
		b.route("/joy/subject/list.json", ProjectApi::list);
		b.route("/joy/subject/detail.json", call -> call.ok(project(call)));
		b.route("/joy/subject/index.json", ProjectApi::featured);
		b.route("/joy/subject/pact.json", ProjectApi::pacts);
		b.route("/joy/user/invest/tender.json", ProjectApi::tender);
		b.route("/joy/user/account/charge.json?action=charge", ProjectApi::charge);
		b.route(BACK, ProjectApi::paid);
	}

	static boolean soldOut(Seed.Project p) {
		return p.status == 29 || p.status == 30 || p.status == 48 || p.status == 49;
	}

	static boolean onSale(Seed.Project p) {
		return !soldOut(p) && p.status != Seed.REPAID;
	}

	/** The app's ProjectCategoryBean. */
	record Categories(List<Seed.Project> newcomer, List<Seed.Project> onSale, List<Seed.Project> sellOut,
			List<Seed.Project> repaid) {
	}

	/** The app's ResultProjectBean, whose {@code data} is ResulProjectAccEntity1. */
	record Paged(PageNo data, List<Seed.Project> list) {
	}

	record PageNo(int currentPage, int totalPages) {
	}

	/** The app's ResultSubjecyIndexEntity1: every value a String. */
	record Featured(String subjId, String name, String rate, String cycle, String money, String collMoney, String status,
			String baseMoney, String type, String repayTime) {
	}

	/** One agreement of a project: its title and its web page. */
	record Pact(String name, String link) {
	}

	/** The app's ChargeBean: what the app hands to the FuYou SDK. */
	record Order(String orderNo, String name, String cardNo, String idNo, String thirdId, String userId, String sign,
			String money, String backUrl, String type, String version, String signType, String idType) {
	}

	/** No action: the four categories (sold-out and repaid only previewed); {@code sellOut}/{@code repaid}: that one, paged. */
	static Object list(Call call) {
		List<Seed.Project> all = call.seed().projects;
		if (call.action() == null) {
			return call.ok(new Categories(select(all, p -> onSale(p) && p.type == 0), select(all, p -> onSale(p) && p.type != 0),
					select(all, ProjectApi::soldOut).stream().limit(PREVIEW).toList(),
					select(all, p -> p.status == Seed.REPAID).stream().limit(PREVIEW).toList()));
		}
		List<Seed.Project> rows;
		if ("sellOut".equals(call.action()))
			rows = select(all, ProjectApi::soldOut);
		else if ("repaid".equals(call.action()))
			rows = select(all, p -> p.status == Seed.REPAID);
		else
			throw new Call.Fail("404", "不支持的操作");
		int page = Math.max(1, whole(call.param("page"), 1));
		int from = Math.min(rows.size(), (page - 1) * PAGE);
		return call.ok(new Paged(new PageNo(page, (rows.size() + PAGE - 1) / PAGE), rows.subList(from, Math.min(rows.size(), from + PAGE))));
	}

	private static List<Seed.Project> select(List<Seed.Project> all, Predicate<Seed.Project> which) {
		return all.stream().filter(which).toList();
	}

	private static int whole(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** The project {@code subjId}. */
	static Seed.Project project(Call call) {
		Seed.Project p = null;
		try {
			p = call.seed().project(Long.parseLong(call.param("subjId")));
		} catch (NumberFormatException e) {
			// no such project
		}
		if (p == null)
			throw new Call.Fail("404", "项目不存在");
		return p;
	}

	/** The first project on sale that the caller may buy: no newcomer project for one who has bought one. */
	static Object featured(Call call) {
		Store.User u = call.store().byToken(call.param("token"));
		for (Seed.Project p : call.seed().projects) {
			if (onSale(p) && !(p.type == 0 && u != null && u.isBuyNew))
				return call.ok(new Featured(String.valueOf(p.subjId), p.name, String.valueOf(p.rate), String.valueOf(p.cycle),
						String.valueOf(p.money), String.valueOf(p.collMoney), String.valueOf(p.status), String.valueOf(p.baseMoney),
						String.valueOf(p.type), p.repayTime));
		}
		throw new Call.Fail("404", "暂无在售项目");
	}

	/** The project's loan agreement. */
	static Object pacts(Call call) {
		Seed.Project p = project(call);
		return call.ok(List.of(new Pact("《" + p.name + "》借款协议", "http://wap.lending.example/subject/pact/" + p.subjId + ".html")));
	}

	/**
	 * Invests {@code money} (cash) plus the face value of {@code coupon} ("0": none) in project {@code subjId}, paid with
	 * the trade password {@code bizPwd}; answers the investment's id.
	 */
	static Object tender(Call call) {
		Store.User u = call.user();
		if (u.bizPwd == null)
			throw new Call.Fail("1", "请先设置交易密码");
		if (!u.bizPwd.equals(call.param("bizPwd")))
			throw new Call.Fail("1", "交易密码错误");
		Seed.Project p = project(call);
		if (!onSale(p))
			throw new Call.Fail("1", "该项目已停止购买");
		if (p.type == 0 && u.isBuyNew)
			throw new Call.Fail("1", "您已经购买新手标");
		Store.Coupon coupon = null;
		String couponId = call.param("coupon");
		if (couponId != null && !couponId.isEmpty() && !"0".equals(couponId)) {
			coupon = u.coupons.stream().filter(c -> c.id.equals(couponId) && c.usable()).findFirst()
					.orElseThrow(() -> new Call.Fail("1", "红包不可用"));
		}
		BigDecimal cash = amount(call.param("money"));
		BigDecimal couponValue = coupon == null ? BigDecimal.ZERO : new BigDecimal(coupon.value);
		BigDecimal principal = cash == null ? null : cash.add(couponValue);
		if (cash == null || cash.signum() <= 0 || principal.stripTrailingZeros().scale() > 0)
			throw new Call.Fail("1", "投资金额不正确");
		if (principal.compareTo(BigDecimal.valueOf(p.baseMoney)) < 0)
			throw new Call.Fail("1", "投资金额必须大于起投资金额");
		if (p.maxMoney > 0 && principal.compareTo(BigDecimal.valueOf(p.maxMoney)) > 0)
			throw new Call.Fail("1", "投资金额必须小于最大投资金额");
		if (principal.compareTo(BigDecimal.valueOf(p.money - p.collMoney)) > 0)
			throw new Call.Fail("1", "投资金额必须小于剩余金额");
		if (coupon != null && (principal.compareTo(new BigDecimal(coupon.limitMoney)) < 0 || p.cycle < Integer.parseInt(coupon.limitCycle)))
			throw new Call.Fail("1", "投资金额或期限不满足红包的使用条件");
		if (u.balance.compareTo(cash) < 0)
			throw new Call.Fail("1", "余额不足");

		Store.Investment i = new Store.Investment();
		i.investId = call.store().nextId();
		i.subjId = p.subjId;
		i.money = principal;
		i.couponValue = couponValue;
		i.interest = principal.multiply(BigDecimal.valueOf(p.rate)).multiply(BigDecimal.valueOf(p.cycle))
				.divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
		i.investTime = LocalDateTime.now().format(Store.TIME);
		i.repayTime = p.repayTime;
		u.investments.add(i);
		u.balance = u.balance.subtract(cash);
		u.investedMoney = u.investedMoney.add(principal);
		u.inInvestMoney = u.inInvestMoney.add(principal);
		u.intBearing = u.intBearing.add(i.interest);
		if (coupon != null)
			coupon.status = "1";
		if (p.type == 0)
			u.isBuyNew = true;
		p.collMoney += principal.longValue();
		p.tenderTimes++;
		if (p.collMoney >= p.money)
			p.status = Seed.SOLD_OUT;
		return call.ok(i.investId, "投资成功");
	}

	/** A number, or null. */
	static BigDecimal amount(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** {@code action=charge}: a recharge order of {@code money} yuan, to be paid by the bound card through FuYou. */
	static Object charge(Call call) {
		Store.User u = call.user();
		if (u.bankCard == null)
			throw new Call.Fail("1", "请先绑定银行卡");
		BigDecimal money = amount(call.param("money"));
		if (money == null || money.compareTo(BigDecimal.valueOf(2)) < 0 || money.scale() > 2)
			throw new Call.Fail("1", "充值金额不正确");
		Store.Charge c = new Store.Charge();
		c.orderNo = "CZ" + call.store().nextId();
		c.money = money;
		c.time = LocalDateTime.now().format(Store.TIME);
		u.charges.add(c);
		call.store().chargeOrders.put(c.orderNo, u);
		String amt = fen(money);
		String backUrl = (call.exchange() instanceof HttpsExchange ? "https://" : "http://")
				+ call.exchange().getRequestHeaders().getFirst("Host") + BACK;
		return call.ok(new Order(c.orderNo, u.bankCard.name, u.bankCard.cardNo, u.bankCard.idNo, MERCHANT, String.valueOf(u.id),
				sign(c.orderNo, amt), amt, backUrl, call.param("type"), call.param("version"), "MD5", "0"));
	}

	/** The amount in fen, as FuYou takes it. */
	static String fen(BigDecimal yuan) {
		return yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
	}

	/** The order's signature: MD5 of merchant, order, amount and the merchant's key. */
	static String sign(String orderNo, String amt) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			return HexFormat.of().formatHex(md5.digest((MERCHANT + "|" + orderNo + "|" + amt + "|" + MERCHANT_KEY).getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** FuYou's report on an order: a known, unpaid order that it reports paid (0000) is credited to the balance, once. */
	static Object paid(Call call) {
		String orderNo = call.param("MCHNTORDERID");
		Store.User u = orderNo == null ? null : call.store().chargeOrders.get(orderNo);
		if (u == null)
			throw new Call.Fail("404", "订单不存在");
		Store.Charge c = u.charges.stream().filter(o -> o.orderNo.equals(orderNo)).findFirst().orElseThrow();
		String amt = fen(c.money);
		if (!MERCHANT.equals(call.param("MCHNTCD")) || !amt.equals(call.param("AMT")) || !sign(orderNo, amt).equals(call.param("SIGN")))
			throw new Call.Fail("1", "签名错误");
		if (!"0000".equals(call.param("RESPONSECODE")))
			throw new Call.Fail("1", "支付未成功");
		if (!"0".equals(c.status))
			throw new Call.Fail("1", "订单已处理");
		c.status = "1";
		u.balance = u.balance.add(c.money);
		u.charge = u.charge.add(c.money);
		return call.ok(null, "SUCCESS");
	}
}
