/*
 * Scrollable panel for a candlestick pattern study. buildLayout lays out a header, fill and
 * outline color rows, source labels and Save/Reset buttons, and it must run before addRow, which
 * attaches rows to the layout it creates. Each color row registers its swatch in rowsByKey, so
 * collectSettings can read the chosen colors back into a chart context. Views are chained with
 * RelativeLayout rules on hand-assigned ids, each placed below an earlier id. buildStudy combines
 * the study property's parameters with input series from the data source and loads the study.
 */
package app.chart.studies;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.chart.ui.ChartResources;
import app.chart.series.ChartPanel;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.properties.StudyInputSeriesProperty;
import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import app.chart.params.StudyColorValue;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.RoundedRectView;

import app.chart2.StudyDataSource;
import app.chart2.StudyInfo;
import app.chart.params.StudyColorValue;
import app.chart.ui.picker.ColorPickerDialog;
import app.chart2.options.StudyOptions;

import app.chart.xml.ChartItemHolder;
import app.chart.xml.ChartContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Raw types are used for the parameter map and the property arrays in buildStudy.
 */
@SuppressWarnings("rawtypes")
public abstract class StudySettingsView extends ScrollView 
{
	public final StudyDataSource dataSource;
	public final CandleStickAlgo algo;
	public final ChartContext settings;
	public ChartItemHolder markets; 
	// UI elements
	public RelativeLayout layout;
	public TextView sourceView;
	public TextView nameView;
	public Context context;
	/**
	 * Swatches per series key, in the order addRow added them. That order becomes the color array
	 * index in collectSettings, so it must match the index each row reads its initial color from.
	 */
	public Map<String, List<RoundedRectView>> rowsByKey;
	/**
	 * Both start as MATCH_PARENT and size the inner layout when buildLayout runs.
	 */
	public int height, width;
	public String sourceName;
	public final SeriesSelection selection;
	
	public StudySettingsView(final Context context, final ChartItemHolder markets,
								final CandleStickAlgo algo,
								final StudyOptions seriesOptions, 
								final ChartContext settings, 
								final StudyDataSource dataSource, 
								final String sourceName, 
								final SeriesSelection seriesSelection)
	{
		super(context);
		this.context = context;
		this.selection = seriesSelection;
		this.algo = algo;
		this.settings = settings;
		this.dataSource = dataSource;
		this.markets = markets;
		this.sourceName = sourceName;
		rowsByKey = new HashMap<String, List<RoundedRectView>>();
		height = LayoutParams.MATCH_PARENT;
		width = LayoutParams.MATCH_PARENT;
	}
	
