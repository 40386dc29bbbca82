/*
 * Runs a step-by-step tip overlay for its parent fragment, which must implement TipProvider and
 * supplies the step count, each TipStep and navigation hooks. On view creation it skips steps that
 * TipManager already marks as shown and dismisses itself if none remain. Otherwise it asks the
 * provider to go to the first remaining step and lays out that step when the provider calls back.
 * Each layout moves the dialog window by the step's position and y offset, and moves the pointer
 * view by its alignment and offset. Progress is saved through TipManager per step and for the
 * whole set.
 */
package com.evrozo.mobileiq.view.tips;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

public class TipDialogFragment extends BaseChildFragment {

    private TipProvider tipProvider;

    /**
     * Set by TipDialogInjector; it must be non-null before onFragmentViewCreated, which reads it
     * right away.
     */
    TipManager tipManager;

    private MtxTextView indexView;

    private View pointerView;

    private MtxTextView titleView;

    private MtxTextView messageView;

    private MtxTextView closeButton;

    private MtxTextView nextButton;

    private WindowManager.LayoutParams windowParams;

    private Window window;

    /**
     * Zero-based index of the step on screen; onFragmentViewCreated first advances it past steps
     * already marked as shown.
     */
    private int currentIndex = 0;

    private void onCloseClicked(View view) {
        // Marks the whole set as shown even when closed mid-way, so the close button works as
        // "don't show again" on any step.
        tipManager.markShown(tipProvider);
        tipProvider.onTipsDismissed();
        dismiss();
    }

    private void onNextClicked(View view) {
        // On the last step this does nothing, because there is no next index; showTip also hides
        // the button there.
        if (currentIndex < tipProvider.getCount() - 1) {
            navigateTo(currentIndex + 1);
        }
    }

    private void showTip(int index) {
        final TipStep step = tipProvider.getTip(index);

        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pointerView.getLayoutParams();
        // Each step is marked only once the user has moved past it. Showing index 2, for example,
        // marks index 1 as shown.
        currentIndex = index;

        if (index > 0) {
            tipManager.markShownAt(tipProvider, index-1);
        }

        // Only the last step hides Next and relabels the close button; earlier steps keep the
        // "don't show again" label.
        if (index == tipProvider.getCount() - 1) {
            nextButton.setVisibility(View.GONE);
            closeButton.setText(R.string.tips_dialog_btn_close);
        } else {
            closeButton.setText(R.string.tips_dialog_btn_dont_show_again);
        }

        messageView.setText(step.getMessage());
        titleView.setText(step.getTitle());

        // CENTER and BOTTOM hang the pointer below the action view with a negative 12.5dp top
        // margin, and TOP uses a positive margin with no BELOW rule. At density 2.0, 12.5dp gives
        // 25px, so the top margin is -25.
        if (step.getPosition().equals(TipStep.TipPosition.CENTER)) {
            windowParams.gravity = Gravity.CENTER;
            lp.topMargin = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, getResources().getDisplayMetrics());
            lp.addRule(RelativeLayout.BELOW, R.id.tip_dialog_action);
        } else if (step.getPosition().equals(TipStep.TipPosition.BOTTOM)) {
            windowParams.gravity = Gravity.BOTTOM;
            lp.topMargin = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, getResources().getDisplayMetrics());
            lp.addRule(RelativeLayout.BELOW, R.id.tip_dialog_action);
        } else if (step.getPosition().equals(TipStep.TipPosition.TOP)) {
            windowParams.gravity = Gravity.TOP;
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, getResources().getDisplayMetrics());
            lp.removeRule(RelativeLayout.BELOW);
        }

        // The same LayoutParams object is reused across steps, so each branch clears the rules
        // that oppose it; otherwise rules from the previous step would stay. A START step with
        // offset 16 at density 3.0 gives leftMargin 48 and rightMargin 0.
        if (step.getAlignment().equals(TipStep.TipAlignment.START)) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.rightMargin = 0;
            lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, step.getOffset(), getResources().getDisplayMetrics());
        } else if (step.getAlignment().equals(TipStep.TipAlignment.END)) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.leftMargin = 0;
            lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, step.getOffset(), getResources().getDisplayMetrics());
        } else if (step.getAlignment().equals(TipStep.TipAlignment.CENTER)) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        }else if (step.getAlignment().equals(TipStep.TipAlignment.CENTER_BOTTOM)) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            lp.topMargin = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, getResources().getDisplayMetrics());
            lp.addRule(RelativeLayout.BELOW, R.id.tip_dialog_action);
        }else if (step.getAlignment().equals(TipStep.TipAlignment.CENTER_TOP)) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, getResources().getDisplayMetrics());
            lp.removeRule(RelativeLayout.BELOW);
        }

        // windowParams is the object read from the window in onFragmentViewCreated; setAttributes
        // is what applies the changed gravity and y to the dialog.
        windowParams.y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, step.getYOffset(), getResources().getDisplayMetrics());
        window.setAttributes(windowParams);
        pointerView.setLayoutParams(lp);
        // Shown one-based, so index 0 of 3 steps reads "1/3".
        indexView.setText(String.format("%d/%d", index + 1, tipProvider.getCount()));

        // Reaching the last step marks the whole set as shown, even if the user never presses
        // close.
        if (index == tipProvider.getCount() - 1) {
            tipManager.markShown(tipProvider);
        }

        tipProvider.onTipShown(index, () -> {
        });
    }

    private void navigateTo(int index) {
        // showTip runs only when the provider calls onDone, so the provider decides when, and
        // whether, the step is laid out.
        tipProvider.goToTip(index, () -> showTip(index));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TipDialog);
        // With no title and no cancel, back presses and outside taps do not close the dialog; only
        // the close button, or having no remaining step, ends it.
        setCancelable(false);
    }

    @Override
    protected void onFragmentViewCreated(View v) {
        // The cast requires the object from getParentFragment() to implement TipProvider.
        tipProvider = (TipProvider) getParentFragment();

        indexView = (MtxTextView) v.findViewById(R.id.tv_tip_index);
        pointerView = v.findViewById(R.id.v_tip_pointer);
        titleView = (MtxTextView) v.findViewById(R.id.tv_tip_title);
        messageView = (MtxTextView) v.findViewById(R.id.tv_tip_message);
        nextButton = (MtxTextView) v.findViewById(R.id.btn_next_tip);
        closeButton = (MtxTextView) v.findViewById(R.id.btn_close);
        // Cached once here and reused by every showTip call.
        window = getDialog().getWindow();
        windowParams = window.getAttributes();

        // skip tips that were already shown
        for (int i = 0; i < tipProvider.getCount(); i++) {
            // This checks currentIndex, not i, so the index advances only while the step at it is
            // marked and stops at the first unmarked one. With 4 steps where 0 and 1 are marked,
            // it ends at 2.
            if (tipManager.isShownAt(tipProvider, currentIndex)) {
                currentIndex++;
            }
        }
        // When every step is marked, currentIndex equals the count; a count of 0 also ends here.
        // The dialog closes before any listener is attached.
        if (currentIndex >= tipProvider.getCount()) {
            dismiss();
            return;
        }

        closeButton.setOnClickListener(this::onCloseClicked);
        nextButton.setOnClickListener(this::onNextClicked);
        if (tipProvider.getCount() > 0) navigateTo(currentIndex);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.tip_dialog_view;
    }
}
