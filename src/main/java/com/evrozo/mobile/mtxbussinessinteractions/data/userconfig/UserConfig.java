/*
 * Holds a user's configuration as three references, a K001, a K002 and a push notification setting
 * item, each read and replaced through a plain getter and setter; none is set on construction.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.userconfig;

import com.evrozo.mobile.mtxbussinessinteractions.data.PushNotificationSettingItem;

public class UserConfig {
  private static final String FILE_NAME = "UserConfig";
  private static final String FILE_EXTENSION = "json";

  private K001 k001;

  private K002 k002;

  private PushNotificationSettingItem pushNotificationSettingItem;

  public K001 getK001() {
    return k001;
  }

  public K002 getK002() {
    return k002;
  }

  public PushNotificationSettingItem getPushNotificationSettingItem() {
    return pushNotificationSettingItem;
  }

  public void setK001(K001 k001) {
    this.k001 = k001;
  }

  public void setK002(K002 k002) {
    this.k002 = k002;
  }

  public void setPushNotificationSettingItem(PushNotificationSettingItem pushNotificationSettingItem) {
    this.pushNotificationSettingItem = pushNotificationSettingItem;
  }
}
