/**
 * The item chosen in the popup list becomes the combo's selection, and the popup closes.
 */
public final class PopupListener implements ActionListener
{
	private ComboBox comboBox;
	
	public PopupListener(ComboBox comboBox)
	{
		this.comboBox = comboBox;
	}
	
	public final void handleEvent(Event e)
	{
		// The selection is set first, then the popup closes, so the combo shows the chosen item.
		comboBox.setSelection(((ItemList)e.getComponent()).getSelectedIndex());
		comboBox.showPopup(false);
	}
}
