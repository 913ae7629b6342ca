/*
 * Opens the enlarged-image viewer on three image URLs at index 1 and checks the page counter,
 * which shows the current page counted from one and the total. It then moves the pager and waits,
 * through the shared waitFor loop, until every page the pager holds shows a bitmap and has its
 * progress view gone. Finally it checks that a tap on an image closes the activity.
 */
package com.peldevo.tool.imageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.longlonglc.R;
import com.peldevo.tool.UpdateAppsycnTaskTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class ImageEnlargeActivityTest {

	@Test
	public void pagesThroughTheImagesAndClosesOnATap() throws Exception {
		TestBackend.start();
		ArrayList<String> images = new ArrayList<String>(Arrays.asList("http://img.app.example/banner_newcomer.png",
				"http://img.app.example/banner_invite.png", "http://img.app.example/banner_safe.png"));
		// "current" is zero-based, so index 1 shows as page "2" of "3".
		Intent intent = new Intent().putExtra("images", images).putExtra("current", 1);
		ImageEnlargeActivity activity = Robolectric.buildActivity(ImageEnlargeActivity.class, intent).setup().get();
		TextView nowPage = activity.findViewById(R.id.nowPage);
		assertEquals("2", nowPage.getText().toString());
		assertEquals("3", ((TextView) activity.findViewById(R.id.allPage)).getText().toString());

		final GalleryViewPager gallery = activity.findViewById(R.id.gallery_view_pager_sample_gallery);
		for (int page : new int[] { 2, 0 }) {
			gallery.setCurrentItem(page);
			// Idling lets the pager's page-change handling update the counter before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(String.valueOf(page + 1), nowPage.getText().toString());
		}

		// Each page shows its picture once the loader has fetched it from the backend replacement.
		UpdateAppsycnTaskTest.waitFor(() -> {
			// Only the pages the pager has created as children are checked, not every URL.
			for (int i = 0; i < gallery.getChildCount(); i++) {
				View page = gallery.getChildAt(i);
				TouchImageView image = page.findViewById(R.id.gallery_view_pager_sample_item_image);
				// A page counts as loaded when its image holds a BitmapDrawable and its progress
				// view is gone; anything else keeps the loop waiting.
				if (!(image.getDrawable() instanceof BitmapDrawable)
						|| page.findViewById(R.id.gallery_view_pager_sample_item_progress).getVisibility() != View.GONE) {
					return false;
				}
			}
			return true;
		});
		// The tap goes to the image of the first child page.
		gallery.getChildAt(0).findViewById(R.id.gallery_view_pager_sample_item_image).performClick();
		assertTrue(activity.isFinishing());
	}
}
