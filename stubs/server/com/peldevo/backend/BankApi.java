// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// banks, binding the bank card (the real-name check), withdrawing, and the withdrawal accounts.
package com.peldevo.backend;

import static com.peldevo.backend.ProfileApi.required;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

/**
 * The banks of the seed; one bank card per user, bound with the holder's real name (which makes the user
 * real-name verified and adds the card to the withdrawal accounts); a withdrawal freezes money of the balance;
 * the withdrawal accounts, each deleted only by its owner.
 */
final class BankApi {

	private BankApi() {
	}

	static void register(Backend b) {
		b.route("/joy/common/bank/list.json", BankApi::banks);
		b.route("/joy/user/account/bank.json?action=bind", BankApi::bind);
		b.route("/joy/user/account/bank.json?action=info", BankApi::info);
		b.route("/joy/user/account/cash.json?action=apply", BankApi::withdraw);
		b.route("/account/myThirdAccList.htm", BankApi::thirdAccounts);
		b.route("/account/delThirdAcc.htm", BankApi::deleteThirdAccount);
	}

	static Object banks(Call call) {
		return call.ok(call.seed().banks);
	}

	static Object bind(Call call) {
		Store.User u = call.user();
		if (u.bankCard != null)
			return call.fail("1201", "已绑定银行卡");
		Store.BankCard card = new Store.BankCard();
		card.name = required(call, "name");
		card.idNo = required(call, "idNo");
		card.bank = required(call, "bank");
		card.cardNo = required(call, "cardNo");
		card.mobile = required(call, "mobile");
		Seed.Bank bank = call.seed().banks.stream().filter(k -> k.name.equals(card.bank)).findFirst().orElse(null);
		if (bank == null)
			return call.fail("1202", "不支持该银行");
		if (!card.cardNo.matches("\\d{15,19}"))
			return call.fail("1203", "银行卡号不正确");
		if (card.name.length() < 2 || !card.idNo.matches("\\d{17}[\\dXx]"))
			return call.fail("1204", "姓名或身份证号不正确");
		if (!card.mobile.matches("1\\d{10}"))
			return call.fail("1205", "手机号不正确");
		card.type = bank.id;
		u.bankCard = card;
		u.realName = card.name;
		u.certificateNo = card.idNo;
		u.realStatus = "1";
		Store.ThirdAccount account = new Store.ThirdAccount();
		account.thirdAccId = String.valueOf(call.store().nextId());
		account.type = "bank";
		account.accNo = last4(card.cardNo);
		account.accRealName = card.bank;
		u.thirdAccounts.add(account);
		return call.ok(null, "绑定成功");
	}

	/** The app's MyBankInfo: the card's last four digits and the bank's id for its logo. */
	record BankInfo(String bank, String cardNo, int type) {
	}

	static Object info(Call call) {
		Store.BankCard card = call.user().bankCard;
		if (card == null)
			return call.fail("1206", "请先绑定银行卡");
		return call.ok(new BankInfo(card.bank, last4(card.cardNo), card.type));
	}

	/** Checks the card, the trade password and the balance; the money moves from the balance to the frozen cash. */
	static Object withdraw(Call call) {
		Store.User u = call.user();
		if (u.bankCard == null)
			return call.fail("1206", "请先绑定银行卡");
		if (u.bizPwd == null)
			return call.fail("1207", "请先设置交易密码");
		if (!u.bizPwd.equals(call.param("bizPwd")))
			return call.fail("1208", "交易密码错误");
		BigDecimal money;
		try {
			money = new BigDecimal(required(call, "money"));
		} catch (NumberFormatException e) {
			return call.fail("1209", "提现金额不正确");
		}
		if (money.signum() <= 0 || money.scale() > 2)
			return call.fail("1209", "提现金额不正确");
		if (money.compareTo(u.balance) > 0)
			return call.fail("1210", "可用余额不足");
		u.balance = u.balance.subtract(money);
		u.freezeCash = u.freezeCash.add(money);
		Store.Withdrawal w = new Store.Withdrawal();
		w.id = call.store().nextId();
		w.money = money;
		w.time = LocalDateTime.now().format(ProfileApi.TIME);
		u.withdrawals.add(w);
		return call.ok(null, "提现成功");
	}

	/** The app's ThirdBankCard, ThirdAliPay and ResultThirdAccEntity1. */
	record Bank(String thirdAccId, String accNo, String accRealName, String icon) {
	}

	record AliPay(String thirdAccId, String accNo, String accRealName) {
	}

	record Accounts(List<Bank> bank, List<AliPay> alipay) {
	}

	static Object thirdAccounts(Call call) {
		List<Store.ThirdAccount> all = call.user().thirdAccounts;
		return call.ok(new Accounts(
				all.stream().filter(a -> "bank".equals(a.type)).map(a -> new Bank(a.thirdAccId, a.accNo, a.accRealName, a.icon)).toList(),
				all.stream().filter(a -> "alipay".equals(a.type)).map(a -> new AliPay(a.thirdAccId, a.accNo, a.accRealName)).toList()));
	}

	static Object deleteThirdAccount(Call call) {
		String id = required(call, "id");
		if (!call.user().thirdAccounts.removeIf(a -> id.equals(a.thirdAccId)))
			return call.fail("1211", "账户不存在");
		return call.ok(null, "删除成功");
	}

	private static String last4(String cardNo) {
		return cardNo.substring(cardNo.length() - 4);
	}
}
