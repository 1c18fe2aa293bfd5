import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The one canvas that paints the current Screen. What the host delivers on its event thread is
 * queued and handed to the Screen on a thread of its own, so that a handler may wait for an
 * answer (MessageBox) while the host goes on.
 */
public final class DeviceHelper extends Canvas
	implements CommandListener, Runnable
{
	private static DeviceHelper instance;
	Display display;
	Screen screen;
	private Vector events = new Vector();
	
	DeviceHelper(Display display)
	{
		this.display = display;
		// getInstance returns the latest instance. It must exist before any Screen is built,
		// because Screen reads the canvas size from it.
		instance = this;
		setCommandListener(this);
		// Starts the dispatch thread, whose loop never ends.
		new Thread(this).start();
	}
	
	public static DeviceHelper getInstance()
	{
		return instance;
	}
	
	public final void vibrate(int ms)
	{
		display.vibrate(ms);
	}
	
	final void show(Screen s)
	{
		// Swaps the host's soft keys from the old screen's commands to the new one's.
		for(int i = 0; screen != null && i < screen.commands.size(); i++)
			removeCommand((Command)screen.commands.elementAt(i));
		screen = s;
		for(int i = 0; i < s.commands.size(); i++)
			addCommand((Command)s.commands.elementAt(i));
		display.setCurrent(this);
	}
	
	protected final void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		if(screen != null)
			screen.paint(g);
	}
	
	protected final void keyPressed(int key)
	{
		post(new int[] {key});
	}
	
	protected final void pointerPressed(int x, int y)
	{
		post(new int[] {x, y});
	}
	
	protected final void sizeChanged(int w, int h)
	{
		// An empty array marks a size change.
		post(new int[0]);
	}
	
	public final void commandAction(javax.microedition.lcdui.Command c, Displayable d)
	{
		post(c);
	}
	
	/**
	 * Queues a key ({code}), a press ({x, y}), a size change ({}), a Command or a Runnable.
	 */
	final synchronized void post(Object event)
	{
		events.addElement(event);
		notify();
	}
	
	public final void run()
	{
		while(true)
		{
			Object event;
			synchronized(this)
			{
				// The loop makes the thread wait again after an interrupt or a wakeup with nothing
				// queued.
				while(events.isEmpty())
				{
					try
					{
						wait();
					}
					catch(InterruptedException e) {}
				}
				event = events.elementAt(0);
				events.removeElementAt(0);
			}
			// Dispatch runs outside the lock, so post never waits on a handler, not even on one
			// blocked in MessageBox.
			try
			{
				dispatch(event);
			}
			catch(RuntimeException e)
			{
				// A failing handler is logged and the loop carries on, so one bad event does not
				// stop input.
				e.printStackTrace();
			}
			// Every event, even a failed one, is followed by a full repaint.
			repaint();
		}
	}
	
	private void dispatch(Object event)
	{
		if(event instanceof Runnable)
		{
			((Runnable)event).run();
		}
		else if(event instanceof Command)
		{
			// Commands go to the listener of the screen current at dispatch time, not the one
			// current when they were posted.
			if(screen.listener != null)
				screen.listener.handleEvent(new Event((Command)event, null));
		}
		else
		{
			int[] a = (int[])event;
			// The array length tells the kind: 1 is a key, 2 is a press, 0 is a size change.
			if(a.length == 1)
			{
				screen.dispatchEvent(new ComponentEvent(getGameAction(a[0])));
			}
			else if(a.length == 2)
			{
				screen.onTouch(a[0], a[1]);
			}
			else
			{
				// Refits the screen to the new canvas size first, then lays it out again.
				screen.resizeContent();
				screen.refresh();
			}
		}
	}
}
