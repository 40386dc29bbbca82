/*
 * Gson-bound notification record with identifiers, dates kept as raw strings, text, parameters and
 * a status, plus a NotificationModel that is set through its setter. It implements Serializable so
 * items can go through Java serialization. toString renders every field in one string, with the
 * model set apart on blank lines.
 */
package com.belmenex.bridgemodule.models.response;

import com.belmenex.bridgemodule.models.response.notification.NotificationModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an item needs NotificationModel to be serializable too, since
 * notificationModel is not transient; otherwise writeObject throws NotSerializableException.
 */
public class NotificationItem implements Serializable {
    @SerializedName("RecordID")
    private String RecordID;
    @SerializedName("RecordDate")
    private String RecordDate;
    @SerializedName("LastUpdate")
    private String LastUpdate;
    @SerializedName("ExpiresAt")
    private String ExpiresAt;
    @SerializedName("UserID")
    private String UserID;
    @SerializedName("DeviceType")
    private Integer DeviceType;
    @SerializedName("Text")
    private String Text;
    @SerializedName("Parameters")
    private String Parameters;
    /**
     * Unlike every other field here, this has no SerializedName annotation.
     */
    private NotificationModel notificationModel;
    /**
     * Gson's built-in enum adapter matches JSON strings against the constant names, such as
     * "READ", not against the int codes in NotificationStatus, and an unmatched name leaves Status
     * null; numeric statuses would need a custom adapter.
     */
    @SerializedName("Status")
    private NotificationStatus Status;
    @SerializedName("MessageID")
    private String MessageID;
    @SerializedName("UserMapRecordID")
    private Integer UserMapRecordID;
    @SerializedName("PushID")
    private String PushID;

    public Integer getDeviceType() {
        return DeviceType;
    }

    public String getExpiresAt() {
        return ExpiresAt;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public String getMessageID() {
        return MessageID;
    }

    public NotificationModel getNotificationModel() {
        return notificationModel;
    }

    public String getParameters() {
        return Parameters;
    }

    public String getPushID() {
        return PushID;
    }

    public String getRecordDate() {
        return RecordDate;
    }

    public String getRecordID() {
        return RecordID;
    }

    public NotificationStatus getStatus() {
        return Status;
    }

    public String getText() {
        return Text;
    }

    public String getUserID() {
        return UserID;
    }

    public Integer getUserMapRecordID() {
        return UserMapRecordID;
    }

    /**
     * Fields start with capitals and parameters do not, so a plain assignment targets the field
     * without needing this.
     */
    public void setDeviceType(Integer deviceType) {
        DeviceType = deviceType;
    }

    public void setExpiresAt(String expiresAt) {
        ExpiresAt = expiresAt;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public void setMessageID(String messageID) {
        MessageID = messageID;
    }

    public void setNotificationModel(NotificationModel notificationModel) {
        this.notificationModel = notificationModel;
    }

    public void setParameters(String parameters) {
        Parameters = parameters;
    }

    public void setPushID(String pushID) {
        PushID = pushID;
    }

    public void setRecordDate(String recordDate) {
        RecordDate = recordDate;
    }

    public void setRecordID(String recordID) {
        RecordID = recordID;
    }

    public void setStatus(NotificationStatus status) {
        Status = status;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserMapRecordID(Integer userMapRecordID) {
        UserMapRecordID = userMapRecordID;
    }

    /**
     * Each status carries an int code, for example READ has 3 and NONE has -1; getCode goes from
     * constant to code, and no method here maps a code back to a constant.
     */
    public enum NotificationStatus {
        NONE(-1),
        NEW(0),
        DELETED(1),
        SENT(2),
        READ(3),
        CANCELED(4);

        private int code;

        NotificationStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Strings are wrapped in single quotes and null prints as text, so a missing RecordID shows as
     * RecordID='null'; the model is printed by its own toString between blank lines, and the
     * status by its constant name.
     */
    @Override
    public String toString() {
        return "NotificationItem{" +
                "RecordID='" + RecordID + '\'' +
                ", RecordDate='" + RecordDate + '\'' +
                ", LastUpdate='" + LastUpdate + '\'' +
                ", ExpiresAt='" + ExpiresAt + '\'' +
                ", UserID='" + UserID + '\'' +
                ", DeviceType=" + DeviceType +
                ", Text='" + Text + '\'' +
                ", Parameters='" + Parameters + '\'' +
                ", notificationModel=\n\n" + notificationModel +
                "\n\n, Status=" + Status +
                ", MessageID='" + MessageID + '\'' +
                ", UserMapRecordID=" + UserMapRecordID +
                ", PushID='" + PushID + '\'' +
                '}';
    }
}
