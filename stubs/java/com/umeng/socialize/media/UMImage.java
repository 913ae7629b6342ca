/* Stand-in for the Umeng share SDK's image (see com.umeng.socialize.ShareAction): nothing is shared, so nothing is loaded. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public UMImage(Context context, String url) {
	}
}
