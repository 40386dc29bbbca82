/*
 * Shared tables of int attribute values held in arrays, plus int index constants for positions in
 * such arrays. The arrays are public static final, which fixes only the array references, so every
 * user shares the same elements and must leave them unchanged.
 */
package app.core.config;

public final class StyleableIds {
    public static final int slotA = 0;
    public static final int[] attrsA = {2130968793};
    public static final int[] attrsB = {2130969744, 2130969768};
    /**
     * slotC and slotD are 0 and 1, the two positions of a two-element array such as attrsB or
     * attrsC.
     */
    public static final int slotC = 0;
    public static final int[] attrsC = {2130969042, 2130969593};
    public static final int slotD = 1;
    public static final int[] TEXT_VIEW = {2130968984};
    // The only index of the one-element arrays TEXT_VIEW and checkBoxAttrs (same attr).
    public static final int TEXT_VIEW_DRAWABLE_TINT = 0;
    public static final int checkBoxDrawableTint = 0;
    public static final int slotLowerB = 0;
    public static final int slotLowerD = 0;
    public static final int slotLowerE = 1;
    public static final int slotLowerG = 0;
    /**
     * slotLowerI through slotLowerQ run from 0 to 8 in steps of one, which are the nine positions
     * of attrsH, the only nine-element array here.
     */
    public static final int slotLowerI = 0;
    public static final int slotLowerJ = 1;
    public static final int slotLowerK = 2;
    public static final int slotLowerL = 3;
    public static final int slotLowerM = 4;
    public static final int slotLowerN = 5;
    public static final int slotLowerO = 6;
    public static final int slotLowerP = 7;
    public static final int slotLowerQ = 8;
    public static final int slotLowerS = 0;
    public static final int slotLowerU = 0;
    public static final int slotLowerW = 0;
    public static final int slotLowerY = 0;
    public static final int[] attrsR = {2130969383};
    /**
     * MtxDoubleDatePicker's attributes: the attrs declared for the 0x7f04.... ids 2130968887,
     * 2130968997, 2130969569, 2130969570, 2130969657, 2130969677, 2130969678, 2130969868 and
     * 2130969869, in the same ascending order.
     */
    public static final int[] attrsH = {com.evrozo.mobileiq.R.attr.doubleDatePicker1Layout, com.evrozo.mobileiq.R.attr.doubleDatePicker2UseBackground,
            com.evrozo.mobileiq.R.attr.doubleDatePicker3RefreshEnabled, com.evrozo.mobileiq.R.attr.doubleDatePicker4ShowInfo,
            com.evrozo.mobileiq.R.attr.doubleDatePicker5StartTextColor, com.evrozo.mobileiq.R.attr.doubleDatePicker6EndTextColor,
            com.evrozo.mobileiq.R.attr.doubleDatePicker7SeparatorColor, com.evrozo.mobileiq.R.attr.doubleDatePicker8StrokeColor,
            com.evrozo.mobileiq.R.attr.doubleDatePicker9InfoTextColor};
    /**
     * attrsT and attrsX hold the same single value, so index 0 reads the same entry from either
     * array.
     */
    public static final int[] attrsT = {2130968887};
    public static final int[] attrsV = {2130969321};
    public static final int[] attrsX = {2130968887};
    public static final int[] checkBoxAttrs = {2130968984};
}
