/*
 * Reads the chart API config in one forward pass of an XmlPullParser. Each START_TAG is matched by
 * its name alone, so host and theme elements are found wherever they sit. End tags, text and
 * unknown elements fall through. host adds a Host, themes records the default theme name, and
 * theme builds an NDChartTheme from its attributes through theme and color.
 */
package com.veldefen.core.config.chart.xml;

import android.graphics.Color;

import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.config.Host;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads the chart API config:
 * {@code <config><hosts><host server="..."/></hosts><themes default="name"><theme name="..."
 * actionBarColor="#rrggbb" .../></themes></config>}. Unknown elements are skipped.
 */
public class NdChartApiConfigParser {

    /**
     * The structure is not checked. A document with none of these elements gives a config with
     * nothing added.
     */
    public NDChartApiConfig parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
        p.setInput(in, "UTF-8");
        NDChartApiConfig config = new NDChartApiConfig();
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e != XmlPullParser.START_TAG) continue;
            // Names are compared without a namespace.
            switch (p.getName()) {
                case "host":
                    config.getHosts().getHosts().add(new Host(p.getAttributeValue(null, "server")));
                    break;
                case "themes":
                    // A themes element with no default attribute sets the name to null, and
                    // getDefaultTheme then returns null.
                    config.getThemes().setDefaultName(p.getAttributeValue(null, "default"));
                    break;
                case "theme":
                    // Themes keys by name, so a later theme with the same name replaces the
                    // earlier one and keeps its first position in the map.
                    config.getThemes().add(theme(p));
                    break;
                default:
                    break;
            }
        }
        return config;
    }

    private static NDChartTheme theme(XmlPullParser p) {
        NDChartTheme t = new NDChartTheme(p.getAttributeValue(null, "name"));
        t.setActionBarColor(color(p, "actionBarColor"));
        t.setActionBarSeparatorColor(color(p, "actionBarSeparatorColor"));
        t.setActionBarTextColor(color(p, "actionBarTextColor"));
        t.setBackgroundColor(color(p, "backgroundColor"));
        t.setColorSelectedState(color(p, "colorSelectedState"));
        t.setNormalFontColor(color(p, "normalFontColor"));
        t.setActionBarIconColor(color(p, "actionBarIconColor"));
        t.setDefaultLineColor(color(p, "defaultLineColor"));
        t.setStateColor(color(p, "stateColor"));
        t.setTimeFontColor(color(p, "timeFontColor"));
        t.setButtonColor(color(p, "buttonColor"));
        String studies = p.getAttributeValue(null, "studiesColors");
        if (studies != null) {
            // The list is split on commas and each entry trimmed, so "#ff0000, #00ff00" adds two
            // colours. A colour Color.parseColor cannot read throws IllegalArgumentException,
            // which nothing here catches.
            for (String c : studies.split(",")) t.getStudiesColors().add(Color.parseColor(c.trim()));
        }
        return t;
    }

    private static int color(XmlPullParser p, String name) {
        String v = p.getAttributeValue(null, name);
        // A missing attribute gives Color.TRANSPARENT. An unreadable value throws
        // IllegalArgumentException out of parse.
        return v == null ? Color.TRANSPARENT : Color.parseColor(v);
    }
}
