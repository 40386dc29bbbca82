package app.news.ui;

import java.io.Serializable;

/**
 * A news category: the code the news service filters by and the name shown to the user.
 * Serializable so that it survives the picker's SelectionItem parceling.
 */
public class NewsCategory implements Serializable {

    private final String code;
    private final String name;

    public NewsCategory(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
