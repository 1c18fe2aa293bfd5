/*
 * Loads the two start paths and one option from record 1 of the "start" store and passes the
 * arrays themselves to NoteEditor. exitApp writes their current values back in the same order, so
 * any change made through those arrays is what gets saved.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Starts the editor with the values kept in the record store: two folder paths and one option.
 */
public final class Midlet extends MIDlet
{
	private String[] startArgs = {"/", "/"};
	private int[] startOptions = new int[1];
	private NoteEditor editor;
	
	protected final void startApp()
	{
		// startApp can run again after a pause; this check builds the editor only once.
		if(editor == null)
		{
			// The DeviceHelper must exist before NoteEditor, because every Screen takes its size
			// from this canvas.
			new DeviceHelper(Display.getDisplay(this));
			try
			{
				RecordStore store = RecordStore.openRecordStore("start", true);
				if(store.getNumRecords() > 0)
				{
					DataInputStream in = new DataInputStream(
						new ByteArrayInputStream(store.getRecord(1)));
					startArgs[0] = in.readUTF();
					startArgs[1] = in.readUTF();
					startOptions[0] = in.readInt();
				}
				store.closeRecordStore();
			}
			catch(Exception e)
			{
				// A missing or short record leaves the defaults ("/", "/" and option 0), except
				// for any fields read before the failure.
				e.printStackTrace();
			}
			editor = new NoteEditor(this, startArgs, startOptions);
			editor.show();
		}
	}
	
	protected final void pauseApp()
	{
	}
	
	protected final void destroyApp(boolean unconditional)
	{
	}
	
	public final void exitApp()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(startArgs[0]);
			out.writeUTF(startArgs[1]);
			out.writeInt(startOptions[0]);
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore("start", true);
			// Record 1 is overwritten when it exists; an empty store gets the data as its first
			// record, which RMS numbers 1.
			if(store.getNumRecords() > 0)
				store.setRecord(1, data, 0, data.length);
			else
				store.addRecord(data, 0, data.length);
			store.closeRecordStore();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		notifyDestroyed();
	}
}
