/*
 * Keeps children and their place names in two parallel Vectors, plus a separate Vector of layers
 * that are painted and hit-tested but never laid out or focused. layout() passes contentTop() to a
 * BorderLayout, and Screen raises that value so the layout starts below its title. Focus is held
 * in the children's own focused flags, and focusNext cycles through those flags.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Holds children laid out by its layout, and layers laid over them. Keys go to the last layer
 * while there is one, else to the focused child.
 */
public class Container extends Component
{
	Vector children = new Vector();
	Vector places = new Vector();
	Vector layers = new Vector();
	private BorderLayout layout = new BorderLayout();
	
	/**
	 * children and places must stay the same length and order, because the layout pairs them by
	 * index; add and removeComponent keep them in step.
	 */
	public final void add(String place, Component c)
	{
		c.parent = this;
		children.addElement(c);
		places.addElement(place);
	}
	
	/**
	 * A layer gets no parent link and no place.
	 */
	public final void add(Component c)
	{
		layers.addElement(c);
	}
	
	public final void remove(Component c)
	{
		layers.removeElement(c);
	}
	
	public final void removeComponent(Component c)
	{
		int i = children.indexOf(c);
		if(i != -1)
		{
			children.removeElementAt(i);
			places.removeElementAt(i);
		}
	}
	
	public final void setLayout(BorderLayout layout)
	{
		this.layout = layout;
	}
	
	int contentTop()
	{
		return getY();
	}
	
	public final void layout()
	{
		layout.layout(this, contentTop());
	}
	
	// The layout fits the children into the bounds: nothing scrolls
	public final void setScrollable(boolean scrollable)
	{
	}
	
	public void paint(Graphics g)
	{
		super.paint(g);
		// Children are painted first, then the layers in the order added, so the last layer ends
		// up on top.
		for(int i = 0; i < children.size() + layers.size(); i++)
		{
			Component c = child(i);
			if(c.visible)
				c.paint(g);
		}
	}
	
	private Component child(int i)
	{
		return (Component)(i < children.size() ? children.elementAt(i) : 
			layers.elementAt(i - children.size()));
	}
	
	public void onTouch(int x, int y)
	{
		// Searches from the last layer back to the first child, the reverse of paint order, so the
		// topmost visible component under the point gets the press. Only that first hit is
		// handled.
		for(int i = children.size() + layers.size() - 1; i >= 0; i--)
		{
			Component c = child(i);
			if(c.contains(x, y))
			{
				// Only children take focus; a layer under the press receives it without any change
				// of focus.
				if(c.focusable && children.contains(c))
					focus(c);
				c.pressed = true;
				c.onTouch(x, y);
				c.pressed = false;
				return;
			}
		}
	}
	
	public void dispatchEvent(ComponentEvent e)
	{
		Component target = layers.isEmpty() ? focused() : (Component)layers.lastElement();
		if(target != null)
			target.dispatchEvent(e);
	}
	
	final Component focused()
	{
		for(int i = 0; i < children.size(); i++)
			if(child(i).isFocused())
				return child(i);
		return null;
	}
	
	final void focus(Component c)
	{
		for(int i = 0; i < children.size(); i++)
			child(i).setFocused(child(i) == c);
	}
	
	final void focusNext(int step)
	{
		int n = children.size();
		int i = children.indexOf(focused());
		for(int k = 0; k < n; k++)
		{
			// Adding n before the modulo keeps the index non-negative: with 3 children, focus at 0
			// and step -1, i becomes (0 - 1 + 3) % 3 = 2. With no focused child indexOf gives -1,
			// so a step of 1 starts at 0.
			i = (i + step + n) % n;
			if(child(i).focusable && child(i).isEnabled())
			{
				focus(child(i));
				return;
			}
		}
	}
}
