package app.request2;

import h.b.b.x.a_2;
import h.b.b.x.c_2;
import java.io.Serializable;

/**
 * Fields are written only through setters or the constructor, and the class has no getters.
 */
public class AppInfoRequest implements Serializable {
	@a_2
	@c_2("LicenceNumber")
	private Integer licenceNumber;
	@a_2
	@c_2("ApplicationID")
	private String applicationId;
	@a_2
	@c_2("ApplicationVersion")
	private String applicationVersion;
	@a_2
	@c_2("OperatingSystem")
	private String operatingSystem;
	@a_2
	@c_2("DeviceID")
	private String deviceId;
	@a_2
	@c_2("DeviceModel")
	private String deviceModel;
	@a_2
	@c_2("ContentID")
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
	/**
	 * Accepts null here, while the constructor path always supplies a number.
	 */
	public void setLicenceNumber(Integer licenceNumber){
		this.licenceNumber = licenceNumber;
	}
	public void setOperatingSystem(String operatingSystem){
		this.operatingSystem = operatingSystem;
	}
	/**
	 * licenceNumber comes in as int and is boxed, so this constructor never leaves it null; the
	 * string fields may stay null.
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
