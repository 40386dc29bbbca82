package com.evrozo.companycard.view;

import h.d.d.d.h.business.BusinessFragmentListener;

/**
 * Fragment listener for the card's contact fields: the tapped address, phone number or website.
 */
public interface CompanyCardMessageView extends BusinessFragmentListener {

  public void openMap(String address);

  public void openDialer(String phone);

  public void openWebsite(String website);
}
