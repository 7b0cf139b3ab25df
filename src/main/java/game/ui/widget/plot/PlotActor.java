/*
 * An animated actor for a Slot; when a drag ends, the bird at the slot's index catches a worm of
 * the slot's kind, provided storage has room for one more worm. It plays the bird's sound, and in
 * the HD_BAT_SAU_DONE state it also moves the game to HD_CAT_SAU.
 */
package game.ui.widget.plot;

import com.badlogic.gdx.graphics.g2d.Batch;

import game.core.Slot;
import game.actor.bird.Bird;
import game.ui.widget.AnimationActor;
import app.ui.listener.ViewHelper;
import app.farm.MainGame;
import app.farm.SoundPlayer;

public class PlotActor extends AnimationActor {
    public Slot item;
    public byte level;
    public PlotActor(ViewHelper screen, byte level, Slot itemStatus) {
        super(screen);
        this.level = level;
        this.item = itemStatus;
        hitWidth = 100;
        hitHeight = 100;
        setSize(50, 50);
        offsetX = 25;
        offsetY = 25;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Below y 650 nothing is drawn and the animation doesn't advance.
        if(getY()<650){
            return;
        }
        animation.update();
        renderer.draw(animation);
    }
    @Override
        public void onDragStart(float x, float y) {
            // Enlarges the animation by a tenth while it is dragged; onDragEnd restores it.
            animation.setScale(animSpeed * 1.1f);
        }

        @Override
        public void onDragEnd(float x, float y) {
            animation.setScale(animSpeed);
            Bird bird = world.screen.entityManager.findBird(item.index);
            if(bird==null) return;
            if(bird.caughtWorms==null) return;
            // Full storage, a missing bird, a null worm list or any other game state ends the drop
            // with no effect.
            if(world.getStorage().isFull(bird.caughtWorms.size()+1)){
            }else{
                if(world.screen.game.state == MainGame.MainState.NOTHING){
                    SoundPlayer.playSoundIndex(bird.data.soundIndex);
                    bird.catchWorm(item.kind); 
                }else if(world.screen.game.state == MainGame.MainState.HD_BAT_SAU_DONE){
                    SoundPlayer.playSoundIndex(bird.data.soundIndex);
                    bird.catchWorm(item.kind);
                    world.screen.game.state = MainGame.MainState.HD_CAT_SAU;                
                }                                
            }
        }
}
