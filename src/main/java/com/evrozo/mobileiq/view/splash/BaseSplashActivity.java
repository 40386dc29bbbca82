/*
 * Hosts the splash screen and carries out the presenter's routing. onInitView attaches the
 * presenter and calls checkConnection, whose answer leads either to routeNext or to a retry
 * dialog. Child screens for language (request 100) and user agreement (request 101) report back
 * through onActivityResult, which resumes routing or finishes on cancel. Load errors swap the
 * progress bar for retry and send-log buttons, and retry restarts startLoading. Subclasses supply
 * the presenter, the view and the init-completed step.
 */
package com.evrozo.mobileiq.view.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseActivity;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.agreement.UserAgreementFragment;
import com.evrozo.mobileiq.view.banner.BannerActivity;
import com.evrozo.mobileiq.view.language.LanguageSelectionFragment;
import com.evrozo.mobileiq.view.logsend.LogSendMailFragment;

import app.task.ResultException;

import app.logging.LogLevel;
import app.logging.Logger;
import app.ui.click.DebouncedClickListener;

public abstract class BaseSplashActivity<PC extends SplashPresenter<VC>, VC extends SplashView> extends BaseActivity implements SplashView
{
    /**
     * Injected through BaseSplashActivityHelper.setLogger. It must be set before onInitView, which
     * may log before anything else runs.
     */
    Logger logger3;
    private ProgressBar progressBar;
    private Button retryButton;
    private Button sendLogButton;

    protected abstract PC getPresenter();


    @Override
    protected void onInitView(Bundle savedInstanceState)
    {
        // A launcher start while the app already has a running task: keep the existing task instead.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN))
        {
            logger3.logMessage(LogLevel.WARNING, "BaseSplashActivity", "SplashActivity is not task root. Will be finished!!!");
            finish();
            return;
        }


        // Runs only when the launcher check passes, so a finished duplicate never inflates views
        // or attaches the presenter.
        super.onInitView(savedInstanceState);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        retryButton = (Button) findViewById(R.id.btnRetry);
        sendLogButton = (Button) findViewById(R.id.btnSendLog);

        // The view must be attached before checkConnection below, because the presenter only
        // reports to a non-null view.
        getPresenter().attachView(getView());
        retryButton.setVisibility(View.GONE);
        sendLogButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Retry restores the loading state before restarting, so the buttons stay hidden until the
        // next error.
        retryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                retryButton.setVisibility(View.GONE);
                sendLogButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                getPresenter().startLoading();
            }
        });
        sendLogButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openChildActivity(LogSendMailFragment.class, null);
            }
        });
        getPresenter().checkConnection();
    }

    /**
     * Reports whether the device appears rooted, using the Crashlytics helper. routeNext uses this
     * to decide on the root warning.
     */
    @Override
    public boolean isDebuggable() {
        return com.google.firebase.crashlytics.internal.common.CommonUtils.isRooted(this);
    }

    protected abstract VC getView();

    @Override
    public void openAgreement() {
        startChildActivityForResult(UserAgreementFragment.class, null, 101);
    }

    @Override
    public void showUpdateRequired(final String updateUrl) {

        DialogUtils.showWarnDialog(BaseSplashActivity.this, getString(R.string.updateNeeded), (dialog, which) -> openUpdateUrl(updateUrl, dialog, which));
    }
    @Override
    public void showError(final ResultException exception) {
        // Posted to the UI thread so the presenter can report errors from any thread.
        BaseSplashActivity.this.runOnUiThread(() -> showLoadError(exception));
    }

    @Override
    public void openBanner()
    {
        logger3.logMessage(LogLevel.ERROR, "BaseSplashActivity", "init APP finished");
        Intent intent = new Intent(BaseSplashActivity.this, BannerActivity.class);
        startActivity(intent);
        // Finishing the splash keeps it out of the back stack once the banner is shown.
        finish();
    }

    @Override
    public void startAppInit(SelectedLanguageProperty.Language language)
    {
        // Applies the chosen language and format settings to this context before startLoading
        // runs.
        BaseApplication.getLanguageHelper().wrapContext(BaseSplashActivity.this, language, app.nav.BaseApplication.getFormatSettings());
        logger3.logMessage(LogLevel.ERROR, "BaseSplashActivity", "init APP started");
        getPresenter().startLoading();
    }

    @Override
    public void onConnectionChecked(boolean isOnline) {
        if (isOnline) {
            getPresenter().routeNext();
        } else {
            DialogUtils.showErrorDialog(this, getString(R.string.no_internet_connection), (dialog, which) -> onNoInternetRetry(dialog, which));
        }
    }

    @Override
    public void openRequiredScreen() {
        startChildActivityForResult(LanguageSelectionFragment.class, null, 100);
    }

    /**
     * Codes 100 and 101 are handled here, and a cancelled child screen finishes the splash. Other
     * codes, such as 128 in SplashActivity, are left to subclasses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                getPresenter().routeNext();
            } else {
                finish();
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                onInitCompleted();
            } else {
                finish();
            }
        }
    }

    /**
     * Reached from the negative button labelled strRootAccept. It tells the presenter the warning
     * was accepted so init can begin.
     */
    private void onRootDialogCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        getPresenter().onRootAccepted();
    }

    private void onRootDialogExit(DialogInterface dialogInterface, int i) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            // Updates the security provider through Google Play services. A failure is only
            // logged, and startup goes on.
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(this);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException | com.google.android.gms.common.GooglePlayServicesNotAvailableException e)
        {
            String mes = e.getMessage();
            getLogger().logWithThrowable(LogLevel.ERROR, "ProviderInstaller", mes, e);
        }
    }

    private void openUpdateUrl(String updateUrl, DialogInterface dialog, int which) {

        // Opens the update URL in a browser and finishes the activity, so startup stops here.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        startActivity(browserIntent);
        finish();
    }

    private void onNoInternetRetry(DialogInterface dialog, int which) {
        dialog.dismiss();
        getPresenter().checkConnection();
    }

    private void showLoadError(ResultException exception) {
        retryButton.setVisibility(View.VISIBLE);
        sendLogButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // The dialog needs a live activity; if the activity is finishing, the error is only
        // logged.
        if (!isFinishing())
            DialogUtils.showErrorDialog(BaseSplashActivity.this, exception.getMessage(), (dialog, which) -> dialog.dismiss());

        else
            logger3.logMessage(LogLevel.ERROR, "BaseSplashActivity", "splash activity finish olmus");
    }

    @Override
    public void showRootWarning() {
        // Not cancelable: the user must choose either the continue or the exit path.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.strRootControlMessage));
        builder.setCancelable(false);
        // strRootAccept sits on the negative button and strRootDecline on the positive one. Accept
        // continues via onRootAccepted, and decline finishes the activity.
        builder.setNegativeButton(R.string.strRootAccept, (a, b) -> {
            onRootDialogCancelled(a, b);
        });
        builder.setPositiveButton(R.string.strRootDecline, (a, b) -> {
            onRootDialogExit(a, b);
        });
        builder.create().show();
    }
}
