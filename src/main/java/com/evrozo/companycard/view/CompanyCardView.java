/*
 * Screen contract the company card presenter drives: it shows the loader before each load, hides
 * it on failure, and pushes the card with the selected holder role.
 */
package com.evrozo.companycard.view;

import app.shareholder.HolderRole;

import com.belmenex.dumrul.rest.models.companyCard.CompanyCardResponseItem;

import h.d.d.d.h.business.BusinessView;

public interface CompanyCardView extends BusinessView {

  public void setCompanyCard(CompanyCardResponseItem item, HolderRole holderRole);

  public void setCompanyCardUI(CompanyCardResponseItem item);

  public void showLoader();

  public void hideLoader();

  public void setBottomSectionPart(HolderRole holderRole);
}
