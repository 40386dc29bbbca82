/*
 * Wraps the swap repository calls for the company screen in LiveData that first holds loading and
 * later success or error. Each call returns a new LiveData, so observers must subscribe to the
 * returned object for each request. Holiday dates are cached after the first success, while swap
 * items are fetched every time.
 */
package com.belmenex.swapanalysislibrary.ui.company;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.swap.SwapResponseItem;

import app.core.livedata.Resource;
import app.market.ui.SwapRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompanySwapViewModel extends ViewModel {

    private final SwapRepository repository;
    /**
     * Copy of the first successful holiday list. It stays null after a failure, so the next call
     * retries.
     */
    private ArrayList<Date> cachedDates;

    CompanySwapViewModel(SwapRepository repository) {
        this.repository = repository;
    }

    /**
     * Once the list is cached, the dates passed in are ignored and the cached list is returned at
     * once, with no loading state.
     */
    public LiveData<Resource<ArrayList<Date>>> loadDates(Date startDate, Date endDate) {
        MutableLiveData<Resource<ArrayList<Date>>> result = new MutableLiveData<>();

        if (cachedDates == null) {
            repository.loadHolidays(startDate, endDate, new ResponseListener<ArrayList<Date>>() {
                @Override
                public void onSuccess(ArrayList<Date> response) {
                    cachedDates = new ArrayList<>(response);
                    result.postValue(Resource.success(response));
                }

                @Override
                public void onFail(String errorMessage, Throwable t) {
                    result.postValue(Resource.error(errorMessage, t));
                }
            });

            // Set after the request starts. A callback's postValue is delivered later on the main
            // thread, so success or error replaces this loading value even if the callback already
            // ran.
            result.setValue(Resource.loading(null));
        } else {
            result.setValue(Resource.success(cachedDates));
        }

        return result;
    }

    public LiveData<Resource<ArrayList<SwapResponseItem>>> loadSwapItems(
            String memberCode,
            List<Calendar> dates
    ) {
        MutableLiveData<Resource<ArrayList<SwapResponseItem>>> result = new MutableLiveData<>();

        repository.swapWithAgent(new ResponseListener<ArrayList<SwapResponseItem>>() {
            @Override
            public void onSuccess(ArrayList<SwapResponseItem> response) {
                result.postValue(Resource.success(response));
            }

            @Override
            public void onFail(String errorMessage, Throwable t) {
                result.postValue(Resource.error(errorMessage, t));
            }
        }, memberCode, dates);

        result.setValue(Resource.loading(null));

        return result;
    }
}
