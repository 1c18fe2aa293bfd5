public interface Renderer
{
	/**
	 * May return the same component on every call, so paint it before asking for the next.
	 */
	Component getComponent(ItemList list, Object item, boolean selected);
}
