/*
 * Builds the round-result overlay for points taken away, laid out like the points-added dialog
 * with a dimmed backdrop, mirrored side images, a central panel, a badge image, a pulsing title
 * and two buttons. On top of its children it draws a looping frame animation every frame, timed by
 * animTime. The replay button hides the dialog and, on an IntelligenceScreen, resets the round; if
 * seat 0 is not ready, it also sends SendData.sendEmptyMessage2 and calls onPlayerReady with
 * cells[0].playerId. The exit button plays a sound and calls SendData.sendEmptyMessage1 after two
 * seconds.
 */
package app.ui.rows;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.resources.IntelligenceResources;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.fenrotix.room.IntelligenceScreen;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;
import app.game.table.SendData;
import app.farm.SoundPlayer;

public class PointsDeductedDialog extends BasePanel {
    public Image backgroundImage;
    public Image frame;
    public Image mirroredImage;
    public Image panelImage;
    public Image badge;
    public Image animatedImage;
    public Label pointsLabel;
    public SButton replayButton;
    public SButton exitButton;
    public TextureRegion flippedRegion;
    /** Same object as {@link #frame}; the name some callers use (the left half that slides in). */
    public Image leftPanel;
    /** Same object as {@link #mirroredImage}; the name some callers use (the right half that slides in). */
    public Image rightPanel;
    /** Same object as {@link #replayButton}; the name some callers use. */
    public SButton confirmButton;
    /** Same object as {@link #exitButton}; the name some callers use. */
    public SButton cancelButton;
    public Animation<TextureRegion> animation;
    /**
     * Seconds of animation played so far. Only draw advances it, so it grows while the dialog is
     * drawn and holds its value while it is hidden.
     */
    public float animTime;

