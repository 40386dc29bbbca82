/*
 * Asynchronous contract: bytes fetched from a URL, delivered through a callback.
 */
package app.pdf.remote;

import net.soltevik.AsyncCallback;
import net.soltevik.Repository;

public interface PdfRemoteSource extends Repository {

    void loadPdf(String url, AsyncCallback<byte[]> callback);
}
