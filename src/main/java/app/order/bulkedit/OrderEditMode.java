/*
 * Edit modes; the adapter treats NEW specially and the presenter treats UPDATE specially.
 */
package app.order.bulkedit;

public enum OrderEditMode {
    NEW, UPDATE, CANCEL
}
