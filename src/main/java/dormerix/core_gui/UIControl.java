package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * A control of a layout. Its rectangle is on the 800x480 reference screen; it is drawn and hit
 * scaled by UIScreen.m_fScreenScale and centred on the real screen.
 */
public class UIControl {

	public int m_nID;
	public int m_nX, m_nY, m_nWidth, m_nHeight;
	public CGTexture m_Textures[];
	public String m_szText;

	public boolean m_bVisible = true;
	public boolean m_bInteractive = false;
	public boolean m_bSelected = false;
	protected float m_fSizeOnSelect = 1.0f;

	public void Init(int nID, int nX, int nY, int nWidth, int nHeight, CGTexture textures[], String szText) {
		m_nID = nID;
		m_nX = nX;
		m_nY = nY;
		m_nWidth = nWidth;
		m_nHeight = nHeight;
		m_Textures = textures;
		m_szText = szText;
	}

	// scale of the control while it is pressed
	public void SetChangeSizeOnSelect(float fScale) {
		m_fSizeOnSelect = fScale;
	}

	public void setVisible(boolean bVisible) {
		m_bVisible = bVisible;
	}

	public int getHeight() {
		return m_nHeight;
	}

	public static float ScreenX(float fX) {
		return (ApplicationData.screenWidth - 800 * UIScreen.m_fScreenScale) / 2.0f + fX * UIScreen.m_fScreenScale;
	}

	public static float ScreenY(float fY) {
		return (ApplicationData.screenHeight - 480 * UIScreen.m_fScreenScale) / 2.0f + fY * UIScreen.m_fScreenScale;
	}

	public boolean isHit(int nScreenX, int nScreenY) {
		return m_bVisible && m_bInteractive
				&& nScreenX >= ScreenX(m_nX) && nScreenX < ScreenX(m_nX + m_nWidth)
				&& nScreenY >= ScreenY(m_nY) && nScreenY < ScreenY(m_nY + m_nHeight);
	}

	public void paint() {
		if (!m_bVisible)
			return;

		float fScale = UIScreen.m_fScreenScale * (m_bSelected ? m_fSizeOnSelect : 1.0f);
		float w = m_nWidth * fScale;
		float h = m_nHeight * fScale;
		draw(ScreenX(m_nX + m_nWidth / 2.0f) - w / 2.0f, ScreenY(m_nY + m_nHeight / 2.0f) - h / 2.0f, w, h);
	}

	protected CGTexture getImage() {
		return (m_Textures.length > 0) ? m_Textures[0] : null;
	}

	// the image fills the rectangle, the text is centred on it
	protected void draw(float x, float y, float w, float h) {
		if (getImage() != null)
			Graphic2D.DrawRegion(getImage(), x, y, 0, 0, w, h, 1, 1);

		if (m_szText.length() > 0) {
			ApplicationData.defaultFont.SetSize(h * 0.4f);
			ApplicationData.defaultFont.RenderString(m_szText, x + w / 2.0f, y + h / 2.0f, CGFont.HCENTER | CGFont.VCENTER);
		}
	}
}
