/*
 * Immutable snapshot of one currency's rates: a description and a code, both required to be
 * non-null, plus buy, sell, mid, min and max values as doubles.
 */
package app.model.currency;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyInfo {

  private final double buyRate;
  private final double sellRate;
  private final String currencyCode;
  private final String currencyDesc;
  private final double maxRate;
  private final double midRate;
  private final double minRate;

  /**
   * The argument order (desc, code, buy, sell, mid, min, max) differs from the field order, so
   * positional calls must follow this signature. No relation between the rates, such as min not
   * exceeding max, is checked.
   */
  public CurrencyInfo(String currencyDesc, String currencyCode, double buyRate, double sellRate, double midRate, double minRate, double maxRate) {
    Intrinsics.checkNotNullParameter(currencyDesc, "currencyDesc");
    Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
    this.currencyDesc = currencyDesc;
    this.currencyCode = currencyCode;
    this.buyRate = buyRate;
    this.sellRate = sellRate;
    this.midRate = midRate;
    this.minRate = minRate;
    this.maxRate = maxRate;
  }

  public final double getBuyRate() {
    return buyRate;
  }

  public final double getSellRate() {
    return sellRate;
  }

  public final String getCurrencyCode() {
    return currencyCode;
  }

  public final String getCurrencyDesc() {
    return currencyDesc;
  }

  public final double getMidRate() {
    return midRate;
  }

  public final double getMinRate() {
    return minRate;
  }

  public final double getMaxRate() {
    return maxRate;
  }
}
