/*
 * Probes a chart server with a request whose query carries the provider group and, optionally, a
 * lowercased app id. The response is read as key:value lines into Properties. The check reports
 * failure when the response contains an "error" key. getAppInfo separately joins package name,
 * chart tag and API version.
 */
package app.net;

import android.content.Context;

import app.chart.util.ChartUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.veldefen.NDChartAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;

public class ChartServer {

	public static String getAppInfo(Context context) {
        // The three parts are concatenated with no separator.
        return context.getPackageName() + ChartUtils.getChartTag() + NDChartAPI.appVersion;		
	}
	
	public static String buildUrl(String url, String provider, String symbol, String appId) {
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		sb.append("?");
		sb.append("xinfo");
		sb.append("&");		
		sb.append("group");
		sb.append("=");
		sb.append(URLEncoder.encode(provider));
		sb.append("&");
		sb.append("prov");
		sb.append("=");
		sb.append(URLEncoder.encode(""));
		// appid is appended only when present and is lowercased before encoding. Example: provider
		// "A B" and appId "XY" give url?xinfo&group=A+B&prov=&appid=xy.
		if (appId != null) {
			sb.append("&");
			sb.append("appid");
			sb.append("=");
			sb.append(URLEncoder.encode(appId.toLowerCase()));
		}
		return sb.toString();
	}
	
	public static boolean checkConnection(String url, String provider, String symbol, String appId) throws MalformedURLException, IOException {
		InputStream in = null;				
		BufferedReader reader = null;
		boolean success = false;
		
		try {
			Properties properties = new Properties();
			String url0 = buildUrl(url, provider, symbol, appId);															


			URL url1 = new URL(url0);
			// The connection is instrumented for Firebase Performance monitoring; both timeouts
			// are 15 seconds, and caches are off so every probe reaches the server.
			URLConnection connection = (URLConnection)FirebasePerfUrlConnection.instrument(url1.openConnection());
			connection.setConnectTimeout(15 * 1000);
			connection.setReadTimeout(15 * 1000);
			connection.setUseCaches(false);
			in = connection.getInputStream();
			
			reader = new BufferedReader(new InputStreamReader(in));
			
			// response lines are "key:value" pairs
			String line = reader.readLine();
			while (line != null) {
				// Splits at the first colon only, so values may contain colons. Lines without a
				// colon are skipped, and a repeated key keeps its last value.
				int pos = line.indexOf(':');				
				if (pos > -1) {
					String key = line.substring(0, pos);
					String value = line.substring(pos + 1);
					properties.put(key, value);
				}
				line = reader.readLine();
			}
			
			reader.close();

			// An "error" key fails the check even with an empty value, while an empty response
			// succeeds.
			if (properties.containsKey("error")) {
				success = false;
			} else {
				success = true;
			}
		} finally {
			// Closes the stream on every path. Connection or read errors propagate to the caller
			// instead of returning false.
			if (in != null)
				in.close();
		}
		
		return success;
	}
}
