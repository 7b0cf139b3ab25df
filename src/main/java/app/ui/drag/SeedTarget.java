/*
 * Plants a seed as soon as the dragged icon overlaps an empty pot actor, rather than on release.
 * On each position change every pot is checked. For an overlapping pot with no timer, it takes one
 * seed from the player's home stacks and builds a grow timer from the plant config and the pot
 * module. It then sends packet 13 and adds a crop actor with a dust effect through the room
 * listener. If the player has no stack for this seed, the store dialog opens instead. During
 * HD_TRONG_CAY, the timer is left stopped, and planting the last available pot moves the game to
 * HD_MUA_CHIM2. onRelease then points the camera at the next pot while pots remain.
 */
package app.ui.drag;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.config.LevelData;
import app.level.sprites.SpriteSetA;
import app.model.DataManager;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.CommonAssets;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import game.core.Inventory;
import game.core.Material;
import app.net.data.MonsterDef;
import app.net.data.NpcDef;
import game.core.Slot;
import game.core.Timer;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;

import java.io.IOException;
import java.util.List;

public class SeedTarget extends TouchTarget
{
    /**
     * Indexes gardenPlots for the icon and is the key for the seed stack in homeView.
     */
    public byte type; // Loại hạt giống.

    public SeedTarget(GameAction screen, byte seedType) {
        super(screen, GameAssets.getInstance().gardenPlots[seedType]);
        type = seedType;
        // Narrows the hitbox from the 50 by 50 that TouchTarget sets; setPosition still moves it
        // with the icon.
        bounds.setSize(30, 50);
    }


