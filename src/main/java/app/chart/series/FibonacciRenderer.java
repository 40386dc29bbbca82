/*
 * Draws a FibonacciTool onto an Android canvas and tests whether a touch lies on it, for the
 * variant picked by fiboType: fan (6), retracement (7), extension (8), arcs (9) or time zones
 * (10). drawSeries and hitTest both take the tool's two anchors as rlX and rlY, each an {x, y}
 * screen pair, order them left to right and derive every visible level from its percentage in
 * levelValues, paired by index with levelVisibility. drawSeries also appends label/value pairs to
 * the caller's legend list, and the chart panel supplies layout geometry and the distance helpers
 * used for hits.
 */
package app.chart.series;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.veldefen.android.chart.R;

import app.chart.drawing.Drawing;
import app.chart.drawing.FibonacciTool;
import app.chart.drawing.ItemEditor;
import app.chart.format.NumberFormatter;
import app.chart.ui.ChartResources;
import app.chart.base.layout.ChartLayout;

import java.util.ArrayList;

public class FibonacciRenderer {
  
  /**
   * Legend prefixes, read from resources once per renderer; each ends in an open parenthesis that
   * the legend code closes after the percentage, as in " L2" + retracementLabel + "61.8%)".
   */
  public String retracementLabel = " " + ChartResources.resources.getString(R.string.fib_ret) + "(";
  public String extensionLabel = " " + ChartResources.resources.getString(R.string.fib_ext) + "(";
  public String fanLabel = " " + ChartResources.resources.getString(R.string.fib_fan) + "(";
  public ChartPanel chart;
  
  /**
   * Scratch buffer shared by every label and legend entry; each use clears it first because it
   * still holds the previous text.
   */
  public StringBuilder labelBuilder = new StringBuilder();
  

  public FibonacciRenderer(ChartPanel chart) {
    this.chart = chart;
  }


