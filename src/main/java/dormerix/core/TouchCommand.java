package dormerix.core;

/**
 * A touch: onPressed is 1 on press and 0 on release; the area is in screen pixels.
 */
public class TouchCommand {

	public int onPressed;
	public int areaX;
	public int areaY;

	public TouchCommand(int nPressed, int nX, int nY) {
		onPressed = nPressed;
		areaX = nX;
		areaY = nY;
	}
}
