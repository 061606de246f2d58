package dormerix.project_gui;

import dormerix.core_gui.UIScreen;

public class ConsoleScreen extends UIScreen
{
	// above 0 the game shows the frames per second
	public static int m_nShowFPS = 0;
}