  /**
   * Returns false only for the time-zone variant; every other fiboType, including a tool skipped
   * as off screen or an unknown type, returns true. legendVal is only appended to, and a NaN
   * lastPrice adds no legend entries.
   */
  public boolean drawSeries(Canvas canvas, Paint paint, TextPaint txtPaint, FibonacciTool ft, int seriesId, float[] rlX, float[] rlY,
      int bottom, int top, int leftEdge, int rightEdge, int zoneTop, int zoneBottom, float scrollOffset, ArrayList<String[]> legendVal, double lastPrice) {
    labelBuilder.delete(0, labelBuilder.length());
    
    ChartLayout chartLayout = chart.getChart();
    float p1y, p2y, yrange;
    // Anchor 1 is (rlX[0], rlX[1]) and anchor 2 is (rlY[0], rlY[1]); yrange is anchor 1's y minus
    // anchor 2's y.
    p1y = rlX[1];
    p2y = rlY[1];
    yrange = p1y - p2y;
    float p1x = rlX[0];
    float p2x = rlY[0];
    float leftY, rightY, levelRange, leftX, rightX;
    // order the two anchor points from left to right
    if(rlX[0] > rlY[0]) {
      // After the swap rlX refers to the left anchor, which clampY later uses as the line origin;
      // in both branches levelRange equals leftY minus rightY, so 0% sits at rightY and 100% at
      // leftY.
      rlX = rlY;
      rightY = p1y;
      leftY = p2y;
      levelRange = -yrange;
      rightX = p1x;
      leftX = p2x;
    } else {
      leftY = p1y;
      rightY = p2y;
      levelRange = yrange;
      leftX = p1x;
      rightX = p2x;
    }
    
    float extendedLX = leftEdge;
    float extendedRX = rightEdge;
    float lineXStart, lineXEnd;
    
    // A tool whose anchors share x but differ in y collapses the line span to that single x;
    // otherwise lines start out covering leftEdge to rightEdge.
    if(ft.startPoint.x == ft.endPoint.x && ft.startPoint.y != ft.endPoint.y) {
      lineXEnd = p1x;
      lineXStart = lineXEnd;
    } else {
      lineXEnd = extendedRX;
      lineXStart = extendedLX;
    }
    
    float ey;
    
    switch (ft.fiboType) {
      // fan lines from the left anchor through each level at the right anchor
      case 6:
        // Skip the fan when it lies wholly outside the visible x range; no legend entries are
        // added then.
        if(rightX < extendedLX || leftX > extendedRX) {
          break;
        }
        paint.setColor(ft.levelColor);
        txtPaint.setColor(ft.levelColor);
        txtPaint.setTextAlign(Paint.Align.RIGHT);
        // idx walks levelValues in step with levelVisibility, so levelValues must be at least as
        // long; a level is drawn only when its flag is true.
        int idx = -1;
        for(Boolean el : ft.levelVisibility) {
          idx++;
          
          if(!el) {
            continue;
          }
          
          double lv = ft.levelValues.get(idx).doubleValue();
          // Level point at the right anchor's x: with leftY 100, rightY 300 and 61.8%, ey = 300 +
          // (-200 × 61.8) / 100 = 176.4.
          ey = (float) (rightY + (levelRange * lv) / 100.0);
          float ex;
          // Either extend flag runs the ray out to rightEdge, with ey replaced by what clampY
          // returns for the line from the left anchor through (rightX, ey); without one the ray
          // stops at the right anchor.
          if(ft.extendLeft) {
            ey = chartLayout.clampY(rlX, new float[] { rightX, ey }, rightEdge);
            ex = extendedRX;
            canvas.drawLine(leftX + scrollOffset, leftY, ex + scrollOffset, ey, paint);
          }
          else {
            if(ft.extendRight) {
              ey = chartLayout.clampY(rlX, new float[] { rightX, ey }, rightEdge);
              ex = extendedRX;
              canvas.drawLine(leftX + scrollOffset, leftY, ex + scrollOffset, ey, paint);
            }
            else {
              ex = rightX;
              canvas.drawLine(leftX + scrollOffset, leftY, ex + scrollOffset, ey, paint);
            }
          }
          // Both flags give "L<id>: <price> (<pct>%)", showLevels alone the price converted from
          // ey, showPrices alone just the percentage; text is right-aligned 4 px above the ray's
          // end.
          if(ft.showPrices && ft.showLevels) {
            labelBuilder.delete(0, labelBuilder.length());
            labelBuilder.append("L").append(seriesId).append(": ")
            .append(NumberFormatter.format(chartLayout.convertPoint(0.0F, ey, top, bottom)[1])).append(" (").append(lv).append("%)");
            canvas.drawText(labelBuilder.toString(), ex, ey - 4, txtPaint);
          } else if(ft.showLevels) {
            labelBuilder.delete(0, labelBuilder.length());
            labelBuilder.append("L").append(seriesId).append(": ")
            .append(NumberFormatter.format(chartLayout.convertPoint(0.0F, ey, top, bottom)[1]));
            canvas.drawText(labelBuilder.toString(), ex, ey - 4, txtPaint);
          } else if(ft.showPrices) {
            labelBuilder.delete(0, labelBuilder.length());
            labelBuilder.append("L").append(seriesId).append(": ").append(lv).append("%");
            canvas.drawText(labelBuilder.toString(), ex, ey - 4, txtPaint);
          }
          
          // With a numeric lastPrice each visible level adds one legend pair, valued at the price
          // clampY gives for lastPrice only when lastPrice lies strictly between leftX and rightX,
          // and n/a otherwise.
          if(!Double.isNaN(lastPrice)) {
            labelBuilder.delete(0, labelBuilder.length());
            if(leftX < lastPrice && rightX > lastPrice) {
              legendVal.add(new String[] { labelBuilder.append(" L").append(seriesId).append(fanLabel).append(lv).append("%)").toString(),
                  NumberFormatter.format(chartLayout.convertPoint(0.0F, chartLayout.clampY(rlX, new float[] { rightX, ey }, lastPrice), top, bottom)[1]) + " " });
            } else {
              legendVal.add(new String[] { labelBuilder.append(" L").append(seriesId).append(fanLabel).append(lv).append("%)").toString(),
                  ChartResources.resources.getString(R.string.n_a) + " " });
            }
          }
          
        }
      break;
      
      // horizontal retracement levels
      case 7:
        paint.setColor(ft.levelColor);
        txtPaint.setColor(ft.levelColor);
        // With extendLeft, labels are left-aligned at the start, which keeps its initial value;
        // otherwise labels are right-aligned at the end and the start is clipped to the left
        // anchor or leftEdge, whichever is further right.
        if(ft.extendLeft) {
          txtPaint.setTextAlign(Paint.Align.LEFT);
        }
        else {
          txtPaint.setTextAlign(Paint.Align.RIGHT);
          lineXStart = Math.max(leftX, extendedLX);
        }
        // Without extendRight the line ends at the right anchor or rightEdge, whichever is further
        // left.
        if(!ft.extendRight) {
          lineXEnd = Math.min(rightX, extendedRX);
        }
        // A span wholly off screen draws nothing and adds no legend entries.
        if(lineXEnd < extendedLX || lineXStart > extendedRX) {
          break;
        }
        idx = -1;
        for(Boolean el : ft.levelVisibility) {
          idx++;
          if(!el) {
            continue;
          }
          double lv = ft.levelValues.get(idx).doubleValue();
          // Retracement levels lie between the anchors: with leftY 100 and rightY 300 a 50% level
          // lands at 300 + (-200 × 50) / 100 = 200.
          ey = (float) (rightY + levelRange * lv / 100.0);
          
          canvas.drawLine(lineXStart + scrollOffset, ey, lineXEnd + scrollOffset, ey, paint);
          
          // The legend value is the level's price only when lastPrice lies strictly inside
          // lineXStart to lineXEnd, else n/a.
          if(!Double.isNaN(lastPrice)) {
            labelBuilder.delete(0, labelBuilder.length());
            if(lineXStart < lastPrice && lineXEnd > lastPrice) {
              legendVal.add(new String[] { labelBuilder.append(" L").append(seriesId).append(retracementLabel).append(lv).append("%)").toString(),
                  NumberFormatter.format(chartLayout.convertPoint(0.0F, ey, top, bottom)[1]) + " " });
            } else {
              legendVal.add(new String[] { labelBuilder.append(" L").append(seriesId).append(retracementLabel).append(lv).append("%)").toString(),
                  ChartResources.resources.getString(R.string.n_a) + " " });
            }
          }
          
          // Same three label formats as the fan, placed at the line start with extendLeft and at
          // the line end otherwise, 4 px above the line.
          if(ft.showPrices && ft.showLevels) {
            labelBuilder.delete(0, labelBuilder.length());
            labelBuilder.append("L").append(seriesId).append(": ")
            .append(NumberFormatter.format(chartLayout.convertPoint(0.0F, ey, top, bottom)[1])).append(" (").append(lv).append("%)");
            if(ft.extendLeft) {
              canvas.drawText(labelBuilder.toString(), lineXStart, ey - 4, txtPaint);
            } else {
              canvas.drawText(labelBuilder.toString(), lineXEnd, ey - 4, txtPaint);
            }
          } else if(ft.showLevels) {
            labelBuilder.delete(0, labelBuilder.length());
            labelBuilder.append("L").append(seriesId).append(": ")
            .append(NumberFormatter.format(chartLayout.convertPoint(0.0F, ey, top, bottom)[1]));
            if(ft.extendLeft) {
              canvas.drawText(labelBuilder.toString(), lineXStart, ey - 4, txtPaint);
            } else {
              canvas.drawText(labelBuilder.toString(), lineXEnd, ey - 4, txtPaint);
            }
          } else if(ft.showPrices) {
            labelBuilder.delete(0, labelBuilder.length());
            labelBuilder.append("L").append(seriesId).append(": ").append(lv).append("%");
            if(ft.extendLeft) {
              canvas.drawText(labelBuilder.toString(), lineXStart, ey - 4, txtPaint);
            } else {
              canvas.drawText(labelBuilder.toString(), lineXEnd, ey - 4, txtPaint);
            }
          }
          
        }
      break;
      
      // horizontal extension levels
      case 8:
        // Span clipping, alignment, legend and labels follow the retracement case; only the level
        // position and legend prefix differ.
        paint.setColor(ft.levelColor);
        txtPaint.setColor(ft.levelColor);
        if(ft.extendLeft) {
          txtPaint.setTextAlign(Paint.Align.LEFT);
        }
        else {
          txtPaint.setTextAlign(Paint.Align.RIGHT);
          lineXStart = Math.max(leftX, extendedLX);
        }
        if(!ft.extendRight) {
          lineXEnd = Math.min(rightX, extendedRX);
        }
        if(lineXEnd < extendedLX || lineXStart > extendedRX) {
          break;
        }
        idx = -1;
        for(Boolean el : ft.levelVisibility) {
          idx++;
          if(!el) {
            continue;
          }
          double lv = ft.levelValues.get(idx).doubleValue();
          // Extension levels run from the right anchor away from the left one: with leftY 100,
          // rightY 300 and 61.8%, ey = 300 - (-200 × 61.8) / 100 = 423.6.
          ey = (float) (rightY - levelRange * lv / 100.0);
          
          canvas.drawLine(lineXStart + scrollOffset, ey, lineXEnd + scrollOffset, ey, paint);
          
          if(!Double.isNaN(lastPrice)) {
            labelBuilder.delete(0, labelBuilder.length());
            if(lineXStart < lastPrice && lineXEnd > lastPrice) {
              legendVal.add(new String[] { labelBuilder.append(" L").append(seriesId).append(extensionLabel).append(lv).append("%)").toString(),
                  NumberFormatter.format(chartLayout.convertPoint(0.0F, ey, top, bottom)[1]) + " " });
            } else {
              legendVal.add(new String[] { labelBuilder.append(" L").append(seriesId).append(extensionLabel).append(lv).append("%)").toString(),
                  ChartResources.resources.getString(R.string.n_a) + " " });
            }
          }
          
          if(ft.showPrices && ft.showLevels) {
            labelBuilder.delete(0, labelBuilder.length());
            labelBuilder.append("L").append(seriesId).append(": ")
            .append(NumberFormatter.format(chartLayout.convertPoint(0.0F, ey, top, bottom)[1])).append(" (").append(lv).append("%)");
            if(ft.extendLeft) {
              canvas.drawText(labelBuilder.toString(), lineXStart, ey - 4, txtPaint);
            } else {
              canvas.drawText(labelBuilder.toString(), lineXEnd, ey - 4, txtPaint);
            }
          } else if(ft.showLevels) {
            labelBuilder.delete(0, labelBuilder.length());
            labelBuilder.append("L").append(seriesId).append(": ")
            .append(NumberFormatter.format(chartLayout.convertPoint(0.0F, ey, top, bottom)[1]));
            if(ft.extendLeft) {
              canvas.drawText(labelBuilder.toString(), lineXStart, ey - 4, txtPaint);
            } else {
              canvas.drawText(labelBuilder.toString(), lineXEnd, ey - 4, txtPaint);
            }
          } else if(ft.showPrices) {
            labelBuilder.delete(0, labelBuilder.length());
            labelBuilder.append("L").append(seriesId).append(": ").append(lv).append("%");
            if(ft.extendLeft) {
              canvas.drawText(labelBuilder.toString(), lineXStart, ey - 4, txtPaint);
            } else {
              canvas.drawText(labelBuilder.toString(), lineXEnd, ey - 4, txtPaint);
            }
          }
          
        }
      break;
      
      // arcs around the second anchor point
      case 9:
        
        float h,cx,cy,temp;
        double w;
        
        // Arcs need a stroke-only paint; after the loop the style is set to FILL_AND_STROKE
        // whatever it was on entry.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ft.levelColor);
        txtPaint.setColor(ft.levelColor);
        txtPaint.setTextAlign(Paint.Align.CENTER);
        
        // Base radius is the straight distance between the anchors: 30 px apart in x and 40 px in
        // y give w = 50, so a 61.8% arc has radius 30.9.
        w = Math.sqrt(Math.pow(Math.abs(p1x - p2x), 2.0) + Math.pow(Math.abs(yrange), 2.0));
        // Arcs are centred on the second anchor as given, not on the ordered right anchor.
        cx = p2x;
        cy = p2y;
        
        // Half arcs sweep 180 degrees; either extend flag makes them full 360-degree circles.
        int limit = 180;
        if(ft.extendLeft || ft.extendRight) {
          limit = 360;
        }
        
        float textBase = chartLayout.getRowHeight();
        idx = -1;
        
        for(Boolean el : ft.levelVisibility) {
          idx++;
          if(!el) {
            continue;
          }
          double lv = ft.levelValues.get(idx).doubleValue();
          h = (float) Math.abs((w * lv / 100.0));
          // Default label baseline: one radius plus one row height plus 4 px below the centre.
          float se = cy + h + textBase + 4;
          RectF rect;
          
          rect = new RectF(cx - h + scrollOffset, cy - h, h + cx + scrollOffset, cy + h);
          
          // Canvas angles run clockwise from the positive x axis with y pointing down, so a start
          // of 0 draws the lower half, used when the second anchor is above the first, and 180 the
          // upper half, whose label moves to the arc's top.
          if(p2y < p1y) {
            canvas.drawArc(rect, 0, limit, false, paint);
          }
          else {
            canvas.drawArc(rect, 180, limit, false, paint);
            temp = cy - h;
            se = temp;
          }
          
          // Arcs show only the percentage, and only when showPrices is set.
          if(ft.showPrices) {
            labelBuilder.delete(0, labelBuilder.length());
            labelBuilder.append("L").append(seriesId).append(": ").append(lv).append("%");
            canvas.drawText(labelBuilder.toString(), cx, se - 4, txtPaint);
          }
          
        }
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
      break;
      
      // vertical time zone lines at Fibonacci multiples of the bar spacing
      case 10:
        // even and odd hold consecutive Fibonacci numbers; odd is the number drawn and even times
        // barSpacing is the gap to the next line.
        int even = 2;
        int odd = 1;
        
        txtPaint.setTextAlign(Paint.Align.CENTER);
        
        txtPaint.setColor(ft.levelColor);
        paint.setColor(ft.levelColor);

        double xxx;
        double fibnrMul = chartLayout.barSpacing;
        float fibnr;
        float textPadding = chartLayout.getRowHeight();
        
        // Lines start at the first anchor's x and stop once past rightEdge, so barSpacing must be
        // positive for the loop to advance; with spacing s they fall at p1x, p1x+2s, p1x+5s,
        // p1x+10s labelled 1, 2, 3, 5.
        for(fibnr = p1x; fibnr <= extendedRX; fibnr += xxx) {
          float vrn = fibnr + scrollOffset;
          // Each line is inset by one row height at both ends of the zone, and its number sits on
          // the zone's bottom edge.
          canvas.drawLine(vrn, zoneTop + textPadding, vrn, zoneBottom - textPadding, paint);
          canvas.drawText(String.valueOf(odd), vrn, zoneBottom, txtPaint);
          xxx = (even * fibnrMul);
          int tmp = even;
          even += odd;
          odd = tmp;
        }
        return false;
      
    }
    
    return true;
  }
  
