/*
 * Fills the band between two lines as one translucent path in the first primary colour of series
 * style 0. ys holds two values per point, so point i uses ys[2i] and ys[2i+1] while xs[i] is its
 * x. The path runs forward along the first values and back along the second, closing the band.
 */
package app.chart.series;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.render.AbstractChartRenderer;
import app.chart.style.SeriesStyle;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

public class SolidAreaRenderer extends AbstractChartRenderer {
   public SolidAreaRenderer(ChartContext context, ChartLayout layout) {
      super(context, layout);
   }

   @Override
   public void drawPoints(Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesStyle style, float baseline, int seriesIndex, int start, int end) {
      // end is exclusive and becomes the inclusive last index; an empty range draws nothing.
      int last = end - 1;
      if(start <= last) {
         this.drawFill(canvas, paint, xs, ys, style, end, start, last);
      }

   }

   public final void drawFill(Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesStyle style, int count, int start, int end) {
      Paint.Style previousStyle = paint.getStyle();
      int alpha = paint.getAlpha();
      int color = paint.getColor();
      int fillColor = this.getFillColor();
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(fillColor);
      // Alpha is set after the colour because setColor also replaces the alpha; 80 of 255 keeps
      // the fill see-through.
      paint.setAlpha(80);
      // Example: start 3 reads xs[3] and ys[6], the first value of point 3.
      int startOffset = start * 2;
      float startX = xs[start];
      float startY = ys[startOffset];
      Path path = new Path();
      path.moveTo(startX, startY);

      // ys holds two values per point: the upper edge forwards, then the lower edge backwards
      for(int i = start; i <= end; ++i) {
         float x = xs[i];
         float y = ys[i * 2];
         path.lineTo(x, y);
      }

      for(int i = end; i >= start; --i) {
         float x = xs[i];
         float y = ys[i * 2 + 1];
         path.lineTo(x, y);
      }

      path.moveTo(startX, startY);
      canvas.drawPath(path, paint);
      path.close();
      // Style, alpha and colour are restored so later drawing with this paint is not affected.
      paint.setStyle(previousStyle);
      paint.setAlpha(alpha);
      paint.setColor(color);
   }

   public final int getFillColor() {
      return this.getChart().getSeriesStyle(0).getPrimaryPoints()[0].getValue();
   }

   /**
    * Offset 0 and an empty drawItem: the area is drawn only as a whole through drawPoints.
    */
   @Override
   public final int getOffset(int index) {
      return 0;
   }

   @Override
   public final void drawItem(Canvas canvas, SeriesStyle style, float x, float y, int index, Paint paint) {
   }
}
