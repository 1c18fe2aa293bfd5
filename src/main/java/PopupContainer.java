/**
 * Holds the popup list of a ComboBox over the screen.
 */
public final class PopupContainer extends Container
{
	public PopupContainer(BorderLayout layout)
	{
		setLayout(layout);
	}
	
	public final Size getContent()
	{
		// Assumes the list is the only child; an empty container throws here.
		return ((Component)children.elementAt(0)).getPreferredSize(false);
	}
}
