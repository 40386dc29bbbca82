package app.cms.ui;

/**
 * Holds view ids under fixed names.
 */
public final class ViewIds {
    public static final int contentTitle = R.id.content_title;
    public static final int contentImage = R.id.content_image;
}
