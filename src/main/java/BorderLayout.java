/**
 * "North" and "South" children take their preferred heights, stacked from the top and from the
 * bottom in the order added; "Center" takes the rest.
 */
public final class BorderLayout
{
	final void layout(Container c, int top)
	{
		int bottom = c.getY() + c.getHeight();
		// North and South are placed in the first pass so that Center, in the second, gets exactly
		// the height left between them; nothing stops that height from being zero or negative.
		for(int pass = 0; pass < 2; pass++)
		{
			for(int i = 0; i < c.children.size(); i++)
			{
				Component k = (Component)c.children.elementAt(i);
				Object place = c.places.elementAt(i);
				int h = k.getPreferredSize(true).getHeight();
				if(pass == 1 && "Center".equals(place))
				{
					k.setBounds(c.getX(), top, c.getWidth(), bottom - top);
				}
				else if(pass == 0 && "North".equals(place))
				{
					k.setBounds(c.getX(), top, c.getWidth(), h);
					top += h;
				}
				else if(pass == 0 && "South".equals(place))
				{
					bottom -= h;
					k.setBounds(c.getX(), bottom, c.getWidth(), h);
				}
			}
		}
	}
}
