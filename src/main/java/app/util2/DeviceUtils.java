/*
 * Static helpers that build a readable device name from Build fields and check whether a string
 * parses as a URL. getDeviceModel never throws: any exception while reading or formatting the
 * fields gives an empty string.
 */
package app.util2;

import android.os.Build;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class DeviceUtils {

    /**
     * Upper-cases only the first character and leaves the rest as it is; null or empty gives "".
     */
    private static String capitalize(String value) {
        if (value == null || value.length() == 0) {
            return "";
        }
        char first = value.charAt(0);
        if (Character.isUpperCase(first)) {
            return value;
        } else {
            return Character.toUpperCase(first) + value.substring(1);
        }
    }

    public static String getDeviceModel() {
        String model;
        try {
            model = buildDeviceModel();
        } catch (Exception e) {
            Log.d("getDeviceModel", e.toString());
            model = "";
        }
        return model;
    }

    private static String buildDeviceModel() {

        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        // Example: manufacturer "foo" with model "foo 9" gives "Foo 9", and with model "Bar 2"
        // gives "Foo Bar 2". The prefix test is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static boolean isValidUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            // toURI runs only as a check: a string that parses as a URL but breaks URI syntax
            // throws URISyntaxException and yields false.
            url.toURI();
            return true;
        } catch (MalformedURLException | URISyntaxException ignored) {
        }
        return false;
    }

    public static boolean isNavigableUrl(String urlString) {
        try {
            new URL(urlString).toURI();
        } catch (MalformedURLException | URISyntaxException ignored) {
            return false;
        }

        // After the same parse check as isValidUrl, any string containing "/Download" is rejected,
        // case-sensitively.
        return !urlString.contains("/Download");
    }
}
