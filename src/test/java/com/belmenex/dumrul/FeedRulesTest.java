/*
 * Two rules of the market data path. A Topach REST call is executed synchronously against the
 * local analyst server, and its response is fed straight into DumrulCallback. The callback must
 * report the server's message with a ServerException carrying HTTP 401. A protobuf tick encoded by
 * hand without its symbolId must fail to parse.
 */
package com.belmenex.dumrul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.exception.ServerException;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.TopachRequestRetrofitInterface;
import com.evrozo.radix.messages.Symbol;
import com.google.gson.JsonObject;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.analyst.AnalystServer;

/** Rules the market data feed rests on: REST error answers and unparsable ticks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedRulesTest {

    /**
     * One server for the whole class, stopped after the last test.
     */
    @BeforeClass
    public static void startServer() {
        AnalystServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AnalystServer.stop();
    }

    /** Topach asked before sign-in ("jwt null"): the listener gets the server's message and status. */
    @Test
    public void topachWithoutTokenFailsWithServerMessage() throws Exception {
        // The Gson converter turns response bodies into JsonObject.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        AtomicReference<String> error = new AtomicReference<>();
        AtomicReference<Throwable> cause = new AtomicReference<>();
        // Success fails the test; a failure records the message and cause for the asserts below.
        DumrulCallback<JsonObject> callback = new DumrulCallback<>(new ResponseListener<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                fail("topach must not be served without a token");
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                error.set(message);
                cause.set(throwable);
            }
        });
        // "jwt " + null concatenates to the text jwt null, the same value a null token would give.
        retrofit2.Call<JsonObject> call = retrofit.create(TopachRequestRetrofitInterface.class)
                .requestTopach("jwt " + null, AnalystServer.url("/topach"));
        // Executing synchronously and calling onResponse by hand keeps the whole exchange on the
        // test thread, so no waiting is needed.
        callback.onResponse(call, call.execute());

        assertEquals("a market data token is required", error.get());
        assertTrue(cause.get() instanceof ServerException);
        assertEquals(401, ((ServerException) cause.get()).getCode());
    }

    /** A tick without its required symbolId cannot be parsed, so the feed drops it. */
    @Test
    public void tickWithoutSymbolIdIsRejected() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writes field 2 as a string and field 9 as a double, leaving out the symbolId field that
        // the message marks as required.
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(2, "GARAN");
        out.writeDouble(9, 99.15);
        // Without flush the encoded bytes stay in the stream's buffer, and the array would be
        // empty.
        out.flush();
        try {
            Symbol.SymbolMessage.parseFrom(bytes.toByteArray());
            fail("parsed a Symbol message without symbolId");
        } catch (InvalidProtocolBufferException expected) {
            // required field missing
        }
    }
}
