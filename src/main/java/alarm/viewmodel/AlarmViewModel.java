package alarm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o_2;
import androidx.lifecycle.v;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.alarm.Alarm;

import app.alarm.repository.PriceAlarmRepository;
import app.core.livedata.Resource;

import java.util.ArrayList;

public class AlarmViewModel extends v {

    private final PriceAlarmRepository alarmService;

    AlarmViewModel(PriceAlarmRepository alarmService) {
        this.alarmService = alarmService;
    }


    /**
     * The success resource carries null because the result type is Void.
     */
    public LiveData<Resource<Void>> deleteAlarm(Alarm alarm) {

        final o_2<Resource<Void>> liveData = new o_2<Resource<Void>>();

        ResponseListener<Void> listener = new ResponseListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                liveData.g(Resource.success(null));
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                liveData.g(Resource.error(message, throwable));

            }
        };

        alarmService.deletePriceAlarm(alarm.getAlarmID(), listener);

        liveData.i(Resource.loading(null));

        return liveData;

    }

    public LiveData<Resource<ArrayList<Alarm>>> getAlarms() {


        final o_2<Resource<ArrayList<Alarm>>> liveData = new o_2<Resource<ArrayList<Alarm>>>();
        ResponseListener<ArrayList<Alarm>> listener = new ResponseListener<ArrayList<Alarm>>() {
            @Override
            public void onSuccess(ArrayList<Alarm> result) {
                liveData.g(Resource.success(result));
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                liveData.g(Resource.error(message, throwable));
            }
        };

        alarmService.getAllPriceAlarms(listener);
        liveData.i(Resource.loading(null));

        return liveData;


    }

    /**
     * Success is reported only when the service answers true.
     */
    public LiveData<Resource<Boolean>> setAlarmEnabled(Alarm alarm, boolean status) {

        final o_2<Resource<Boolean>> liveData = new o_2<Resource<Boolean>>();
        ResponseListener<Boolean> listener = new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // false becomes an error with a fixed message. A null result would fail here on
                // unboxing.
                if (result) {
                    liveData.g(Resource.success(result));

                } else {
                    liveData.g(Resource.error("Coming value is False", new Throwable("Coming value is False")));
                }
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                liveData.g(Resource.error(message, throwable));
            }
        };

        alarmService.updatePriceAlarm(status, alarm.getAlarmID(), listener);

        liveData.i(Resource.loading(null));

        return liveData;

    }


}
