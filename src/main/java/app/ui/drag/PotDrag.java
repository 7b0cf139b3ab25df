/*
 * Drag handle that places a pot from the warehouse onto a free slot in the room. On each move,
 * onPositionChanged tests the handle's bounds against every pot slot actor. On an overlap with a
 * draggable slot it checks the target equipment and slot, then takes one pot out of storage and
 * builds the slot's module. It then swaps the slot actor for a planted-pot actor with a particle
 * effect and sends the placement to the server. onRelease makes every slot draggable again and
 * advances the pot-placing tutorial step once no empty slot is left in equipment 2.
 */
package app.ui.drag;

import com.badlogic.gdx.graphics.Color;

import app.farm.MainGame.MainState;
import app.login.FarmScreen;
import app.model.DataManager;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import app.level.sprites.SpriteSetA;
import app.network.NetworkClient;
import app.network.Packet;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.core.Equipment;
import game.core.Module;
import game.core.Slot;
import game.core.Storage;
import game.farm.actor.DraggablePotActor;
import game.farm.actor.PlantPotActor;
import game.farm.hud.GameAction;

import java.io.IOException;
import java.util.List;

public class PotDrag extends TouchTarget{

    /**
     * Pot kind this handle carries. It is the storage id consumed and the first byte sent to the
     * server, and at construction it picks image potType - 1.
     */
    public byte potType;

    @Override
    public void onPositionChanged(float x, float y) {
        // This is the entity manager's own list, not a copy, and a successful placement removes
        // entries from it while this loop runs.
        List<DraggablePotActor> list = ((RoomStageAdapter)this.screen).screen.entityManager.potSlots;
        // Set when the handle overlaps any slot during this move, draggable or not; if it stays
        // false, the handle is tinted gray at the end.
        boolean flag =false;
        for(int j =0 ; j< list.size(); j++) {
            DraggablePotActor pot = list.get(j);
            // Every overlapping slot tints the handle white, including one whose draggable flag is
            // off.
            if (bounds.overlaps(pot.getHitArea())) {
                this.setColor(Color.WHITE);
                // Draggable is cleared after a successful placement or after the not-enough-pots
                // toast, so the same slot does not repeat the attempt on every move while the
                // handle stays over it.
                if(pot.draggable) {
                    // Each missing link in the main-state chain aborts the whole move with a log
                    // line; the white tint set just above stays on the handle.
                    if (((RoomStageAdapter) this.screen).getMainState() == null) {
                        System.out.println("PotDrag.checkOverlap getPlayerData = null");
                        return;
                    }
                    if (((RoomStageAdapter) this.screen).getMainState().inventory == null) {
                        System.out.println("PotDrag.checkOverlap getKhoVatDungData = null");
                        return;
                    }
                    if (((RoomStageAdapter) this.screen).getMainState().inventory.warehousePots == null) {
                        System.out.println("PotDrag.checkOverlap getPotInWarehouseDatas = null");
                        return;
                    }
                    // Only a non-empty warehouse list goes on to placement. An empty one falls
                    // through to the else branch, which shows the not-enough-pots toast.
                    if (((RoomStageAdapter) this.screen).getMainState().inventory.warehousePots.isEmpty() == false) {
                        System.out.println("PotDrag.checkOverlap success");
                        boolean result = false;
                        // Three ids describe the placement: the pot kind from this handle, the
                        // equipment index from the slot's pot data, and the sub-slot from the slot
                        // actor's pot type. They are written to the packet in this order.
                        byte idPot = potType;
                        byte idPosCloud = pot.potData.index;
                        byte idSubPot = pot.potType;

                        DataManager manager = ((RoomStageAdapter)this.screen).getRoomData();
                        // With no listener the attempt fails with no message. The listener is cast
                        // to RoomInputHandler further down to reach the screen.
                        if(manager.listener == null)
                            result = false;
                        else {
                            // A missing equipment only logs, and a locked one (active false) shows
                            // the unlock-cloud toast; neither path touches storage.
                            Equipment cloudType = manager.playerData.findEquipment(idPosCloud);
                            if (cloudType == null) {
                                System.out.println("posCloud sai");
                                result = false;
                            }
                            else if (cloudType.active == false)
                            {
                                manager.showToast(LocalizedStrings.getInstance().strings.get("TEXT_UNLOCK_CLOUD"));
                                System.out.println("Chưa mở khóa");
                                result = false;
                            }
                            else {
                                // The sub-slot must exist and be empty. A missing slot calls
                                // showFail, while an occupied one only logs.
                                Slot posSlot = cloudType.findSlot(idSubPot);
                                if (posSlot == null)
                                {
                                    manager.showFail();
                                    result = false;
                                }
                                else if (posSlot.module != null) {
                                    result = false;
                                    System.out.println("chậu đã tồn tại");

                                }
                                else
                                {
                                    Storage storage = manager.playerData.storage;
                                    // The storage must hold a slot for this pot id before
                                    // consumeSlot takes one unit from it.
                                    if(storage.findSlot(idPot) == null) {
                                        System.out.println("Ko có chậu trong kho");
                                        result = false;
                                    }
                                    else {
                                        // One unit leaves local storage here, before any actor
                                        // work and before the server packet.
                                        storage.consumeSlot(idPot, 1);


                                        posSlot.module = new Module(idPot, null, null);
                                        // Status is set to the same module object as module.
                                        posSlot.status = posSlot.module;
                                        RoomInputHandler listener = (RoomInputHandler)(manager.listener);
                                        // The panel for this equipment index anchors both the new
                                        // actor and the effect. If it is null, no actor, effect or
                                        // slot swap happens, but result, the storage change and
                                        // the packet still go through.
                                        Actor panel = listener.screen.entityManager.findChickenPanel(idPosCloud);
                                        if(panel != null) {
                                            PlantPotActor plantPotActor = new PlantPotActor(listener.screen.viewHelper, posSlot);
                                            // x = panel x + kind * 95 + 258 and y = panel y + 20.
                                            // For kind 2 on a panel at (100, 40), the actor lands
                                            // at (548, 60).
                                            plantPotActor.setPosition(panel.getX() + (posSlot.kind) * 95 + 258, panel.getY() + 20);

                                            listener.screen.entityManager.plantSprites.add(plantPotActor);
                                            listener.screen.entityManager.gameContext.screen.stage.getRoot().addActor(plantPotActor);
                                            //xóa slot đi

                                            Actor chauTruoc = null;
                                            // Finds the slot actor whose pot type equals the
                                            // slot's kind and whose data index equals the slot's
                                            // index, so it can be taken off both the list and the
                                            // stage.
                                            for (int i = 0; i < listener.screen.entityManager.potSlots.size(); i++) {
                                                if (listener.screen.entityManager.potSlots.get(i).potType == posSlot.kind && listener.screen.entityManager.potSlots.get(i).potData.index == posSlot.index) {
                                                    chauTruoc = listener.screen.entityManager.potSlots.get(i);
                                                    break;
                                                }
                                            }

                                            listener.screen.entityManager.potSlots.remove(chauTruoc);

                                            chauTruoc.remove();

                                            SpriteSetA effect = listener.screen.spriteSet;
                                            float effX = 10;
                                            float effY = 250;
                                            // The effect uses the actor's x offset plus 10, and
                                            // panel y plus 250. For kind 2 on a panel at (100,
                                            // 40), it starts at (558, 290).
                                            effX += 258 + (posSlot.kind) * 95 + panel.getX();
                                            effY += panel.getY();
                                            // The pools in chips are indexed by module kind minus
                                            // one, so kind 1 uses chips[0] and kind must be at
                                            // least 1. The obtained effect is reset, placed and
                                            // started before it joins frames.
                                            final ParticleEffectPool.PooledEffect sprite = effect.chips[posSlot.module.kind - 1].obtain();
                                            sprite.reset();
                                            sprite.setPosition(effX, effY);
                                            sprite.start();
                                            effect.frames.add(sprite);
                                        }
                                        result = true;
                                        //gửi gói tin cho server
                                        Packet packet = new Packet((byte) 10);
                                        try {
                                            packet.dataOut.writeByte(idPot);
                                            packet.dataOut.writeByte(idPosCloud);
                                            packet.dataOut.writeByte(idSubPot);
                                        }
                                        catch(IOException e) {
                                            e.printStackTrace();
                                        }
                                        NetworkClient.getInstance().sendPacket(packet);
                                        //kết thúc gửi server
                                    }

                                }

                            }

                        }
                        // On success the overlapped slot is disabled and taken off the list and
                        // the stage. If the loop above already removed it, List.remove returns
                        // false and the actor removal has nothing left to do.
                        if(result == true)
                        {
                            pot.draggable = false;

                            ((RoomStageAdapter)this.screen).screen.entityManager.potSlots.remove(pot);
                            pot.remove();
                        }

                    } else {
                        ((RoomStageAdapter)this.screen).getRoomData().showToast(LocalizedStrings.getInstance().strings.get("TEXT_NOT_ENOUGH_POT"));
                        // onRelease sets draggable back, so the toast shows once per slot per drag.
                        pot.draggable = false;
                    }

                }

                flag = true;
            }
        }
        // Gray means the handle is over no slot at all during this move.
        if(!flag) {
            this.setColor(Color.GRAY);
        }
    }

