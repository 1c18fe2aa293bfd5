import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A list of items in rows of one or more columns, painted through a Renderer. UP and DOWN move
 * the selection; FIRE or a press on an item calls the action listener.
 */
public class ItemList extends Component
{
	ComboModel model;
	private Renderer renderer;
	private int selected;
	private int top;
	private int columns = 1;
	private int listMode;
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
	 * With scrollTo, the rows shown move just enough to show the item.
	 */
	public void selectIndex(int i, boolean scrollTo)
	{
		selected = i;
		int row = i / cols();
		int rows = Math.max(1, getHeight() / rowHeight());
		if(scrollTo && row < top)
			top = row;
		else if(scrollTo && row >= top + rows)
			top = row - rows + 1;
		repaint();
	}
	
	public final int getSelectedIndex()
	{
		return selected;
	}
	
	public final Object getSelectedItem()
	{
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
	
	/**
	 * Mode 2 shows one item a row, whatever the columns.
	 */
	public final void setListMode(int listMode)
	{
		this.listMode = listMode;
	}
	
	public final void setColumns(int columns)
	{
		this.columns = columns;
	}
	
	public final int getColumns()
	{
		return columns;
	}
	
	private int cols()
	{
		return listMode == 2 ? 1 : columns;
	}
	
	/**
	 * With wrap, moving past the last item selects the first and back.
	 */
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
		return renderer.getComponent(this, "", false).getPreferredSize(true).getHeight();
	}
	
	public Size getPreferredSize(boolean oneRow)
	{
		int rows = oneRow ? 1 : (model.size() + cols() - 1) / cols();
		return new Size(getWidth(), rows * rowHeight() + 2);
	}
	
	public void paint(Graphics g)
	{
		super.paint(g);
		int h = rowHeight(), w = (getWidth() - 2) / cols();
		int first = (autoScroll ? top : selected / cols()) * cols();
		for(int i = first; i < model.size() && (i - first) / cols() * h + h <= getHeight(); i++)
		{
			Component c = renderer.getComponent(this, model.getItemAt(i), i == selected);
			c.setBounds(getX() + 1 + i % cols() * w, getY() + 1 + (i - first) / cols() * h, w, h);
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
		if(action == Canvas.UP || action == Canvas.DOWN)
			i += action == Canvas.UP ? -cols() : cols();
		else if(action == Canvas.LEFT || action == Canvas.RIGHT)
			i += action == Canvas.LEFT ? -1 : 1;
		else
			return;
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
		int first = (autoScroll ? top : selected / cols()) * cols();
		int i = first + (y - getY() - 1) / rowHeight() * cols() + (x - getX() - 1) * cols() / getWidth();
		if(i < model.size())
		{
			selectIndex(i, false);
			fire();
		}
	}
	
	private void fire()
	{
		if(listener != null && model.size() > 0)
			listener.handleEvent(new Event(null, this));
	}
}
