/*
 * Holds the state every control shares: absolute bounds, a Style, and focus, enabled, pressed and
 * visible flags, plus a link to the parent Container. Subclasses override getPreferredSize, paint,
 * dispatchEvent and onTouch, while Container sets parent and pressed directly and routes presses
 * with contains. Repaints go through the DeviceHelper singleton, so it must exist before any
 * component repaints.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Base of all controls. Bounds are absolute screen coordinates.
 */
public class Component implements ComponentState
{
	private int x;
	private int y;
	private int width;
	private int height;
	private String name;
	private Style style = new Style();
	private boolean focused;
	boolean focusable = true;
	private boolean enabled = true;
	boolean pressed;
	boolean visible = true;
	Container parent;
	
	public Component()
	{
		// The style reports its changes to this component, so they repaint it; a Style passed
		// later to setStyle keeps whatever listener it already had.
		style.setListener(this);
	}
	
	public final int getX()
	{
		return x;
	}
	
	public final int getY()
	{
		return y;
	}
	
	public final int getWidth()
	{
		return width;
	}
	
	public final int getHeight()
	{
		return height;
	}
	
	public final void setX(int x)
	{
		this.x = x;
	}
	
	public final void setY(int y)
	{
		this.y = y;
	}
	
	public final void setWidth(int width)
	{
		this.width = width;
	}
	
	public final void setHeight(int height)
	{
		this.height = height;
	}
	
	public final void setBounds(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	final boolean contains(int px, int py)
	{
		// Half-open test: a component at x 0 that is 10 wide contains px 0 through 9. An invisible
		// component contains nothing, so presses pass it by.
		return visible && px >= x && py >= y && px < x + width && py < y + height;
	}
	
	public final void setName(String name)
	{
		this.name = name;
	}
	
	public final Style getStyle()
	{
		return style;
	}
	
	public final void setStyle(Style style)
	{
		this.style = style;
	}
	
	public final int getBgColor()
	{
		return style.getBgColor();
	}
	
	public final void setFocused(boolean focused)
	{
		this.focused = focused;
	}
	
	public final boolean isFocused()
	{
		return focused;
	}
	
	public final void setFocusable(boolean focusable)
	{
		this.focusable = focusable;
	}
	
	public final boolean isEnabled()
	{
		return enabled;
	}
	
	public final void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		// Runs the hook so subclasses can react; the base version only repaints.
		updateEnabled();
	}
	
	protected void updateEnabled()
	{
		repaint();
	}
	
	public final boolean isPressed()
	{
		return pressed;
	}
	
	public final void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	public final Screen getParentScreen()
	{
		Component c = this;
		// Walks up the parent links to the first Screen. It returns the component itself if it is
		// a Screen, and null if the chain ends first.
		while(c != null && !(c instanceof Screen))
			c = c.parent;
		return (Screen)c;
	}
	
	/**
	 * The flag asks for the smallest useful size: one line, or one row of a list.
	 */
	public Size getPreferredSize(boolean oneRow)
	{
		// Keeps the current width and asks for one default-font line plus the top and bottom
		// insets. With the default Style (margin 0, padding 2) that is font height + 4.
		return new Size(width, Font.getDefaultFont().getHeight() + style.inset(0) + style.inset(2));
	}
	
	public void paint(Graphics g)
	{
		style.paint(g, this, focused);
	}
	
	public final void repaint()
	{
		// Repaints the whole canvas, not just this component's bounds.
		DeviceHelper.getInstance().repaint();
	}
	
	public void dispatchEvent(ComponentEvent e)
	{
	}
	
	public void onTouch(int x, int y)
	{
	}
}
