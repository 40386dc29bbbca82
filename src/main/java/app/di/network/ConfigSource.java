/*
 * Declares two read-only settings: a debug flag and an environment name.
 */
package app.di.network;

public interface ConfigSource {
    boolean isDebug();
    String getEnvironment();
}
