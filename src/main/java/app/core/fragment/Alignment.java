/*
 * Two alignment choices, Top and Middle, with ordinals 0 and 1.
 */
package app.core.fragment;

public enum Alignment {
    Top,
    Middle
}
