/*
 * Supplies this app's resources to the shared pivot base view. That base view does the drawing and
 * data work, together with the PivotPresenter and the PivotViewIds holder passed in. Each color
 * hook resolves a theme attribute through getContext2(), so colors follow the active theme: green
 * shades for the pivot and resistances, red shades for below-pivot and supports, and gray for
 * equal-to-pivot. The text hooks return string ids for the matching labels, and the layout hooks
 * name the view, item and text view resources. Errors appear as a dialog showing the exception
 * message.
 */
package com.evrozo.mobileiq.view.pivot;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;

import app.support.ThemeAttributeHelper;
import app.task.ResultException;
import pivot.ui.PivotBaseView;
import pivot.ui.PivotPresenter;

public class PivotAnalysisPresenter extends PivotBaseView<PivotViewIds> {

    public PivotAnalysisPresenter(@NonNull PivotViewIds viewIds, PivotPresenter pivotPresenter) {
        super(viewIds, pivotPresenter);
    }


    @ColorInt
    @Override
    protected int pivotColor() {
        // Light green marks the pivot; the resistance colors then deepen from regular at level 1
        // to medium-dark at level 2 and dark at level 3.
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.pivot_greenLight);
    }

    @ColorInt
    @Override
    protected int belowPivotColor() {
        // Light red is used below the pivot; the supports deepen the same way, with regular at 1,
        // medium-dark at 2 and dark at 3.
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.pivot_redLight);
    }

    @ColorInt
    @Override
    protected int resistance1Color() {
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.pivot_greenRegular);
    }

    @ColorInt
    @Override
    protected int resistance3Color() {
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.pivot_greenDark);
    }

    @ColorInt
    @Override
    protected int resistance2Color() {
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.pivot_greenMediumDark);
    }

    @ColorInt
    @Override
    protected int support1Color() {
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.pivot_redRegular);
    }

    @Override
    public void showError(final ResultException ex) {
        // The dialog's click handler only dismisses it, so no retry starts from here.
        DialogUtils.showErrorDialog(getContext2(),
                ex.getMessage(),
                (dialog, which) -> dialog.dismiss());
    }

    @ColorInt
    @Override
    protected int support3Color() {
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.pivot_redDark);
    }

    @ColorInt
    @Override
    protected int support2Color() {
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.pivot_redMediumDark);
    }

    @ColorInt
    @Override
    protected int equalPivotColor() {
        // Gray for the equal-to-pivot case, paired with the label from equalPivotTextId.
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.pivot_gray);
    }

    @ColorInt
    @Override
    protected int textColor() {
        // Text color has its own theme attribute, separate from the level colors.
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.pivot_result_font);
    }

    @StringRes
    @Override
    protected int pivotTextId() {
        return R.string.control_resistance_pivot;
    }

    @StringRes
    @Override
    protected int resistance3TextId() {
        return R.string.control_resistance_three;
    }

    @StringRes
    @Override
    protected int resistance2TextId() {
        return R.string.control_resistance_two;
    }

    @StringRes
    @Override
    protected int support1TextId() {
        return R.string.control_support_one;
    }

    @StringRes
    @Override
    protected int belowPivotTextId() {
        return R.string.control_support_pivot;
    }

    @StringRes
    @Override
    protected int support3TextId() {
        return R.string.control_support_three;
    }

    @StringRes
    @Override
    protected int support2TextId() {
        return R.string.control_support_two;
    }

    @Override
    protected int textViewId() {
        // View id given to the base class for the pivot information text.
        return R.id.tv_pivot_information;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pivot_analysis_view;
    }

    @Override
    protected int itemLayoutId() {
        // Layout for each information item, separate from the whole view layout returned by
        // getLayoutResId.
        return R.layout.pivot_analysis_information;
    }

    @StringRes
    @Override
    protected int equalPivotTextId() {
        return R.string.control_pivot_equels;
    }

    @StringRes
    @Override
    protected int resistance1TextId() {
        return R.string.control_resistance_one;
    }
}
