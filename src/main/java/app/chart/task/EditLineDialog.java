/*
 * Shows a dialog for editing a chart drawing, with buttons for line type, colour, delete and copy,
 * plus a settings button shown only for Fibonacci drawings. onCreateView finds each button, builds
 * its click listener through the matching init method, and returns the view made by a
 * HoloAlertDialog as the fragment's content. The listeners do not edit the line field directly:
 * they act on the chart's item editor, on its selected drawing, or on its pending drawing when
 * none is selected. The line field only supplies the initial icon and colour and the label
 * reported by Done. Every edit ends with chart.refresh() so the chart redraws the change.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.chart.ui.ChartResources;
import app.chart.ui.picker.ColorPickerDialog;
import app.menu.popup.GroupedPopupMenu;
import app.menu.popup.MenuItem2;
import app.menu.popup.SimplePopupMenu;
import app.chart.drawing.Drawing;
import app.chart.series.ChartPanel;
import app.chart.settings.ChartSettingsPanel;
import app.ui.widget.ViewHelper;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartFibonacciObject;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartTrendLineObject;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.RoundedRectView;

import java.util.ArrayList;
import java.util.Iterator;

/*
 * This dialog allows users to edit a chart drawing.
 */
public class EditLineDialog extends DialogFragment {

    /**
     * Context for the HoloAlertDialog; the listeners use getContext() instead.
     */
    public Context context;
    public ChartPanel chart;
    public ImageView lineTypeButton;
    public RoundedRectView lineColorButton;
    /**
     * Drawing whose colour and type set the initial button state and whose label is sent when Done
     * is pressed.
     */
    public Drawing line;
    /**
     * Makes the Fibonacci settings button visible and chooses which object type Done reports.
     */
    public boolean isFibonacci;

    public View.OnClickListener lineTypeClickListener; //=> Select one of the line types.
    public View.OnClickListener lineColorClickListener; //=> Colour Picker.
    public View.OnClickListener deleteClickListener; //=> Delete chart drawing.
    public View.OnClickListener copyClickListener;
    public View.OnClickListener fiboSettingsClickListener;
    /**
     * A new popup is made on each click of the line type button; the previous one is not
     * dismissed.
     */
    public GroupedPopupMenu lineTypePopup;
    /**
     * Kept so the previous settings popup can be dismissed before a new one opens.
     */
    public SimplePopupMenu fiboSettingsPopup;

    /**
     * Used by the system when it makes the fragment again; such a dialog has no drawing and closes.
     */
    public EditLineDialog() {
    }

