/*
 * Abstract base that holds the GameView passed to its constructor.
 */
package m6world.connect.ntuple.math;

public abstract class GameView$ {
	GameView view;
	public GameView$(GameView view) {
		this.view = view;
	}
}
