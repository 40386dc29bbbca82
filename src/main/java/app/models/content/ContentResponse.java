package app.models.content;

import h.b.b.x.c_2;

import java.io.Serializable;

public class ContentResponse implements Serializable {
    @c_2("item")
    @h.b.b.x.a_2
    private ContentItem item;

    @c_2("imagePath")
    @h.b.b.x.a_2
    private String imagePath;

    @c_2("uploadRootPath")
    @h.b.b.x.a_2
    private String uploadRootPath;

    /**
     * Boxed Boolean may be null; unboxing it in a condition throws NullPointerException. item and
     * both paths can be null too.
     */
    @c_2("errFlag")
    @h.b.b.x.a_2
    private Boolean errFlag;

    @c_2("isException")
    @h.b.b.x.a_2
    private Boolean exception;

    public ContentResponse() {

    }

    public String getImagePath() {
        return imagePath;
    }

    public ContentItem getItem() {
        return item;
    }

    public String getUploadRootPath() {
        return uploadRootPath;
    }
}
