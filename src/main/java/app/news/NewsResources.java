package app.news;

/**
 * Resource IDs for news module.
 */
public final class NewsResources {

    /** Image shown on list items that have content. */
    public static final int placeholderImageRes = 2131231251;
}
