/*
 * Shows a language spinner that the presenter fills and, on a debounced OK press, passes the
 * spinner's last selected index to the presenter. The presenter then reports either an error,
 * shown as a short toast, or a language code through finishWithSelection. That method returns the
 * code to the activity as an OK result and closes the screen.
 */
package com.evrozo.mobileiq.view.language;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import app.logging.LogLevel;
import app.task.ResultException;
import app.ui.click.DebouncedClickListener;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

public class LanguageSelectionFragment extends BaseChildFragment implements LanguageSelectionView, AdapterView.OnItemSelectedListener{


    LanguageSelectionPresenter presenter;
    private Spinner languageSpinner;
    /**
     * Last position reported by the spinner listener. The value -1 means nothing is selected, and
     * the presenter turns it into an error instead of indexing its arrays.
     */
    private int selectedIndex = -1;



    @Override
    public void onDestroyView() {
        // Detaching before the base teardown keeps later presenter calls from reaching a view
        // whose widgets are gone.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.language_selection_view;
    }
    @Override
    public void showError(ResultException e) {
        Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishWithSelection(String languageCode) {
        if(getActivity()!=null) {
            Intent i = new Intent();
            // Whoever reads the activity result must use this same key.
            i.putExtra("selected_language", languageCode);
            getActivity().setResult(Activity.RESULT_OK, i);
            // The result is set before onBackPressed, so it is already in place when the screen
            // closes.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showLanguages(String[] languageLabels) {
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_item, languageLabels);
        languageSpinner.setAdapter(languageAdapter);

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
        this.selectedIndex = index;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        this.selectedIndex = -1;
    }

    @Override
    protected void onFragmentViewCreated(View root) {
        super.onFragmentViewCreated(root);
        closeActionBarPanel();

        getLogger().logMessage(LogLevel.INFO,this.getClass().getSimpleName(),"Dil Seçim");
        languageSpinner = root.findViewById(R.id.spnLanguageSelection);
        languageSpinner.setOnItemSelectedListener(this);
        root.findViewById(R.id.tvOkBtn).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                presenter.selectLanguage(selectedIndex);

            }
        });

        // The view must be attached before loadLanguages, because that call goes straight to
        // getView().showLanguages.
        presenter.attachView(this);
        presenter.loadLanguages();



    }





}
