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

import k.y.d.j_2;

/**
 * Pipeline that takes a currency code and yields its CurrencyData list from the repository.
 */
public final class CurrencyListPresenter extends RequestPipeline<CurrencyServiceRepository, String, List<CurrencyData>> {

  public CurrencyListPresenter(CurrencyServiceRepository currencyServiceRepository) {
    super(currencyServiceRepository);
    j_2.f(currencyServiceRepository, "currencyServiceRepository");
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
   * The password argument is forwarded unchanged as the currency code for fetchCurrencies.
   */
  @Override
  protected void fetchRemote(String password, ResultCallback<List<CurrencyData>> pipelineResultListener) {
    j_2.f(password, "password");
    j_2.f(pipelineResultListener, "pipelineResultListener");
    getRepository().fetchCurrencies(password, new ErrorAwareCallback<List<CurrencyData>>() {
      // Success and failure each end in one onResult call; CallResult holds either the list or the
      // error.
      @Override
      public void onSuccess(List<CurrencyData> response) {

        j_2.f(response, "response");
        pipelineResultListener.onResult(new CallResult<>(response));
      }

      @Override
      public void onError(BaseApiException error) {
        pipelineResultListener.onResult(new CallResult<>(error));
      }
    });
  }
}
