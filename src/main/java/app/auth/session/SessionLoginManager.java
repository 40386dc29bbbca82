/*
 * Alternate login that takes the customer id from BridgeSession's pending token and reports
 * through a TaskCallback carrying a TaskResult. login() refreshes Disco when its stamp is not
 * valid, then loginWithSession refreshes the banner, either delayed only or real-time-or-delayed.
 * It then checks user-config freshness. A fresh config goes straight to setToken and initTopach. A
 * stale config is synced, and finishLogin follows it with initWithOutDisco, saving the expiry only
 * if that init succeeds.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.dumrul.DumrulInitListener;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.rest.models.exception.InitializationException;

import app.bridge.BridgeSession;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.TaskResult.TaskResultBuilder;
import app.usecase.UserConfigUseCase;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.Lazy;

public class SessionLoginManager {
	private final MtxMqttConnectionManager mqttConnections;
	private final ConfigManager configManager;
	private final UserConfigUseCase userConfigUseCase;

	private final DumrulManager dumrul;
	private final CustomerIdProperty customerId;
	private final ErrorHandler errorMapper;
	private final Lazy<BannerRotator> bannerRotator;

	public SessionLoginManager(Lazy<BannerRotator> bannerRotator,
							   ConfigManager configManager, DumrulManager dumrul,
							   ErrorHandler errorMapper,
							   MtxMqttConnectionManager mqttConnections,
							   UserConfigUseCase userConfigUseCase,
							   CustomerIdProperty customerId) {
		this.bannerRotator = bannerRotator;
		this.configManager = configManager;
		this.dumrul = dumrul;
		this.errorMapper = errorMapper;
		this.mqttConnections = mqttConnections;
		this.userConfigUseCase = userConfigUseCase;
		this.customerId = customerId;
	}

	private void loginWithSession(boolean delayedMarketData,
								  MTXBridgeLoginData loginData,
								  TaskCallback<TaskResultBuilder> callback) {
		BridgeSession bridgeSession = BridgeSession.getInstance();
		// The pending token is used as the customer id. This local variable shadows the field, so
		// this.customerId is needed to reach the property.
		String customerId = bridgeSession.getPendingToken();
		this.customerId.setValue(customerId);

		if (delayedMarketData) {
			bannerRotator.get().refreshDelayed();
		} else {
			bannerRotator.get().refreshRealTimeOrDelayed();
		}

		// Checked after the customer id is stored. A status that is not fresh sends the flow
		// through UserConfigUseCase and then finishLogin.
		ConfigManager.ExpiryStatus userConfigExpiryStatus = configManager.checkUserConfigExpiry(customerId);

		if (!userConfigExpiryStatus.isFresh()) {
			AppConfig appConfig = configManager.getAppConfig();
			UserConfigUseCase.UserConfigParams userConfigParams =
					new UserConfigUseCase.UserConfigParams(appConfig.getUserConfig());
			this.userConfigUseCase.setValue(userConfigParams);
			this.userConfigUseCase.execute(result -> finishLogin(userConfigExpiryStatus, customerId, callback, loginData, result));
		} else {
			// On the fresh path the expiry stamp is not rewritten, and no stored Topach result is
			// deleted before initTopach runs.
			mqttConnections.closeAllConnections(false);

			DumrulInitListener initTopachListener = new DumrulInitListener() {
				@Override
				public void onInitComplete() {
					callback.onResult(new TaskResult<>(TaskResultBuilder.create()));
				}

				@Override
				public void onInitFail(InitializationException e) {
					callback.onResult(new TaskResult<>(errorMapper.mapError(e)));
				}
			};

			// setToken must come before initTopach, because initTopach takes no token argument.
			this.dumrul.setToken(loginData.getMarketDataToken());
			dumrul.initTopach(initTopachListener);
		}
	}

	/**
	 * Handles the result of the user-config sync. On failure its error goes straight to the
	 * callback and no MQTT connection is closed. On success the connections are closed and the
	 * stored Topach result is deleted if the user changed. initWithOutDisco then gets the
	 * market-data token directly, and the expiry for the captured customer id is saved only when
	 * that init completes.
	 */
	private void finishLogin(ConfigManager.ExpiryStatus userConfigExpiryStatus,
							 String customerId,
							 TaskCallback<TaskResultBuilder> callback,
							 MTXBridgeLoginData loginData,
							 TaskResult syncResult) {
		if (syncResult.isSuccess()) {
			mqttConnections.closeAllConnections(false);
			if (userConfigExpiryStatus.isUserChanged()) {
				dumrul.deleteTopachResult();
			}

			DumrulInitListener initTopachListener = new DumrulInitListener() {
				@Override
				public void onInitComplete() {
					configManager.saveUserConfigExpireTime(customerId);
					callback.onResult(new TaskResult<>(TaskResultBuilder.create()));
				}

				@Override
				public void onInitFail(InitializationException e) {
					callback.onResult(new TaskResult<>(errorMapper.mapError(e)));
				}
			};

			dumrul.initWithOutDisco(loginData.getMarketDataToken(), initTopachListener);
		} else {
			callback.onResult(new TaskResult<>(syncResult.getError()));
		}
	}

	public void login(boolean delayedMarketData,
					  MTXBridgeLoginData loginData,
					  TaskCallback<TaskResultBuilder> callback) {
		// The disco is fetched again when its stored stamp is missing or expired (as BaseActivity does).
		if (!configManager.checkDiscoExpiry().isValid()) {
			AppConfig appConfig = configManager.getAppConfig();

			String analyst = appConfig.getK002().getAnalyst();
			// Same URL rule as LoginManager2.login: a slash is added only when the analyst base
			// does not already end with one.
			String discoUrl = String.format(
					"%s%s%s",
					analyst,
					analyst.endsWith("/") ? "" : "/",
					"disco-v2.json"
			);

			dumrul.initDisco(discoUrl, new DumrulInitListener() {
				@Override
				public void onInitComplete() {
					configManager.saveDiscoExpireTime();
					loginWithSession(delayedMarketData, loginData, callback);
				}

				@Override
				public void onInitFail(InitializationException e) {
					callback.onResult(new TaskResult<>(errorMapper.mapError(e)));
				}
			});
		} else {
			loginWithSession(delayedMarketData, loginData, callback);
		}
	}

}
