public interface ComponentState
{
	/**
	 * Component implements this by storing the flag that focus moves read.
	 */
	void setFocusable(boolean focusable);
}
