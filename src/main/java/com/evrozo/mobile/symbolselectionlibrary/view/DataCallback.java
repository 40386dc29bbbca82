/*
 * Callback pair through which background loaders hand back either a list of results or an error
 * message.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import java.util.ArrayList;

public interface DataCallback<T> {

  void onSuccess(ArrayList<T> dataResult);

  void onError(String errorMessage);
}
