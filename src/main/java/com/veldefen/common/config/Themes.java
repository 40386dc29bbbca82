package com.veldefen.common.config;

import com.veldefen.common.NDChartTheme;

import java.util.LinkedHashMap;
import java.util.Map;

/** The themes of the chart API config, in file order, and the name of the default one. */
public class Themes {
    private final Map<String, NDChartTheme> themes = new LinkedHashMap<>();
    private String defaultName;

    public void add(NDChartTheme theme) {
        themes.put(theme.getName(), theme);
    }

    public void setDefaultName(String name) {
        defaultName = name;
    }

    public NDChartTheme getDefaultTheme() {
        return defaultName == null ? null : themes.get(defaultName);
    }

    public NDChartTheme getTheme(String name) {
        return themes.get(name);
    }

    public Map<String, NDChartTheme> getThemes() {
        return themes;
    }

    public int size() {
        return themes.size();
    }
}
