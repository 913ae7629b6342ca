/* Stand-in for the Umeng share SDK's platforms (see com.umeng.socialize.ShareAction): those the app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, DOUBAN
}
