/*
 * Lets the user walk the device file system and pick either a file (open mode) or the current
 * folder (select mode), and writes the choice into the FileSpec it was given. loadDirectory lists
 * the file system roots when currentPath is "/", and otherwise lists that folder's entries,
 * rebuilding the item list on every load. handleEvent turns a click on a folder or ".." into a new
 * currentPath and reloads. Each outcome is reported to the Navigator by name ("back", "openFile",
 * "select"), and then the parent screen is shown again. The constructor only creates an empty
 * list, so reload must be called before any entries appear.
 */
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

public final class FileBrowser extends Screen 
	implements ActionListener
{
	private Screen parent;
	private Navigator navigator;
	private Command backCommand;
	private Command selectCommand;
	private Vector items;
	private ItemList list;
	private boolean openMode;
	private boolean vibrate;
	private FileSpec fileRef;
	private ImageCache folderIcon;
	private String currentPath;
	private String fileName;
	private Label pathLabel;
	
	public FileBrowser(Midlet app, Screen parent, Navigator navigator, 
		String title, FileSpec f, boolean openMode)
	{
		super(title);
		this.parent = parent;
		this.navigator = navigator;
		this.fileRef = f;
		this.openMode = openMode;
		fileName = f.getName();
		currentPath = f.getPath();
		vibrate = true;
		
		backCommand = new Command("Back");
		addCommand(backCommand);
		
		// Only select mode gets a Select command. In open mode, clicking a file ends the browser.
		if(!openMode)
		{
			selectCommand = new Command("Select");
			addCommand(selectCommand);
		}
		
		setCommandListener(this);
		setTitleFont(FontFactory.getFont(350, true));
		setLayout(new BorderLayout());
		
		pathLabel = new Label(currentPath);
		add("North", pathLabel);
		pathLabel.setScrolling(true);
		pathLabel.startScrolling(100, true);
		
		items = new Vector(32);
		list = new ItemList();
		list.setRenderer(new DefaultItemRenderer());
		list.setActionListener(this);
		add("Center", list);
		
		//-- Load resources
		try
		{
			folderIcon = ImageCache.load("/images/folder.png");
		}
		catch(IOException e)
		{
			// Folders are then listed without an icon.
			folderIcon = null;
		}
	}
	
	public final void setVibrate(boolean vibrate)
	{
		this.vibrate = vibrate;
	}
	
	public final void reload()
	{
		loadDirectory();
	}
	
	private void loadDirectory()
	{
		//-- Remove old Item List and reset vector
		removeComponent(list);
		items.removeAllElements();
		
		FileConnection fc = null;
		
		try
		{
			Enumeration enumFiles;
			
			//-- Determine filesystem roots
			if("/".equals(currentPath))
			{
				enumFiles = FileSystemRegistry.listRoots();
			}
			else
			{
				//-- Open folder
				fc = (FileConnection)Connector.open("file://localhost/" + currentPath);
				
				//-- Check if currentPath doesn't exist
				if(!fc.exists())
				{
					// A folder that no longer exists sends the browser back to the roots list and
					// starts the load over.
					fc.close();
					currentPath = "/";
					loadDirectory();
					return;
				}
				
				//-- Load files
				enumFiles = fc.list();
				// The parent entry sits at index 0, so folders inserted at index 1 stay after it.
				items.addElement(new FileItem("..", folderIcon));
			}
			
			while(enumFiles.hasMoreElements())
			{
				String s = (String)enumFiles.nextElement();
				
				// Names ending in '/' are folders, and a "filesystem/" entry is skipped. Plain
				// files are listed only in open mode.
				if(s != null && s.charAt(s.length() - 1) == '/')
				{
					if(!s.equals("filesystem/"))
					{
						// Once the list holds more than one item, each new folder goes in at index
						// 1. Folders therefore end up in reverse listing order, ahead of the files
						// that are appended. Example: folders a/ and b/ listed under ".." end as
						// "..", "b/", "a/".
						if(items.size() > 1)
						{
							items.insertElementAt(new FileItem(s, folderIcon), 1);
						}
						else
						{
							items.addElement(new FileItem(s, folderIcon));
						}
					}
				}
				else if(s != null && openMode)
				{
					items.addElement(new FileItem(s, null));
				}
			}
			
			//-- Clean up
			if(fc != null)
				fc.close();
		}
		catch(IOException e) {}

		//-- Initialize the ItemList
		list = new ItemList(items);
		list.setListMode(2);
		list.setRenderer(new DefaultItemRenderer());
		list.setActionListener(this);
		
		add("Center", list);
		refresh();
	}
	
	public final void handleEvent(Event e)
	{
		// Every event, including Back, first vibrates when vibration is on.
		if(vibrate)
			DeviceHelper.getInstance().vibrate(200);
		
		if(e.getCommand() == backCommand)
		{
			navigator.navigate("back");
			parent.show();
		}
		else if(e.getComponent() == list)
		{
			FileItem item = (FileItem)list.getSelectedItem();
			
			if(item.getName().endsWith("/") || item.getName().equals(".."))
			{
				String s = item.getName();
				
				if(currentPath.equals("/"))
				{
					// Already at the filesystem roots
					if(s.equals(".."))
					{
						pathLabel.setText(currentPath);
						return;
					}
					// At the roots, the chosen root name becomes the whole path.
					currentPath = s;
				}
				else
				{
					if(s.equals(".."))
					{
						// Going up cuts the path just after the second-to-last slash. Example:
						// "a/b/" finds the slash at index 1 and becomes "a/"; "a/" finds no slash
						// and becomes "/".
						int index = currentPath.lastIndexOf('/', 
							currentPath.length() - 2);
						
						if(index != -1)
						{
							currentPath = currentPath.substring(0, index + 1);
						}
						else
						{
							currentPath = "/";
						}
					}
					else
					{
						// Folder names end in '/', so appending one keeps the path ending in a
						// slash.
						currentPath += s;
					}
				}
				
				try
				{
					loadDirectory();
				} 
				catch (Exception f) {}
				
				pathLabel.setText(currentPath);
			}
			else if(openMode)
			{
				fileRef.setPath(currentPath);
				// The name is split at its last dot, and the extension keeps the dot. Example:
				// "notes.txt" gives the name "notes" and the extension ".txt"; "README" gives
				// "README" and "".
				int dot = item.getName().lastIndexOf('.');
				// A name without a dot has no extension
				if(dot == -1)
					dot = item.getName().length();
				fileRef.setName(item.getName().substring(0, dot));
				fileRef.setExtension(item.getName().substring(dot));
				navigator.navigate("openFile");
				parent.show();
			}
		}
		else if(e.getCommand() == selectCommand)
		{
			// Select stores the current folder together with the file name captured at
			// construction, not a list entry.
			fileRef.setPath(currentPath);
			fileRef.setName(fileName);
			navigator.navigate("select");
			parent.show();
		}
	}
}
