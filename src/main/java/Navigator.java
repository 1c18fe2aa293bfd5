/**
 * Told by a dialog where the user went, by name.
 */
public interface Navigator
{
	/**
	 * Names used here are "select", "saveAsFile" and "saveAsBack".
	 */
	void navigate(String name);
}
