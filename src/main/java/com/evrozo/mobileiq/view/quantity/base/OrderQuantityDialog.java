package com.evrozo.mobileiq.view.quantity.base;

import app.core.config.DefaultConfig;
import app.nav.ClientIdentity;

/**
 * Concrete dialog that adds nothing to OrderQuantityDialogBase, so the base can be instantiated.
 */
public class OrderQuantityDialog extends OrderQuantityDialogBase {

    public OrderQuantityDialog(OrderQuantityBarViewDefault viewController, ClientIdentity clientIdentity, DefaultConfig defaultConfig, OrderQuantityBarDefault controller) {
        super(viewController, clientIdentity, defaultConfig, controller);
    }

}
