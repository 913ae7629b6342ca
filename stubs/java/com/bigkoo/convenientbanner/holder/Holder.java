/* Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner 2.0.x), which no registry serves: one page's view. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
	View createView(Context context);

	void UpdateUI(Context context, int position, T data);
}
