package com.veldefen.common;

/** An object drawn on the chart (line, study, overlay...) as the API reports it: its name and state. */
public class NDChartObject {
    public final String name;
    public boolean selected;
    public String description;

    public NDChartObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
