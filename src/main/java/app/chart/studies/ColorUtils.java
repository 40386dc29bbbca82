package app.chart.studies;

import app.chart.series.ChartPanel;

import com.veldefen.atas.framework.markets.color.RgbaColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ColorUtils {

    /**
     * Converts an sRGB channel value in the range 0..1 to linear light
     */
    public static double linearize(double value) {
        // Example: 0.5 gives ((0.555)/1.055)^2.4 ≈ 0.214. The float literals are widened to
        // double.
        return (value <= 0.03928f) ? value / 12.92f
                : Math.pow((value + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Converts color to luminance
     *
     * @param color
     */
    public static double relativeLuminance(RgbaColor color) {
        double vR = ((double) color.getRed()) / 255;
        double vG = ((double) color.getGreen()) / 255;
        double vB = ((double) color.getBlue()) / 255;
        // The weights sum to 1, so the result is 0 for black and 1 for white.
        return 0.2126 * linearize(vR) + 0.7152 * linearize(vG) + 0.0722 * linearize(vB);
    }

    /**
     * Calculate the contrast ratio between two colors. The ratio falls in the range of 1..21, 1 for exact match and
     * 21 for black-white contrast.
     */
    public static double contrastRatio(RgbaColor color1, RgbaColor color2) {
        // The 0.05 offset keeps the ratio finite for black: white/black = 1.05/0.05 = 21.
        double lum1 = relativeLuminance(color1) + 0.05f;
        double lum2 = relativeLuminance(color2) + 0.05f;
        return lum1 > lum2 ? lum1 / lum2 : lum2 / lum1;
    }

    /**
     * Picks a color for a study: the requested color is kept unless it contrasts too little with the chart
     * background or is similar to a used or preferred color
     */
    public static RgbaColor pickColor(int requestedColor, List<Integer> usedColors, Set<Integer> preferedColors) {
        int[] requestedValues = toRgbArray(requestedColor);
        CountedColor requested = new CountedColor(requestedValues[0], requestedValues[1], requestedValues[2]);

        List<CountedColor> studyColors = new ArrayList<CountedColor>();
        final List<Integer> chartColors = ChartPanel.getInstance().getStudiesColors();
        if (chartColors != null) {
            for (int idx = 0; idx < chartColors.size(); idx++) {
                int[] colorValues = toRgbArray(chartColors.get(idx));
                studyColors.add(new CountedColor(colorValues[0], colorValues[1], colorValues[2]));
            }
        }

        final int chartColor = ChartPanel.getInstance().getBackgroundColor();
        int[] chartBgColorValues = toRgbArray(chartColor);
        RgbaColor chartBgColor = new RgbaColor(chartBgColorValues[0], chartBgColorValues[1], chartBgColorValues[2]);

                List<CountedColor> takenColors = new ArrayList<CountedColor>();
        for (Integer color : preferedColors) {
            int[] colorValues = toRgbArray(color);
            takenColors.add(new CountedColor(colorValues[0], colorValues[1], colorValues[2]));
        }

        for (int idx = 0; idx < usedColors.size(); idx++) {
            int[] colorValues = toRgbArray(usedColors.get(idx));
            takenColors.add(new CountedColor(colorValues[0], colorValues[1], colorValues[2]));
        }

        return pickUniqueColor(requested, takenColors, studyColors, chartBgColor);
    }

    /**
     * Returns a copy of requestedColor, or of the least used study color when requestedColor is not fixed and contrasts too little
     * with chartBgColor or is similar to a used color. The returned color is added to usedColors.
     */
    public static RgbaColor pickUniqueColor(CountedColor requestedColor, List<CountedColor> usedColors, List<CountedColor> studyPlotsColors, RgbaColor chartBgColor) {
        //duplicate the complete collection, we don't want change the order of the original coll by sorting changes
        List<CountedColor> candidates = new ArrayList<CountedColor>();
        for (CountedColor _color : studyPlotsColors) {
            candidates.add(_color.clone());
        }

        for (CountedColor usedColor : usedColors) {
            markSimilar(candidates, usedColor);
        }

        CountedColor newColor = requestedColor.clone();
        // Contrast of 2 or less against the chart background forces a replacement. With an empty
        // candidate list the requested color is kept.
        if (!requestedColor.isFixed() && !candidates.isEmpty() && (contrastRatio(requestedColor, chartBgColor) <= 2 || hasSimilar(usedColors, requestedColor))) {
            // Ascending count puts the least used candidate first.
            Collections.sort(candidates);
            CountedColor pickedColor = candidates.get(0);
            pickedColor.increment();
            newColor = pickedColor.clone();
        }
        // Adding the result lets later calls with the same list steer away from it.
        usedColors.add(newColor);
        return newColor;
    }

    public static void markSimilar(List<CountedColor> colors, CountedColor reference) {
        for (CountedColor _color : colors) {
            // A one-unit difference in any channel already gives a distance of at least sqrt(2) ≈
            // 1.41. So 0.15 matches only identical RGB values, and alpha is ignored.
            if (colorDistance(_color, reference) <= 0.15) {
                _color.increment();
            }
        }
    }

    public static boolean hasSimilar(List<CountedColor> colors, CountedColor reference) {
        for (CountedColor _color : colors) {
            if (colorDistance(_color, reference) <= 0.15) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses mean taking the average red channel value into account to calculate better color distance
     */
    public static double colorDistance(RgbaColor color1, RgbaColor color2) {
        long rMean = (color1.getRed() + (long) color2.getRed()) / 2;
        long r = (long) color1.getRed() - (long) color2.getRed();
        long g = (long) color1.getGreen() - (long) color2.getGreen();
        long b = (long) color1.getBlue() - (long) color2.getBlue();
        // Channels are 0..255. For example, pure red against black gives ≈ 402.9. The shifts
        // truncate toward zero.
        return Math.sqrt((((512 + rMean) * r * r) >> 8) + 4 * g * g + (((767 - rMean) * b * b) >> 8));
    }

    /**
     * Bits 24..31 (alpha) are dropped. For example, 0x80FF8000 gives {255, 128, 0}.
     */
    public static int[] toRgbArray(int rgb) {
        return new int[]{
                    (rgb >> 16) & 0xFF,
                    (rgb >> 8) & 0xFF,
                    (rgb) & 0xFF
                };
    }

    /**
     * An RGB color carrying a usage count used to rank candidates. A fixed color is returned
     * unchanged by pickUniqueColor.
     */
    public static class CountedColor extends RgbaColor implements Comparable<CountedColor> {

        public int count;
        public boolean fixed = false;

        public CountedColor(int r, int g, int b) {
            super(r, g, b);
        }

        public CountedColor(int r, int g, int b, int a, boolean f) {
            super(r, g, b, a);
            this.fixed = f;
        }

        @Override
        public int compareTo(CountedColor o) {
            // Orders by count only.
            return Integer.compare(count, o.count);
        }

        @Override
        public CountedColor clone() {
            CountedColor newColor = new CountedColor(getRed(), getGreen(), getBlue(), getAlpha(), this.fixed);
            newColor.count = this.count;
            return newColor;
        }

        public void increment() {
            this.count += 1;
        }

        public boolean isFixed() {
            return this.fixed;
        }

        @Override
        public String toString() {
            return CountedColor.class.getName() + "["
                    + "r=" + getRed()
                    + ",g=" + getGreen()
                    + ",b=" + getBlue()
                    + ",a=" + getAlpha()
                    + ",cnt=" + this.count
                    + ",fixed=" + this.isFixed() + "]";
        }

    }
}
