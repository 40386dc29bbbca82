/*
 * Contract the presenter writes through: each method takes a ready-formatted string for one field,
 * except setHeader, which also takes the trend that picks the header color; the detail fragment
 * implements it.
 */
package com.evrozo.mobile.mtxformationanalysis.view.detail;

import h.d.d.d.h.business.BusinessView;
import app.content.service.AnalysisService;

public interface FormationAnalysisDetailView extends BusinessView {
  void setConfirmationDate(String confirmationDate);

  void setGraphUrl(String graphUrl);

  void setHalfPriceTarget(String halfPriceTarget);

  void setHeader(String header, AnalysisService.Trend trend);

  void setHealth(String health);

  void setInfo(String info);

  void setMaxLineError(String maxLineError);

  void setMaxPossibleGain(String maxPossibleGain);

  void setPriceDifferentPercentage(String priceDifferentPercentage);

  void setPriceTarget(String priceTarget);

  void setStrength(String strength);

  void setUpdateDate(String updateDate);
}