    /**
     * Only this constructor sets chart, which onCreateView needs in order to build anything.
     */
    public EditLineDialog(Context context, ChartPanel chart, Drawing line, boolean isFibonacci) {
        this.context = context;
        this.chart = chart;
        this.line = line;
        this.isFibonacci = isFibonacci;
        this.setShowsDialog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later step reads chart, so without it the dialog dismisses itself and returns no
        // view.
        if (chart == null) {
            dismissAllowingStateLoss();
            return null;
        }
        HoloAlertDialog dialog = new HoloAlertDialog(context);
        RelativeLayout dialogView = (RelativeLayout) inflater.inflate(R.layout.edit_line_dialog, null, false);
        // Width is 250 density-independent units turned into pixels; at density 2.0 that gives 500
        // px.
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int) (250 * ChartResources.density), ViewGroup.LayoutParams.MATCH_PARENT));

        // Init line type chooser.

        TextView typeLabel = (TextView) dialogView.findViewById(R.id.lineTypeLabel);
        typeLabel.setText("Line type");

        lineTypeButton = (ImageView) dialogView.findViewById(R.id.lineTypeBtn);

        initLineTypeListener();
        lineTypeButton.setOnClickListener(lineTypeClickListener);

        // Init line color chooser.

        TextView colorLabel = (TextView) dialogView.findViewById(R.id.lineColorLabel);
        colorLabel.setText("Line Color");

        lineColorButton = (RoundedRectView) dialogView.findViewById(R.id.lineColorBtn);

        int colorSelectedState = chart.getTheme().getColorSelectedState();

        // The background is a state drawable built from the theme's selected-state colour.
        lineColorButton.setBackgroundDrawable(ViewHelper.createStateColorDrawable(colorSelectedState));

        initLineColorListener();
        lineColorButton.setOnClickListener(lineColorClickListener);

        // This must come after both buttons are found, because it sets the colour button's colour
        // and the type button's icon.
        updateLineTypeIcon(line);

        // Init delete line button.

        TextView deleteLabel = (TextView) dialogView.findViewById(R.id.deleteLineLabel);
        deleteLabel.setText("Delete line");

        ImageView deleteButton = (ImageView) dialogView.findViewById(R.id.deleteLineBtn);
        setIconTheme(deleteButton, R.drawable.ic_action_discard);

        initDeleteListener();
        deleteButton.setOnClickListener(deleteClickListener);

        // Init copy line button.
        TextView copyLabel = (TextView) dialogView.findViewById(R.id.copyLineLabel);
        copyLabel.setText("Copy line");

        ImageView copyButton = (ImageView) dialogView.findViewById(R.id.copyLineBtn);
        setIconTheme(copyButton, R.drawable.ic_action_copy);

        initCopyListener();
        copyButton.setOnClickListener(copyClickListener);

        // Init Fibonacci settings button.

        if (isFibonacci) {
            ImageView fibonacciSettingsButton = (ImageView) dialogView.findViewById(R.id.fiboSettingsBtn);
            fibonacciSettingsButton.setVisibility(View.VISIBLE);
            setIconTheme(fibonacciSettingsButton, R.drawable.ic_tb_settings_normal);

            initFiboSettingsListener();
            fibonacciSettingsButton.setOnClickListener(fiboSettingsClickListener);
        }

        // Done reports the edited drawing by its label, marked as selected, with null as the
        // listener's first argument. The dialog closes whether or not a listener exists.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Done", new DialogInterface.OnClickListener() {
            // onClick on Done.
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                NDChartListener listener = chart.getChartListener();
                if (listener != null) {
                    NDChartObject object;
                    if (isFibonacci) {
                        object = new NDChartFibonacciObject(line.getLabel());
                    } else {
                        object = new NDChartTrendLineObject(line.getLabel());
                    }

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
        dialog.setTitle("Edit line");
        Dialog diagDialog = this.getDialog();
        Window window = diagDialog.getWindow();
        // The fragment's own window drops its title, since the view returned below carries the
        // "Edit line" title. The request has to come before the fragment sets that view as window
        // content.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The view built by the HoloAlertDialog becomes the fragment's content; the
        // HoloAlertDialog is used only to make it.
        View view = dialog.makeContentView();
        return view;
    }

    /**
     * Theme colours are read anew on each call, so icons follow the chart's current theme.
     */
    public final void setIconTheme(ImageView view, int drawable) {
        int iconColor = chart.getTheme().getActionBarIconColor();
        int selectedColor = chart.getTheme().getColorSelectedState();
        ViewHelper.setImageWithBackground(view, drawable, iconColor, selectedColor);
    }

    public final void initLineTypeListener() {
        lineTypeClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The selected drawing takes precedence over the pending one. With neither, the
                // click does nothing.
                Drawing s = chart.getItemEditor().getSelected();
                if (s == null) {
                    s = chart.getItemEditor().getPending();
                }
                if (s == null) {
                    return;
                }

                // Stays 0 when the drawing is found in no layer list.
                int panelIndex = 0;

                // Find the panel that holds the selected drawing.
                Iterator<Integer> it = chart.getItemEditor().itemsByLayer.keySet().iterator();
                // Only the panels (layers) of the item editor's drawings are searched. A panel
                // without a drawing list is skipped.
                while (it.hasNext()) {
                    int b = it.next();
                    ArrayList<Drawing> lines = chart.getItemEditor().itemsByLayer.get(b);
                    if (lines == null) {
                        continue;
                    }

                    // After the inner loop, i is less than the list size only if the drawing was
                    // found. Example: with layers {0:[a,b], 1:[c]} and s == c, layer 0 ends with
                    // i=2 and the search goes on, while layer 1 stops at i=0 and sets
                    // panelIndex=1.
                    int i = 0;
                    for (Drawing l : lines) {
                        if (l == s) {
                            panelIndex = b;
                            break;
                        }
                        i++;
                    }
                    if (i < lines.size()) {
                        break;
                    }
                }

                lineTypePopup = new GroupedPopupMenu(getContext(), view);
                ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();

                // One menu item per offered drawing type.

                int[] ltypes;
                // Five types are offered only when the main plot's chart type has a non-zero
                // ordinal and the drawing is on panel 0; any other case offers the two types 4 and
                // 3.
                if (chart.getSeriesController().getMainData().getPlot().getChartType().ordinal() != 0 && panelIndex == 0) {
                    ltypes = new int[]{4, 3, 1, 0, 11};
                } else {
                    // Reduced set of drawing types otherwise.
                    ltypes = new int[]{4, 3};
                }
                int timeStamp = chart.getTimeScale();

                for (int i = 0; i < ltypes.length; i++) {
                    // A throwaway Drawing per type supplies the menu label, built with the chart's
                    // time scale. The item is shown checked when its type equals the current
                    // drawing's type.
                    final Drawing candidate = new Drawing(ltypes[i], timeStamp);
                    MenuItem2 menuItem = new MenuItem2(candidate.getTypeName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each of the five offered types has its own icon here.
                            switch (candidate.lineType) {
                                case 0:
                                    setIconTheme(lineTypeButton, R.drawable.ic_tb_low_normal);
                                    break;
                                case 1:
                                    setIconTheme(lineTypeButton, R.drawable.ic_tb_high_normal);
                                    break;
                                case 3:
                                    setIconTheme(lineTypeButton, R.drawable.ic_tb_closef_normal);
                                    break;
                                case 4:
                                    setIconTheme(lineTypeButton, R.drawable.ic_tb_freehand_normal);
                                    break;
                                case 11:
                                    setIconTheme(lineTypeButton, R.drawable.ic_tb_horizontalfh_normal);
                                    break;
                            }

                            // The type change goes through the item editor's setSelectedValue
                            // rather than to s directly.
                            chart.getItemEditor().setSelectedValue(candidate.lineType);
                            chart.refresh();
                        }
                    }, false, s.lineType == candidate.lineType, 0);

                    items.add(menuItem);
                }

                lineTypePopup.addGroup(items, 0);
                lineTypePopup.showMenu(false);
            }
        };
    }

    public final void initLineColorListener() {
        lineColorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color;
                // The initial colour comes from the selected drawing or the theme default; unlike
                // the type chooser, the pending drawing is not consulted.
                if (chart.getItemEditor().getSelected() != null) {
                    color = chart.getItemEditor().getSelected().getColor();
                } else {
                    color = chart.getTheme().getDefaultLineColor();
                }

                ColorPickerDialog dialog = new ColorPickerDialog(getContext(), color, new ColorPickerDialog.ColorListener() {
                    @Override
                    public void onDismiss(ColorPickerDialog dialog) {
                    }

                    @Override
                    public void onColorSelected(ColorPickerDialog dialog, int color) {
                        // The chosen colour is passed to the editor's resizeSelected, and only
                        // after the chart redraws is the button recoloured to match.
                        chart.getItemEditor().resizeSelected(color);
                        chart.refresh();

                        lineColorButton.setColor(color);
                    }

                });

                dialog.show();
            }
        };
    }

    public final void initCopyListener() {
        copyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ts = chart.getTimeScale();
                // The clone is made at the current time scale. When a copy exists its scale index
                // is reset to 0, and the chart redraws either way while the dialog stays open.
                Drawing selected = chart.getItemEditor().cloneSelected(ts);
                if (selected != null) {
                    selected.setScaleIndex(0);
                }
                chart.refresh();
            }
        };
    }

    public final void initDeleteListener() {
        deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes after deleting, so Done, and its report to the listener,
                // cannot follow.
                chart.getItemEditor().removeSelected();
                chart.refresh();

                dismiss();
            }
        };
    }

    public final void initFiboSettingsListener() {
        fiboSettingsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected drawing is preferred over the pending one, as in the line type
                // chooser; with neither, nothing opens.
                Drawing set;
                Drawing selected = chart.getItemEditor().getSelected();
                if (selected != null) {
                    set = selected;
                } else {
                    set = chart.getItemEditor().getPending();
                }
                if (set == null) {
                    return;
                }

                if (fiboSettingsPopup != null) {
                    fiboSettingsPopup.dismiss();
                }
                fiboSettingsPopup = new SimplePopupMenu(getContext(), v);
                ChartSettingsPanel panel = new ChartSettingsPanel(getContext(), set, chart);
                ScrollView view = panel.buildView();
                // The panel view is sized 150 by 300 density-independent units, for example 300 by
                // 600 px at density 2.0.
                view.setLayoutParams(new ViewGroup.LayoutParams((int) (150 * ChartResources.density), (int) (300 * ChartResources.density)));
                fiboSettingsPopup.setContentView(view);
                // The chart redraws when the popup closes, so changes made in the settings panel
                // show up then.
                fiboSettingsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        chart.refresh();
                    }
                });
                fiboSettingsPopup.showMenu(false);
            }
        };
    }

    public void updateLineTypeIcon(Drawing line) {
        lineColorButton.setColor(line.getColor());

        // Any type not listed below, including 4, keeps the freehand icon. Types 5 and 11 share
        // one icon, and types 2 and 3 share another; for example, lineType 2 shows the closef
        // icon.
        int icon = R.drawable.ic_tb_freehand_normal;
        switch (line.lineType) {
            case 5:
            case 11:
                icon = R.drawable.ic_tb_horizontalfh_normal;
                break;
            case 0:
                icon = R.drawable.ic_tb_low_normal;
                break;
            case 1:
                icon = R.drawable.ic_tb_high_normal;
                break;
            case 2:
            case 3:
                icon = R.drawable.ic_tb_closef_normal;
                break;
        }

        setIconTheme(lineTypeButton, icon);
    }

}
