/*
 * A single-screen text editor that opens and saves files through the FileConnection API. Commands
 * arrive in handleEvent. Open and Save As hand off to a FileBrowser or a SaveDialog, which report
 * back through navigate with "openFile", "saveAsFile" or "saveAsBack". Two FileSpecs are kept:
 * currentFile is filled by the browser and names the file last loaded or saved, and fileSpec is
 * handed to the save dialog as the Save As target. dirty is set by any editor event and cleared
 * after a load or save. saveAsPending marks a New that waits for a save before the text is
 * cleared.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public final class NoteEditor 
	extends Screen
	implements ActionListener, Navigator
{
	private Midlet app;
	private Command exitCommand;
	private Command aboutCommand;
	private Command settingsCommand;
	private Command saveAsCommand;
	private Command saveCommand;
	private Command openCommand;
	private Command newCommand;
	private TextBox editor;
	private boolean saveAsPending;
	private boolean dirty;
	private FileBrowser browser;
	private SaveDialog saveDialog;
	private FileSpec fileSpec;
	private FileSpec currentFile;
	private String[] startArgs;
	private int[] startOptions;
	private boolean[] flags;
	
	public NoteEditor(Midlet app, String[] startArgs, int[] startOptions)
	{
		super("Noteable");
		this.app = app;
		this.startArgs = startArgs;
		this.startOptions = startOptions;
		//-- Initialize UI elements
		setTitleFont(FontFactory.getFont(350, true));
		getContentStyle().setAlignment(Graphics.HCENTER);
		getContentStyle().setBorderVisible(false);
		setScrollable(false);
    	setLayout(new BorderLayout());
		
    	//-- Commands
		exitCommand = new Command("Exit");
		addCommand(exitCommand);
		
		aboutCommand = new Command("About");
		addCommand(aboutCommand);
		
		settingsCommand = new Command("Settings...");
		addCommand(settingsCommand);
		
		saveAsCommand = new Command("Save As...");
		addCommand(saveAsCommand);
		
		saveCommand = new Command("Save");
		addCommand(saveCommand);
		
		openCommand = new Command("Open...");
		addCommand(openCommand);
		
		newCommand = new Command("New...");
		addCommand(newCommand);
		
		setCommandListener(this);
    	
    	//-- Editor
    	TextBox.setDefaultMaxSize(5000);
		editor = new TextBox("", 5, 50);
		editor.setConstraints(TextField.INITIAL_CAPS_SENTENCE);
		editor.setWrap(true);
		editor.setMaxSize(5000);
		editor.setAutoScroll(true);
		editor.setActionListener(this);
		add("Center", editor);
		//-- Variables
		dirty = false;
		saveAsPending = false;
		browser = null;
		// startArgs needs at least two entries. The first seeds fileSpec's path and the second
		// seeds currentFile's path, and both are written back on Exit.
		fileSpec = new FileSpec(startArgs[0], "", "");
		currentFile = new FileSpec(startArgs[1], "", "");
		setBounds(0, 0, 240, 400);
		// A one-element array, so the settings dialog can change the vibration flag in place and
		// later events see the change.
		flags = new boolean[1];
		flags[0] = true;
		
	}
	
	protected final void resizeContent()
	{
		
		// Every resize puts back the fixed 240 by 400 bounds.
		setBounds(0, 0, 240, 400);
	}
	
	protected final void applyAlignment()
	{
		// startOptions[0] picks the text color. Values other than 0, 1 or 2 leave the color
		// unchanged.
		switch(startOptions[0])
		{
		case 0:
			editor.getStyle().setColor(ColorUtil.rgb(0, 0, 8), false);
		break;
		case 1:
			editor.getStyle().setColor(ColorUtil.rgb(0,0,0),false);
		break;
		case 2:
			editor.getStyle().setColor(ColorUtil.rgb(0, 0, 16), false);
		break;
		}
		
		String editorText = editor.getText();
		
		editor.setText(editorText);
		editor.setEditable(true);
		
		// Text longer than 1830 characters is shown read-only after a warning.
		if(editorText.length() > 1830)
		{
			MessageBox.show("To Big", "This file is to big to edit.", 
				"OK", null);
			editor.setEditable(false);
		}
		
		editor.setCaretToEnd();
	}
	
	public final void navigate(String name)
	{
		if(name.equals("openFile"))
		{
			// A load happens only while a browser opened by the Open command is pending. browser
			// is cleared afterwards, so a repeated "openFile" does nothing.
			if(browser != null)
			{
				
				if(currentFile.getName() != null)
				{
					DataInputStream data_in = null;
					FileConnection fc = null;
					
					try
					{
						fc = (FileConnection)Connector.open("file:///" + 
							currentFile.getFilePath(), Connector.READ);
						
						data_in = fc.openDataInputStream();
						// The whole file is read into one buffer sized by fileSize, then decoded
						// with the platform default encoding. Saving writes US-ASCII.
						byte[] bytes = new byte[(int)fc.fileSize()];
						data_in.readFully(bytes);
						editor.setText(new String(bytes));
						
						//-- Clean up
						if(data_in != null)
							data_in.close();
						if(fc != null)
							fc.close();
						
						// The title and fileSpec change only after a successful read. On an
						// exception they stay as they were, but dirty and browser are still reset
						// below.
						setTitle("Noteable - " + currentFile.getName() + 
							currentFile.getExtension());
						
						fileSpec.setPath(currentFile.getPath());
						fileSpec.setName(currentFile.getName());
						fileSpec.setExtension(currentFile.getExtension());
					} 
					catch (Exception e) {}
					
					dirty = false;
					browser = null;
				}
				
			}
			
		}
		else if (name.equals("saveAsBack"))
		{
			saveAsPending = false;
		}
		else if(name.equals("saveAsFile"))
		{
			
			// An empty name from the dialog means nothing was chosen, so nothing is written.
			if(!fileSpec.getName().equals(""))
			{
				currentFile.setPath(fileSpec.getPath());
				currentFile.setName(fileSpec.getName());
				currentFile.setExtension(fileSpec.getExtension());
				DataOutputStream data_out = null;
				FileConnection fc = null;
				
				try
				{
					fc = (FileConnection)Connector.open("file:///" + 
						fileSpec.getFilePath(), Connector.READ_WRITE);
					
					// An existing file is deleted and created again, so the new text fully
					// replaces the old contents.
					if(fc.exists())
						fc.delete();
					
					fc.create();
					
					data_out = fc.openDataOutputStream();
					data_out.write(editor.getText().getBytes("US-ASCII"));
					data_out.flush();
					
					//-- Clean up
					if(data_out != null)
						data_out.close();
					if(fc != null)
						fc.close();
				} 
				catch (Exception e) { return; }
				
				// The title and dirty change only after the write succeeds. currentFile already
				// holds the new name before the write is attempted.
				setTitle("Noteable - " + currentFile.getName() + 
					currentFile.getExtension());
				
				dirty = false;
			}
			
		}
	}
	
	private void saveFile()
	{
		// With no current name, Save falls back to the Save As dialog.
		if(!currentFile.getName().equals(""))
		{
			DataOutputStream data_out = null;
			FileConnection fc = null;
			
			try
			{
				fc = (FileConnection)Connector.open("file:///" + currentFile.getFilePath(),
					Connector.READ_WRITE);
				
				if(fc.exists())
					fc.delete();
				
				fc.create();
				
				data_out = fc.openDataOutputStream();
				data_out.write(editor.getText().getBytes("US-ASCII"));
				data_out.flush();
				
				//-- Clean up
				if(data_out != null)
					data_out.close();
				if(fc != null)
					fc.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				saveAsPending = false;
				return;
			}
			
			// When a New asked for this save, the save is followed by clearing the text, both
			// names and the title.
			if(saveAsPending)
			{
				saveAsPending = false;
				currentFile.setName("");
				currentFile.setExtension("");
				fileSpec.setName("");
				fileSpec.setExtension("");
				setTitle("Noteable");
				editor.setText("");
			}
			
			dirty = false;
			saveAsPending = false;
		}
		else
		{
			saveDialog = new SaveDialog(app, this, this, fileSpec);
			saveDialog.setVibrate(flags[0]);
			saveDialog.show();
		}
		
	}
	
	public final void handleEvent(Event e)
	{
		if(flags[0])
			DeviceHelper.getInstance().vibrate(200);
		
		if(e.getComponent() == editor)
		{
			// Every editor event counts as a change.
			dirty = true;
		}
		else if(e.getCommand() == exitCommand)
		{
			// The two paths are written back into the shared start array before exit.
			startArgs[0] = fileSpec.getPath();
			startArgs[1] = currentFile.getPath();
			app.exitApp();
		}
		else if(e.getCommand() == aboutCommand)
		{
			AboutDialog aboutDialog = new AboutDialog(app, this);
			aboutDialog.setVibrate(flags[0]);
			aboutDialog.show();
		}
		else if(e.getCommand() == settingsCommand)
		{
			SettingsDialog settingsDialog = new SettingsDialog(this, flags, startOptions);
			settingsDialog.show();
		}
		else if(e.getCommand() == saveCommand)
		{
			saveFile();
		}
		else if(e.getCommand() == saveAsCommand)
		{
			saveDialog = new SaveDialog(app, this, this, fileSpec);
			saveDialog.setVibrate(flags[0]);
			saveDialog.show();
		}
		else if(e.getCommand() == openCommand)
		{
			// Answering Yes only saves. The browser is not opened in that case.
			if(dirty)
			{
				if(MessageBox.show("Save", "Do you want to save your changes?", 
					"Yes", "No"))
				{
					saveFile();
				}
				else
				{
					browser = new FileBrowser(app, this, this, "File Browser", currentFile, true);
					browser.setVibrate(flags[0]);
					try
					{
						browser.reload();
					}
					catch (Exception f){}
					browser.show();
				}
			}
			else
			{
				browser = new FileBrowser(app, this, this, "File Browser", currentFile, true);
				browser.setVibrate(flags[0]);
				try
				{
					browser.reload();
				}
				catch(Exception f) {}
				browser.show();
			}
			
		}
		else if(e.getCommand() == newCommand)
		{
			// This is set before the prompt, so a Yes answer clears the document through saveFile
			// once the write succeeds. If saveFile opens the dialog instead, the flag stays set
			// until "saveAsBack" or a later save.
			saveAsPending = true;
			if(dirty)
			{
				if(MessageBox.show("Save", "Do you want to save your changes?", 
					"Yes", "No"))
				{
					saveFile();
				}
				else
				{
					// Answering No drops the changes and clears the text and both names without
					// saving.
					dirty = false;
					saveAsPending = false;
					currentFile.setName("");
					currentFile.setExtension("");
					fileSpec.setName("");
					fileSpec.setExtension("");
					setTitle("Noteable");
					editor.setText("");
				}
			}
			else
			{
				dirty = false;
				saveAsPending = false;
				currentFile.setName("");
				currentFile.setExtension("");
				fileSpec.setName("");
				fileSpec.setExtension("");
				setTitle("Noteable");
				editor.setText("");
			}
		}
	}
}
