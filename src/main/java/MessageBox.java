/*
 * Shows an Alert with an OK command and an optional cancel command, then blocks on the MessageBox
 * until the host calls commandAction, which stores the command and wakes the waiting thread.
 * Because the host's event thread delivers the answer, show() must not be called on that thread;
 * DeviceHelper's queue thread is a suitable caller.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * A question in the host's Alert. show() waits for the answer on the calling thread.
 */
public final class MessageBox implements CommandListener
{
	private javax.microedition.lcdui.Command answer;
	
	public static boolean show(String title, String text, String ok, String cancel)
	{
		Display display = DeviceHelper.getInstance().display;
		MessageBox box = new MessageBox();
		Command okCommand = new Command(ok);
		Alert alert = new Alert(title, text, null, AlertType.CONFIRMATION);
		alert.setTimeout(Alert.FOREVER);
		alert.addCommand(okCommand);
		if(cancel != null)
			alert.addCommand(new Command(cancel));
		alert.setCommandListener(box);
		display.setCurrent(alert);
		synchronized(box)
		{
			while(box.answer == null)
			{
				try
				{
					box.wait();
				}
				catch(InterruptedException e) {}
			}
		}
		display.setCurrent(DeviceHelper.getInstance());
		// The answer is compared by identity: true only for the OK command, false for cancel.
		return box.answer == okCommand;
	}
	
	public final synchronized void commandAction(javax.microedition.lcdui.Command c, Displayable d)
	{
		answer = c;
		notify();
	}
}
