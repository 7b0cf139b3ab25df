/*
 * Drag tool that sends a collect request for each tree it is dragged over. onPositionChanged sends
 * packet 111 for a tree that overlaps the tool and whose started flag is set, and clears that flag
 * first so one drag sends at most one request per tree. onRelease sets started on every tree again
 * so the next drag can send.
 */
package app.ui.drag;

import app.farm.SoundPlayer;
import game.core.Countdown;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.ui.listener.RoomStageAdapter;
import game.farm.actor.TreeActor;
import game.farm.hud.GameAction;

import java.io.IOException;
import java.util.List;

public class CollectAction extends TouchTarget {

    @Override
    public void onPositionChanged(float x, float y) {
        // Send a request for every tree the tool is dragged over.
        List<TreeActor> array = ((RoomStageAdapter) screen).screen.toolsMenu.trees;
        for (int i = 0; i < array.size(); i++) {
            TreeActor treeActor = array.get(i);

            if (bounds.overlaps(treeActor.getHitArea()) && treeActor.started) {

                treeActor.started = false;

                Countdown tree = treeActor.plant;

                byte type = tree.tag;
                byte profit = tree.category;
                byte row = type;
                byte col = profit;
                // The payload is two bytes in this order: the countdown's tag, then its category.
                Packet zb_msg = new Packet((byte) 111);
                try {
                    zb_msg.dataOut.writeByte(row);
                    zb_msg.dataOut.writeByte(col);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                NetworkClient.getInstance().sendPacket(zb_msg);
            }
        }
    }

    @Override
    public void onRelease() {
        List<TreeActor> plots = ((RoomStageAdapter) screen).screen.toolsMenu.trees;
        for (int i = 0; i < plots.size(); i++) {
            // The click is played once per tree in the list, so three trees play it three times.
            SoundPlayer.getInstance(); SoundPlayer.playClick();

            TreeActor treeActor = plots.get(i);
            treeActor.started = true;
        }
    }

    public CollectAction(GameAction screen) {
        super(screen, GameAssets.getInstance().liemIcon);
    }
}
