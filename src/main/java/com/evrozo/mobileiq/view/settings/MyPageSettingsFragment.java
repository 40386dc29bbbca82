/*
 * Builds one radio button for each ColumnLayout value at runtime and checks the one that matches
 * the stored property. Each later check writes the chosen layout straight back to that property.
 * setPageStateProperty must be called before the view is created, because onFragmentViewCreated
 * reads the property at once.
 */
package com.evrozo.mobileiq.view.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.property.SymbolListDataTypeProperty;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;

/**
 * My page settings: the column layout of the my page list. The choice is stored at once in the
 * page state property, and MyPageFragment2 rebuilds its table on resume when it differs.
 */
public class MyPageSettingsFragment extends BaseChildFragment {
    private SymbolListDataTypeProperty pageStateProperty;

    public void setPageStateProperty(SymbolListDataTypeProperty pageStateProperty) {
        this.pageStateProperty = pageStateProperty;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.str_my_page_settings);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.my_page_settings;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        RadioGroup group = view.findViewById(R.id.columnLayoutGroup);
        ColumnLayout current = pageStateProperty.getValue();
        for (ColumnLayout layout : ColumnLayout.values()) {
            RadioButton button = new RadioButton(getContext());
            // Generated ids are unique, so both group.check and findViewById(checkedId) resolve to
            // this button. The tag carries the layout that the listener stores.
            button.setId(View.generateViewId());
            button.setTag(layout);
            button.setText(layout.getLabel(getContext()));
            group.addView(button);
            if (layout == current) {
                group.check(button.getId());
            }
        }
        // Registered after the loop, so checking the stored layout during setup does not write the
        // property back.
        group.setOnCheckedChangeListener((radioGroup, checkedId) ->
                pageStateProperty.setValue((ColumnLayout) radioGroup.findViewById(checkedId).getTag()));
    }
}
