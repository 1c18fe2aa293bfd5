/**
 * Packs red, green and blue into one integer: rgb(1, 2, 3) is 0x010203.
 */
public final class ColorUtil
{
	public static int rgb(int r, int g, int b)
	{
		return (r << 16) | (g << 8) | b;
	}
}
