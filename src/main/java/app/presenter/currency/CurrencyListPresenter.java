/*
 * Runs the currency-list request as a RequestPipeline step. Given a currency code, fetchRemote
 * asks the repository for the matching CurrencyData list. It wraps either the list or the API
 * error in a CallResult for the pipeline's listener. Observers and local handlers both come back
 * as null, so the remote fetch is the only work this class defines.
 */
package app.presenter.currency;

import app.model.currency.CurrencyData;
import app.network.currency.CurrencyServiceRepository;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.renladex.ErrorAwareCallback;
import app.exception.BaseApiException;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyListPresenter extends RequestPipeline<CurrencyServiceRepository, String, List<CurrencyData>> {

  public CurrencyListPresenter(CurrencyServiceRepository currencyServiceRepository) {
    super(currencyServiceRepository);
    Intrinsics.checkNotNullParameter(currencyServiceRepository, "currencyServiceRepository");
  }

  @Override
  protected HandlerChain<String, List<CurrencyData>> getObservers() {
    return null;
  }

  @Override
  protected HandlerChain<String, List<CurrencyData>> getLocalHandlers() {
    return null;
  }

  /**
   * The currency code is forwarded unchanged to fetchCurrencies.
   */
  @Override
  protected void fetchRemote(String currencyCode, ResultCallback<List<CurrencyData>> pipelineResultListener) {
    // A null code or listener throws here, before the repository is called.
    Intrinsics.checkNotNullParameter(currencyCode, "password");
    Intrinsics.checkNotNullParameter(pipelineResultListener, "pipelineResultListener");
    getRepository().fetchCurrencies(currencyCode, new ErrorAwareCallback<List<CurrencyData>>() {
      @Override
      public void onSuccess(List<CurrencyData> response) {

        // A null list from the repository throws inside the callback instead of reaching the
        // listener.
        Intrinsics.checkNotNullParameter(response, "response");
        pipelineResultListener.onResult(new CallResult<>(response));
      }

      @Override
      public void onError(BaseApiException error) {
        // Errors are never thrown; they reach the same listener as a CallResult that holds the
        // exception.
        pipelineResultListener.onResult(new CallResult<>(error));
      }
    });
  }
}
