/** Stand-in for the achartengine library, which no registry serves: XY series style. */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	PointStyle pointStyle;

	public void setPointStyle(PointStyle p) {
		pointStyle = p;
	}
}
