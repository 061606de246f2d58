package dormerix.graphic2d;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import dormerix.system.OpenGLRenderer;

/**
 * Screen-space drawing on the canvas of the frame being drawn.
 */
public class Graphic2D {

	protected static Paint m_Paint = new Paint();
	protected static Paint m_BitmapPaint = new Paint();
	protected static Rect  m_Src = new Rect();
	protected static RectF m_Dst = new RectF();

	/**
	 * The camera projects points itself and never moves the canvas, so the canvas stays in screen
	 * pixels; drawing is clipped to the viewport.
	 */
	public static void Prepare2DView(int nViewDX, int nViewDY) {
		OpenGLRenderer.GL.clipRect(0, 0, nViewDX, nViewDY);
	}

	/**
	 * Draws the texture's region u0..u1, v0..v1 (fractions of its size) into the rectangle x, y,
	 * w, h.
	 */
	public static void DrawRegion(CGTexture tex, float x, float y, float u0, float v0, float w, float h, float u1, float v1) {
		int nW = tex.m_Bitmap.getWidth();
		int nH = tex.m_Bitmap.getHeight();
		m_Src.set((int) (u0 * nW), (int) (v0 * nH), Math.round(u1 * nW), Math.round(v1 * nH));
		m_Dst.set(x, y, x + w, y + h);
		m_BitmapPaint.setFilterBitmap(tex.m_bFiltered);
		OpenGLRenderer.GL.drawBitmap(tex.m_Bitmap, m_Src, m_Dst, m_BitmapPaint);
	}

	public static void SetColor(int nARGB) {
		m_Paint.setColor(nARGB);
	}

	public static void FillRect(float x, float y, float w, float h) {
		OpenGLRenderer.GL.drawRect(x, y, x + w, y + h, m_Paint);
	}

	// fills with the colour, its alpha included
	public static void ClearScreen(float x, float y, float w, float h, int nARGB) {
		SetColor(nARGB);
		FillRect(x, y, w, h);
	}
}
