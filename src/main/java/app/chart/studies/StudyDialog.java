/*
 * Runs a dialog where the user picks a study or a candlestick pattern from a searchable list,
 * edits its settings, and then confirms, saves or resets them. The screen on show is held in
 * currentView, and earlier screens are pushed on viewStack so that the OK and Back buttons can pop
 * back to them. replaceContent swaps a view into contentPanel and refreshes the buttons;
 * contentPanel is only set in makeContentView, so content can be replaced only after that has run.
 * Studies opened on marketData to read their outputs are collected in openStudies and closed when
 * the dialog is dismissed. Confirmed settings go to the abstract onStudyConfirmed, while saved
 * settings go into settingsStore and are then written out as XML favorites.
 */
package app.chart.studies;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.chart.series.ChartPanel;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.StudyAlgorithm;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.properties.values.StudyParameterValue;
import com.veldefen.atas.framework.markets.properties.values.arrays.AlgoArrayParameterValue;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.studies.chart.ChartSettings;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.studies.vol.VolProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.HoloRadioButton;
import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

import app.chart.ui.ChartResources;
import app.chart.output.BasicSeries;
import app.chart.output.ParentStudyMatcher;
import app.chart.output.SeriesOutput;
import app.chart.output.TypedSeries;
import app.chart.feed.FavoriteStudiesStore;
import app.chart.xml.ChartContext;
import app.chart.xml.ChartItemHolder;
import app.chart.xml.FavoriteStudy;
import app.chart.xml.FavoriteWriter;
import app.chart.xml.StudyRegistry;
import app.chart2.RealTimeDataSource;
import app.chart2.StudyDataSource;
import app.chart2.StudyInfo;
import app.chart2.options.StudyOptions;
import app.chart2.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

/**
 * Base class for showing study dialog.
 */
public abstract class StudyDialog extends HoloAlertDialog {
	/**
	 * Callback handed to the settings views. The constructor's listener treats selection 1 as add
	 * study, 2 as save and 3 as restore defaults.
	 */
	public interface ButtonListener {
		void onButtonAction(View view, int selection);
	}

	/**
	 * Stay at -1 until the constructor runs. They size the root layout, the picker lists, the tabs
	 * and, in show, the window itself.
	 */
	public int width = -1, height = -1;
	public LinearLayout layout;
	public ViewGroup currentView;
	public ViewGroup contentPanel;
	/**
	 * Screens to return to. A screen is pushed when a nested study or the add-study list opens
	 * over it, and popped by OK or Back in canDismissOnClickedButton.
	 */
	public final Stack<ViewGroup> viewStack;
	public boolean showRadioGroup;
	public HoloRadioButton studiesRadio, patternsRadio;
	public Context context;
	/**
	 * Loaders opened only to read a parent or nested study's outputs. They stay open until the
	 * dismiss listener closes them.
	 */
	public List<ChartLoader> openStudies;
	public StudyRegistry settingsStore;

	public final ButtonListener clickListener;
	/**
	 * Selectable studies, sorted by label in the constructor and shown by both the root picker and
	 * the add-study list.
	 */
	public final List<SeriesOutput> studyItems;
	public final List<StudyInfo> outputSeries;
	public final ApplicationChartDatabase chartDatabase;
	public final SeriesSelection access;
	public final StudyDataSource dataSource;
	public final MarketDataManager marketData;
	public final StudyOptions studyContext;
	public final String symbol;
	public IcsLinearLayout buttonsLayout;

