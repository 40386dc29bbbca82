/*
 * Maps an item of any type to its display label text.
 */
package app.menu.label;

public interface Labeler<ItemType>
{
	public String getLabel(ItemType item);
}
