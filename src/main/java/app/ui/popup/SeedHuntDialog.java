/*
 * Builds the seed-hunt intro as a scene2d Group: a dimmed 960x540 backdrop, an image, a cloud
 * frame, a wrapped text label, the start button and a close button. While the group is drawn, it
 * types out the intro text one character at a time. The constructor also copies a boolean flag
 * from login preferences into the main GameState via saveFirstStart. SeedHuntButton and
 * CloseButton are given this dialog and act on its seedButton, tutorialSent and visibility, so
 * those fields are shared with them.
 */
package app.ui.popup;

import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.GameContext;
import app.farm.MainGame;
import app.login.prefs.LoginPrefs;
import app.model.GameState;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

public class SeedHuntDialog extends Group {
    public Image img, frame,
            diamondImage;
    public LoginPrefs gamePrefs;
    public String introText = "Chào người nông dân tốt bụng,\n"
            + "hạt đậu thần của ta bị lạc mất, có thể \n"
            + "chúng ẩn nấp đâu đó trên khuôn mặt của những \n"
            + "người bạn xung quanh ngươi. Cùng ta đi săn \n"
            + "những hạt đậu nghịch ngợm này nhé!";
    /**
     * Count of characters shown while state is 0; it grows by one per reveal until it passes
     * introText.length(), and then revealing stops.
     */
    public int typedChars;
    public SButton closeButton, seedButton;
    /**
     * Minimum nanoseconds between reveals, compared against System.nanoTime() minus lastTypeTime.
     */
    public long typeDelayNanos;
    public long lastTypeTime;
    public int typedCharsAfterPause;
    public String revealedText = "";
    public Label textLabel;
    public boolean tutorialSent = false;
    /**
     * Selects which counter drives the reveal: 0 uses typedChars and 1 uses typedCharsAfterPause.
     */
    public int state = 0;

    public SeedHuntDialog(GameAction presenter) {
        super();
        MainGame mainGame = ((RoomStageAdapter) presenter).screen.game;

        img = new Image(GameAssets.getInstance().necklaceIcon);

        diamondImage = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the backdrop's RGB and sets alpha to 0.4, so the scene behind shows through
        // dimmed.
        diamondImage.setColor(diamondImage.getColor().r,
                diamondImage.getColor().g, diamondImage.getColor().b,
                0.4f);
        diamondImage.setSize(
                960,
                540);
        diamondImage.setPosition(0, 0);
        // Integer math: 1000 / 50 = 20 ms, times 1,000,000 = 20,000,000 ns, so at most about 50
        // characters per second, and never faster than draw is called.
        typeDelayNanos = 1000 / 50 * 1000000;
        // The backdrop spans the full 960x540 area, so its listener receives clicks that miss the
        // actors added on top of it.
        diamondImage.addListener(new ItemClickListener(this));
        closeButton = new CloseButton(this,
                GameAssets.getInstance().closeButton, presenter);
        // Starting the clock at construction delays the first reveal by one full interval.
        lastTypeTime = System.nanoTime();
        LayoutHelper.positionAboveImage(img,2f,270,img,480-img.getWidth()/2+250);
        img.addListener(new ClickableArea(this));
        seedButton = new SeedHuntButton(this, GameAssets
                .getInstance().startButton1, presenter);
        seedButton
                .setImgDisable(new TextureRegionDrawable(new TextureRegion(
                        GameAssets
                                .getInstance().startButtonDisabled)));
        seedButton.setSize(140, 65);
        frame = new Image(GameAssets.getInstance().cloudImage);
        textLabel = new Label("", UiSkin.getInstance().fontKhuyenBe26Style);
        textLabel.setWidth(600);
        textLabel.setWrap(true);
        textLabel.setAlignment(Align.top,
                Align.center);
        textLabel.setPosition(30, 280);
        // Label and frame ignore touches, so clicks over them fall through to the actors beneath.
        textLabel.setTouchable(Touchable.disabled);
        frame.setTouchable(Touchable.disabled);
        // Anchors the button's top-right corner at (950, 440).
        closeButton
                .setPosition(
                        950 - closeButton.getWidth(),
                        440 - closeButton.getHeight());
        LayoutHelper.positionButtonAtY(frame, 30,seedButton,LayoutHelper.computeButtonRatioInverse(seedButton,2f, LayoutHelper.computeWidthRatio(frame,2f,frame.getX())));

        // Add order is draw order: the backdrop is painted first and the close button last, and
        // later actors also receive hits first.
        addActor(diamondImage);
        addActor(img);
        addActor(frame);
        addActor(textLabel);
        addActor(seedButton);
        addActor(closeButton);
        GameContext game = mainGame.game;
        gamePrefs = new LoginPrefs(
                );
        // restore the saved tutorial flag, defaulting to false when it was never stored
        boolean firstStart = false;
        // A missing key and a stored false both end up as false; only a stored true yields true.
        if (((AndroidPreferences) gamePrefs.prefs).contains("hdbathatdau")) {
            firstStart = ((AndroidPreferences) gamePrefs.prefs).getBoolean("hdbathatdau", false);
        } else {
            firstStart = false;
        }
        GameState player = ((RoomStageAdapter) presenter).getMainState();
        // The flag is passed straight through to the main state.
        if (firstStart) {
            player.saveFirstStart(true);
        } else {
            player.saveFirstStart(false);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Children, including textLabel, are drawn before the text is updated below, so each new
        // character appears on the following frame.
        super.draw(batch, parentAlpha);
        // typewriter effect: reveal one more character each time the delay has passed
        switch (state) {


            case 0:
                if(System.nanoTime()-lastTypeTime>typeDelayNanos){
                    // Using <= lets the last step take substring(0, length), which is the full
                    // text. For a 10-character string, typedChars runs from 0 to 10 and then stops
                    // at 11.
                    if(typedChars<=introText.length()){
                        if(System.nanoTime()-lastTypeTime>typeDelayNanos&&typedChars<=introText.length()){
                            lastTypeTime=System.nanoTime();
                            revealedText=introText.substring(0, typedChars);
                            textLabel.setText(revealedText);
                            typedChars++;
                        }
                    }
                    break;
                }
            case 1:
                if(System.nanoTime()-lastTypeTime>typeDelayNanos){
                    if(typedCharsAfterPause<=introText.length()){
                        if(System.nanoTime()-lastTypeTime>typeDelayNanos&&typedCharsAfterPause<=introText.length()){
                            lastTypeTime=System.nanoTime();
                            // Same reveal as state 0, driven by its own counter so it can restart
                            // from the beginning independently.
                            revealedText=introText.substring(0, typedCharsAfterPause);
                            textLabel.setText(revealedText);
                            typedCharsAfterPause++;
                        }
                    }}
                break;
        }
    }
}
