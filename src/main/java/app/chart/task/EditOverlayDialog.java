/*
 * Shows a dialog for editing a chart overlay, with buttons to change its colour, change its chart
 * type, or delete it. onCreateView finds the buttons, applies the initial colour and icons, and
 * calls initColorAndDeleteListeners, which wires both click listeners and then sets up the type
 * chooser, so it must run after the buttons exist. The colour is kept as the first legend value of
 * the overlay plot's settings, and each change is followed by chart.refresh(). Done reports the
 * overlay by its title, marked as selected, to the chart listener. As in the line dialog, the view
 * built by a HoloAlertDialog becomes the fragment's content.
 */
package app.chart.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.chart.config.ChartConstants;
import app.chart.ui.ChartResources;
import app.chart.ui.ChartTypeButton;
import app.chart.ui.ChartTypeHandler;
import app.chart.ui.picker.ColorPickerDialog;
import app.chart.series.ChartPanel;
import app.chart.series.ChartPlotBuilder;
import app.chart.style.LabeledValue;
import app.ui.widget.ViewHelper;

import com.veldefen.NDChartAPI;
import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartOverlayObject;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.RoundedRectView;

public class EditOverlayDialog extends DialogFragment {

    public Context context;
    public ChartPlotBuilder overlay;
    public RoundedRectView instrumentColorButton;
    public View.OnClickListener deleteClickListener;
    public ImageView deleteButton;
    /**
     * Taken from the default theme in the constructor, not from the chart's own theme; the
     * no-argument constructor leaves both at 0.
     */
    public int iconColor, selectedColor;
    /**
     * Passed to ChartTypeButton when the type chooser is built.
     */
    public boolean showAllTypes;

    /**
     * Holds the click listener attached to the colour button; the type button's clicks are handled
     * by ChartTypeButton.
     */
    public View.OnClickListener instrumentTypeClickListener;
    public ImageView instrumentTypeButton;
    public ChartPanel chart;

    /**
     * Used by the system when it makes the fragment again; such a dialog has no overlay and closes.
     */
    public EditOverlayDialog() {
    }

    /**
     * Only this constructor sets chart and overlay, which onCreateView needs.
     */
    public EditOverlayDialog(Context context, ChartPanel chart, ChartPlotBuilder overlay, boolean showAllTypes) {
        this.iconColor = ChartPanel.getDefaultTheme().getActionBarIconColor();
        this.selectedColor = ChartPanel.getDefaultTheme().getColorSelectedState();
        this.context = context;
        this.chart = chart;
        this.overlay = overlay;
        this.showAllTypes = showAllTypes;
        this.setShowsDialog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below reads chart, so without it the dialog dismisses itself and returns no
        // view.
        if (chart == null) {
            dismissAllowingStateLoss();
            return null;
        }
        HoloAlertDialog dialog = new HoloAlertDialog(context);
        RelativeLayout dialogView = (RelativeLayout) inflater.inflate(R.layout.edit_overlay_dialog, null, false);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int) (250 * ChartResources.density),
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Init instrument type chooser.

        TextView typeLabel = (TextView) dialogView.findViewById(R.id.instrumentTypeLabel);
        typeLabel.setText("Instrument type");
        instrumentTypeButton = (ImageView) dialogView.findViewById(R.id.instrumentTypeBtn);

        // Init instrument color chooser.

        TextView colorLabel = (TextView) dialogView.findViewById(R.id.instrumentColorLabel);
        colorLabel.setText("Instrument color");

        instrumentColorButton = (RoundedRectView) dialogView.findViewById(R.id.instrumentColorBtn);

        // Init delete instrument button.

        TextView deleteLabel = (TextView) dialogView.findViewById(R.id.deleteInstrumentLabel);
        deleteLabel.setText("Delete Instrument");

        deleteButton = (ImageView) dialogView.findViewById(R.id.deleteInstrumentBtn);

        // Apply theme settings.

