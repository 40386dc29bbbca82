/*
 * Chart presenter contract that adds the token ChartFragment passes into the chart page.
 */
package com.belmenex.mtxcharts.view;

import app.nav.Presenter;
import app.nav.View2;

public interface ChartPresenter extends Presenter<View2> {
    String getToken();
}
