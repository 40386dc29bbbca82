package app.exception;

import q.t;

/**
 * Yanıttan veya Throwable'dan alınan hata mesajını tutan exception'dır.
 */
public abstract class BaseApiException extends Exception {
    private String errorMessage;

    public BaseApiException(t response) {
        super();
        response.b();
        this.errorMessage = response.f();
    }

    /**
     * @return String oluşturulurken alınan hata mesajı
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public BaseApiException(Throwable throwable) {
        super(throwable);
        errorMessage = throwable.getMessage();
    }
}
