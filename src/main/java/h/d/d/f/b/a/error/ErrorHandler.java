/*
 * Turns throwables from the service and app layers into one of this package's ResultException
 * subtypes. Each gets a user-facing message looked up from Android string resources through the
 * stored Context. Every mapping is logged before it is returned, so callers such as the use cases
 * get a ready error and a log entry from one call.
 */
package h.d.d.f.b.a.error;

import android.content.Context;

import com.belmenex.dumrul.rest.models.exception.InitializationException;

import app.service.EmptyBodyException;
import app.service.NetworkException;
import app.service.NotFoundException;
import app.service.ServerErrorException;
import app.task.ResultException;
import app.logging.LogLevel;
import app.logging.Logger;
import app.core.mobile.feature.ErrorMessages;
import app.auth.session.OrderManager;
import app.usecase.AppConfigLoader;
import app.usecase.CompanyLogoInteraction;
import app.usecase.UserAgreementInteractor;

public class ErrorHandler {
    private Context context;
    private Logger logger;

    public ErrorHandler(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Branches are tested top to bottom and the first instanceof match wins, so a subclass of an
     * earlier type must come before it to get its own message. For example, a NotFoundException
     * yields a NetworkError with the not-found text. A null input matches no check and becomes an
     * UnknownError.
     */
    public ResultException mapError(Throwable exception) {
        ResultException error;
        if (exception instanceof NotFoundException) {
            error = new NetworkError(context.getString(ErrorMessages.notFoundMessage), exception);
        } else if (exception instanceof ServerErrorException) {
            error = new AuthError(context.getString(ErrorMessages.serverErrorMessage), exception);
        } else if (exception instanceof NetworkException) {
            error = new TimeoutError(context.getString(ErrorMessages.networkMessage), exception);
        } else if (exception instanceof EmptyBodyException) {
            error = new ServerError(context.getString(ErrorMessages.emptyBodyMessage), exception);
        } else if (exception instanceof app.service.ResultException) {
            error = new GeneralError(exception.getMessage(), exception);
        } else if (exception instanceof CompanyLogoInteraction.LogoError) {
            error = new GeneralError(context.getString(ErrorMessages.logoErrorMessage), exception);
        } else if (exception instanceof UserAgreementInteractor.UserAgreementRequest) {
            error = new GeneralError(context.getString(ErrorMessages.userAgreementMessage), exception);
        } else if (exception instanceof AppConfigLoader.VersionMismatchException) {
            error = new GeneralError(context.getString(ErrorMessages.versionMismatchMessage), exception);
        } else if (exception instanceof AppConfigLoader.ConfigLoadException) {
            error = new GeneralError(context.getString(ErrorMessages.configLoadMessage), exception);
        } else if (exception instanceof OrderManager.OrderFailure) {
            error = new GeneralError(context.getString(ErrorMessages.orderFailureMessage), exception);
        } else if (exception instanceof InitializationException) {
            error = new GeneralError(context.getString(ErrorMessages.initializationMessage), exception);
        } else {
            // This fallback catches every throwable not listed above, including plain runtime
            // exceptions.
            error = new UnknownError(context.getString(ErrorMessages.unknownMessage), exception);
        }

        // The log gets the original exception rather than the mapped wrapper, so the logged stack
        // trace is the one from the failure itself.
        logger.logWithThrowable(LogLevel.ERROR, "Hata", error.getMessage(), exception);

        return error;
    }
}
