package app.draw;

/** A drawing the user cannot select or move (placed by the app, e.g. an analysis level). */
public interface ChartNonSelectable {
}
