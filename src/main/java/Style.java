/*
 * Holds the colours, margins, padding, alignment and border of one component, and paints its
 * background and frame. Every setter repaints the listener through changed(), except setListener
 * and setColor with its flag false. A Style that never gets a listener never repaints anything.
 */
import javax.microedition.lcdui.Graphics;

/**
 * How a component is painted. A change repaints the listener, if any.
 */
public final class Style
{
	private int color;
	private int bgColor = 0xFFFFFF;
	private int alpha;
	private Component listener;
	/**
	 * The arrays run top, right, bottom, left. Margins sit outside the background and frame, while
	 * padding is never painted and only adds to inset.
	 */
	private int[] margin = new int[4];
	private int[] padding = {2, 2, 2, 2};
	private int alignment = Graphics.LEFT;
	private boolean borderVisible = true;
	
	private void changed()
	{
		if(listener != null)
			listener.repaint();
	}
	
	public final void setColor(int color, boolean repaint)
	{
		this.color = color;
		if(repaint)
			changed();
	}
	
	public final int getColor()
	{
		return color;
	}
	
	public final void setBgColor(int bgColor)
	{
		this.bgColor = bgColor;
		changed();
	}
	
	public final int getBgColor()
	{
		return bgColor;
	}
	
	/**
	 * 0 leaves the background unpainted; any other value fills it.
	 */
	public final void setAlpha(int alpha)
	{
		this.alpha = alpha;
		changed();
	}
	
	public final void setListener(Component listener)
	{
		this.listener = listener;
	}
	
	public final void setMargin(int top, int right, int bottom, int left)
	{
		margin = new int[] {top, right, bottom, left};
		changed();
	}
	
	public final void setPadding(int top, int right, int bottom, int left)
	{
		padding = new int[] {top, right, bottom, left};
		changed();
	}
	
	// Room inside the bounds on one side: 0 top, 1 right, 2 bottom, 3 left
	final int inset(int side)
	{
		return margin[side] + padding[side];
	}
	
	public final void setAlignment(int alignment)
	{
		this.alignment = alignment;
		changed();
	}
	
	public final void setBorderVisible(boolean borderVisible)
	{
		this.borderVisible = borderVisible;
		changed();
	}
	
	final void drawString(Graphics g, String s, int x, int y, int width)
	{
		g.setColor(color);
		// The anchor moves with the alignment: for HCENTER at x 10 in width 100 the text is
		// anchored at 60. Any value other than HCENTER or RIGHT anchors at x.
		g.drawString(s, alignment == Graphics.HCENTER ? x + width / 2 : 
			alignment == Graphics.RIGHT ? x + width : x, y, alignment | Graphics.TOP);
	}
	
	final void paint(Graphics g, Component c, boolean focused)
	{
		int x = c.getX() + margin[3], y = c.getY() + margin[0];
		// w and h are one less than the area because drawRect covers w + 1 by h + 1 pixels, and
		// fillRect adds the 1 back. A 20 by 10 component with no margins is filled and framed from
		// (x, y) to (x + 19, y + 9).
		int w = c.getWidth() - margin[1] - margin[3] - 1, h = c.getHeight() - margin[0] - margin[2] - 1;
		if(alpha != 0)
		{
			g.setColor(bgColor);
			g.fillRect(x, y, w + 1, h + 1);
		}
		if(borderVisible || focused)
		{
			// A focused component is framed, in blue, even when its border is hidden.
			g.setColor(focused ? 0x3366CC : 0x808080);
			g.drawRect(x, y, w, h);
		}
	}
}
