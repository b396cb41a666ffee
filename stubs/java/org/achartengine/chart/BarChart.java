/** Stand-in for the achartengine library, which no registry serves: bar chart types. */
package org.achartengine.chart;

public class BarChart {
	public enum Type {
		DEFAULT
	}
}
