package app.ui.paged;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import app.ui.listener.RoomStageAdapter;
import app.resources.GameAssets;
import game.farm.hud.GameAction;

import java.util.Random;

/**
 * The Class RewardEffect: plays the reward animation over the screen.
 */
public class RewardEffect extends Group {

	/** The animation. */
	public Animation<TextureRegion> animation;
	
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
	public void draw(Batch batch, float parentAlpha) {
		// The frame is drawn at 960x540, the same full-screen size as the dialogs in this package.
		super.draw(batch, parentAlpha);

		elapsedTime += ((AndroidGraphics) Gdx.graphics).getDeltaTime();

		// Draw current frame over the full screen
		batch.draw(animation.getKeyFrame(elapsedTime), getX(), getY(), 960f, 540f);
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
		animation = new Animation<TextureRegion>(0.15f, GameAssets.getInstance().effectImages);
		animation.setPlayMode(Animation.PlayMode.LOOP);
		this.owner=owner;
	}

	/**
	 * Plays the effect for the next reward waiting in the main state's rewardQueue: takes it off
	 * the queue and restarts the animation from its first frame.
	 */
	public void refresh() {
		((RoomStageAdapter) owner).getMainState().rewardQueue.remove(0);
		elapsedTime = 0;
		setVisible(true);
	}
}
