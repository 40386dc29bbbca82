/*
 * Fills the area between two lines and changes colour wherever they cross; ys holds the first line
 * at ys[2i] and the second at ys[2i+1]. drawSplitArea walks the points and extends a path along
 * the second line while the lines keep their order. When the order flips, or at the last point, it
 * adds the crossing point, walks back along the first line over the points it counted, fills the
 * shape, and starts the next segment from the crossing.
 */
package app.chart.series;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.render.AbstractChartRenderer;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

public class SplitBandRenderer extends AbstractChartRenderer {
   public SplitBandRenderer(ChartContext context, ChartLayout layout) {
      super(context, layout);
   }

   @Override
   public void drawPoints(Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesStyle style, float baseline, int seriesIndex, int start, int end) {
      int last = end - 1;
      if(start <= last) {
         this.drawSplitArea(canvas, paint, xs, ys, style, end, start, last);
      }

   }

   public final void drawSplitArea(Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesStyle style, int count, int start, int end) {
      Paint.Style previousStyle = paint.getStyle();
      int alpha = paint.getAlpha();
      int color = paint.getColor();
      int downColor = this.getDownColor();
      int upColor = this.getUpColor();
      paint.setStyle(Paint.Style.FILL);
      Path path = new Path();
      int startOffset = start * 2;
      float startX = xs[start];
      float startY = ys[startOffset];
      path.moveTo(startX, startY);
      boolean firstAbove = true;
      // True when the first line has the smaller y at the first point; equal values count as not
      // above.
      boolean segmentAbove = startY < ys[startOffset + 1];
      // Counts the points added along the second line, which is how many steps the walk back along
      // the first line takes.
      int pending = 0;
      int i = start;

      // each segment where the two lines keep their order is filled in its own colour
      while(i <= end) {
         int offset = i * 2;
         float first = ys[offset];
         int secondOffset = offset + 1;
         float second = ys[secondOffset];
         // firstAbove is true on entry to each step, so this check alone sets it for the current
         // point.
         if(!(first < second)) {
            firstAbove = false;
         }

         // The last point is always added, even when the order flips there.
         if(firstAbove == segmentAbove || i == end) {
            ++pending;
            path.lineTo(xs[i], second);
         }

         boolean nextAbove;
         if(firstAbove == segmentAbove && i != end) {
            nextAbove = segmentAbove;
         } else {
            float crossY = 0.0F;
            float crossX;
            if(firstAbove != segmentAbove) {
               // point where the two lines cross between the previous and the current point
               int previous = i - 1;
               int previousOffset = previous * 2;
               float previousX = xs[previous];
               float previousFirst = ys[previousOffset];
               float x = xs[i];
               float currentFirst = ys[offset];
               float previousSecond = ys[previousOffset + 1];
               float currentSecond = ys[secondOffset];
               // Solves for where two straight segments between the previous and current x meet.
               // Example: previous x 0 with values 10 and 20, current x 10 with values 30 and 20,
               // give denominator 20, crossX 5 and crossY 20.
               float denominator = previousSecond - currentSecond - previousFirst + currentFirst;
               crossX = (previousX * currentFirst - previousFirst * x - previousX * currentSecond + x * previousSecond) / denominator;
               crossY = (currentFirst * previousSecond - previousFirst * currentSecond) / denominator;
               path.lineTo(crossX, crossY);
            } else {
               crossX = 0.0F;
            }

            int back;
            // At the last point the walk back starts at that point; otherwise at the point before
            // the flip, which is not part of this segment.
            if(i == end) {
               back = i;
            } else {
               back = i - 1;
            }

            while(pending > 0) {
               path.lineTo(xs[back], ys[back * 2]);
               --pending;
               --back;
            }

            nextAbove = firstAbove;
            path.moveTo(startX, startY);
            // Segments where the first line was above use the down colour, the others the up
            // colour.
            paint.setColor(segmentAbove ? downColor : upColor);
            paint.setAlpha(80);
            canvas.drawPath(path, paint);
            path.close();
            path.reset();
            // Stepping back makes the loop's increment land on the same point again, so it becomes
            // the first point of the next segment.
            if(i < end) {
               --i;
            }

            // The next segment starts at the crossing; when no crossing was computed this is (0,
            // 0).
            path.moveTo(crossX, crossY);
            startY = crossY;
            startX = crossX;
         }

         ++i;
         firstAbove = true;
         segmentAbove = nextAbove;
      }

      paint.setStyle(previousStyle);
      paint.setAlpha(alpha);
      paint.setColor(color);
   }

   public int getUpColor() {
      return this.getChart().getSeriesStyle(0).getPrimaryPoints()[0].getValue();
   }

   public int getDownColor() {
      LabeledValue[] points = this.getChart().getSeriesStyle(0).getPrimaryPoints();
      // With only one primary point, up and down segments share its colour.
      return points.length >= 2?points[1].getValue():points[0].getValue();
   }

   @Override
   public final int getOffset(int index) {
      return 0;
   }

   @Override
   public final void drawItem(Canvas canvas, SeriesStyle style, float x, float y, int index, Paint paint) {
   }
}
