/*
 * Loads a MoneyIncomes analysis from MoneyIncomesAnalysisService, querying either by date range or
 * by hour range. A mutable incomeType field picks the mode, so setIncomeType must be called before
 * execute to switch modes; it defaults to DATE and keeps its value across calls. Both branches
 * send the request's limit and ids. A success is forwarded through the TaskCallback. A failure is
 * logged at ERROR and delivered as a MoneyIncomesException that keeps both the message and the
 * cause.
 */
package h.d.d.f.b.a.income;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomes;
import com.belmenex.dumrul.rest.services.MoneyIncomesAnalysisService;

import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.Date;
import java.util.List;

public class MoneyIncomesInteraction extends
  ValueCell<MoneyIncomesInteraction.MoneyIncomesRequest, MoneyIncomes> {

  private final Logger logger;

  private final MoneyIncomesAnalysisService service;

  /**
   * Persists between execute calls. An instance switched to HOUR stays in HOUR mode until it is
   * set back.
   */
  private IncomeType incomeType = IncomeType.DATE;

  public MoneyIncomesInteraction(MoneyIncomesAnalysisService service, Logger logger) {
    this.logger = logger;
    this.service = service;
  }

  public void execute(TaskCallback<MoneyIncomes> callback) {
    // Calling equals on incomeType means a null set through setIncomeType makes execute throw
    // NullPointerException. Every non-DATE value, which here can only be HOUR, takes the else
    // branch.
    if (incomeType.equals(IncomeType.DATE)) {
      // DATE mode reads only the dates, so a request built with null startHour and endHour works
      // here.
      service.getMonetIncomeAnalysisDate(getValue().getStartDate(), getValue().getEndDate(),
        getValue().getLimit(),
        getValue().getIds(), new ResponseListener<MoneyIncomes>() {
          @Override
          public void onSuccess(MoneyIncomes result) {
            callback.onResult(new TaskResult<>(result));
          }

          @Override
          public void onFail(String message, Throwable throwable) {
            // The failure is logged before the callback runs, so it is recorded even if the
            // callback throws.
            logger.logWithThrowable(LogLevel.ERROR, "MoneyIncomesInteraction", message, throwable);
            callback.onResult(new TaskResult<>(new MoneyIncomesException(message, throwable)));
          }
        });
    } else {
      // getStartHour and getEndHour unbox Long to long. If either hour is null, HOUR mode throws
      // NullPointerException before the service is called, and the callback never runs.
      service.getMonetIncomeAnalysisHour(getValue().getStartHour(), getValue().getEndHour(),
        getValue().getLimit(),
        getValue().getIds(), new ResponseListener<MoneyIncomes>() {
          @Override
          public void onSuccess(MoneyIncomes result) {
            callback.onResult(new TaskResult<>(result));
          }

          @Override
          public void onFail(String message, Throwable throwable) {
            logger.logWithThrowable(LogLevel.ERROR, "MoneyIncomesInteraction", message, throwable);
            callback.onResult(new TaskResult<>(new MoneyIncomesException(message, throwable)));
          }
        });
    }
  }

  public enum IncomeType {
    DATE, HOUR
  }

  /**
   * Changes the mode used by every later execute call on this instance.
   */
  public void setIncomeType(IncomeType incomeType) {
    this.incomeType = incomeType;
  }

  public static class MoneyIncomesException extends ResultException {

    public MoneyIncomesException(String message, Throwable throwable) {
      // Keeps the service's throwable as the cause, so the original stack trace survives.
      super(message, throwable);
    }
  }

  /**
   * Holds the inputs for both modes. Only the fields used by the chosen mode need values, except
   * that the hour getters require non-null hours whenever they are called.
   */
  public static class MoneyIncomesRequest {

    private final Date startDate;
    private final Date endDate;
    private final Long startHour;
    private final Long endHour;
    private final Integer limit;
    private final List<String> ids;

    public MoneyIncomesRequest(Date startDate, Date endDate, Long startHour,
                               Long endHour, Integer limit, List<String> ids) {
      this.startDate = startDate;
      this.endDate = endDate;
      this.startHour = startHour;
      this.endHour = endHour;
      this.limit = limit;
      this.ids = ids;
    }

    public Date getEndDate() {
      return endDate;
    }

    /**
     * Auto-unboxing: a null endHour throws NullPointerException here.
     */
    public long getEndHour() {
      return endHour;
    }

    public Date getStartDate() {
      return startDate;
    }

    /**
     * Auto-unboxing: a null startHour throws NullPointerException here.
     */
    public long getStartHour() {
      return startHour;
    }

    public List<String> getIds() {
      return ids;
    }

    /**
     * Returned boxed, so a null limit reaches the service as null.
     */
    public Integer getLimit() {
      return limit;
    }
  }
}
