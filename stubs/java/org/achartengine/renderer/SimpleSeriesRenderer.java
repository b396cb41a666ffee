/** Stand-in for the achartengine library, which no registry serves: series style. */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

public class SimpleSeriesRenderer {
	public int color = Color.BLUE;
	public boolean displayChartValues;
	public float chartValuesTextSize = 10;
	public Paint.Align chartValuesTextAlign = Paint.Align.CENTER;

	public void setColor(int c) {
		color = c;
	}

	public void setDisplayChartValues(boolean d) {
		displayChartValues = d;
	}

	public void setChartValuesTextSize(float s) {
		chartValuesTextSize = s;
	}

	public void setChartValuesTextAlign(Paint.Align a) {
		chartValuesTextAlign = a;
	}
}
