package app.exception;

import retrofit2.Response;

/**
 * Yanıttan veya Throwable'dan alınan hata mesajını tutan exception'dır.
 */
public abstract class BaseApiException extends Exception {
    private String errorMessage;

    public BaseApiException(Response response) {
        super();
        response.code();
        this.errorMessage = response.message();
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
