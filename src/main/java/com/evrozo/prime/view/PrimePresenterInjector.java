/*
 * Static setters that each write one collaborator into a field of a PrimeDashboardPresenter, for
 * any view and render-model type arguments. Each call only assigns, with no null check, and a
 * later call replaces the earlier value. They compile only while those presenter fields stay
 * visible to this class.
 */
package com.evrozo.prime.view;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.interactions.prime.GetPrimeDashboardInteraction;
import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;
import app.format.NumberFormatter;

/**
 * Field injection helpers for {@link PrimeDashboardPresenter}.
 */
public final class PrimePresenterInjector {
    /**
     * Stores the MQTT connection manager into mqttConnectionManager.
     */
    public static <VC extends PrimeScreenView, RM extends PrimeRenderModel> void setMqttConnectionManager(
            PrimeDashboardPresenter<VC, RM> instance,
            MtxMqttConnectionManager mqttConnectionManager
    ) {
        instance.mqttConnectionManager = mqttConnectionManager;
    }

    /**
     * Stores the NumberFormatter into numberFormatHelper.
     */
    public static <VC extends PrimeScreenView, RM extends PrimeRenderModel> void setDataSource(
            PrimeDashboardPresenter<VC, RM> instance,
            NumberFormatter numberFormatHelper
    ) {
        instance.numberFormatHelper = numberFormatHelper;
    }

    /**
     * Stores the GetPrimeDashboardInteraction into primeDashboardInteraction.
     */
    public static <VC extends PrimeScreenView, RM extends PrimeRenderModel> void setSymbolSource(
            PrimeDashboardPresenter<VC, RM> instance,
            GetPrimeDashboardInteraction primeDashboardInteraction
    ) {
        instance.primeDashboardInteraction = primeDashboardInteraction;
    }

    /**
     * Stores the MarketDataRequester into symbolManager.
     */
    public static <VC extends PrimeScreenView, RM extends PrimeRenderModel> void setSecondaryService(
            PrimeDashboardPresenter<VC, RM> instance,
            MarketDataRequester symbolManager
    ) {
        instance.symbolManager = symbolManager;
    }

    /**
     * Stores the LoginManager into userManager.
     */
    public static <VC extends PrimeScreenView, RM extends PrimeRenderModel> void setTertiaryService(
            PrimeDashboardPresenter<VC, RM> instance,
            LoginManager userManager
    ) {
        instance.userManager = userManager;
    }
}
