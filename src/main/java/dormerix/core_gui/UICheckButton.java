package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A button with two states: the first image shows it checked, the second unchecked. A press
 * toggles it.
 */
public class UICheckButton extends UIButton {

	protected boolean m_bCheck = false;

	public void setCheck(boolean bCheck) {
		m_bCheck = bCheck;
	}

	public boolean getCheck() {
		return m_bCheck;
	}

	@Override
	protected CGTexture getImage() {
		return m_Textures[m_bCheck ? 0 : 1];
	}
}
