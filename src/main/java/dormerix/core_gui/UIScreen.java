package dormerix.core_gui;

import android.graphics.Canvas;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Options;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * A screen of controls loaded from a layout. One screen is current; once it is ready for close
 * and its out-animation and out-transition are over, the next screen becomes current, or, with no
 * next screen, its parent.
 */
public class UIScreen {

	public static final int eTransitionType_None  = 0;
	public static final int eTransitionType_Black = 1;

	protected static final int eAnimationTime = 200;

	// layout scale: the smaller of width/800 and height/480
	public static float m_fScreenScale = 1.0f;

	protected static UIScreen m_CurrentScreen = null;
	protected static UIScreen m_NextScreen = null;

	protected Vector<UIControl> m_Controls = new Vector<UIControl>();
	protected UIScreen m_Parent = null;
	protected UIControl m_PressedControl = null;

	public boolean readyForClose = false;
	// ms since the screen became current
	public float lifeTime = 0;
	// 0: touches that hit no control fall through to the game
	public int m_nModalScreen = 1;

	protected int   m_nTransitionIn = eTransitionType_None;
	protected int   m_nTransitionOut = eTransitionType_None;
	protected int   m_nTransitionTime = 0;
	protected float m_fTransitionLeft = 0;
	protected boolean m_bTransitionOut = false;

	protected float m_fAnimationLeft = 0;
	protected boolean m_bAnimationOut = false;

	public static void SetCurrentScreen(UIScreen screen) {
		m_CurrentScreen = screen;

		if (screen != null) {
			screen.readyForClose = false;
			screen.lifeTime = 0;
			screen.m_PressedControl = null;
			screen.m_bTransitionOut = false;
			screen.m_fTransitionLeft = (screen.m_nTransitionIn != eTransitionType_None) ? screen.m_nTransitionTime : 0;
			screen.StartAnimationIn();
		}
	}

	public static UIScreen GetCurrentScreen() {
		return m_CurrentScreen;
	}

	public static void SetNextScreen(UIScreen screen) {
		m_NextScreen = screen;
	}

	public static UIScreen GetNextScreen() {
		return m_NextScreen;
	}

	/**
	 * One frame of the screens: the current screen's update, then the switch.
	 */
	public static void UpdateScreens(int nDeltaTimeInMs) {
		UIScreen screen = m_CurrentScreen;
		if (screen == null)
			return;

		screen.onUpdate(nDeltaTimeInMs);

		if (screen == m_CurrentScreen && screen.readyForClose && screen.m_fAnimationLeft <= 0 && screen.m_fTransitionLeft <= 0) {
			UIScreen next = (m_NextScreen != null) ? m_NextScreen : screen.m_Parent;
			m_NextScreen = null;
			SetCurrentScreen(next);
		}
	}

	public UIScreen getParent() {
		return m_Parent;
	}

	public void setParent(UIScreen parent) {
		m_Parent = parent;
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	// black fades of the given length in and out; eTransitionType_None has none
	public void SetTransition(int nIn, int nOut, int nTimeInMs) {
		m_nTransitionIn = nIn;
		m_nTransitionOut = nOut;
		m_nTransitionTime = nTimeInMs;
	}

	public void StartTransitionOut() {
		if (m_nTransitionOut != eTransitionType_None) {
			m_bTransitionOut = true;
			m_fTransitionLeft = m_nTransitionTime;
		}
	}

	public void StartAnimationIn() {
		m_bAnimationOut = false;
		m_fAnimationLeft = eAnimationTime;
	}

	public void StartAnimationOut() {
		m_bAnimationOut = true;
		m_fAnimationLeft = eAnimationTime;
	}

	/**
	 * Layouts are plain text, a control per line: kind (image, button, check, text), id, x, y, w,
	 * h on the 800x480 reference screen, then its image paths (starting with "/", a check button
	 * has the checked one first), then a text: a key of the language file, or shown as it is.
	 */
	public void loadFromFile(String szFile) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(FileManager.OpenFile(szFile), "UTF-8"));
			String szLine;

