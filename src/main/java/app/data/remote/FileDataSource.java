/*
 * Declares asynchronous byte-fetching operations, each reporting its outcome to an AsyncCallback
 * that carries either the bytes or the error.
 */
package app.data.remote;

import net.soltevik.AsyncCallback;
import net.soltevik.Repository;

// Fetches raw response bytes through FileService.
public interface FileDataSource extends Repository {
    void downloadFile(String fileKey, AsyncCallback<byte[]> callback);

    /**
     * fileData travels as the body of a request sent to fileKey.
     */
    void postFileData(String fileKey, String fileData, AsyncCallback<byte[]> callback);

    void downloadFileByName(String fileName, AsyncCallback<byte[]> callback);

    void downloadFileAlt(String urlPath, AsyncCallback<byte[]> callback);

    void downloadFileRaw(String urlKey, AsyncCallback<byte[]> callback);
}
