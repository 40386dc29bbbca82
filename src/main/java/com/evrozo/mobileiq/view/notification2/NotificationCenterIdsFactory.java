/*
 * Factory that makes a new NotificationCenterIds on each get call, through the static create
 * method.
 */
package com.evrozo.mobileiq.view.notification2;

import dagger.internal.Factory;

public final class NotificationCenterIdsFactory implements Factory<NotificationCenterIds> {

    @Override
    public NotificationCenterIds get() {
        return create();
    }

  public static NotificationCenterIds create() {
    return new NotificationCenterIds();
  }
}
