package app.request2;

import app.response.KeyValueItem;
import h.b.b.x.c_2;
import java.io.Serializable;
import java.util.List;

/**
 * No constructor takes arguments, so until a setter runs the strings and lists stay null and
 * pushAllowed and status stay 0.
 */
public class AuthorizedRequest implements Serializable {
	@c_2("AuthorizationToken")
	private String authorizationToken;
	@c_2("DeviceID")
	private String deviceId;
	@c_2("OperatingSystem")
	private String operatingSystem;
	@c_2("PackageName")
	private String packageName;
	@c_2("PackageVersion")
	private String packageVersion;
	@c_2("PushId")
	private String pushId;
	@c_2("CustomerId")
	private String customerId;
	@c_2("BackOfficeId")
	private String backOfficeId;
	@c_2("LicenseId")
	private String licenseId;
	/**
	 * Held as an int rather than a boolean; 0 unless set.
	 */
	@c_2("PushAllowed")
	private int pushAllowed;
	@c_2("AppLanguage")
	private String appLanguage;
	@c_2("RequestKey")
	private String requestKey;
	@c_2("MessageId")
	private String messageId;
	/**
	 * The single MessageId and the MessageIds list are separate fields, each set independently.
	 */
	@c_2("MessageIds")
	private List<String> messageIds;
	@c_2("MessageCategoryKey")
	private String messageCategoryKey;
	@c_2("Status")
	private int status;
	@c_2("Items")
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

	/**
	 * Keeps the caller's list reference, so later changes to that list show here.
	 */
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

	/**
	 * Keeps the caller's list reference, not a copy.
	 */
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
