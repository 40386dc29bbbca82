/*
 * Serves the stock swap screen. Holiday dates load once and are cached. Swap items are fetched by
 * member code on each request. A member lookup built from the local database turns codes into
 * display names. The lookup is built on the first loadSwapItems call, so getDisplayName falls back
 * to a placeholder until then. Each load returns a new LiveData that holds loading and later
 * success or error.
 */
package com.belmenex.swapanalysislibrary.ui.stock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.swap.SwapResponseItem;

import app.core.livedata.Resource;
import app.market.ui.SwapRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockSwapViewModel extends ViewModel {

    private final SwapRepository repository;
    private ArrayList<Date> cachedDates;
    /**
     * Maps member code to member and is filled once from the database. A later duplicate code
     * overwrites the earlier entry. An empty list leaves the map empty but non-null, so it is
     * never rebuilt.
     */
    private Map<String, Member> memberMap;
    private DumrulDatabaseManager databaseManager;

    StockSwapViewModel(SwapRepository repository, DumrulDatabaseManager databaseManager) {
        this.repository = repository;
        this.databaseManager = databaseManager;

    }

    /**
     * Builds the map synchronously on the calling thread before the request, then issues the fetch
     * whether or not the map was just built.
     */
    private void ensureMembersLoaded(MutableLiveData<Resource<ArrayList<SwapResponseItem>>> result, String selectedMemberCode, List<Calendar> dates) {
        if (memberMap == null) {

            List<Member> memberList = databaseManager.getMemberList();
            memberMap = new HashMap<>();
            for (Member member : memberList) {
                memberMap.put(member.getMemberCode(), member);
            }
        }

        fetchSwapItems(selectedMemberCode, dates, result);
    }

    private void fetchSwapItems(String memberCode, List<Calendar> dates, MutableLiveData<Resource<ArrayList<SwapResponseItem>>> result) {
        repository.swapWithSymbol(new ResponseListener<ArrayList<SwapResponseItem>>() {
            @Override
            public void onSuccess(ArrayList<SwapResponseItem> response) {
                result.postValue(Resource.success(response));
            }

            @Override
            public void onFail(String errorMessage, Throwable t) {
                result.postValue(Resource.error(errorMessage, t));
            }
        }, memberCode, dates);
    }

    private Member createPlaceholderMember(String memberCode) {
        Member placeholder = new Member();
        placeholder.setShortName(memberCode);
        placeholder.setDescription(memberCode);
        return placeholder;
    }

    /**
     * Example: with the map {A1→member}, code A1 gives that member's display name. Code B2, or any
     * code before the first load, falls back to a placeholder built from the code.
     */
    public String getDisplayName(String memberCode) {

        if (memberMap == null || memberMap.isEmpty()) {
            return createPlaceholderMember(memberCode).getDisplayName();
        }
        Member member = memberMap.get(memberCode);
        return member != null ? member.getDisplayName() : createPlaceholderMember(memberCode).getDisplayName();

    }

    public LiveData<Resource<ArrayList<Date>>> loadDates(Date startDate, Date endDate) {
        MutableLiveData<Resource<ArrayList<Date>>> result = new MutableLiveData<>();

        // After one success, later calls skip the request and ignore the given range. A failure
        // caches nothing, so the next call retries.
        if (cachedDates == null) {
            repository.loadHolidays(startDate, endDate, new ResponseListener<ArrayList<Date>>() {
                @Override
                public void onSuccess(ArrayList<Date> dates) {
                    cachedDates = new ArrayList<>(dates);
                    result.postValue(Resource.success(dates));
                }

                @Override
                public void onFail(String errorMessage, Throwable t) {
                    result.postValue(Resource.error(errorMessage, t));
                }
            });

            result.setValue(Resource.loading(null));
        } else {
            result.setValue(Resource.success(cachedDates));
        }

        return result;
    }

    public LiveData<Resource<ArrayList<SwapResponseItem>>> loadSwapItems(String memberCode, List<Calendar> dates) {
        MutableLiveData<Resource<ArrayList<SwapResponseItem>>> result = new MutableLiveData<>();

        ensureMembersLoaded(result, memberCode, dates);

        // Set after the fetch is issued. The callback's posted value reaches observers later, so
        // it replaces loading.
        result.setValue(Resource.loading(null));

        return result;
    }
}
