/*
 * Shared base for the REST service classes. It holds the Retrofit instance that builds request
 * interfaces and the DumrulManager that supplies the token and the discovery JSON from which
 * endpoint URLs are read.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.helpers.JsonUtil;

import java.util.Locale;

import retrofit2.Retrofit;

public abstract class BaseService {

    /**
     * The services put this prefix, with its trailing space, in front of the manager's token.
     */
    static final String JWT = "jwt ";
    static final String YYYY_MM_DD_FORMAT = "yyyy-MM-dd";
    /**
     * Dates in the services are formatted with this fixed locale and the yyyy-MM-dd pattern.
     */
    static final Locale TURKISH_LOCALE = new Locale("tr", "TR");

    protected Retrofit retrofit;
    protected DumrulManager dumrulManager;

    BaseService(Retrofit retrofit, DumrulManager dumrulManager) {
        this.retrofit = retrofit;
        this.dumrulManager = dumrulManager;
    }

    protected <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    protected String getUrlFromDiscovery(String... keys) {
        return JsonUtil.getValueAsString(dumrulManager.getDiscovery(), keys);
    }

    protected static class DiscoJSONKeys {
        public static final String REST = "rest";
        public static final String URL = "url";
        public static final String ARF = "arf_v2";
    }

}
