/*
 * Wraps a result with its status. success carries data, error carries a message and a throwable
 * with null data, and loading keeps whatever data the caller passes, which may be null.
 */
package app.core.livedata;

public class Resource<T> {
    public final ResourceStatus status;
    public final T data;
    public final String message;
    public final Throwable throwable;


    /**
     * Private, so the three factory methods are the only way to build one.
     */
    private Resource(ResourceStatus status, T data, String message, Throwable throwable) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.throwable = throwable;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(ResourceStatus.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(String message, Throwable throwable) {
        return new Resource<>(ResourceStatus.ERROR, null, message, throwable);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(ResourceStatus.LOADING, data, null, null);
    }
}
