/*
 * Gives screens hosted in child activities shared navigation, title and lifecycle behaviour. The
 * start methods put the target fragment's class name under "Fragment" and an optional Bundle under
 * "Data" into an Intent. They choose SecurityChildActivity for SecurityMarker fragments unless the
 * bundle sets IS_NOT_SECCURE, ChildActivity otherwise, or a landscape host. onCreateView runs
 * onFragmentViewCreated, which titles the page from getSubtitle and sets up or hides the account
 * selector. Back presses are swallowed while the loader found through getLoaderView shows.
 */
package com.evrozo.mobileiq.infrastructure.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.ui.DrawableUtils;
import com.evrozo.mobileiq.view.AccountSelectionListener;
import com.evrozo.mobileiq.view.ChildActivity;
import com.evrozo.mobileiq.view.LandscapeChildActivity;
import com.evrozo.mobileiq.view.RefreshLandscapeChildActivity;
import com.evrozo.mobileiq.view.main.MainActivity;
import com.evrozo.mobileiq.view.security.SecurityChildActivity;
import com.evrozo.mobileiq.view.security.SecurityMarker;

import androidx.browser.customtabs.CustomTabsIntent;
import app.nav.BaseFragment;
import app.logging.LogLevel;
import app.logging.Logger;
import app.support.ThemeAttributeHelper;
import app.ui.click.DebouncedClickListener;

import java.util.Arrays;

/**
 * ChildActivity'ler içinde gösterilen fragment'lar için.
 *
 * Sayfanın başlığını belirleyebilir.
 */
public abstract class BaseChildFragment extends BaseFragment {

  /**
   * Package-private so BaseChildFragmentSetters can assign it. setPageTitle logs through it
   * unconditionally.
   */
  Logger logger;

  /**
   * setPageTitle uses this to report a screen view whenever the host is not a MainActivity.
   */
  AnalyticsTracker errorReporter;

  /**
   * Set by subclasses through setTabHost; its tab widget is disabled on pause and enabled again on
   * resume.
   */
  private FragmentTabHost tabHost;
  /**
   * Changed only by the listener that getLoaderView installs, so it stays false for a fragment
   * that never calls getLoaderView.
   */
  private boolean loaderVisible = false;

  /**
   * Built in onCreate from the fragment's context; createStyledTitleView needs it, so title views
   * can only be made after onCreate.
   */
  protected LayoutInflater inflater;

  /**
   * The empty default makes onFragmentViewCreated skip setting a title; subclasses override it to
   * title their page.
   */
  public String getSubtitle() {
    return "";
  }

  /**
   * Flags build up from the three switches: a new task gives NEW_TASK with CLEAR_TASK, single top
   * adds SINGLE_TOP, and clear top adds NEW_TASK with CLEAR_TOP. For example startActivityClearTop
   * ends with NEW_TASK and CLEAR_TOP only.
   */
  private void startActivityWithFlags(final boolean clearTop, final boolean isSingleTop, final boolean isNewTask, Class<? extends BaseFragment> fragment, Bundle data) {
    int flags = isNewTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : 0;

    boolean isNotSecure = false;
    // Without the key, or without a bundle, the screen counts as secure.
    if(data != null && data.containsKey("IS_NOT_SECCURE")) {
      isNotSecure = data.getBoolean("IS_NOT_SECCURE", false);
    }

    // Class.getInterfaces lists only the interfaces the class itself declares, so a subclass that
    // inherits SecurityMarker without declaring it again opens in a plain ChildActivity.
    Class<?> activityClass = Arrays.asList(fragment.getInterfaces()).contains(SecurityMarker.class) ? (isNotSecure ? ChildActivity.class : SecurityChildActivity.class) : ChildActivity.class;

    Intent intent = new Intent(getContext(), activityClass);
    if (isSingleTop) {
      flags = flags | Intent.FLAG_ACTIVITY_SINGLE_TOP;
    }
    if (clearTop) {
      flags = flags | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
    }
    intent.setFlags(flags);
    intent.putExtra("Fragment", fragment.getName());
    if (data != null) {
      // The caller's bundle travels as one nested extra under "Data" and is not merged into the
      // intent's own extras.
      intent.putExtra("Data", data);
    }
    startActivity(intent);
  }

