/*
 * Exposes the ids of the ranking table's container, its list and its row cells as named constants.
 */
package app.mobile.common.theme;

import com.evrozo.mobileiq.R;

/**
 * View ids of the ranking table and its rows.
 */
public final class CommonIds {
    public static final int listContainer = R.id.listContainer;
    public static final int recyclerView = R.id.recyclerView;
    /**
     * Each row has one icon and five text cells, first through fifth.
     */
    public static final int icon = R.id.icon;
    public static final int firstText = R.id.firstText;
    public static final int secondText = R.id.secondText;
    public static final int thirdText = R.id.thirdText;
    public static final int fourthText = R.id.fourthText;
    public static final int fifthText = R.id.fifthText;
}
