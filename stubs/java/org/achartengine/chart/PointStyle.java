/** Stand-in for the achartengine library, which no registry serves: point styles. */
package org.achartengine.chart;

public enum PointStyle {
	SQUARE
}
