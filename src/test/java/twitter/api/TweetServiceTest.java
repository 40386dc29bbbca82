package twitter.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;

import app.exception.BaseApiException;
import net.renladex.ErrorAwareCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.twitter.TwitterServer;
import twitter.model.Timeline;
import twitter.model.Tweet;

/**
 * Job "tweets about a symbol": the tweet service asks the proxy for its time, signs the request
 * key with it and reads the symbol's timeline (newest first) from the stand-in proxy.
 */
public class TweetServiceTest {

    @Before
    public void start() {
        TwitterServer.start();
    }

    @After
    public void stop() {
        TwitterServer.stop();
    }

    @Test
    public void fetchesTheSignedTimelineOfTheSymbol() throws Exception {
        // Built the way the app's RetrofitProvider builds it (Twitter v1.1 date format).
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().setDateFormat("EEE MMM dd HH:mm:ss Z yyyy").create()))
                .build();
        TweetService service = TweetServiceProvider.create(() -> retrofit).get();

        CountDownLatch done = new CountDownLatch(1);
        Timeline[] result = new Timeline[1];
        BaseApiException[] error = new BaseApiException[1];
        service.fetchTweets(TwitterServer.url(), "GARAN", new ErrorAwareCallback<Timeline>() {
            @Override
            public void onError(BaseApiException e) {
                error[0] = e;
                done.countDown();
            }

            @Override
            public void onSuccess(Timeline response) {
                result[0] = response;
                done.countDown();
            }
        });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNull(error[0]);
        assertEquals(3, result[0].getStatuses().size());
        Tweet newest = result[0].getStatuses().get(0);
        assertTrue(newest.getText().contains("$GARAN"));
        assertNotNull(newest.getCreatedAt());
        assertTrue(newest.getCreatedAt().after(result[0].getStatuses().get(2).getCreatedAt()));
        assertTrue(newest.getUser().getProfileImageUrl().startsWith("http://127.0.0.1:"));
    }
}
