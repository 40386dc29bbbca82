/*
 * Content kinds, each with a fixed integer code from 1 to 4 that getValue returns.
 */
package app.util2;

public enum ContentType {
    HTML(1),
    URL(2),
    FOLDER(3),
    TEXT(4);

    private int value;

    ContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
