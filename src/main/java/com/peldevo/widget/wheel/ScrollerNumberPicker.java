/*
 * Draws the data list centred on selected, shifted by dragOffset while a finger drags, and reports
 * which item sits in the middle row. current() turns the drag distance into whole rows, rounding
 * to the nearest. On release that item becomes selected and the offset returns to zero. The parent
 * is asked not to intercept from the first down event, so vertical drags inside a scrolling
 * container reach the wheel.
 */
package com.peldevo.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮：一列文字，中间一行是选中项。上下拖动时经过的项回调 selecting，松手停在最近的一项并回调
 * endSelect；两者的 id 都是该项的下标。setData、setDefault 由代码设置，不回调。
 */
public class ScrollerNumberPicker extends View {

	/**
	 * The number of rows that make up the requested height in onMeasure; five rows of 40 dp give
	 * 200 dp.
	 */
	private static final int SHOW_COUNT = 5;

	private ArrayList<String> data = new ArrayList<String>();
	/**
	 * Index of the item in the middle row when no drag is in progress. With empty data, clamp
	 * yields 0 (the max of 0 and -1), so readers check isEmpty before get.
	 */
	private int selected;
	/** 手指自按下起拖动的距离（px），向下为正 */
	private float dragOffset;
	private float downY;
	private final int itemHeight;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private OnSelectListener onSelectListener;

	public ScrollerNumberPicker(Context context) {
		this(context, null);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 40 dp converted to pixels once. Row spacing, drag limits and the measured height are all
		// multiples of it.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
		linePaint.setColor(0xffdddddd);
	}

	public void setData(ArrayList<String> data) {
		this.data = data == null ? new ArrayList<String>() : data;
		// Keeps the old index where it still fits. With fewer items it falls to the last one, and
		// with none to 0.
		selected = clamp(selected);
		invalidate();
	}

	/**
	 * 选中下标为 index 的项；超出范围时取最近的一端
	 */
	public void setDefault(int index) {
		selected = clamp(index);
		dragOffset = 0;
		invalidate();
	}

	public String getSelectedText() {
		return data.isEmpty() ? "" : data.get(selected);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	private int clamp(int index) {
		return Math.max(0, Math.min(index, data.size() - 1));
	}

	/** 拖动中位于中间一行的项 */
	private int current() {
		// Dragging down (positive offset) brings earlier items to the middle. With selected 5 and
		// a 90 px drag over 40 px rows, 2.25 rounds to 2, giving item 3.
		return clamp(selected - Math.round(dragOffset / itemHeight));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * SHOW_COUNT, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float middle = getHeight() / 2f;
		canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, linePaint);
		canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, linePaint);
		int current = current();
		Paint.FontMetrics fm = paint.getFontMetrics();
		for (int i = 0; i < data.size(); i++) {
			float y = middle + (i - selected) * itemHeight + dragOffset;
			// Items more than a row beyond the top or bottom edge are skipped.
			if (y < -itemHeight || y > getHeight() + itemHeight) {
				continue;
			}
			paint.setColor(i == current ? 0xffe8453c : 0xff999999);
			// Subtracting half of ascent plus descent centres the text vertically on y, rather
			// than placing its baseline there.
			canvas.drawText(data.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			int before = current();
			// 最多拖到第一项或最后一项停在中间
			dragOffset = Math.max(-(data.size() - 1 - selected) * itemHeight, Math.min(selected * itemHeight, event.getY() - downY));
			// selecting fires only when the middle item changes, not on every move event.
			if (current() != before && onSelectListener != null) {
				onSelectListener.selecting(current(), textAt(current()));
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			selected = current();
			dragOffset = 0;
			invalidate();
			// endSelect fires on every release, even when the item did not change, but never for
			// empty data.
			if (onSelectListener != null && !data.isEmpty()) {
				onSelectListener.endSelect(selected, getSelectedText());
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private String textAt(int index) {
		return data.isEmpty() ? "" : data.get(index);
	}

	public interface OnSelectListener {
		void endSelect(int id, String text);

		void selecting(int id, String text);
	}
}
