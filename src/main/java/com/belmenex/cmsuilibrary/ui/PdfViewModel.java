/*
 * Downloads a PDF's bytes off the main thread and hands them to a registered PdfLoadCallback.
 * download starts an AsyncTask whose background step opens an instrumented HTTP connection. It
 * reads the body only on a 200 response and otherwise returns null, as it also does on an
 * IOException. onPostExecute delivers the result on the main thread by calling the listener
 * directly, so setListener must run before a download completes.
 */
package com.belmenex.cmsuilibrary.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import androidx.lifecycle.ViewModel;

import com.github.barteksc.pdfviewer.util.Util;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belmenex.cmsuilibrary.ui.view.PdfLoadCallback;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class PdfViewModel extends ViewModel {
    private PdfLoadCallback listener;

    /**
     * Package-private, so only classes in this package, such as PdfViewModel_Factory, can
     * construct it.
     */
    PdfViewModel() {}

    public void download(String url) {
        new DownloadTask().execute(url);
    }

    public void setListener(PdfLoadCallback listener) {
        this.listener = listener;
    }

    @SuppressLint("StaticFieldLeak")
    private class DownloadTask extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                // The connection is wrapped for Firebase Performance monitoring before any request
                // is made, then cast back to HttpURLConnection to read the status code.
                HttpURLConnection httpConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                BufferedInputStream inputStream = null;

                try {
                    // Any status other than 200 leaves inputStream null, so control falls through
                    // to the final return null.
                    if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = new BufferedInputStream(httpConnection.getInputStream());
                    }

                    if (inputStream != null) {
                        return Util.toByteArray(inputStream);
                    }
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    httpConnection.disconnect();
                }
            } catch (IOException ignored) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(byte[] pdfBytes) {
            // The callback gets null both for a non-200 response and for an I/O failure.
            listener.onBytesLoaded(pdfBytes);
        }
    }
}
