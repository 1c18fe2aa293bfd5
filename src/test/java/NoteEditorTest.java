/*
 * Runs the Noteable MIDlet headless in MicroEmulator with a file-backed store and file system
 * under the user's .microemulator folder. Each test wipes that folder, creates c/sub/x, launches
 * Midlet and drives it only through the emulated display. It presses commands by label and sends
 * game-action keys. After every step it waits with settle, then checks screens, texts and written
 * files.
 */
import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;

import org.junit.*;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

public class NoteEditorTest
{
	private static final Path HOME = Paths.get(System.getProperty("user.home"), ".microemulator");
	private static final Path C = HOME.resolve("filesystem/c");
	private DisplayAccess display;
	private NoteEditor editor;

	@Before
	public void start() throws Exception
	{
		if(Files.exists(HOME))
			Files.walk(HOME).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
		// Gives drive c the folder sub/, so a listing shows it ahead of any files.
		Files.createDirectories(C.resolve("sub/x"));
		launch();
	}

	private void launch() throws Exception
	{
		Headless.main(new String[] {"--rms", "file", "--impl", "org.microemu.cldc.file.FileSystem", "--appclassloader", "system", "Midlet"});
		display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		settle();
		editor = (NoteEditor)screen();
	}

	private static void until(BooleanSupplier condition) throws Exception
	{
		// Polls for at most about 5 seconds; the assert then fails the test on a timeout.
		for(int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	private void settle() throws Exception
	{
		boolean[] done = new boolean[1];
		Display d = display.getDisplay();
		// done is set only after a round trip from the display's serial queue through
		// DeviceHelper.post and back to the serial queue.
		d.callSerially(() -> DeviceHelper.getInstance().post((Runnable)() -> d.callSerially(() -> done[0] = true)));
		// Also stops waiting when an Alert is up or the MIDlet has exited, since the round trip
		// may then never finish.
		until(() -> done[0] || display.getCurrent() instanceof Alert || !(MIDletBridge.getCurrentMIDlet() instanceof Midlet));
	}

	private Screen screen()
	{
		return DeviceHelper.getInstance().screen;
	}

	private void press(String label) throws Exception
	{
		javax.microedition.lcdui.Command command = null;
		// If several commands share a label the last one wins; with no match, command stays null.
		for(Object c : display.getCurrentUI().getCommandsUI())
			if(((CommandUI)c).getCommand().getLabel().equals(label))
				command = ((CommandUI)c).getCommand();
		display.commandAction(command, display.getCurrent());
		until(() -> !(display.getCurrent() instanceof Alert));
		settle();
	}

	private void key(int action) throws Exception
	{
		// The game action is mapped back to a key code by DeviceHelper.
		display.keyPressed(DeviceHelper.getInstance().getKeyCode(action));
		settle();
	}

	private void edit(String text) throws Exception
	{
		// FIRE on the focused TextBox opens the host editor, which then becomes current.
		key(Canvas.FIRE);
		((javax.microedition.lcdui.TextBox)display.getCurrent()).setString(text);
		press("OK");
		settle();
	}

	private String text()
	{
		return ((TextBox)editor.children.elementAt(0)).getText();
	}

	private void answer(String label) throws Exception
	{
		until(() -> display.getCurrent() instanceof Alert);
		press(label);
	}

	private String selected()
	{
		return ((FileItem)((ItemList)screen().focused()).getSelectedItem()).getName();
	}

	private void open(String name) throws Exception
	{
		press("Open...");
		// A first entry of "c/" means the dialog is at the root listing, so FIRE enters drive c.
		if(selected().equals("c/"))
			key(Canvas.FIRE);
		// At most five steps down; FIRE then opens whatever is selected.
		for(int i = 0; i < 5 && !selected().equals(name); i++)
			key(Canvas.DOWN);
		key(Canvas.FIRE);
	}

	private String file(String name) throws Exception
	{
		return new String(Files.readAllBytes(C.resolve(name)), "US-ASCII");
	}

	@Test
	public void startShowsTheEditorWithItsCommands() throws Exception
	{
		assertEquals("Noteable", editor.title);
		assertSame(DeviceHelper.getInstance(), display.getCurrent());
		assertEquals(7, display.getCurrentUI().getCommandsUI().size());
	}

	@Test
	public void editTakesTheHostTextOnOkOnly() throws Exception
	{
		key(Canvas.FIRE);
		javax.microedition.lcdui.TextBox box = (javax.microedition.lcdui.TextBox)display.getCurrent();
		// The editor raises the box limit from the default of 500.
		assertEquals(5000, box.getMaxSize());
		assertEquals(TextField.INITIAL_CAPS_SENTENCE, box.getConstraints());
		box.setString("lost");
		press("Cancel");
		// Cancel leaves the component's text unchanged.
		assertEquals("", text());
		edit("kept");
		assertEquals("kept", text());
		press("New...");
		// No discards the text without saving.
		answer("No");
		assertEquals("", text());
	}

	@Test
	public void tooBigTextIsShownReadOnly() throws Exception
	{
		Files.write(C.resolve("big.txt"), new byte[1831]);
		open("big.txt");
		// Opening the over-long file raises an Alert; after OK the whole text is still loaded.
		answer("OK");
		assertEquals(1831, text().length());
		key(Canvas.FIRE);
		// FIRE leaves the editor canvas current, so no host editor opened.
		assertSame(DeviceHelper.getInstance(), display.getCurrent());
	}

	@Test
	public void openListsFoldersFirstAndLoadsTheFile() throws Exception
	{
		Files.write(C.resolve("a.txt"), "hello".getBytes());
		press("Open...");
		key(Canvas.FIRE);
		// Inside c the parent entry comes first, then folders, then files.
		assertEquals("..", selected());
		key(Canvas.DOWN);
		assertEquals("sub/", selected());
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		assertSame(editor, screen());
		assertEquals("hello", text());
		assertEquals("Noteable - a.txt", editor.title);
	}

	@Test
	public void saveRewritesTheFileOrAsksForAName() throws Exception
	{
		press("Save");
		assertTrue(screen() instanceof SaveDialog);
		press("Back");
		Files.write(C.resolve("a.txt"), "a longer text".getBytes());
		open("a.txt");
		edit("short");
		press("Save");
		// The file holds exactly the new, shorter text, with none of the old contents left behind.
		assertEquals("short", file("a.txt"));
	}

	@Test
	public void saveAsWritesIntoTheChosenFolderUnlessTheNameIsEmptyOrTaken() throws Exception
	{
		edit("abc");
		press("Save As...");
		press("Save");
		// An empty name writes nothing; c still holds only sub.
		assertEquals(1, Files.list(C).count());
		assertEquals("Noteable", editor.title);
		press("Save As...");
		press("Folder...");
		key(Canvas.FIRE);
		press("Select");
		// The name sub already exists as a folder.
		edit("sub");
		press("Save");
		press("New...");
		answer("Yes");
		// After New... and Yes the text remains "abc".
		assertEquals("abc", text());
		press("Save As...");
		edit("n.txt");
		press("Save");
		assertEquals("abc", file("n.txt"));
		assertEquals("Noteable - n.txt", editor.title);
	}

	@Test
	public void newAsksToSaveChangedText() throws Exception
	{
		Files.write(C.resolve("a.txt"), "old".getBytes());
		open("a.txt");
		press("New...");
		// An unchanged file is replaced without any question.
		assertEquals("", text());
		open("a.txt");
		edit("changed");
		press("New...");
		answer("Yes");
		assertEquals("changed", file("a.txt"));
		assertEquals("", text());
		assertEquals("Noteable", editor.title);
	}

	@Test
	public void exitKeepsTheFoldersForTheNextStart() throws Exception
	{
		Files.write(C.resolve("a.txt"), "x".getBytes());
		open("a.txt");
		press("Exit");
		launch();
		press("Open...");
		// On the next start the dialog opens inside the last folder, so ".." rather than "c/"
		// comes first.
		assertEquals("..", selected());
	}

	@Test
	public void settingsChooseInAComboPopupAndColourTheText() throws Exception
	{
		press("Settings...");
		key(Canvas.DOWN);
		ComboBox color = (ComboBox)screen().focused();
		key(Canvas.FIRE);
		Component popup = (Component)screen().layers.elementAt(0);
		// The popup is the first layer, placed right below the combo box.
		assertEquals(color.getY() + color.getHeight(), popup.getY());
		key(Canvas.DOWN);
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		assertTrue(screen().layers.isEmpty());
		// Two steps down from the first entry select index 2, and FIRE closes the popup.
		assertEquals(2, color.getSelectedIndex());
		press("OK");
		assertSame(editor, screen());
		assertEquals(16, ((TextBox)editor.children.elementAt(0)).getStyle().getColor());
	}

	@Test
	public void aboutGoesBackToTheEditor() throws Exception
	{
		press("About");
		assertTrue(screen() instanceof AboutDialog);
		press("Back");
		assertSame(editor, screen());
	}
}
