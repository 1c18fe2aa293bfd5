import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A line of text after an optional icon. While scrolling, a text wider than the label moves one
 * pixel each interval.
 */
public class Label extends Component
{
	/**
	 * One timer thread is shared by every label.
	 */
	private static Timer timer = new Timer();
	String text;
	ImageCache icon;
	private boolean scrolling;
	private int offset;
	
	public Label(String text)
	{
		this.text = text;
		setFocusable(false);
		getStyle().setBorderVisible(false);
	}
	
	public final void setText(String text)
	{
		this.text = text;
		// New text starts unscrolled.
		offset = 0;
		repaint();
	}
	
	public final void setScrolling(boolean scrolling)
	{
		this.scrolling = scrolling;
	}
	
	// At the end of the text it starts over when loop is set, else it stays there
	public final void startScrolling(int ms, final boolean loop)
	{
		timer.schedule(new TimerTask()
		{
			public void run()
			{
				// over is how many pixels the text runs past the label: at x 0 with width 100,
				// text starting at 4 and 126 wide gives 30.
				int over = Font.getDefaultFont().stringWidth(text) + textX() - getX() - getWidth();
				// Ticks keep running for good but do nothing unless scrolling is on, the text
				// overflows and the label's screen is the one shown.
				if(scrolling && over > 0 && getParentScreen() == DeviceHelper.getInstance().screen
					&& (loop || offset < over))
				{
					// With loop set, the offset jumps back to 0 after the last pixel; without it,
					// the condition above stops it at over.
					offset = offset < over ? offset + 1 : 0;
					repaint();
				}
			}
		}, ms, ms);
	}
	
	private int textX()
	{
		return getX() + getStyle().inset(3) + (icon == null ? 0 : icon.image.getWidth() + 2);
	}
	
	public void paint(Graphics g)
	{
		super.paint(g);
		int y = getY() + getStyle().inset(0);
		// The clip is saved here and restored at the end, so text shifted past the label does not
		// paint over its neighbours.
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(getX(), getY(), getWidth(), getHeight());
		if(icon != null)
			g.drawImage(icon.image, getX() + getStyle().inset(3), y, Graphics.TOP | Graphics.LEFT);
		// The text is shifted left by the scroll offset, and the clip hides what moves out.
		getStyle().drawString(g, text, textX() - offset, y, getWidth() - textX() + getX());
		g.setClip(cx, cy, cw, ch);
	}
}