    public PointsDeductedDialog(final GameAction action) {
        super(action);
        
        setSize(960.0f, 540.0f);
        
        this.backgroundImage = new Image(UiSkin.getInstance().dialogBkg);
        this.backgroundImage.setColor(this.backgroundImage.getColor().r, this.backgroundImage.getColor().g, 
                                     this.backgroundImage.getColor().b, 0.4f);
        this.backgroundImage.setSize(960.0f, 540.0f);
        
        this.frame = new Image(IntelligenceResources.getInstance().remText);
        this.leftPanel = this.frame;
        // Flipping a separate TextureRegion copy mirrors only this image and leaves the shared
        // remText region, used by frame, unflipped.
        this.flippedRegion = new TextureRegion(IntelligenceResources.getInstance().remText);
        this.flippedRegion.flip(true, false);
        this.mirroredImage = new Image(this.flippedRegion);
        this.rightPanel = this.mirroredImage;
        
        this.panelImage = new Image(IntelligenceResources.getInstance().bkgWin);
        this.badge = new Image(IntelligenceResources.getInstance().thuaC);
        this.animatedImage = new Image(IntelligenceResources.getInstance().textLose);
        // With the origin at the centre, the pulse scales around the middle: up to 110% and down
        // to 90%, 0.5 s each, one cycle per second, forever.
        this.animatedImage.setOrigin(this.animatedImage.getWidth() / 2.0f, this.animatedImage.getHeight() / 2.0f);
        this.animatedImage.addAction(Actions.forever(
            Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.5f),
                Actions.scaleTo(0.9f, 0.9f, 0.5f)
            )
        ));
        
        Image replayDisabled = new Image(IntelligenceResources.getInstance().btnOff);
        Image replayEnabled = new Image(IntelligenceResources.getInstance().btnOn);
        Image exitDisabled = new Image(IntelligenceResources.getInstance().btnOff);
        Image exitEnabled = new Image(IntelligenceResources.getInstance().btnOn);
        
        this.pointsLabel = new Label(" Điểm bị trừ là ", UiSkin.getInstance().khuyen28Style);
        LayoutHelper.setLabelWidthFromImage(panelImage, 50.0f, this.pointsLabel);
        this.pointsLabel.setAlignment(1);
        
        // Each frame lasts 0.4 s and LOOP wraps back to the start. At animTime 1.0 s, for example,
        // frame index 2 (1.0 / 0.4 rounded down) is shown, taken modulo the frame count.
        this.animation = new Animation(0.4f, IntelligenceResources.getInstance().loseFrames);
        this.animation.setPlayMode(Animation.PlayMode.LOOP);
        
        (this.replayButton = new SButton("Chơi lại", replayDisabled) {
            @Override
            public void precessClicked() {
                replayButton.setDisabled(true);
                // Hiding comes before the screen check, so the dialog closes even when the current
                // screen is not an IntelligenceScreen.
                PointsDeductedDialog.this.setVisible(false);
                ((RoomStageAdapter) PointsDeductedDialog.this.game).removeOverlay();
                
                if (((RoomStageAdapter)action).screen.game.screenManager.currentScreen instanceof IntelligenceScreen) {
                    ((IntelligenceScreen)((RoomStageAdapter)action).screen.game.screenManager.currentScreen).resetRound();
                    SoundPlayer.getInstance().playSpecialSound();
                    
                    // The message and the onPlayerReady call happen only while cells[0] is not
                    // ready, so an already-ready seat is not reported again.
                    if (!((RoomStageAdapter)action).screen.game.cells[0].ready) {
                        SendData.sendEmptyMessage2();
                        ((IntelligenceScreen)((RoomStageAdapter)action).screen.game.screenManager.currentScreen)
                            .onPlayerReady(((RoomStageAdapter)action).screen.game.cells[0].playerId);
                    }
                }
            }
        }).setImgDisable(replayEnabled);
        this.confirmButton = this.replayButton;
        
        (this.exitButton = new SButton("Thoát", exitDisabled) {
            @Override
            public void precessClicked() {
                exitButton.setDisabled(true);
                SoundPlayer.getInstance().playHitSound();
                // This addAction belongs to the button, so the delayed send runs from the button's
                // own act calls two seconds after the sound.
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
        this.panelImage.setPosition(480.0f - this.panelImage.getWidth() / 2.0f, 10.0f);
        LayoutHelper.positionBelowSimple(this.badge, 540.0f, this.badge, 
                                         LayoutHelper.computeOffsetRatio(this.badge, 2.0f, 480.0f));
        this.animatedImage.setPosition(
            LayoutHelper.computeOffsetRatio(this.animatedImage, 2.0f, 480.0f), 
            this.panelImage.getY(2) - 10.0f
        );
        
        // Replay ends at x = 470 and exit starts at 490, leaving a 20 px gap around the centre
        // line, 40 px above the bottom.
        this.replayButton.setPosition(470.0f - this.replayButton.getWidth(), 40.0f);
        this.exitButton.setPosition(490.0f, 40.0f);
        
        LayoutHelper.positionLabelAtY(this.panelImage, 230.0f, this.pointsLabel, 
                                      this.panelImage.getX() + 25.0f);
        
        addActor(this.backgroundImage);
        // Draw order follows add order: the mirrored image lies under frame, the panel covers
        // both, and the label draws above the buttons.
        addActor(this.mirroredImage);
        addActor(this.frame);
        addActor(this.panelImage);
        addActor(this.badge);
        addActor(this.animatedImage);
        addActor(this.replayButton);
        addActor(this.exitButton);
        addActor(this.pointsLabel);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // Runs after super.draw, so the animation frame is painted over every child, including the
        // buttons and label.
        super.draw(batch, alpha);
        // Advance the looping animation and draw it at the top of the title image
        this.animTime += ((AndroidGraphics)Gdx.graphics).getDeltaTime();
        // Drawn at the fixed x = 405 with its bottom-left corner at the title image's top edge, so
        // the frames appear just above the pulsing title.
        batch.draw(this.animation.getKeyFrame(this.animTime), 405.0f, this.animatedImage.getY(2));
    }
}
