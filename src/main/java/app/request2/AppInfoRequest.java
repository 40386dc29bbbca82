/*
 * Carries device and application details for an app information call, serialized by Gson under the
 * PascalCase keys below. Every field is marked @Expose, so the object serializes the same whether
 * or not Gson is limited to exposed fields. The constructor fills all seven fields through the
 * public setters, which callers may also use afterwards to replace single values.
 */
package app.request2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AppInfoRequest implements Serializable {
	@Expose
	@SerializedName("LicenceNumber")
	private Integer licenceNumber;
	@Expose
	@SerializedName("ApplicationID")
	private String applicationId;
	@Expose
	@SerializedName("ApplicationVersion")
	private String applicationVersion;
	@Expose
	@SerializedName("OperatingSystem")
	private String operatingSystem;
	@Expose
	@SerializedName("DeviceID")
	private String deviceId;
	@Expose
	@SerializedName("DeviceModel")
	private String deviceModel;
	@Expose
	@SerializedName("ContentID")
	private String contentId;
	
	public void setApplicationId(String applicationId){
		this.applicationId = applicationId;
	}
	public void setApplicationVersion(String applicationVersion){
		this.applicationVersion = applicationVersion;
	}
	public void setContentId(String contentId){
		this.contentId = contentId;
	}
	public void setDeviceId(String deviceId){
		this.deviceId = deviceId;
	}
	public void setDeviceModel(String deviceModel){
		this.deviceModel = deviceModel;
	}
	public void setLicenceNumber(Integer licenceNumber){
		this.licenceNumber = licenceNumber;
	}
	public void setOperatingSystem(String operatingSystem){
		this.operatingSystem = operatingSystem;
	}
	/**
	 * The int licence number is boxed into the Integer field, so a request built here never has a
	 * null licence number; the other six values may be null and are then left out by Gson's
	 * default settings.
	 */
	public AppInfoRequest(int licenceNumber, String applicationId, String applicationVersion, String operatingSystem, String deviceId, String deviceModel, String contentId){
		this.setLicenceNumber(licenceNumber);
		this.setApplicationId(applicationId);
		this.setApplicationVersion(applicationVersion);
		this.setOperatingSystem(operatingSystem);
		this.setDeviceId(deviceId);
		this.setDeviceModel(deviceModel);
		this.setContentId(contentId);
	}

} // End of Request
