/*
 * Drives the project detail screen against the test backend. The first test walks one buyer
 * through each gate of the buy button in turn: not logged in, no trade password, no real name, a
 * newcomer project already bought, and finally a clear path to the invest screen. The user record
 * is changed between steps, and the screen is reopened each time so it loads the new state. The
 * second test follows the agreement entry to the pact list and then into a web page.
 */
package com.peldevo.ui.Lc;

import static com.peldevo.ui.Lc.Screens.click;
import static com.peldevo.ui.Lc.Screens.detail;
import static com.peldevo.ui.Lc.Screens.investor;
import static com.peldevo.ui.Lc.Screens.next;
import static com.peldevo.ui.Lc.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.entity.lcbean.ProjectDetailBean;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Account.LoginActivity;
import com.peldevo.ui.Account.MyPayPwdSetActivity;
import com.peldevo.ui.Home.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ProjectDetailsActivityTest {

	@Test
	public void showsTheProjectAndGatesBuying() {
		TestBackend.start();
		ProjectDetailsActivity detail = detail(202);
		assertEquals("稳盈宝·季季盈 第23期", text(detail, R.id.tv_project_title));
		assertEquals("投资期限 90天", text(detail, R.id.project_reduce_day));
		assertEquals("立即购买", text(detail, R.id.tv_detail_buy));

		// The calculator icon opens a dialog, and typing 10000 there yields the interest expected
		// for this 90-day project. The result is read from the dialog's own window because the
		// dialog is not part of the activity's views.
		click(detail, R.id.iv_detail_calc1);
		Dialog calculator = ShadowDialog.getLatestDialog();
		((EditText) calculator.findViewById(R.id.et_calc_money)).setText("10000");
		assertEquals("236.71", text(calculator.getWindow().getDecorView(), R.id.tv_calc_interest));

		// not logged in
		click(detail, R.id.tv_detail_buy);
		assertEquals("未登录,请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// no trade password: the popup leads to setting one
		Store.User u = investor("13977770101", "0");
		u.bizPwd = null;
		u.realStatus = "0";
		detail = detail(202);
		click(detail, R.id.tv_detail_buy);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.rltGo).performClick();
		assertEquals(MyPayPwdSetActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// no real name: the dialog leads to binding a card
		u.bizPwd = "123456";
		detail = detail(202);
		click(detail, R.id.tv_detail_buy);
		ShadowDialog.getLatestDialog().findViewById(R.id.rltGo).performClick();
		assertEquals(BankBindingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// a newcomer project once only
		u.realStatus = "1";
		u.isBuyNew = true;
		// Project 101 is the newcomer project here; because isBuyNew is set, the buy is refused by
		// toast and no screen starts.
		detail = detail(101);
		click(detail, R.id.tv_detail_buy);
		assertEquals("您已经购买新手标", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(detail).getNextStartedActivity());

		detail = detail(202);
		click(detail, R.id.tv_detail_buy);
		Intent invest = shadowOf(detail).getNextStartedActivity();
		assertEquals(InvestActivity.class.getName(), invest.getComponent().getClassName());
		// The detail bean reaches InvestActivity as a serializable extra that carries the project
		// id 202.
		assertEquals(202, ((ProjectDetailBean) invest.getSerializableExtra("ProjectDetailBean")).subjId);
	}

	@Test
	public void listsTheLoanAgreement() {
		TestBackend.start();
		ProjectDetailsActivity detail = detail(201);
		click(detail, R.id.relayout_img);
		PactListActivity pacts = next(detail, PactListActivity.class);
		assertEquals("借款协议", text(pacts, R.id.tvTitle));
		ListView list = (ListView) pacts.findViewById(R.id.customListView);
		assertEquals(2, list.getCount());
		list.performItemClick(null, 1, 1);
		Intent web = shadowOf(pacts).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://wap.lending.example/subject/pact/201.html", web.getStringExtra("webUrl"));
	}
}
