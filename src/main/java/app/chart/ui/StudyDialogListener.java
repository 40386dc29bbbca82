package app.chart.ui;

import app.chart.series.ChartPanel;
import app.chart.xml.FavoriteStudy;
import app.chart.studies.StudyPlotGroup;

import java.util.List;
import java.util.Map;

/**
 * A call-back listener for actions on a study dialog.
 */
public interface StudyDialogListener {

    /**
     * Invokes when the study item view is touched.
     *
     * @param view The item view which is touched.
     */
    void onChartStudyClick(StudyPlotGroup view, boolean add, Map<Integer, String> names);

    /**
     * Returns the available charts.
     *
     * @return The available charts.
     */
    List<ChartPanel> getAvailableCharts();

    /**
     * Invokes when the the user requests displaying a study dialog to add a new study
     */
    void onShowDialogToAddStudy();

    /**
     * Invokes when the the user requests editing a study.
     *
     * @param view The study to be edited.
     */
    void onShowDialogToEditStudy(StudyPlotGroup view);

    /**
     * Invokes when a recent study item is touched.
     *
     * @param view The item view which is touched.
     */
    void onRecentStudyClick(final FavoriteStudy view, boolean add, Map<Integer, String> names);

    /**
     * Dismiss the current add study dialog.
     */
    void onDismissAddStudyDialog();

}
