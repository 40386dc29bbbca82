package app.chart.style;

public class Marker {
}
