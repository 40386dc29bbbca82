package com.veldefen.ui.chart.line;

/** The drawing-lines dialog: which lines it lists. */
public class LinesDialog {
    public enum LINE_TYPE { ALL }
}
