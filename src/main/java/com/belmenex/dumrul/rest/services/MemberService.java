/*
 * Requests the member list with no parameters beyond the manager's token. The URL is read from a
 * nested discovery entry, and the list reaches the listener through DumrulCallback.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.AkdRequestsRetrofitInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Requests AKD Member list
 */

public class MemberService extends BaseService {

    MemberService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<List<Member>> requestAkdMemberList(ResponseListener<List<Member>> responseListener) {
        AkdRequestsRetrofitInterface akdRequests = createService(AkdRequestsRetrofitInterface.class);
        // This URL sits one level deeper than in the other services: the key chain is rest,
        // metaData, members, url.
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, "metaData", "members", DiscoJSONKeys.URL);
        Call<List<Member>> call = akdRequests.requestMembers(JWT + dumrulManager.getToken(), url);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }
}
