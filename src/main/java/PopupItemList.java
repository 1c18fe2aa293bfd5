/**
 * The list a ComboBox opens: the combo's model and selection, in the given item style.
 */
public final class PopupItemList extends ItemList
{
	public PopupItemList(ComboBox comboBox, Style itemStyle)
	{
		// Uses the combo's own model rather than a copy of its items.
		super(comboBox.model);
		setItemStyle(itemStyle);
		selectIndex(comboBox.getSelectedIndex(), false);
	}
}
