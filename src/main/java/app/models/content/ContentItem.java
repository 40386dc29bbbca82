package app.models.content;

import h.b.b.x.c_2;

import java.io.Serializable;

public class ContentItem implements Serializable {
    @c_2("contentID")
    @h.b.b.x.a_2
    private Integer contentId;

    @c_2("contentName")
    @h.b.b.x.a_2
    private String contentName;

    @c_2("contentValue")
    @h.b.b.x.a_2
    private String contentValue;

    @c_2("contentType")
    @h.b.b.x.a_2
    private Integer contentType;

    @c_2("nextContentID")
    @h.b.b.x.a_2
    private Integer nextContentId;

    @c_2("previousContentID")
    @h.b.b.x.a_2
    private Integer previousContentId;

    public ContentItem() {}

    public String getContentName() {
        return contentName;
    }

    /**
     * Returns a boxed Integer that may be null; compare with equals, as == compares object
     * identity outside the small cached range.
     */
    public Integer getContentType() {
        return contentType;
    }

    public String getContentValue() {
        return contentValue;
    }
}
