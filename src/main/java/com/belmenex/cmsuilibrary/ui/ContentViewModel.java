/*
 * Runs two content requests and exposes each result as LiveData. Each request method creates a
 * fresh MutableLiveData and passes the injected ContentService a callback together with the stored
 * base URL. It returns the LiveData at once; the callback later posts an error or success Resource
 * into it. Both requests read getBaseUrl, which stays null until setBaseUrl has run. The service
 * field is assigned by ContentViewModelInjector, not by a constructor.
 */
package com.belmenex.cmsuilibrary.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmenex.cmsconnection.vo.response.content.Content;
import com.belmenex.cmsconnection.vo.response.content.ContentItem;

import app.core.livedata.Resource;
import app.content.service.ContentService;
import app.models.upload.ResultEnvelope;
import app.util2.DeviceUtils;
import app.model.content.ContentEntry;
import net.renladex.ErrorAwareCallback;
import app.exception.BaseApiException;

import java.util.ArrayList;
import java.util.List;

public class ContentViewModel extends ViewModel {

    /**
     * Set only through setBaseUrl, so a non-null value is either the default endpoint or a URL
     * that ends in '/'.
     */
    private String baseUrl;

    /**
     * Package-private so ContentViewModelInjector can assign it; it is null until that injection
     * happens.
     */
    ContentService service;

    public LiveData<Resource<ResultEnvelope>> loadResult(int id, String lang, String symbol, String annualIndex, String quarterIndex) {
        MutableLiveData<Resource<ResultEnvelope>> result = new MutableLiveData<>();

        // The device model from DeviceUtils is sent along with the caller's arguments. The
        // returned LiveData starts empty and receives its value only when the callback fires.
        service.loadTrades(getBaseUrl(), id, lang, symbol, annualIndex, DeviceUtils.getDeviceModel(), quarterIndex, new ErrorAwareCallback<ResultEnvelope>() {
            @Override
            public void onError(BaseApiException e) {
                // postValue rather than setValue lets the callback deliver from a background
                // thread. Both the error message and the exception travel in the Resource.
                result.postValue(Resource.error(e.getErrorMessage(), e));
            }

            @Override
            public void onSuccess(ResultEnvelope data) {
                result.postValue(Resource.success(data));
            }
        });

        return result;
    }

    public LiveData<Resource<List<ContentEntry>>> loadContent(String lang, String streamUrl) {
        MutableLiveData<Resource<List<ContentEntry>>> result = new MutableLiveData<>();

        // The service replies with a raw Content object, which is converted into ContentEntry
        // values before posting.
        service.loadNewsContent(getBaseUrl(), lang, streamUrl, new ErrorAwareCallback<Content>() {
            @Override
            public void onError(BaseApiException e) {
                result.postValue(Resource.error(e.getErrorMessage(), e));
            }

            @Override
            public void onSuccess(Content data) {
                // Each item is wrapped with the result's shared image path and upload root path,
                // in server order. An empty item list yields an empty success list, not an error.
                List<ContentEntry> entries = new ArrayList<>();

                for (ContentItem item : data.getResult().getItems()) {
                    entries.add(new ContentEntry(item, data.getResult().getImagePath(), data.getResult().getUploadRootPath()));
                }

                result.postValue(Resource.success(entries));
            }
        });

        return result;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String value) {
        // Null, invalid and empty values all fall back to a fixed default endpoint, which is
        // stored without a trailing slash. Any other value gains one '/' only if it lacks one, so
        // a value already ending in '/' is kept unchanged.
        if (value == null || !DeviceUtils.isValidUrl(value) || value.isEmpty()) {
            value = "https://www.content-host.example/mobilecms/service/processweb.ashx";
        } else if (!value.endsWith("/")) {
            value += "/";
        }

        baseUrl = value;
    }
}
