package dormerix.core;

public class VectorF2 {

	// shared scratch vectors; copy their values before the next call that fills them
	public static VectorF2 g_Vector1 = new VectorF2();
	public static VectorF2 g_Vector2 = new VectorF2();

	public float x;
	public float y;
}
