/*
 * Applies fertilizer as soon as the dragged icon overlaps a crop, rather than on release. Each
 * position change scans the crop actors and acts on the first overlapping crop whose timer has
 * seconds left and whose showWorm is set. For that crop it clears showWorm, looks up the item
 * config and the player's charge, pulls the plot timer's end forward, applies the item effect
 * through the room listener, spends one charge and sends packet 15. It also moves the tutorial
 * from HD_BON_PHAN to HD_SAN_XUAT_GT. onRelease turns showWorm back on for every crop in the
 * NOTHING state, so each crop can be fertilized once per drag.
 */
package app.ui.drag;

import com.badlogic.gdx.graphics.Color;

import app.farm.MainGame;
import app.model.DataManager;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.login.BaseScreen;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import app.net.data.Item;
import game.core.Slot;
import game.core.Storage;
import game.core.Timer;
import app.net.data.ZoneDef;
import game.farm.actor.TreeWormActor;
import game.farm.hud.GameAction;

import java.io.IOException;
import java.util.List;

public class FertilizerTarget extends TouchTarget
{
    /**
     * Used both as the index into fertilizerImages and as the item id that is looked up and sent
     * to the server.
     */
    public byte type; // Loại phân bón mà người chơi đang kéo.

    public FertilizerTarget(GameAction screen, byte fertType) {
        super(screen, GameAssets.getInstance().fertilizerImages[fertType]);
        type = fertType;
    }

    @Override
    public void onPositionChanged(float x, float y) {
        MainGame.MainState readyState = MainGame.MainState.HD_SAN_XUAT_GT;
        MainGame.MainState fertilizingState = MainGame.MainState.HD_BON_PHAN;
        GameScreen s2 = ((RoomStageAdapter)screen).screen;
        List<TreeWormActor> plants = s2.entityManager.cropPlants;
        boolean patOverlaps = false; // Xác định xem có đang đặt phân lên cây hay không.
        for(int i = 0; i < plants.size(); i++) {
            // Kiểm tra nếu vùng bao của phân bón chồng lấn với khu vực của cây hiện tại.
            if(bounds.overlaps(plants.get(i).getHitArea())) {
                // A crop qualifies only while its timer has time left and showWorm is true;
                // clearing showWorm right away stops later position changes in the same drag from
                // applying fertilizer to it again.
                if (plants.get(i).treeData.module.state.seconds > 0 && plants.get(i).showWorm) {
                    plants.get(i).showWorm = false;
                    DataManager data = ((RoomStageAdapter)screen).getRoomData();
                    Slot plot = plants.get(i).treeData;
                    byte itemId = this.type;
                    Item itemData = data.gameConfig.findItem(itemId);
                    if (itemData == null) {
                        data.showFail();
                    } else {
                        Storage resourcesData = data.playerData.mainView;
                        ZoneDef zoneData = data.gameConfig.zone;
                        // At least one charge is needed; otherwise only the localized text is
                        // logged, yet showWorm stays cleared and the tutorial step below still
                        // advances.
                        if (resourcesData.findCharge(itemId) != null && resourcesData.findCharge(itemId).amount >= 1) {
                            if (data.listener != null) {
                                // Rút ngắn thời gian chờ theo vật phẩm và hiển thị hiệu ứng phân bón.
                                int time = itemData.speedUpSeconds;
                                RoomInputHandler handler = (RoomInputHandler) data.listener;
                                Timer cdData = plot.module.state;
                                // speedUpSeconds is turned into milliseconds, so an item with 60
                                // moves endsAt 60000 earlier.
                                cdData.endsAt -= time * 1000;
                                GameScreen s = handler.screen;
                                // In HD_BON_PHAN the timer is set running and the screen
                                // refreshed, since SeedTarget plants tutorial crops with their
                                // timer stopped.
                                if (s.game.state == fertilizingState) {
                                    cdData.running = true;
                                    s.show();
                                }
                                int value = itemData.effect;
                                ((RoomInputHandler) data.listener).placeItem(plot, value);
                            }
                            // The charge is spent and the packet sent even when there is no
                            // listener to update the view.
                            resourcesData.consumeCharge(itemId, 1);

                            byte index = plot.index;
                            byte kind = plot.kind;

                            // The payload is three bytes: plot index, plot kind, item id. An
                            // IOException is only printed, and the packet is sent anyway.
                            Packet pk = new Packet((byte) 15);
                            try {
                                pk.dataOut.writeByte(index);
                                pk.dataOut.writeByte(kind);
                                pk.dataOut.writeByte(itemId);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            NetworkClient.getInstance().sendPacket(pk);
                        } else {
                            System.out.println(LocalizedStrings.getInstance().strings.get("TEXT_PHAN_BON_HET"));
                        }
                    }
                    // Runs for any qualifying crop, including when the item config was missing or
                    // no charge was left.
                    MainGame s3 = ((RoomStageAdapter)screen).screen.game;
                    if(s3.state == fertilizingState) {
                        s3.state = readyState;
                        BaseScreen screen = s3.screenManager.currentScreen;
                        // The hint is shown only when the current screen is a FarmScreen.
                        if (screen instanceof FarmScreen) {
                            ((FarmScreen) screen).setHintVisible(true, false);
                        }
                        s3.tutorialPanel.setState(readyState);
                    }
                }
                // Set for any overlapping crop, even one that did not qualify, so the icon turns
                // white over every crop.
                patOverlaps = true; // Đánh dấu rằng phân bón đang giao với cây.
                this.setColor(Color.WHITE); // Đổi màu icon thành trắng để cho biết có thể đặt phân ở đây.
            }
            // Nếu phân bón không giao với bất kỳ cái cây nào, hiển thị lại màu xám
            if(!patOverlaps) {
                this.setColor(Color.GRAY);
            }
        }
    }

    @Override
    public void onRelease() {
        MainGame.MainState fertilizingState = MainGame.MainState.HD_BON_PHAN;
        RoomStageAdapter s = (RoomStageAdapter)screen;
        MainGame s3 = s.screen.game;
        if(s3.state == fertilizingState) {
            // Still being in HD_BON_PHAN means nothing was fertilized in this drag; if
            // countReadyPots reports zero, the panel is set back to that step.
            int readyCount = s.getRoomData().countReadyPots((byte) 1);
            if (readyCount == 0) {
                s3.tutorialPanel.setState(fertilizingState);
            }
        }
        GameScreen s2 = ((RoomStageAdapter)screen).screen;
        // showWorm is restored only in the NOTHING state, so crops fertilized during a tutorial
        // state stay blocked.
        if(s2.game.state == MainGame.MainState.NOTHING) {
            List<TreeWormActor> plants = s2.entityManager.cropPlants;
            for(int i = 0; i < plants.size(); i++) {
                plants.get(i).showWorm = true;
            }
        }
    }
}
