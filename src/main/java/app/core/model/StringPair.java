/*
 * Two strings fixed at construction and read back through getters; there are no setters, and nulls
 * are accepted.
 */
package app.core.model;

public class StringPair {

    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

}
