/*
 * Full-screen, untitled hint whose whole layout acts as a close button; it can also be closed by
 * touching outside its dialog.
 */
package com.evrozo.mobileiq.view.symboldetail.akd;

import android.os.Bundle;
import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

/**
 * Rotation hint dialog. It closes on tap, when the screen pauses with isVisible() true, or 3000 ms after
 * each resume.
 */
public class RotationInfoDialogFragment extends BaseChildFragment
{
	/**
	 * Set once state is saved, so the delayed dismissal skips dismiss(), which commits a fragment
	 * transaction that is not allowed after onSaveInstanceState. It is cleared on each resume.
	 */
	private boolean keepShowing = false;

	private void onCloseClick(View view)
	{
		dismiss();
	}

	@Override public void onPause()
	{
		if (isVisible())
			dismiss();

		super.onPause();
	}

	@Override public void onResume()
	{
		super.onResume();

		keepShowing = false;
		if (getView() != null)
		{
			// Dismisses itself after a short delay unless the state was saved meanwhile
			getView().postDelayed(new Runnable()
			{
				@Override public void run()
				{
					if (keepShowing)
						return;
					dismiss();
				}
			}, 3000);
		}
	}

	@Override public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		keepShowing = true;
	}

	@Override public void onStart()
	{
		super.onStart();
	}

	@Override protected void onFragmentViewCreated(View view)
	{
		super.onFragmentViewCreated(view);

		// getDialog() is null when no dialog window backs the fragment, so the check avoids a null
		// dereference.
		if(getDialog() != null)
			getDialog().setCanceledOnTouchOutside(true);

		view.setOnClickListener((rootView) -> onCloseClick(rootView));
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override protected int provideLayoutRes()
	{
		return R.layout.rotation_info_dialog_fragment;
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set in onCreate because a DialogFragment style must be chosen before its dialog is
		// created.
		setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
	}
}
