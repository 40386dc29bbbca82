/*
 * Holds one tip's title and message, where the dialog window sits (position, and yOffset in dp),
 * and where its pointer is aligned horizontally (alignment, and offset in dp). It has getters
 * only.
 */
package com.evrozo.mobileiq.view.tips;

public class TipStep {

    private TipPosition position;
    private int yOffset;
    private int offset;
    private String title;
    private String message;
    private TipAlignment alignment;

    /**
     * The argument order differs from the field order: alignment comes second, and yOffset comes
     * before offset.
     */
    public TipStep(
            TipPosition position,
            TipAlignment alignment,
            int yOffset,
            int offset,
            String title,
            String message) {
        this.position = position;
        this.yOffset = yOffset;
        this.title = title;
        this.message = message;
        this.alignment = alignment;
        this.offset = offset;
    }

    public TipPosition getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }

    public TipAlignment getAlignment() {
        return alignment;
    }

    public int getOffset() {
        return offset;
    }

    public String getTitle() {
        return title;
    }

    public int getYOffset() {
        return yOffset;
    }

    /**
     * Chooses the dialog window's gravity and, unless the alignment overrides it, the pointer's
     * vertical placement.
     */
    public enum TipPosition {
        TOP,
        BOTTOM,
        CENTER
    }


    /**
     * CENTER_BOTTOM and CENTER_TOP also set the pointer's vertical placement, replacing what
     * TipPosition chose, and they ignore offset.
     */
    public enum TipAlignment {
        START,
        END,
        CENTER,
        CENTER_BOTTOM,
        CENTER_TOP,
    }
}
