/*
 * Zooms a chart about a touch point by dividing the visible range by scale, on X for direction 1
 * and on Y for direction 2. Each visible index keeps the touch point at the same relative
 * position, clamped to the data bounds. Listeners are notified once the loop completes.
 */
package app.chart.interaction;

import app.chart.render.LabelRenderer;

import java.util.ArrayList;
import java.util.List;

public class ZoomHandler extends ChartTarget {

	public boolean reversed;
	public float scale;
	public List<ChangeListener> changeListeners;

	public ZoomHandler(LabelRenderer renderer, boolean reversed, float scale) {
		super(renderer);
		changeListeners = new ArrayList<>();
		this.reversed = reversed;
		setScale(scale);
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void adjustZoom(int zoomDirection, float x1, float y1,
			int gestureIndex) {

		// Direction -1 changes nothing and sends no event.
		if (zoomDirection == -1) {
			return;
		}

		final double HIDDEN_ZOOM = view.margin;
		double start, end, low, high, xRatioLeft, yRatioAbove;
		int ii = 0;
		for (Integer index : view.getVisibleIndices(gestureIndex)) {
			// For an X zoom, selected indices after the first one handled are skipped.
			if (view.isIndexSelected(index) && ii > 0
					&& zoomDirection == 1) {
				continue;
			}
			double[] coords1 = view.toDataPoint(x1, y1, index, gestureIndex);
			ii++;
			start = view.getStartValue();
			end = view.getEndValue();
			low = view.getLowerBound(index, true);
			high = view.getUpperBound(index, true);
			double[] limits = view.getDataBounds();
			if (limits == null) {
				return;
			}
			boolean bottom = limits[0] != limits[1], top = limits[2] != limits[3];
			double originX = coords1[0], originY = coords1[1];
			// Fractions of the visible range that lie left of and below the touch point, used to
			// keep that point fixed on screen.
			xRatioLeft = (coords1[0] - start) / (end - start);
			yRatioAbove = (coords1[1] - low) / (high - low);
			double xRatioRight = (1 - xRatioLeft), yRatioBelow = (1 - yRatioAbove);

			if (view.canScaleX() && zoomDirection == 1) {
				double newStart, newEnd;
				// Range 0 to 100, touch at 25 and scale 2 give a range of 50, so 12.5 to 62.5. A
				// range is never made smaller than 5.
				double newRange = (end - start) / scale;
				if (newRange < 5) {
					newRange = 5;
				}
				newStart = originX - (xRatioLeft) * newRange;
				newEnd = originX + (newRange) * (xRatioRight);
				// limit range valid
				if (bottom) {
					newStart = newStart <= limits[0] ? limits[0] : newStart;
					newEnd = newEnd >= limits[1] + HIDDEN_ZOOM ? limits[1]
							+ HIDDEN_ZOOM : newEnd;
					double range = Math.abs(newEnd - newStart);
					// After clamping, a range of 5 or less whose end has moved inward returns
					// without notifying listeners.
					if (range <= 5 && Math.abs(end) > Math.abs(newEnd)) {
						return; // cannot zoom in, limits hit
					}
				}
				moveTo(newStart, newEnd);

			}

			if (view.canScaleY() && zoomDirection == 2) {
				double newHigh, newLow;
				double newRange = (high - low) / scale;
				// Example: low 0, high 100, touch 25 and scale 2 give 12.5 to 62.5.
				newLow = originY - (newRange) * yRatioAbove;
				newHigh = originY + (newRange) * (yRatioBelow);
				// limit range valid
				if (top) {
					newLow = newLow <= limits[2] ? limits[2] : newLow;
					newHigh = newHigh >= limits[3] ? limits[3] : newHigh;
				}
				scaleAt(newLow, newHigh, index);
			}

		}
		// Not reached when the data bounds are null or an X zoom hits its limit.
		notifyChanged(new ChangeEvent(reversed, scale));
	}

	public final synchronized void notifyChanged(ChangeEvent event) {
		for (ChangeListener listener : changeListeners) {
			listener.onChange(event);
		}
	}
}
