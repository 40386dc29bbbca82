/*
 * Sets the device manager on a messaging service instance by writing its package-visible field
 * directly.
 */
package com.evrozo.mobileiq.service.push;

import com.evrozo.mobileiq.settings.DeviceManager;

public final class IQMessagingServiceInjector {

    public static void setPushHandler(IQMessagingService instance, DeviceManager pushHandler) {
        instance.pushHandler = pushHandler;
    }
}
