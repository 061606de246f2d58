package dormerix.system;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic3d.CGCamera;

/**
 * Stand-in for the engine's OpenGL ES renderer: a View that runs the frame loop on the main
 * thread every 16 ms and draws each frame with android.graphics.Canvas instead of OpenGL ES.
 * GL is the canvas of the frame being drawn. Touches and keys become the engine's commands.
 */
public class OpenGLRenderer extends View implements Runnable {

	public static Canvas GL = null;

	protected static final int eFrameTime = 16;

	protected Handler m_Handler = new Handler(Looper.getMainLooper());
	protected long m_nLastTime;
	protected long m_nFPSTime;
	protected int  m_nFrames;

	public OpenGLRenderer(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * The layouts are laid out on an 800x480 reference, scaled by the smaller axis.
	 */
	public static void SetScreenSize(int nWidth, int nHeight) {
		ApplicationData.screenWidth = nWidth;
		ApplicationData.screenHeight = nHeight;
		CGCamera.m_nViewDX = nWidth;
		CGCamera.m_nViewDY = nHeight;
		UIScreen.m_fScreenScale = Math.min(nWidth / 800.0f, nHeight / 480.0f);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
		m_nLastTime = m_nFPSTime = SystemClock.uptimeMillis();
		m_Handler.postDelayed(this, eFrameTime);
	}

	@Override
	protected void onDetachedFromWindow() {
		m_Handler.removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	// one frame: the screens, then the game; the draw comes with invalidate()
	public void run() {
		long nTime = SystemClock.uptimeMillis();
		int nDeltaTime = (int) (nTime - m_nLastTime);
		m_nLastTime = nTime;

		UIScreen.UpdateScreens(nDeltaTime);
		if (ApplicationData.isGameMode())
			ApplicationData.game.updateLogic(nDeltaTime);

		m_nFrames++;
		if (nTime - m_nFPSTime >= 1000) {
			ApplicationData.m_nStats_FPS = m_nFrames;
			m_nFrames = 0;
			m_nFPSTime = nTime;
		}

		invalidate();
		m_Handler.postDelayed(this, eFrameTime);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		SetScreenSize(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		GL = canvas;
		if (ApplicationData.isGameMode())
			ApplicationData.game.drawGamePlay();
		else
			canvas.drawColor(Color.BLACK);

		if (UIScreen.GetCurrentScreen() != null)
			UIScreen.GetCurrentScreen().paint();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int nAction = event.getActionMasked();
		if (nAction != MotionEvent.ACTION_DOWN && nAction != MotionEvent.ACTION_UP)
			return true;

		TouchCommand cmd = new TouchCommand((nAction == MotionEvent.ACTION_DOWN) ? 1 : 0, (int) event.getX(), (int) event.getY());
		UIScreen screen = UIScreen.GetCurrentScreen();
		boolean bTaken = (screen != null) && screen.keyTouchEvent(cmd);
		if (!bTaken && ApplicationData.isGameMode())
			ApplicationData.game.processTouchCommand(cmd);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return onKey(keyCode, true) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return onKey(keyCode, false) || super.onKeyUp(keyCode, event);
	}

	// the back key is the Activity's
	protected boolean onKey(int keyCode, boolean bPressed) {
		if (keyCode == KeyEvent.KEYCODE_BACK || !ApplicationData.isGameMode())
			return false;

		ApplicationData.game.processKeyCommand(new KeyCommand(keyCode, bPressed));
		return true;
	}
}
