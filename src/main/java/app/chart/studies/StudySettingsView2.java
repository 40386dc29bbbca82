/*
 * Builds a scrollable settings form for a chart study: a title, parameter rows, auxiliary level
 * rows, optional color and target sections, the source and input-series rows, and optional save
 * and restore buttons. All of them sit in one RelativeLayout container. Rows are chained top to
 * bottom through the shared idCounter field: each row anchors BELOW the current idCounter and then
 * advances it, so the add methods depend on the order buildView calls them. What the user edits is
 * read back later from the same views. buildStudySettings reads parameters and input series,
 * collectSettings reads colors per series, collectGradusValues reads auxiliary levels and
 * getOverlaySelection reads the target pane. Subclasses implement onSettingsChanged, which an
 * input spinner calls when the source is fixed and the chosen item carries a definition.
 */
package app.chart.studies;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.chart.series.ChartPanel;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudyAlgorithm;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.chart.ChartSettings;
import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.properties.SeriesProperty;
import com.veldefen.atas.framework.markets.properties.StudyLevel;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartTheme;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.HoloSpinner;
import com.veldefen.ui.views.RoundedRectView;
import com.veldefen.ui.views.ToggleSwitchView;

import app.chart.ui.picker.ColorPickerDialog;
import app.chart.plot.BarSpec;
import app.chart.plot.PairSpec;
import app.chart.plot.PlotSpec;
import app.chart.plot.RangeSpec;
import app.chart.plot.SingleSpec;
import app.chart.ui.ChartResources;
import app.chart.xml.ChartContext;
import app.chart.xml.ChartItemHolder;
import app.chart.xml.LabeledValue;
import app.chart2.StudyDataSource;
import app.chart2.StudyInfo;
import app.chart.params.StudyColorValue;
import app.menu.label.Labeler;
import app.chart2.options.StudyOptions;
import app.ui.widget.LabelArrayAdapter;
import app.ui.widget.LabelSpinner;
import app.ui.widget.ViewHelper;
import app.chart2.util.StringUtils;
import app.util.pair.OptionPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Subclasses must implement onSettingsChanged; buildView must run before any of the collecting
 * methods, because they read the views it creates.
 */
public abstract class StudySettingsView2 extends ScrollView {
    /**
     * Created anew by each buildView call and added to this ScrollView; every row method adds to
     * it, so none of them can run before buildView.
     */
    public RelativeLayout container;
    /**
     * Id of the most recently placed view; each new row anchors BELOW this id and then raises it,
     * so the rows stack in the order they are added.
     */
    public int idCounter;
    public final Context context;
    /**
     * Source of the study definition, its plot specs, levels, auxiliary levels and parameter
     * defaults.
     */
    public final ChartItemHolder provider;
    /**
     * False only when the study has a number of inputs other than one and also has multiple
     * outputs; in that case addSourceRow builds no field spinners.
     */
    public final boolean showSeriesInputs;
    /**
     * Supplies the overlay candidates per pane, the default id used to limit gradus editors, and
     * the set of colors that count as selected when level colors are chosen.
     */
    public final SeriesSelection valueResolver;
    /**
     * Not final because setDataSource can swap it; it lists the selectable StudyInfo items and
     * resolves a SeriesProperty to a Series.
     */
    public StudyDataSource seriesSource;
    /**
     * Appended to the input choices only when the source cannot be changed.
     */
    public final List<StudyInfo> defaultItems;
    public final String studyName;
    /**
     * May be null; when present, its stored colors for a series override the default color of the
     * level row at the same index.
     */
    public final ChartContext storedSettings;
    public final boolean isMultiOutput;
    // set only if we are editing an existing study.
    public Study<?> study;
    /**
     * Controls two things: whether the change-source button appears, and whether input spinner
     * selections reach onSettingsChanged (they do only when this is false).
     */
    public final boolean allowSourceChange;
    /**
     * One editor per study parameter, in the order of getParametersProperties; buildStudySettings
     * reads entry i for parameter i, so the list must be rebuilt together with the parameter rows.
     */
    public List<PropertyEditor> parameterViews;
    public List<LabelArrayAdapter<StudyInfo>> adapters;
    /**
     * One spinner per input series, added by inputSpinner in input order; buildStudySettings reads
     * spinner i for input i.
     */
    public List<LabelSpinner<StudyInfo>> spinners;
    /**
     * Null until addOverlayRow runs, and getOverlaySelection returns null while it is null.
     */
    public ToggleSwitchView overlayToggle;
    /**
     * Items are (pane id, study) pairs; item 0 is always (0, null), which is labelled with
     * studyName.
     */
    public LabelSpinner<OptionPair<Integer, Study<?>>> sourceSpinner;
    /**
     * Auxiliary level editors keyed by the auxiliary map key; collectGradusValues reads them back.
     */
    public HashMap<String, GradusView> gradusViews = new HashMap<String, GradusView>();
    /**
     * Set through setGradusValues before the form is built; while null, each auxiliary gradus
     * starts at its level's own value.
     */
    public HashMap<String, Double> savedValues = null;
    /**
     * Outputs of the chosen source study keyed by series property name; buildOutputItems fills it,
     * updateOutputType drops it, and buildStudySettings falls back to it when the data source
     * cannot resolve a descriptor.
     */
    public Map<String, Series> seriesByName;
    /**
     * Color swatches grouped by series name (or "key1|key2" for range plots) in the order their
     * rows were added; collectSettings turns each list into an array in that order.
     */
    public Map<String, List<RoundedRectView>> levelViews;
    /**
     * Both this and sourceLabel are created by addSourceRow; buildOutputItems and updateOutputType
     * rewrite their text, so those methods assume the source row already exists.
     */
    public TextView sourceView;
    public TextView sourceLabel;

    /**
     * Stores the collaborators and derives the two input flags. For example, a study with two
     * inputs and multi-output options gets no input spinners and no source change, while a study
     * with exactly one input shows spinners and keeps whatever source change the options allow.
     */
    public StudySettingsView2(final Context context,
                              final ChartItemHolder provider,
                              final StudyDataSource seriesSource,
                              final String studyName,
                              final List<StudyInfo> defaultItems,
                              final StudyOptions options,
                              final ChartContext storedSettings,
                              final Map<String, Object> presetValues,
                              final Study<?> study,
                              final SeriesSelection selection) {
        super(context);

        this.context = context;
        this.provider = provider;
        this.valueResolver = selection;
        this.seriesSource = seriesSource;
        this.defaultItems = defaultItems;
        this.studyName = studyName;
        this.storedSettings = storedSettings;
        this.study = study;

        this.adapters = new ArrayList<LabelArrayAdapter<StudyInfo>>();
        this.spinners = new ArrayList<LabelSpinner<StudyInfo>>();
        this.parameterViews = new ArrayList<PropertyEditor>();
        this.levelViews = new HashMap<String, List<RoundedRectView>>();

        // The multi-output flag comes from the options, while the input count comes from the study
        // definition.
        this.isMultiOutput = options.isMultiOutput();
        boolean canChangeSource = options.allowSourceChange();
        // The test is != 1, so a study with zero inputs is treated like a multi-input study here.
        boolean isMultiInput = provider.getProperty().getInputSeriesProperties().length != 1;

        // more than 1 input on a multi output study:
        // no input spinners and no source change
        if(isMultiInput && isMultiOutput){
            // Input spinners are hidden, so buildStudySettings will resolve each input straight
            // from the data source.
            this.showSeriesInputs = false;
            canChangeSource = false;
        }else{
            this.showSeriesInputs = true;
        }
        // Assigned once, after the multi-input, multi-output case has had the chance to turn
        // source change off.
        this.allowSourceChange = canChangeSource;
    }

