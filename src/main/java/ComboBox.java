/**
 * A single-column item list that shows the current choice and opens a drop-down copy of its items.
 * showPopup builds the popup list, its container and the animator on first use, then reuses them
 * and only refreshes the renderer and item style. Once the popup list exists, setModel and
 * setEnabledAll forward to it so both lists share a model and enabled state. Both selection
 * methods pass false to the inherited selectIndex, whatever they are given. Event dispatch and
 * renderer creation go through the look and feel held by ThemeHolder.
 */
public final class ComboBox extends ItemList
{
	private PopupContainer popupContainer;
	private ItemList popupList;
	private PopupAnimator popupAnimator;
	
	public ComboBox()
    {
        this(new ComboModel());
    }

    private ComboBox(ComboModel comboModel)
    {
        super(comboModel);
        setName("ComboBox");
        ((ComponentState)super.getRenderer()).setFocusable(false);
        setAutoScroll(false);
        setWrap(false);
        setColumns(1);
    }

    public final void setSelection(int i)
    {
        super.selectIndex(i, false);
    }
 
    /**
     * The boolean argument is ignored, and false is always passed upward.
     */
    public final void selectIndex(int i, boolean b)
    {
        super.selectIndex(i, false);
    }

    public final void setModel(ComboModel model)
    {
        super.setModel(model);
        // popupList stays null until showPopup first runs.
        if(popupList != null)
            popupList.setModel(model);
    }

    public final void showPopup(boolean visible)
    {
    	boolean focused = isFocused();
    	setFocused(visible);
    	
        if(popupAnimator == null)
        {
            popupList = new PopupItemList(this, getItemStyle());
            popupList.setEnabledAll(isFocused());
            popupList.setColumns(getColumns());
            popupList.setRenderer(getRenderer());
            popupList.setStyle(ThemeHolder.getInstance().getStyle("ComboBoxPopup"));
            popupList.setPopupListener(new PopupListener(this));
            popupContainer = new PopupContainer(new BorderLayout());
            popupContainer.setScrollable(false);
            popupContainer.add("Center", popupList);
            popupAnimator = new PopupAnimator(getParentScreen(), popupContainer);
        } else
        {
            popupList.setRenderer(getRenderer());
            popupList.setItemStyle(getItemStyle());
        }
        // The popup starts just below the box. Its height is the smaller of the room left on the
        // screen and the content height. Example: a 400-pixel screen and a box at y 300 that is 40
        // tall give y 340 and at most 60 pixels.
        int y = getY() + getHeight();
        
        int height = Math.min(getParentScreen().getHeight() - y, popupContainer.getContent().getHeight());
        
        // Not enough room below: open the popup above the box
        if(getParentScreen().getHeight() - y < popupList.getPreferredSize(true).getHeight() * 3)
        {
            // The popup then becomes three times the list's preferred height, and its top moves up
            // from the box top by that much. Example: a preferred height of 20 gives a height of
            // 60 and y = getY() - 60.
            height = popupList.getPreferredSize(true).getHeight() * 3;
            y = getY() - height;
        }
        popupContainer.setHeight(height);
        popupContainer.setX(getX());
        popupContainer.setY(y);
        popupContainer.setWidth(getWidth());
        popupContainer.setVisible(true);
        // The container style is set again on every call: the box's background, fully opaque, no
        // listener, and zero margin and padding.
        Style style = popupContainer.getStyle();
        style.setBgColor(getBgColor());
        style.setAlpha(255);
        style.setListener(null);
        style.setMargin(0, 0, 0, 0);
        style.setPadding(0, 0, 0, 0);
        popupContainer.layout();
        popupAnimator.animate(visible);
        // The popup list is added to or taken from the screen only while the box had the focus
        // before this call.
        if(focused)
        {
            if(visible)
            {
                getParentScreen().add(popupList);
                popupList.selectIndex(popupList.getSelectedIndex(), true);
            } else
            {
                getParentScreen().remove(popupList);
            }
        }
    }

    public final void setEnabledAll(boolean flag)
    {
        super.setEnabledAll(flag);
        if(popupList != null)
            popupList.setEnabledAll(flag);
    }

    protected final void updateEnabled()
    {
        showPopup(!isEnabled());
    }

    public final void onTouch(int x, int y)
    {
        // A touch opens the popup only while the box is pressed. The touch position is not used.
        if(isPressed())
            showPopup(true);
    }

    public final void dispatchEvent(ComponentEvent e)
    {
        ThemeHolder.getInstance().getLookAndFeel().dispatchEvent(e, this);
    }

    protected final Renderer createRenderer()
    {
        return ThemeHolder.getInstance().getLookAndFeel()
            .createRenderer(this);
    }
}
