/**
 * One entry of a folder listing: its name (folders end in '/') and its icon.
 */
public final class FileItem
{
	private String name;
	ImageCache icon;
	
	/**
	 * icon may be null, and Label then paints the text alone.
	 */
	public FileItem(String name, ImageCache icon)
	{
		this.name = name;
		this.icon = icon;
	}
	
	public final String getName()
	{
		return name;
	}
}
