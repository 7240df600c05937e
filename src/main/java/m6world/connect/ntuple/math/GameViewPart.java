/*
 * Base for helpers that keep a reference to one GameView.
 */
package m6world.connect.ntuple.math;

public abstract class GameViewPart {
	GameView view;
	public GameViewPart(GameView view) {
		this.view = view;
	}
}
