/*
 * Draws one candlestick per bar: a vertical wick from top to bottom at x, then a filled body
 * between the open and close coordinates. Its colours come from series style 0: primary points 0
 * and 1 for the up and down bodies, and legend point 0 for the wick.
 */
package app.chart.series;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.render.AbstractDashRenderer;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;
import app.chart.render.AbstractChartRenderer;

public class CandleRenderer extends AbstractDashRenderer {
   public CandleRenderer(ChartContext context, ChartLayout layout, AbstractChartRenderer.RendererOptions options) {
      super(context, layout, options);
   }

   @Override
   public void drawSegment(Canvas canvas, float x, float top, float endX, float bottom, float halfWidth, int index, int count, Paint paint, float open, float close) {
      // The body spans from halfWidth left of x to halfWidth right of endX.
      float left = x - halfWidth;
      float right = endX + halfWidth;
      // keep the body at least one pixel high
      if(Math.abs(open - close) < 1.0F) {
         if(open > close) {
            close = open - 1.0F;
         } else {
            close = open + 1.0F;
         }
      }

      // The wick is drawn first so the body paints over its middle part.
      paint.setColor(this.getWickColor());
      canvas.drawLine(x, top, x, bottom, paint);
      // When open is greater than close the down-body colour is used, otherwise the up-body
      // colour; the rectangle always runs from the smaller coordinate to the larger.
      if(open > close) {
         paint.setColor(this.getDownBodyColor());
         canvas.drawRect(left, close, right, open, paint);
      } else {
         paint.setColor(this.getUpBodyColor());
         canvas.drawRect(left, open, right, close, paint);
      }
   }

   public int getUpBodyColor() {
      return this.getChart().getSeriesStyle(0).getPrimaryPoints()[0].getValue();
   }

   public int getWickColor() {
      return this.getChart().getSeriesStyle(0).getLegendPoints()[0].getValue();
   }

   public int getDownBodyColor() {
      return this.getChart().getSeriesStyle(0).getPrimaryPoints()[1].getValue();
   }
}
