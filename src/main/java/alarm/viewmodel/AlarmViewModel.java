/*
 * Exposes listing, deleting and enabling or disabling price alarms to the UI as LiveData of
 * Resource. Each method creates a fresh MutableLiveData and hands a ResponseListener to
 * PriceAlarmRepository. It then sets a loading state, and the listener later posts success or
 * error. Every call therefore returns its own stream that ends in one result.
 */
package alarm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.alarm.Alarm;

import app.alarm.repository.PriceAlarmRepository;
import app.core.livedata.Resource;

import java.util.ArrayList;

public class AlarmViewModel extends ViewModel {

    private final PriceAlarmRepository alarmService;

    /**
     * Package-private so that instances are built by AlarmViewModelFactory.newInstance in the same
     * package.
     */
    AlarmViewModel(PriceAlarmRepository alarmService) {
        this.alarmService = alarmService;
    }


    public LiveData<Resource<Void>> deleteAlarm(Alarm alarm) {

        final MutableLiveData<Resource<Void>> liveData = new MutableLiveData<Resource<Void>>();

        ResponseListener<Void> listener = new ResponseListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                liveData.postValue(Resource.success(null));
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                liveData.postValue(Resource.error(message, throwable));

            }
        };

        alarmService.deletePriceAlarm(alarm.getAlarmID(), listener);

        // setValue applies at once and must run on the main thread, while the listener's postValue
        // results are queued to the main thread, so observers see loading before success or error
        // even if the repository answers right away.
        liveData.setValue(Resource.loading(null));

        return liveData;

    }

    public LiveData<Resource<ArrayList<Alarm>>> getAlarms() {


        final MutableLiveData<Resource<ArrayList<Alarm>>> liveData = new MutableLiveData<Resource<ArrayList<Alarm>>>();
        ResponseListener<ArrayList<Alarm>> listener = new ResponseListener<ArrayList<Alarm>>() {
            @Override
            public void onSuccess(ArrayList<Alarm> result) {
                liveData.postValue(Resource.success(result));
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                liveData.postValue(Resource.error(message, throwable));
            }
        };

        alarmService.getAllPriceAlarms(listener);
        liveData.setValue(Resource.loading(null));

        return liveData;


    }

    public LiveData<Resource<Boolean>> setAlarmEnabled(Alarm alarm, boolean status) {

        final MutableLiveData<Resource<Boolean>> liveData = new MutableLiveData<Resource<Boolean>>();
        ResponseListener<Boolean> listener = new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A false reply becomes an error Resource whose message and Throwable carry the
                // same text, so observers only get success when the update returned true.
                if (result) {
                    liveData.postValue(Resource.success(result));

                } else {
                    liveData.postValue(Resource.error("Coming value is False", new Throwable("Coming value is False")));
                }
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                liveData.postValue(Resource.error(message, throwable));
            }
        };

        alarmService.updatePriceAlarm(status, alarm.getAlarmID(), listener);

        liveData.setValue(Resource.loading(null));

        return liveData;

    }


}
