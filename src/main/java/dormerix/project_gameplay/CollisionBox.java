package dormerix.project_gameplay;

/**
 * Edges as fractions of a sprite's size, in image axes (y down).
 */
public class CollisionBox {

	public float left;
	public float top;
	public float right;
	public float bottom;
}
