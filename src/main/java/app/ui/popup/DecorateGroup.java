/*
 * Panel on the form background that holds per-decoration option buttons, with hide() detaching
 * every DecorateButton and the placeholder and emptying the list so the panel can be filled again.
 * Each DecorateButton takes its images from its index. The switch handles only index 0, which
 * takes the decoration in selectedDecorate off the farm. It returns the item through
 * mainView.addItem, drops the matching DecorActor, puts a ProductActor back in the freed slot and
 * sends packet 41 with the group and slot bytes. selectedDecorate must be set before such a click.
 */
package app.ui.popup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import app.config.LevelData;
import app.farm.decor.DecorActor;
import app.farm.decor.ProductActor;
import app.game.ui.EntityManager;
import game.core.Socket2;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import game.farm.hud.FarmHud.ScreenType;
import app.ui.paged.BasePanel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DecorateGroup extends BasePanel {
    public DecorateGroup(GameAction gameAction) {
        super(gameAction);
        Image background = new Image(GameAssets.getInstance().formBg);
        setSize(background.getWidth(), background.getHeight());
        addActor(background);
        decorateButtons = new ArrayList<>();
        positions = new Vector2[] {
                new Vector2(50,45),
                new Vector2(130,50)
        };
        placeholder = new Image();
    }


    public Socket2 selectedDecorate;
    public List<DecorateButton> decorateButtons;
    public Vector2[] positions;
    public Image placeholder;

    /**
     * Besides hiding, detaches all current buttons and the placeholder from the stage and clears
     * the list, so no stale buttons are kept for the next fill.
     */
    public void hide() {
        setVisible(false);
        for (int i = 0; i < decorateButtons.size(); i++){
            decorateButtons.get(i).remove();
        }
        decorateButtons.clear();
        placeholder.remove();
    }

    public class DecorateButton extends Group {
        public MyButton button;

        /**
         * index picks both the decoImages entry checked for null and the potOptions image of the
         * button; when decoImages[index] is null the constructor returns early, leaving button
         * null and the group empty.
         */
        public DecorateButton(final int index){
            if (GameAssets.getInstance().decoImages[index] == null){
                return;
            }
            button = new MyButton(GameAssets.getInstance().potOptions[index]){
                @Override
                public void clicked() {
                    super.clicked();
                    switch (index){
                        case 0:
                            if (selectedDecorate == null)
                                System.out.println("GroupChild.clicked decorate == null" + selectedDecorate.item.itemId);
                            // Guards: nothing changes when the item id is -1 or lacksFreeSlots(1)
                            // reports no room, so the item is only returned when it can be stored.
                            if (selectedDecorate.item.itemId == -1)
                                return;
                            if (((RoomStageAdapter) game).getRoomData().lacksFreeSlots(1))
                                return;
                            ((RoomStageAdapter)game).getCamera().openScreen(ScreenType.DECORATE_OPT);
                            ((RoomStageAdapter)game).getMainState().mainView.addItem(selectedDecorate.item.itemId, 1);

                            // take the decoration's actor off the scene
                            EntityManager entities = ((RoomStageAdapter)game).screen.entityManager;
                            // Finds the first DecorActor whose decorate equals the selected
                            // socket; the break stops there, so only one actor is removed even if
                            // several matched.
                            DecorActor decorActor = null;
                            for (DecorActor actor : entities.decorActors) {
                                if (actor.decorate.equals(selectedDecorate)) {
                                    decorActor = actor;
                                    break;
                                }
                            }
                            // Removing from both the entity list and the stage keeps them in step;
                            // a missing actor only logs, and the slot is still refilled below.
                            if (decorActor != null) {
                                entities.decorActors.remove(decorActor);
                                decorActor.remove();
                            } else {
                                System.out.println("EntitesManager.removeDecorate decorate = null");
                            }

                            // the slot is empty again: put a product actor back in its place
                            selectedDecorate.item = null;
                            // item is cleared first to mark the socket empty; the new ProductActor
                            // is built from the cloud index of the socket's group and its slot.
                            ProductActor productActor = new ProductActor(entities.farmScreen, entities.getCloud(selectedDecorate.group).index, selectedDecorate.slot);
                            byte slot = selectedDecorate.slot;
                            // x is slot*95 + 258 plus a per-slot offset; for slot 2 that is 190 +
                            // 258 = 448 plus DECOR_OFFSET_X[2], while y is the cloud's Y plus
                            // DECOR_OFFSET_Y[slot].
                            float x = slot * 95 + 258 + LevelData.DECOR_OFFSET_X[slot];
                            float y = LevelData.DECOR_OFFSET_Y[slot];
                            productActor.setPosition(x, entities.getCloud(selectedDecorate.group).getY() + y);
                            entities.productActors.add(productActor);
                            // Added to both productActors and the map's decorLayer so it is
                            // tracked and also drawn.
                            entities.farmScreen.view.map.decorLayer.addActor(productActor);

                            byte posCloud = selectedDecorate.group;
                            byte posDeco = selectedDecorate.slot;
                            // Writes the group byte and then the slot byte; a write IOException
                            // only prints its trace and the packet is still sent.
                            Packet packet = new Packet((byte) 41);
                            try {
                                packet.dataOut.writeByte(posCloud);
                                packet.dataOut.writeByte(posDeco);
                                System.out.println("posCloud "+posCloud + " posDeco "+posDeco);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            NetworkClient.getInstance().sendPacket(packet);
                            break;
                    }
                }
            };
            addActor(this.button);
            // Width is fixed at 50 and height is 50*width/height from the current size; a 100x80
            // button becomes 50x62.5.
            this.button.setSize(50, (50 * this.button.getWidth()) / this.button.getHeight());
        }

    }

}
