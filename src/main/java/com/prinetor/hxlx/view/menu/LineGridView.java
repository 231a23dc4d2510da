/*
 * Grid view that draws 1-pixel #e5e5e5 dividers between its cells after the children are drawn,
 * and grows tall enough to hold every row. The column count comes from the first child's width.
 * That count decides which cells get a right edge or a bottom edge, and how many extra lines fill
 * an unfinished last row.
 */
package com.prinetor.hxlx.view.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class LineGridView extends GridView {

	public LineGridView(Context context) {
		super(context);
	}

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (getChildAt(0) == null) {
			return;
		}
		View firstView = getChildAt(0);
		// For example, a width of 1080 with 360-wide cells gives 3 columns; every cell is taken to
		// be as wide as the first.
		int columnSize = getWidth() / firstView.getWidth();
		int childCount = getChildCount();
		boolean isColumnFill = false;
		if (childCount % columnSize == 0) {
			isColumnFill = true;
		}
		int lastLineStartIndex;
		if (isColumnFill) {
			lastLineStartIndex = childCount / columnSize * columnSize;
		} else {
			lastLineStartIndex = (childCount / columnSize + 1) * columnSize;
		}
		// With 7 children in 3 columns: 7 % 3 != 0, so (2+1)*3 = 9, minus 3 gives 6. Only
		// positions 1 to 6 get a bottom line.
		lastLineStartIndex -= columnSize;

		Paint colLine = new Paint();

		Paint rowLine = new Paint();
		colLine.setStyle(Paint.Style.STROKE);
		rowLine.setStyle(Paint.Style.STROKE);
		colLine.setStrokeWidth(1.0f);
		rowLine.setStrokeWidth(1.0f);
		colLine.setColor(Color.parseColor("#e5e5e5"));
		rowLine.setColor(Color.parseColor("#e5e5e5"));
		for (int i = 0; i < childCount; ) {
			View view = getChildAt(i);
			// i is now the 1-based position, so i % columnSize == 0 marks the last cell in a row,
			// which gets no right edge.
			i++;
			if (i % columnSize != 0) {
				canvas.drawLine(view.getRight(), view.getTop(), view.getRight(), view.getBottom(),
						colLine);

			}
			if (i <= lastLineStartIndex) {
				canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom(), colLine);

			}
		}
		// draw the vertical lines of the empty cells in the last row
		if (!isColumnFill) {
			// For 7 children in 3 columns, this draws 2 lines: one at the last child's right edge
			// and one a cell width further.
			for (int i = 0; i < columnSize - (childCount % columnSize); i++) {
				View lastView = getChildAt(childCount - 1);
				canvas.drawLine(lastView.getRight() + lastView.getWidth() * i, lastView.getTop(), lastView.getRight() + lastView.getWidth() * i, lastView.getBottom(), colLine);


			}
		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// MeasureSpec keeps its mode in the top two bits, so the shifted maximum is the largest
		// size that fits. AT_MOST lets the grid grow to all its rows.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

}
