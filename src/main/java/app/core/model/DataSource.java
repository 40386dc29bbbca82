/*
 * Exposes a list of items and a Metadata value; Metadata is an empty nested type.
 */
package app.core.model;

import java.util.List;

public class DataSource {

    public static class Metadata {
    }

    public List<Object> getItems() {
        throw null;
    }

    public Metadata getMetadata() {
        throw null;
    }
}
