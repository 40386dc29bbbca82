/*
 * Starts creating a news alarm through NewsAlarmRepository and reports progress in a new
 * MutableLiveData for each call, holding loading first and then success with the returned string,
 * or an error.
 */
package app.alarm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmenex.dumrul.rest.listener.ResponseListener;

import app.alarm.repository.NewsAlarmRepository;
import app.core.livedata.Resource;

public class AddNewsAlarmViewModel extends ViewModel {

    private final NewsAlarmRepository newsAlarmRepository;

    AddNewsAlarmViewModel(NewsAlarmRepository newsAlarmRepository) {
        this.newsAlarmRepository = newsAlarmRepository;
    }

    public MutableLiveData<Resource<String>> addNewsAlarm(String symbolCode, boolean addToDesktop,
                                                          Long expirationTime) {
        final MutableLiveData<Resource<String>> _liveData = new MutableLiveData<>();
        // The delivery flags are fixed: addToMTX false, addToMail true, addToMobile false. Only
        // the desktop flag and the expiry come from the caller.
        newsAlarmRepository.addNewsAlarm(symbolCode, false, true, false, addToDesktop,
                                         expirationTime, new ResponseListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        _liveData.postValue(Resource.success(s));
                    }

                    @Override
                    public void onFail(String message,
                                       Throwable error) {
                        _liveData.postValue(Resource.error(message, error));
                    }
                });

        // The listener uses postValue, which defers its update to the main thread. A result
        // delivered even before this line therefore lands after loading and replaces it.
        _liveData.setValue(Resource.loading(null));
        return _liveData;
    }

}
