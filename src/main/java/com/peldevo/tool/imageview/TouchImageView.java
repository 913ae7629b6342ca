/*
 * Draws the drawable through an image matrix built from scale and the offsets transX and transY.
 * fit sets the smallest scale that shows the whole image, zoomTo changes scale around a focus
 * point, scrolling shifts the offsets, and apply clamps the offsets and writes the matrix after
 * each change. fit runs again whenever the drawable or the view size changes.
 */
package com.peldevo.tool.imageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：整张居中显示；双指缩放（最多放大到 4 倍）、拖动、双击放大或还原；单击算作点击
 * （performClick）。放大后还能往一边拖时，canScrollHorizontally 对那一边答 true。
 */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	/**
	 * Reused for each apply; setScale replaces its old content.
	 */
	private final Matrix matrix = new Matrix();
	/** 整张图放进视图时的比例，也是最小比例 */
	private float minScale = 1f;
	/**
	 * Current scale, kept between minScale and MAX_ZOOM times minScale by zoomTo.
	 */
	private float scale = 1f;
	/**
	 * Screen position of the image's top-left corner; negative means the image is shifted left or
	 * up.
	 */
	private float transX, transY;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor is relative to the last event, so multiplying by the current scale
				// accumulates the pinch.
				zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous position minus the current one, so subtracting moves
				// the image with the finger.
				transX -= distanceX;
				transY -= distanceY;
				apply();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any zoom above minScale resets to it; otherwise the scale doubles around the
				// tap.
				zoomTo(scale > minScale ? minScale : minScale * 2, e.getX(), e.getY());
				return true;
			}
		});
		// Usually returns early here since the view has no size yet; onSizeChanged refits after
		// layout.
		fit();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The ImageView constructor can call this before init, while gestureDetector is still
		// null; fit checks that and returns.
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// The gesture detector is fed only outside a pinch, so a two-finger zoom does not also pan
		// or count as a tap.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() * scale <= getWidth()) {
			return false;
		}
		// Negative direction asks whether the left edge is off-screen (transX < 0); positive asks
		// whether the right edge lies past the view width.
		return direction < 0 ? transX < 0 : transX + d.getIntrinsicWidth() * scale > getWidth();
	}

	/** 整张图居中放进视图 */
	private void fit() {
		Drawable d = getDrawable();
		if (gestureDetector == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
				|| getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// Example: a 2160 by 1080 image in a 1080 by 1920 view gives min(0.5, 1.78) = 0.5, so it
		// is drawn 1080 by 540.
		minScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		scale = minScale;
		apply();
	}

	/** 以 (focusX, focusY) 为中心缩放到 newScale */
	private void zoomTo(float newScale, float focusX, float focusY) {
		newScale = MathUtils.clamp(newScale, minScale, minScale * MAX_ZOOM);
		float factor = newScale / scale;
		// Keeps the point under the focus still: with scale 1, transX 0 and focusX 100, zooming to
		// 2 gives transX = 100 - 100 × 2 = -100, and image x 100 still lands at 100 × 2 - 100 =
		// 100.
		transX = focusX - (focusX - transX) * factor;
		transY = focusY - (focusY - transY) * factor;
		scale = newScale;
		apply();
	}

	/** 图比视图小的方向居中，大的方向不留空边 */
	private void apply() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		float w = d.getIntrinsicWidth() * scale, h = d.getIntrinsicHeight() * scale;
		// In the example above, height 540 fits in 1920, so transY = (1920 - 540) / 2 = 690; a
		// size larger than the view is clamped between view size minus image size and 0, leaving
		// no gap at either edge.
		transX = w <= getWidth() ? (getWidth() - w) / 2 : MathUtils.clamp(transX, getWidth() - w, 0);
		transY = h <= getHeight() ? (getHeight() - h) / 2 : MathUtils.clamp(transY, getHeight() - h, 0);
		matrix.setScale(scale, scale);
		matrix.postTranslate(transX, transY);
		setImageMatrix(matrix);
	}
}
