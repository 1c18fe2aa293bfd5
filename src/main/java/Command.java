/**
 * A command of a Screen; the host shows it on its soft keys and menu.
 */
public final class Command extends javax.microedition.lcdui.Command
{
	public Command(String label)
	{
		// Every command is a SCREEN command of priority 1, so the host decides their order.
		super(label, SCREEN, 1);
	}
}