  public void sendIntentToActivity(Intent intent){
      // The cast requires the host to be a ChildActivity; any other attached activity throws
      // ClassCastException here.
      if (getActivity() != null) {
          ((ChildActivity) getActivity()).setResultAndFinish(intent);
      }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  protected void setTabHost(FragmentTabHost tabHost) {
    this.tabHost = tabHost;
  }

  public void startChildActivity(Class<? extends BaseFragment> fragment, Bundle data) {
    startActivityWithFlags(false, false, false, fragment, data);
  }

  public void startActivityClearTop(Class<? extends BaseFragment> fragment, Bundle data) {
    startActivityWithFlags(true, false, false, fragment, data);
  }

  /**
   * Picks the host activity just as startActivityWithFlags does, but sets no flags.
   * Fragment.startActivityForResult delivers the result to this fragment's onActivityResult with
   * requestCode.
   */
  public void startActivityForResult(Class<? extends BaseFragment> fragment, Bundle data, int requestCode) {
    boolean isNotSecure = false;
    if(data != null && data.containsKey("IS_NOT_SECCURE")) {
      isNotSecure = data.getBoolean("IS_NOT_SECCURE", false);
    }

    Class<?> activityClass = Arrays.asList(fragment.getInterfaces()).contains(SecurityMarker.class) ? (isNotSecure ? ChildActivity.class : SecurityChildActivity.class) : ChildActivity.class;

    Intent intent = new Intent(getContext(), activityClass);
    intent.putExtra("Fragment", fragment.getName());
    if (data != null) {
      intent.putExtra("Data", data);
    }
    startActivityForResult(intent, requestCode);
  }

  public void startActivityFlagged(Class<? extends BaseFragment> fragment, Bundle data) {
    startActivityWithFlags(false, true, false, fragment, data);
  }

  public void startActivityAsNewTask(Class<? extends BaseFragment> fragment, Bundle data) {
    startActivityWithFlags(false, false, true, fragment, data);
  }

  public void startLockedLandscapeActivity(Class<? extends BaseFragment> fragment, Bundle data) {
    startLandscapeActivity(true, fragment, data);
  }

  public void startLandscapeActivity(boolean lockScreen, Class<? extends BaseFragment> fragment, Bundle data) {
    // Passing -1 makes startLandscapeActivityForResult start the activity without asking for a
    // result.
    startLandscapeActivityForResult(lockScreen, fragment, data, -1);
  }

  @Override
  public void onPause() {
    // Hides the soft keyboard through this fragment's window token before pausing; skipped when no
    // view or context is left.
    if (getContext() != null && getView() != null) {
      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
      }
    }

    super.onPause();
    if(tabHost != null && tabHost.getTabWidget() != null) {
      tabHost.getTabWidget().setEnabled(false);
    }
  }

  public void startLandscapeActivityForResult(boolean lockScreen, Class<? extends BaseFragment> fragment, Bundle data, int requestCode) {
    Intent intent = new Intent(getContext(), LandscapeChildActivity.class);
    intent.putExtra("LockScreen", lockScreen);
    intent.putExtra("Fragment", fragment.getName());
    if (data != null) {
      intent.putExtra("Data", data);
    }
    // Codes from 0 upwards request a result; -1 or lower start the activity without one.
    if (requestCode > -1) {
      startActivityForResult(intent, requestCode);
    } else {
      startActivity(intent);
    }
  }

  public void startRefreshLandscapeActivity(Class<? extends BaseFragment> fragment, Bundle data) {
    // Both options false; startRefreshLockedLandscape passes both true, and other combinations
    // need a direct call.
    startRefreshLandscapeActivityWithOptions(false, false, fragment, data);
  }

  public void startRefreshLandscapeActivityWithOptions(boolean lockScreen, boolean toolbarVisibility, Class<? extends BaseFragment> fragment, Bundle data) {
    Intent intent = new Intent(getContext(), RefreshLandscapeChildActivity.class);
    intent.putExtra("LockScreen", lockScreen);
    intent.putExtra("ToolbarVisibility", toolbarVisibility);
    intent.putExtra("Fragment", fragment.getName());
    if (data != null) {
      intent.putExtra("Data", data);
    }
    startActivity(intent);
  }

  public void startRefreshLockedLandscape(Class<? extends BaseFragment> fragment, Bundle data) {
    startRefreshLandscapeActivityWithOptions(true, true, fragment, data);
  }

  @Override
  public void onResume() {
    super.onResume();

    if (tabHost != null && tabHost.getTabWidget() != null) {
      tabHost.getTabWidget().setEnabled(true);
    }
  }

  /**
   * The message is logged even when no activity is attached. A MainActivity host gets it as the
   * drawer title, and the action bar title is set to an empty string. Only other hosts set it as
   * the action bar title and report a screen view.
   */
  protected void setPageTitle(String message) {
    logger.logMessage(LogLevel.INFO, "EKRAN", message);

    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if(activity == null) {
      return;
    }

    if(activity instanceof MainActivity) {
      if(activity.getSupportActionBar() == null) {
        return;
      }

      activity.getSupportActionBar().setTitle("");
      final String finalMessage = message;
      ((MainActivity) activity).setDrawerTitle(finalMessage);
      return;
    }

    if(activity.getSupportActionBar() == null) {
      return;
    }

    activity.getSupportActionBar().setTitle(message);
    errorReporter.logScreenView(message, getClass());
  }

  @Override public boolean handlesBackPress() {
    // While the loader is shown the press is reported as handled, so it does not reach the default
    // handling.
    if(loaderVisible) {
      return true;
    }
    return super.handlesBackPress();
  }

