package app.format;

import com.google.gson.GsonBuilder;

/**
 * Writes an object's fields as indented JSON text, for log lines.
 */
public class ObjectFormatter {

    public String format(Object value) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(value);
    }
}
