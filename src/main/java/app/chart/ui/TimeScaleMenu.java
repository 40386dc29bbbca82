/*
 * Drives a time-scale label that opens a popup of time scales. Tapping the label opens the more
 * list, whose last item switches to the less list and back, each rebuilding the popup from the
 * TimeScaleFormatter and marking the chart's current scale. Picking an item selects it, reports it
 * to the TimeScaleHandler and rewrites the label. The static formatters turn a scale in seconds
 * into short or long text, letting a string resource named after the value override it.
 */
package app.chart.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.veldefen.android.chart.R;

import app.menu.popup.ClickableItem;
import app.menu.popup.GroupedPopupMenu;
import app.menu.popup.MenuItem2;
import app.chart.study.config.TimeScaleFormatter;
import app.chart.ui.timescale.TimeScaleItem;

import java.util.ArrayList;
import java.util.List;

public class TimeScaleMenu {
	private final TextView label;
	private final Context context;
	private final TimeScaleFormatter formatter;
	private final TimeScaleHandler handler;

	private GroupedPopupMenu popup;
	private boolean expanded;

	public TimeScaleMenu(final TimeScaleFormatter formatter, final Context context,
			final TextView label, final TimeScaleHandler handler,
			final boolean expanded) {
		this.formatter = formatter;
		this.handler = handler;
		this.context = context;
		this.label = label;
		this.expanded = expanded;

		label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showMoreMenu(null);
			}
		});
	}

	/**
	 * An item is checked only when a current scale is known and matches the item's scale.
	 */
	private ClickableItem<TimeScaleItem> createItem(final Integer currentTimeScale,
													final TimeScaleItem timeScaleItem) {
		return new ClickableItem<TimeScaleItem>(formatAlertTimeScale(timeScaleItem.getTimeScale()),
				currentTimeScale != null && currentTimeScale == timeScaleItem.getTimeScale(),
				timeScaleItem) {

			@Override
			public void onItemClick(TimeScaleItem t) {
				t.select();
				handler.onChangeTimeScale(t.getTimeScale());

				updateLabel(t.getTimeScale());
			}
		};
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}

	public void updateLabel(final int timeScale) {
		String label = formatTimeScale(timeScale);
		this.label.setText(label);
	}

	/**
	 * Takes a scale in seconds: below a minute it shows seconds, below an hour whole minutes,
	 * below a day whole hours, and from a day on whole days, with 1, 7 and 30 days shown as D, W
	 * and M. Division truncates, so 90 gives 1m and 5400 gives 1H; zero or negative gives T.
	 */
	public static String formatTimeScale(final int timeScale) {
		String timeScaleStr;

		if (timeScale <= 0) {
			timeScaleStr = "T";
		} else if (timeScale < 60) {
			timeScaleStr = Integer.toString(timeScale) + "s";
		} else if (timeScale < 60 * 60) {
			timeScaleStr = Integer.toString(timeScale / 60) + "m";
		} else if (timeScale < 60 * 60 * 24) {
			timeScaleStr = Integer.toString(timeScale / 3600) + "H";
		} else {
			int value = timeScale / 86400;
			if (value == 1) {
				timeScaleStr = "D";
			} else if (value == 7) {
				timeScaleStr = "W";
			} else if (value == 30) {
				timeScaleStr = "M";
			} else {
				timeScaleStr = Integer.toString(value) + "Days";
			}
		}

		// The key embeds the raw seconds, so 300 looks up short_timescale_300.
		String resId = "short_timescale_" + timeScale;
		Resources r = ChartResources.resources;

		// a localized string resource overrides the built label
		try {
			int id = r.getIdentifier(resId, "string", ChartResources.packageName);
			timeScaleStr = r.getString(id);
		} catch (Exception ex) {
			// A missing resource lands here, since getIdentifier gives 0 and getString then
			// throws; the computed text is kept and only the key is printed. If
			// ChartResources.init has not run, the null resources also end up here.
			System.out.println(">> " + resId);
		}

		return timeScaleStr;
	}

	/**
	 * Longer form of formatTimeScale with exactly 60 and 3600 in the singular; 120 gives 2
	 * minutes, 3600 gives 1 hour, 604800 gives Weekly.
	 */
	public static String formatAlertTimeScale(final int timeScale) {
		String timeScaleStr;

		if (timeScale <= 0) {
			timeScaleStr = "Ticks";
		} else if (timeScale < 60) {
			timeScaleStr = Long.toString(timeScale) + " sec";
		} else if (timeScale == 60) {
			timeScaleStr = "1 minute";
		} else if (timeScale < 60 * 60) {
			timeScaleStr = Long.toString(timeScale / 60) + " minutes";
		} else if (timeScale == 60 * 60) {
			timeScaleStr = "1 hour";
		} else if (timeScale < 60 * 60 * 24) {
			timeScaleStr = Long.toString(timeScale / 3600) + " hours";
		} else {
			int value = timeScale / 86400;
			if (value == 1) {
				timeScaleStr = "Daily";
			} else if (value == 7) {
				timeScaleStr = "Weekly";
			} else if (value == 30) {
				timeScaleStr = "Monthly";
			} else {
				timeScaleStr = Long.toString(value) + " days";
			}
		}

		// Looked up under alert_timescale_ plus the seconds, with the same fallback as
		// formatTimeScale.
		String resId = "alert_timescale_" + timeScale;
		Resources r = ChartResources.resources;

		try {
			int id = r.getIdentifier(resId, "string", ChartResources.packageName);
			timeScaleStr = r.getString(id);
		} catch (Exception ex) {
			System.out.println(">> " + resId);
		}

		return timeScaleStr;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * A null argument means the first opening from the label, so the available scales are fetched
	 * from the handler and given to the formatter; coming back from the less list, the array
	 * carried by the toggle item is reused without a new fetch.
	 */
	private void showMoreMenu(long[] selectedChart) {
		final Integer currentTimeScale = handler.getSelectedChartTimeScale();

		if(selectedChart==null) {
			selectedChart = handler.getAvailableTimeScales();
			formatter.setAvailable(selectedChart,null);
		}

		List<MenuItem2> items = new ArrayList<MenuItem2>();
		final List<TimeScaleItem> list = formatter.getMoreItems(currentTimeScale);

		for(int i=0; i<list.size(); i++) {
			ClickableItem<TimeScaleItem> menuItem =
					createItem(currentTimeScale, list.get(i));
			items.add(menuItem);
		}

        // The array rides along in the toggle item so showLessMenu and a later showMoreMenu keep
        // the same set.
        final long[] finalSelectedChart = selectedChart;
        ClickableItem<long[]> menuItem =
                new ClickableItem<long[]>(context.getString(R.string.more_),
                        false, finalSelectedChart) {

		    @Override
		    public void onItemClick(long[] c) {
			    showLessMenu(c);
		    }
	    };

		items.add(menuItem);
		// A new popup replaces the field each time, so dismiss closes only the latest one.
		popup = new GroupedPopupMenu(context, label);
		popup.addGroup(items, 0);

		// expanded is read at show time, so setExpanded affects only the next opening.
		popup.showMenu(expanded);
	}

	private void showLessMenu(long[] selectedChart) {
		final Integer currentTimeScale = handler.getSelectedChartTimeScale();
		List<MenuItem2> items = new ArrayList<MenuItem2>();
		final List<TimeScaleItem> list = formatter.getLessItems(currentTimeScale);

		for(int i=0; i<list.size(); i++) {
			ClickableItem<TimeScaleItem> menuItem =
					createItem(currentTimeScale, list.get(i));
			items.add(menuItem);
		}

		final long[] finalSelectedChart = selectedChart;
		ClickableItem<long[]> menuItem =
				new ClickableItem<long[]>(context.getString(R.string.less_),
						false, finalSelectedChart) {

					@Override
					public void onItemClick(long[] c) {
						showMoreMenu(c);
					}
				};

		items.add(menuItem);
		popup = new GroupedPopupMenu(context, label);
		popup.addGroup(items, 0);

		popup.showMenu(expanded);
	}
}
