package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.news.News;
import com.belmenex.dumrul.rest.models.news.NewsLanguage;
import com.belmenex.dumrul.rest.models.news.NewsQuery;
import com.belmenex.dumrul.rest.services.NewsService;
import com.belmenex.dumrul.rest.services.NewsService_Factory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.alarm.AnalystSession;
import app.news.ui.NewsRepositoryFactory;
import stubs.analyst.AnalystServer;

/**
 * News of one symbol against the analyst stand-in (stubs/data/news): search gives a query id, the
 * page call lists that result, and NewsRepository reads one item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsJobTest {

    @BeforeClass
    public static void startServer() {
        AnalystServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AnalystServer.stop();
    }

    private static <T> T answer(BlockingQueue<Object> q) throws InterruptedException {
        Object o = q.poll(20, TimeUnit.SECONDS);
        if (o instanceof String && ((String) o).startsWith("FAIL ")) throw new AssertionError(o);
        @SuppressWarnings("unchecked") T t = (T) o;
        return t;
    }

    private static <T> ResponseListener<T> into(BlockingQueue<Object> q) {
        return new ResponseListener<T>() {
            @Override
            public void onSuccess(T value) {
                q.add(value);
            }

            @Override
            public void onFail(String message, Throwable t) {
                q.add("FAIL " + message);
            }
        };
    }

    @Test
    public void symbolNewsArePagedAndAnItemIsRead() throws Exception {
        AnalystSession s = new AnalystSession("token-news");
        NewsService service = NewsService_Factory.newInstance(s.retrofit, s.manager);
        BlockingQueue<Object> q = new ArrayBlockingQueue<>(1);

        service.requestNews(into(q), NewsLanguage.TURKISH, new NewsQuery.Builder().symbol("THYAO").build());
        String qid = answer(q);
        service.requestNews(into(q), false, 0, 10, qid);
        List<News> page = answer(q);
        // stubs/data/news: n1001 is tagged THYAO, n1002 has no symbol.
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (News n : page) ids.add(n.getId());
        assertTrue(ids.contains("n1001"));
        assertFalse(ids.contains("n1002"));

        // The detail view model sets its LiveData in the callback, which Retrofit delivers on the main
        // thread only on a device; here the repository it wraps is asked directly.
        NewsRepositoryFactory.newInstance(service).fetchNewsDetail(into(q), page.get(0).getId());
        News item = answer(q);
        assertEquals(page.get(0).getHeadline(), item.getHeadline());
    }
}
