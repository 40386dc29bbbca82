/*
 * Loads the company card for the current symbol and hands it to the view, keeping the last
 * successful card so it can be redrawn without a new request. setSymbol stores a symbol and starts
 * a load. A load first reads the symbol's fraction digits and then runs the card interaction. Its
 * callback either caches the card and passes it, with the selected holder role, to the view, or
 * hides the loader, shows an error alert and logs. The public collaborator fields are set from
 * outside and must be filled before any load starts.
 */
package com.evrozo.companycard.view;

import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.companycard.CompanyCardInteraction;
import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.shareholder.HolderRole;
import app.task.TaskCallback;
import app.task.TaskResult;

import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.companyCard.CompanyCardResponseItem;

import h.d.d.d.h.business.BusinessPresenter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public abstract class CompanyCardBusinessPresenter<VC extends CompanyCardView, RM extends PositionColumnProvider> extends BusinessPresenter<VC, RM> {

  private String symbol;
  private int fractionDigits;
  private CompanyCardResponseItem cardItem;

  public NumberFormatter numberFormatter;

  public MarketDataRequester symbolManager;

  public LoginManager loginManager;

  public CompanyCardInteraction companyCardInteraction;

  public Logger logger;
  /**
   * Selected holder role; it starts as PARTNER and is sent with every card render.
   */
  private HolderRole cardSection = HolderRole.PARTNER;

  private void loadCompanyCard() {
    getView().showLoader();
    updateFractionDigits();
    companyCardInteraction.setValue(symbol);
    companyCardInteraction.execute(new TaskCallback<CompanyCardResponseItem>() {
      @Override
      public void onResult(TaskResult<CompanyCardResponseItem> result) {
        // Only the success path stores the card, so a failed load leaves any earlier card cached.
        if (result.isSuccess()) {
          cardItem = result.getValue();
          getView().setCompanyCardUI(result.getValue());
          getView().setCompanyCard(result.getValue(), cardSection);
          getView().setBottomSectionPart(cardSection);
        } else {
          getView().hideLoader();
          getView().showBusinessAlert(createErrorAlert(AlertType.AlertTypeError, result.getError().getMessage()));
          getLogger().logWithThrowable(LogLevel.ERROR, "CompanyCardBusinessPresenter", result.getError().getMessage(), result.getError());
        }
      }
    });
  }


  private void updateFractionDigits() {
    MAKSymbol makSymbol = symbolManager.getSymbol(symbol);
    // Falls back to 2 digits when the symbol is unknown or has no fraction set.
    fractionDigits = makSymbol != null && makSymbol.getFraction() != null ? makSymbol.getFraction() : 2;
  }

  @Override
  protected void onAttachHook(boolean fromCreate, boolean recreate) {
    super.onAttachHook(fromCreate, recreate);
    // A new or recreated view redraws the cached card with no request; any other attach reloads
    // the stored symbol through setSymbol.
    if (fromCreate || recreate) {
      if (cardItem != null) {
        getView().setCompanyCardUI(cardItem);
        getView().setCompanyCard(cardItem, cardSection);
        getView().setBottomSectionPart(cardSection);
      }
    } else {
      setSymbol(symbol);
    }
  }

  public void setSymbol(String symbol) {
    // Because && binds tighter than ||, any non-empty symbol reloads even when unchanged, while an
    // empty or null symbol reloads only if it differs from the stored value.
    if (symbol != null && symbol.length() != 0 || !Objects.equals(this.symbol, symbol)) {
      this.symbol = symbol;
      loadCompanyCard();
    }
  }

  public String getSymbol() {
    return symbol;
  }

  protected DialogData createErrorAlert(AlertType alertType, String errorMessage) {
    DialogData alertDialogData = new DialogData();
    alertDialogData.setMessage(errorMessage);
    alertDialogData.setType(alertType);
    alertDialogData.setTitle(getModel().getErrorAlertTitle());
    return alertDialogData;
  }

  public int getFractionDigits() {
    return fractionDigits;
  }

  public Logger getLogger() {
    if (logger != null) {
      return logger;
    } else {
      // Throws Kotlin's uninitialized-property exception; the following throw is never reached and
      // only lets the method compile without a return.
      Intrinsics.throwUninitializedPropertyAccessException("logger");
      throw null;
    }
  }

  public void setCardSection(HolderRole cardSection) {
    this.cardSection = cardSection;
    getView().setCompanyCard(cardItem, this.cardSection);
  }

  // Stores the symbol without loading the company card
  public void setSymbolSilently(String symbol) {
    this.symbol = symbol;
  }
}
