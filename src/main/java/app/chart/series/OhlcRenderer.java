/*
 * Draws OHLC-style bars: a filled vertical rectangle from top to bottom, and a horizontal tick at
 * the close value reaching past the bar's right edge. computeDashLength runs before drawing and
 * sets how far the tick reaches. Colours come from the legend points of series style 0, which must
 * have at least three entries.
 */
package app.chart.series;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.render.AbstractDashRenderer;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;
import app.chart.render.AbstractChartRenderer;

public class OhlcRenderer extends AbstractDashRenderer {
   /**
    * Overwritten by every computeDashLength call; it stays 1 only until the first call.
    */
   public float bodyWidth = 1.0F;

   public OhlcRenderer(ChartContext context, ChartLayout layout, AbstractChartRenderer.RendererOptions options) {
      super(context, layout, options);
   }

   @Override
   public float computeDashLength(float[] xs, int start, int end) {
      float length = super.computeDashLength(xs, start, end);
      this.bodyWidth = 1.5F * length;
      return length / 2.0F;
   }

   @Override
   public void drawSegment(Canvas canvas, float x, float top, float endX, float bottom, float halfWidth, int index, int count, Paint paint, float open, float close) {
      float right = x + halfWidth;
      float left = x - halfWidth;
      // Example: open 50.005 and close 50.0 differ by less than 0.01; open is not less than close,
      // so close becomes 50.105.
      if(Math.abs(open - close) < 0.01F) {
         if(open < close) {
            close = open - 0.1F;
         } else {
            close = open + 0.1F;
         }
      }

      // The tick is drawn first and the bar rectangle second, so the bar covers the tick where
      // they overlap.
      paint.setColor(this.getRightTickColor());
      canvas.drawLine(left, close, right + this.bodyWidth, close, paint);
      paint.setColor(this.getBarColor());
      canvas.drawRect(left, top, right, bottom, paint);
   }

   public int getRightTickColor() {
      return this.getChart().getSeriesStyle(0).getLegendPoints()[2].getValue();
   }

   public int getLeftTickColor() {
      return this.getChart().getSeriesStyle(0).getLegendPoints()[0].getValue();
   }

   public int getBarColor() {
      return this.getChart().getSeriesStyle(0).getLegendPoints()[1].getValue();
   }
}
