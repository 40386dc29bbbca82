/*
 * Marker type that only extends the business fragment listener and adds nothing.
 */
package com.belmenex.mtxecocalendarlibrary.view;

import h.d.d.d.h.business.BusinessFragmentListener;

public interface EcoCalendarMvpView extends BusinessFragmentListener {

}
