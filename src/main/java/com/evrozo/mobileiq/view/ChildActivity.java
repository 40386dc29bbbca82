/*
 * Hosts one fragment whose fully qualified class name comes from the "Fragment" intent extra, with
 * optional arguments from the "Data" extra; both are kept across recreation through saved state.
 * onInitView wires the toolbar and a full-screen loader whose shown state blocks back navigation,
 * then reads the fragment name and arguments and adds the fragment. A fragment can turn on an
 * account selector that shows the current device id and lets the user switch session. Picker
 * dialog callbacks go to the account list handler only when the dialog title marks that dialog as
 * the account list.
 */
package com.evrozo.mobileiq.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.components.account.AccountListDialogHandler;
import com.evrozo.mobileiq.infrastructure.app.BaseActivity;
import com.evrozo.mobile.uiframework.widgets.MtxImageView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.ui.DrawableUtils;

import app.auth.session.LoginManager;
import app.core.fragment.FragmentHost;
import app.core.fragment.SelectionItem;
import app.core.fragment.PickerListener;
import app.ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

public class ChildActivity extends BaseActivity implements PickerListener {

    private String fragmentName;
    private Bundle fragmentArgs;

    private Toolbar toolbar;

    /**
     * Assigned only in setupAccountSelector, and the picker callbacks below call it, so they
     * depend on that call having been made.
     */
    AccountListDialogHandler accountListHandler;

