package com.evrozo.mobile.newslibrary.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.livedata.Resource;
import app.news.ui.NewsRepository;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.news.News;

public class NewsDetailViewModel extends ViewModel {
    private final NewsRepository service;

    public NewsDetailViewModel(NewsRepository service) {
        this.service = service;
    }

    /**
     * Each call returns a fresh LiveData and never posts a loading value. The service answers on
     * its own threads, so the results are posted to the main thread.
     */
    public LiveData<Resource<News>> loadNewsDetail(String id) {
        final MutableLiveData<Resource<News>> liveData = new MutableLiveData();
        this.service.fetchNewsDetail(new ResponseListener<News>() {
            @Override
            public void onSuccess(News response) {
                liveData.postValue(Resource.success(response));
            }

            @Override
            public void onFail(String errorMessage, Throwable errorVal) {
                liveData.postValue(Resource.error(errorMessage, errorVal));
            }
        }, id);
        return liveData;
    }
}
