/*
 * Displays a possibly multi-line text inside a component and lets the user change it through the
 * platform's own full-screen text editor. paint splits the text into lines with lines(), wrapping
 * to the component width when wrap is set, and draws only the rows that fit, scrolled to the
 * bottom when autoScroll is set and the caret was put at the end. FIRE or a touch calls edit,
 * which builds a host TextBox and makes it current. commandAction records the chosen command and
 * posts this object to DeviceHelper, and run applies OK, notifies the listener and shows the
 * parent screen again.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows a text. FIRE or a press, while editable, opens the host's text editor on it; OK puts the
 * new text back and tells the action listener, OK and Cancel come back to this screen.
 */
public final class TextBox extends Component
	implements CommandListener, Runnable
{
	/**
	 * Read only by the instance field initializer, so a new default affects boxes created
	 * afterwards, not existing ones.
	 */
	private static int defaultMaxSize = 500;
	private String text;
	private int rows;
	private int columns;
	private int maxSize = defaultMaxSize;
	private int constraints;
	private boolean wrap;
	private boolean autoScroll;
	private boolean editable = true;
	private boolean caretAtEnd;
	private ActionListener listener;
	/**
	 * Recognised in run by identity, not label; every other command, such as Cancel, is treated as
	 * cancel.
	 */
	private Command okCommand = new Command("OK");
	/**
	 * Written in commandAction and read later in run.
	 */
	private javax.microedition.lcdui.Command chosen;
	private javax.microedition.lcdui.TextBox hostBox;
	
	public TextBox(String text, int rows, int columns)
	{
		this.text = text;
		this.rows = rows;
		this.columns = columns;
	}
	
	public static void setDefaultMaxSize(int size)
	{
		defaultMaxSize = size;
	}
	
	public final void setMaxSize(int maxSize)
	{
		this.maxSize = maxSize;
	}
	
	public final void setConstraints(int constraints)
	{
		this.constraints = constraints;
	}
	
	public final void setWrap(boolean wrap)
	{
		this.wrap = wrap;
	}
	
	public final void setAutoScroll(boolean autoScroll)
	{
		this.autoScroll = autoScroll;
	}
	
	public final void setEditable(boolean editable)
	{
		this.editable = editable;
	}
	
	public final void setActionListener(ActionListener listener)
	{
		this.listener = listener;
	}
	
	public final String getText()
	{
		return text;
	}
	
	public final void setText(String text)
	{
		this.text = text;
		// A new text is drawn from the top until setCaretToEnd is called again.
		caretAtEnd = false;
		repaint();
	}
	
	public final void setCaretToEnd()
	{
		caretAtEnd = true;
		repaint();
	}
	
	public final Size getPreferredSize(boolean oneRow)
	{
		Font f = Font.getDefaultFont();
		// The 4 pixels are the 2-pixel margin above and below that paint uses; for example, 3 rows
		// with a 12-pixel font give a height of 40.
		return new Size(columns * f.charWidth('m'), (oneRow ? 1 : rows) * f.getHeight() + 4);
	}
	
	private Vector lines()
	{
		Vector lines = new Vector();
		Font f = Font.getDefaultFont();
		// The 6 pixels leave the 3-pixel left inset that paint draws at, plus the same on the
		// right.
		int start = 0, width = getWidth() - 6;
		// Running up to and including text.length() emits the last line even when it is empty, so
		// "ab\n" yields "ab" and "", and "" yields one empty line.
		for(int i = 0; i <= text.length(); i++)
		{
			boolean end = i == text.length() || text.charAt(i) == '\n';
			// Breaks before character i once start..i no longer fits. The i > start test keeps at
			// least one character per line, so a single over-wide character never yields an empty
			// line.
			if(end || (wrap && i > start && f.substringWidth(text, start, i - start + 1) > width))
			{
				lines.addElement(text.substring(start, i));
				// After a newline the '\n' itself is skipped; after a wrap, character i starts the
				// next line.
				start = end ? i + 1 : i;
			}
		}
		return lines;
	}
	
	public final void paint(Graphics g)
	{
		super.paint(g);
		Vector lines = lines();
		// shown is the number of whole rows that fit inside the vertical margins.
		int h = Font.getDefaultFont().getHeight(), shown = (getHeight() - 4) / h;
		int first = autoScroll && caretAtEnd ? Math.max(0, lines.size() - shown) : 0;
		int y = getY() + 2;
		for(int i = first; i < lines.size() && i < first + shown; i++, y += h)
			getStyle().drawString(g, (String)lines.elementAt(i), getX() + 3, y, getWidth() - 6);
	}
	
	public final void dispatchEvent(ComponentEvent e)
	{
		if(e.getGameAction() == Canvas.FIRE)
		{
			edit();
			// Only FIRE is consumed; other keys are left for the caller to handle.
			e.consume();
		}
	}
	
	public final void onTouch(int x, int y)
	{
		edit();
	}
	
	private void edit()
	{
		if(editable)
		{
			// The host box takes the parent screen's title and this box's limit and constraints.
			// MIDP's TextBox rejects a text longer than maxSize.
			hostBox = new javax.microedition.lcdui.TextBox(getParentScreen().title, text, 
				maxSize, constraints);
			hostBox.addCommand(okCommand);
			hostBox.addCommand(new Command("Cancel"));
			hostBox.setCommandListener(this);
			DeviceHelper.getInstance().display.setCurrent(hostBox);
		}
	}
	
	public final void commandAction(javax.microedition.lcdui.Command c, Displayable d)
	{
		chosen = c;
		// Nothing happens on the host editor's callback; run does the work once DeviceHelper
		// processes the post.
		DeviceHelper.getInstance().post(this);
	}
	
	public final void run()
	{
		if(chosen == okCommand)
		{
			// setText runs before the listener so that getText already returns the edited text.
			setText(hostBox.getString());
			if(listener != null)
				listener.handleEvent(new Event(null, this));
		}
		// Reached for OK and Cancel alike.
		getParentScreen().show();
	}
}
