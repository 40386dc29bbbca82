/*
 * Static setters that write dependencies straight into the package-level fields of any
 * BaseMainActivity, with one field per method. Each setter is generic over the activity's
 * presenter and view types, so it accepts every subclass, such as MainActivity. The setters keep
 * no state of their own and may be called in any order. Each field keeps its previous value until
 * its setter runs, so all of them should be called before the activity reads those fields.
 */
package com.evrozo.mobileiq.view.main;

import app.auth.session.PopupMessageQueue;
import app.auth.session.UserSettings;
import app.auth.session.BannerRotator;
import com.evrozo.mobileiq.data.property.NotificationIntentProperty;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.SpeechRecognitionChecker;
import com.evrozo.mobileiq.settings.UnhandledEventsManager;

public final class MainActivityInjector
{
  /**
   * Writes the reference exactly as given, so passing null clears the field.
   */
  public static <PC extends MainPresenter<VC>, VC extends MainView> void setBannerRepository(
      BaseMainActivity<PC, VC> activity, BannerRotator bannerRepository) {
    activity.bannerRepository = bannerRepository;
  }

  public static <PC extends MainPresenter<VC>, VC extends MainView> void setBannerTracker(
      BaseMainActivity<PC, VC> activity, AnalyticsTracker bannerTracker) {
    activity.bannerTracker = bannerTracker;
  }

  public static <PC extends MainPresenter<VC>, VC extends MainView> void setSpeechAvailability(
      BaseMainActivity<PC, VC> activity, SpeechRecognitionChecker speechAvailability) {
    activity.speechAvailability = speechAvailability;
  }

  public static <PC extends MainPresenter<VC>, VC extends MainView> void setPendingNotification(
      BaseMainActivity<PC, VC> activity, NotificationIntentProperty pendingNotification) {
    activity.pendingNotification = pendingNotification;
  }

  public static <PC extends MainPresenter<VC>, VC extends MainView> void setPopupMessageQueue(
      BaseMainActivity<PC, VC> activity, PopupMessageQueue popupMessageQueue) {
    activity.popupMessageQueue = popupMessageQueue;
  }

  public static <PC extends MainPresenter<VC>, VC extends MainView> void setUserSettings(
      BaseMainActivity<PC, VC> activity, UserSettings userSettings) {
    activity.userSettings = userSettings;
  }

  public static <PC extends MainPresenter<VC>, VC extends MainView> void setUnhandledEventsManager(
      BaseMainActivity<PC, VC> activity, UnhandledEventsManager unhandledEventsManager) {
    activity.unhandledEventsManager = unhandledEventsManager;
  }
}