    /**
     * True while the full-screen loader is shown. The loader listener in onInitView sets it, and
     * onBackPressed checks it.
     */
    private boolean backPressBlocked = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.child_activity;
    }

    private MtxTextView accountNoText;
    private LinearLayout accountPartLayout;

    @Inject
    LoginManager accountData;
    private MtxLoaderView loaderView;

    public void hideAccountPart() {
        accountPartLayout.setVisibility(View.GONE);
    }

    private void showFragment() {
        try {
            // The tag check stops an existing fragment, such as one the fragment manager restored
            // after recreation, from being replaced by a new instance.
            if (getSupportFragmentManager().findFragmentByTag(fragmentName) == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // The class is created by reflection through its public no-argument constructor,
                // so the name must be a fully qualified Fragment subclass. A bad name or a failing
                // constructor is printed and swallowed, which leaves the container empty.
                Class<?> clazz = Class.forName(fragmentName);

                Fragment fragment = (Fragment) clazz.newInstance();
                if(fragmentArgs != null) {
                    fragment.setArguments(fragmentArgs);
                }
                // The class name doubles as the tag that showFragment and reloadContent look up.
                transaction.replace(R.id.container_fragment,fragment,fragmentName);


                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Creates the hosted fragment again, with the same arguments.
    public void reloadContent() {
        Fragment current = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (current != null) {
            // commitNow removes the fragment at once. With a deferred commit, showFragment would
            // still find the old fragment by its tag and add nothing.
            getSupportFragmentManager().beginTransaction().remove(current).commitNow();
        }
        showFragment();
    }

    // Shows the full screen loader over the activity
    public void showFullScreenLoader() {
        loaderView.show();

    }

    // Hides the full screen loader
    public void hideFullScreenLoader() {
        loaderView.hide();

    }

    // Shows the toolbar if it is hidden
    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    // Hides the toolbar
    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        MtxTextView toolbartitle = findViewById(R.id.toolbar_title);
        accountPartLayout = findViewById(R.id.childActivity_linearlayout_accountPart);
        accountNoText = findViewById(R.id.tvAccounNo);
        MtxImageView titleIcon = findViewById(R.id.ivTitleIcon);
        toolbar = findViewById(R.id.toolbar);

        // Initialize the full screen loader view and set its listener
        loaderView = findViewById(R.id.childActivity_fullScreenLoaderView);
        loaderView.setLoaderViewListener(new MtxLoaderView.LoaderViewListener() {
            @Override
            public void onHidden() {
                // Back navigation is blocked exactly while the loader is visible.
                backPressBlocked = false;
            }

            @Override
            public void onShown(View v) {
                backPressBlocked = true;
            }
        });

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(DrawableUtils.getNavigationIcon(this,R.drawable.nav_back));
        toolbar.setNavigationContentDescription(getString(R.string.back));
        // The navigation button goes through onBackPressed, so it is blocked too while the loader
        // is up.
        toolbar.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        // A fresh start reads the fragment from the launching intent. A recreation reads it from
        // the saved state that onSaveInstanceState filled.
        if(savedInstanceState == null) {

            Intent intent = getIntent();
            if(intent != null) {
                fragmentName = intent.getStringExtra("Fragment");
                if(intent.hasExtra("Data"))
                    fragmentArgs = intent.getBundleExtra("Data");
            }


        } else {
            fragmentName = savedInstanceState.getString("Fragment");

            if(savedInstanceState.containsKey("Data"))
                fragmentArgs = savedInstanceState.getBundle("Data");

        }

        // Runs on both paths. After recreation, the tag check in showFragment keeps the restored
        // fragment.
        showFragment();

    }

    // Hides the navigation icon in the toolbar
    public void hideNavigationIcon() {
        toolbar.setNavigationIcon(null);
    }

    public MtxLoaderView getLoaderView()
    {

        return loaderView;
    }


    @Override
    protected void showLoader() {
        // Loader requests from the base class go to the full-screen loader, which also blocks back
        // navigation while shown.
        showFullScreenLoader();
    }

    @Override
    protected void hideLoader() {
        hideFullScreenLoader();
    }

    @Override
    public void onBindItem(View item, SelectionItem itemData, FragmentHost dialog) {
        // Only the account list dialog is handled here, and callbacks from other dialogs are
        // ignored.
        if (Objects.equals(dialog.getTitle(), "TAG_ACCOUNT_LIST_DIALOG")) {
            accountListHandler.onBindItem(item, itemData, dialog);
        }
    }

    @Override
    public int matchScore(String searchWord, SelectionItem itemData, FragmentHost dialog) {
        if (Objects.equals(dialog.getTitle(), "TAG_ACCOUNT_LIST_DIALOG")) {
            return accountListHandler.matchScore(searchWord, itemData, dialog);
        }

        // Dialogs other than the account list score every item 0.
        return 0;
    }

    @Override
    public void highlightMatch(View view, SelectionItem itemData, String query, FragmentHost dialog) {
        if (Objects.equals(dialog.getTitle(), "TAG_ACCOUNT_LIST_DIALOG")) {
            accountListHandler.highlightMatch(view, itemData, query, dialog);
        }
    }

    @Override
    public void onActionClicked(String actionKey, FragmentHost dialog) {
        if (Objects.equals(dialog.getTitle(), "TAG_ACCOUNT_LIST_DIALOG")) {
            accountListHandler.onActionClicked(actionKey, dialog);
        }
    }

    @Override
    public void onSubmit(ArrayList<Object> selectedKeys, FragmentHost dialog) {
        if (Objects.equals(dialog.getTitle(), "TAG_ACCOUNT_LIST_DIALOG")) {
            accountListHandler.onSubmit(selectedKeys, dialog);
        }
    }

    @Override
    public void onDismissed(FragmentHost dialog) {
        if (Objects.equals(dialog.getTitle(), "TAG_ACCOUNT_LIST_DIALOG")) {
            accountListHandler.onDismissed(dialog);
        }
    }

    @Override
    public void onBackPressed() {
        if (!backPressBlocked)
            super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("Fragment", fragmentName);
        // Both values are written even when null, and restoring them then gives back a null name
        // or null arguments.
        outState.putParcelable("Data", fragmentArgs);

        super.onSaveInstanceState(outState);
    }


    void updateAccountNo() {
        // Formats the account_no string resource with the device id from the login manager.
        accountNoText.setText(getString(R.string.account_no, accountData.getDeviceId()));

    }

    public void setResultAndFinish(Intent data) {
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Creates a new handler, shows the account bar and fills in the current device id. Each tap
     * then passes the account list and the current device id to the account list dialog.
     */
    public void setupAccountSelector(AccountSelectionListener listener) {
        accountListHandler = new AccountListDialogHandler();
        accountPartLayout.setVisibility(View.VISIBLE);
        updateAccountNo();




        accountPartLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                accountListHandler.showAccountListDialog(getSupportFragmentManager(),
                        accountData.getAccountList2(),
                        accountData.getDeviceId(), new AccountListDialogHandler.Callback() {
                            @Override
                            public void onAccountSelected(String sessionKey) {
                                // The session key is saved first; then the account label is
                                // refreshed and the caller's listener is told the key.
                                accountData.saveSessionKey(sessionKey);
                                updateAccountNo();
                                listener.onAccountChanged(sessionKey);
                            }
                        });
            }
        });
    }
}