  /**
   * Returns true when (x, y) is within proximity of any visible level of a FibonacciTool, stopping
   * at the first hit; any other Drawing or an unknown fiboType gives false. It measures against
   * the layout bounds rather than passed edges, adds no scroll offset and never reads index.
   */
  public boolean hitTest(Drawing item, int index, float proximity, float x, float y, float[] rlX, float[] rlY) {

    if(!(item instanceof FibonacciTool)) {
      return false;
    }

    ItemEditor hitTest = chart.getItemEditor();
    FibonacciTool ft = (FibonacciTool) item;
    
    boolean result = false;
    
    // The chart's xOffset shifts the fan's end x and the time-zone lines' x.
    double fibNrMul = chart.getChart().xOffset;
    float rightSide = chart.getLayout().bounds.right;
    float leftSide = chart.getLayout().bounds.left;
    int startY = chart.getLayout().bounds.top;
    int endY = chart.getLayout().bounds.bottom;
    
    float p1y, p2y, p1x, p2x, yrange;
    p1y = rlX[1];
    p2y = rlY[1];
    
    yrange = p1y - p2y;
    
    p1x = rlX[0];
    p2x = rlY[0];
    
    float leftX, rightX, leftY, rightY, levelRange;
    
    float[] points;
    
    // Same left-to-right ordering as drawSeries: points is the left anchor and levelRange again
    // equals leftY minus rightY.
    if(rlX[0] > rlY[0]) {
      // swap values
      points = rlY;
      levelRange = -yrange;
      rightX = p1x;
      leftX = p2x;
      leftY = p2y;
      rightY = p1y;
      
    } else {
      // normal values
      points = rlX;
      levelRange = yrange;
      leftX = p1x;
      rightX = p2x;
      rightY = p2y;
      leftY = p1y;
      
    }

    switch(ft.fiboType) {
      case 6:
        
        int idx = -1;
        // A fan whose left anchor is at or past the right bound can't be hit.
        if(leftX >= rightSide) {
          break;
        }
        for(Boolean el : ft.levelVisibility) {
          idx++;
          if(!el) {
            continue;
          }
          
          double lv = ft.levelValues.get(idx).doubleValue();
          float er = (float) (rightY + (levelRange * lv) / 100.0);
          float ex;
          // Either extend flag ends the tested segment at the right bound with its y from clampY,
          // as in drawing; otherwise it ends at the right anchor, both ends shifted by xOffset.
          if(ft.extendLeft || ft.extendRight) {
            ChartLayout l = chart.getChart();
            er = l.clampY(points, new float[] { rightX, er }, rightSide);
            ex = (float) (rightSide + fibNrMul);
          } else {
            ex = (float) (rightX + fibNrMul);
          }
          // A touch exactly proximity away from the segment still counts as a hit.
          if(hitTest.segmentDistance(new double[] { x, y }, new double[] { leftX, leftY }, new double[] { ex, er }) <= proximity) {
            result = true;
            break;
          }
        }
      break;
      
      case 7:
        
        // An extended side reaches the layout bound; without extension only the stretch between
        // the anchors is tested.
        float tmpPx1 = ft.extendLeft ? leftSide : leftX;
        float tmpPx2 = ft.extendRight ? rightSide : rightX;
        
        idx = -1;
        for(Boolean el : ft.levelVisibility) {
          idx++;
          if(!el) {
            continue;
          }
          double lv = ft.levelValues.get(idx).doubleValue();
          // Level y uses the retracement drawing formula.
          float ey = (float) (rightY + levelRange * lv / 100.0);
          
          if(hitTest.segmentDistance(new double[] { x, y }, new double[] { tmpPx1, ey }, new double[] { tmpPx2, ey }) <= proximity) {
            result = true;
            break;
          }
          
        }
      break;
      
      case 8:
        
        tmpPx1 = ft.extendLeft ? leftSide : leftX;
        tmpPx2 = ft.extendRight ? rightSide : rightX;
        
        idx = -1;
        for(Boolean el : ft.levelVisibility) {
          idx++;
          if(!el) {
            continue;
          }
          double lv = ft.levelValues.get(idx).doubleValue();
          // Level y uses the extension drawing formula, mirrored past the right anchor.
          float ey = (float) (rightY - levelRange * lv / 100.0);
          
          if(hitTest.segmentDistance(new double[] { x, y }, new double[] { tmpPx1, ey }, new double[] { tmpPx2, ey }) <= proximity) {
            result = true;
            break;
          }
          
        }
      break;
      
      case 9:
        double w;
        float cx,cy;
        // Radius base and centre repeat the arc drawing: the anchor distance and the second
        // anchor.
        w = Math.sqrt(Math.pow(Math.abs(p1x - p2x), 2.0) + Math.pow(Math.abs(yrange), 2.0));
        cx = p2x;
        cy = p2y;
        
        idx = -1;
        for(Boolean el : ft.levelVisibility) {
          idx++;
          if(!el) {
            continue;
          }
          
          double lv = ft.levelValues.get(idx).doubleValue();
          float h = (float) Math.abs((lv * w / 100.0));
          double distance = Math.sqrt(hitTest.squaredDistance(new double[] { x, y }, new double[] { cx, cy }));
          // half arcs only react on the side they are drawn on
          if(!ft.extendLeft && !ft.extendRight) {
            // When the second anchor is above the first only touches at or below the centre count,
            // and the reverse otherwise; with equal y neither test skips.
            if(p2y < p1y && y < p2y) {
              continue;
            }
            if(p2y > p1y && y > p2y) {
              continue;
            }
          }
          // Hits need a ring distance strictly below proximity, so a touch 31 px from the centre
          // hits a 30.9 px arc for any proximity above 0.1.
          if(Math.abs(distance - h) < proximity) {
            result = true;
            break;
          }
          
        }
      break;
      
      case 10:
        double barSpacing = chart.getChart().barSpacing;
        double xxx;
        int even = 2;
        int odd = 1;
        
        float fibnr;
        // Starts at the first anchor's x plus xOffset and steps through the drawing's Fibonacci
        // gaps, testing each vertical line between the layout's top and bottom bounds until past
        // the right bound.
        for(fibnr = (float) (p1x + fibNrMul); fibnr <= rightSide; fibnr += xxx) {
          float vrn = fibnr;
          if(hitTest.segmentDistance(new double[] { x, y }, new double[] { vrn, startY }, new double[] { vrn, endY }) <= proximity) {
            result = true;
            break;
          }
          xxx = (even * barSpacing);
          int tmp = even;
          even += odd;
          odd = tmp;
        }
      break;
      
    }
    
    return result;
  }
  
}
