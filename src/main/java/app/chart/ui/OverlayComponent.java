/*
 * Base for a rectangular overlay element with a hit-test rectangle and a visibility flag; drawing
 * and the tap action do nothing here and isSelectable returns false, leaving behavior to
 * subclasses.
 */
package app.chart.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class OverlayComponent {
	public Rect bounds = new Rect();
	public boolean visible;

	public boolean isSelectable() {
		return false;
	}

	/**
	 * Rect.contains includes the left and top edges but excludes the right and bottom ones.
	 */
	public boolean contains(int x, int y) {
		return bounds.contains(x, y);
	}

	public Rect getBounds() {
		return bounds;
	}

	public void setBounds(int left, int top, int right, int bottom) {
		bounds.set(left, top, right, bottom);
	}

	public void draw(Canvas canvas, Paint p) {
	}

	/** Runs the component's action when tapped; the base has none. */
	public void activate() {
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
