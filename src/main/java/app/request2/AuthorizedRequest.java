/*
 * Holds the optional fields of an authorized request; it has no explicit constructor, so callers
 * create it empty and set only what the call needs. Unset String and List fields stay null and
 * Gson's default settings leave them out, while pushAllowed and status are ints and are always
 * written, as 0 when never set. The finished object is wrapped by RequestEnvelope under
 * "requestData".
 */
package app.request2;

import app.response.KeyValueItem;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AuthorizedRequest implements Serializable {
	@SerializedName("AuthorizationToken")
	private String authorizationToken;
	@SerializedName("DeviceID")
	private String deviceId;
	@SerializedName("OperatingSystem")
	private String operatingSystem;
	@SerializedName("PackageName")
	private String packageName;
	@SerializedName("PackageVersion")
	private String packageVersion;
	@SerializedName("PushId")
	private String pushId;
	@SerializedName("CustomerId")
	private String customerId;
	@SerializedName("BackOfficeId")
	private String backOfficeId;
	@SerializedName("LicenseId")
	private String licenseId;
	/**
	 * Stored as an int rather than a boolean, so the wire value is a number.
	 */
	@SerializedName("PushAllowed")
	private int pushAllowed;
	@SerializedName("AppLanguage")
	private String appLanguage;
	@SerializedName("RequestKey")
	private String requestKey;
	@SerializedName("MessageId")
	private String messageId;
	/**
	 * Kept as the caller's list, by reference, alongside the single messageId; both can be set on
	 * one request.
	 */
	@SerializedName("MessageIds")
	private List<String> messageIds;
	@SerializedName("MessageCategoryKey")
	private String messageCategoryKey;
	@SerializedName("Status")
	private int status;
	/**
	 * Reuses the response item type for outgoing data, so each entry is written with its key,
	 * value, status and unread fields.
	 */
	@SerializedName("Items")
	private List<KeyValueItem> items;

	public void setAppLanguage(String appLanguage){
		this.appLanguage = appLanguage;
	}

	public void setAuthorizationToken(String authorizationToken){
		this.authorizationToken = authorizationToken;
	}

	public void setBackOfficeId(String backOfficeId){
		this.backOfficeId = backOfficeId;
	}

	public void setCustomerId(String customerId){
		this.customerId = customerId;
	}

	public void setDeviceId(String deviceId){
		this.deviceId = deviceId;
	}

	public void setItems(List<KeyValueItem> items){
		this.items = items;
	}

	public void setLicenseId(String licenseId){
		this.licenseId = licenseId;
	}

	public void setMessageCategoryKey(String messageCategoryKey){
		this.messageCategoryKey = messageCategoryKey;
	}

	public void setMessageId(String messageId){
		this.messageId = messageId;
	}

	public void setMessageIds(List<String> messageIds){
		this.messageIds = messageIds;
	}

	public void setOperatingSystem(String operatingSystem){
		this.operatingSystem = operatingSystem;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPackageVersion(String packageVersion) {
		this.packageVersion = packageVersion;
	}

	public void setPushAllowed(int pushAllowed) {
		this.pushAllowed = pushAllowed;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	public void setStatus(int status){
		this.status = status;
	}

} // End of Request
