/** Stand-in for the achartengine library, which no registry serves: chart factory. */
package org.achartengine;

import android.content.Context;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
	public static GraphicalView getBarChartView(Context c, XYMultipleSeriesDataset d, XYMultipleSeriesRenderer r, BarChart.Type t) {
		return new GraphicalView(c, d, r);
	}
}
