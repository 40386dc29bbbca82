/*
 * Dagger factory that builds a new LocaleFormatter on every get call. getInstance returns one
 * shared factory, which a holder class creates on first access.
 */
package app.format;

import dagger.internal.Factory;

public final class LocaleFormatterProvider implements Factory<LocaleFormatter> {

    public LocaleFormatterProvider() {
    }

    public static LocaleFormatterProvider getInstance() {
        return LocaleFormatterProvider.Holder.instance;
    }

    public static LocaleFormatter createFormatter() {
        return new LocaleFormatter();
    }

    @Override
    public LocaleFormatter get() {
        return createFormatter();
    }

    private static final class Holder {
        private static final LocaleFormatterProvider instance = new LocaleFormatterProvider();
    }
}
