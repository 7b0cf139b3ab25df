/*
 * Collects a machine's finished products when released, after checking durability and storage
 * space. It calls harvestProduct on the plan data, moves the guide on from HD_THU_HOACH_SX to
 * HD_SELL_GT when that succeeds, and plays a sound. MachineActor creates one above a machine while
 * it has finished products and removes it once none remain.
 */
package ui.machine;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.model.DataManager;
import app.resources.CommonAssets;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.ui.dialogs.WarehouseDialog;
import app.ui.listener.ViewHelper;
import app.game.table.SendData;
import game.farm.hud.FarmHud;
import game.ui.widget.SpriteActor;

public class HarvestButton extends SpriteActor
{
    /**
     * Holds the machine type: MachineActor passes its data.type here, and the same value indexes
     * both getSkill calls and harvestProduct.
     */
    public byte productIndex;
    
    @Override
    public void onDragEnd(final float touchX, final float touchY) {
        // A release does nothing unless the world reports editing mode.
        if (!this.world.isEditingMode()) {
            return;
        }
        final DataManager planData = this.world.getPlanData();
        final boolean durable;
        // A machine with xp at zero or below cannot be harvested; after the toast, the machine
        // info panel opens instead.
        if (planData.playerData.getSkill(this.productIndex).xp <= 0) {
            planData.showToast(LocalizedStrings.getInstance().strings.get("TEXT_NOT_ENOUGH_DURABILITY"));
            durable = false;
        }
        else {
            durable = true;
        }
        if (!durable) {
            this.world.getActiveCamera().showMachineInfo(this.world.getMainState().getSkill(this.productIndex));
            return;
        }
        // When finished products are waiting and lacksEnergy(1, false) is true, the warehouse
        // opens in VAO_SELL mode and no harvest happens.
        if (this.world.getMainState().getSkill(this.productIndex).tags.size() > 0 && this.world.getPlanData().lacksEnergy(1, false)) {
            this.world.getActiveCamera().warehousePanel.mode = WarehouseDialog.WarehouseMode.VAO_SELL;
            this.world.getActiveCamera().showWarehouse((byte)1);
            return;
        }
        // harvestProduct reports whether the harvest went through; the guide step and the sound
        // follow only then.
        if (this.world.getPlanData().harvestProduct(this.productIndex)) {
            if (this.world.screen.game.state == MainGame.MainState.HD_THU_HOACH_SX) {
                this.world.getActiveCamera().sparkleLeft.setVisible(false);
                this.world.getActiveCamera().openScreen(FarmHud.ScreenType.MACHINE_PRODUCT);
                final MainGame game = this.world.screen.game;
                final MainGame.MainState state = game.state = MainGame.MainState.HD_SELL_GT;
                game.tutorialPanel.onStateChanged(state);
                this.world.screen.hud.showVipPanel().setVisible(true);
                SendData.sendTutorial(3);
            }
            SoundPlayer.getInstance();
            if (MainGame.musicEnabled && CommonAssets.getInstance().findArtifactSound != null) {
                CommonAssets.getInstance().findArtifactSound.play();
            }
        }
    }
    
    public HarvestButton(final ViewHelper world, final int imageIndex, final byte productIndex) {
        // imageIndex picks the product picture from tpImages; MachineActor passes the first
        // finished product here.
        super(world, GameAssets.getInstance().tpImages[imageIndex], 0.5f);
        this.productIndex = productIndex;
        this.setSize(70.0f, 70.0f);
    }
    
    @Override
    public void onHold(final float touchX, final float touchY) {
    }
    
    @Override
    public void onDragStart(final float touchX, final float touchY) {
    }
    
    @Override
    public void onDrag(final float touchX, final float touchY) {
    }
}
