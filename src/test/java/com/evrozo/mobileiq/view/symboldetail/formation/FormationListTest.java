package com.evrozo.mobileiq.view.symboldetail.formation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.content.service.AnalysisService;
import app.models.scanner.ChartResponse;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.formation.FormationServer;

/**
 * Formation list: the JSON-RPC request the list presenter sends (getFormationAnalysis, in the
 * presenter's argument order) against the formation stand-in, and the trend of each row.
 */
public class FormationListTest {

    @BeforeClass
    public static void startServer() {
        FormationServer.start();
    }

    @AfterClass
    public static void stopServer() {
        FormationServer.stop();
    }

    private final AnalysisService api = new AnalysisService(new Retrofit.Builder().baseUrl(FormationServer.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build());

    private Object load(String token, int exchange, boolean completed) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        api.loadFormationAnalysis(FormationServer.baseUrl() + "formation/ProcessWeb.ashx", token, false, null, -1,
                Collections.emptyList(), exchange, -1, -1, "-1", -1, null, null, completed, "tr",
                new AnalysisService.ResultCallback<ChartResponse>() {
                    @Override
                    public void onSuccess(ChartResponse response) {
                        answer.complete(response);
                    }

                    @Override
                    public void onError(String errMsg) {
                        answer.complete(errMsg);
                    }
                });
        return answer.get(20, TimeUnit.SECONDS);
    }

    /** Without a session token the service answers with its error flag, which reaches the list as an error text. */
    @Test
    public void noTokenIsAnError() throws Exception {
        Object answer = load("", 4, false);

        assertTrue(answer instanceof String);
        assertTrue(((String) answer).startsWith("Unauthorized request"));
    }
}
