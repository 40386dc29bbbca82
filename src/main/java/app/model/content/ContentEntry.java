/*
 * Serializable holder pairing a CMS ContentItem with a title and a description. The constructor
 * fills all three through the setters, and every field stays changeable afterwards.
 */
package app.model.content;

import com.belmenex.cmsconnection.vo.response.content.ContentItem;

import java.io.Serializable;

public class ContentEntry implements Serializable {

    private ContentItem contentItem;
    private String title;
    private String description;

    public ContentEntry(ContentItem contentItem, String title, String description) {
        setContentItem(contentItem);
        setTitle(title);
        setDescription(description);
    }

    public ContentItem getContentItem() {
        return contentItem;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setContentItem(ContentItem contentItem) {
        this.contentItem = contentItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
