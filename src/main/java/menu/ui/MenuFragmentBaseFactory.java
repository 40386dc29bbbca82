/*
 * Dagger factory whose get and static create each build a new MenuFragmentBase with no
 * dependencies.
 */
package menu.ui;

import dagger.internal.Factory;

public final class MenuFragmentBaseFactory implements Factory<MenuFragmentBase> {
    @Override
    public MenuFragmentBase get() {
        return create();
    }

    public static MenuFragmentBase create() {
        return new MenuFragmentBase();
    }
}
