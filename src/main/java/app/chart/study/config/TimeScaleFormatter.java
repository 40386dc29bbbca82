package app.chart.study.config;

/** The session's time-scale labels (TimeScaleMenu's formatter); nothing reads the session's copy yet. */
public class TimeScaleFormatter {
}
