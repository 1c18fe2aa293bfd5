/**
 * Asks for the folder and the name of the file to save. "Save" hands them to the navigator as
 * "saveAsFile", "Back" as "saveAsBack".
 */
public final class SaveDialog extends Screen
	implements ActionListener, Navigator
{
	private Midlet app;
	private Screen parent;
	private Navigator navigator;
	/**
	 * Save writes the name and extension into this object before telling the navigator, and
	 * navigate rereads its path for the label.
	 */
	private FileSpec fileSpec;
	private boolean vibrate;
	private Label folderLabel;
	private TextBox nameBox;
	private Command folderCommand;
	private Command saveCommand;
	private Command backCommand;
	
	public SaveDialog(Midlet app, Screen parent, Navigator navigator, FileSpec fileSpec)
	{
		super("Save As");
		this.app = app;
		this.parent = parent;
		this.navigator = navigator;
		this.fileSpec = fileSpec;
		vibrate = true;
		
		folderCommand = new Command("Folder...");
		addCommand(folderCommand);
		saveCommand = new Command("Save");
		addCommand(saveCommand);
		backCommand = new Command("Back");
		addCommand(backCommand);
		setCommandListener(this);
		
		folderLabel = new Label(fileSpec.getPath());
		add("North", folderLabel);
		// The box starts with the name and extension joined, as "note.txt"; Save splits them again
		// at the last dot.
		nameBox = new TextBox(fileSpec.getName() + fileSpec.getExtension(), 1, 20);
		add("North", nameBox);
	}
	
	public final void setVibrate(boolean vibrate)
	{
		this.vibrate = vibrate;
	}
	
	public final void navigate(String name)
	{
		// Only "select" refreshes the folder label from the shared FileSpec; any other name is
		// ignored.
		if(name.equals("select"))
			folderLabel.setText(fileSpec.getPath());
	}
	
	public final void handleEvent(Event e)
	{
		if(vibrate)
			DeviceHelper.getInstance().vibrate(200);
		
		if(e.getCommand() == folderCommand)
		{
			// This dialog is both the browser's parent and its navigator, and the browser gets the
			// same FileSpec.
			FileBrowser browser = new FileBrowser(app, this, this, "Folder", fileSpec, false);
			browser.setVibrate(vibrate);
			browser.reload();
			browser.show();
		}
		else if(e.getCommand() == saveCommand)
		{
			String name = nameBox.getText();
			// Splits at the last dot: "a.b.txt" gives name "a.b" and extension ".txt". With no dot
			// the extension is empty, and ".txt" gives an empty name.
			int dot = name.lastIndexOf('.');
			if(dot == -1)
				dot = name.length();
			fileSpec.setName(name.substring(0, dot));
			fileSpec.setExtension(name.substring(dot));
			navigator.navigate("saveAsFile");
			parent.show();
		}
		else if(e.getCommand() == backCommand)
		{
			navigator.navigate("saveAsBack");
			parent.show();
		}
	}
}
