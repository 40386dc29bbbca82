/*
 * Injection component that fills an RCBusinessPresenter; instances come from its builder.
 */
package com.evrozo.mobileiq.view.returncomparison.businessImp;

public interface RCBusinessComponent {
  void inject(RCBusinessPresenter target);

  public interface ComponentBuilder {
    RCBusinessComponent build();
  }
}
