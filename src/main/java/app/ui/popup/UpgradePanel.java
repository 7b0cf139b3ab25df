/*
 * Panel that offers pot options for one farm plot. setPlot records the target plot, and each
 * PotSlot wraps one potOptions button. Index 1 opens the room list; index 0 turns the plot into a
 * pot, either in normal play or as a tutorial step that also advances the tutorial state. A
 * tutorial hand image pulses on the panel until the tutorial conversion hides it, and hide removes
 * every slot so they must be created again.
 */
package app.ui.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import java.util.ArrayList;
import java.util.List;

import app.farm.MainGame;
import game.core.Slot;
import app.game.table.SendData;
import app.game.ui.EntityManager;
import app.resources.GameAssets;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;

public class UpgradePanel extends BasePanel{
    public Vector2[] positions;
    public List<PotSlot> slots;
    public Image placeholder;
    public int plotCol, plotRow;
    public Slot plot;
    public Image glow;
    /**
     * This must be called before a slot button is clicked, because the pot conversion reads
     * `plot`, `plotCol` and `plotRow`.
     */
    public void setPlot(Slot slot) {
        this.plotCol = slot.col;
        this.plotRow = slot.row;
        this.plot = slot;
    }
    public UpgradePanel(GameAction initParent) {
        super(initParent);
        Image bg = new Image(GameAssets.getInstance().formBg);
        this.slots = new ArrayList<PotSlot>();
        this.positions = new Vector2[]{
                new Vector2(70,45),
                new Vector2(130,50)
        };
        setSize(bg.getWidth(), bg.getHeight());
        addActor(bg);

        placeholder = new Image();
        // The hand image starts hidden and is rotated 30 degrees about its top. It is untouchable
        // so it never takes clicks meant for the buttons underneath.
        addActor(glow = new Image(GameAssets.getInstance().tutorialHand));
        glow.setVisible(false);
        glow.setOrigin(Align.top);
        glow.setRotation(30);
        glow.setTouchable(Touchable.disabled);
        // endless pulse: shrink, pause, grow back
        glow.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-0.2f,-0.2f,0.3f, Interpolation.linear),
                Actions.delay(0.1f),
                Actions.scaleBy(0.2f, 0.2f,0.3f,Interpolation.linear))));
    }

    /**
     * Besides hiding the panel, it detaches each slot from its parent and empties the list, so
     * every slot has to be rebuilt before the panel is shown again.
     */
    public void hide() {
        setVisible(false);
        for (int i = 0; i < slots.size(); i++) {
            slots.get(i).remove();
        }
        slots.clear();
        placeholder.remove();
    }

    /**
     * An inner class, so its buttons can read the enclosing panel's plot, glow and game.
     */
    public class PotSlot extends Group {
        public MyButton button;
        public PotSlot(final int index) {
            // When no option asset exists for this index, the slot stays an empty group and
            // `button` remains null.
            if (GameAssets.getInstance().potOptions[index] == null) return;
            addActor(this.button = new MyButton(GameAssets.getInstance().potOptions[index]) {
                @Override
                public void clicked() {
                    MainGame.MainState nothing = MainGame.MainState.NOTHING;
                    MainGame.MainState upgrade_pot = MainGame.MainState.HD_UPGRADE_POT;
                    super.clicked();
                    // Index 1 opens the room list in normal play and in both pot-upgrade tutorial
                    // states.
                    if (index == 1) {
                        if(((RoomStageAdapter)game).screen.game.state == nothing || ((RoomStageAdapter)game).screen.game.state == upgrade_pot || ((RoomStageAdapter)game).screen.game.state ==MainGame.MainState.HD_UPGRADE_POT2) {
                            ((RoomStageAdapter) game).getCamera().hideDrop();
                            ((RoomStageAdapter)game).getCamera().showRoomList();
                        }
                    } else if (index == 0) {
                        // Index 0 does nothing while the room data reports entry 1 as blocked.
                        if(((RoomStageAdapter)game).getRoomData().isBlocked(1)) return;
                        if(((RoomStageAdapter)game).screen.game.state == nothing) {
                            // All the scene updates happen only when the room data accepts the
                            // conversion. The plot's crop sprite is dropped from the plant list
                            // and from the stage, a pot is added at the stored column and row, and
                            // the market slot is updated with 1.
                            if(((RoomStageAdapter)game).getRoomData().convertToPot(plot)) {
                                EntityManager entityManager = ((RoomStageAdapter) game).screen.entityManager;
                                Actor plantSprite = entityManager.findCropSprite(plot);
                                entityManager.plantSprites.remove(plantSprite);
                                plantSprite.remove();
                                ((RoomStageAdapter) game).screen.entityManager.addPotAt(plotCol, plotRow);
                                ((RoomStageAdapter) game).getCamera().hideDrop();
                                ((RoomStageAdapter) game).screen.game.marketController.updateSlot(plot, 1);
                            }
                        }
                        else if(((RoomStageAdapter)game).screen.game.state == MainGame.MainState.HD_SAVE_POT) {
                            if(((RoomStageAdapter)game).getRoomData().convertToPot(plot)) {
                                EntityManager entityManager = ((RoomStageAdapter) game).screen.entityManager;
                                Actor plantSprite = entityManager.findCropSprite(plot);
                                entityManager.plantSprites.remove(plantSprite);
                                plantSprite.remove();
                                ((RoomStageAdapter) game).screen.entityManager.addPotAt(plotCol, plotRow);
                                ((RoomStageAdapter) game).getCamera().hideDrop();
                                ((RoomStageAdapter) game).screen.game.marketController.updateSlot(plot, 1);
                                SendData.sendTutorial(5);
                                ((RoomStageAdapter) game).screen.game.state = upgrade_pot;
                                glow.setVisible(false);
                                ((RoomStageAdapter) game).screen.game.tutorialPanel.onStateChanged(upgrade_pot);
                            }
                        }
                    }
                }
            });
            // Fixes the button width at 50 and derives its height from the button's current
            // width-to-height ratio.
            button.setSize(50,50*button.getWidth()/button.getHeight());
        }

    }
}
