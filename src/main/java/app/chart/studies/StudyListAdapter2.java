/*
 * Fills rows of the study list. A BasicSeries row is drawn in the dimmer time-font colour as a
 * section label and cannot be clicked. A study row shows an info icon when its study has a
 * description, and tapping the icon shows or hides that description under the name. Filtering is
 * turned off by returning no filter.
 */
package app.chart.studies;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chart.series.ChartPanel;
import app.chart.output.BasicSeries;
import app.chart.output.SeriesOutput;
import app.chart.drawable.IconTinter;
import app.chart2.util.StringUtils;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.ui.views.ListAdapter;

import java.util.Locale;

public class StudyListAdapter2 extends ListAdapter<SeriesOutput> {
	public void clearItems() {
		super.clearAllItems();
	}

	public StudyListAdapter2(Context context) {
		super(context);
	}

	/**
	 * Kept in each row's tag so a recycled row skips its view lookups.
	 */
	public static class ViewHolder {
		public TextView nameText;
		public ImageView infoIcon;
		public TextView descriptionText;
	}

	@Override
	public Filter getFilter() {
		// no filtering
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Fixed styling is applied only when a row is first inflated; recycled rows keep it.
		if (convertView == null) {
			convertView = View.inflate(this.getContext(), R.layout.add_study_list_item, null);

			viewHolder = new ViewHolder();

			viewHolder.infoIcon = (ImageView) convertView.findViewById(R.id.info);

			viewHolder.infoIcon.setImageDrawable(IconTinter.tint(R.drawable.ic_dialog_info, ChartPanel.getTheme().getActionBarIconColor()));

			viewHolder.nameText = (TextView) convertView.findViewById(R.id.study_name);
			viewHolder.nameText.setTypeface(Typeface.DEFAULT);

			viewHolder.descriptionText = (TextView) convertView.findViewById(R.id.study_description);
			viewHolder.descriptionText.setTypeface(Typeface.DEFAULT);
			viewHolder.descriptionText.setTextColor(ChartPanel.getTheme().getTimeFontColor());
			viewHolder.descriptionText.setTextSize(12f);

			this.prepareTextView(viewHolder.nameText, false);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = ((ViewHolder) convertView.getTag());
		}

		SeriesOutput market = this.getItem(position);

		viewHolder.nameText.setText(market.getName());
		int color;

		if (this.getItem(position) instanceof BasicSeries) { // section
			color = ChartPanel.getTheme().getTimeFontColor();
		} else {
			color = ChartPanel.getTheme().getNormalFontColor();
		}

		viewHolder.nameText.setTextColor(color);

		// A recycled row may still show the previous row's icon, listener or description. For
		// example, a study row reused for the "Chart" label must not keep its info icon, so
		// everything is reset first.
		viewHolder.infoIcon.setVisibility(View.GONE);
		viewHolder.infoIcon.setOnClickListener(null);
		viewHolder.descriptionText.setVisibility(View.GONE);

		if (market.getMarket() != null) {
			StudyProperty studyProp = market.getMarket();

			final String description = studyProp.getDescription(Locale.getDefault());
			if (StringUtils.isEmpty(description) == false) {
				viewHolder.infoIcon.setVisibility(View.VISIBLE);

				final ViewHolder holder = viewHolder;
				viewHolder.infoIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each tap toggles the description, setting its text only when it becomes
						// visible.
						if (holder.descriptionText.getVisibility() == View.GONE) {
							holder.descriptionText.setVisibility(View.VISIBLE);
							holder.descriptionText.setText(description);
						} else {
							holder.descriptionText.setVisibility(View.GONE);
						}
					}
				});

			} else {
				viewHolder.infoIcon.setVisibility(View.GONE);
				viewHolder.descriptionText.setVisibility(View.GONE);
			}
		}

		this.setBackground(position, convertView);

		return convertView;
	}

	/**
	 * Section labels are disabled, so they cannot be selected.
	 */
	@Override
	public boolean isEnabled(int position) {
		SeriesOutput market = this.getItem(position);
		if (market instanceof BasicSeries) {
			return false;
		}
		return super.isEnabled(position);
	}

	/**
	 * Returning false tells the list that some rows are disabled, so it checks isEnabled for each
	 * row.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
}
