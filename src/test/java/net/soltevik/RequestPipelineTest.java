/*
 * Runs a request pipeline twice for one key and checks that the second run is answered from the
 * file store instead of the remote fetch. The local handler reads Documents/agreement_<lang>.txt.
 * The remote fetch records each call and answers at once, and the observer writes that answer to
 * the same file.
 */
package net.soltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.logging.CompositeLogger;
import app.storage.FileStorage;
import app.storage.FileStore;

/**
 * The cached-request shape the app's pipelines use (UserAgreementPipeline, ImageCache): a local
 * handler reading the file store, a remote fetch, and an observer writing the answer back.
 */
public class RequestPipelineTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void remoteAnswerIsStoredThenServedLocally() throws Exception {
        FileStore files = new FileStorage(dir.getRoot(), null, () -> new CompositeLogger());
        List<String> remoteCalls = new ArrayList<>();
        RequestPipeline<Repository, String, String> pipeline = new RequestPipeline<Repository, String, String>(null) {
            @Override
            protected HandlerChain<String, String> getLocalHandlers() {
                return new HandlerChain<>(new ServiceHandler<String, String, FileStore>(files) {
                    @Override
                    public String handle(String lang) {
                        byte[] b = getService().read("Documents", "agreement_" + lang, "txt");
                        // An empty read counts as a miss. Returning null lets the pipeline go on
                        // to the remote fetch.
                        return b.length > 0 ? new String(b, StandardCharsets.UTF_8) : null;
                    }
                });
            }

            @Override
            protected HandlerChain<String, String> getObservers() {
                return new HandlerChain<>(new ServiceObserver<String, String, FileStore>(files) {
                    @Override
                    public void observe(String lang, String text) {
                        // Writes under the folder, name and extension the local handler reads, so
                        // the next run finds the stored answer.
                        getService().writeBytes(text.getBytes(StandardCharsets.UTF_8), "Documents", "agreement_" + lang, "txt");
                    }
                });
            }

            @Override
            protected void fetchRemote(String lang, ResultCallback<String> onResult) {
                remoteCalls.add(lang);
                onResult.onResult(new CallResult<>("Sozlesme " + lang));
            }
        };

        List<String> answers = new ArrayList<>();
        pipeline.execute("tr", r -> answers.add(r.getValue()));
        pipeline.execute("tr", r -> answers.add(r.getValue()));

        assertEquals(List.of("Sozlesme tr", "Sozlesme tr"), answers);
        // The first run reaches the remote fetch and the second is served from the stored file, so
        // exactly one remote call is recorded.
        assertEquals(1, remoteCalls.size());
        assertTrue(files.exists("Documents", "agreement_tr", "txt"));
    }
}
