/*
 * Full-screen dialog offering a live or demo trade mode through a radio group, plus a "don't ask
 * again" checkbox, and reporting both to a SelectionListener when OK is tapped. The radio change
 * listener sets both buttons explicitly, and the OK handler maps the checked id to a TradeMode.
 * showDialog sets the listener and must be used instead of show, since the OK handler dereferences
 * it.
 */
package com.evrozo.mobileiq.components.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.evrozo.mobileiq.R;
import androidx.appcompat.widget.AppCompatRadioButton;
import com.evrozo.mobileiq.view.menu.BaseMenuPresenter;

import app.ui.click.DebouncedClickListener;

public class TmiSelectionDialog extends Dialog {

    public interface SelectionListener {
        void onSelected(TmiSelectionDialog dialog, BaseMenuPresenter.TradeMode selectedMode, boolean dontAskAgain);
    }

    private SelectionListener listener;

    public TmiSelectionDialog(Activity activity) {
        super(activity);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tmi_selection);
        getWindow().setBackgroundDrawable(getContext().getDrawable(R.drawable.color_dialog_overlay));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        RadioGroup radioGroup = findViewById(R.id.dialogTmiSelection_radioGroup);
        AppCompatRadioButton radioButtonLive = findViewById(R.id.dialogTmiSelection_radioButton_live);
        AppCompatRadioButton radioButtonDemo = findViewById(R.id.dialogTmiSelection_radioButton_demo);

        // On each change, checks the picked button and unchecks the other; ids other than these
        // two fall to the default branch and change nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.dialogTmiSelection_radioButton_live:
                        radioButtonLive.setChecked(true);
                        radioButtonDemo.setChecked(false);
                        break;
                    case R.id.dialogTmiSelection_radioButton_demo:
                        radioButtonDemo.setChecked(true);
                        radioButtonLive.setChecked(false);
                        break;
                    default:
                        break;
                }
            }
        });

        findViewById(R.id.dialogTmiSelection_textView_ok).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The checkbox is looked up on each click, and its state is read at OK time.
                CheckBox checkBox = findViewById(R.id.dialogTmiSelection_checkBox_dontAskMeAgain);
                // Only the demo id maps to DEMO; live, or no selection at all (id -1), reports
                // LIVE.
                if (radioGroup.getCheckedRadioButtonId() == R.id.dialogTmiSelection_radioButton_demo)
                    listener.onSelected(TmiSelectionDialog.this, BaseMenuPresenter.TradeMode.DEMO, checkBox.isChecked());

                else
                    listener.onSelected(TmiSelectionDialog.this, BaseMenuPresenter.TradeMode.LIVE, checkBox.isChecked());
            }
        });
    }

    public void showDialog(SelectionListener listener) {
        this.listener = listener;
        super.show();
    }
}
