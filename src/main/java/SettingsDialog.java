/**
 * Vibration (flags[0]) and the text colour (options[0]) of the editor.
 */
public final class SettingsDialog extends Screen
	implements ActionListener
{
	private Screen parent;
	/**
	 * Shared with the caller: OK writes into these arrays, and Back leaves them as they were.
	 */
	private boolean[] flags;
	private int[] options;
	private ComboBox vibration;
	private ComboBox color;
	private Command okCommand;
	private Command backCommand;
	
	public SettingsDialog(Screen parent, boolean[] flags, int[] options)
	{
		super("Settings");
		this.parent = parent;
		this.flags = flags;
		this.options = options;
		
		okCommand = new Command("OK");
		addCommand(okCommand);
		backCommand = new Command("Back");
		addCommand(backCommand);
		setCommandListener(this);
		
		// Item 0 means on, so the combo starts at 0 for a true flag and at 1 otherwise.
		vibration = addComboBox("Vibration", new String[] {"On", "Off"}, flags[0] ? 0 : 1);
		// The selected index is itself the option value, so options[0] must be 0, 1 or 2.
		color = addComboBox("Text colour", 
			new String[] {"Blue (0, 0, 8)", "Black", "Blue (0, 0, 16)"}, options[0]);
	}
	
	private ComboBox addComboBox(String label, String[] items, int selected)
	{
		add("North", new Label(label));
		ComboBox comboBox = new ComboBox();
		for(int i = 0; i < items.length; i++)
			comboBox.model.addItem(items[i]);
		comboBox.setSelection(selected);
		add("North", comboBox);
		return comboBox;
	}
	
	public final void handleEvent(Event e)
	{
		if(e.getCommand() == okCommand)
		{
			flags[0] = vibration.getSelectedIndex() == 0;
			options[0] = color.getSelectedIndex();
			parent.show();
		}
		else if(e.getCommand() == backCommand)
		{
			parent.show();
		}
	}
}
