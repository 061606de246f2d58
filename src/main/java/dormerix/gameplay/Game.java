package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

/**
 * The game the engine runs: loading in steps, then a logic update and a draw each frame while the
 * game mode is on.
 */
public abstract class Game {

	public abstract int init();

	public abstract void destroy();

	public abstract int startLoading(String szLoadingScreenFile);

	public abstract int stepLoading(String szLoadingScreenFile);

	public abstract int endLoading(String szLoadingScreenFile);

	public abstract void updateLogic(long nDeltaTimeInMilis);

	public abstract void drawGamePlay();

	public abstract void processTouchCommand(TouchCommand cmd);

	public abstract void processKeyCommand(KeyCommand cmd);
}
