/*
 * Dagger factory returning a new CategoryListHolder on each get, reaching its package-private
 * constructor from inside the package.
 */
package app.market.category.view;

import dagger.internal.Factory;

public final class CategoryHolderFactory implements Factory<CategoryListHolder> {

    @Override
    public CategoryListHolder get() {
        return create();
    }

    public static CategoryListHolder create() {
        return new CategoryListHolder();
    }
}