    /**
     * Builds the row holding the new-pane/overlay toggle and the target pane spinner. The spinner
     * lists the new-pane item first, then, for each nonzero pane, that pane's lowest-order study
     * other than the one being edited. When editing, the first other study in the edited study's
     * pane is matched against those items to preselect one and check the toggle. Without a match
     * the toggle follows property.isOverlayable() for a new study and starts unchecked for an
     * existing one.
     */
    @SuppressWarnings("unchecked")
    public final void addOverlayRow(final StudyProperty property) {

        // The new-pane item holds no study, so it is shown with this study's name; every other
        // item shows its study's signature.
        final Labeler<OptionPair<Integer, Study<?>>> labeler = new Labeler<OptionPair<Integer, Study<?>>>() {
            @Override
            public String getLabel(final OptionPair<Integer, Study<?>> option) {
                return option.getSecond() == null ? studyName : option.getSecond().getSigniature();
            }
        };

        // The whole row sits below the last placed view and is given its own id at the end of the
        // method.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, idCounter);
        lp.topMargin = (int) (3 * ChartResources.density);

        // create new relative layout
        RelativeLayout overlayRowView = new RelativeLayout(context);

        // toggle layout
        RelativeLayout.LayoutParams toggleLabelLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        toggleLabelLp.addRule(RelativeLayout.BELOW, idCounter);
        // inflate the toggle
        overlayToggle = (ToggleSwitchView) View.inflate(context, R.layout.toggle_switch_widget, null);
        // The toggle takes the next id so the spinner can align to its baseline.
        overlayToggle.setId(++idCounter);
        // set the labels
        overlayToggle.setOffLabel(context.getString(R.string.study_target_new));
        overlayToggle.setOnLabel(context.getString(R.string.study_target_overlay));

        toggleLabelLp.leftMargin = (int) (12 * ChartResources.density);
        toggleLabelLp.rightMargin = (int) (3 * ChartResources.density);
        // In addRule, -1 is RelativeLayout.TRUE, which switches on the parent-alignment verb.
        toggleLabelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        overlayRowView.addView(overlayToggle, toggleLabelLp);

        // default value
        final Integer defVal = Integer.valueOf(0);
        // Pane id 0 with no study is the new-pane choice; getOverlaySelection returns its 0 when
        // the toggle is checked.
        OptionPair<Integer, Study<?>> eNewPane = new OptionPair<Integer, Study<?>>(defVal, null);
        List<OptionPair<Integer, Study<?>>> items = new ArrayList<OptionPair<Integer, Study<?>>>();
        // first option is always new pane
        items.add(eNewPane);

        // set default position
        int sourcePos = -1;

        // find what is overlayable
        final Map<Integer, List<StudyPlotGroup>> candidates = valueResolver.getSeriesMap();
        // Holds the pane entry that contains the edited study; if several panes contain it, the
        // last one visited wins.
        Map.Entry<Integer, List<StudyPlotGroup>> result = null;

        // do we have any candidates ?
        if(candidates.size() > 0){
            // loop over them
            for (Map.Entry<Integer, List<StudyPlotGroup>> pane : candidates.entrySet()) {
                // The map is keyed by pane id and maps to that pane's candidate studies.
                final Integer paneId = pane.getKey();

                final List<StudyPlotGroup> paneCandidates = pane.getValue();

                // The comparison below is strict, so of two candidates with equal order the
                // earlier one stays.
                StudyPlotGroup bestcandidate = null;
                for(int i = 0; i < paneCandidates.size(); ++i){
                    // Example: a pane with A (order 2), B (order 1) and the edited study C (order
                    // 0) yields B, because C is never taken; the same pane is also remembered as
                    // the edited study's pane.
                    final StudyPlotGroup candidate = paneCandidates.get(i);

                    // initialize best candidate
                    if(bestcandidate == null ||
                            candidate.getOrder() < bestcandidate.getOrder()){
                        // does not allow as source something that we are currently editing
                        if(this.study == null || !this.study.getJavaString().equals(candidate.getJavaString())){
                            // Identity is compared by getJavaString, so any candidate whose string
                            // equals the edited study's string is excluded.
                            bestcandidate = candidate;
                        }
                    }
                    // remember the pane of the study being edited
                    if(this.study != null && this.study.getJavaString().equals(candidate.getJavaString())){
                        // This is checked separately from the best-candidate test, so the pane is
                        // found even when the edited study has the lowest order.
                        result = pane;
                    }
                }

                // add the best candidate of the pane if exists
                if(bestcandidate != null && paneId.intValue() != 0){
                    // Pane 0 gets no item of its own; the fixed first item with id 0 stands for
                    // it.
                    items.add(new OptionPair<>(paneId, bestcandidate.getStudy()));
                }
            }

            // do we have a default candidate to set as default selection?
            if(this.study != null && result != null){
                // this is the source list
                List<StudyPlotGroup> sources = result.getValue();
                // and the pane id associated with this source
                final Integer paneId = result.getKey();

                // Only the first entry of the edited study's pane that is not the edited study
                // itself is looked up; the break after the inner loop ends the search whether or
                // not a match was found.
                for(int i = 0; i < sources.size(); ++i){
                    final StudyPlotGroup entry = sources.get(i);

                    // skip the study being edited
                    if(this.study.getJavaString().equals(entry.getJavaString())){
                        continue;
                    }else{
                        // Starts at 1 because item 0 holds no study. Because items hold only each
                        // pane's best candidate, a match requires that entry to be some pane's
                        // best candidate.
                        for(int j = 1; j < items.size();  ++j){
                            final Study<?> candidate =  items.get(j).getSecond();
                            if(candidate.getJavaString().equals(entry.getJavaString())){
                                sourcePos = j;
                                break;
                            }
                        }
                        // only the first other entry is considered
                        break;
                    }
                }

                // The edited study lives in pane 0 and no other item matched, so the new-pane item
                // is preselected and the toggle is checked.
                if(sourcePos == -1 && paneId.intValue() == 0){
                    sourcePos = 0;
                }
            }
        }

        // Any preselected position checks the toggle; otherwise the property decides for a new
        // study, and an existing study starts unchecked.
        boolean userDefined = false;
        if (sourcePos == -1) {
            // we have no source candidates
            // its up to the property
            userDefined = this.study == null ?
                    property.isOverlayable() :
                    false;
        }else{
            userDefined = true;
        }
        // set selected
        overlayToggle.setChecked(userDefined);

        // generate new spinner
        sourceSpinner = new LabelSpinner<OptionPair<Integer,Study<?>>>(
                context, R.layout.spinner_item_right,
                R.id.textRight1, items, labeler, sourcePos == -1 ? 0 : sourcePos);
        // Built with the preselected index, or 0 when none was found.
        sourceSpinner.setId(++idCounter);

        // The spinner is shown only while the toggle is checked, and the listener below keeps the
        // two in step.
        int show = overlayToggle.isChecked() ? View.VISIBLE : View.GONE;
        sourceSpinner.setVisibility(show);
        final RelativeLayout.LayoutParams spinnerlp = new RelativeLayout.LayoutParams(
                (int) (180 * ChartResources.density), RelativeLayout.LayoutParams.WRAP_CONTENT);
        spinnerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        spinnerlp.addRule(RelativeLayout.ALIGN_BASELINE, overlayToggle.getId());
        overlayRowView.addView(sourceSpinner, spinnerlp);

        overlayToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                boolean check = isChecked;
                int viewState = View.GONE;

                if(check) viewState = View.VISIBLE;

                sourceSpinner.setVisibility(viewState);
            }
        });
        // The row id is taken last, after its children, so the next row anchors below the whole
        // row.
        overlayRowView.setId(++idCounter);
        // A RelativeLayout.BELOW rule only acts on siblings, so the row's params are the ones that
        // place it in the container.
        container.addView(overlayRowView, lp);
    }

    /**
     * Replaces, in place, the display names of items whose descriptor is one of closes, highs,
     * lows, opens or volumes with the localized resource strings; all other items keep their
     * names.
     */
    public final void localizeSeriesNames(final List<StudyInfo> infos){
        for(int i =0; i < infos.size(); ++i){
            final StudyInfo info = infos.get(i);
            final SeriesProperty descriptor = info.getDescriptor();
            if("closes".equals(descriptor.getName())){
                info.setDisplayName(getResources().getString(R.string.close));
            }else if("highs".equals(descriptor.getName())){
                info.setDisplayName(getResources().getString(R.string.high));
            }else if("lows".equals(descriptor.getName())){
                info.setDisplayName(getResources().getString(R.string.low));
            }else if("opens".equals(descriptor.getName())){
                info.setDisplayName(getResources().getString(R.string.open));
            }else if("volumes".equals(descriptor.getName())){
                info.setDisplayName(getResources().getString(R.string.volume));
            }
        }
    }

    /**
     * Builds a nested layout with the source label, a "source" title, the source value, an
     * optional change button, and one field title plus spinner per input. It numbers views from
     * previousId with a local counter and gives the layout the next id, which it returns. Example:
     * with previousId 20 the label gets 21, the title 22, the value 23, the button 24 when source
     * change is allowed, the first field title 25 and its spinner 26, and the layout 27, which is
     * returned.
     */
    public final int addSourceRow(final int previousId, final StudyDialog.ButtonListener listener) {

        // reuse
        int counter = previousId;

        // generate layout
        final RelativeLayout sourceLayout = new RelativeLayout(context);
        // Replaced when the layout is added to the container with olp, which places it below
        // previousId.
        final ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sourceLayout.setLayoutParams(mParams);

        // build source from associated study
        Study<?> parentSource = null;
        // Filled only when editing; with exactly one input, that input's series name becomes the
        // preferred choice in every field spinner.
        Map<String, Series> inputSeries = null;
        // Stays null for a new study or when the edited study has a number of inputs other than
        // one.
        String defaultSeriesCode = null;

        // if we are editing
        if(this.study != null){
            // When the parent's settings are ChartSettings, the next line keeps parentSource null,
            // so the label and value show studyName instead.
            Study<?> parent = this.study.getSettings().getParentStudy();
            // the chart itself is not used as parent source
            parentSource = parent.getSettings() instanceof ChartSettings ? null : parent;
            // The input series of the study being edited.
            inputSeries = this.study.getSettings().getInputSeries();
            // Only an unambiguous single input gives a default series name.
            if(inputSeries.size() == 1){
                Map.Entry<String, Series> first = inputSeries.entrySet().iterator().next();
                defaultSeriesCode = first.getValue().getSeriesProperty().getName();
            }
        }

        // get chart theme for background and text color
        final NDChartTheme theme = ChartPanel.getTheme();

        // add the first label and its value
        sourceLabel = new TextView(context);
        sourceLabel.setGravity(Gravity.CENTER_VERTICAL);
        // The same text appears in the label (through the source_is format) and in the value view
        // below.
        final String signiature = parentSource != null ? parentSource.getSigniature() : studyName;
        sourceLabel.setText(getResources().getString(R.string.source_is, signiature));
        sourceLabel.setId(++counter);
        sourceLabel.setTextColor(theme.getNormalFontColor());
        sourceLabel.setBackgroundColor(theme.getBackgroundColor());
        RelativeLayout.LayoutParams sourceLp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        sourceLp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Chained assignment: the left and bottom margins both get 5 density-scaled pixels.
        sourceLp1.leftMargin = sourceLp1.bottomMargin = (int) (5 * ChartResources.density);
        sourceLayout.addView(sourceLabel, sourceLp1);

        // source title below the label
        final TextView title1Text = new TextView(context);
        title1Text.setGravity(Gravity.CENTER_VERTICAL);
        title1Text.setText(getResources().getString(R.string.study_source));
        title1Text.setId(++counter);
        title1Text.setTextColor(theme.getNormalFontColor());
        title1Text.setBackgroundColor(theme.getBackgroundColor());
        RelativeLayout.LayoutParams titlelp1 =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        titlelp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titlelp1.leftMargin = (int)(5 * ChartResources.density);
        titlelp1.addRule(RelativeLayout.BELOW, sourceLabel.getId());
        sourceLayout.addView(title1Text, titlelp1);

        // generate the value text view
        sourceView = new TextView(context);
        ViewHelper.setNormalTextColor(sourceView);
        sourceView.setGravity(Gravity.CENTER_VERTICAL);
        sourceView.setBackgroundColor(theme.getBackgroundColor());
        sourceView.setTextColor(theme.getNormalFontColor());
        if(parentSource != null){
            sourceView.setText(parentSource.getSigniature());
        }else{
            sourceView.setText(studyName);
        }
        sourceView.setId(++counter);
        RelativeLayout.LayoutParams sparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        sparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        sparams.leftMargin = (int) (12 * ChartResources.density);
        sparams.addRule(RelativeLayout.BELOW, title1Text.getId());
        sourceLayout.addView(sourceView, sparams);

        // The button appears only when source change is allowed; its click is handed to the
        // listener with action code 1.
        if(allowSourceChange){
            // generate button
            final HoloButton btn = new HoloButton(context);
            btn.setStyle(0);
            btn.setText(getResources().getString(R.string.change_study_source));
            btn.setId(++counter);
            int padding = (int)(5 * ChartResources.density);
            btn.setPadding(padding, padding, padding, padding);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The listener decides what code 1 does; this view only reports which button
                    // was pressed.
                    listener.onButtonAction(v, 1);
                }
            });
            RelativeLayout.LayoutParams blp =
                new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            blp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            blp.addRule(RelativeLayout.ALIGN_BASELINE, sourceView.getId());
            blp.rightMargin = (int)(3 * ChartResources.density);
            sourceLayout.addView(btn, blp);
        }

        // build the input series fields
        if(this.showSeriesInputs){

            // Copied into a final local so the choice between data-source items and parent outputs
            // below reads from one value.
            final Study<?> source = parentSource;

            // Names are localized in place on the items returned by the data source.
            final List<StudyInfo> values = this.seriesSource.getStudyInfos();
            localizeSeriesNames(values);

            // Default items join the list only when the source is fixed.
            if(!allowSourceChange){
                values.addAll(defaultItems);
            }
            // load default..
            List<StudyInfo> items = values;
            // With a parent source, the choices become that study's outputs; buildOutputItems also
            // refreshes seriesByName and the source texts.
            if(source != null){
                items = buildOutputItems(source);
            }

            // The input series properties of the study being configured.
            StudyProperty property = provider.getProperty();
            View last = sourceView;
            SeriesProperty[] inputProperties = property.getInputSeriesProperties();

            final Labeler<StudyInfo> labeler = new Labeler<StudyInfo>() {
                @Override
                public String getLabel(final StudyInfo t) {
                    return t.getDisplayName();
                }
            };

            // The same preferred series name is passed to every field spinner.
            String resolvedName = defaultSeriesCode;
            // One title and one spinner per input series property, in declaration order, which is
            // the order buildStudySettings reads the spinners in.
            for (int i = 0; i < inputProperties.length; ++i) {
                final SeriesProperty inputSeriesProperty = inputProperties[i];

                // generate the actual text view
                final TextView titleView = new TextView(context);
                ViewHelper.setNormalTextColor(titleView);
                titleView.setGravity(Gravity.CENTER_VERTICAL);
                titleView.setTextColor(theme.getNormalFontColor());
                titleView.setBackgroundColor(theme.getBackgroundColor());
                titleView.setText(getResources().getString(R.string.field));
                titleView.setId(++counter);
                RelativeLayout.LayoutParams tparams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                tparams.leftMargin = (int)(12 * ChartResources.density);
                tparams.rightMargin = tparams.leftMargin;
                tparams.topMargin = tparams.leftMargin;

                // first must be aligned to the last id
                if(last != null){
                    // The first field sits below the source value view; each later field sits
                    // below the previous field's title.
                    tparams.addRule(RelativeLayout.BELOW, last.getId());
                }
                sourceLayout.addView(titleView, tparams);
                // create the spinner
                final Spinner spinner = inputSpinner(
                        inputSeriesProperty, property.getStudyCode(), inputSeriesProperty.getName(), items, labeler, resolvedName);

                // The spinner takes the id right after its title, and inputSpinner has already
                // registered it in spinners and adapters.
                spinner.setId(++counter);
                final RelativeLayout.LayoutParams spinnerlp = new RelativeLayout.LayoutParams(
                        (int) (180 * ChartResources.density), RelativeLayout.LayoutParams.WRAP_CONTENT);

                spinnerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                spinnerlp.addRule(RelativeLayout.ALIGN_BASELINE, titleView.getId());
                // The spinner is aligned to both the baseline and the top of its title, so it
                // stays on the title's line.
                spinnerlp.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
                sourceLayout.addView(spinner, spinnerlp);
                // The next field row anchors below this title.
                last = titleView;
            }
        }

        // do the complete layout
        RelativeLayout.LayoutParams olp =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        olp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Placed below previousId, the last view before this row.
        olp.addRule(RelativeLayout.BELOW, previousId);
        container.addView(sourceLayout, olp);

        // return the new offset
        final int nextId = counter + 1;
        sourceLayout.setId(nextId);
        return nextId;
    }

    /**
     * Adds one parameter row: a title on the left and the editor's gradus or spinner on the right.
     * The value comes from the edited study's stored parameters, or from defaultParameterValue for
     * a new study. The editor is appended to parameterViews, whose index must match the parameter
     * index. Example: with idCounter 5, the title gets 6, the control 7 and the row 8, and 8 is
     * returned.
     */
    public final int addParameterRow(final RelativeLayout parent,
                                final int i,
                                final StudyParameterProperty<?> parameter) {
        // Null for a new study, which sends every parameter to its default value.
        Map<String, Object> parameters = this.study == null ?
            null :
            study.getSettings().getInputParameters();

        // When editing, a parameter missing from the stored map yields null as the current value.
        Object currentValue = parameters == null ?
            defaultParameterValue(parameter) :
            parameters.get(parameter.getName());


        // The editor owns the title view and the value control that this row places.
        final PropertyEditor builder = new PropertyEditor(context, parameter, currentValue);


        // The gradus limits are taken from valueResolver only when one was supplied.
        if(valueResolver != null){
            if(builder.hasGradus()){
                // add constraints to the default value
                builder.limitGradus(this.valueResolver.getDefaultId());
            }
        }

        // Added before the views are placed, so the editor's position in the list always equals
        // this parameter's position in the array.
        parameterViews.add(builder);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both the row and the title anchor below the last placed view; inside the row, only the
        // rules that refer to siblings take effect.
        lp.addRule(RelativeLayout.BELOW, idCounter);
        lp.topMargin = (int) (3 * ChartResources.density);

        // create new relative layout
        RelativeLayout paramlayout = new RelativeLayout(context);

        // title layout
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, idCounter);
        // the parameter title
        TextView tv = builder.getTitleView();
        tv.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
        // The title takes the next id, and its LEFT_OF rule points at idCounter + 1, the id the
        // control receives next.
        tv.setId(++idCounter);
        titleParams.leftMargin = (int) (12 * ChartResources.density);
        titleParams.rightMargin = (int) (3 * ChartResources.density);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        // This keeps the title from overlapping the control on its right.
        titleParams.addRule(RelativeLayout.LEFT_OF, idCounter + 1);
        paramlayout.addView(tv, titleParams);
        
        // The gradus is checked before the spinner, so an editor offering both shows only the
        // gradus.
        if(builder.hasGradus()){
            RelativeLayout gradusLayout = builder.getGradusView();

            ++idCounter;
            final RelativeLayout.LayoutParams spinnerlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            spinnerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            spinnerlp.addRule(RelativeLayout.ALIGN_BASELINE, idCounter - 1);
            // remember orders
            gradusLayout.setTag(Integer.valueOf(i));
            gradusLayout.setId(idCounter);
            paramlayout.addView(gradusLayout, spinnerlp);

        }else if(builder.hasSpinner()){
            Spinner spinner = builder.getSpinner();

            // generate the spinner with predefined values
            ++idCounter;
            final RelativeLayout.LayoutParams spinnerlp = new RelativeLayout.LayoutParams(
                    (int) (180 * ChartResources.density), RelativeLayout.LayoutParams.WRAP_CONTENT);
            spinnerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            spinnerlp.addRule(RelativeLayout.ALIGN_BASELINE, idCounter - 1);
            // remember order
            spinner.setTag(Integer.valueOf(i));
            spinner.setId(idCounter);
            paramlayout.addView(spinner, spinnerlp);
        }

        // The row takes the last id, so the next row stacks below the whole row.
        paramlayout.setId(++idCounter);
        parent.addView(paramlayout, lp);
        // Callers may ignore this value, since the idCounter field has already been advanced.
        return idCounter;
    }

    /**
     * adds a new auxiliary level row to the view.
     *
     * @param parent the parent layout
     * @param i the order of the row
     * @return the last used id
     */
    public final int addAuxiliaryLevelRow(final RelativeLayout parent,
                                     final int i,
                                     final String key,
                                     final LabeledValue labeledValue){
        // Unlike the parameter rows, the title here is a fresh TextView and the value editor is a
        // GradusView built in this method.
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, idCounter);
        lp.topMargin = (int) (3 * ChartResources.density);

        // create new relative layout
        final RelativeLayout paramlayout = new RelativeLayout(context);
        final RelativeLayout.LayoutParams titleParams =
            new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, idCounter);

        // create the actual value
        final TextView tv = new TextView(context);
        // Caps the label width at 10 ems so long labels wrap instead of pushing the gradus off the
        // row.
        tv.setMaxEms(10);
        tv.setText(labeledValue.getLabel());
        tv.setTextColor(ChartPanel.getTheme().getNormalFontColor());
        tv.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
        // The label's LEFT_OF rule targets idCounter + 1, which the gradus is given below.
        tv.setId(++idCounter);

        // set layout
        titleParams.leftMargin = (int) (12 * ChartResources.density);
        titleParams.rightMargin = (int) (3 * ChartResources.density);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        // Keeps the label to the left of the gradus.
        titleParams.addRule(RelativeLayout.LEFT_OF, idCounter + 1);
        // add to layout
        paramlayout.addView(tv, titleParams);
        
        
        // generate the gradus with
        final GradusView gradus = new GradusView(context);
        // The gradus is given a maximum of 100, a precision of 3 and a step of 1.
        gradus.setMaxValue(100);
        gradus.setPrecision(3);
        gradus.setStep(1);

        // saved values take precedence over the default
        if(this.savedValues != null && this.savedValues.get(labeledValue.getKey()) != null){
            // Saved values are looked up by the LabeledValue's own key.
            gradus.setValue(this.savedValues.get(labeledValue.getKey()).doubleValue());
        }else{
            // Used when no saved values were supplied or none exists for this key.
            gradus.setValue(labeledValue.getValue());
        }

        // place the gradus
        idCounter++;
        final RelativeLayout.LayoutParams spinnerlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        spinnerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        spinnerlp.addRule(RelativeLayout.ALIGN_BASELINE, idCounter - 1);
        // gradus orders
        gradus.setTag(Integer.valueOf(i));
        // The gradus takes the id the label's LEFT_OF rule already points at.
        gradus.setId(idCounter);
        paramlayout.addView(gradus, spinnerlp);
        // Registered under the map key passed in; a second row with the same key replaces the
        // first in this map.
        gradusViews.put(key, gradus);

        // The row id comes after both children.
        paramlayout.setId(++idCounter);
        parent.addView(paramlayout, lp);
        return idCounter;
    }

    /**
     * Adds a row with a label and a color swatch for one level of a series. The swatch is tagged
     * with the label and appended to levelViews under seriesName in call order. Its start color is
     * the stored color at index i for that series when one exists, otherwise defValue. Tapping the
     * swatch opens a color picker that writes the chosen color back to the swatch only;
     * collectSettings reads it later. Returns the row's id.
     */
    public final int addLevelRow(
            final boolean firstSection, // is it first level
            final String firstName, // the label name
            final String seriesName,
            final int defValue, // value 
            final int i) {

        // The row anchors below the last placed view.
        final RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.BELOW, idCounter);


        RelativeLayout rowLayout = new RelativeLayout(context);
        // generate title 1
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, idCounter);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

        // firstSection is passed as true for every row of the first plot, so all of them get the
        // extra top margin.
        if(firstSection) titleParams.topMargin = (int) (5 * ChartResources.density);
        titleParams.leftMargin = (int) (12 * ChartResources.density);


        // create the actual value
        TextView labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setText(firstName);
        labelView.setId(++idCounter);
        labelView.setTextColor(ChartPanel.getTheme().getNormalFontColor());
        labelView.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
        rowLayout.addView(labelView, titleParams);

        // create the color view
        final RoundedRectView colorView = new RoundedRectView(context);
        // The tag is later stored next to the color by collectSettings, so the label text travels
        // with the saved color.
        colorView.setTag(firstName);

        // A list is created on the first level of a series; later levels with the same seriesName
        // are appended, so index i tracks row order.
        List<RoundedRectView> views = levelViews.get(seriesName);
        if(views == null){
            views = new ArrayList<RoundedRectView>(1);
            levelViews.put(seriesName, views);
        }
        // Added before the color is known, so the list order is the order of the calls.
        views.add(colorView);

        // Stored colors are looked up by the same seriesName key that collectSettings writes them
        // under.
        int color = defValue;
        StudyColorValue[] storedColors = this.storedSettings != null ?
                this.storedSettings.getColorValues(seriesName) :
                null;

        // Index-based: if only one color is stored, a call with i = 1 keeps defValue.
        if(storedColors != null && storedColors.length > i){
            color = storedColors[i].getValue();
        }
        colorView.setColor(color);

        // The picker starts from the swatch's current color; dismissing it without a choice leaves
        // the swatch unchanged.
        colorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The selection updates only the swatch; nothing is saved until collectSettings
                // runs.
                new ColorPickerDialog(context, colorView.getColor(), new ColorPickerDialog.ColorListener() {
                    @Override
                    public void onColorSelected(final ColorPickerDialog dialog, final int color) {
                        colorView.setColor(color);
                    }
                    @Override
                    public void onDismiss(final ColorPickerDialog dialog) {}
                }).show();
            }
        });
        // layout of the color view
        int size = (int) (38 * ChartResources.density);
        // A square 38-density-pixel swatch pinned to the right edge of the row.
        final RelativeLayout.LayoutParams colorlp = new RelativeLayout.LayoutParams(size, size);
        colorlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        colorlp.addRule(RelativeLayout.ALIGN_BASELINE, idCounter - 1);

        float density = ChartResources.density;
        // Chained assignment: the bottom, top and right margins all get 3 density-scaled pixels.
        colorlp.bottomMargin = colorlp.topMargin = colorlp.rightMargin = (int) (3 * density);

        final int padding = (int)(2 * density);
        colorView.setPadding(padding, padding, padding, padding);
        // The swatch id follows the label's id.
        colorView.setId(++idCounter);
        rowLayout.addView(colorView, colorlp);

        // The row id comes last, so the next row anchors below this row.
        rowLayout.setId(++idCounter);
        container.addView(rowLayout, rowParams);
        return idCounter;
    }


    /**
     * Builds a new ChartContext from the current swatches. Each series key maps to an array of
     * (color, label tag) pairs in the order their rows were added. Example: rows "Level +" and
     * "Level -" under one key become a two-entry array in that order. HashMap iteration order does
     * not matter here, since each key is written separately.
     */
    public ChartContext collectSettings(){
        ChartContext odata = new ChartContext();
        // Walks the series keys collected from every addLevelRow call.
        Iterator<Map.Entry<String, List<RoundedRectView>>> it = levelViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<RoundedRectView>> entry = it.next();
            String strCode = entry.getKey();
            List<RoundedRectView> colorViews = entry.getValue();
            // generate colors
            StudyColorValue[] colorData = new StudyColorValue[colorViews.size()];
            // Array index i matches the level index that addLevelRow used to look up stored
            // colors, so a saved context feeds back to the same rows.
            for(int i = 0; i < colorViews.size(); ++i){
                RoundedRectView colorView = colorViews.get(i);
                // The tag is always the label String set in addLevelRow.
                String tag = (String) colorView.getTag();
                StudyColorValue colorValue = new StudyColorValue(colorView.getColor(), tag);
                colorData[i] = colorValue;
            }
            // add the data
            odata.putColorValues(strCode, colorData);
        }
        // A new context is returned on each call; the views themselves are not changed.
        return odata;
    }

    /**
     * Rebuilds the whole form. It resets ids and adds the title, the parameters, the auxiliary
     * levels and, when definition is true, the colors and target sections. It then widens all
     * parameter titles to the widest one, adds the source row, and, when definition is true, adds
     * the defaults row with Restore (action 3) and Save (action 2). Returns this view.
     */
    public ScrollView buildView(final StudyDialog.ButtonListener listener,
                                final boolean definition) {

        // Cleared so that the indices used by buildStudySettings line up with the rows built
        // below.
        parameterViews.clear();
        setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());

        // Every section is added to this new container.
        container = new RelativeLayout(context);
        addView(container);

        // reset the view ids
        idCounter = 1;

        // The study definition drives the title, the parameters and the colors.
        StudyProperty property = provider.getProperty();

        // title
        TextView titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        RelativeLayout.LayoutParams title0Params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        title0Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        title0Params.leftMargin = title0Params.topMargin = (int) (5 * ChartResources.density);
        titleView.setLayoutParams(title0Params);
        titleView.setText(property.getLabel(Locale.getDefault()));
        // With the counter reset to 1, the title gets id 2, which the parameters header anchors to
        // through idCounter - 1.
        titleView.setId(++idCounter);
        titleView.setTextColor(ChartPanel.getTheme().getNormalFontColor());
        titleView.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
        container.addView(titleView);


        // Parameters come first because the width pass below measures their titles.
        addParametersSection(property.getParametersProperties());
        // Auxiliary rows follow the parameters and share the same id chain.
        addAuxiliarySection();

        // show values only if its defaults
        if(definition){
            // This also adds the target header and the overlay row, so without definition there is
            // no overlay toggle and getOverlaySelection returns null.
            addColorsSection(property);
        }

        // find biggest title
        int bigger = 0;
        // Each parameter title is measured unconstrained: a measure spec of 0 is UNSPECIFIED with
        // size 0.
        for (int i = 0; i < parameterViews.size(); i++) {
            final TextView paramTitle = parameterViews.get(i).getTitleView();
            paramTitle.setTextColor(ChartPanel.getTheme().getNormalFontColor());
            paramTitle.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());

            // Measured before layout so the widths are known while the rows are being built.
            paramTitle.measure(0, 0);
            if (bigger < paramTitle.getMeasuredWidth()) {
                bigger = paramTitle.getMeasuredWidth();
            }
        }
        // apply all min widths
        for (int i = 0; i < parameterViews.size(); i++) {
            // Giving every title the same minimum width lines up the value controls in one column.
            final TextView paramTitle = parameterViews.get(i).getTitleView();
            paramTitle.setMinWidth(bigger);
        }
        
        // add the source to the widget
        idCounter = addSourceRow(idCounter, listener);
        

        // The defaults row ids trace as follows with the source layout at id S: the label gets S+1
        // and sits below S; Restore gets S+2 and sits below S, on the right; Save gets S+3, below
        // S and left of Restore.
        if(definition){
            // defaults label
            final TextView defaults = new TextView(context);
            defaults.setTypeface(Typeface.DEFAULT_BOLD);
            // The label anchors below idCounter - 1, which is the source layout.
            defaults.setId(++idCounter);
            RelativeLayout.LayoutParams deflayoutparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            deflayoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            deflayoutparams.addRule(RelativeLayout.BELOW, idCounter - 1);
            deflayoutparams.leftMargin = (int) (5 * ChartResources.density);
            defaults.setLayoutParams(deflayoutparams);
            defaults.setText("Default Settings: ");
            defaults.setTextColor(ChartPanel.getTheme().getNormalFontColor());
            defaults.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
            container.addView(defaults);

            // button restore
            final HoloButton restore = new HoloButton(context);
            restore.setStyle(0);
            // Restore's BELOW rule uses idCounter - 2, which is again the source layout, so it
            // shares the label's line.
            restore.setId(++idCounter);
            restore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Restore reports action code 3 to the listener.
                    listener.onButtonAction(v, 3);
                }
            });

            RelativeLayout.LayoutParams restorelayoutparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            restorelayoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Anchors to the source layout, two ids back.
            restorelayoutparams.addRule(RelativeLayout.BELOW, idCounter - 2);
            restorelayoutparams.rightMargin = (int) (5 * ChartResources.density);
            restore.setLayoutParams(restorelayoutparams);
            restore.setText("Restore");
            int restorepadding = (int) (3 * ChartResources.density);
            restore.setPadding(restorepadding, restorepadding, restorepadding, restorepadding);
            container.addView(restore);

            final HoloButton saveDefault = new HoloButton(context);
            saveDefault.setStyle(0);
            // Save's rules use idCounter - 1 (Restore) and idCounter - 3 (the source layout).
            saveDefault.setId(++idCounter);
            saveDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Save reports action code 2 to the listener.
                    listener.onButtonAction(v, 2);
                }
            });


            RelativeLayout.LayoutParams paramsnewproject =
                new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Placed to the left of Restore, on the same line below the source row.
            paramsnewproject.addRule(RelativeLayout.LEFT_OF, idCounter - 1);
            paramsnewproject.addRule(RelativeLayout.BELOW, idCounter - 3);
            paramsnewproject.rightMargin = (int) (5 * ChartResources.density);
            saveDefault.setLayoutParams(paramsnewproject);
            saveDefault.setText("Save");
            saveDefault.setPadding(restorepadding, restorepadding, restorepadding, restorepadding);
            container.addView(saveDefault);
        }

        // set one padding to the scrollview here.
        int pad = (int) (5 * ChartResources.density);
        // Padding is applied to the right and bottom only; the rows set their own left margins.
        setPadding(0, 0, pad, pad);

        return this;
    }

    /**
     * Turns the form into StudySettings through the studies repository. Parameter i is read from
     * editor i: a gradus gives a Number, a spinner gives the selected StudyAlgorithm, and an
     * editor with neither contributes no entry. Inputs come from spinner i for input i when
     * spinners exist, otherwise directly from the data source. A MarketDataException from the
     * repository propagates to the caller.
     */
    public StudySettings buildStudySettings() throws MarketDataException {
        // generate all parameters
        Map<String, Object> parameters = new HashMap<String, Object>();
        // Uses the same definition buildView used, so the parameter array matches the editors.
        StudyProperty property = provider.getProperty();
        StudyParameterProperty<?>[] ar = property.getParametersProperties();

        // Relies on parameterViews holding exactly one editor per parameter, in array order.
        for (int i = 0; i < ar.length; i++) {
            // collect the parameters
            if (parameterViews.get(i).hasGradus()) {
                // The value is stored under the parameter's name.
                Number value = parameterViews.get(i).getValue();
                parameters.put(ar[i].getName(), value);

            } else if (parameterViews.get(i).hasSpinner()) {
                // The selected spinner option is stored as the parameter value.
                StudyAlgorithm overlayItem = parameterViews.get(i).getSelectedOption();
                parameters.put(ar[i].getName(), overlayItem);
            }
        }
        // recollect all input series that came from the spinners
        Map<String, Series> series = new HashMap<String, Series>();
        // Each input's name is the key in the series map passed to the repository.
        SeriesProperty[] inputProes = property.getInputSeriesProperties();

        // if we already have spinners just collect from them
        if(spinners != null && spinners.size() > 0){
            // Indexes spinners by input position, matching the order addSourceRow created them in.
            for (int i = 0; i < inputProes.length; i++) {
                String key = inputProes[i].getName();
                // The chosen item's descriptor identifies which series feeds this input.
                StudyInfo item = spinners.get(i).getSelectedItem();
                SeriesProperty descriptor = item.getDescriptor();

                // The data source is tried first.
                Series s = this.seriesSource.getSeries(descriptor);
                // When the data source has nothing, the outputs of a chosen source study are tried
                // by the item's short name; a null result is still put into the map.
                if(s == null){
                    if(this.seriesByName != null)
                        s = this.seriesByName.get(item.getShortName());
                }
                // Keyed by the input's name, not by the chosen series' name.
                series.put(key, s);
            }
        }else{
            // we have no spinner support
            for (int i = 0; i < inputProes.length; i++) {
                SeriesProperty sp = inputProes[i];
                // Without spinners, each input is resolved from its own declared property.
                Series item = this.seriesSource.getSeries(sp);
                series.put(sp.getName(), item);
            }
        }
        // The repository builds the settings from the study code, the parameter values and the
        // input series.
        return StudiesRepository.getInstance().getStudySettings(
                property.getStudyCode(), parameters, series);
    }

    /**
     * Returns the provider's definition, the same one the form was built from.
     */
    public StudyProperty getStudyDefinition(){
        return provider.getProperty();
    }


    /**
     * Creates a field spinner over items and registers it, together with its adapter, in spinners
     * and adapters. The preselected index is the first item whose descriptor is compatible with
     * the input or whose name equals defaultSeriesCode, or 0 when neither matches. Because the
     * first match of either kind wins, a compatible item listed before the default series is
     * chosen over it.
     */
    public final HoloSpinner inputSpinner(final SeriesProperty inputProes,
            					final String studyCode,
                                final String seriesName,
                                List<StudyInfo> items,
                                final Labeler<StudyInfo> labeler,
                                final String defaultSeriesCode) {

        // Falls back to the first item when nothing in the list matches.
        int position = 0;
        // An empty list leaves the position at 0.
        for (int i = 0; i < items.size(); ++i) {
            SeriesProperty source = items.get(i).getDescriptor();
            // Compatibility is decided by the data source for this input property.
            if (seriesSource.isCompatible(inputProes, source) ||
                source.getName().equals(defaultSeriesCode)) {
                position = i;
                break;
            }
        }

        // Neither alignment value is used by the code that follows.
        HoloSpinner.SpinnerAlignment rightAlignment = HoloSpinner.SpinnerAlignment.RIGHT;
        HoloSpinner.SpinnerAlignment leftAlignment = HoloSpinner.SpinnerAlignment.LEFT;

        int resource = R.layout.spinner_item_right;

        // The spinner is built with the right-aligned item layout and the label text from labeler.
        LabelSpinner<StudyInfo> spinner =
            new LabelSpinner<StudyInfo>(context, resource, R.id.textRight1, items, labeler, position);

        // Selections report a definition change only while the source is fixed and the picked item
        // carries a definition; otherwise they are only remembered for buildStudySettings.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent,
                    					final View view, final int position, final long id) {

                // The selected StudyInfo is read from the item view's tag.
                final StudyInfo item = (StudyInfo) view.getTag();
                StudyProperty definition = item.getDefinition();

                // Skipped when source change is allowed, because then the source is changed
                // through the button instead.
                if(!allowSourceChange && definition != null){
                    onSettingsChanged(definition);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) { }
        });

        // Registration order equals input order, which buildStudySettings relies on.
        this.spinners.add(spinner);
        adapters.add(spinner.getLabelAdapter());
        return spinner;
    }

    public Integer getOverlaySelection() {

        // Null means the study should not overlay an existing pane.
        Integer selected = null;
        // False before addOverlayRow has run or while the toggle is off.
        boolean check = overlayToggle != null &&
            overlayToggle.isChecked();

        if(check){
            // Returns the pane id of the selected item, so the new-pane item gives 0.
            selected = this.sourceSpinner.getSelectedItem().getFirst().intValue();
        }
        return selected;
    }

    /**
     * Adds the color rows for one single-series plot and returns the last color that was replaced
     * by a picked one, or null. A BarSpec with fewer than two stored levels adds nothing. Without
     * stored levels, the provider's defined levels for the series give either a "+" and "-" pair
     * or a single row. With stored levels, one row is added per level, labelled by its tag or by a
     * fallback label. A color that valueResolver reports as selected is swapped for
     * ColorUtils.pickColor's choice against clut.
     */
    public final Integer addSeriesLevels(final boolean firstSection, final PlotSpec spec, final List<Integer> clut) {
        // The levels stored on the plot spec.
        StudyColorValue[] levels = spec.getLevels();
        // Levels and input series are looked up by the plot's first series name.
        final String key = spec.getSeriesName(0);
        // Rows are grouped in levelViews under the plot name.
        final String seriesName = spec.getPlotName();

        // a bar graph needs at least two levels
        if(spec instanceof BarSpec){
            // Returns before any row is added, so the caller adds nothing to clut for this plot.
            if(levels.length < 2){
                return null;
            }
        }

        // Holds the most recent replacement color; the caller appends it to clut.
        Integer firstTargetColor = null;
        String firstName = null;

        // no stored levels: use the defined ones
        if(levels == null ||
           levels.length <= 0){

            // Yields a level name and its defined levels, or null, in which case no rows are
            // added.
            final OptionPair<String, StudyLevel[]> levelPair = provider.findLevels(key);

            // Level counts other than one or two add no rows.
            if(levelPair != null){

                final StudyLevel[] levelData = levelPair.getSecond();
                firstName = levelPair.getFirst();

                // Two levels become rows "name +" and "name -" using level 0 and level 1.
                if(levelData.length == 2){
                    // add levels
                    String toplevel = firstName + " +";
                    String botlevel = firstName + " -";

                    int topcolor = 0;
                    int botcolor = 0;

                    if(levelData.length == 2){
                        topcolor = levelData[0].getValue();
                        botcolor = levelData[1].getValue();

                        if(valueResolver != null){
                            // The top color is replaced only if the resolver marks it as selected;
                            // the pick is added to clut at once so the bottom pick sees it.
                            if(valueResolver.isSelected(topcolor)){
                                topcolor = ColorUtils.pickColor(
                                		topcolor, clut, this.valueResolver.getSelectedIds()).getColor();
                                firstTargetColor = topcolor;
                                // The bottom replacement is not added here; it is reported through
                                // firstTargetColor instead, and the caller adds it.
                                clut.add(firstTargetColor);
                            }
                            // If both colors are replaced, the bottom one becomes the returned
                            // value.
                            if(valueResolver.isSelected(botcolor)){
                                botcolor = ColorUtils.pickColor(
                                		botcolor, clut, this.valueResolver.getSelectedIds()).getColor();
                                // Overwrites the top pick as the value handed back to the caller.
                                firstTargetColor = botcolor;
                            }
                        }
                    }
                    // Indices 0 and 1 let stored colors for this plot override these defaults in
                    // addLevelRow.
                    addLevelRow(firstSection, toplevel, seriesName, topcolor, 0);
                    addLevelRow(firstSection, botlevel, seriesName, botcolor, 1);

                }else if(levelData.length == 1){
                    // we want only 1 value
                    int toplevel = 0;
                    if(levelData.length == 1){
                        toplevel = levelData[0].getValue();
                        if(valueResolver != null){
                            if(valueResolver.isSelected(toplevel)){
                                toplevel = ColorUtils.pickColor(
                                        toplevel, clut, this.valueResolver.getSelectedIds()).getColor();
                                firstTargetColor = toplevel;
                            }
                        }
                    }
                    // A single defined level gives one row under the level name, at index 0.
                    addLevelRow(firstSection, firstName, seriesName, toplevel, 0);
                }
            }
        // stored levels
        }else{

            // label used for levels without a tag of their own
            String defLabel = null;
            // Null when the key names no input series, and then the fallbacks below apply.
            final SeriesProperty inputProperty = provider.findInputSeries(key);
            // The label is the series' own label (an input's or an output's) if there is one, then
            // an auxiliary level's label for key, then the name of the spec's first entry.
            if(inputProperty == null){

                final Map<String, LabeledValue> auxiliaries =
                    provider.getAuxiliaryLevels();

                // The auxiliary label is preferred over the spec's own entry name.
                if(auxiliaries != null && auxiliaries.get(key) != null){
                    defLabel = auxiliaries.get(key).getLabel();
                }else if(spec instanceof RangeSpec){
                    RangeSpec rspec = (RangeSpec) spec;
                    defLabel =
                        rspec.getSpecEntries().getEntries().getEntry(0).getName();
                }else if(spec instanceof PairSpec){
                    PairSpec pspec = (PairSpec) spec;
                    defLabel =
                        pspec.getSpecEntries().getEntries().getEntry(0).getName();
                }else if(spec instanceof SingleSpec){
                    SingleSpec sspec = (SingleSpec) spec;
                    defLabel =
                        sspec.getSpecEntries().getEntries().getEntry(0).getName();
                }
            }else{
                // The input's label in the default locale.
                defLabel = inputProperty.getLabel(Locale.getDefault());
            }

            // If no label could be found, for example for a spec of another type with no auxiliary
            // entry, no rows are added.
            if(defLabel != null){
                for(int i = 0; i < levels.length; ++i){
                    final StudyColorValue skv = levels[i];
                    String tag = skv.getTag();
                    // Tags that StringUtils.isPlaceholder reports as placeholders fall back to the
                    // shared label. Example: stored tags "Upper" and a placeholder with label
                    // "Close" give rows "Upper" and "Close".
                    String plotlabel = StringUtils.isPlaceholder(tag) ? defLabel : tag;

                    int color = skv.getValue();
                    // do selection stuff
                    if(this.valueResolver != null &&
                       this.valueResolver.isSelected(color)){

                        // The replaced color is added to clut immediately, so the next level picks
                        // against it.
                        color = ColorUtils.pickColor(
                                color, clut, this.valueResolver.getSelectedIds()).getColor();
                        firstTargetColor = color;
                        // The caller also appends the returned value, so the last pick can appear
                        // in clut twice.
                        clut.add(firstTargetColor);
                    }

                    // The row index equals the stored level index, so a later collectSettings
                    // keeps the same order.
                    addLevelRow(firstSection, plotlabel, seriesName, color, i);
                }
            }
        }

        // Null when no color was replaced.
        return firstTargetColor;
    }

    /**
     * Chooses the provider's typed default getter from the runtime type of the property's own
     * default value. Float and Double both use defaultDouble. A null default matches no instanceof
     * test and goes to defaultObject.
     */
    public final Object defaultParameterValue(StudyParameterProperty<?> sp) {
        Object ivalue = sp.getDefaultValue();
        String key = sp.getName();

        // Only the type of the property's default is used; the value itself is replaced by the
        // provider's.
        if(ivalue instanceof Integer){
            ivalue = provider.defaultInteger(key);
        }else if(ivalue instanceof Float || ivalue instanceof Double){
            ivalue = provider.defaultDouble(key);
        }else if(ivalue instanceof String){
            ivalue = provider.defaultString(key);
        }else if(ivalue instanceof Boolean){
            ivalue = provider.defaultBoolean(key);
        }else{
            // Reached by every other type and by a null default.
            ivalue = provider.defaultObject(key);
        }
        return ivalue;
    }

    /**
     * Returns the current value of each auxiliary gradus keyed by its map key, in the same shape
     * setGradusValues accepts, or null when no auxiliary gradus exists.
     */
    public HashMap<String, Double> collectGradusValues(){
        // Created lazily, so the result is null rather than empty when gradusViews is empty.
        HashMap<String, Double> values = null;

        for (Map.Entry<String, GradusView> entry : gradusViews.entrySet()) {
            GradusView view = entry.getValue();
            if(values == null){
                values = new HashMap<String, Double>();
            }
            // Keys match the ones addAuxiliaryLevelRow registered.
            values.put(entry.getKey(), view.getValue());
        }
        return values;
    }

    /**
     * Lists the outputs of source as StudyInfo items, in the order of its output series
     * properties, each paired with source's settings properties. Along the way it shows source's
     * signature in the source texts and rebuilds seriesByName from those outputs. A source with no
     * outputs yields an empty list and an empty map.
     */
    public List<StudyInfo> buildOutputItems(final Study<?> source){

        // The output properties decide both which series are fetched and their order.
        SeriesProperty[] props = source.getProperties().getOutputSeriesProperties();
        Collection<Series> outputs = new ArrayList<Series>(props.length);

        for (int i = 0; i< props.length; ++i) {
            // Each output is fetched by the property's name.
            Series series = source.getOutputSeries(props[i].getName());
            outputs.add(series);
        }

        // Every returned item shares this definition.
        StudyProperty property = source.getSettings().getProperties();

        List<StudyInfo> sprops = null;

        // show the new source
        if(sourceView != null){
            sourceView.setText(source.getSigniature());
        }
        // update the label..
        if(sourceLabel != null){
            sourceLabel.setText(getResources().getString(R.string.source_is, source.getSigniature()));
        }

        sprops = new ArrayList<StudyInfo>();
        // The map is reused when it exists, so earlier entries from another source are cleared
        // before refilling.
        if(this.seriesByName == null){
            this.seriesByName = new HashMap<String, Series>();
        }else{
            this.seriesByName.clear();
        }

        for (Series series : outputs) {
            SeriesProperty sprop = series.getSeriesProperty();

            // Keyed by series property name; buildStudySettings falls back to this map when the
            // data source cannot resolve a chosen item.
            seriesByName.put(sprop.getName(), series);
            // The order of the returned items follows the output order above.
            sprops.add(new StudyInfo(property, series));
        }
        return sprops;
    }

    /**
     * Adds an "Auxiliary levels" header and one gradus row per auxiliary level, but only when the
     * provider returns a non-null map; an empty map still adds the header.
     */
    public final void addAuxiliarySection() {
        final Map<String, LabeledValue> auxiliaries = provider.getAuxiliaryLevels();

        // A null map adds nothing, not even the header.
        if(auxiliaries != null){
            // add the separator label
            final TextView separatorText = new TextView(context);
            separatorText.setTypeface(Typeface.DEFAULT_BOLD);
            separatorText.setId(++idCounter);

            RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            separatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The header anchors below the view placed just before it.
            separatorParams.addRule(RelativeLayout.BELOW, idCounter - 1);
            separatorParams.leftMargin = (int) (5 * ChartResources.density);
            separatorText.setLayoutParams(separatorParams);

            separatorText.setText("Auxiliary levels");
            separatorText.setTextColor(ChartPanel.getTheme().getNormalFontColor());
            separatorText.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
            container.addView(separatorText);

            // The running index becomes each row's tag; the map's iteration order decides the row
            // order.
            int counter = 0;
            for (final Map.Entry<String, LabeledValue> entry : auxiliaries.entrySet()) {
                addAuxiliaryLevelRow(container, counter, entry.getKey(), entry.getValue());
                counter++;
            }
        }
    }

    /**
     * Only swaps the source; spinners and adapters already built keep their items until
     * refreshAdapters or a rebuild.
     */
    public void setDataSource(final StudyDataSource dataSource) {
        this.seriesSource = dataSource;
    }

    /**
     * Adds a "colors" header and the level rows for each plot, passing one clut list through all
     * plots so that colors picked earlier are avoided later. Plots of kind 1 go to
     * addSeriesLevels, kind 2 to addRangeLevels, and other kinds add nothing. The target header
     * and the overlay row are added afterwards whether or not any plot exists.
     */
    public final void addColorsSection(StudyProperty property) {
        // With no plots, the colors header is skipped.
        int plotCount = provider.getPlotCount();
        // add the colors
        if(plotCount > 0){
            // add the separator label
            final TextView colorsName = new TextView(context);
            colorsName.setTypeface(Typeface.DEFAULT_BOLD);
            colorsName.setId(++idCounter);

            RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            separatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            separatorParams.addRule(RelativeLayout.BELOW, idCounter - 1);
            separatorParams.leftMargin = (int) (5 * ChartResources.density);
            colorsName.setLayoutParams(separatorParams);

            colorsName.setText(getResources().getString(R.string.colors));
            colorsName.setTextColor(ChartPanel.getTheme().getNormalFontColor());
            colorsName.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
            container.addView(colorsName);

            // Colors already picked in this pass; addSeriesLevels reads it and appends to it.
            List<Integer> clut = new ArrayList<Integer>();

            for(int i = 0; i < plotCount; ++i){
                // Only plot 0 is passed as the first section.
                boolean first = false;
                if(i == 0){
                    first = true;
                }

                PlotSpec spec = provider.getPlotSpec(i);
                // The plot kind selects which level builder runs.
                if(spec.getKind() == 1){
                    // A non-null result is the replacement color that this plot added.
                    Integer colorAdded = addSeriesLevels(first, spec, clut);
                    if(colorAdded != null){
                        // The returned color is recorded so later plots pick around it.
                        clut.add(Integer.valueOf(colorAdded.intValue()));
                    }
                }else if(spec.getKind() == 2){
                    // Range plots do not use clut.
                    addRangeLevels(first, spec);
                }
            }
        }
        // add the separator label
        final TextView separatorText = new TextView(context);
        separatorText.setTypeface(Typeface.DEFAULT_BOLD);
        // The target header follows the last color row, or the last earlier row when there are no
        // plots.
        separatorText.setId(++idCounter);

        RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        separatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        separatorParams.addRule(RelativeLayout.BELOW, idCounter - 1);
        separatorParams.leftMargin = (int) (5 * ChartResources.density);
        separatorText.setLayoutParams(separatorParams);

        separatorText.setText(getResources().getString(R.string.study_target));
        separatorText.setTextColor(ChartPanel.getTheme().getNormalFontColor());
        separatorText.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
        container.addView(separatorText);
        //add the overlay row
        addOverlayRow(property);
    }

    public void updateOutputType(final ChartOutputSeriesType seriesType) {

        // Requires the source row to exist, since sourceView is set only by addSourceRow; the text
        // becomes the study name followed by the output type in parentheses.
        sourceView.setText(this.studyName + " (" + seriesType.toString() + ")");
        // Dropped so buildStudySettings resolves inputs only through the data source.
        this.seriesByName = null;

        // The data source's items are reloaded and localized, as in addSourceRow.
        List<StudyInfo> values = this.seriesSource.getStudyInfos();
        localizeSeriesNames(values);

        // Every field spinner is refilled with the same list.
        refreshAdapters(values);
    }

    /**
     * Takes effect only for auxiliary rows built afterwards; gradus views already built keep their
     * values.
     */
    public void setGradusValues(final HashMap<String, Double> savedValues) {
        this.savedValues = savedValues;
    }

    /**
     * Refills each registered input adapter with the same items through
     * ViewHelper.addAllWithoutNotify.
     */
    public void refreshAdapters(final List<StudyInfo> items) {

        // Covers every adapter registered by inputSpinner.
        for (int i = 0; i < adapters.size(); ++i) {
            ArrayAdapter adapter = adapters.get(i);
            // The old items are removed before the new ones are added.
            adapter.clear();
            ViewHelper.addAllWithoutNotify(adapter, items);
        }
    }

    /**
     * Adds a "+" and "-" color row for a plot drawn between two series, stored in levelViews under
     * "key1|key2". Both series must have defined levels, or nothing is added. With two stored
     * colors both are used. With one stored color, the second comes from the second series' first
     * defined level. With none, each side comes from its own series' first defined level. Example:
     * stored [blue] and second-series levels starting with green give rows "A - B +" blue and "A -
     * B -" green.
     */
    public final void addRangeLevels(final boolean firstSection, final PlotSpec spec) {
        final String key1 = spec.getSeriesName(0);
        final String key2 = spec.getSeriesName(1);

        Integer firstcolor = null;
        Integer seccolor = null;

        // Both lookups must succeed before any row is added.
        final OptionPair<String, StudyLevel[]> firstPair = provider.findLevels(key1);
        final OptionPair<String, StudyLevel[]> secondPair = provider.findLevels(key2);

        // A missing definition for either series skips the plot entirely.
        if(firstPair == null ||
           secondPair == null){
            return;
        }
        final String firstName = firstPair.getFirst();
        final String secondName = secondPair.getFirst();
        // The row label joins the two level names, as in "A - B".
        final String name = firstName + " - " + secondName;
        // The combined key keeps this plot's colors apart from those of either single series in
        // levelViews.
        final String key = key1 + "|" + key2;

        // Stored colors, when present, take precedence over the defined levels.
        StudyColorValue[] plotColors = spec.getLevels();
        if(plotColors != null){
            // Any other stored count is ignored, leaving both colors to the fallbacks.
            if(plotColors.length == 2){
                firstcolor = plotColors[0].getValue();
                seccolor = plotColors[1].getValue();
            }else if(plotColors.length == 1){
                firstcolor = plotColors[0].getValue();
                seccolor = null;
            }
        }

        // fall back to the defined levels
        if(firstcolor == null){
            // Only the first defined level of each series is used as its fallback.
            final StudyLevel[] levelData = firstPair.getSecond();
            if(levelData.length >= 1){
                firstcolor = levelData[0].getValue();
            }
        }
        // Same fallback for the second series.
        if(seccolor == null){
            final StudyLevel[] levelData = secondPair.getSecond();
            if(levelData.length >= 1){
                seccolor = levelData[0].getValue();
            }
        }
        // Both colors are needed; a series with no defined levels and no stored color adds no
        // rows.
        if(firstcolor != null && seccolor != null){
            String toplevel = name + " +";
            String botlevel = name + " -";
            addLevelRow(firstSection, toplevel, key, firstcolor, 0);
            addLevelRow(firstSection, botlevel, key, seccolor, 1);
        }
    }

    /**
     * Adds a "parameters" header and one row per parameter, passing each index along; an empty
     * array adds nothing.
     */
    public final void addParametersSection(StudyParameterProperty<?>[] mParameters) {
        // generate the parameters
        if(mParameters.length > 0){
            // title
            TextView title = new TextView(context);
            // The header takes the next id and anchors below the title that precedes it.
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setId(++idCounter);

            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // idCounter - 1 refers to the view placed just before this header.
            layoutparams.addRule(RelativeLayout.BELOW, idCounter - 1);
            layoutparams.leftMargin = (int) (5 * ChartResources.density);
            title.setLayoutParams(layoutparams);

            title.setText(getResources().getString(R.string.parameters));
            title.setTextColor(ChartPanel.getTheme().getNormalFontColor());
            title.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
            container.addView(title);
            // Each row advances idCounter itself, so the return value of addParameterRow is not
            // needed here.
            for (int i = 0; i < mParameters.length; i++) {
                addParameterRow(container, i, mParameters[i]);
            }
        }
    }

    /**
     * Called from an input spinner when the source is fixed and the picked item has a definition;
     * implementations receive that item's definition.
     */
    public abstract void onSettingsChanged(final StudyProperty property);
}
