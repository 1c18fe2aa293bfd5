/**
 * Receives the commands of a Screen and the actions of its components.
 */
public interface ActionListener
{
	/**
	 * The event names the command for a Screen listener, or the list for a list action.
	 */
	void handleEvent(Event e);
}
