/*
 * Keeps the index of the selected item and of the first row shown (top), and paints rows of equal
 * height. The row height comes from the renderer's one-row size for an empty item. Keys and
 * presses both go through selectIndex and then through fire, which notifies the listener.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A list of items, one a row, painted through a Renderer. UP and DOWN move the selection; FIRE
 * or a press on an item calls the action listener.
 */
public class ItemList extends Component
{
	ComboModel model;
	private Renderer renderer;
	private int selected;
	private int top;
	private int columns = 1;
	private boolean wrap;
	private boolean autoScroll = true;
	private ActionListener listener;
	private Style itemStyle = new Style();
	
	public ItemList()
	{
		this(new ComboModel());
	}
	
	public ItemList(Vector items)
	{
		this(new ComboModel(items));
	}
	
	public ItemList(ComboModel model)
	{
		this.model = model;
		renderer = createRenderer();
		itemStyle.setBorderVisible(false);
	}
	
	protected Renderer createRenderer()
	{
		return new DefaultItemRenderer();
	}
	
	public void setModel(ComboModel model)
	{
		this.model = model;
		selected = 0;
		top = 0;
		repaint();
	}
	
	public final void setRenderer(Renderer renderer)
	{
		this.renderer = renderer;
	}
	
	public final Renderer getRenderer()
	{
		return renderer;
	}
	
	/**
	 * top changes only with scrollTo. With 5 visible rows and top 0, selecting 7 sets top to 7 - 5
	 * + 1 = 3, so rows 3 to 7 show; selecting 2 then sets top to 2. rows is at least 1, even when
	 * the list is shorter than one row.
	 */
	public void selectIndex(int i, boolean scrollTo)
	{
		selected = i;
		int rows = Math.max(1, getHeight() / rowHeight());
		if(scrollTo && i < top)
			top = i;
		else if(scrollTo && i >= top + rows)
			top = i - rows + 1;
		repaint();
	}
	
	public final int getSelectedIndex()
	{
		return selected;
	}
	
	public final Object getSelectedItem()
	{
		// Returns null when selected is past the last item, as it is with an empty model.
		return selected < model.size() ? model.getItemAt(selected) : null;
	}
	
	public final void setActionListener(ActionListener listener)
	{
		this.listener = listener;
	}
	
	public final void setPopupListener(ActionListener listener)
	{
		this.listener = listener;
	}
	
	// Every list shows one item a row, the mode that FileBrowser asks for
	public final void setListMode(int listMode)
	{
	}
	
	public final void setColumns(int columns)
	{
		this.columns = columns;
	}
	
	public final int getColumns()
	{
		return columns;
	}
	
	public final void setWrap(boolean wrap)
	{
		this.wrap = wrap;
	}
	
	/**
	 * With auto scroll the rows follow the moving selection; without it the selected row is
	 * always the first one shown.
	 */
	public final void setAutoScroll(boolean autoScroll)
	{
		this.autoScroll = autoScroll;
	}
	
	public final void setItemStyle(Style itemStyle)
	{
		this.itemStyle = itemStyle;
	}
	
	public final Style getItemStyle()
	{
		return itemStyle;
	}
	
	public void setEnabledAll(boolean enabled)
	{
		setEnabled(enabled);
	}
	
	private int rowHeight()
	{
		// Measures the renderer's component for an empty, unselected item, so every row gets that
		// height whatever the item holds.
		return renderer.getComponent(this, "", false).getPreferredSize(true).getHeight();
	}
	
	public Size getPreferredSize(boolean oneRow)
	{
		// The two extra pixels leave room for the one-pixel frame that paint keeps around the
		// rows.
		return new Size(getWidth(), (oneRow ? 1 : model.size()) * rowHeight() + 2);
	}
	
	public void paint(Graphics g)
	{
		super.paint(g);
		// Without auto scroll the first row shown is the selected one, so the list scrolls with
		// every move.
		int h = rowHeight(), first = autoScroll ? top : selected;
		// Stops at the last item or at the last row that fits whole. With height 50 and rows of
		// 16, rows 0 to 2 are drawn, because a fourth row would end at 64.
		for(int i = first; i < model.size() && (i - first) * h + h <= getHeight(); i++)
		{
			// The renderer's component is set up, placed and painted for each row in turn, so it
			// may be the same object every time.
			Component c = renderer.getComponent(this, model.getItemAt(i), i == selected);
			c.setBounds(getX() + 1, getY() + 1 + (i - first) * h, getWidth() - 2, h);
			c.paint(g);
		}
	}
	
	public void dispatchEvent(ComponentEvent e)
	{
		int action = e.getGameAction(), n = model.size(), i = selected;
		if(action == Canvas.FIRE)
		{
			fire();
			e.consume();
			return;
		}
		if(action != Canvas.UP && action != Canvas.DOWN)
			return;
		// Without wrap, a move past either end is ignored and the event stays unconsumed, so
		// Screen can move focus to the next child. With wrap, UP at 0 in 4 items gives (-1 + 4) %
		// 4 = 3.
		i += action == Canvas.UP ? -1 : 1;
		if(wrap && n > 0)
			i = (i + n) % n;
		if(i >= 0 && i < n)
		{
			selectIndex(i, true);
			e.consume();
		}
	}
	
	public void onTouch(int x, int y)
	{
		// Finds the row under the press. With getY() 0, top 2 and rows of 16, a press at y 40
		// gives (40 - 0 - 1) / 16 = 2, which is item 4.
		int i = (autoScroll ? top : selected) + (y - getY() - 1) / rowHeight();
		if(i < model.size())
		{
			selectIndex(i, false);
			fire();
		}
	}
	
	private void fire()
	{
		// Nothing fires for an empty model, so a listener always has an item to read.
		if(listener != null && model.size() > 0)
			listener.handleEvent(new Event(null, this));
	}
}
