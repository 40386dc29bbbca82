/*
 * Draws chart shapes (rectangles, ellipses, arrows and triangles) onto an Android Canvas and tests
 * whether a touch point hits them. Every draw fills the path at alpha 60, strokes it at full
 * alpha, then restores the paint's saved style and alpha. Box hit tests check the points' bounding
 * box against a square around the touch, while triangles use a vertex radius and a barycentric
 * test. Arrow sizes, arrow paths and pixel conversion all come from model.getChart().
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import app.chart.drawing.ArrowShape;
import app.chart.drawing.Drawing;
import app.chart.drawing.EllipseShape;
import app.chart.drawing.RectangleShape;
import app.chart.drawing.TriangleShape;
import app.chart.model.ChartPoint;

import java.util.ArrayList;

public class ShapeRenderer {

	
	public final ChartHost model;
	
	public ShapeRenderer(ChartHost model) {
		this.model = model;
	}

	/**
	 * Normalizes two corners so left <= right and top <= bottom, then shifts both x edges by
	 * linew. Example: start (10,40), end (30,20), linew 2 gives (12,20,32,40). Hit tests pass 0 so
	 * there is no shift.
	 */
	public final RectF makeRect(float[] startp, float[] endp, float linew) {
		float left;
		float right;
		float top;
		float bottom;
		
		left = Math.min(startp[0], endp[0]);			
		right = Math.max(startp[0], endp[0]);
		top = Math.min(startp[1], endp[1]);			
		bottom = Math.max(startp[1], endp[1]);		
		
		return new RectF(left + linew, top, right + linew, bottom);
	}
	
	/**
	 * Adds a rectangle for RectangleShape; any other drawing gets an oval inscribed in the same
	 * rect.
	 */
	public final void drawShape(Canvas cbcg, Paint paint, TextPaint tpaint, Drawing drawing, int index, float[] startp, float[] endp, int pdx1, int lx1, int rx1, int indent, int paddingX, int paddingY, float linew, ArrayList<String[]> daylist, double Y) {
		Path path;
		
		RectF rect = makeRect(startp, endp, linew);
		
		Paint.Style style = paint.getStyle();
		int alpha = paint.getAlpha();
		int color = paint.getColor();
				
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(60);
		
		path = new Path();
		if (drawing instanceof RectangleShape) {
			path.addRect(rect, Path.Direction.CW);
		} else {
			path.addOval(rect, Path.Direction.CW);
		}
		cbcg.drawPath(path, paint);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(255);
		cbcg.drawPath(path, paint);
		
		paint.setStyle(style);
		paint.setAlpha(alpha);
	}

	/**
	 * Inclusive Euclidean test, e.g. from (0,0) to (3,4) the distance is 5, so a radius of 5
	 * counts as a hit.
	 */
	public final boolean isWithinRadius(float x0, float y0, float radius, float x1, float y1) {
		float x0x1 = x0-x1;			
		double x0x1pow = Math.pow(x0x1,2);		
		float y0y1 = y0-y1;			
		double y0y1pow = Math.pow(y0y1,2);		
		float edist = (float)(Math.sqrt(x0x1pow + y0y1pow));			
		return edist <= radius;
	}


	public boolean drawPathHandle(Canvas cbcg, Paint paint, TextPaint tpaint, ArrowShape DrawingV2Object, int j, float[] p1, float[] p2, int g1Y, int lx1, int rx1, int pdx2, int paddingX, int paddingY, float linew, ArrayList<String[]> daylist, double Y) {
		Path path;
		// Coordinates are truncated to whole pixels; both values from p2 and then both from p1 are
		// passed to createArrowPath in that order.
		long yd = (long)p2[0];	
		long ys = (long)p2[1];	
		long xd = (long)p1[0];	
		long xs = (long)p1[1];		
		
		// With an arrowSize of 20 this gives ah 15, aw 5 and th 15.
		float ah = model.getChart().arrowSize*3/4;
		float aw = model.getChart().arrowSize/4;
		float th = model.getChart().arrowSize*3/4;		
		
		Paint.Style style = paint.getStyle();
		int alpha = paint.getAlpha();		
		path = model.getChart().createArrowPath(cbcg,paint,yd,ys,xd,xs,ah, th, aw);		
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(60);
		cbcg.drawPath(path, paint);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(255);
		cbcg.drawPath(path, paint);
		
		paint.setAlpha(alpha);
		paint.setStyle(style);		
		return false;
	}

	/**
	 * Delegates to drawShape, which draws an oval because the drawing is not a RectangleShape.
	 */
	public boolean drawTypeH(Canvas cbcg, Paint paint, TextPaint tpaint, EllipseShape DrawingV2Object, int j, float[] p1, float[] p2, int g1Y, int lx1, int rx1, int pdx2, int paddingX, int paddingY, float linew, ArrayList<String[]> daylist, double Y) {
		drawShape(cbcg, paint, tpaint, DrawingV2Object, j, p1, p2, g1Y, lx1, rx1, pdx2, paddingX, paddingY, linew, daylist, Y);
		return false;
	}

    public boolean drawTypeI(Canvas cbcg, Paint paint, TextPaint tpaint, RectangleShape DrawingV2Object, int j, float[] p1, float[] p2, int g1Y, int lx1, int rx1, int pdx2, int paddingX, int paddingY, float linew, ArrayList<String[]> daylist, double Y) {
        drawShape(cbcg, paint, tpaint, DrawingV2Object, j, p1, p2, g1Y, lx1, rx1, pdx2, paddingX, paddingY, linew, daylist, Y);
        return false;
    }

	/**
	 * Draws nothing when no third point is set. The third point is converted from chart values to
	 * pixels using startIndex and g1y, then closed into a triangle with p1 and p2.
	 */
	public boolean drawTriangle(Canvas canvas, Paint paint, TextPaint textPaint, TriangleShape drawingObject, int i, float[] p1, float[] p2, int g1y, int startIndex, int endIndex, int indent, int paddingX, int paddingY, float width, ArrayList<String[]> dateCache, double Y) {
		Path path;
		ChartPoint thirdPoint = drawingObject.getThirdPoint();
		if (thirdPoint == null)
			return false;
		float thirdPointPixelX = 0;
		float thirdPointPixelY = 0;

		double[] doubles = new double[2];
		doubles[0] = thirdPoint.getX();
		doubles[1] = thirdPoint.getY();
		float[] pixel = model.getChart().toPixel(doubles, startIndex, g1y);

		thirdPointPixelX = pixel[0];
		thirdPointPixelY = pixel[1];

		Paint.Style style = paint.getStyle();
		int alpha = paint.getAlpha();
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(60);

		path = new Path();
		path.moveTo(p1[0], p1[1]);
		path.lineTo(p2[0], p2[1]);
		path.lineTo(thirdPointPixelX, thirdPointPixelY);
		path.close();
		canvas.drawPath(path, paint);

		paint.setAlpha(255);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, paint);

		paint.setStyle(style);
		paint.setAlpha(alpha);
		return false;
	}

    /**
     * Hit when a square of half-width border around the touch overlaps the unshifted box of p1 and
     * p2. Example: box (0,0,10,10), touch (12,5), border 3 gives (9,2,15,8), which overlaps.
     * RectF.intersects uses strict comparisons, so edges that only touch do not count.
     */
    public boolean hitTestBox(ArrowShape DrawingV2Object, int pdx1, float border, float xin, float yin, float[] p1, float[] p2) {
        if (!(DrawingV2Object instanceof ArrowShape))
            return false;
        RectF rectF1 = makeRect(p1, p2, 0f);
        RectF rectF2 = new RectF(xin - border, yin - border, xin + border, yin + border);
        return rectF1.intersects(rectF2.left, rectF2.top, rectF2.right, rectF2.bottom);
    }

    public boolean hitTestBoxH(EllipseShape DrawingV2Object, int pdx1, float border, float xin, float yin, float[] p1, float[] p2) {
        if (!(DrawingV2Object instanceof EllipseShape))
            return false;
        RectF rectF1 = makeRect(p1, p2, 0f);
        RectF rectF2 = new RectF(xin - border, yin - border, xin + border, yin + border);
        return rectF1.intersects(rectF2.left, rectF2.top, rectF2.right, rectF2.bottom);
    }

    public boolean hitTestBoxI(RectangleShape DrawingV2Object, int pdx1, float border, float xin, float yin, float[] p1, float[] p2) {
        if (!(DrawingV2Object instanceof RectangleShape))
            return false;
        RectF rectF1 = makeRect(p1, p2, 0f);
        RectF rectF2 = new RectF(xin - border, yin - border, xin + border, yin + border);
        return rectF1.intersects(rectF2.left, rectF2.top, rectF2.right, rectF2.bottom);
    }

    public boolean hitTestTriangle(TriangleShape drawingObject, int i, float width, float xin, float yin, float[] p1, float[] p2) {
        if (!(drawingObject instanceof TriangleShape))
            return false;
        float thirdPointPixelX = 0;
        float thirdPointPixelY = 0;
        ChartPoint thirdPoint = drawingObject.getThirdPoint();
        if (thirdPoint == null)
            return false;

        // The graph row's y comes from the chart for index i and is needed to convert the third
        // point to pixels.
        int g1y = model.getChart().getGraphY(i);
        double[] doubles = new double[2];
        doubles[0] = thirdPoint.getX();
        doubles[1] = thirdPoint.getY();
        float[] pixel = model.getChart().toPixel(doubles, i, g1y);

        thirdPointPixelX = pixel[0];
        thirdPointPixelY = pixel[1];

        // A touch within width of the third vertex counts as a hit before the area test runs.
        boolean withinRadius = isWithinRadius(pixel[0], pixel[1], width, xin, yin);
        if (withinRadius) {
            return true;
        }

        // barycentric coordinates of the point in the triangle (p1, p2, third point)
        float lambda1 = ((p2[1] - thirdPointPixelY) * (xin - thirdPointPixelX) + (thirdPointPixelX - p2[0]) * (yin - thirdPointPixelY)) /
                ((p2[1] - thirdPointPixelY) * (p1[0] - thirdPointPixelX) + (thirdPointPixelX - p2[0]) * (p1[1] - thirdPointPixelY));

        float lambda2 = ((thirdPointPixelY - p1[1]) * (xin - thirdPointPixelX) + (p1[0] - thirdPointPixelX) * (yin - thirdPointPixelY)) /
                ((p2[1] - thirdPointPixelY) * (p1[0] - thirdPointPixelX) + (thirdPointPixelX - p2[0]) * (p1[1] - thirdPointPixelY));

        // Example: p1 (0,0), p2 (10,0), third (0,10), touch (2,2): the denominator is 100, lambda1
        // is 0.6, lambda2 is 0.2 and lambda3 is 0.2, so the point is inside. Strict > 0 excludes
        // edges. Collinear corners make the denominator zero, so the lambdas become infinite or
        // NaN and the test returns false.
        float lambda3 = 1.0f - lambda1 - lambda2;

        if (lambda1 > 0 && lambda2 > 0 && lambda3 > 0) {
            return true;
        } else
            return false;
    }
}