    /**
     * Turns draggable back on for every slot still in the list, so the next drag can retry slots
     * that were disabled during this one.
     */
    @Override
    public void onRelease() {
        List<DraggablePotActor> list = ((RoomStageAdapter)this.screen).screen.entityManager.potSlots;
        for(int j =0 ; j< list.size(); j++) {
            DraggablePotActor pot = list.get(j);
            pot.draggable = true;
        }
        RoomStageAdapter input = ((RoomStageAdapter)this.screen);
        // In the pot-placing tutorial state, any empty slot in equipment 2 moves the camera to pot
        // 2 for another placement. With no empty slot, the chime effect is hidden, the state moves
        // to HD_SAVE_POT and the tutorial panel is told.
        if(input.screen.game.state == MainState.HD_DAT_CHAU) {
            List<Slot> arr_cloud2 = input.getRoomData().playerData.getEquipment((byte) 2).slots;
            int kloud2_trong = 0;
            if (arr_cloud2.size() > 0)
                for (int i = 0; i < arr_cloud2.size(); i++) {
                    Slot slot = arr_cloud2.get(i);

                    if (slot.module == null) {
                        kloud2_trong++;
                    }
                }

            if(kloud2_trong > 0) {
                System.out.println("PotDrag.onTouchUp đặt tiếp");
                ((FarmScreen)((RoomStageAdapter)this.screen).screen.game.screenManager.currentScreen).moveCameraToPot(2);
            }
            else  {
                ((RoomStageAdapter)this.screen).screen.entityManager.chimeEffectOne.setVisible(false);
                ((RoomStageAdapter)this.screen).screen.game.state = MainState.HD_SAVE_POT;
                ((RoomStageAdapter)this.screen).screen.game.tutorialPanel.onStateChanged(((RoomStageAdapter)this.screen).screen.game.state);
            }
        }
    }

    /**
     * val selects image val - 1, so pot kinds start at 1; for example, val 3 shows chauImages[2].
     */
    public PotDrag(GameAction screen, byte val) {
        super(screen, GameAssets.getInstance().chauImages[val - 1]);
        this.potType = val;
    }
}
