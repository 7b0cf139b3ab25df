/*
 * Drag tool that harvests the plots it is dragged over, on the player's own data when the listener
 * reports editing and against the remote data otherwise. onPositionChanged handles each
 * overlapping plot whose showBone flag is set, clears that flag so a plot is handled once per
 * drag, and validates the crop timer, seed, inventory and scene. Then it either adds to the
 * inventory and notifies the server or sends a remote request that spends a quota. After a handled
 * plot, the tutorial moves on once no ready pots remain. onRelease re-arms every plot.
 */
package app.ui.drag;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.model.DataManager;
import app.model.GameState;
import app.net.data.MonsterDef;
import app.net.data.NpcDef;
import app.net.data.SceneDef;
import game.core.FlaggedValue;
import game.core.Inventory;
import game.core.Slot;
import game.core.Timer;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.ui.listener.ClearTask;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import game.farm.hud.GameAction;

import java.io.IOException;
import java.util.List;

public class HarvestAction extends TouchTarget {

    @Override
    public void onPositionChanged(float x, float y) {
        // Harvest every plot the tool is dragged over.
        List<TreeWormActor> array = ((RoomStageAdapter) screen).screen.toolsMenu.worms;
        for (int i = 0; i < array.size(); i++) {
            TreeWormActor worm = array.get(i);
            if (bounds.overlaps(worm.getHitArea()) && worm.showBone) {
                worm.showBone = false;
                DataManager data = ((RoomStageAdapter) screen).getRoomData();
                Slot tree = worm.treeData;
                boolean ret = false;
                if (data.listener != null) {

                    // Only a finished timer can be harvested.
                    Timer timer = tree.module.state;
                    // A plot is ready only when its state timer exists and has no seconds left;
                    // any failed lookup from here on calls onInvalidData and leaves ret false.
                    if (timer == null || timer.seconds > 0) {
                        data.onInvalidData();
                    } else {
                        NpcDef seed = data.gameConfig.findNpcDef(timer.kind);
                        if (seed == null) {
                            data.onInvalidData();
                        } else {
                            Inventory inventory = data.playerData.homeView;
                            if (inventory == null) {
                                data.onInvalidData();
                            } else {
                                SceneDef farm = data.gameConfig.scene;
                                if (farm == null) {
                                    // The scene's count for the inventory kind is the capacity.
                                    // When editing there must be room for the whole seed.limit,
                                    // otherwise for one item; capacity 100 with 95 held and
                                    // seed.limit 6 gives 100 < 101, so sellItem(0) is called and
                                    // the tool is hidden.
                                    data.onInvalidData();
                                } else if ((((RoomInputHandler) data.listener).isEditing() && farm.findCount(inventory.kind) < inventory.totalCount() + seed.limit) || (!((RoomInputHandler) data.listener).isEditing() && farm.findCount(inventory.kind) < inventory.totalCount() + 1)) {
                                    // Not enough room for the harvest.
                                    ((RoomInputHandler) data.listener).sellItem((byte) 0);

                                    setVisible(false);
                                } else {
                                    MonsterDef monster = data.gameConfig.findMonsterDef(tree.module.kind);
                                    if (monster == null) {
                                        data.onInvalidData();
                                    } else {

                                        if (((RoomInputHandler) data.listener).isEditing()) {

                                            // A repeating timer yields one less than seed.limit,
                                            // for example 5 instead of 6.
                                            if (timer.repeat)
                                                inventory.addStack(timer.kind, seed.limit - 1);
                                            else inventory.addStack(timer.kind, seed.limit);

                                            ((RoomInputHandler) data.listener).collectItem(tree);
                                            byte row = tree.index;
                                            byte col = tree.kind;
                                            // Packet 14 carries the plot's index byte, then its
                                            // kind byte.
                                            Packet zb_msg = new Packet((byte) 14);
                                            try {
                                                zb_msg.dataOut.writeByte(row);
                                                zb_msg.dataOut.writeByte(col);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            NetworkClient.getInstance().sendPacket(zb_msg);
                                            ((RoomInputHandler) data.listener).screen.toolsMenu.updateTool(false, tree);

                                            // The value passed to placeItem scales seed.rate by
                                            // the monster's yieldBonus percent and truncates it:
                                            // yieldBonus 50 and rate 10 give 1.5 * 10 = 15.
                                            float bebefit = ((1.0f * monster.yieldBonus / 100) + 1) * seed.rate;
                                            int nextTime = (int) (bebefit);
                                            ((RoomInputHandler) data.listener).placeItem(tree, nextTime);


                                            // The coin amount scales seed.baseRate by priceBonus
                                            // percent: priceBonus 20 and baseRate 7 give 8.4,
                                            // truncated to 8. It is added to playTime at once and
                                            // also handed to the flying-chip effect started at the
                                            // plot's actor, with a ClearTask as its callback.
                                            bebefit = ((1.0f * monster.priceBonus / 100) + 1) * seed.baseRate;
                                            int third = (int) (bebefit);

                                            // Update local first

                                            RoomInputHandler handler = ((RoomInputHandler) data.listener);
                                            handler.screen.helper.sellList.playTime += third;

                                            ClearTask run = new ClearTask(handler);
                                            PlantPotActor actor = handler.screen.toolsMenu.findPlotActor(tree);
                                            handler.screen.effects.flyHighChip(handler.screen.stage
                                                    , third, actor.centerX() + actor.getWidth() / 2, actor.centerY(), run);

                                            tree.module.timer = null;
                                            // The crop's timer is module.state, which the pot's tap
                                            // and countReadyPots read: the emptied pot takes a seed again.
                                            tree.module.state = null;
                                        } else {
                                            GameState local = data.remoteData;
                                            FlaggedValue stealQuota = local.settings;
                                            // With quota left, one unit is spent and packet 28
                                            // (level int, index byte, kind byte) is sent only when
                                            // no request is pending; busy is then set, so while it
                                            // stays set further plots spend quota without sending.
                                            if (stealQuota.value > 0) {
                                                stealQuota.value--;
                                                if (!data.busy) {
                                                    int level = local.level;
                                                    byte row = tree.index;
                                                    byte col = tree.kind;
                                                    Packet zb_msg = new Packet((byte) 28);
                                                    try {
                                                        zb_msg.dataOut.writeInt(level);
                                                        zb_msg.dataOut.writeByte(row);
                                                        zb_msg.dataOut.writeByte(col);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                    NetworkClient.getInstance().sendPacket(zb_msg);
                                                    data.busy = true;
                                                }
                                            } else {
                                                // Without quota, a non-repeating crop sends packet
                                                // 25, whose level, index and kind are written only
                                                // when level is not -1, so level -1 sends an empty
                                                // packet 25; a repeating crop shows only a toast.
                                                if (!timer.repeat) {
                                                    int _default = local.level;
                                                    byte row = tree.index;
                                                    byte col = tree.kind;
                                                    Packet zb_msg = new Packet((byte) 25);
                                                    if (_default != -1) {
                                                        try {
                                                            zb_msg.dataOut.writeInt(_default);
                                                            zb_msg.dataOut.writeByte(row);
                                                            zb_msg.dataOut.writeByte(col);
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    NetworkClient.getInstance().sendPacket(zb_msg);
                                                } else
                                                    data.showToast(LocalizedStrings.getInstance().strings.get("TEXT_NS_ISSTEAL"));
                                            }
                                        }

                                        // ret is set on both the editing and remote paths,
                                        // including when no packet was sent.
                                        ret = true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (ret) {
                    // When no plot is left to harvest, move the tutorial on to planting.
                    if (((RoomStageAdapter) screen).getRoomData().countReadyPots((byte) 1) == 0) {
                        MainGame game = ((RoomStageAdapter) screen).screen.helper;
                        if (game.state == MainGame.MainState.HD_THU_HOACH) {
                            // The harvest effect is stopped and removed only if the current screen
                            // has one, and the harvest target is cleared with it.
                            if (((FarmScreen) game.screenManager.currentScreen).harvestEffect != null)
                            {
                                ((FarmScreen) game.screenManager.currentScreen).harvestEffect.stop();
                                ((FarmScreen) game.screenManager.currentScreen).harvestEffect.remove();
                                ((FarmScreen) game.screenManager.currentScreen).setHarvestTarget(null);
                            }
                            game.state = MainGame.MainState.HD_TRONG_CAY;
                            game.tutorialPanel.setState(game.state);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onRelease() {
        List<TreeWormActor> array = ((RoomStageAdapter) screen).screen.toolsMenu.worms;
        // Every plot's showBone flag is set again so the next drag can handle it; the click plays
        // once per plot in the list.
        for (int i = 0; i < array.size(); i++) {
            SoundPlayer.getInstance(); SoundPlayer.playClick();

            TreeWormActor worm = array.get(i);
            worm.showBone = true;
        }

        // During the harvest tutorial, if any pot is still ready, the camera is moved to tree 1.
        if (((RoomStageAdapter) screen).screen.helper.state == MainGame.MainState.HD_THU_HOACH) {
            if (((RoomStageAdapter) screen).getRoomData().countReadyPots((byte) 1) > 0) {

                ((GameScreen) ((RoomStageAdapter) screen).screen.helper.screenManager.currentScreen).moveCameraToTree(1, true);

            }
        }
    }

    public HarvestAction(GameAction screen) {
        super(screen, GameAssets.getInstance().liemIcon);
    }
}
