/*
 * Each open method returns a new stream over one fixed file under the app's assets, and the caller
 * must close it. A missing file surfaces as an IOException from AssetManager.open.
 */
package com.veldefen.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Reads the chart files from the app's assets folder "ndchart/". */
public class NDChartFileHelperImpl extends NDChartFileHelper {
    private final Context context;

    public NDChartFileHelperImpl(Context context) {
        this.context = context;
    }

    @Override
    public InputStream openNDChartApiConfigStream() throws IOException {
        return context.getAssets().open("ndchart/ndchart_api_config.xml");
    }

    @Override
    public InputStream openChartDatabaseXmlStream() throws IOException {
        return context.getAssets().open("ndchart/chart_database.xml");
    }

    @Override
    public InputStream openThemeXmlStream(String themeName) throws IOException {
        // The theme name is inserted as given, so "dark" opens ndchart/theme_dark.xml.
        return context.getAssets().open("ndchart/theme_" + themeName + ".xml");
    }
}
