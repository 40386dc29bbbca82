/*
 * Fetches the list of sectors from the metadata endpoint under rest/metaData/sectors/url and hands
 * it asynchronously to the caller's ResponseListener.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.SectorRequestRetrofitInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SectorService extends BaseService {
    SectorService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Sends the token prefixed with "jwt " and returns the already enqueued Call, which the caller
     * may cancel but not run again; the result arrives through DumrulCallback.
     */
    public Call<List<Sector>> requestSectors(ResponseListener<List<Sector>> responseListener) {
        SectorRequestRetrofitInterface sectorRequestRetrofitInterface = createService(SectorRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "metaData", "sectors", "url");
        Call<List<Sector>> sectorCall = sectorRequestRetrofitInterface.requestSectors("jwt " + dumrulManager.getToken(), url);
        sectorCall.enqueue(new DumrulCallback<>(responseListener));
        return sectorCall;
    }
}
