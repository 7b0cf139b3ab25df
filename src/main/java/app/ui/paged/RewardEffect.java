package app.ui.paged;

import d.u.y;

import f.c.a.p.a.k;
import f.c.a.r.r.a;
import f.c.a.r.r.b;
import f.c.a.w.a.e_2;
import app.ui.listener.RoomStageAdapter;
import app.resources.GameAssets;
import game.farm.hud.GameAction;

import java.util.Random;

/**
 * The Class RewardEffect: plays the reward animation over the screen.
 */
public class RewardEffect extends e_2 {

	/** The animation. */
	public a animation;
	
	/** The elapsed time. */
	public float elapsedTime;
	
	/** The owner. */
	public GameAction owner;

	/**
	 * Draws the current animation frame and hides the effect once it has played.
	 *
	 * @param batch the batch
	 * @param parentAlpha the parent alpha
	 */
	@Override
	public void draw(b batch, float parentAlpha) {
		// The frame is drawn at 960x540, the same full-screen size as the dialogs in this package.
		super.draw(batch, parentAlpha);

		elapsedTime += ((k) y.d_4).b();

		// Draw current frame over the full screen
		batch.p(animation.a(elapsedTime), getX(), getY(), 960f, 540f);
		Random rand = new Random();
		int type = rand.nextInt(2);

		// 3f/1.875f evaluates to 1.6. elapsedTime only grows and is never reset in this class, so
		// once past 1.6 every later draw hides the effect again.
		if (elapsedTime >= 3f/1.875f) {
			setVisible(false);
			// The effect layer is refreshed only while the main state's reward queue still has
			// entries. With an empty queue the effect just hides.
			if(((RoomStageAdapter)owner).getMainState().rewardQueue.size()>0) {
				((RoomStageAdapter)owner).getCamera().effectLayer.refresh();
			}
		}
	}

	/**
	 * Instantiates a new reward effect.
	 *
	 * @param owner the owner
	 */
	public RewardEffect(GameAction owner) {
		// Load ảnh
		animation = new a(0.15f, GameAssets.getInstance().effectImages);
		animation.e = a.a_2.LOOP;
		this.owner=owner;
	}
}