	/**
	 * Adds one titled color row below the view with previousId and returns the row's id. Ids are
	 * consecutive: the title gets previousId + 1, the swatch + 2 and the row + 3. So previousId 3
	 * gives 4, 5 and 6 and returns 6, and the next row should start from that return value so ids
	 * do not clash.
	 */
	public final int addRow(final int previousId, final boolean topPadding, 
					   final String title, final String seriesKey, 
					   final int defaultColor, final int index) {
		// add the title of the row
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, previousId);
		RelativeLayout row = new RelativeLayout(context);
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerParams.addRule(RelativeLayout.BELOW, previousId);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		if(topPadding) {
			headerParams.topMargin = (int)(ChartResources.density * 5);
		}
		headerParams.leftMargin = (int)(ChartResources.density * 12);
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setText(title);
		final int id = previousId + 1;
		text.setId(id);
		text.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		text.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
		row.addView(text, headerParams);
		// add the color selector
		final RoundedRectView rect = new RoundedRectView(context);
		rect.setTag(title);
		// Rows sharing a series key collect in one list; fill and outline both use main and land
		// at positions 0 and 1.
		List<RoundedRectView> rows = rowsByKey.get(seriesKey);
		if(rows == null) {
			rows = new ArrayList<RoundedRectView>(1);
			rowsByKey.put(seriesKey, rows);
		}
		rows.add(rect);
		int initialColor = defaultColor;
		// A saved color at the same index overrides defaultColor. With no settings, no entry for
		// the key or too short an array, defaultColor stays.
		if(settings != null) {
			StudyColorValue[] colorValues = settings.getColorValues(seriesKey);
			if(colorValues != null && colorValues.length > index) {
				initialColor = colorValues[index].getColor();
			}
		}
		rect.setColor(initialColor);
		// Tapping the swatch opens a color picker seeded with its current color. A selection only
		// recolors the swatch, and collectSettings reads the value later.
		rect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View anchor) {
				ColorPickerDialog dialog = new ColorPickerDialog(contextOf(StudySettingsView.this), 
																 rect.getColor(), new ColorPickerDialog.ColorListener() {
					@Override
					public void onColorSelected(final ColorPickerDialog picker, final int color) {
						rect.setColor(color);
					}

					@Override
					public void onDismiss(ColorPickerDialog picker) {

					}
				});
				dialog.show();
			}
		});
		// Square swatch of 38 density-scaled pixels per side, aligned to the title's baseline at
		// the right edge.
		final int rectHeight = (int) (ChartResources.density * 38);
		RelativeLayout.LayoutParams rectParams = new RelativeLayout.LayoutParams(rectHeight, rectHeight);
		rectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		rectParams.addRule(RelativeLayout.ALIGN_BASELINE, id);
		final int margin = (int) (ChartResources.density * 3); 
		rectParams.bottomMargin = rectParams.topMargin = rectParams.rightMargin = margin;
		final int padding = (int) (ChartResources.density * 2);
		rect.setPadding(padding, padding, padding, padding);
		rect.setId(id + 1);
		row.addView(rect, rectParams);
		row.setId(id + 2);
		layout.addView(row, params);
		return id + 2;
	}
	
	/**
	 * Static helper returning the panel's context; the swatch click listener uses it to create the
	 * picker dialog.
	 */
	public static Context contextOf(final StudySettingsView view) {
		return view.context;
	}
	
	/**
	 * Builds a fresh chart context with one color array per series key, in swatch order, tagging
	 * each entry with its row title as the series group. The colors are whatever the swatches show
	 * now, including any picker changes.
	 */
	public ChartContext collectSettings() {
		ChartContext context = new ChartContext();
		for(Map.Entry<String, List<RoundedRectView>> entry : rowsByKey.entrySet()) {
			String seriesKey = entry.getKey();
			List<RoundedRectView> rows = entry.getValue();
			StudyColorValue[] colorValues = new StudyColorValue[rows.size()];
			for(int i = 0; i < rows.size(); i++) {
				RoundedRectView row = rows.get(i);
				String seriesGroup = (String) row.getTag();
				colorValues[i] = new StudyColorValue(row.getColor(), seriesGroup);
			}
			context.putColorValues(seriesKey, colorValues);
		}
		return context;
	}

	/**
	 * The header and the Colors title take the fixed ids 2 and 3. The two color rows then take 4
	 * to 9, and the views after them take finalLastRowId + 1 to + 6, which is 10 to 15.
	 */
	public ScrollView buildLayout(final StudyDialog.ButtonListener listener) {
		setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
		layout = new RelativeLayout(context);
		layout.setLayoutParams(new ViewGroup.LayoutParams(width, height));  
		this.addView(layout); 
		// add head
		TextView head = new TextView(context);
		head.setTypeface(Typeface.DEFAULT_BOLD);
		RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		headParams.leftMargin = headParams.topMargin = (int) (ChartResources.density * 5);
		head.setLayoutParams(headParams);
		// The header shows the candlestick algo's label in the configuration's locale.
		head.setText(algo.getLabel(context.getResources().getConfiguration().locale));
		head.setId(2);
		head.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		head.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
		layout.addView(head);
		// add the colorTitle
		TextView colorTitle = new TextView(context);
		colorTitle.setTypeface(Typeface.DEFAULT_BOLD);
		colorTitle.setId(3);
		RelativeLayout.LayoutParams colorTitleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
														 LayoutParams.WRAP_CONTENT);
		colorTitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		colorTitleParams.addRule(RelativeLayout.BELOW, 2);
		colorTitleParams.leftMargin = (int) (ChartResources.density * 5);
		colorTitle.setLayoutParams(colorTitleParams);
		colorTitle.setText(getResources().getString(R.string.colors));
		colorTitle.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		colorTitle.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
		layout.addView(colorTitle);
		// The first series of the main item supplies the default color, so that item must exist
		// with at least one series.
		StudyColorValue[] studyPlotSpecs = markets.get("main").getSeries();
		List<Integer> usedColorIDs = new ArrayList<Integer>();
		Set<Integer> reservedColorIDs = new HashSet<Integer>();
		int defaultColorId = studyPlotSpecs[0].getColor();
		// Without a selection nothing is reserved. If the default color is among the selected ids,
		// ColorUtils.pickColor is asked for a replacement given those ids. The result is recorded
		// as used, so it also goes into the fill pick below.
		if(selection != null) {
			reservedColorIDs = selection.getSelectedIds();
			if(selection.isSelected(defaultColorId)) {
				defaultColorId = ColorUtils.pickColor(defaultColorId, usedColorIDs, selection.getSelectedIds()).getId();
				usedColorIDs.add(defaultColorId);
			}
		} 
		// Fill comes from another pickColor call with the used and reserved ids, while the outline
		// keeps defaultColorId; saved settings can still override either one inside addRow.
		final int fillColor = ColorUtils.pickColor(defaultColorId, usedColorIDs, reservedColorIDs).getId();
		int lastRowId = addRow(3, 
							   true,
							   getResources().getString(R.string.fill) + ": " + getResources().getString(R.string.pattern),
							   "main",
							   fillColor,
							   0);
		final int finalLastRowId = addRow(lastRowId,
										  false,
										  getResources().getString(R.string.outline) + ": " + getResources().getString(R.string.pattern),
										  "main",
										  defaultColorId,
										  1);
		// add the "source is..." row
		sourceView = new TextView(context);
		sourceView.setGravity(Gravity.CENTER_VERTICAL);
		// The source name appears twice: inside the source_is text here, and on its own line in
		// nameView below the study source title.
		sourceView.setText(getResources().getString(R.string.source_is, sourceName));
		sourceView.setId(finalLastRowId + 1);
		sourceView.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		sourceView.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
		RelativeLayout.LayoutParams sourceParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
													 LayoutParams.WRAP_CONTENT);
		sourceParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		sourceParams.addRule(RelativeLayout.BELOW, finalLastRowId);
		sourceParams.bottomMargin = sourceParams.leftMargin = (int) (ChartResources.density * 5);
		layout.addView(sourceView, sourceParams);
		// study title
		TextView byTitle = new TextView(context);
		byTitle.setGravity(Gravity.CENTER_VERTICAL);
		byTitle.setText(getResources().getString(R.string.study_source));
		byTitle.setId(finalLastRowId + 2);
		byTitle.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		byTitle.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
													LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleParams.leftMargin = (int) (ChartResources.density * 5);	
		titleParams.addRule(RelativeLayout.BELOW, sourceView.getId());
		layout.addView(byTitle, titleParams);
		// add the source name
		nameView = new TextView(context);
		nameView.setGravity(Gravity.CENTER_VERTICAL);
		nameView.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
		nameView.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		nameView.setText(sourceName);
		nameView.setId(finalLastRowId + 3);
		int padding = (int)(ChartResources.density * 5);
		nameView.setPadding(0, 0, 0, padding);
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
												   LayoutParams.WRAP_CONTENT);
		nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		nameParams.leftMargin = (int) (ChartResources.density * 12);
		nameParams.addRule(RelativeLayout.BELOW, byTitle.getId());
		layout.addView(nameView, nameParams);
		// add the "default settings" label
		TextView separator = new TextView(context);
		separator.setTypeface(Typeface.DEFAULT_BOLD);
		separator.setId(finalLastRowId + 4);
		RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
														LayoutParams.WRAP_CONTENT);
		separatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The separator, Reset and Save all hang below nameView's id, finalLastRowId + 3, so they
		// share one line, with Save placed left of Reset.
		separatorParams.addRule(RelativeLayout.BELOW, finalLastRowId + 3);
		separatorParams.leftMargin = (int) (ChartResources.density * 5);
		separator.setLayoutParams(separatorParams);
		separator.setText(getResources().getString(R.string.default_settings) + ": ");
		separator.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		separator.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
		layout.addView(separator); 
		// add the reset button
		HoloButton resetButton = new HoloButton(context);
		resetButton.setStyle(Typeface.NORMAL);
		resetButton.setId(finalLastRowId + 5);
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(final View view) {
				// Reset reports action code 3 to the dialog's listener; Save reports 2.
				listener.onButtonAction(view, 3);
			}
		});
		RelativeLayout.LayoutParams resetParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
													LayoutParams.WRAP_CONTENT);
		resetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		resetParams.addRule(RelativeLayout.BELOW, finalLastRowId + 3);
		resetParams.rightMargin = (int) (ChartResources.density * 5);
		resetButton.setLayoutParams(resetParams);
		resetButton.setText(getResources().getString(R.string.reset)); 
		int buttonPadding = (int)(ChartResources.density * 3);
		resetButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		layout.addView(resetButton);
		// add save button
		HoloButton saveButton = new HoloButton(context);	
		saveButton.setStyle(Typeface.NORMAL);
		saveButton.setId(finalLastRowId + 6);
		saveButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				listener.onButtonAction(view, 2);
			}			
		});
		RelativeLayout.LayoutParams saveButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
														 LayoutParams.WRAP_CONTENT);
		saveButtonParams.addRule(RelativeLayout.LEFT_OF, finalLastRowId + 5);
		saveButtonParams.addRule(RelativeLayout.BELOW, finalLastRowId + 3);
		saveButtonParams.rightMargin = (int) (ChartResources.density * 5);
		saveButton.setLayoutParams(saveButtonParams);
		saveButton.setText(getResources().getString(R.string.save)); 
		saveButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		layout.addView(saveButton);
		int basePadding = (int)(ChartResources.density * 5);
		setPadding(0, 0, basePadding, basePadding);
		return this;
	}
	
	/**
	 * Builds the study settings from the chart item's study property and loads them through
	 * studyBuilder. Integer and Boolean parameter values are passed as they are, and a value of
	 * any other type is replaced by this panel's candlestick algo.
	 */
	public ChartLoader buildStudy(final MarketMeta studyBuilder) throws MarketDataException {
		Map parameters = new HashMap<String, Object>();
		StudyProperty studyProperty = markets.getStudyProperty();
		StudyParameterProperty[] paramaterProperties = studyProperty.getParametersProperties();
		for(int i = 0; i < paramaterProperties.length; i++) {
			// The class is compared exactly, so only values whose class is Integer or Boolean
			// itself keep their own value.
			if(paramaterProperties[i].getValue().getClass() == Integer.class ||
			   paramaterProperties[i].getValue().getClass() == Boolean.class) {
				parameters.put(paramaterProperties[i].getName(), paramaterProperties[i].getValue());
			} else {
				parameters.put(paramaterProperties[i].getName(), algo);
			}
		}

		Map<String, Series> seriesInputs = new HashMap<String, Series>();
		StudyInputSeriesProperty[] inputProperties = studyProperty.getInputSeriesProperties();
		for(int i = 0; i < inputProperties.length; i++) {
			StudyInputSeriesProperty property = inputProperties[i];
			// For HA output, the study infos are scanned and the series of each one whose
			// descriptor fits the input is stored under the input name. When several fit, the last
			// one wins, and an input with no fit gets no entry. Other output types ask the data
			// source for the input series directly.
			if(dataSource.getOutputType() == ChartOutputSeriesType.HA) {
				List<StudyInfo> sourceInfos = dataSource.getStudyInfos();
				for(int j = 0; j < sourceInfos.size(); j++) {
					if(dataSource.isCompatible(property, sourceInfos.get(j).getDescriptor())) {
						seriesInputs.put(property.getName(), dataSource.getSeries(sourceInfos.get(j).getDescriptor()));
					}
				}
			} else {
				Series series = dataSource.getInputSeries(property);
				seriesInputs.put(property.getName(), series);
			}
		}
		// Any MarketDataException from the repository lookup or the load reaches the caller.
		ChartLoader loader = studyBuilder.load(StudiesRepository.getInstance().getStudySettings(studyProperty.getStudyCode(), 
																parameters, 
																seriesInputs), 100, null);
		return loader;
	}
	
	public CandleStickAlgo getAlgo() {
		return algo;
	}
}
