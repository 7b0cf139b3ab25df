/*
 * Drag handle for catching insects with a racket at one position. The constructor fetches the
 * insect list for that position once. On every move, onPositionChanged resets the catch state and
 * checks each enabled insect the handle overlaps. When the first inventory item has a positive
 * amount and storage has room, the insect is removed from the entity manager and the stage, its
 * crop is collected and it is added to the store. Catching happens only in the NOTHING and
 * insect-catching tutorial states; the handle is tinted white on a catch and gray otherwise.
 */
package app.ui.drag;

import com.badlogic.gdx.graphics.Color;

import app.farm.MainGame.MainState;
import app.game.table.SendData;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.resources.GameAssets;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import game.farm.hud.FarmHud.ScreenType;
import game.ui.insect.InsectCatcher;

import java.util.List;

public class RacketDrag extends TouchTarget {


    /**
     * Taken from the entity manager for pos at construction and kept for the life of this handle;
     * the image is always racketImages[0].
     */
    public List<InsectCatcher> insects;
    public byte pos;
    public  RacketDrag(GameAction screen , byte val , byte pos){
        super(screen , GameAssets.getInstance().racketImages[0]);
        this.insects = ((RoomStageAdapter)screen).screen.entityManager.getInsectsAt(pos);
        this.pos = pos;
    }
    /**
     * Both caught and dragged are reset at the start of every move. dragged is non-null only while
     * collectCrop runs.
     */
    public boolean caught  = false;
    public InsectCatcher dragged;

    @Override
    public void onPositionChanged(float x, float y) {
        caught = false;
        dragged = null;
        // With an empty list, the else branch logs pos and the handle ends up gray.
        if(insects.size() > 0)

        for(InsectCatcher mPest : insects){
            if(bounds.overlaps(mPest.getHitArea()) && mPest.enabled) {
                {
                    // If there are no items, or the first item's amount is 0 or less, the screen
                    // target is cleared and store tab 7 opens on the BUY_FOR_SELL screen. The move
                    // then aborts without changing the tint. The cast assumes the current screen
                    // is a FarmScreen.
                    if (((RoomStageAdapter) this.screen).getMainState().inventory.items.size() == 0 || ((RoomStageAdapter) this.screen).getMainState().inventory.items.get(0).amount <= 0) {
                        ((FarmScreen) ((RoomStageAdapter) this.screen).screen.game.screenManager.currentScreen).setTarget(null);
                        ((FarmScreen) ((RoomStageAdapter) this.screen).screen.game.screenManager.currentScreen).getHud().storeDialog.selectTab((byte) 7);
                        ((FarmScreen) ((RoomStageAdapter) this.screen).screen.game.screenManager.currentScreen).getHud().showScreen(ScreenType.BUY_FOR_SELL,0,0);
                        return;
                    }
                    // When storage lacks one free slot, the move aborts before anything is
                    // removed, so the insect stays enabled and can be caught on a later move.
                    if (((RoomStageAdapter) this.screen).getRoomData().lacksFreeSlots(1) == true)
                    {
                        System.out.println("RacketDrag.checkOverlap khoand");
                        return;
                    }
                    System.out.println("RacketDrag.checkOverlap");
                    // The insect is disabled only in the two branches below that collect it; in
                    // other states later moves can still match it.
                    // The tutorial catch collects the same way as the NOTHING branch, then
                    // advances the tutorial to HD_UPGRADE_POT2 and reports step 6.
                    if (((RoomStageAdapter) this.screen).screen.game.state == MainState.HD_CATCH_INSECT) {
                        mPest.enabled = false;
                        caught = true;
                        this.setColor(Color.WHITE);
                        // dragged must be set before collectCrop, which receives this.dragged, and
                        // it is cleared right after.
                        dragged = mPest;
                        ((RoomStageAdapter) this.screen).screen.entityManager.insects.remove(mPest);
                        mPest.remove();

                        ((RoomStageAdapter) this.screen).getRoomData().collectCrop(pos , this.dragged ,this.getX(),this.getY());//thu hoạch
                        ((RoomStageAdapter) this.screen).getRoomData().addInsectToStore(mPest.insectType,1,this.getX(),this.getY(),true);
                        dragged = null;
                        ((GameScreen) ((RoomStageAdapter) this.screen).screen.game.screenManager.currentScreen).setTarget(null);
                        ((RoomStageAdapter) this.screen).screen.game.state = MainState.HD_UPGRADE_POT2;
                        ((RoomStageAdapter) this.screen).screen.game.tutorialPanel.onStateChanged(((RoomStageAdapter) this.screen).screen.game.state);
                        SendData.sendTutorial(6);
                    }
                    else if(((RoomStageAdapter) this.screen).screen.game.state == MainState.NOTHING){
                        // Regular play uses the same removal and collection steps as the tutorial
                        // branch, with no state change and no tutorial report.
                        mPest.enabled = false;
                        caught = true;
                        this.setColor(Color.WHITE);
                        dragged = mPest;
                        ((RoomStageAdapter) this.screen).screen.entityManager.insects.remove(mPest);
                        mPest.remove();
                        ((RoomStageAdapter) this.screen).getRoomData().collectCrop(pos , this.dragged ,this.getX(),this.getY());//thu hoạch
                        ((RoomStageAdapter) this.screen).getRoomData().addInsectToStore(mPest.insectType,1,this.getX(),this.getY(),true);
                        dragged = null;
                    }
                }
            }
        }else {
            System.out.println("RacketDrag.checkOverlap insects.size() == 0 pos "+pos);
        }
        // Gray unless an insect was caught during this move.
        if(!caught)
        {
            this.setColor(Color.GRAY);
        }
    }

    /**
     * Release needs no work, because a caught insect is already removed and stored during the
     * move.
     */
    @Override
    public void onRelease() {

    }


}
