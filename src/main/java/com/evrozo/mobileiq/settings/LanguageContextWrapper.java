/*
 * Produces a Context whose resources use a chosen language and the app's font scale. wrapContext
 * falls back to TR for a null language and calls applyLanguage. Before building the new
 * configuration, that method pushes the language to BridgeSession, toggles ClientIdentity sending
 * and sets the JVM default locale.
 */
package com.evrozo.mobileiq.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;

import app.bridge.BridgeSession;
import app.nav.ClientIdentity;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class LanguageContextWrapper {

    private void applyLocales(Configuration config, Locale primary) {

        Set<Locale> ordered = new LinkedHashSet<>();
        // A LinkedHashSet keeps insertion order and drops repeats, which LocaleList's constructor
        // rejects, so the chosen locale comes first and the system locales follow once each; e.g.
        // primary en with defaults [tr, en] gives [en, tr].
        ordered.add(primary);
        LocaleList defaultList = LocaleList.getDefault();

        for (int i = 0; i < defaultList.size(); i++) {
            ordered.add(defaultList.get(i));
        }

        Locale[] sorted = ordered.toArray(new Locale[0]);
        LocaleList sortedList = new LocaleList(sorted);
        config.setLocales(sortedList);
    }

    private Context applyLanguage(Context context, String language, ClientIdentity clientIdentity) {

        BridgeSession.getInstance().setLanguage(language);

        if (clientIdentity != null) {
            // Sending is enabled only for Turkish, matched case-insensitively, so "TR" and "tr"
            // both qualify.
            clientIdentity.setSendEnabled(language.toLowerCase().equals("tr"));
        }

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration baseConfig = resources.getConfiguration();

        // A copy is changed so the current resources keep their configuration; the result takes
        // effect only through createConfigurationContext.
        Configuration appConfig = new Configuration(baseConfig);

        appConfig.fontScale = BaseApplication.getFontScale();

        // Locale lists exist only from API 24 (N); older versions get the single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            applyLocales(appConfig, locale);
        } else {
            appConfig.setLocale(locale);
        }

        return context.createConfigurationContext(appConfig);
    }

    public Context wrapContext(Context context, SelectedLanguageProperty.Language language, ClientIdentity clientIdentity) {

        return applyLanguage(context, (language != null ? language : SelectedLanguageProperty.Language.TR).getValue(), clientIdentity);
    }

}
