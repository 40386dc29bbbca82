/*
 * Hosts the AKD business fragment for one symbol and reacts to its view events. onCreate must run
 * first: it shows AkdBusinessFragmentImp in the container with this fragment's arguments and
 * registers itself as listener, and later callbacks use that fragment without a null check. In
 * portrait it shows a one-time rotation hint and watches device orientation to open a landscape
 * copy of the screen with the current symbol, dates and data. In landscape it shows the toolbar
 * and titles the page with the symbol. AKD error codes become warning dialogs.
 */
package com.evrozo.mobileiq.view.symboldetail.akd;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.OrientationEventListener;

import com.evrozo.mobile.akdlibrary.view.AkdErrorView;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.property.LandscapeDialogProperty;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.components.orientation.OrientationChangeListener;
import com.evrozo.mobileiq.view.ChildActivity;
import com.belmenex.dumrul.rest.models.akd.Akd;

import app.akd.enums.AkdErrorCode;
import app.logging.LogLevel;

public class AkdSymbolDetailFragment extends BaseChildFragment implements AkdErrorView
{
	/**
	 * Builds the bundle this fragment reads. isPortrait false marks the landscape copy, and the
	 * data is stored with putSerializable, so Akd must be Serializable.
	 */
	public static Bundle createArguments(String symbol, boolean isPortrait, String startDateString, String endDateString, Akd akd)
	{
		Bundle arguments = new Bundle();
		arguments.putString("AKD_SYMBOL", symbol);
		arguments.putString("AKD_START_DATE", startDateString);
		arguments.putString("AKD_END_DATE", endDateString);
		arguments.putBoolean("AKD_PORTRAIT", isPortrait);
		arguments.putSerializable("AKD_DATA", akd);
		return arguments;
	}

	private RotationInfoDialogFragment rotationInfoDialog;
	private OrientationEventListener orientationListener;
	private AkdBusinessFragmentImp businessFragment;

	/**
	 * Set by AkdSymbolDetailFragmentInjector. It records whether the rotation hint has been shown
	 * and is read in onResume without a null check.
	 */
	LandscapeDialogProperty rotationInfoState;
	@Override public boolean showBusinessAlert(DialogData dialogData)
	{
		return true;
	}

	@Override public void onPresenterReady(boolean isFirstTime)
	{

	}

	@Override public void onViewAttached(boolean isPresenterReady, boolean isFirstAttach)
	{
		// The listener is created only in portrait. In landscape orientationListener stays null,
		// and the null checks in onPause and onResume skip it.
		if (businessFragment.isPortrait())
		{
			orientationListener = new OrientationChangeListener(getActivity()) {
				@Override
				protected void onLandscapeDetected() {

				}

				@Override
				protected void onPortraitDetected() {

					// Disabled first, so repeated orientation callbacks do not start the landscape
					// screen more than once.
					orientationListener.disable();
					Bundle arguments = AkdSymbolDetailFragment.createArguments(businessFragment.getSymbol(), false, businessFragment.getStartDateString(), businessFragment.getEndDateString(), businessFragment.getAkd());
					startRefreshLandscapeActivity(AkdSymbolDetailFragment.class, arguments);
				}
			};
		}
		else
		{
			if (getActivity() != null)
			{
				((ChildActivity) getActivity()).showToolbar();
				((ChildActivity) getActivity()).hideNavigationIcon();
			}
			setPageTitle(businessFragment.getSymbol());
		}
	}

	@Override public void onViewDetached()
	{
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		// arguments is the same Bundle object, so the copied AKD_SYMBOL value reaches the business
		// fragment; with no arguments, null is passed on.
		if (getArguments() != null && getArguments().containsKey("SYMBOL"))
			getArguments().putString("AKD_SYMBOL", getArguments().getString("SYMBOL"));

		businessFragment = (AkdBusinessFragmentImp) getNavigationHelper().showFragment(R.id.container, AkdBusinessFragmentImp.class, "akdBusinessFragmentImp", arguments);
		businessFragment.setViewListener(this);
	}

	public void onPresenterDestroyed()
	{
	}

	@Override protected int provideLayoutRes()
	{
		return R.layout.symbol_akd_fragment;
	}

	@Override public void onPause()
	{
		// Orientation callbacks stop while paused, and onResume enables them again.
		if (orientationListener != null && businessFragment.isPortrait())
			orientationListener.disable();

		if (rotationInfoDialog != null)
			rotationInfoDialog.dismiss();

		super.onPause();
	}

	@Override public void onResume()
	{
		super.onResume();
		getLogger().logMessage(LogLevel.INFO,"EKRAN", "Aracı Kurum Dağılımı");
		if (businessFragment.isPortrait())
		{
			// The flag is set before showing, so the hint appears once for as long as the state
			// reads true.
			if (!rotationInfoState.isAkdLandscapeDialogShown())
			{
				rotationInfoState.setAkdLandscapeDialogShown(true);
				rotationInfoDialog = new RotationInfoDialogFragment();
				// Not cancelable, so it closes only through its own tap, pause and timeout
				// handling.
				rotationInfoDialog.setCancelable(false);
				rotationInfoDialog.show(getChildFragmentManager(), "RotationInfoDialog");
			}

			if (orientationListener != null)
				orientationListener.enable();
		}
	}

	@Override public void onNetworkRestored()
	{
		super.onNetworkRestored();
		businessFragment.refreshAkd();
	}

	@Override public void onAkdError(final AkdErrorCode akdErrorCode)
	{
		// A null code and any code not listed below are ignored. The licence case offers a call
		// button that dials through the business fragment.
		if (akdErrorCode != null)
		{
			if (akdErrorCode.equals(AkdErrorCode.AKD_NON_LICENCE))
			{
				DialogUtils.buildDialog(getContext(), getString(R.string.dialog_title_warn), getString(R.string.strAkdViewNoLicenceError),
										false,
										getString(R.string.str_call), (dialog, which) -> onCallClicked(dialog, which),
										getString(R.string.str_cancel), (dialog, which) -> dialog.dismiss()
										, null, null);
			}
			else if (akdErrorCode.equals(AkdErrorCode.AKD_DATA_EMPTY))
			{
				DialogUtils.showWarnDialog(getContext(), getString(R.string.strAkdViewNoDataError), (dialog, which) -> dialog.dismiss());
			}
			else if (akdErrorCode.equals(AkdErrorCode.START_DATE_MUST_BE_SMALLER_THE_END_DATE))
			{
				DialogUtils.showWarnDialog(getContext(), getString(R.string.str_validation_date_end_before_start), (dialog, which) -> dialog.dismiss());
			}
			else if (akdErrorCode.equals(AkdErrorCode.END_DATE_MUST_BE_BIGGER_THEN_START_DATE))
			{
				DialogUtils.showWarnDialog(getContext(), getString(R.string.str_validation_date_start_after_end), (dialog, which) -> dialog.dismiss());
			}
		}
	}

	private void onCallClicked(DialogInterface dialog, int which)
	{
		businessFragment.callPhone();
		dialog.dismiss();
	}
}
