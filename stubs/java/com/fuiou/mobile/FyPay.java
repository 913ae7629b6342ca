/*
 * Stand-in for the FuYou payment SDK (com.fuiou.mobile), which no registry serves. A billing
 * service is not rebuilt: this one answers every order as unpaid. Only a test may switch it to
 * paid (the field below, from the tests' own code); a paid order is then reported to the order's
 * backUrl, as the payment service reports it to the merchant, and answered with code 0000.
 */
package com.fuiou.mobile;

import android.app.Activity;
import android.os.Bundle;

import com.fuiou.mobile.bean.MchantMsgBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class FyPay {
	/** Set by tests alone. */
	static boolean paid;

	public static void pay(Activity activity, final MchantMsgBean bean, final FyPayCallBack callBack) {
		if (!paid) {
			answer(callBack, "5005", "支付未完成");
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("MCHNTCD", bean.getMchntCd());
		params.addBodyParameter("MCHNTORDERID", bean.getOrderId());
		params.addBodyParameter("AMT", bean.getAmt());
		params.addBodyParameter("SIGN", bean.getKey());
		params.addBodyParameter("RESPONSECODE", "0000");
		new HttpUtils().send(HttpRequest.HttpMethod.POST, bean.getBackUrl(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				answer(callBack, "0000", "支付成功");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				answer(callBack, "5001", "支付失败");
			}
		});
	}

	private static void answer(FyPayCallBack callBack, String code, String msg) {
		callBack.onPayComplete(code, msg, new Bundle());
		callBack.onPayBackMessage("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE><RESPONSECODE>" + code
				+ "</RESPONSECODE><RESPONSEMSG>" + msg + "</RESPONSEMSG></RESPONSE>");
	}
}
