/*
 * Finishes the login path that re-syncs the user config. When DumrulManager.initWithOutDisco
 * completes, it saves the user-config expiry for the current customer id and reports success. On
 * failure it reports the error after ErrorHandler maps it.
 */
package app.auth.session;

import com.belmenex.dumrul.DumrulInitListener;
import com.belmenex.dumrul.rest.models.exception.InitializationException;

class InitWithoutDiscoListener implements DumrulInitListener {
    final InitWithoutDiscoStep step;

    InitWithoutDiscoListener(InitWithoutDiscoStep step) {
        this.step = step;
    }

    @Override
    public void onInitComplete() {
        // The expiry is saved only after the init succeeds, so a failed init leaves the previous
        // stamp as it was.
        step.loginManager.configManager
                .saveUserConfigExpireTime(step.loginManager.customerId.getValue());
        step.callback.onSuccess();
    }

    @Override
    public void onInitFail(InitializationException e) {
        step.callback.onError(step.loginManager.errorMapper.mapError(e));
    }

}
