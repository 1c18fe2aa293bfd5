/*
 * Fills the canvas, draws its title with a rule under it, and lays its children out from
 * contentTop down. show() makes it the canvas's current screen, then lays it out and focuses the
 * first focusable child if none is focused. Keys go first to the top layer or the focused child,
 * and an UP or DOWN they leave unconsumed moves focus.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A whole screen: a title above its content, and commands that the host shows on its soft keys.
 */
public class Screen extends Container
{
	String title;
	private Font titleFont = Font.getDefaultFont();
	Vector commands = new Vector();
	ActionListener listener;
	
	public Screen(String title)
	{
		this.title = title;
		getStyle().setAlpha(255);
		// Needs the DeviceHelper to exist already, because the size comes from its canvas.
		resizeContent();
	}
	
	public final void setTitle(String title)
	{
		this.title = title;
		repaint();
	}
	
	public final void setTitleFont(Font titleFont)
	{
		this.titleFont = titleFont;
	}
	
	public final void addCommand(Command c)
	{
		commands.addElement(c);
	}
	
	public final void setCommandListener(ActionListener listener)
	{
		this.listener = listener;
	}
	
	public final Style getContentStyle()
	{
		return getStyle();
	}
	
	final int contentTop()
	{
		// Leaves the title's height plus 4 pixels: 2 above the text, then a 1-pixel gap, with the
		// rule drawn at contentTop - 1.
		return getY() + titleFont.getHeight() + 4;
	}
	
	public final void show()
	{
		// The soft keys are swapped to this screen's commands before layout and focus run.
		DeviceHelper.getInstance().show(this);
		refresh();
		applyAlignment();
	}
	
	public final void refresh()
	{
		layout();
		if(focused() == null)
			focusNext(1);
		repaint();
	}
	
	protected void resizeContent()
	{
		Canvas canvas = DeviceHelper.getInstance();
		setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	}
	
	protected void applyAlignment()
	{
	}
	
	public void paint(Graphics g)
	{
		// The content is painted first, then the title over it.
		super.paint(g);
		g.setFont(titleFont);
		getStyle().drawString(g, title, getX(), getY() + 2, getWidth());
		g.drawLine(getX(), contentTop() - 1, getX() + getWidth(), contentTop() - 1);
		g.setFont(Font.getDefaultFont());
	}
	
	public final void dispatchEvent(ComponentEvent e)
	{
		super.dispatchEvent(e);
		int action = e.getGameAction();
		// Acts only when no layer is open, so an open popup keeps the keys.
		if(!e.isConsumed() && layers.isEmpty() && (action == Canvas.UP || action == Canvas.DOWN))
			focusNext(action == Canvas.UP ? -1 : 1);
	}
}
