package com.veldefen.atas.framework.markets.x;

/** A named style property handed to a plot's colour set (e.g. a colour by series name). */
public class PropertyEntry<T> {
    public final String name;
    public final T value;

    public PropertyEntry(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }
}
