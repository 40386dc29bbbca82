package com.evrozo.companycard.view;

import h.d.d.d.h.business.BusinessFragmentListener;

/**
 * Fragment listener exposing three independent message callbacks.
 */
public interface CompanyCardMessageView extends BusinessFragmentListener {

  public void showMessageOne(String message);

  public void showMessageTwo(String message);

  public void showMessageThree(String message);
}
