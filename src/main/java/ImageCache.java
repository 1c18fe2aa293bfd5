/*
 * Loads each resource image once and returns that same ImageCache for later loads of the same
 * name.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * An image resource, loaded once and kept by name.
 */
public final class ImageCache
{
	private static Hashtable cache = new Hashtable();
	Image image;
	
	public static ImageCache load(String resource) throws IOException
	{
		ImageCache c = (ImageCache)cache.get(resource);
		// A failed load throws before the put, so nothing is cached and the next call tries again.
		if(c == null)
		{
			c = new ImageCache();
			c.image = Image.createImage(resource);
			cache.put(resource, c);
		}
		return c;
	}
}
