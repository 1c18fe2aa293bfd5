import javax.microedition.lcdui.Font;

public final class FontFactory
{
	/**
	 * The size is in hundredths of the medium font: 100 is medium, more is large, less is small.
	 */
	public static Font getFont(int size, boolean bold)
	{
		// Only three sizes exist: 90 gives small, 100 gives medium and 150 gives large.
		return Font.getFont(Font.FACE_SYSTEM, bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN,
			size > 100 ? Font.SIZE_LARGE : size < 100 ? Font.SIZE_SMALL : Font.SIZE_MEDIUM);
	}
}
