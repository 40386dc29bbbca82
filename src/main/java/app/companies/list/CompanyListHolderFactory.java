/*
 * Dagger factory that builds a new, empty company list holder on every get or create call.
 */
package app.companies.list;

import dagger.internal.Factory;

public final class CompanyListHolderFactory implements Factory<CompanyListHolder> {

    @Override
    public CompanyListHolder get() {
        return create();
    }

    public static CompanyListHolder create() {
        return new CompanyListHolder();
    }
}
