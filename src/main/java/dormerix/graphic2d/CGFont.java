package dormerix.graphic2d;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import dormerix.system.OpenGLRenderer;

/**
 * Text in one of Android's typefaces. Anchors are J2ME's: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8,
 * TOP 16, BOTTOM 32.
 */
public class CGFont {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT    = 4;
	public static final int RIGHT   = 8;
	public static final int TOP     = 16;
	public static final int BOTTOM  = 32;

	protected Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CGFont(Typeface typeface) {
		m_Paint.setTypeface(typeface);
		m_Paint.setColor(Color.WHITE);
		m_Paint.setShadowLayer(2.0f, 1.0f, 1.0f, Color.BLACK);
	}

	// size in screen pixels
	public void SetSize(float fSize) {
		m_Paint.setTextSize(fSize);
	}

	// the font's text encoding: plain text passes as it is
	public String encodeDynamicString(String szText) {
		return szText;
	}

	public void RenderString(String szText, float x, float y, int nAnchor) {
		Paint.FontMetrics fm = m_Paint.getFontMetrics();

		if ((nAnchor & HCENTER) != 0)
			x -= m_Paint.measureText(szText) / 2.0f;
		else if ((nAnchor & RIGHT) != 0)
			x -= m_Paint.measureText(szText);

		if ((nAnchor & VCENTER) != 0)
			y -= (fm.ascent + fm.descent) / 2.0f;
		else if ((nAnchor & BOTTOM) != 0)
			y -= fm.descent;
		else
			y -= fm.ascent;

		OpenGLRenderer.GL.drawText(szText, x, y, m_Paint);
	}
}
