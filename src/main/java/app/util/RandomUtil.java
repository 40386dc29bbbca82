package app.util;

import java.util.Random;

public class RandomUtil {
    public static String platformName = "android";
    public static String getContentsMethod = "getContents";
    public static String setContentStatisticMethod = "setContentStatistic";

    /**
     * Get random number from start up to, but not including, start + end
     *
     * @param start lowest number
     * @param end   count of possible numbers
     * @return random number from start to start + end - 1
     */
    public static int randomInRange(int start, int end) {
        // end must be positive or nextInt throws IllegalArgumentException; randomInRange(5, 3)
        // returns 5, 6 or 7.
        return new Random().nextInt(end) + start;
    }
}
