/** Stand-in for the achartengine library, which no registry serves: draws grouped bars. */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Draws the bars but handles no touch, so panning never happens here. achartengine's
 * GraphicalView, by contrast, pans and zooms on touch when the renderer allows it.
 */
public class GraphicalView extends View {
	final XYMultipleSeriesDataset data;
	final XYMultipleSeriesRenderer r;

	GraphicalView(Context c, XYMultipleSeriesDataset d, XYMultipleSeriesRenderer r) {
		super(c);
		data = d;
		this.r = r;
	}

	@Override
	protected void onDraw(Canvas c) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		float lab = r.labelsTextSize, ls = r.legendTextSize, w = getWidth();
		float left = lab * 3, right = w - lab, top = r.chartTitleTextSize * 2;
		float bottom = getHeight() - lab * 2 - legend(null, p, 0) * ls * 1.5f;
		double[] g = r.range;
		// one slot per x value keeps the edge bars inside
		double xs = (right - left) / (g[1] - g[0] + 1), ys = (bottom - top) / (g[3] == g[2] ? 1 : g[3] - g[2]);
		int n = data.series.size();
		c.drawColor(r.marginsColor);
		legend(c, p, bottom + lab * 2 + ls);
		p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(r.chartTitleTextSize);
		p.setColor(r.labelsColor);
		c.drawText(r.chartTitle, w / 2, r.chartTitleTextSize * 1.2f, p);
		p.setTextSize(lab);
		int count = n > 0 ? data.series.get(0).points.size() : 0;
		// about xLabels labels along the x axis
		int step = r.xLabels > 0 ? Math.max(1, (int) Math.ceil(count / (double) r.xLabels)) : 1;
		for (int i = 0; i < count; i++) {
			double x = data.series.get(0).points.get(i)[0];
			float px = (float) (left + (x - g[0] + 0.5) * xs);
			if (x >= g[0] && x <= g[1]) {
				grid(c, p, px, top, px, bottom);
				p.setColor(r.xLabelsColor);
				if (i % step == 0) {
					c.drawText(fmt(x), px, bottom + lab * 1.2f, p);
				}
			}
		}
		p.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i <= 5; i++) {
			double y = g[2] + i * (g[3] - g[2]) / 5;
			float py = (float) (bottom - (y - g[2]) * ys);
			grid(c, p, left, py, right, py);
			p.setColor(r.yLabelsColor);
			c.drawText(fmt(y), left - 4, py + lab / 3, p);
		}
		if (r.showAxes) {
			p.setColor(r.axesColor);
			c.drawLine(left, top, left, bottom, p);
			c.drawLine(left, bottom, right, bottom, p);
		}
		double group = xs / (1 + r.barSpacing), bw = group / n;
		for (int i = 0; i < n; i++) {
			SimpleSeriesRenderer sr = r.getSeriesRendererAt(i);
			p.setTextSize(sr.chartValuesTextSize);
			p.setTextAlign(sr.chartValuesTextAlign);
			p.setColor(sr.color);
			for (double[] pt : data.series.get(i).points) {
				if (pt[0] >= g[0] && pt[0] <= g[1]) {
					float x0 = (float) (left + (pt[0] - g[0] + 0.5) * xs - group / 2 + i * bw);
					float py = (float) (bottom - (pt[1] - g[2]) * ys), t = Math.min(py, bottom);
					c.drawRect(x0, t, (float) (x0 + bw), Math.max(py, bottom), p);
					if (sr.displayChartValues) {
						c.drawText(fmt(pt[1]), (float) (x0 + bw / 2), t - 4, p);
					}
				}
			}
		}
	}

	// lays out (and, given c, draws) the legend from baseline y; returns its rows
	private int legend(Canvas c, Paint p, float y) {
		float ls = r.legendTextSize, x = ls;
		int rows = 1;
		p.setTextSize(ls);
		p.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < data.series.size(); i++) {
			String t = data.series.get(i).title;
			float iw = ls * 2 + p.measureText(t);
			if (x + iw > getWidth() && x > ls) {
				x = ls;
				y += ls * 1.5f;
				rows++;
			}
			if (c != null) {
				p.setColor(r.getSeriesRendererAt(i).color);
				c.drawRect(x, y - ls * 0.8f, x + ls * 0.8f, y, p);
				p.setColor(r.labelsColor);
				c.drawText(t, x + ls, y, p);
			}
			x += iw;
		}
		return rows;
	}

	private void grid(Canvas c, Paint p, float x0, float y0, float x1, float y1) {
		if (r.showGrid) {
			p.setColor(Color.LTGRAY);
			c.drawLine(x0, y0, x1, y1, p);
		}
	}

	private static String fmt(double v) {
		return v == (long) v ? Long.toString((long) v) : Double.toString(Math.round(v * 100) / 100.0);
	}
}
