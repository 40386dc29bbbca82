/*
 * Listener contract with one callback that receives an AkdErrorCode, added to
 * BusinessFragmentListener.
 */
package com.evrozo.mobile.akdlibrary.view;

import app.akd.enums.AkdErrorCode;
import h.d.d.d.h.business.BusinessFragmentListener;

public interface AkdErrorView extends BusinessFragmentListener {
    void onAkdError(AkdErrorCode akdErrorCode);
}
