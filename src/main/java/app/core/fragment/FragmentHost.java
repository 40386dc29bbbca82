package app.core.fragment;

/**
 * Type returned by FragmentBuilder.build; arguments travel as Object arrays.
 */
public interface FragmentHost {

    void reset();

    void setValue(Object value);

    void refresh();

    void close();

    String getTagName();

    void setArgumentValues(Object[] arguments);

    void clear();

    Object[] getArgumentValues();

    void setSavedArguments(Object[] arg);
}
