/*
 * Supplies the base list configuration with this app's strings, drawables and menu, reading
 * strings through the Context given to the base constructor; @Keep stops code shrinking from
 * removing or renaming the class, which the fragment names only through getModelClass.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.list;

import android.content.Context;

import androidx.annotation.Keep;

import com.evrozo.mobile.mtxformationanalysis.view.list.ListViewConfig;
import com.evrozo.mobileiq.R;

@Keep
public class FormationAnalysisResourceManagerImp extends ListViewConfig {

    public FormationAnalysisResourceManagerImp(Context context) {
        super(context);
    }

    @Override
    public String getErrorAlertTitle() {
        return getString(R.string.dialog_title_error);
    }


    @Override
    public String getPrimeLicenceNotFound() {
        return getString(R.string.str_formation_not_found_prime_licence);
    }

    /**
     * The default and selected filter icons are the same pair that the fragment's
     * setFilterDrawableView switches between.
     */
    @Override
    public int getDefaultFilter() {
        return R.drawable.icon_filter;
    }

    @Override
    public int getDownArrow() {
        return R.drawable.bitmap_down_arrow;
    }

    @Override
    public int getUpArrow() {
        return R.drawable.bitmap_up_arrow;
    }

    @Override
    public int getSelectedFilter() {
        return R.drawable.icon_filter_ok;
    }

    @Override
    public int getMenuResource() {
        return R.menu.formation_analysis_menu;
    }
}
