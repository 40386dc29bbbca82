/*
 * Holds process-wide static values taken from an Android Context: resources, package name, display
 * densities, RTL support, a large-screen flag and a Handler. init must run before anything reads
 * these fields, since they stay null or zero until then; later calls refresh them in place.
 */
package app.chart.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;

public class ChartResources {
	public static Resources resources;
	public static String packageName;
	public static float density;
	public static float scaledDensity;
	public static Handler uiHandler;
	public static boolean supportsRtl;
	public static boolean isLargeScreen;

	public static Typeface getDefaultTypeface() {
		return Typeface.DEFAULT;
	}

	public static void init(Context context) {
		Resources lastResources = context.getResources();
		packageName = context.getPackageName();

		// The first call keeps the context's Resources; later calls push the new configuration and
		// metrics into the kept instance instead of replacing it.
		if (resources == null) {
			resources = lastResources;
		} else {
			resources.updateConfiguration(lastResources.getConfiguration(), lastResources.getDisplayMetrics());
		}

		density = resources.getDisplayMetrics().density;
		scaledDensity = resources.getDisplayMetrics().scaledDensity;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			supportsRtl = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) != 0);
		} else {
			supportsRtl = false;
		}

		// smallest screen side in dp
		float screenWidthDP = Math.min(resources.getDisplayMetrics().widthPixels,
				resources.getDisplayMetrics().heightPixels) / density;
		// A smallest side of 552 dp or more marks a large screen; for example 1200x1920 px at
		// density 2 gives 600 dp.
		isLargeScreen = screenWidthDP >= 552;

		// Handler() binds to the calling thread's Looper, so the first init call decides which
		// thread uiHandler posts to.
		if (uiHandler == null) {
			uiHandler = new Handler();
		}
	}
}
