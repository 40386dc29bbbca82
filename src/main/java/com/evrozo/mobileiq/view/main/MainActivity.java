/*
 * Main screen activity that binds two menu controls, hands itself to the presenter as its view and
 * then asks the presenter for the login screen. The side menu filter hides five menu types and
 * shows every other one. Logging out runs a confirm dialog whose yes button logs the event,
 * dismisses the dialog and tells the presenter to show the main screen and then refresh. The other
 * presenter callbacks either open child screens or show a warning dialog.
 */
package com.evrozo.mobileiq.view.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import app.logging.LogLevel;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.login2.LoginFragment;
import com.evrozo.mobileiq.view.introducing.IntroducingFragment;
import com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisContainerFragment;

public class MainActivity extends BaseMainActivity<MainPresenterContract, MainViewContract> implements MainViewContract
{

    /**
     * Returned as is by getPresenter, so it must be set before onInitView runs, or the attachView
     * call there throws a NullPointerException.
     */
    MainPresenterContract presenter;

    /**
     * Used only by checkForUpdate, so it must be set before the presenter triggers that callback.
     */
    UpdateChecker updateChecker;

    @Override
    protected void onInitView(Bundle savedInstanceState)
    {
        super.onInitView(savedInstanceState);

        findViewById(R.id.mainMenuView_textView_openIntroducingTour).setOnClickListener((view) -> {
            onMicButtonClicked(view);
        });

        findViewById(R.id.rlUserLogout).setOnClickListener((view) -> {
            onLogoutClick(view);
        });

        // The view is attached before showLoginScreen so the presenter already has a view to call
        // back into when it handles that request.
        getPresenter().attachView(getView());

        getPresenter().showLoginScreen();
    }

    @Override
    protected boolean isMenuItemVisible(SideMenuAdapter.MenuItem2 currentItem) {
        // Each check returns at once, so the five types tested here are hidden whatever their
        // order; for example IS_BANK_ANALYSIS yields false, while any type not tested falls
        // through to true.
        if(currentItem.getType() == SideMenuAdapter.MenuItem2.MenuType.IS_BANK_ANALYSIS)
            return false;
        if(currentItem.getType() == SideMenuAdapter.MenuItem2.MenuType.RESERVATION_CLAUSE)
            return false;
        if(currentItem.getType() == SideMenuAdapter.MenuItem2.MenuType.SEKER_RESEARCH)
            return false;
        if(currentItem.getType() == SideMenuAdapter.MenuItem2.MenuType.IS_CUSTOMER_APPLY)
        {
            return false;
        }
        if(currentItem.getType() == SideMenuAdapter.MenuItem2.MenuType.HALK_CUSTOMIZED_REPORTS)
        {
            return false;
        }
        return true;
    }

    private void onLogoutClick(View view)
    {
        showLogoutDialog();
    }

    private void onMicButtonClicked(View view) {
        openIntroTour();
    }

    protected MainViewContract getView()
    {
        return this;
    }

    @Override
    public void checkForUpdate() {
        updateChecker.showUpdateDialog(this);
    }

    private void openIntroTour()
    {
        openChildActivity(IntroducingFragment.class, IntroducingFragment.createArguments(false));
    }

    public void showLogoutDialog()
    {
        // The yes button routes to onLogoutConfirmed2; the cancel button only dismisses the dialog
        // and leaves the session as it was.
        DialogUtils.buildDialog(this, getString(R.string.dialog_title_warn),
                getString(R.string.are_you_sure_to_log_out),
                true,
                getString(R.string.logout_dialog_yes),
                (this::onLogoutConfirmed2),
                getString(R.string.logout_dialog_cancel),
                (DialogInterface dialog, int which) ->
                {
                    dialog.dismiss();
                }, null, null);
    }

    private void onLogoutConfirmed2(DialogInterface dialog, int which)
    {
        // Logs at INFO with a fixed tag and message before the dialog is dismissed and the
        // presenter is told to switch screens.
        getLogger().logMessage(LogLevel.INFO, "APP OTURUM", "CIKIS YAPILDI");

        dialog.dismiss();

        presenter.showMainScreen();
        presenter.refresh();
    }

    @Override
    protected MainPresenterContract getPresenter()
    {
        return presenter;
    }

    @Override
    public void showWatchlist()
    {
        openChildActivityClearTask(LoginFragment.class, null);
    }

    @Override
    public void showPortfolio()
    {
        DialogUtils.showWarnDialog(this, getString(R.string.str_login_delayed_message),
                (DialogInterface dialog, int which) ->
                {
                    dialog.dismiss();

                });
    }

    @Override
    public void onDataLoaded()
    {
        openChildActivity(FormationAnalysisContainerFragment.class, null);
    }

}
