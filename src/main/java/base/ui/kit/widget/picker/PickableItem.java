package base.ui.kit.widget.picker;

/** One entry of an item picker, shown by its name. */
public class PickableItem {
    public final String name;

    public PickableItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
