package app.chart.ui;

/**
 * Interface for controlling a volume area of a chart.
 */
public interface VolumeControl {

    /**
     * Returns whether this chart can support the volume.
     *
     * @return {@code true} if the chart can support volumes; {@code false}
     *         otherwise.
     */
    boolean canSupportVolume();

    /**
     * Returns whether the volume area is visible.
     *
     * @return {@code true} if the volume area is visible; {@code false}
     *         otherwise.
     */
    boolean isVolumeVisible();

    /**
     * Adds a volume area.
     */
    void addVolume();

    /**
     * Remove the volume area.
     */
    void removeVolume();

}
