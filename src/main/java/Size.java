/**
 * An immutable width and height pair, as returned by getPreferredSize.
 */
public final class Size
{
	private int width;
	private int height;
	
	public Size(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
	
	public final int getWidth()
	{
		return width;
	}
	
	public final int getHeight()
	{
		return height;
	}
}
