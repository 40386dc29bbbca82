/*
 * Drives a news alarm list through NewsAlarmRepository. getAlarms, updateAlarm and deleteAlarm
 * each return a new LiveData that first holds loading and then gets one success or error Resource
 * posted from the listener. Nothing is cached, so every call issues a new request, and observers
 * must watch the LiveData returned by that call.
 */
package app.alarm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.alarm.Alarm;

import java.util.ArrayList;

import app.alarm.repository.NewsAlarmRepository;
import app.core.livedata.Resource;

public class AlarmListViewModel extends ViewModel {

    private final NewsAlarmRepository alarmRepository;

    AlarmListViewModel(NewsAlarmRepository alarmRepository) {
        this.alarmRepository = alarmRepository;
    }

    public LiveData<Resource<ArrayList<Alarm>>> getAlarms() {
        final MutableLiveData<Resource<ArrayList<Alarm>>> _liveData = new MutableLiveData<>();
        this.alarmRepository.getAllNewsAlarms(new ResponseListener<ArrayList<Alarm>>() {
            @Override
            public void onSuccess(ArrayList<Alarm> alarms) {
                _liveData.postValue(Resource.success(alarms));
            }

            @Override
            public void onFail(String message,
                               Throwable error) {
                _liveData.postValue(Resource.error(message, error));
            }
        });

        // This is set after the request starts. Because the listener only uses postValue, its
        // result arrives later on the main thread and overwrites this loading value, never the
        // reverse.
        _liveData.setValue(Resource.loading(null));
        return _liveData;
    }

    public LiveData<Resource<Boolean>> updateAlarm(Alarm alarm, boolean updateValue) {
        final MutableLiveData<Resource<Boolean>> _liveData = new MutableLiveData<>();
        // alarm must be non-null, since its id is read before any request is made.
        this.alarmRepository.updateNewsAlarm(updateValue, alarm.getAlarmID(), new ResponseListener<Boolean>() {

            @Override
            public void onSuccess(Boolean value) {
                // A reply of false counts as failure, so the observer gets an error Resource with
                // a fixed message and Throwable instead of success(false). A null Boolean is
                // unboxed by this comparison and throws.
                if (value == true) {
                    _liveData.postValue(Resource.success(value));
                } else {
                    _liveData.postValue(Resource.error("Coming value is False", new Throwable(
                            "Coming value is False")));
                }
            }

            @Override
            public void onFail(String message,
                               Throwable error) {
                _liveData.postValue(Resource.error(message, error));
            }
        });
        _liveData.setValue(Resource.loading(null));
        return _liveData;
    }

    public LiveData<Resource<Void>> deleteAlarm(Alarm alarm) {
        final MutableLiveData<Resource<Void>> _liveData = new MutableLiveData<>();
        this.alarmRepository.deleteNewsAlarm(alarm.getAlarmID(), new ResponseListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // Success carries a null payload because Void has no value, so observers must
                // check the status, not the data.
                _liveData.postValue(Resource.success(null));
            }

            @Override
            public void onFail(String message,
                               Throwable error) {
                _liveData.postValue(Resource.error(message, error));
            }
        });

        _liveData.setValue(Resource.loading(null));
        return _liveData;
    }
}
