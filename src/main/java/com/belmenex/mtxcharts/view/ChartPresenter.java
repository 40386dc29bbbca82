package com.belmenex.mtxcharts.view;

import app.nav.Presenter;

public interface ChartPresenter extends Presenter<Object> {
    String getToken();
}
