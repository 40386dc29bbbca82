/*
 * Declares a value cell whose input and output are both TaskResultBuilder. Its constructor accepts
 * a broad set of session, messaging, configuration and logging collaborators, and stores the
 * lazily provided BannerRotator and the Logger.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.auth.session.BannerRotator;
import app.auth.session.ConfigManager;
import app.logging.Logger;
import app.nav.ClientIdentity;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.Lazy;

public class ManagerBootstrapInteraction extends ValueCell<TaskResult.TaskResultBuilder, TaskResult.TaskResultBuilder> {
    /**
     * Held as a dagger Lazy, so the BannerRotator is not created until get() is called on this
     * field.
     */
    private final Lazy<BannerRotator> loginHandlerProvider;
    private final Logger logger;

    public ManagerBootstrapInteraction(Lazy<BannerRotator> loginHandlerProvider, DumrulManager dumrulManager, ConfigManager appManager, ErrorHandler errorMapper, Logger logger, MarketLoginDataProperty marketLoginDataProperty, MtxMqttConnectionManager mtxMqttConnectionManager, CustomerIdProperty customerIdProperty, UserConfigUseCase userConfigUseCase, ClientIdentity adApiManager) {

        this.logger = logger;
        this.loginHandlerProvider = loginHandlerProvider;
    }
}
