/*
 * Opens a favorite base's booking page in WebViewActivity, passing the entity's outHref under
 * "webUrl" and its name under "title".
 */
package com.peldevo.ui.Mine;

import android.content.Intent;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.home.BaseEntity;
import com.peldevo.ui.Home.WebViewActivity;

/**
 * 我的收藏：收藏的度假基地由 MyHolidayBaseCollectAdapter 列出，点“预订”时来到这里
 */
public class MyFavoriteListActivity extends BaseActivity {

	/**
	 * 预订：在网页里打开该基地的预订页（outHref）
	 */
	public void toBookRoom(BaseEntity baseEntity) {
		Intent intent = new Intent(this, WebViewActivity.class);
		// A null outHref or name is passed on as it is, unchecked.
		intent.putExtra("webUrl", baseEntity.getOutHref());
		intent.putExtra("title", baseEntity.getName());
		startActivity(intent);
	}
}
