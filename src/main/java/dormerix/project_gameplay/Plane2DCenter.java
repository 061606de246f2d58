package dormerix.project_gameplay;

import android.graphics.Canvas;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic3d.CGCamera;
import dormerix.system.OpenGLRenderer;

/**
 * A Plane2D rotated about its centre: x is its left edge, y the height of its centre. A positive
 * rotation (radians) turns it counter-clockwise, tilting a right-facing sprite's nose up.
 */
public class Plane2DCenter {

	// drawing goes through Plane2D's paint
	public static void Init() {
	}

	public static void Render(CGTexture tex, float x, float y, float z, float w, float h, float fAlpha, float fRotation) {
		Canvas gl = OpenGLRenderer.GL;
		gl.save();
		gl.rotate(-(float) Math.toDegrees(fRotation), CGCamera.ProjectX(x + w / 2.0f), CGCamera.ProjectY(y));
		Plane2D.Render(tex, x, y + h / 2.0f, z, w, h, fAlpha);
		gl.restore();
	}
}
