/*
 * Implements the file data source over the Retrofit FileService. Each method issues one call
 * asynchronously with enqueue and reads the whole response body into a byte array for the
 * callback. Transport failures reach the callback through onFailure. Problems reading the body,
 * including a missing body, are caught inside onResponse and delivered the same way. The callback
 * therefore receives an error instead of an exception being thrown out of onResponse.
 */
package app.data.remote;

import net.soltevik.AsyncCallback;
import net.soltevik.AsyncResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FileDataSourceImpl implements FileDataSource {

    /**
     * Proxy created once per instance from the Retrofit passed in, so every request shares that
     * Retrofit's base URL and client.
     */
    private FileService service;

    public FileDataSourceImpl(Retrofit retrofit) {
        this.service = retrofit.create(FileService.class);
    }

    @Override
    public void downloadFile(String fileKey, AsyncCallback<byte[]> callback) {
        // fileKey is passed as the @Url, so it may be absolute or relative to the Retrofit base
        // URL.
        service.getUrl(fileKey).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onResult(new AsyncResult<>(t));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-2xx responses, so bytes() then throws and
                // the catch delivers the exception as an error. HTTP error bodies are not read.
                try {
                    // bytes() buffers the entire body in memory and closes it, so a large file is
                    // held in full.
                    callback.onResult(new AsyncResult<>(response.body().bytes()));
                } catch (Exception e) {
                    callback.onResult(new AsyncResult<>(e));
                }
            }
        });
    }

    @Override
    public void postFileData(String fileKey, String fileData, AsyncCallback<byte[]> callback) {
        // Sends fileData as the URL-encoded form field named data in a POST to fileKey.
        service.postFormData(fileKey, fileData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onResult(new AsyncResult<>(t));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    callback.onResult(new AsyncResult<>(response.body().bytes()));
                } catch (Exception e) {
                    callback.onResult(new AsyncResult<>(e));
                }
            }
        });
    }

    @Override
    public void downloadFileByName(String fileName, AsyncCallback<byte[]> callback) {
        // Same handling as downloadFile, but through the getPageUrl GET endpoint.
        service.getPageUrl(fileName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onResult(new AsyncResult<>(t));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    callback.onResult(new AsyncResult<>(response.body().bytes()));
                } catch (Exception e) {
                    callback.onResult(new AsyncResult<>(e));
                }
            }
        });
    }

    @Override
    public void downloadFileAlt(String urlPath, AsyncCallback<byte[]> callback) {
        // Uses getFileUrl, another plain GET on urlPath. Response handling is the same as in
        // downloadFile.
        service.getFileUrl(urlPath).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onResult(new AsyncResult<>(t));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    callback.onResult(new AsyncResult<>(response.body().bytes()));
                } catch (Exception e) {
                    callback.onResult(new AsyncResult<>(e));
                }
            }
        });
    }

    @Override
    public void downloadFileRaw(String urlKey, AsyncCallback<byte[]> callback) {
        // Unlike the other downloads, this one issues a POST to urlKey with no parameters beyond
        // the URL.
        service.postUrl(urlKey).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onResult(new AsyncResult<>(t));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    callback.onResult(new AsyncResult<>(response.body().bytes()));
                } catch (Exception e) {
                    callback.onResult(new AsyncResult<>(e));
                }
            }
        });
    }

    /**
     * Not declared on FileDataSource, so only callers holding the concrete class can use it. It
     * issues the same GET through getUrl as downloadFile.
     */
    public void downloadFileFromUrl(String fileUrl, AsyncCallback<byte[]> callback) {
        service.getUrl(fileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onResult(new AsyncResult<>(t));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    callback.onResult(new AsyncResult<>(response.body().bytes()));
                } catch (Exception e) {
                    callback.onResult(new AsyncResult<>(e));
                }
            }
        });
    }
}
