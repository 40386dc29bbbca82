package com.evrozo.mobileiq.view.quantity.base;

import com.evrozo.mobileiq.R;

import app.core.config.DefaultConfig;
import app.nav.ClientIdentity;

/**
 * Concrete share order dialog: supplies the dialog and row layouts of the quantity presets dialog
 * OrderQuantityController builds (the plain list pair its base gives the other dialogs).
 */
public class OrderQuantityDialog extends OrderQuantityDialogBase {

    public OrderQuantityDialog(OrderQuantityBarViewDefault viewController, ClientIdentity clientIdentity, DefaultConfig defaultConfig, OrderQuantityBarDefault controller) {
        super(viewController, clientIdentity, defaultConfig, controller);
    }

    @Override
    protected int getSecondaryStyle() {
        return R.layout.simple_dialog_3;
    }

    @Override
    protected int getTransitionStyle() {
        return R.layout.simple_snack_dialog_cell_2;
    }
}
