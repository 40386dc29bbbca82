package app.menu.popup;

import java.util.ArrayList;
import java.util.List;

/**
 * An item whose title is displayed as a header, with its children listed underneath.
 */

public class SubMenuItem extends MenuItem2
{
	/**
	 * getTitle returns this field, which, unlike the final title, can be changed after
	 * construction.
	 */
	public String title2;
	public List<MenuItem2> children;
	
	/**
	 * @param title
	 */
	public SubMenuItem(String title)
	{
		super(title);
		// Always shown as a header row.
		header=true;
		title2=title;
		children=new ArrayList<MenuItem2>();
	}

	@Override
	public String getTitle(){
		return title2;
	}
	
	public List<MenuItem2> getChildren(){
		return this.children;
	}
	
	
}