	public StudyDialog(Context context, String symbol, StudyDataSource dataSource, ApplicationChartDatabase chartDatabase,
			StudyOptions studyContext, boolean showRadioGroup, SeriesSelection access, StudyRegistry numSettings) {
		super(context);
		this.context = context;
		this.settingsStore = numSettings;
		this.chartDatabase = chartDatabase;
		this.access = access;
		this.symbol = symbol;
		this.dataSource = dataSource;
		this.marketData = chartDatabase.getDummyMarketData();
		this.studyContext = studyContext;
		this.showRadioGroup = showRadioGroup;
		// With selection index 0 the tabs are never shown, so only the study list appears.
		// getCandlestickAlgos also returns an empty list in that case.
		if (this.access != null && this.access.getSelectedIndex() == 0) {
			this.showRadioGroup = false;
		}

		// create outputs for all study charts.
		this.outputSeries = StudyDialog.this.chartDatabase.buildAllStudiesOutputSeries();
		this.viewStack = new Stack<ViewGroup>();
		this.openStudies = new ArrayList<ChartLoader>();
		// Any selection code other than 1, 2 or 3 is ignored. A failed save is only printed, and
		// the dialog stays as it is.
		clickListener = new ButtonListener() {
			@Override
			public void onButtonAction(View v, int which) {
				if (which == 2) { // save button
					try {
						StudyDialog.this.saveStudySettings();
					} catch (MarketDataException e) {
						e.printStackTrace();
					}
				} else if (which == 3) { // restore button
					StudyDialog.this.restoreDefaults();
				} else if (which == 1) {
					StudyDialog.this.showAddStudyList();
				}
			}
		};

		Collection<ChartItemHolder> availableStudies = this.chartDatabase.getAvailableStudies();

		this.studyItems = new ArrayList<SeriesOutput>(availableStudies.size());
		// A study is listed only if it passes isStudySelectable and has a non-empty label in the
		// default locale.
		for (ChartItemHolder holder : availableStudies) {
			StudyProperty studyProp = holder.getProperty();
			if (this.isStudySelectable(holder)) {
				String name = studyProp.getLabel(Locale.getDefault());
				if (StringUtils.isEmpty(name) == false) {
					this.studyItems.add(new ParentStudyMatcher(studyProp, name));
				}
			}

		}

		// The sort ignores case, so a label such as "bollinger" sorts before "MACD".
		Collections.sort(this.studyItems, new Comparator<SeriesOutput>() {
			@Override
			public int compare(SeriesOutput lhs, SeriesOutput rhs) {
				return lhs.getName().compareToIgnoreCase(rhs.getName());
			}
		});

		// Each close error is swallowed, so one failing loader does not stop the rest from being
		// closed.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				for (int i = 0; i < openStudies.size(); i++) {
					try {
						openStudies.get(i).close();
					} catch (MarketDataException e) {

					}
				}

			}
		});
		// On a large screen with density 2.0 the width is 400 * 2.0 = 800 pixels; the height
		// always fills the parent.
		this.height = ViewGroup.LayoutParams.FILL_PARENT;
		if (ChartResources.isLargeScreen) {
			this.width = (int) (400 * ChartResources.density);
		} else {
			this.width = ViewGroup.LayoutParams.FILL_PARENT;
		}
	}

	/**
	 * Does nothing without a settings store. For a study view it builds the settings, opens the
	 * study only to get its Study object, and stores that together with the chart context and
	 * gradus values. For a candlestick view it stores the built study under the pattern's code.
	 * Either way every stored study is then rewritten to the favorites store.
	 */
	public void saveStudySettings() throws MarketDataException {
		if (this.settingsStore == null)
			return;

		if (this.currentView instanceof StudySettingsView2) {
			StudySettingsView2 settingsView = (StudySettingsView2) this.currentView;
			StudySettings algoSettings = settingsView.buildStudySettings();
			// The loader is closed at once; only the Study it produced is kept.
			ChartLoader open = this.marketData.openStudy(algoSettings, 100);
			try {
				open.close();
			} catch (MarketDataException ignored) {
			}

			ChartContext chartContext = settingsView.collectSettings();
			HashMap<String, Double> gradusValues = settingsView.collectGradusValues();

			this.settingsStore.putStudy(open.getStudy(), chartContext, gradusValues);
		} else if (this.currentView instanceof StudySettingsView) {
			StudySettingsView settingsView = (StudySettingsView) this.currentView;
			ChartLoader open = settingsView.buildStudy(this.marketData);
			try {
				open.close();
			} catch (MarketDataException ignored) {
			}

			ChartContext chartContext = settingsView.collectSettings();

			this.settingsStore.addStudy(settingsView.getAlgo().getCode(), open.getStudy(), chartContext);
		}

		// Write errors are only printed, so the success toast below still appears when writing
		// failed.
		try {
			this.saveSettings();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Toast.makeText(this.getDialogContext(), "Study settings have been successfully saved.", Toast.LENGTH_LONG).show();
	}

	/**
	 * OK exists only while a settings view is shown; on a picker list it is removed.
	 */
	public void updateButtons() {

		if (this.currentView instanceof StudySettingsView2 || this.currentView instanceof StudySettingsView) {
			this.addButton(BUTTON1, this.getDialogContext().getString(R.string.ok), null);
		} else {
			this.removeButton(BUTTON1);
		}
		this.refreshButtonsLayout();
	}

	/**
	 * Returns the same source for every type, including null, which is what the view factories
	 * below pass.
	 */
	public StudyDataSource getDataSource(ChartOutputSeriesType type) {
		return this.dataSource;
	}

	/**
	 * Builds the settings view for one pattern from the candlestick pattern study's definition and
	 * wires its buttons to clickListener.
	 */
	public final StudySettingsView createCandlestickView(CandleStickAlgo algoSettings, ChartContext chartContext) {
		ChartItemHolder studyDef = this.chartDatabase.getAvailableStudy(CandleStickPatternProperty.STUDY_CODE);
		StudySettingsView result = new StudySettingsView(this.getDialogContext(), studyDef, algoSettings, this.studyContext,
				chartContext, getDataSource(null), this.symbol, this.access) {
		};
		result.buildLayout(this.clickListener);
		return result;
	}

	/**
	 * On the root picker (empty stack, no settings view) the buttons are hidden. The pickers'
	 * onItemSelected makes them visible again once a study or pattern is chosen.
	 */
	@Override
	public IcsLinearLayout buildButtonsLayout() {
		this.buttonsLayout = super.buildButtonsLayout();
		if (this.allowsHiding() && this.viewStack.size() == 0) {
			if (!(this.currentView instanceof StudySettingsView2 || this.currentView instanceof StudySettingsView)) {
				this.buttonsLayout.setVisibility(View.GONE);
			}
		}
		return this.buttonsLayout;
	}

	/**
	 * Subclasses can return false to keep the buttons visible on the root picker.
	 */
	public boolean allowsHiding() {
		return true;
	}

	/**
	 * When the view reports a change for a nested study, the current screen is pushed and that
	 * study is shown on top, so OK or Back later returns to it. When an existing study is given,
	 * its parent is opened so the view can list that parent's outputs.
	 */
	public final StudySettingsView2 createStudyView(StudyProperty property, boolean popupEnabled, HashMap<String, Double> gradusValues,
			ChartContext chartContext, Map<String, Object> inputParams, Study<?> algo) {

		ChartItemHolder studyDef = this.chartDatabase.getAvailableStudy(property.getStudyCode());
		StudySettingsView2 result = new StudySettingsView2(this.getDialogContext(), studyDef, getDataSource(null), this.symbol,
				this.outputSeries, this.studyContext, chartContext, inputParams, algo, this.access) {

			@Override
			public void onSettingsChanged(StudyProperty property) {
				viewStack.push(currentView);
				showStudy(property, false);

			}
		};
		result.setGradusValues(gradusValues);
		result.buildView(this.clickListener, popupEnabled);
		if (algo != null) {
			Study parentStudy = algo.getSettings().getParentStudy();
			// A parent whose settings are ChartSettings is the plain chart, so no parent outputs
			// are built for it.
			if (parentStudy.getSettings() instanceof ChartSettings) {
				parentStudy = null;
			}
			if (parentStudy != null) {
				StudySettings settings = parentStudy.getSettings();
				ChartLoader openStudy = null;
				try {
					openStudy = this.marketData.openStudy(settings, 100);
				} catch (MarketDataException e) {
					e.printStackTrace();
				}
				this.openStudies.add(openStudy); // store this to close on dismiss

				result.buildOutputItems(openStudy.getStudy());
			}
		}

		return result;
	}

	/**
	 * Returning false keeps the dialog open. OK on a candlestick view confirms it with no gradus
	 * values and output index 0. OK with a non-empty stack finishes a nested study and returns to
	 * the outer view. OK at the root confirms the study with its overlay selection. Back either
	 * rebuilds the picker or pops one screen. A MarketDataException keeps the dialog open.
	 */
	@Override
	public boolean canDismissOnClickedButton(DialogInterface dummy, int which) {
		if (DialogInterface.BUTTON1 == which) {
			try {
				if (this.currentView instanceof StudySettingsView) {
					StudySettingsView settingsView = (StudySettingsView) this.currentView;
					ChartLoader open = settingsView.buildStudy(this.marketData);
					try {
						open.close();
					} catch (MarketDataException ignored) {
					}
					this.onStudyConfirmed(open, null, settingsView.collectSettings(), null, 0);
				} else {
					StudySettingsView2 confirmView;
					StudySettingsView2 parentConfirmView = null;
					// A non-empty stack means a nested study is being edited, so OK returns to the
					// outer screen instead of confirming.
					if (this.viewStack.size() > 0) {
						{
							if (this.currentView instanceof StudySettingsView2) {
								parentConfirmView = (StudySettingsView2) this.currentView;
							}
							this.currentView = this.viewStack.pop();
							{
								// A nested study chosen from the add-study list has that list
								// between it and the outer view: showAddStudyList pushed the outer
								// view, then the list pushed itself. The second pop skips the list
								// and lands on the outer view.
								if (this.currentView instanceof SearchableItemLayout) {
									this.currentView = this.viewStack.pop();
								}
							}
							if (this.currentView instanceof StudySettingsView2) {
								confirmView = (StudySettingsView2) this.currentView;

								if (parentConfirmView != null) {
									StudySettings algoSettings = parentConfirmView.buildStudySettings();
									// This loader stays open in openStudies because the outer
									// view's refreshed output items come from its study.
									ChartLoader open = this.marketData.openStudy(algoSettings, 100);

									this.openStudies.add(open); // store this to close on dismiss

									confirmView.refreshAdapters(confirmView.buildOutputItems(open.getStudy()));
								}
							}
							this.replaceContent(this.currentView);
							return false;
						}

					} else { // confirm button

						// With an empty stack and no candlestick view, the current view is taken
						// to be a study settings view.
						confirmView = (StudySettingsView2) this.currentView;

						StudySettings algoSettings = confirmView.buildStudySettings();
						ChartLoader open = this.marketData.openStudy(algoSettings, 100);
						try {
							open.close();
						} catch (MarketDataException ignored) {
						}

						// The overlay selection is passed on as the output index.
						Integer outputIndex = confirmView.getOverlaySelection();

						ChartContext chartContext = confirmView.collectSettings();
						HashMap<String, Double> gradusValues = confirmView.collectGradusValues();

						this.onStudyConfirmed(open, gradusValues, chartContext, null, outputIndex);
					}
				}
			} catch (MarketDataException e) {
				e.printStackTrace();
				return false;
			}
		} else if (DialogInterface.BUTTON3 == which) { // back button
			// Back at the root of a study view rebuilds the whole layout with the studies tab
			// checked, since the layout was replaced by the settings view.
			if (this.viewStack.size() == 0 && this.currentView instanceof StudySettingsView2) {
				this.layout.removeAllViews();

				this.layout = new LinearLayout(this.getDialogContext());
				this.layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.width, this.height);
				this.layout.setLayoutParams(layoutParams);

				RadioGroup ratios = null;
				if (this.showRadioGroup) {
					ratios = this.createTabs(true); // defaults to basic studies
					this.currentView = this.createPickerView(true); // defaults to basic studies
					this.layout.addView(ratios);
				} else {
					this.currentView = this.createPickerView(true); // defaults to basic studies
				}

				this.layout.addView(this.currentView);
				this.setView(this.layout, 0, 0, 0, 0);
				this.setContentView(this.makeContentView());
				return false;
			} else if (this.viewStack.size() == 0 && this.currentView instanceof StudySettingsView) {
				this.layout.removeAllViews();

				this.layout = new LinearLayout(this.getDialogContext());
				this.layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.width, this.height);
				this.layout.setLayoutParams(layoutParams);

				RadioGroup ratios = null;
				if (this.showRadioGroup) {
					ratios = this.createTabs(false); // defaults to candle stick patterns
					this.currentView = this.createPickerView(false); // defaults to candle stick patterns
					this.layout.addView(ratios);
				} else {
					this.currentView = this.createPickerView(true); // defaults to basic studies
				}

				this.layout.addView(this.currentView);
				this.setView(this.layout, 0, 0, 0, 0);
				this.setContentView(this.makeContentView());
				return false;
			} else if (this.viewStack.size() > 0) {
				this.currentView = this.viewStack.pop();
				this.replaceContent(this.currentView);
				return false;

			}
		}
		// Any other button or state falls through here and lets the dialog close, for example Back
		// on the root picker.
		return true;
	}

	/**
	 * Builds the root picker. Choosing a study opens its saved favorite from the settings store if
	 * one exists, otherwise its default settings. Choosing a pattern reuses only the saved chart
	 * context.
	 */
	public ViewGroup createPickerView(boolean studies) {
		if (studies) {
			SearchableItemLayout items = new SearchableItemLayout(this.getDialogContext(), this.createStudyItems()) {

				@Override
				public void onItemSelected(SeriesOutput item) {

					StudyProperty studyProp = item.getMarket();

					FavoriteStudy study = settingsOf(StudyDialog.this).getStudy(studyProp.getStudyCode());
					if (study != null) {
						showStudyProperty(study.getStudy(), true, study.getValues(), study.getChartContext());
					} else {
						showStudy(studyProp, true);
					}
					buttonsLayout.setVisibility(View.VISIBLE);
				}
			};

			// The list is given the three entries from createStudyItems at construction, and then
			// the sorted study items.
			items.init(this.studyItems, false, this.width, this.height);
			return items;
		}

		CandleStickSearchLayout items = new CandleStickSearchLayout(this.getDialogContext(), this.getDialogContext()
				.getResources().getConfiguration().locale) {

			@Override
			public void onItemSelected(CandleStickAlgo item) {

				StudyEntry study = settingsOf(StudyDialog.this).getStudy(item.getCode());

				if (study != null)
					showCandlestick(item, study.getChartContext());
				else
					showCandlestick(item, null);
				buttonsLayout.setVisibility(View.VISIBLE);

			}
		};

		items.init(this.getCandlestickAlgos(), this.width, this.height);
		return items;
	}

	/**
	 * The radio ids 1 and 2 match the checks in onTabChanged. Weight 1 with zero width gives both
	 * buttons equal width.
	 */
	public final RadioGroup createTabs(boolean studies) {
		RadioGroup result = new RadioGroup(this.getDialogContext());
		result.setOrientation(RadioGroup.HORIZONTAL);
		result.setGravity(Gravity.CENTER_VERTICAL);
		result.setLayoutParams(new RadioGroup.LayoutParams(this.width, RadioGroup.LayoutParams.WRAP_CONTENT));

		studiesRadio = new HoloRadioButton(this.getDialogContext());
		studiesRadio.setId(1);
		Resources res = this.getContext().getResources();
		studiesRadio.setText(res.getString(R.string.studies));
		studiesRadio.setChecked(studies);
		studiesRadio.setTextColor(ChartPanel.getTheme().getButtonColor());
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		studiesRadio.setLayoutParams(params);

		patternsRadio = new HoloRadioButton(this.getDialogContext());
		patternsRadio.setId(2);
		patternsRadio.setText(res.getString(R.string.patterns));
		patternsRadio.setChecked(!studies);
		patternsRadio.setTextColor(ChartPanel.getTheme().getButtonColor());
		RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		patternsRadio.setLayoutParams(params1);
		result.addView(studiesRadio);
		result.addView(patternsRadio);
		result.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabChanged(group, checkedId);
			}
		});
		return result;
	}

	/**
	 * Two BasicSeries labels around an OHLC series of the current symbol.
	 */
	public ArrayList<SeriesOutput> createStudyItems() {
		ArrayList<SeriesOutput> studyItems = new ArrayList<SeriesOutput>();
		studyItems.add(new BasicSeries("Chart"));
		studyItems.add(new TypedSeries(this.symbol, ChartOutputSeriesType.OHLC));
		studyItems.add(new BasicSeries("Others"));
		return studyItems;
	}

	/**
	 * Returns an empty list for selection index 0, and null when the repository has no candlestick
	 * pattern study. Otherwise it flattens, in parameter order, the values of every
	 * AlgoArrayParameterValue parameter.
	 */
	public List<CandleStickAlgo> getCandlestickAlgos() {
		if (this.access.getSelectedIndex() == 0) {
			return new ArrayList<CandleStickAlgo>();
		}

		StudyProperty candlestickPatternProp = StudiesRepository.getInstance().getStudyProperty(CandleStickPatternProperty.STUDY_CODE);
		List<CandleStickAlgo> candleStickAlgos = new ArrayList<CandleStickAlgo>();

		if (candlestickPatternProp == null) { // study unavailable
			return null;
		}

		StudyParameterProperty[] paramProps = candlestickPatternProp.getParametersProperties();

		for (int i = 0; i < paramProps.length; i++) {
			StudyParameterProperty paramProp = paramProps[i];
			StudyParameterValue value = paramProp.getParameterValue();

			if (value instanceof AlgoArrayParameterValue) {

				CandleStickAlgo[] algos = (CandleStickAlgo[]) ((AlgoArrayParameterValue) value).getValues();
				for (int j = 0; j < algos.length; j++) {
					candleStickAlgos.add(algos[j]);
				}
			}
		}

		return candleStickAlgos;
	}

	/**
	 * Pushes the current settings view and shows the full study list over it. An entry with no
	 * study property, such as the symbol's OHLC series, pops back to that view and points its data
	 * source and output type at the chosen series. A study entry pushes the list and opens that
	 * study nested.
	 */
	public final void showAddStudyList() {

		SearchableItemLayout items = new SearchableItemLayout(this.getDialogContext(), this.createStudyItems()) {
			@Override
			public void onItemSelected(SeriesOutput item) {
				StudyProperty studyProp = item.getMarket();

				if (studyProp == null) {
					currentView = viewStack.pop();

					StudySettingsView2 confirmView = (StudySettingsView2) currentView;
					ChartOutputSeriesType type = item.getSeriesType();
					confirmView.setDataSource(getDataSource(type));
					confirmView.updateOutputType(type);

					replaceContent(currentView);
				} else {
					viewStack.push(currentView);
					showStudy(studyProp, false);
				}
			}
		};

		items.init(this.studyItems, true, this.width, this.height);
		this.viewStack.push(this.currentView);
		this.currentView = items;
		this.replaceContent(this.currentView);
	}

	/**
	 * Caches the content panel that replaceContent fills, and paints it in the theme's action bar
	 * colour.
	 */
	@Override
	public final ViewGroup makeContentView() {
		ViewGroup result = super.makeContentView();
		this.contentPanel = (LinearLayout) result.findViewById(R.id.contentPanel);
		this.contentPanel.setBackgroundColor(ChartPanel.getTheme().getActionBarColor());
		return result;
	}

	/**
	 * The view is detached from any previous parent first, because Android refuses to add a view
	 * that already has a parent. This is how popped screens, whose parent may still be set, can be
	 * shown again.
	 */
	public final void replaceContent(ViewGroup currentView) {
		this.contentPanel.removeAllViews();

		if (currentView != null) {
			ViewGroup p = (ViewGroup) currentView.getParent();
			if (p != null) {
				p.removeView(currentView);
			}
		}
		this.contentPanel.addView(currentView);

		this.updateButtons();
	}

	/**
	 * Rebuilds the root layout each time the dialog starts: the tabs on top when they are shown,
	 * and the picker below.
	 */
	@Override
	public final void onStart() {
		this.layout = new LinearLayout(this.getDialogContext());
		this.layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.width, this.height);
		this.layout.setLayoutParams(layoutParams);

		RadioGroup ratios = null;
		if (this.showRadioGroup) {
			ratios = this.createTabs(true); // defaults to basic studies
			// createTabs(true) has just checked studiesRadio, so this always picks the study list.
			this.currentView = this.createPickerView(this.studiesRadio.isChecked());
			this.layout.addView(ratios);
		} else {
			this.currentView = this.createPickerView(true); // defaults to basic studies
		}

		this.layout.addView(this.currentView);

		this.setView(this.layout, 0, 0, 0, 0);
		this.setTitle(R.string.alt_name);
		super.onStart();
	}

	/**
	 * The other radio is unchecked by hand. The picker is swapped inside layout, not contentPanel,
	 * since tabs exist only on the root screen.
	 */
	public void onTabChanged(RadioGroup group, int checkedId) {
		if (checkedId == 2) {
			this.studiesRadio.setChecked(false);
		} else if (checkedId == 1) {
			this.patternsRadio.setChecked(false);
		}
		this.layout.removeView(this.currentView);
		this.currentView = this.createPickerView(this.studiesRadio.isChecked());
		this.layout.addView(this.currentView);
	}

	/**
	 * Receives a loader that has already been closed. From this class, panel is always null, and
	 * gradusValues is null for candlestick patterns.
	 */
	public abstract void onStudyConfirmed(ChartLoader _nddStudy, HashMap<String, Double> gradusValues, ChartContext chartContext,
			String panel, Integer outputIndex);

	/**
	 * Reopens a saved study with its stored input parameters, so the view starts from the saved
	 * values rather than the defaults.
	 */
	public void showStudyProperty(Study<?> algo, boolean background, HashMap<String, Double> gradusValues, ChartContext chartContext) {
		StudyProperty property = algo.getProperties();

		this.currentView = this.createStudyView(property, true, gradusValues, chartContext, algo.getSettings().getInputParameters(),
				algo);

		this.replaceContent(this.currentView);
	}

	public void showCandlestick(CandleStickAlgo algoSettings, ChartContext chartContext) {

		this.currentView = this.createCandlestickView(algoSettings, chartContext);
		this.replaceContent(this.currentView);
	}

	/**
	 * Buttons must be added before super.show builds them; the window size can only be applied
	 * once the window is showing.
	 */
	@Override
	public final void show() {
		this.setupButtons();
		super.show();

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.height = this.height;
		lp.width = this.width;

		this.getWindow().setAttributes(lp);
	}

	public void showStudy(StudyProperty property, boolean background) {
		this.currentView = this.createStudyView(property, background, null, null, null, null);
		this.replaceContent(this.currentView);
	}

	/**
	 * With selection index 0, only studies with exactly one input series are allowed; a study
	 * taking two input series is excluded.
	 */
	public final boolean isStudyAvailable(ChartItemHolder item) {

		if (this.access.getSelectedIndex() == 0) {
			if (item.getProperty().getInputSeriesProperties().length != 1)
				return false;
		}
		return true;
	}

	/**
	 * Back is BUTTON3 and OK is BUTTON1, the ids that canDismissOnClickedButton checks. Clearing
	 * both window flags lets the window take focus and work with the input method.
	 */
	public void setupButtons() {

		this.addButton(BUTTON3, this.getDialogContext().getString(R.string.back), null);
		this.addButton(BUTTON1, this.getDialogContext().getString(R.string.ok), null);
		this.setButtonOrder(ButtonOrder.FIRST_NEGATIVE);
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	/**
	 * The candlestick study is always excluded. With an access object present, Vol and Heikin Ashi
	 * are also excluded and isStudyAvailable must pass. A customized study is then allowed only
	 * when premium is enabled and the data source is not real-time; for example, a customized
	 * study with a real-time source is dropped. Without an access object, every other study
	 * passes.
	 */
	public boolean isStudySelectable(ChartItemHolder holder) {
		StudyProperty prop = holder.getProperty();
		String studyCode = prop.getStudyCode();
		if (studyCode.equals(StudyAlgorithm.CANDLESTICK.getCode())) { // skip candlesticks
			return false;
		}

		studyCode = prop.getStudyCode();
		boolean customized = holder.isCustomized();

		if (this.access != null) {
			boolean premium = this.access.isEnabled();
			boolean hasRealTime = this.dataSource instanceof RealTimeDataSource;
			return this.isStudyAvailable(holder)
					&& !studyCode.equals(VolProperty.STUDY_CODE)
					&& !studyCode.equals(HeikinAshiProperty.STUDY_CODE) && (!(!premium || hasRealTime) || !customized);
		}
		return true;
	}

	/**
	 * Does nothing without a settings store. Removes the saved entry for the shown study or
	 * pattern and rebuilds its view from the defaults, found by code in studyItems or in the
	 * pattern list. It then clears the whole favorites store and shows a toast.
	 */
	public void restoreDefaults() {
		if (this.settingsStore == null)
			return;

		if (this.currentView instanceof StudySettingsView2) {
			StudySettingsView2 settingsView = (StudySettingsView2) this.currentView;
			StudyProperty def = settingsView.getStudyDefinition();
			String code = def.getStudyCode();

			this.settingsStore.removeStudy(code);

			int i = 0;
			StudyProperty property = null;
			for (; i < this.studyItems.size(); i++) {
				if (this.studyItems.get(i).getMarket().getStudyCode().equals(code)) {
					property = this.studyItems.get(i).getMarket();
					break;
				}
			}

			this.currentView = this.createStudyView(property, true, null, null, null, null);
			this.replaceContent(currentView);
		} else if (this.currentView instanceof StudySettingsView) {
			StudySettingsView view = (StudySettingsView) this.currentView;
			StudyAlgorithm algo = view.getAlgo();
			settingsStore.removeStudy(algo.getCode());
			CandleStickAlgo candleStickAlgo = null;
			List<CandleStickAlgo> algos = getCandlestickAlgos();
			for (int i = 0; i < algos.size(); i++) {
				CandleStickAlgo algoSettings = algos.get(i);
				if (algoSettings.getCode().equals(algo.getCode())) {
					candleStickAlgo = algos.get(i);
					break;
				}
			}
			this.currentView = this.createCandlestickView(candleStickAlgo, null);
			this.replaceContent(currentView);
		}
		FavoriteStudiesStore favorites = new FavoriteStudiesStore(this.context, "licensee.example");
		favorites.clear();
		Toast.makeText(this.getDialogContext(), "Study settings have been successfully restored.", Toast.LENGTH_LONG).show();
	}

	/**
	 * Clears the store first, so entries no longer in the settings store disappear. Each entry is
	 * then written as XML under its map key.
	 */
	public final void saveSettings() throws IllegalArgumentException, IllegalStateException, IOException {
		HashMap<String, FavoriteStudy> studies = this.settingsStore.getStudies();
		FavoriteStudiesStore favorites = new FavoriteStudiesStore(this.context, "licensee.example");
		favorites.clear();
		for (HashMap.Entry<String, FavoriteStudy> entry : studies.entrySet()) {
			FavoriteWriter writer = new FavoriteWriter(this.chartDatabase);
			String xml = writer.toXml(entry.getValue());
			favorites.save(entry.getKey(), xml);
		}
	}

	/**
	 * Static accessors that expose dialog state to code holding a dialog reference; the pickers'
	 * anonymous subclasses use settingsOf.
	 */
	public static StudyRegistry settingsOf(StudyDialog dialog) {
		return dialog.settingsStore;
	}

	public static ViewGroup currentViewOf(StudyDialog dialog) {
		return dialog.currentView;
	}

	public static ViewGroup setCurrentViewOf(StudyDialog dialog, ViewGroup view) {
		return dialog.currentView = view;
	}

	public static List openStudiesOf(StudyDialog dialog) {
		return dialog.openStudies;
	}

	public static void showAddStudyListFor(StudyDialog dialog) {
		dialog.showAddStudyList();
	}

	public static void replaceContentOf(StudyDialog dialog, ViewGroup view) {
		dialog.replaceContent(view);
	}
}
