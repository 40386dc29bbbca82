/*
 * Assigns a prime events presenter's collaborators from outside the presenter, with one static
 * setter per field. The setter names differ from the fields they fill: setRemoteSource sets
 * getPrimeEventsInteraction, setDateFormatter sets navigator, setLocalStore sets symbolManager and
 * setSyncService sets userManager. When wiring, match each setter to its field by the parameter
 * type.
 */
package com.evrozo.prime.view.primeevent;

import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.interactions.prime.GetPrimeEventsInteraction;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

public final class PrimeEventPresenterInjector {
  public static < VC extends PrimeEventView,
          RM extends PrimeEventModel>  void setRemoteSource(PrimeEventsPresenter<VC,RM>  target,
          GetPrimeEventsInteraction value) {
    target.getPrimeEventsInteraction = value;
  }

  public static < VC extends PrimeEventView,
          RM extends PrimeEventModel>  void setMqttManager(PrimeEventsPresenter<VC,RM>  target,
          MtxMqttConnectionManager value) {
    target.mqttConnectionManager = value;
  }

  public static < VC extends PrimeEventView,
          RM extends PrimeEventModel>  void setDateFormatter(PrimeEventsPresenter<VC,RM>  target,
          NumberFormatter value) {
    target.navigator = value;
  }

  public static < VC extends PrimeEventView,
          RM extends PrimeEventModel>  void setLocalStore(PrimeEventsPresenter<VC,RM>  target,
          MarketDataRequester value) {
    target.symbolManager = value;
  }

  public static < VC extends PrimeEventView,
          RM extends PrimeEventModel>  void setSyncService(PrimeEventsPresenter<VC,RM>  target,
          LoginManager value) {
    target.userManager = value;
  }
}