  /**
   * A screen that its child activity hosts directly (no navigator stack above it) goes back as the
   * activity's back press does.
   */
  @Override public void requestBack() {
    if (getParentFragment() instanceof app.nav.FragmentStackNavigator) {
      super.requestBack();
    } else {
      requireActivity().onBackPressed();
    }
  }

  protected void clearTitleIcon() {
    // Icon id 0 with an empty label and a null listener, which also removes the click listeners
    // from the icon and the toolbar.
    setupToolbarIcon(0, "", null);
  }

  protected Logger getLogger() {
    return logger;
  }

  protected MtxLoaderView getLoaderView() {
    // Installs a loader listener on every call, so loaderVisible follows the loader once this has
    // been called at least once. Outside a ChildActivity it returns null and installs nothing.
    if (getActivity() != null && getActivity() instanceof ChildActivity) {
      ((ChildActivity) getActivity()).getLoaderView().setLoaderViewListener(new MtxLoaderView.LoaderViewListener() {
        @Override
        public void onHidden() {
          BaseChildFragment.this.loaderVisible = false;
        }

        @Override
        public void onShown(View v) {
          BaseChildFragment.this.loaderVisible = true;
        }
      });

      return ((ChildActivity) getActivity()).getLoaderView();
    }

    return null;
  }

  @Deprecated
  protected View createTitleView(String title) {
    // Same as createStyledTitleView with the NORMAL style.
    return createStyledTitleView(title, TabTitleStyle.NORMAL);
  }

  public enum TabTitleStyle {
    NORMAL, LIGHT,
  }

  protected View createStyledTitleView(String title, TabTitleStyle style) {
    if (style != TabTitleStyle.NORMAL) {
      TabTitleStyle lightStyle = TabTitleStyle.LIGHT;
    }

    // Inflated with no parent, so the layout's root layout params are not applied and the caller
    // must attach the view itself.
    View view = inflater.inflate(R.layout.tab_title_view, null, false);
    ((MtxTextView) view.findViewById(R.id.tabTitle_textView)).setText(title);

    return view;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment is attached by onCreate, so getContext has a context to build the inflater
    // from.
    inflater = LayoutInflater.from(getContext());
  }

  protected void closeActionBarPanel() {
    if (getActivity() != null) {
      // Casts without an instanceof check, so this requires the host to be a ChildActivity.
      ActionBar actionBar = ((ChildActivity) getActivity()).getSupportActionBar();
      if (actionBar != null) {
        actionBar.hide();
      }
    }
  }

  protected void reloadContent() {
    if (getActivity() != null && getActivity() instanceof ChildActivity) {
      ((ChildActivity) getActivity()).reloadContent();
    }
  }

  /**
   * Rebuilds the host's options menu for this fragment, titles the page when getSubtitle is
   * neither null nor empty, and in a ChildActivity shows the account selector only for fragments
   * that implement AccountSelectionListener.
   */
  protected void onFragmentViewCreated(View rootView) {
    if (getActivity() != null) {
      getActivity().invalidateOptionsMenu();
    }
    if (getSubtitle() != null && !getSubtitle().isEmpty()) {
      setPageTitle(getSubtitle());
    }

    if (getActivity() != null && getActivity() instanceof ChildActivity) {
      if(this instanceof AccountSelectionListener) {
        ((ChildActivity) getActivity()).setupAccountSelector((AccountSelectionListener) this);
      } else {
        ((ChildActivity) getActivity()).hideAccountPart();
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Runs only after the base class has built the view, so the title and account part are set up
    // for a view that already exists.
    onFragmentViewCreated(rootView);
    return rootView;
  }

  protected void openUrlInCustomTab(String url) {
    if (getActivity() != null) {
      // Any exception while building or launching the custom tab falls back to a plain ACTION_VIEW
      // intent, which is not guarded, so a device with no handler throws there.
      try {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ThemeAttributeHelper.getThemeColor(getActivity(), R.attr.page_bg));
        builder.setShowTitle(false);
        builder.build().launchUrl(getActivity(), Uri.parse(url));
      } catch (Exception e) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      }
    }
  }

  protected void setupToolbarIcon(int iconId, String label, DebouncedClickListener listener) {
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if(activity == null) {
      return;
    }

    if(activity.getSupportActionBar() == null) {
      return;
    }

    // The host layout must contain ivTitleIcon and toolbar, or findViewById returns null and the
    // calls below throw.
    ImageView titleIcon = activity.findViewById(R.id.ivTitleIcon);
    titleIcon.setContentDescription(label);
    titleIcon.setVisibility(View.VISIBLE);

    titleIcon.setImageDrawable(DrawableUtils.getNavigationIcon(titleIcon.getContext(), iconId));
    titleIcon.setOnClickListener(listener);
    // The same listener goes on the whole toolbar, so a tap anywhere on it acts like a tap on the
    // icon.
    activity.findViewById(R.id.toolbar).setOnClickListener(listener);
  }
}
