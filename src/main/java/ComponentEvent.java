/**
 * A key press, by its game action (Canvas.UP, Canvas.FIRE, ...).
 */
public final class ComponentEvent
{
	private int gameAction;
	private boolean consumed;
	
	public ComponentEvent(int gameAction)
	{
		this.gameAction = gameAction;
	}
	
	public final int getGameAction()
	{
		return gameAction;
	}
	
	/**
	 * Marks the key as handled, so Screen does not also move focus with it.
	 */
	public final void consume()
	{
		consumed = true;
	}
	
	public final boolean isConsumed()
	{
		return consumed;
	}
}
