/*
 * Draws a series as filled vertical columns reaching from each point to the baseline, for points
 * start to end-1. Each column is coloured by which side of the baseline its point lies on. The
 * paint's colour and style are restored afterwards.
 */
package app.chart.series;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;
import app.chart.render.BarRenderer;

public class ColumnRenderer extends BarRenderer {
   public ColumnRenderer(ChartContext context, ChartLayout layout) {
      super(context, layout, 0);
   }

   @Override
   public void drawPoints(Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesStyle style, float baseline, int seriesIndex, int start, int end) {
      int color = paint.getColor();
      Paint.Style previousStyle = paint.getStyle();
      LabeledValue[] points = style.getPrimaryPoints();
      // If the style has no primary points, the legend points are used instead; either way the
      // first entry must exist.
      if(points == null || points.length == 0) {
         points = style.getLegendPoints();
      }

      int firstColor = points[0].getValue();
      LabeledValue secondPoint;
      int secondColor;
      // A missing or null second entry reuses the first colour, so both sides look the same.
      if(points.length >= 2 && (secondPoint = points[1]) != null) {
         secondColor = secondPoint.getValue();
      } else {
         secondColor = firstColor;
      }

      paint.setStyle(Paint.Style.FILL);
      float halfWidth = computeBarWidth(start, xs, end, options.getCount());
      float width;
      // Example: a computed width of 5 becomes 9 for a visible style, so the rectangle spans x-9
      // to x+9; otherwise it spans x-5 to x+5.
      if(style.isVisible()) {
         width = (float)(halfWidth * 1.8D);
      } else {
         width = halfWidth;
      }

      // columns start from the row's zero (the baseline argument)
      while(start < end) {
         float x = xs[start];
         float y = ys[start];
         float left = x - width;
         float right = x + width;
         // Points whose y is smaller than the baseline use the second colour; equal or larger y
         // values use the first.
         if(y < baseline) {
            paint.setColor(secondColor);
         } else {
            paint.setColor(firstColor);
         }

         canvas.drawRect(left, y, right, baseline, paint);
         ++start;
      }

      paint.setColor(color);
      paint.setStyle(previousStyle);
   }
}
