package app.menu.popup;

import android.view.View;

import com.veldefen.android.chart.R;

/**
 * Data for one popup row. PopupMenu reads it when inflating and writes its index.
 */
public class MenuItem2 
{
	/**
	 * Tag key under which {@link #getTag()} is set on the item view
	 */
	public static final int tagKey=R.integer.menu_item_tag_id;
	
	
	public Object tag;

	/**
	 * The resource id for this layout, default is {@link R.layout#popup_menu_item}
	 */
	public int layoutRes=R.layout.popup_menu_item;
	
	/**
	 * Index starts from 0
	 */
	public int index=-1;

	/**
	 * Checkable items in the same group, other than -1, uncheck each other. -1 means no group.
	 */
	public int group=-1;

	/**
	 * Headers are drawn with smaller text, 20dp tall, and without a separator line.
	 */
	public boolean header=false;

	public final String title;

	/**
	 * When null, the row is not clickable and shows no check box.
	 */
	public View.OnClickListener clickListener;
	
	public final boolean checkable;
	
	public boolean checked;

	/**
	 * @param title
	 */
	public MenuItem2(String title)
	{
		// The first two constructors leave the item unchecked and not checkable.
		this.title=title;
		this.clickListener=null;
		this.checkable=false;
	}

	/**
	 * 
	 * @param title
	 * @param clickListener
	 */
	public MenuItem2(String title, View.OnClickListener clickListener)
	{
		this.title=title;
		this.clickListener=clickListener;
		this.checkable=false;
	}
	
	/**
	 * 
	 * @param title
	 * @param action
	 * @param checkable
	 * @param checked
	 */
	public MenuItem2(String title, View.OnClickListener action, boolean checkable, boolean checked)
	{
		this.title=title;
		this.clickListener=action;
		this.checkable=checkable;
		this.checked=checked;
	}
	public MenuItem2(String title, View.OnClickListener action, boolean checkable, boolean checked,int group)
	{
		this.title=title;
		this.clickListener=action;
		this.checkable=checkable;
		this.checked=checked;
		this.group=group;
	}
	
	/**
	 * @return an OnClickListener object if it is already set, or null
	 */
	public View.OnClickListener getClickListener() {
		return clickListener;
	}
	

	/**
	 * @return the tag
	 */
	public Object getTag()
	{
		return tag;
	}

	/**
	 * @return the title
	 */
	public String getTitle()
	{
		return title;
	}
	/**
	 * @param action the action to set
	 */
	public void setClickListener(View.OnClickListener action)
	{
		this.clickListener = action;
	}

	/**
	 * @param tag the tag to set
	 */
	public void setTag(Object tag)
	{
		this.tag = tag;
	}
	public void setChecked(boolean val){
		this.checked=val;
	}

	public boolean isCheckable(){
		return checkable;
	}
	
	public boolean isHeader() {
		return header;
	}
	
	public boolean isChecked(){
		return checked;
	}
	
	@Override
	public String toString(){
		return "MenuItem={[name:"+title+", checked:"+checked+", index:"+index+", group:" +group+"]}";
	}



}
