/*
 * Menu item holding a value and acting as its own click listener, passing that value to
 * onItemClick.
 */
package app.menu.popup;

import android.view.View;

public abstract class ClickableItem<ItemType> extends MenuItem2 implements View.OnClickListener
{
	public final ItemType item;
	
	public ClickableItem(String name, boolean checked,ItemType item)
	{
		// Not checkable; the overridden getClickListener supplies the listener.
		super(name,null,false,checked);
		this.item=item;
	}
		
	@Override
	public final void onClick(View v)
	{
		onItemClick(item);
	}
	
	public abstract void onItemClick(ItemType item);

	@Override
	public final View.OnClickListener getClickListener()
	{
		return this;
	}
}
