/*
 * Fetches the currency code string as a RequestPipeline step whose request type is
 * TaskResult.TaskResultBuilder. fetchRemote requires a non-null request and listener, then calls
 * the repository's fetchCurrencyCode, which takes no input. Success and failure both reach the
 * pipeline listener as a CallResult. Local handlers and observers are returned as null, so the
 * remote call is the only step defined here.
 */
package app.presenter.currency;

import app.network.currency.CurrencyServiceRepository;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.renladex.ErrorAwareCallback;
import app.exception.BaseApiException;
import app.task.TaskResult;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyNamePresenter extends RequestPipeline<CurrencyServiceRepository, TaskResult.TaskResultBuilder, String> {

  public CurrencyNamePresenter(CurrencyServiceRepository currencyServiceRepository) {
    super(currencyServiceRepository);
    Intrinsics.checkNotNullParameter(currencyServiceRepository, "currencyServiceRepository");
  }

  @Override
  protected HandlerChain<TaskResult.TaskResultBuilder, String> getLocalHandlers() {
    return null;
  }

  @Override
  protected void fetchRemote(TaskResult.TaskResultBuilder request, ResultCallback<String> pipelineResultListener) {
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(pipelineResultListener, "pipelineResultListener");
    getRepository().fetchCurrencyCode(new ErrorAwareCallback<String>() {
      @Override
      public void onSuccess(String response) {

        // A null code from the repository throws here rather than reaching the listener.
        Intrinsics.checkNotNullParameter(response, "response");
        pipelineResultListener.onResult(new CallResult<>(response));
      }

      @Override
      public void onError(BaseApiException error) {
        // Errors reach the listener as a CallResult holding the exception, not as a thrown
        // exception.
        pipelineResultListener.onResult(new CallResult<>(error));
      }
    });
  }

  @Override
  protected HandlerChain<TaskResult.TaskResultBuilder, String> getObservers() {
    return null;
  }
}
