/** Stand-in for the achartengine library, which no registry serves: chart style. */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;
import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
	public final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	/**
	 * Axes default to 0..1 and are never fitted to the data, whereas achartengine derives unset
	 * bounds from the series.
	 */
	public final double[] range = {0, 1, 0, 1};
	public String chartTitle = "";
	public float chartTitleTextSize = 15, labelsTextSize = 10, legendTextSize = 12;
	public int axesColor = Color.GRAY, labelsColor = Color.GRAY, xLabelsColor = Color.GRAY, yLabelsColor = Color.GRAY, marginsColor;
	public boolean showAxes = true, showGrid;
	public double barSpacing;
	boolean panX = true, panY = true, inScroll, clickEnabled;
	Paint.Align xLabelsAlign, yLabelsAlign;
	public int xLabels;
	int yLabels;

	public void addSeriesRenderer(SimpleSeriesRenderer r) {
		renderers.add(r);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int i) {
		return renderers.get(i);
	}

	public void setRange(double[] r) {
		System.arraycopy(r, 0, range, 0, 4);
	}

	public void setXAxisMax(double max) {
		range[1] = max;
	}

	public void setChartTitle(String t) {
		chartTitle = t;
	}

	public void setChartTitleTextSize(float s) {
		chartTitleTextSize = s;
	}

	public void setLabelsTextSize(float s) {
		labelsTextSize = s;
	}

	public void setLegendTextSize(float s) {
		legendTextSize = s;
	}

	public void setAxesColor(int c) {
		axesColor = c;
	}

	public void setLabelsColor(int c) {
		labelsColor = c;
	}

	public void setXLabelsColor(int c) {
		xLabelsColor = c;
	}

	/**
	 * scale is ignored and one color serves all y scales, whereas achartengine keeps a color per
	 * scale.
	 */
	public void setYLabelsColor(int scale, int c) {
		yLabelsColor = c;
	}

	public void setMarginsColor(int c) {
		marginsColor = c;
	}

	public void setShowAxes(boolean s) {
		showAxes = s;
	}

	public void setShowGrid(boolean s) {
		showGrid = s;
	}

	public void setBarSpacing(double s) {
		barSpacing = s;
	}

	public void setPanEnabled(boolean x, boolean y) {
		panX = x;
		panY = y;
	}

	public void setInScroll(boolean s) {
		inScroll = s;
	}

	public void setClickEnabled(boolean c) {
		clickEnabled = c;
	}

	public void setXLabelsAlign(Paint.Align a) {
		xLabelsAlign = a;
	}

	public void setYLabelsAlign(Paint.Align a) {
		yLabelsAlign = a;
	}

	public void setXLabels(int n) {
		xLabels = n;
	}

	public void setYLabels(int n) {
		yLabels = n;
	}
}
