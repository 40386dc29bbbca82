/*
 * View contract proxy that moves each display update onto the main thread before forwarding it to
 * a wrapped FormationAnalysisDetailView. Every setter and showBusinessAlert posts a runnable to a
 * main-looper Handler. That runnable calls the matching private post method, which reads the
 * contract field at run time and drops the update if the field is null. The attach and detach
 * callbacks skip the handler and forward at once. @Keep preserves the class and its name through
 * code shrinking.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.detail;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailView;

import app.content.service.AnalysisService;
import h.d.d.d.h.business.BusinessView;

@Keep
public class FormationAnalysisDetailBusinessFragmentImp_ProxyContract implements
    FormationAnalysisDetailView {

  /**
   * Main looper, so posted updates run on the UI thread whichever thread calls the setters.
   */
  private Looper looper;
  private Handler handler;

  public FormationAnalysisDetailBusinessFragmentImp_ProxyContract() {
    this.looper = Looper.getMainLooper();
    this.handler = new Handler(looper);
  }

  /**
   * Wrapped target; while it is null, posted updates are discarded.
   */
  private FormationAnalysisDetailView contract;


  /**
   * Each post method copies the field into a local once, so the null check and the call use the
   * same reference even if the field changes in between.
   */
  private void postConfirmationDate(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setConfirmationDate(value);
    }
  }

  private void postGraphUrl(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setGraphUrl(value);
    }
  }

  private void postHalfPriceTarget(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setHalfPriceTarget(value);
    }
  }

  /**
   * The trend is captured together with the text so both reach the target in one call.
   */
  private void postHeader(String value, AnalysisService.Trend trend) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setHeader(value, trend);
    }
  }

  private void postHealth(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setHealth(value);
    }
  }

  private void postInfo(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setInfo(value);
    }
  }

  private void postMaxLineError(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setMaxLineError(value);
    }
  }

  private void postMaxPossibleGain(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setMaxPossibleGain(value);
    }
  }

  private void postPriceDifferentPercentage(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setPriceDifferentPercentage(value);
    }
  }

  private void postPriceTarget(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setPriceTarget(value);
    }
  }

  private void postStrength(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setStrength(value);
    }
  }

  private void postUpdateDate(String value) {
    FormationAnalysisDetailView view = this.contract;
    if (view != null) {
      view.setUpdateDate(value);
    }
  }

  /**
   * Typed as BusinessView because showBusinessAlert is declared on that parent contract.
   */
  private void postBusinessAlert(DialogData data) {
    BusinessView view = this.contract;
    if (view != null) {
      view.showBusinessAlert(data);
    }
  }

  /**
   * Forwarded immediately on the calling thread rather than through the handler.
   */
  @Override
  public void onViewAttached(boolean isRecreated, boolean isFirstCreation) {
    BusinessView view = this.contract;
    if (view != null) {
      view.onViewAttached(isRecreated, isFirstCreation);
    }
  }

  @Override
  public void onViewDetached() {
    BusinessView view = this.contract;
    if (view != null) {
      view.onViewDetached();
    }
  }

  /**
   * Returns at once; the lambda captures the value and applies it when the main thread runs the
   * queued runnable, so updates posted from one thread are applied in call order.
   */
  @Override
  public void setConfirmationDate(String value) {
    this.handler.post(() -> {
      postConfirmationDate(value);
    });
  }

  @Override
  public void setGraphUrl(String value) {
    this.handler.post(() -> {
      postGraphUrl(value);
    });
  }

  @Override
  public void setHalfPriceTarget(String value) {
    this.handler.post(() -> {
      postHalfPriceTarget(value);
    });
  }

  @Override
  public void setHeader(String value, AnalysisService.Trend trend) {
    this.handler.post(() -> {
      postHeader(value, trend);
    });
  }

  @Override
  public void setHealth(String value) {
    this.handler.post(() -> {
      postHealth(value);
    });
  }

  @Override
  public void setInfo(String value) {
    this.handler.post(() -> {
      postInfo(value);
    });
  }

  @Override
  public void setMaxLineError(String value) {
    this.handler.post(() -> {
      postMaxLineError(value);
    });
  }

  @Override
  public void setMaxPossibleGain(String value) {
    this.handler.post(() -> {
      postMaxPossibleGain(value);
    });
  }

  @Override
  public void setPriceDifferentPercentage(String value) {
    this.handler.post(() -> {
      postPriceDifferentPercentage(value);
    });
  }

  @Override
  public void setPriceTarget(String value) {
    this.handler.post(() -> {
      postPriceTarget(value);
    });
  }

  @Override
  public void setStrength(String value) {
    this.handler.post(() -> {
      postStrength(value);
    });
  }

  @Override
  public void setUpdateDate(String value) {
    this.handler.post(() -> {
      postUpdateDate(value);
    });
  }

  @Override
  public void showBusinessAlert(DialogData data) {
    // Alerts share the queue with field updates, so an alert follows any updates posted earlier
    // from the same thread.
    this.handler.post(() -> {
      postBusinessAlert(data);
    });
  }
}
