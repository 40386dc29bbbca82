/*
 * Uses the split-band fill but colours only one side with the first primary colour of style 0.
 * showVolume picks which side that is: true gives that colour to up segments and colour value 0 to
 * down segments, and false does the reverse.
 */
package app.chart.series;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

public class VolumeBandRenderer extends SplitBandRenderer {
   public final boolean showVolume;

   public VolumeBandRenderer(ChartContext context, ChartLayout layout, boolean showVolume) {
      super(context, layout);
      this.showVolume = showVolume;
   }

   @Override
   public int getUpColor() {
      int color;
      if(this.showVolume) {
         color = this.getChart().getSeriesStyle(0).getPrimaryPoints()[0].getValue();
      } else {
         color = 0;
      }

      return color;
   }

   @Override
   public int getDownColor() {
      int color;
      if(this.showVolume) {
         color = 0;
      } else {
         color = this.getChart().getSeriesStyle(0).getPrimaryPoints()[0].getValue();
      }

      return color;
   }

   public boolean isShowVolume() {
      return this.showVolume;
   }
}
