import java.util.Hashtable;

/**
 * The named styles and the look and feel that all components share.
 */
public final class ThemeHolder
{
	private static ThemeHolder instance = new ThemeHolder();
	private Hashtable styles = new Hashtable();
	private LookAndFeel lookAndFeel = new LookAndFeel();
	
	public static ThemeHolder getInstance()
	{
		return instance;
	}
	
	/**
	 * The first request for a name creates and stores its Style, so all callers share one instance
	 * and see each other's changes.
	 */
	public final Style getStyle(String name)
	{
		Style style = (Style)styles.get(name);
		if(style == null)
		{
			style = new Style();
			styles.put(name, style);
		}
		return style;
	}
	
	public final LookAndFeel getLookAndFeel()
	{
		return lookAndFeel;
	}
}
