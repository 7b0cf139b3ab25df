/*
 * Builds the round-result overlay that reports points added. It has a dimmed backdrop, two
 * mirrored copies of one side image, a central panel with a continuously rotating badge behind a
 * pulsing title, a points label and two buttons. The continue button hides the dialog and, when
 * the current screen is an IntelligenceScreen, resets its round. If seat 0 is not yet ready, it
 * also sends SendData.sendEmptyMessage2 and reports that seat through onPlayerReady. The exit
 * button plays a sound and calls SendData.sendEmptyMessage1 two seconds later.
 */
package app.ui.rows;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.resources.IntelligenceResources;
import app.resources.UiSkin;
import app.login.BaseScreen;
import app.fenrotix.room.IntelligenceScreen;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;
import app.game.table.SendData;
import app.farm.SoundPlayer;
import app.farm.MainGame;

public class PointsAwardedDialog extends BasePanel {
    public Image backgroundImage;
    public Image frame;
    public Image mirroredImage;
    public Image pointsBadge;
    public Image decorImage;
    public Image animatedImage;
    public Image panelImage;
    public Label pointsLabel;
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
    /** Same object as {@link #game}; the name some callers use. */
    public GameAction action;

    public PointsAwardedDialog(final GameAction action) {
        super(action);
        this.action = action;
        
        setSize(960.0f, 540.0f);
        
        this.backgroundImage = new Image(UiSkin.getInstance().dialogBkg);
        this.backgroundImage.setColor(this.backgroundImage.getColor().r, this.backgroundImage.getColor().g, 
                                     this.backgroundImage.getColor().b, 0.4f);
        this.backgroundImage.setSize(960.0f, 540.0f);
        
        this.frame = new Image(IntelligenceResources.getInstance().remText);
        this.leftPanel = this.frame;
        // Flipping a separate TextureRegion copy mirrors only this image; flipping the shared
        // remText region itself would also mirror frame and every other user of it.
        this.flippedRegion = new TextureRegion(IntelligenceResources.getInstance().remText);
        this.flippedRegion.flip(true, false);
        this.mirroredImage = new Image(this.flippedRegion);
        this.rightPanel = this.mirroredImage;
        
        this.pointsBadge = new Image(IntelligenceResources.getInstance().light);
        this.panelImage = new Image(IntelligenceResources.getInstance().bkgWin);
        this.decorImage = new Image(IntelligenceResources.getInstance().thangC);
        this.animatedImage = new Image(IntelligenceResources.getInstance().textWin);
        // With the origin at the centre, the pulse grows and shrinks around the middle: 110% over
        // 0.5 s, then 90% over 0.5 s, one pulse per second, repeating without end.
        this.animatedImage.setOrigin(this.animatedImage.getWidth() / 2.0f, this.animatedImage.getHeight() / 2.0f);
        this.animatedImage.addAction(Actions.forever(
            Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.5f),
                Actions.scaleTo(0.9f, 0.9f, 0.5f)
            )
        ));
        
        Image continueDisabled = new Image(IntelligenceResources.getInstance().btnOff);
        Image continueEnabled = new Image(IntelligenceResources.getInstance().btnOn);
        Image exitDisabled = new Image(IntelligenceResources.getInstance().btnOff);
        Image exitEnabled = new Image(IntelligenceResources.getInstance().btnOn);
        
        this.pointsLabel = new Label(" Điểm được cộng là 500", UiSkin.getInstance().khuyen28Style);
        LayoutHelper.setLabelWidthFromImage(this.panelImage, 50.0f, this.pointsLabel);
        this.pointsLabel.setAlignment(1);
        
        (this.continueButton = new SButton("Chơi tiếp", continueDisabled) {
            @Override
            public void precessClicked() {
                // Hiding happens before the screen check, so the dialog closes even when the
                // current screen is not an IntelligenceScreen and nothing else runs.
                continueButton.setDisabled(true);
                PointsAwardedDialog.this.setVisible(false);
                ((RoomStageAdapter) PointsAwardedDialog.this.game).removeOverlay();
                
                BaseScreen layer = ((RoomStageAdapter)action).screen.game.screenManager.currentScreen;
                if (layer instanceof IntelligenceScreen) {
                    ((IntelligenceScreen)layer).resetRound();
                    SoundPlayer.getInstance().playSpecialSound();
                    
                    // Only when cells[0] is not yet ready are the message sent and onPlayerReady
                    // called with its id, so a seat that is already ready is not reported again.
                    if (!((RoomStageAdapter)action).screen.game.cells[0].ready) {
                        SendData.sendEmptyMessage2();
                        MainGame game = ((RoomStageAdapter)action).screen.game;
                        ((IntelligenceScreen)game.screenManager.currentScreen).onPlayerReady(game.cells[0].id);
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
                // This addAction belongs to the button, so the two-second delay and the send run
                // from the button's own act calls; the sound plays at once and the message follows
                // later.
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
        
        this.frame.setPosition(0.0f, 0.0f);
        // x = 960 is the dialog's right edge, so the mirrored half starts just outside the 960 px
        // area while frame starts at the left edge.
        this.mirroredImage.setPosition(960.0f, 0.0f);
        this.pointsBadge.setPosition(480.0f - this.pointsBadge.getWidth() / 2.0f, 210.0f);
        this.pointsBadge.setOrigin(this.pointsBadge.getWidth() / 2.0f, this.pointsBadge.getHeight() / 2.0f);
        // With the origin at the centre it spins in place; 40 degrees every 0.6 s is about 66.7
        // degrees per second, a full turn every 9 s, forever.
        this.pointsBadge.addAction(Actions.forever(Actions.rotateBy(40.0f, 0.6f)));
        
        // Centred horizontally, 10 px above the bottom; a 600 px wide panel, for example, starts
        // at x = 180.
        this.panelImage.setPosition(480.0f - this.panelImage.getWidth() / 2.0f, 10.0f);
        LayoutHelper.positionBelowSimple(this.decorImage, 540.0f, this.decorImage, 
                                         LayoutHelper.computeOffsetRatio(this.decorImage, 2.0f, 480.0f));
        // getY(2) is the panel's top edge, so the pulsing title sits 10 px below it.
        this.animatedImage.setPosition(
            LayoutHelper.computeOffsetRatio(this.animatedImage, 2.0f, 480.0f), 
            this.panelImage.getY(2) - 10.0f
        );
        
        // The buttons sit 20 px apart around x = 480: continue ends at 470 and exit starts at 490,
        // both 40 px above the bottom.
        this.continueButton.setPosition(470.0f - this.continueButton.getWidth(), 40.0f);
        this.exitButton.setPosition(490.0f, 40.0f);
        
        LayoutHelper.positionLabelAtY(this.panelImage, 230.0f, this.pointsLabel, 
                                      this.panelImage.getX() + 25.0f);
        
        addActor(this.backgroundImage);
        // Children draw in the order added, so the mirrored image lies under frame, the panel
        // covers both, and the points label draws last, above the buttons.
        addActor(this.mirroredImage);
        addActor(this.frame);
        addActor(this.panelImage);
        addActor(this.pointsBadge);
        addActor(this.decorImage);
        addActor(this.animatedImage);
        addActor(this.continueButton);
        addActor(this.exitButton);
        addActor(this.pointsLabel);
    }
}
