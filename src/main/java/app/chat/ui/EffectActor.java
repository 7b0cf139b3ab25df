/*
 * Plays a two-phase effect at a seat: a travelling animation, then an impact animation, after
 * which the actor removes itself from its parent. The effect index (1 to 6) picks the frame sets,
 * and the actor is built hidden and touch-disabled. startAnimation() must queue its move before
 * the first act(), because act() treats an empty action list as the end of the move and switches
 * to the impact phase. That switch happens only once, guarded by triggered, and the impact is
 * hidden after 3 s.
 */
package app.chat.ui;

import com.tormevel.gamenongtrai.utils.ui.MyImage;

import app.resources.TlmnResources;
import app.fenrotix.buttons.BaseRoomScreen;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class EffectActor extends Group {
	public MyImage firstImage;
	public MyImage secondImage;
	/**
	 * This is the time of the moveTo in startAnimation, in seconds.
	 */
	public float duration;
	/**
	 * Ensures act() starts the impact phase once; startAnimation() resets it.
	 */
	public boolean triggered = false;
	public EffectActor(final BaseRoomScreen screen, int effectIndex, float duration, SeatPanel destSlot) {
		switch (effectIndex) {
		case 1:
			firstImage = new MyImage(TlmnResources.getInstance().effect1MoveFrames, 0.1f);
			secondImage = new MyImage(TlmnResources.getInstance().effect1HitFrames, 0.2f);
			break;
		case 2: {
			firstImage = new MyImage(TlmnResources.getInstance().effect2MoveFrames, 0.1f);
			secondImage = new MyImage(TlmnResources.getInstance().effect2HitFrames, 0.2f);
			int length = TlmnResources.getInstance().effect2HitFrames.length;
			break;
		}
		case 3:
			firstImage = new MyImage(TlmnResources.getInstance().effect3MoveFrames, 0.1f);
			secondImage = new MyImage(TlmnResources.getInstance().effect3HitFrames, 0.2f);
			break;
		case 4: {
			firstImage = new MyImage(TlmnResources.getInstance().effect4MoveFrames, 0.1f);
			secondImage = new MyImage(TlmnResources.getInstance().effect4HitFrames, 0.2f);
			int length = TlmnResources.getInstance().effect4HitFrames.length;
			break;
		}
		case 5: {
			firstImage = new MyImage(TlmnResources.getInstance().effect5MoveFrames, 0.1f);
			secondImage = new MyImage(TlmnResources.getInstance().effect5HitFrames, 0.2f);
			int length = TlmnResources.getInstance().effect5HitFrames.length;
			break;
		}
		case 6: {
			firstImage = new MyImage(TlmnResources.getInstance().effect6MoveFrames, 0.1f);
			// Effect 6 passes 0.1 for its impact frames, while the other effects pass 0.2.
			secondImage = new MyImage(TlmnResources.getInstance().effect6HitFrames, 0.1f);
			int length = TlmnResources.getInstance().effect6HitFrames.length;
			break;
		}
		default:
			break;
		}
		
		secondImage.setVisible(false);
		firstImage.setVisible(false);
		addActor(firstImage);
		addActor(secondImage);
		this.duration = duration;
		// Both images sit at the group's origin, so the group takes the impact image's size.
		setSize(secondImage.getWidth(), secondImage.getHeight());
		// With a seat at x 200 and a width of 100, effect 1 starts at x 160 and the others at x
		// 130.
		float posx = effectIndex == 1 ? destSlot.getX() - getWidth()/2 + 10 : destSlot.getX() - getWidth()/2 - 20;
		setPosition(posx ,destSlot.getY() - getHeight()/2 + 10);
		
		this.setTouchable(Touchable.disabled);

	    
	}
	public void startAnimation(SeatPanel destSlot) {
		triggered = false;
    	firstImage.setVisible(true);
    	firstImage.start(true);
    	secondImage.start(false);
    	// The actor waits 0.5 s and then moves over duration seconds. With a seat at (200, 100)
    	// sized 80x60 and an actor of 100x100, the target is (110, 20).
    	addAction(
    		Actions.sequence(
    			Actions.delay(0.5f),
    			Actions.moveTo(
    				destSlot.getX() - destSlot.getWidth()/2 - getWidth()/2, 
    				destSlot.getY() - destSlot.getHeight()/2 - getHeight()/2, 
    				duration
    			)
    		)
    	);
    	
    	if (this.getActions().size<1) {
			firstImage.setVisible(false);
	    	secondImage.setVisible(true);
	    	firstImage.start(false);
	    	secondImage.start(true);
	    }
	    
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Once the move has finished, play the hit animation, hide it after 3 seconds and remove this actor
		if (this.getActions().size<1 && !triggered) {
			triggered = true;
			firstImage.setVisible(false);
	    	secondImage.setVisible(true);
	    	firstImage.start(false);
	    	secondImage.start(true);
	    	addAction(
	    		Actions.sequence(
	    			Actions.delay(3),
		    		new Action(){

						@Override
						public boolean act(float delta) {
							secondImage.start(false);
							secondImage.setVisible(false);
							return true;
						}
		    			
		    		},
		    		Actions.run(new Runnable(){

						@Override
						public void run() {
							remove();
						}
		    			
		    		})
	    		)
	    		
	    	);
		}
	}
}
