/*
 * Runnable that plays a result icon once on a SeatPanel. It picks a frame from
 * TlmnResources.actionFrames by slot: slots 0 to 2 come from row 0, 3 to 5 from row 1 and 6 upward
 * from row 2, so slot 4 gives actionFrames[1][1]. It then animates resultIconAlt and hides it at
 * the end.
 */
package app.chat.ui;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.resources.TlmnResources;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ImageSlotUpdater implements Runnable {
    public final SeatPanel seatPanel;
    public final int slotIndex;

    public ImageSlotUpdater(SeatPanel seatPanel, int slot) {
        this.seatPanel = seatPanel;
        this.slotIndex = slot;
    }

    @Override // java.lang.Runnable
    public void run() {
        int i = this.slotIndex;
        if (i < 3) {
            this.seatPanel.resultIconAlt.setDrawable(new TextureRegionDrawable(TlmnResources.getInstance().actionFrames[0][this.slotIndex]));
        } else if (i < 6) {
            this.seatPanel.resultIconAlt.setDrawable(new TextureRegionDrawable(TlmnResources.getInstance().actionFrames[1][this.slotIndex - 3]));
        } else {
            this.seatPanel.resultIconAlt.setDrawable(new TextureRegionDrawable(TlmnResources.getInstance().actionFrames[2][this.slotIndex - 6]));
        }
        // Clearing earlier actions restarts the animation if a previous run is still playing.
        this.seatPanel.resultIconAlt.clearActions();
        this.seatPanel.resultIconAlt.setVisible(true);
        // Alignment 1 is Align.center, so the scale pulses around the icon's middle.
        this.seatPanel.resultIconAlt.setOrigin(1);
        SeatPanel seatPanel = this.seatPanel;
        // Centres the icon horizontally on the panel origin at y 20.
        seatPanel.resultIconAlt.setPosition((-seatPanel.resultIconAlt.getWidth()) / 2.0f, 20.0f);
        SeatPanel seatPanel2 = this.seatPanel;
        // Runs for two seconds: drop to y -25, shrink to 0.8, grow back, hold 0.5 seconds, then
        // hide.
        seatPanel2.resultIconAlt.addAction(Actions.sequence(Actions.moveTo(seatPanel2.resultIconAlt.getX(), -25.0f, 0.5f), Actions.scaleTo(0.8f, 0.8f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f), Actions.delay(0.5f), Actions.run(new Runnable() { // from class: app.chat.ui.ImageSlotUpdater.1
            @Override // java.lang.Runnable
            public void run() {
                ImageSlotUpdater.this.seatPanel.resultIconAlt.setVisible(false);
            }
        })));
    }
}
