import javax.microedition.lcdui.Graphics;

/**
 * Paints a FileItem as its icon and name, any other item as its text. The selected item is
 * highlighted while this renderer is focusable, and in a popup list.
 */
public class DefaultItemRenderer extends Label
	implements Renderer
{
	private boolean highlighted;
	
	public DefaultItemRenderer()
	{
		super("");
		setFocusable(true);
	}
	
	/**
	 * One instance is reused for every row, so all state is reset here before each row is painted.
	 */
	public final Component getComponent(ItemList list, Object item, boolean selected)
	{
		highlighted = selected && (focusable || list instanceof PopupItemList);
		setStyle(list.getItemStyle());
		// Cleared so the icon of an earlier FileItem row does not carry over to a plain item.
		icon = null;
		text = String.valueOf(item);
		if(item instanceof FileItem)
		{
			text = ((FileItem)item).getName();
			icon = ((FileItem)item).icon;
		}
		return this;
	}
	
	public final void paint(Graphics g)
	{
		if(highlighted)
		{
			g.setColor(0x99CCFF);
			g.fillRect(getX(), getY(), getWidth(), getHeight());
		}
		super.paint(g);
	}
}
