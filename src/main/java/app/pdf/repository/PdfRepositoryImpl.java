/*
 * Fills in the local, observer and remote hooks of RequestPipeline for a StringPair key, where the
 * first string is the download URL and the second is the file name under the documents folder. The
 * local hook reads the stored file. The remote hook downloads through PdfRemoteSource. The
 * observer saves bytes to file storage only when they begin with the PDF signature.
 */
package app.pdf.repository;

import app.core.model.StringPair;
import app.pdf.remote.PdfRemoteSource;
import app.storage.FileStore;
import app.storage.StorageLocations;

import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.soltevik.ServiceHandler;
import net.soltevik.ServiceObserver;

public class PdfRepositoryImpl extends RequestPipeline<PdfRemoteSource, StringPair, byte[]> {

    private StorageLocations storage;

    public PdfRepositoryImpl(PdfRemoteSource remote, StorageLocations fileStorage) {
        super(remote);
        this.storage = fileStorage;
    }

    private boolean isPdf(byte[] bytes) {
        // Null arrays and arrays shorter than the 5-byte signature fail at once; for example, a
        // 3-byte body is rejected before the loop runs.
        if (bytes == null || bytes.length < pdfSignature.length) return false;
        for (int k = 0; k < pdfSignature.length; k++) {
            if (pdfSignature[k] != bytes[k]) return false;
        }
        return true;
    }

    // "%PDF-"
    private static final byte[] pdfSignature = new byte[]{0x25, 0x50, 0x44, 0x46, 0x2D};

    @Override
    protected HandlerChain<StringPair, byte[]> getLocalHandlers() {
        return new HandlerChain<>(new ServiceHandler<StringPair, byte[], FileStore>(storage.getFileStorage()) {
            @Override
            public byte[] handle(StringPair key) {
                byte[] externalStorageBytes = getService().read(storage.getDocumentsFolderName(), key.getSecond(), "pdf");
                // An empty read is turned into null, so a zero-length file yields null rather than
                // an empty array.
                if (externalStorageBytes.length > 0)
                    return externalStorageBytes;
                return null;
            }
        });
    }

    @Override
    protected HandlerChain<StringPair, byte[]> getObservers() {
        return new HandlerChain<>(new ServiceObserver<StringPair, byte[], FileStore>(storage.getFileStorage()) {
            @Override
            public void observe(StringPair key, byte[] value) {
                // Only bytes that start with the signature are written, using the same folder,
                // name and extension that the local handler reads.
                if (isPdf(value))
                    getService().writeBytes(value, storage.getDocumentsFolderName(), key.getSecond(), "pdf");
            }
        });
    }

    @Override
    protected void fetchRemote(StringPair key, ResultCallback<byte[]> callback) {
        getRepository().loadPdf(key.getFirst(), result -> {
            if (result.isSuccess()) {
                callback.onResult(new CallResult<>(result.getValue()));
            } else {
                callback.onResult(new CallResult<>(new Exception()));
            }
        });
    }
}
