package dormerix.project_gameplay;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic3d.CGCamera;
import dormerix.system.OpenGLRenderer;

/**
 * A textured rectangle of the world (y up) drawn through the camera: x is its left edge, y its
 * top.
 */
public class Plane2D {

	protected static Paint m_Paint = null;
	protected static Rect  m_Src = new Rect();
	protected static RectF m_Dst = new RectF();

	public static void Init() {
		m_Paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	public static void Render(CGTexture tex, float x, float y, float z, float w, float h, float fAlpha) {
		m_Src.set(0, 0, tex.m_Bitmap.getWidth(), tex.m_Bitmap.getHeight());
		m_Dst.set(CGCamera.ProjectX(x), CGCamera.ProjectY(y), CGCamera.ProjectX(x + w), CGCamera.ProjectY(y - h));
		m_Paint.setAlpha((int) (255 * fAlpha));
		OpenGLRenderer.GL.drawBitmap(tex.m_Bitmap, m_Src, m_Dst, m_Paint);
	}
}
