package dormerix.core_gui;

import dormerix.graphic2d.Graphic2D;

public class UIImage extends UIControl {

	// the fraction of the image's width drawn, from its left
	public float m_fPaddingRight = 1.0f;

	@Override
	protected void draw(float x, float y, float w, float h) {
		Graphic2D.DrawRegion(getImage(), x, y, 0, 0, w * m_fPaddingRight, h, m_fPaddingRight, 1);
	}
}
