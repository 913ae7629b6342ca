package com.peldevo.ui.Lc;

import android.content.Intent;

import com.peldevo.TestBackend;
import com.peldevo.backend.Seed;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;

import java.math.BigDecimal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the Lc tests do as a user, beside the common steps; users and projects of the backend replacement. */
final class Screens extends com.peldevo.Screens {

	static Seed.Project project(long subjId) {
		return TestBackend.start().seed.project(subjId);
	}

	/** A registered user, logged in as LoginActivity leaves one, with a trade password, real name and balance. */
	static Store.User investor(String mobile, String balance) {
		Store.User u = loggedIn(mobile, "abc123");
		u.bizPwd = "123456";
		u.realStatus = "1";
		u.balance = new BigDecimal(balance);
		return u;
	}

	static Store.Coupon coupon(Store.User u, String value, String limitCycle, String limitMoney) {
		Store.Coupon c = new Store.Coupon();
		c.id = String.valueOf(store().nextId());
		c.value = value;
		c.limitCycle = limitCycle;
		c.limitMoney = limitMoney;
		c.validTime = "2020-01-01";
		c.invalidTime = "2099-12-31";
		u.coupons.add(c);
		return c;
	}

	/** The project's detail screen, loaded. */
	static ProjectDetailsActivity detail(long subjId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class).putExtra("_ID", subjId);
		ProjectDetailsActivity detail = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get();
		TestBackend.awaitHttp();
		return detail;
	}

	/** From the project's detail screen, "buy" to the invest screen, loaded. */
	static InvestActivity invest(long subjId) {
		ProjectDetailsActivity detail = detail(subjId);
		click(detail, R.id.tv_detail_buy);
		return next(detail, InvestActivity.class);
	}
}
