package app.pdf.remote;

import okhttp3.ResponseBody;

import q.a0.f_2;
import q.a0.y;
import q.d_2;

public interface PdfApi {

    /**
     * Returns the raw body so the caller can read it as bytes.
     */
    @f_2
    d_2<ResponseBody> fetchPdf(@y String url);
}
