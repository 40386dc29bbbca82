/*
 * Request body naming an application, a content category and an operating system. The constructor
 * routes all three values through the setters, and every field is marked @Expose, so Gson writes
 * them even when limited to exposed fields.
 */
package app.request2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CategoryRequest implements Serializable {
	@Expose
	@SerializedName("ApplicationID")
	private String applicationId;
	@Expose
	@SerializedName("ContentCategoryID")
	private String contentCategoryId;
	@Expose
	@SerializedName("OperatingSystem")
	private String operatingSystem;
	
	public void setApplicationId(String applicationId){
		this.applicationId = applicationId;
	}
	public void setContentCategoryId(String contentCategoryId){
		this.contentCategoryId = contentCategoryId;
	}
	public void setOperatingSystem(String operatingSystem){
		this.operatingSystem = operatingSystem;
	}
	public CategoryRequest(String applicationId, String contentCategoryId, String operatingSystem){
		this.setApplicationId(applicationId);
		this.setContentCategoryId(contentCategoryId);
		this.setOperatingSystem(operatingSystem);
	}

} // End of Request