        int lineColor = overlay.getPlot().getSettings().getFirstValue();
        instrumentColorButton.setColor(lineColor);

        ViewHelper.setImageWithBackground(instrumentTypeButton, R.drawable.ic_tb_linechart_normal,
                iconColor, selectedColor);

        ViewHelper.setImageWithBackground(deleteButton, R.drawable.ic_action_discard, iconColor, selectedColor);

        // This must run after the buttons are found, since it attaches listeners to them and
        // builds the type chooser on instrumentTypeButton.
        initColorAndDeleteListeners();

        // Done marks an overlay object named by the overlay's title as selected and reports it.
        // The dialog then closes even if the chart has no listener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Done", new DialogInterface.OnClickListener() {
            // onClick on Done.
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                NDChartListener listener = chart.getChartListener();
                if (listener != null) {
                    NDChartObject object = new NDChartOverlayObject(overlay.getTitle());
                    object.setSelected(true);
                    listener.onFinishEditingObject(null, object);
                }

                dismiss();
            }
        });

        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
            // onClick on Cancel.
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dismiss();
            }
        });

        dialog.setView(dialogView);
        dialog.setTitle("Edit overlay");
        Dialog diagDialog = this.getDialog();
        Window window = diagDialog.getWindow();
        // The fragment window drops its own title because the returned view carries "Edit
        // overlay". The request must precede the fragment setting its content.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view =  dialog.makeContentView();
        return view;
    }

    public void initColorAndDeleteListeners() {
        instrumentColorButton.setOnClickListener(instrumentTypeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int lineColor;
                if (overlay != null) {
                    lineColor = overlay.getPlot().getSettings().getFirstValue();
                } else {
                    // With no overlay, the picker starts from the default theme's line colour.
                    lineColor = ChartPanel.getDefaultTheme().getDefaultLineColor();
                }

                ColorPickerDialog dialog = new ColorPickerDialog(getContext(), lineColor, new ColorPickerDialog.ColorListener() {
                    @Override
                    public void onDismiss(ColorPickerDialog dialog) { }

                    @Override
                    public void onColorSelected(ColorPickerDialog dialog, int color) {
                        // The chosen colour becomes the single entry, with a null label, of the
                        // settings' legend points, replacing any entries already there.
                        LabeledValue[] values = {new LabeledValue(color, null)};
                        overlay.getPlot().getSettings().setLegendPoints(values);
                        instrumentColorButton.setColor(color);
                        chart.refresh();
                    }

                });

                dialog.show();
            }
        });

        deleteButton.setOnClickListener(deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If removal throws a MarketDataException, it is printed and ignored; the
                    // chart still redraws and the dialog still closes.
                    chart.getSeriesController().removeAndClose(overlay);
                } catch (MarketDataException e) {
                    e.printStackTrace();
                }

                chart.refresh();
                dismiss();
            }
        });

        // The type chooser is built last, once instrumentTypeButton has its icon.
        initInstrumentTypeChooser();
    }

    public final void initInstrumentTypeChooser() {
        new ChartTypeButton(getContext(), instrumentTypeButton, ChartConstants.CHART_TYPES, showAllTypes) {

            @Override
            public Class<?> getChartClass() {
                // The chooser is told the class of the overlay's current plot.
                return overlay.getPlot().getClass();
            }

            @Override
            public void onChartTypeSelected(NDChartType type) {
                // The plot is rebuilt on the thread pool of the NDChartAPI instance. On success
                // the callback's value becomes the icon colour, and the chart redraws in both
                // cases.
                overlay.buildPlot(type, chart, NDChartAPI.getInstance().getThreadPool(), chart,
                        new ChartTypeHandler.ChartTypeCallback() {
                    @Override
                    public void onResult(Exception error, Integer value) {
                        if (error == null) {
                            setIconColor(value);
                        }
                        chart.refresh();
                    }
                });
            }
        };
    }

}
