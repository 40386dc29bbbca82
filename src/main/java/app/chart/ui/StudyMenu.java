/*
 * Attaches a study menu to an anchor ImageView. A tap first decides whether any chart needs study
 * names resolved in the background; if so a ChartsLoadTask runs on the executor, otherwise an
 * empty map is used. Either way buildMenu lists each distinct study across the charts, then recent
 * favorites not already present, then a more item. With nothing to list, the listener is asked to
 * show the add-study dialog instead of a popup; study toggles and dialog requests all go to the
 * StudyDialogListener.
 */
package app.chart.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData;

import app.chart2.ChartOutputSeries;
import app.chart2.StudyDataSource;
import app.menu.popup.GroupedPopupMenu;
import app.menu.popup.MenuItem2;
import app.chart.xml.FavoriteStudy;
import app.chart.studies.StudyEntry;
import app.chart.studies.StudyPlotGroup;
import app.chart.output.StudyManager;
import app.chart.series.ChartPanel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class StudyMenu {
	private GroupedPopupMenu popup;

	private final Context context;
	private final ImageView anchorView;
	private final List<FavoriteStudy> recentStudies;
	private final StudyDialogListener listener;
	private final Executor executor;

	private boolean enabled;

	public StudyMenu(final Context context, final ImageView anchorView,
		final Executor executor,
		final List<FavoriteStudy> recentStudies,
		final StudyDialogListener listener,
		final boolean enabled) {

		this.context = context;
		this.listener = listener;
		this.anchorView = anchorView;
		this.executor = executor;
		this.recentStudies = recentStudies;
		this.enabled = enabled;

		anchorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadCharts();
			}
		});
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}

		dismissAddStudyDialog();
	}

	private void buildMenu(final Map<Integer, String> studyNames,
		final List<ChartPanel> charts) {
		List<MenuItem2> items = new ArrayList<MenuItem2>();
		// Stays null when the load task failed and passed null names; then names are not remapped
		// and recent studies are not offered.
		Set<String> interestStudies = null;

		if (studyNames != null) {
			interestStudies = new HashSet<String>();
		}

		Set<String> uniqueStudies = new HashSet<String>();

		for (int i=0; i<charts.size(); i++) {
			final ChartPanel chart = charts.get(i);
			final StudyManager studyService = chart.getStudyManager();

			Collection<StudyPlotGroup> studies = studyService.getAllStudies();
			if (studies.size() <= 0) { //Nothing to show
				continue;
			}

			for(StudyPlotGroup lm : studies) {
				// Names are compared with chart arguments stripped, so the same study with
				// different arguments counts once; a resolved name for the study's index takes the
				// place of its own string.
				String n = StudyEntry.stripChartArguments(lm.getJavaString());
				if (interestStudies != null) {
					String handle = studyNames.get(lm.getIndex());

					if (handle != null) {
						n = StudyEntry.stripChartArguments(handle);
					}

					interestStudies.add(n);
				}

				// Set.add returns false for a name already seen, so only the first chart's
				// instance of a study becomes an item.
				if (uniqueStudies.add(n)) {
					boolean isChecked = studyService.hasPane(lm.getIndex());

					// checked only if every other chart has the study too
					if (isChecked) {
						// The isChecked condition ends the scan at the first chart lacking the
						// study; with three charts where the second lacks it, the third is never
						// checked.
						for (int j = 0; j < charts.size() && isChecked; j++) {
							if (j == i) {
								continue;
							}

							ChartPanel candidate = charts.get(j);
							if (!candidate.getStudyManager().hasStudyNamed(n, studyNames)) {
								isChecked = false;
							}
						}
					}

					final StudyPlotGroup selected = lm;

					StudyItemView<StudyPlotGroup> item =
							new StudyItemView<StudyPlotGroup>(selected, isChecked,
									studyNames) {
								@Override
								public void onItemChanged(StudyPlotGroup plotGroup, boolean selected, Map<Integer, String> studyNames) {
									getListener().onChartStudyClick(plotGroup, selected, studyNames);
								}
							};

					items.add(item);
				}
			}
		}

		// Each favorite whose stripped name already appears among the chart studies is left out;
		// the rest start unchecked.
		if (recentStudies != null && interestStudies != null) {
			int recentStudiesSize = recentStudies.size();
			for (int i=0; i<recentStudiesSize; i++) {
				final FavoriteStudy lm = recentStudies.get(i);
				String n = StudyEntry.stripChartArguments(lm.getStudy().getJavaString());

				if (interestStudies.contains(n)) {
					continue;
				}

				StudyItemView<FavoriteStudy> item =
						new StudyItemView<FavoriteStudy>(lm, false, studyNames) {
							@Override
							public void onItemChanged(FavoriteStudy study, boolean selected, Map<Integer, String> studyNames) {
								getListener().onRecentStudyClick(study, selected, studyNames);
							}
						};

				items.add(item);
			}
		}

		// The more item is added last and only when there is at least one study; an empty list
		// opens the add-study dialog directly.
		if(items.size() > 0) {
			items.add(createMoreItem());
			popup = new GroupedPopupMenu(context, anchorView);

			popup.addGroup(items, 0);
			popup.showMenu(enabled);
		} else {
			showAddStudyDialog();
		}
	}

	private MenuItem2 createMoreItem() {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showAddStudyDialog();
			}
		};

		return new MenuItem2(context.getString(R.string.more_), listener);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private void dismissAddStudyDialog() {
		listener.onDismissAddStudyDialog();
	}

	private void showAddStudyDialog() {
		listener.onShowDialogToAddStudy();
	}

	private void loadCharts() {
		final List<ChartPanel> charts = listener.getAvailableCharts();

		boolean applyDefaultOutput = false;
		// Stops at the first chart whose series is not a ChartOutputSeries, since one such chart
		// is enough to need the background load.
		for (int i = 0; i < charts.size() && ! applyDefaultOutput; i++) {
			final ChartPanel chart = charts.get(i);
			final ChartData source = chart.getChartData();

			final StudyDataSource originalSource = chart.getChartSeries().toDataSeries(source);
			applyDefaultOutput = !(originalSource instanceof ChartOutputSeries);
		}

		if (applyDefaultOutput) {
			new ChartsLoadTask(charts) {
				@Override
				public void onChartsLoaded(final Map<Integer,String> studyNames,
					final List<ChartPanel> charts) {
					buildMenu(studyNames, charts);
				}
			}.executeAsync(executor);
		} else {
			// Names are an empty map rather than null here, so interestStudies is still created
			// and recent studies are still offered.
			buildMenu(Collections.<Integer,String>emptyMap(), charts);
		}
	}

	public StudyDialogListener getListener() {
		return listener;
	}
}
