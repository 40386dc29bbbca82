/*
 * Static setters that put the three calendar collaborators into MECBusinessFragmentImp's
 * package-private fields. They must run before that fragment's first createAdapter call, because
 * that call captures the values.
 */
package com.evrozo.mobileiq.view.news.economic;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.calendar.mapping.DateFormatter;
import app.format.LocaleFormatter;

public final class MECBusinessFragmentInjector {
    public static void setNumberFormatHelper(MECBusinessFragmentImp instance, LocaleFormatter value) {
        instance.numberFormatHelper = value;
    }

    public static void setItemProvider(MECBusinessFragmentImp instance, DateFormatter value) {
        instance.itemProvider = value;
    }

    public static void setLanguageProperty(MECBusinessFragmentImp instance, SelectedLanguageProperty value) {
        instance.languageProperty = value;
    }
}
