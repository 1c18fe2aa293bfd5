/**
 * Passes a listener the Command chosen or the Component that fired; the senders set the other to
 * null.
 */
public final class Event
{
	private Command command;
	private Component component;
	
	public Event(Command command, Component component)
	{
		this.command = command;
		this.component = component;
	}
	
	public final Command getCommand()
	{
		return command;
	}
	
	public final Component getComponent()
	{
		return component;
	}
}
