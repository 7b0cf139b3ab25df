/*
 * Offers a small choice panel over a cloud slot, with one button per pot option. Option 1 only
 * closes the bird panel. Option 0, when the room data reports the bird as not usable, detaches the
 * bird from the animal at cloudPos, puts its Stats back into the main storage and sends the slot
 * position to the server. Both options then close the bird panel and remove the overlay. The
 * caller must set cloudPos and birdData before a click, because the click handler reads them at
 * that moment.
 */
package app.ui.bird;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import game.actor.bird.Bird;
import app.game.ui.EntityManager;
import game.core.Stats;
import game.core.Storage;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;
import app.ui.paged.BasePanel;
import com.badlogic.gdx.math.Vector2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CloudPanel extends BasePanel {
    public class CloudItem extends Group {
        public MyButton button;

        public CloudItem(final int index) {
            // A missing texture for this index leaves the item empty, with a null button and no
            // child actor.
            if (GameAssets.getInstance().potOptions[index] == null) {
                return;
            }
            button = new MyButton(GameAssets.getInstance().potOptions[index]) {
                @Override
                public void clicked() {
                    super.clicked();
                    if (index == 1) {
                        FarmHud cam = ((RoomStageAdapter) game).getCamera();
                        cam.birdPanel.setVisible(false);
                        ((RoomStageAdapter) cam.gameScreen).removeOverlay();

                    } else if (index == 0) {
                        if (!((RoomStageAdapter) game).getRoomData().isBirdUsable(1)) {
                            System.out.println("pos cloud " + cloudPos);
                            ((RoomStageAdapter) game).screen.animals.findChickenPanel((byte) cloudPos).view.target = null;
                            EntityManager animals = ((RoomStageAdapter) game).screen.animals;
                            Bird b = animals.findBirdByType((byte) cloudPos);
                            b.data = null;
                            ((RoomStageAdapter) game).getCamera().hideDrop();
                            // put the bird back into storage
                            Storage storage = ((RoomStageAdapter) game).getMainState().storage;
                            // total is incremented by hand to stay in step with entries.
                            storage.entries.add(birdData);
                            storage.total++;
                            // A rank of -1 marks the Stats as back in storage rather than placed
                            // on the farm.
                            birdData.rank = -1;
                            byte pos = (byte) cloudPos;
                            Packet m = new Packet((byte) 55);
                            // If writing the slot byte fails, the error is only printed and the
                            // packet is still sent.
                            try {
                                m.dataOut.writeByte(pos);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            NetworkClient.getInstance().sendPacket(m);

                        }
                    }
                    // Runs for every index, so even option 0 closes the panel when the bird is
                    // still usable.
                    FarmHud cam = ((RoomStageAdapter) game).getCamera();
                    cam.birdPanel.setVisible(false);
                    ((RoomStageAdapter) cam.gameScreen).removeOverlay();
                }
            };
            addActor(button);
            button.setSize(50f, button.getWidth() * 50f / button.getHeight());
        }

    }

    public List<CloudItem> items;
    public Vector2 slotPositions[];
    public Image emptyImage;
    /**
     * Slot index of the cloud this panel was opened for; it is cast to a byte both for lookups and
     * for the packet.
     */
    public int cloudPos;
    /**
     * Bird Stats that option 0 returns to storage; the click writes rank -1 into this object.
     */
    public Stats birdData;

    public CloudPanel(final GameAction game) {
        super(game);
        Image bkg = new Image(GameAssets.getInstance().formBg);
        items = new ArrayList<CloudItem>();
        slotPositions = new Vector2[] { new Vector2(50, 45f), new Vector2(130, 50f) };
        setSize(bkg.getWidth(), bkg.getHeight());
        this.addActor(bkg);
        emptyImage = new Image();
    }

    /**
     * Detaches every item from the group and empties the list, so the next showing rebuilds its
     * items from scratch.
     */
    public void hide() {
        this.setVisible(false);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).remove();
        }
        items.clear();
        emptyImage.remove();
    }

}
