/**
 * A screen with the editor's name, a one-line description and a single Back command; each command
 * vibrates the device for 200 ms while vibration is on, and Back shows the parent screen again.
 */
public final class AboutDialog extends Screen
	implements ActionListener
{
	private Screen parent;
	private boolean vibrate;
	private Command backCommand;
	
	public AboutDialog(Midlet app, Screen parent)
	{
		super("About");
		this.parent = parent;
		vibrate = true;
		backCommand = new Command("Back");
		addCommand(backCommand);
		setCommandListener(this);
		add("North", new Label("Note Editor"));
		add("North", new Label("Edits text files on the phone."));
	}
	
	public final void setVibrate(boolean vibrate)
	{
		this.vibrate = vibrate;
	}
	
	public final void handleEvent(Event e)
	{
		if(vibrate)
			DeviceHelper.getInstance().vibrate(200);
		if(e.getCommand() == backCommand)
			parent.show();
	}
}
