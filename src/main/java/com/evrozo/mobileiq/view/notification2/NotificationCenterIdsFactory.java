package com.evrozo.mobileiq.view.notification2;

import i.c.e_2;

/**
 * create returns a new NotificationCenterIds on each call. Nothing is cached.
 */
public final class NotificationCenterIdsFactory implements e_2<NotificationCenterIds> {

  public static NotificationCenterIds create() {
    return new NotificationCenterIds();
  }
}
