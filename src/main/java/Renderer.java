/**
 * Gives the Component that paints one item of a list.
 */
public interface Renderer
{
	Component getComponent(ItemList list, Object item, boolean selected);
}