			while ((szLine = reader.readLine()) != null) {
				String t[] = szLine.trim().split("\\s+", 7);
				if (t.length < 6 || t[0].startsWith("#"))
					continue;

				UIControl control;
				if (t[0].equals("image"))
					control = new UIImage();
				else if (t[0].equals("button"))
					control = new UIButton();
				else if (t[0].equals("check"))
					control = new UICheckButton();
				else
					control = new UIStaticText();

				String szRest = (t.length > 6) ? t[6] : "";
				Vector<CGTexture> textures = new Vector<CGTexture>();
				while (szRest.startsWith("/")) {
					String p[] = szRest.split("\\s+", 2);
					textures.add(TextureManager.CreateFilteredTexture(p[0]));
					szRest = (p.length > 1) ? p[1] : "";
				}
				if (szRest.length() > 0 && ApplicationData.lp != null)
					szRest = ApplicationData.lp.getTranslatedString(Options.languageID, szRest);

				control.Init(Integer.parseInt(t[1]), Integer.parseInt(t[2]), Integer.parseInt(t[3]), Integer.parseInt(t[4]),
						Integer.parseInt(t[5]), textures.toArray(new CGTexture[0]), szRest);
				m_Controls.add(control);
			}
			reader.close();
		} catch (Exception e) {
			Log.DEBUG_LOG(16, "Layout " + szFile + " loading error!!!");
		}
	}

	public UIControl findByID(int nID) {
		for (UIControl control : m_Controls)
			if (control.m_nID == nID)
				return control;
		return null;
	}

	public void drawBackground() {
	}

	// controls fade while the screen animates in or out
	public void drawControlls() {
		float fShown = m_fAnimationLeft / eAnimationTime;
		if (!m_bAnimationOut)
			fShown = 1.0f - fShown;

		Canvas gl = OpenGLRenderer.GL;
		gl.saveLayerAlpha(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, (int) (255 * fShown));
		for (UIControl control : m_Controls)
			control.paint();
		gl.restore();
	}

	public void drawTransition() {
		if (m_fTransitionLeft <= 0)
			return;

		float fBlack = m_fTransitionLeft / m_nTransitionTime;
		if (m_bTransitionOut)
			fBlack = 1.0f - fBlack;

		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, (int) (255 * fBlack) << 24);
	}

	public void paint() {
		drawBackground();
		drawControlls();
		drawTransition();
	}

	/**
	 * A press on a control calls onTouchDownAction (a check button toggles first), its release
	 * onTouchUpAction. Returns whether the screen keeps the touch: a modal screen keeps them all.
	 */
	public boolean keyTouchEvent(TouchCommand cmd) {
		// a closing screen acts on no more touches
		if (readyForClose)
			return m_nModalScreen != 0;

		if (cmd.onPressed == 1) {
			for (UIControl control : m_Controls)
				if (control.isHit(cmd.areaX, cmd.areaY))
					m_PressedControl = control;

			if (m_PressedControl != null) {
				m_PressedControl.m_bSelected = true;
				if (m_PressedControl instanceof UICheckButton)
					((UICheckButton) m_PressedControl).setCheck(!((UICheckButton) m_PressedControl).getCheck());
				onTouchDownAction(m_PressedControl.m_nID);
				return true;
			}
		} else if (m_PressedControl != null) {
			UIControl control = m_PressedControl;
			m_PressedControl = null;
			control.m_bSelected = false;
			onTouchUpAction(control.m_nID);
			return true;
		}
		return m_nModalScreen != 0;
	}

	public boolean onTouchDownAction(int nID) {
		return false;
	}

	public boolean onTouchUpAction(int nID) {
		return false;
	}

	public void onUpdate(int deltaTimeInMs) {
		lifeTime += deltaTimeInMs;
		m_fTransitionLeft = Math.max(0, m_fTransitionLeft - deltaTimeInMs);
		m_fAnimationLeft = Math.max(0, m_fAnimationLeft - deltaTimeInMs);
	}

	public void onBack() {
	}

	public void onExternalMethod(int nCommand) {
	}
}
