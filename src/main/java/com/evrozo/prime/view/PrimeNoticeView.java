/*
 * Callback for screens that show a notice's description and date.
 */
package com.evrozo.prime.view;

import h.d.d.d.h.business.BusinessFragmentListener;

public interface PrimeNoticeView extends BusinessFragmentListener {

    void showNotice(String description,String date);

}
