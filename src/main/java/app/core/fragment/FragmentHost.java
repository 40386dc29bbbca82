package app.core.fragment;

/**
 * Type returned by FragmentBuilder.build; arguments travel as Object arrays.
 */
public interface FragmentHost {

    void reset();

    void setValue(Object value);

    void refresh();

    void submitSelection();

    String getTitle();

    void setSelectedItems(Object[] arguments);

    void clear();

    Object[] getSelectedItems();

    void setSavedArguments(Object[] arg);

    // The dialog's fragment tag: reset() shows it under its title.
    String getTag();
}
