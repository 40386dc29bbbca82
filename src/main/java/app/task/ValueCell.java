/*
 * Abstract holder of one mutable value, which is null until setValue is called.
 */
package app.task;

public abstract class ValueCell<In, Out> {

    private In value = null;

    public In getValue() {
        return value;
    }

    public void setValue(In value) {
        this.value = value;
    }

}
