/*
 * Callback that receives the new chart theme when it changes.
 */
package app.chart2;

import com.veldefen.common.NDChartTheme;

public interface ThemeListener {

    void onThemeChanged(NDChartTheme theme);
}
