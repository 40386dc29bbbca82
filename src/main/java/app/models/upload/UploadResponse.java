package app.models.upload;

import h.b.b.x.c_2;

import java.io.Serializable;

public class UploadResponse implements Serializable {
    @c_2("imagePath")
    @h.b.b.x.a_2
    private String imagePath;

    @c_2("uploadRootPath")
    @h.b.b.x.a_2
    private String uploadRootPath;

    @c_2("msg")
    @h.b.b.x.a_2
    private String msg;

    @c_2("errMsg")
    @h.b.b.x.a_2
    private String errMsg;

    /**
     * Boxed Boolean, so it can be null; testing it directly in a condition throws
     * NullPointerException when null.
     */
    @c_2("errFlag")
    @h.b.b.x.a_2
    private Boolean errFlag;

    @c_2("isException")
    @h.b.b.x.a_2
    private Boolean exception;

    public UploadResponse() {}

    public String getMsg() {
        return msg;
    }
}
