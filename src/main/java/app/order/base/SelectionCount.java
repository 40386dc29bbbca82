/*
 * Count passed to showSelectionCount: Single, Two or Multiple.
 */
package app.order.base;

public enum SelectionCount {
    Single,
    Two,
    Multiple
}
