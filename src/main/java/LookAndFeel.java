import javax.microedition.lcdui.Canvas;

/**
 * Renders list items and decides what keys do to a ComboBox.
 */
public final class LookAndFeel
{
	public final Renderer createRenderer(ItemList list)
	{
		return new DefaultItemRenderer();
	}
	
	public final void dispatchEvent(ComponentEvent e, ComboBox comboBox)
	{
		// Only FIRE opens the popup; other keys stay unconsumed.
		if(e.getGameAction() == Canvas.FIRE)
		{
			comboBox.showPopup(true);
			e.consume();
		}
	}
}
