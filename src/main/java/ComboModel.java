/*
 * Wraps a Vector of items, indexed from zero, that lists read and append to.
 */
import java.util.Vector;

public final class ComboModel
{
	private Vector items;
	
	public ComboModel()
	{
		this(new Vector());
	}
	
	/**
	 * Keeps the given Vector itself, so later changes to it show in the model.
	 */
	public ComboModel(Vector items)
	{
		this.items = items;
	}
	
	public final int size()
	{
		return items.size();
	}
	
	public final Object getItemAt(int i)
	{
		return items.elementAt(i);
	}
	
	public final void addItem(Object item)
	{
		items.addElement(item);
	}
}
