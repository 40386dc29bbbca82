/*
 * Popup menu whose item area holds one caller-supplied view, shown through the inherited
 * positioning logic.
 */
package app.menu.popup;

import android.content.Context;
import android.view.View;

public class SimplePopupMenu extends PopupMenu
{
	/**
	 * @param context
	 */
	public SimplePopupMenu(Context context, View anchorView)
	{
		super(context, anchorView, -1);
	}
	
	@Override
	public void showMenu(boolean above){
		super.showMenu(above);
	}
	
	@Override
	public void setContentView(View view){
		// Keeps the window's own layout; only the item area is swapped.
		menuHolder.removeAllViews();
		menuHolder.addView(view);
	}
}
