package dormerix.core_gui;

import android.graphics.Canvas;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;
import dormerix.system.OpenGLRenderer;

/**
 * Text in the control's rectangle. Lines break at '\n' and at the character 0x00ff; the
 * alignment takes J2ME's anchor bits. A scroll position moves the lines up.
 */
public class UIStaticText extends UIControl {

	protected float   m_fFontSize = 30.0f;
	protected int     m_nAlignment = CGFont.HCENTER | CGFont.VCENTER;
	protected int     m_nFontID = 0;
	protected boolean m_bClipping = false;
	protected float   m_fScrollPos = 0.0f;

	public void setText(String szText) {
		m_szText = szText;
	}

	public void setFontSize(int nSize) {
		m_fFontSize = nSize;
	}

	public void setAlignment(int nAlignment) {
		m_nAlignment = nAlignment;
	}

	public void SetFontID(int nID) {
		m_nFontID = nID;
	}

	public void SetClipping(boolean bClipping) {
		m_bClipping = bClipping;
	}

	public void SetInteractive(boolean bInteractive) {
		m_bInteractive = bInteractive;
	}

	public void setMultiLineScrollPos(float fPos) {
		m_fScrollPos = fPos;
	}

	protected String[] getLines() {
		return m_szText.split("[\n\u00ff]", -1);
	}

	/**
	 * Scrolls on by fDelta; once the last line has left the top, the text starts again from below
	 * the rectangle.
	 */
	public void automateScroll(float fDelta) {
		m_fScrollPos += fDelta;
		if (m_fScrollPos > getLines().length * m_fFontSize * 1.2f)
			m_fScrollPos = -m_nHeight;
	}

	@Override
	protected void draw(float x, float y, float w, float h) {
		String lines[] = getLines();
		float fScale = h / m_nHeight;
		float fLineHeight = m_fFontSize * 1.2f * fScale;
		float fTextHeight = lines.length * fLineHeight;

		float fX = x;
		if ((m_nAlignment & CGFont.HCENTER) != 0)
			fX = x + w / 2.0f;
		else if ((m_nAlignment & CGFont.RIGHT) != 0)
			fX = x + w;

		float fY = y;
		if ((m_nAlignment & CGFont.VCENTER) != 0)
			fY = y + (h - fTextHeight) / 2.0f;
		else if ((m_nAlignment & CGFont.BOTTOM) != 0)
			fY = y + h - fTextHeight;
		fY -= m_fScrollPos * fScale;

		Canvas gl = OpenGLRenderer.GL;
		gl.save();
		if (m_bClipping)
			gl.clipRect(x, y, x + w, y + h);

		CGFont font = ApplicationData.getFontByID(m_nFontID);
		font.SetSize(m_fFontSize * fScale);
		for (int i = 0; i < lines.length; i++)
			font.RenderString(lines[i], fX, fY + i * fLineHeight, CGFont.TOP | (m_nAlignment & (CGFont.HCENTER | CGFont.LEFT | CGFont.RIGHT)));
		gl.restore();
	}
}
