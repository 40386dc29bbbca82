package app.market.category.view;

import i.c.e_2;

public final class CategoryHolderFactory implements e_2<CategoryListHolder> {

    @Override
    public CategoryListHolder get() {
        return create();
    }

    public static CategoryListHolder create() {
        return new CategoryListHolder();
    }
}
