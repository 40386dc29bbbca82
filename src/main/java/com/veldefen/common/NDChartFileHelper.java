package com.veldefen.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Opens the chart SDK's files: the API config, the chart database and the per-theme XML. */
public abstract class NDChartFileHelper {
    private static NDChartFileHelperImpl instance;

    public static synchronized NDChartFileHelperImpl instance(Context context) {
        if (instance == null) {
            instance = new NDChartFileHelperImpl(context.getApplicationContext());
        }
        return instance;
    }

    public abstract InputStream openNDChartApiConfigStream() throws IOException;

    public abstract InputStream openChartDatabaseXmlStream() throws IOException;

    public abstract InputStream openThemeXmlStream(String themeName) throws IOException;
}
