/**
 * Lays a popup over its screen and takes it away.
 */
public final class PopupAnimator
{
	private Screen screen;
	private PopupContainer popup;
	
	public PopupAnimator(Screen screen, PopupContainer popup)
	{
		this.screen = screen;
		this.popup = popup;
	}
	
	public final void animate(boolean visible)
	{
		// Added as a layer, so it paints on top and takes every key while shown.
		if(visible)
			screen.add(popup);
		else
			screen.remove(popup);
		screen.repaint();
	}
}
