/*
 * The three states a Resource reports: loading, success or error.
 */
package app.core.livedata;

public enum ResourceStatus {
    LOADING, SUCCESS, ERROR;
}
