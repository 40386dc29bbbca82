package app.chart.feed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Manages the preferences file storage for saving favorite studies.
 */
public class FavoriteStudiesStore
{
    // Storage of preferences for favorite studies.
    public final SharedPreferences preferences;

    public FavoriteStudiesStore(Context context, String username)
    {
        String fixName = null;
        if (username != null)
        {
            // Slashes are replaced because a preference file name must not contain a path
            // separator. A null username gives a file name ending in "null", from string
            // concatenation.
            fixName = username.replaceAll("/", "_");
        }

        // Only this app can read the file.
        preferences = context.getSharedPreferences("veldefen_favorite_studies_" + fixName, Context.MODE_PRIVATE);
    }

    /**
     * Reads the favorite data from the local user store.
     *
     * @return not null, a collection of the favorite studies data as a study name and its XML data.
     */
    public Map<String, String> loadAll()
    {
        HashMap<String, String> store = new HashMap<String, String>();

        Set<String> names = preferences.getAll().keySet();
        for (String name : names)
        {
            // The values are expected to be strings, which save always writes.
            String attrValue = preferences.getString(name, null);
            store.put(name, attrValue);
        }

        return store;
    }

    /**
     * Removes all the favorite study data from the local user store.
     */
    public void clear()
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Persists the favorite study to the local user store.
     *
     * @param name the name of the study (acts as the key).
     * @param xml  the complete XML data to be used to instantiate the study.
     */
    public void save(String name, String xml)
    {
        SharedPreferences.Editor editor = preferences.edit();
        // The put below wins over the remove within the same editor, so an existing name is
        // overwritten. commit writes synchronously.
        if (preferences.contains(name))
        {
            editor.remove(name);
        }
        editor.putString(name, xml);
        editor.commit();
    }
}
