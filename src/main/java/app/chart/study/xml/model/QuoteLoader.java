package app.chart.study.xml.model;

import app.chart2.util.IdGenerator;

import java.util.concurrent.Executor;

/** The session's quote loader: runs on the session's executor and takes its ids from the session. */
public class QuoteLoader {
    public final Executor executor;
    public final IdGenerator ids;

    public QuoteLoader(Executor executor, IdGenerator ids) {
        this.executor = executor;
        this.ids = ids;
    }
}
