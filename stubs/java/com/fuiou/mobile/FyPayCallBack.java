/* Stand-in for the FuYou payment SDK (com.fuiou.mobile), see FyPay: how a payment ends. */
package com.fuiou.mobile;

import android.os.Bundle;

public interface FyPayCallBack {
	void onPayComplete(String rspCode, String rspDesc, Bundle extraData);

	void onPayBackMessage(String paramString);
}
