/*
 * Builds a round-end overlay with a darker backdrop, mirrored side images, a panel holding a short
 * message label and a taller detail label, and continue and exit buttons. The continue button
 * hides the dialog and, on an IntelligenceScreen, resets the round. It sends
 * SendData.sendEmptyMessage2 and calls onPlayerReady only when MainGame.debugMode is on and seat 0
 * is not ready. The exit button plays a sound and calls SendData.sendEmptyMessage1 after two
 * seconds. Unlike the two points dialogs, it has no badge, pulsing title or frame animation.
 */
package app.ui.rows;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.resources.IntelligenceResources;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.fenrotix.room.IntelligenceScreen;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;
import app.game.table.SendData;
import app.farm.MainGame;
import app.farm.SoundPlayer;

public class RoundOverDialog extends BasePanel {
    public Image backgroundImage;
    public Image frame;
    public Image mirroredImage;
    public Image panelImage;
    public Label messageLabel;
    public Label detailLabel;
    public SButton continueButton;
    public SButton exitButton;
    public TextureRegion flippedRegion;
    /** Same object as {@link #frame}; the name some callers use (the left half that slides in). */
    public Image leftPanel;
    /** Same object as {@link #mirroredImage}; the name some callers use (the right half that slides in). */
    public Image rightPanel;
    /** Same object as {@link #continueButton}; the name some callers use. */
    public SButton confirmButton;
    /** Same object as {@link #exitButton}; the name some callers use. */
    public SButton cancelButton;

    public RoundOverDialog(final GameAction action) {
        super(action);
        
        setSize(960.0f, 540.0f);
        
        this.backgroundImage = new Image(UiSkin.getInstance().dialogBkg);
        // Alpha is 0.8 here, against 0.4 in the other dialogs, so most of the screen behind is
        // hidden.
        this.backgroundImage.setColor(this.backgroundImage.getColor().r, this.backgroundImage.getColor().g, 
                                     this.backgroundImage.getColor().b, 0.8f);
        this.backgroundImage.setSize(960.0f, 540.0f);
        
        this.frame = new Image(IntelligenceResources.getInstance().remText);
        this.leftPanel = this.frame;
        // Flipping a separate TextureRegion copy mirrors only this image and leaves the shared
        // remText region used by frame unflipped.
        this.flippedRegion = new TextureRegion(IntelligenceResources.getInstance().remText);
        this.flippedRegion.flip(true, false);
        this.mirroredImage = new Image(this.flippedRegion);
        this.rightPanel = this.mirroredImage;
        
        this.panelImage = new Image(IntelligenceResources.getInstance().bkgWin);
        
        Image continueDisabled = new Image(IntelligenceResources.getInstance().btnOff);
        Image continueEnabled = new Image(IntelligenceResources.getInstance().btnOn);
        Image exitDisabled = new Image(IntelligenceResources.getInstance().btnOff);
        Image exitEnabled = new Image(IntelligenceResources.getInstance().btnOn);
        
        this.messageLabel = new Label(" Ván này hòa rồi !", UiSkin.getInstance().khuyen28Style);
        LayoutHelper.setLabelWidthFromImage(panelImage, 50.0f, this.messageLabel);
        this.messageLabel.setAlignment(1);
        // setAlignment sets both the label and the line alignment, so this call replaces the
        // previous one. Align value 2 alone is top, which keeps the text at the top and
        // horizontally centred.
        this.messageLabel.setAlignment(2);
        // Set after the width helper, so these are the dimensions kept: 50 px narrower than the
        // panel and 50 px tall.
        this.messageLabel.setSize(panelImage.getWidth() - 50.0f, 50.0f);
        
        this.detailLabel = new Label(" Bạn bị trừ ", UiSkin.getInstance().khuyen28Style);
        LayoutHelper.setLabelWidthFromImage(panelImage, 50.0f, this.detailLabel);
        this.detailLabel.setAlignment(1);
        this.detailLabel.setAlignment(2);
        // The detail box takes the panel's height less 140 px; a 300 px tall panel, for example,
        // gives a 160 px box.
        this.detailLabel.setSize(panelImage.getWidth() - 50.0f, panelImage.getHeight() - 140.0f);
        
        (this.continueButton = new SButton("Chơi tiếp", continueDisabled) {
            @Override
            public void precessClicked() {
                continueButton.setDisabled(true);
                RoundOverDialog.this.setVisible(false);
                ((RoomStageAdapter) RoundOverDialog.this.game).removeOverlay();
                
                if (((RoomStageAdapter)action).screen.game.screenManager.currentScreen instanceof IntelligenceScreen) {
                    ((IntelligenceScreen)((RoomStageAdapter)action).screen.game.screenManager.currentScreen).resetRound();
                    SoundPlayer.getInstance().playSpecialSound();
                    
                    // Unlike the points dialogs, the ready report also requires
                    // MainGame.debugMode, so with it off, continue only resets the round.
                    if (MainGame.debugMode && !((RoomStageAdapter)action).screen.game.cells[0].ready) {
                        SendData.sendEmptyMessage2();
                        ((IntelligenceScreen)((RoomStageAdapter)action).screen.game.screenManager.currentScreen)
                            .onPlayerReady(((RoomStageAdapter)action).screen.game.cells[0].playerId);
                    }
                }
            }
        }).setImgDisable(continueEnabled);
        this.confirmButton = this.continueButton;
        
        (this.exitButton = new SButton("Thoát", exitDisabled) {
            @Override
            public void precessClicked() {
                exitButton.setDisabled(true);
                SoundPlayer.getInstance().playHitSound();
                // This addAction belongs to the button, so the send runs from the button's own act
                // calls two seconds after the sound plays.
                addAction(Actions.sequence(
                    Actions.delay(2.0f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            SendData.sendEmptyMessage1();
                        }
                    })
                ));
            }
        }).setImgDisable(exitEnabled);
        this.cancelButton = this.exitButton;
        
        // The labels ignore touches, so taps on the panel text never stop at them.
        this.messageLabel.setTouchable(Touchable.disabled);
        this.detailLabel.setTouchable(Touchable.disabled);
        
        this.frame.setPosition(0.0f, 0.0f);
        // x = 960 is the dialog's right edge, so the mirrored half starts just outside the 960 px
        // area while frame starts at the left edge.
        this.mirroredImage.setPosition(960.0f, 0.0f);
        // The panel is centred horizontally and raised to y = 150, higher than the 10 used by the
        // points dialogs.
        this.panelImage.setPosition(480.0f - this.panelImage.getWidth() / 2.0f, 150.0f);
        // Continue ends at x = 470 and exit starts at 490, keeping a 20 px gap around the centre
        // line of the 960 px dialog.
        LayoutHelper.positionButtonAtY(this.panelImage, 35.0f, this.continueButton, 
                                       470.0f - this.continueButton.getWidth());
        LayoutHelper.positionButtonAtY(this.panelImage, 35.0f, this.exitButton, 490.0f);
        LayoutHelper.positionLabelAtY(this.panelImage, 240.0f, this.messageLabel, 
                                      this.panelImage.getX() + 25.0f);
        LayoutHelper.positionLabelAtY(this.panelImage, 50.0f, this.detailLabel, 
                                      this.panelImage.getX() + 25.0f);
        
        addActor(this.backgroundImage);
        addActor(this.mirroredImage);
        addActor(this.frame);
        addActor(this.panelImage);
        addActor(this.messageLabel);
        addActor(this.detailLabel);
        addActor(this.continueButton);
        addActor(this.exitButton);
    }
}
