/*
 * Shows image paths passed in the launching Intent as a swipeable full-screen pager with a
 * current/total page counter. onCreate reads the "images" list and the "current" index from the
 * extras, hands the list to GalleryAdapter and opens the pager at that index. The adapter builds
 * one GalleryFragment per path and passes the path through fragment arguments. Each fragment loads
 * its image through TileBitmapDrawableByImageLoader, shows a progress bar meanwhile, and closes
 * the activity when the image is tapped.
 */
package com.peldevo.tool.imageview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;

import java.util.ArrayList;
import java.util.List;

/*@desc 点击图片放大，滑动查看到上下张*/
public class ImageEnlargeActivity extends BaseActivity {
	private String service;
	private String line;
	ArrayList<String> images;
	private TextView nowPage;
	private TextView allPage;

	private int currentPosition = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_gallery_view_pager_sample);
		ArrayList<String> images = (ArrayList<String>) getIntent().getSerializableExtra("images");
		nowPage = (TextView) findViewById(R.id.nowPage);
		allPage = (TextView) findViewById(R.id.allPage);
		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 when the extra is missing, so the pager then opens on the first image.
		currentPosition = bundle.getInt("current");

		line = bundle.getString("line");
		service = bundle.getString("service");

		if(line == null && service != null){
		}

		// A missing list becomes empty, so the size() call below gives 0 instead of throwing.
		if (images == null)
			images = new ArrayList<String>();

		final GalleryAdapter adapter = new GalleryAdapter();
		adapter.setImages(images);

		GalleryViewPager gallery = (GalleryViewPager) findViewById(R.id.gallery_view_pager_sample_gallery);
		System.out.println("gallery"+gallery+"adapter="+adapter+"currentPosition="+currentPosition);
		gallery.setAdapter(adapter);
		gallery.setCurrentItem(currentPosition);
		// The pager index is 0-based but the label is 1-based: index 2 of 5 images shows 3 and 5.
		nowPage.setText(""+(currentPosition+1));
		allPage.setText(""+images.size());
		// Keeps one page on each side of the current one alive, so a neighbour is usually loaded
		// before the swipe reaches it.
		gallery.setOffscreenPageLimit(1);
		gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// Only the current-page label follows swipes; the total stays as it was set in
				// onCreate.
				nowPage.setText(""+(position+1));
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * The state adapter destroys fragments that leave the offscreen limit and keeps only their
	 * saved state, which bounds how many large images stay in memory.
	 */
	private final class GalleryAdapter extends FragmentStatePagerAdapter {
		private List<String> images;

		GalleryAdapter() {
			super(getSupportFragmentManager());
		}

		public void setImages(List<String> images) {
			if (images == null)
				this.images = new ArrayList<String>();
			else
				this.images = images;
		}

		/**
		 * Replaces the list and calls notifyDataSetChanged so the pager reads getCount and its
		 * pages again.
		 */
		public void change(List<String> images) {
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
			setImages(images);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Fragment getItem(int position) {
			return GalleryFragment.getInstance(images.get(position));
		}

	}

	public static final class GalleryFragment extends Fragment {
		/**
		 * The path is stored in arguments so that a fragment the framework recreates after a
		 * configuration change still finds it in onCreateView.
		 */
		public static GalleryFragment getInstance(String imagestr) {
			GalleryFragment instance = new GalleryFragment();
			Bundle params = new Bundle();
			params.putString("imagePath", imagestr);
			instance.setArguments(params);
			return instance;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.common_gallery_view_pager_sample_item, null);
			TouchImageView image = (TouchImageView) v.findViewById(R.id.gallery_view_pager_sample_item_image);

			String imagepath = getArguments().getString("imagePath");

			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
					System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
				}
			});
			final ProgressBar progress = (ProgressBar) v.findViewById(R.id.gallery_view_pager_sample_item_progress);
			// The listener shows the progress bar when the tiled drawable starts initializing and
			// hides it when it finishes.
			TileBitmapDrawableByImageLoader.attachTileBitmapDrawable(this, image, imagepath, null, new TileBitmapDrawableByImageLoader.OnInitializeListener() {
				@Override
				public void onStartInitialization() {
					progress.setVisibility(View.VISIBLE);
				}
				@Override
				public void onEndInitialization() {
					progress.setVisibility(View.GONE);
				}
			});
			return v;
		}
	}
}
