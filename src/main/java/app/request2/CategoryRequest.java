package app.request2;

import h.b.b.x.a_2;
import h.b.b.x.c_2;
import java.io.Serializable;

/**
 * All three fields are strings set as given; none is checked, so null values pass through
 * unchanged.
 */
public class CategoryRequest implements Serializable {
	@a_2
	@c_2("ApplicationID")
	private String applicationId;
	@a_2
	@c_2("ContentCategoryID")
	private String contentCategoryId;
	@a_2
	@c_2("OperatingSystem")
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
	/**
	 * Argument order is application id, category id, then operating system.
	 */
	public CategoryRequest(String applicationId, String contentCategoryId, String operatingSystem){
		this.setApplicationId(applicationId);
		this.setContentCategoryId(contentCategoryId);
		this.setOperatingSystem(operatingSystem);
	}

} // End of Request
