/*
 * Calls the news presenter makes on its fragment: set date pattern and refresh.
 */
package com.evrozo.mobileiq.view.news2;

import app.nav.View2;

public interface NewsMvpView extends View2 {
    void setDatePattern(String mDatePattern);

    void refresh();
}