    @Override
    public void onPositionChanged(float x, float y) {
        boolean plantOverlaps = false; // Xác định xem có đang đặt hạt lên mảnh ruộng hiện tại không.
        GameScreen s2 = ((RoomStageAdapter)screen).screen;
        // Every pot is checked, so one move that overlaps several empty pots plants each of them
        // while seeds last.
        for(PlantPotActor plant : s2.entityManager.plantSprites) {
            // Kiểm tra nếu bounds của hạt giống chồng lấn với mảnh ruộng hiện tại
            if(bounds.overlaps(plant.getHitArea())) {
                this.setColor(Color.WHITE); // Đặt màu của hạt giống thành trắng.
                // Only a pot with no timer is planted; planting sets the timer, so moving over the
                // same pot again does nothing.
                if(plant.plot.module.state == null) {
                    Material seedStackData = ((RoomStageAdapter)screen).getMainState().homeView.findStack(type);
                    if (seedStackData != null) {
                        SoundPlayer.getInstance();
                        // The sound plays only when music is enabled and the sound asset is
                        // loaded.
                        if (MainGame.musicEnabled && CommonAssets.getInstance().goldSound != null) {
                            CommonAssets.getInstance().goldSound.play();
                        }
                        DataManager data = ((RoomStageAdapter)screen).getRoomData();
                        Slot plot = plant.plot;
                        // Without a listener nothing is planted, but setCropSprite below still
                        // runs for the pot.
                        if (data.listener != null) {
                            if (seedStackData.count > 0) {
                                if (plot.module.state == null) {
                                    NpcDef seedData = data.gameConfig.findPlant(seedStackData.kind);
                                    if (seedData != null) {
                                        Inventory inventoryData = data.playerData.homeView;
                                        if (inventoryData == null) {
                                            throw null;
                                        } else {
                                            // The count is decremented before the test, so the
                                            // stack is removed when it reaches zero, and the next
                                            // overlap takes the store branch.
                                            if (--seedStackData.count <= 0) {
                                                inventoryData.stacks.remove(seedStackData);
                                            }
                                            MonsterDef plantData = data.gameConfig.findModuleDef(plot.module.kind);
                                            // For example, growTime 120 with timeReduction 30
                                            // gives 90. A negative result such as 20 minus 30
                                            // becomes 3, while exactly 0 is kept.
                                            int value = seedData.growTime - plantData.timeReduction;
                                            if(value < 0)
                                                value = 3;
                                            // The new timer replaces the null state, which is what
                                            // marks the pot as planted.
                                            plot.module.state = new Timer(seedStackData.kind, value, false, (byte) -1);
                                            // the guide's crops grow once it is over (GuildTutorialDialog's last step) or fertilized (FertilizerTarget)
                                            if (((RoomStageAdapter) screen).screen.game.state == MainGame.MainState.HD_TRONG_CAY) plot.module.state.running = false;

                                            byte index = plot.index;
                                            byte kind = plot.kind;
                                            byte key = seedStackData.kind;

                                            // The payload is three bytes: plot index, plot kind
                                            // and seed kind. An IOException is only printed.
                                            Packet pk = new Packet((byte) 13);
                                            try {
                                                pk.dataOut.writeByte(index);
                                                pk.dataOut.writeByte(kind);
                                                pk.dataOut.writeByte(key);
                                            } catch (IOException ex) {
                                                ex.printStackTrace();
                                            }
                                            // The guide's last planting ends its planting step: the bird step
                                            // (HD_MUA_CHIM2) waits for the worm that the server sends onto a crop.
                                            if (((RoomStageAdapter) screen).screen.game.state == MainGame.MainState.HD_TRONG_CAY && data.getAvailablePots((byte) 1).isEmpty()) {
                                                ((RoomStageAdapter) screen).screen.game.state = MainGame.MainState.HD_MUA_CHIM2;
                                            }
                                            // The tutorial state is already changed before the
                                            // packet goes out, and the packet is sent in every
                                            // state.
                                            NetworkClient.getInstance().sendPacket(pk);

                                            RoomInputHandler handler = (RoomInputHandler) data.listener;
                                            // The crop actor shares the plot object, so it
                                            // reflects the timer just set.
                                            TreeWormActor plantD = new TreeWormActor(handler.screen.viewHelper, plot);
                                            Actor potSprite = handler.screen.entityManager.findCropSprite(plot);

                                            // Trồng cây và hiển thị hiệu ứng bụi tại vị trí chậu.
                                            if (potSprite != null) {
                                                // Offsets come from LevelData tables indexed by
                                                // module kind minus one, so the module kind must be
                                                // at least 1.
                                                handler.screen.entityManager.addCropAt(plantD,
                                                    potSprite.getX() + LevelData.mapTimeAni[plot.module.kind - 1],
                                                    potSprite.getY() + LevelData.mapTimeAni2[plot.module.kind - 1]);
                                                SpriteSetA fx = handler.screen.spriteSetA;
                                                // The dust is centred horizontally on the crop, 10
                                                // units above its bottom edge.
                                                float cx = plantD.getX()+(plantD.getWidth()/2);
                                                float cy = plantD.getY()+10;
                                                // The effect comes from the pool and is added to
                                                // fx.frames, where it is drawn.
                                                PooledEffect dust = fx.hero.obtain();
                                                dust.setPosition(cx, cy);
                                                dust.start();
                                                fx.frames.add(dust);
                                            }
                                        }
                                    } else {
                                        // No plant config exists for this seed kind.
                                        data.showFail();
                                    }
                                } else {
                                    // The pot got a timer between the outer check and this one.
                                    data.showFail();
                                }
                            } else {
                                // Reached when the stack exists but its count is already zero or
                                // less.
                                data.showFail();
                            }
                        }
                        ((RoomStageAdapter)screen).screen.entityManager.setCropSprite(true, plant.plot);
                    } else {
                        ((RoomStageAdapter)screen).getCamera().storeDialog.selectTab((byte)0);
                        ((RoomStageAdapter)screen).getCamera().storeDialog.panel.setVisible(false);
                        ((RoomStageAdapter)screen).getCamera().storeDialog.messageLabel.setText("Không còn cây trồng ");
                        ((RoomStageAdapter)screen).getCamera().showScreen(FarmHud.ScreenType.BUY_FOR_SELL, 0, 0);
                        // The store branch opens BUY_FOR_SELL on tab 0 and then shows the
                        // TEXT_NOT_ENOUGH_TREE toast.
                        DataManager data = ((RoomStageAdapter)screen).getRoomData();
                        if (data == null) {
                            throw null;
                        }
                        data.showToast(LocalizedStrings.getInstance().strings.get("TEXT_NOT_ENOUGH_TREE"));
                    }
                }
                // Set for any overlapping pot, whether or not planting succeeded.
                plantOverlaps = true; // Đánh dấu rằng hạt giống đang giao với mảnh ruộng.
            }
        }
        // Nếu hạt giống không giao với mảnh ruộng nào, đặt màu thành xám đen.
        if(!plantOverlaps) {
            // Dark gray only when no pot overlapped during this move.
            this.setColor(Color.DARK_GRAY);
        }
    }

    @Override
    public void onRelease() {
        GameAction screen = this.screen;
        // Only during HD_TRONG_CAY, and only while getAvailablePots still returns pots, the camera
        // is moved to tree 1; the current screen must be a FarmScreen for the cast to succeed.
        if (((RoomStageAdapter)screen).screen.game.state == MainGame.MainState.HD_TRONG_CAY) {
            DataManager data = ((RoomStageAdapter)screen).getRoomData();
            byte subType = 1;
            List<Slot> potsData = data.getAvailablePots(subType);
            if(potsData.size() > 0) {
                ((FarmScreen) ((RoomStageAdapter)screen).screen.game.screenManager.currentScreen).moveCameraToTree(1, false);
            }
        }
    }
}
