/*
 * Measures itself 20dp high whatever height the layout asks for, and shortens the bar by the
 * label's width plus 8dp so the label still fits at full progress.
 */
package com.zhy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the outside HorizontalProgressBarWithNumber widget, which no registry serves: a
 * horizontal bar from 0 to 100 with its value written as "NN%" at the end of the reached part.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float density;

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(12 * density);
		setMax(100);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (20 * density));
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		String text = getProgress() + "%";
		float textWidth = paint.measureText(text);
		float barWidth = getWidth() - textWidth - 8 * density;
		float reached = barWidth * Math.min(getProgress(), getMax()) / getMax();
		float y = getHeight() / 2f;
		paint.setStrokeWidth(4 * density);
		paint.setColor(Color.rgb(46, 139, 87));
		canvas.drawLine(0, y, reached, y, paint);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(reached + textWidth + 8 * density, y, getWidth(), y, paint);
		paint.setColor(Color.rgb(46, 139, 87));
		canvas.drawText(text, reached + 4 * density, y - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
