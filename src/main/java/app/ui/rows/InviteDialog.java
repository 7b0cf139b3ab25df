/*
 * Builds an invitation overlay over a 960 by 540 area: a dimmed full-size backdrop, a centred
 * panel with a title, a wrapping description, a close button and two action buttons. The caller
 * fills roomNumber, gameType and playMode, and the description text, before showing it. The agree
 * button copies playMode into the game's sellIndex, hides the dialog and passes gameType and
 * roomNumber to SendData. The other two buttons only hide it, and hiding always removes the
 * overlay through the RoomStageAdapter.
 */
package app.ui.rows;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;
import app.game.table.SendData;

public class InviteDialog extends BasePanel {
    /**
     * The constructor never sets these three, so they stay 0 until the caller assigns them; the
     * agree handler reads them at click time.
     */
    public int roomNumber;
    public byte gameType;
    public byte playMode;

    public Image backgroundImage;
    public Image panelImage;
    public SButton closeButton;
    public SButton agreeButton;
    public SButton cancelButton;
    public Label titleLabel;
    public Label descriptionLabel;

    public InviteDialog(final GameAction action) {
        super(action);
        
        this.backgroundImage = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin colour's RGB and sets alpha to 0.4, so the full-size backdrop dims what
        // lies behind the dialog instead of covering it.
        this.backgroundImage.setColor(this.backgroundImage.getColor().r, this.backgroundImage.getColor().g, 
                                     this.backgroundImage.getColor().b, 0.4f);
        this.backgroundImage.setSize(960.0f, 540.0f);
        
        setSize(960.0f, 540.0f);
        
        this.panelImage = new Image(GameAssets.getInstance().inviteBg);
        
        this.closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                InviteDialog.this.hide();
            }
        };
        
        // The action passed in must be a RoomStageAdapter, or the cast in this handler fails.
        // PlayerListDialog.showPlayers switches on sellIndex, so the mode copied here decides
        // which balance that list shows.
        this.agreeButton = new SButton("Đồng ý", GameAssets.getInstance().button1) {
            @Override
            public void precessClicked() {
                ((RoomStageAdapter)action).screen.game.sellIndex = InviteDialog.this.playMode;
                InviteDialog.this.hide();
                // Runs after hiding and uses the fields' current values; if the caller never set
                // them, zeros are passed.
                SendData.sendByteAndShort(gameType, roomNumber);
            }
        };
        
        this.cancelButton = new SButton("Hủy", GameAssets.getInstance().button1) {
            @Override
            public void precessClicked() {
                InviteDialog.this.hide();
            }
        };
        
        this.descriptionLabel = new Label("", UiSkin.getInstance().khuyen30Style);
        this.titleLabel = new Label("Mời chơi", UiSkin.getInstance().titleStyle);
        // The description box is 80 px narrower and 120 px shorter than the panel; with wrapping
        // on, long text breaks into lines inside it.
        this.descriptionLabel.setSize(this.panelImage.getWidth() - 80.0f, this.panelImage.getHeight() - 120.0f);
        LayoutHelper.setLabelWidthFromImage(this.panelImage, 30.0f, this.titleLabel);
        this.descriptionLabel.setWrap(true);
        this.descriptionLabel.setTouchable(Touchable.disabled);
        // Both labels are added last and so draw above the buttons, but they ignore touches, so
        // clicks on overlapping areas still reach the buttons.
        this.titleLabel.setTouchable(Touchable.disabled);
        // Align value 1 is center in libGDX, so text is centred inside each label.
        this.titleLabel.setAlignment(1);
        this.descriptionLabel.setAlignment(1);
        
        LayoutHelper.positionAboveImage(this.panelImage, 2.0f, 270.0f, this.panelImage, 
                                       LayoutHelper.computeOffsetRatio(this.panelImage, 2.0f, 480.0f));
        // getX(16) and getY(2) are the panel's right and top edges, so the close button sits 30 px
        // inside its top-right corner.
        this.closeButton.setPosition(this.panelImage.getX(16) - 30.0f, this.panelImage.getY(2) - 30.0f);
        LayoutHelper.positionButtonAtY(this.panelImage, 30.0f, this.agreeButton, 
                                       470.0f - this.agreeButton.getWidth());
        // The agree button's right edge is at 470 and this one starts at 490, leaving a 20 px gap
        // centred on x = 480, the middle of the 960 px dialog.
        this.cancelButton.setPosition(490.0f, this.agreeButton.getY());
        
        LayoutHelper.positionLabelBelow(this.titleLabel, this.panelImage.getY(2), 15.0f, this.titleLabel, 
                                       LayoutHelper.computeLabelOffset(this.titleLabel, 2.0f, 480.0f));
        LayoutHelper.positionLabelAtY(this.panelImage, 95.0f, this.descriptionLabel, 
                                      LayoutHelper.computeLabelOffset(this.descriptionLabel, 2.0f, 480.0f));
        
        LayoutHelper.positionAboveImage(this.backgroundImage, 2.0f, 270.0f, this.backgroundImage, 
                                       LayoutHelper.computeOffsetRatio(this.backgroundImage, 2.0f, 480.0f));
        
        addActor(this.backgroundImage);
        addActor(this.panelImage);
        addActor(this.closeButton);
        addActor(this.agreeButton);
        addActor(this.cancelButton);
        addActor(this.descriptionLabel);
        addActor(this.titleLabel);
    }

    /**
     * Used by all three buttons; the panel's game reference must be a RoomStageAdapter for the
     * cast below.
     */
    public void hide() {
        setVisible(false);
        ((RoomStageAdapter)this.game).removeOverlay();
    }
}
