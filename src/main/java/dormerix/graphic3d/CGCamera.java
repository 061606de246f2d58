package dormerix.graphic3d;

import android.graphics.Canvas;

/**
 * A camera looking down -z from m_fCameraZ at the plane z = 0, world y up. SetupCamera takes the
 * fields set this frame; Project* turns world points of that plane into screen pixels. The FOV is
 * the half-angle of the view's height.
 */
public class CGCamera {

	public static int   m_nViewDX = 800;
	public static int   m_nViewDY = 480;

	public static float m_fTargetX, m_fTargetY, m_fTargetZ;
	public static float m_fCameraX, m_fCameraY, m_fCameraZ;

	protected static float m_fFOV = 30.0f;
	protected static float m_fAspect = 1.0f;
	protected static float m_fNearPlane = 1.0f;
	protected static float m_fFarPlane = 1000.0f;

	// screen pixels per world unit on the plane z = 0
	public static float m_fPixelsPerUnit = 1.0f;

	public static void SetFOV(float fDegrees) {
		m_fFOV = fDegrees;
	}

	public static void SetAspect(float fAspect) {
		m_fAspect = fAspect;
	}

	public static void SetNearPlane(float f) {
		m_fNearPlane = f;
	}

	public static void SetFarPlane(float f) {
		m_fFarPlane = f;
	}

	/**
	 * The camera looks at its target, so the target's x, y is the centre of the view; the
	 * distance to the plane and the FOV give the scale. The aspect follows from the view's size.
	 */
	public static void SetupCamera(Canvas gl) {
		m_fPixelsPerUnit = (m_nViewDY / 2.0f) / GetHalfHeight(m_fCameraZ - m_fTargetZ);
	}

	// the world height seen above (and below) the centre of the view from this distance
	public static float GetHalfHeight(float fDistance) {
		return fDistance * (float) Math.tan(Math.toRadians(m_fFOV));
	}

	public static float ProjectX(float x) {
		return m_nViewDX / 2.0f + (x - m_fTargetX) * m_fPixelsPerUnit;
	}

	public static float ProjectY(float y) {
		return m_nViewDY / 2.0f - (y - m_fTargetY) * m_fPixelsPerUnit;
	}
}
