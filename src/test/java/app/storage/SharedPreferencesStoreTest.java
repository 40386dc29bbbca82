package app.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.network.json.GsonConverter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedPreferencesStoreTest {

    // The file NetworkModule.provideSharedPreferences opens.
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.evrozo.mobile.framework.sharedpref", Context.MODE_PRIVATE);
    }

    @Test
    public void valuesWrittenThroughOneStoreAreReadByTheNext() {
        KeyValueStore first = SharedPreferencesStoreFactory.create(prefs());
        first.putObject("UNDERLYING_LIST", new String[]{"GARAN", "THYAO"}, new GsonConverter());
        first.putString("freamwork_log_full_path", "/data/log/2026-12-15.txt");

        KeyValueStore second = new SharedPreferencesStoreFactory(this::prefs).get();
        assertArrayEquals(new String[]{"GARAN", "THYAO"}, second.getObject(String[].class, "UNDERLYING_LIST", new GsonConverter()));
        assertEquals("/data/log/2026-12-15.txt", second.getString("freamwork_log_full_path", ""));
        second.remove("UNDERLYING_LIST");
        assertNull(first.getObject(String[].class, "UNDERLYING_LIST", new GsonConverter()));
    }
}
