package com.belmenex.dumrul.rest.models.warrant.warrantcoach;

import java.util.HashMap;
import java.util.List;

/**
 * Underlyings of the warrant coach: grouped by letter (X, E, I, S), or one list under "All" when
 * the server sent a flat list.
 */
public class WarrantCoachUnderlyingResponseItem {

    private final boolean allList;
    private final HashMap<String, List<String>> letters;

    public WarrantCoachUnderlyingResponseItem(boolean allList, HashMap<String, List<String>> letters) {
        this.allList = allList;
        this.letters = letters;
    }

    public boolean isAllList() {
        return allList;
    }

    public HashMap<String, List<String>> getLetters() {
        return letters;
    }
}
