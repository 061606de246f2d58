/*
 * A control that touches can hit, unlike the base control.
 */
package dormerix.core_gui;

public class UIButton extends UIControl {

	public UIButton() {
		m_bInteractive = true;
	}
}
