/*
 * Asks whether to take and share a screenshot, using a 960x540 group with a dimmed full-size
 * background, a centred frame, two labels and confirm and cancel buttons. Clicking the background
 * or cancel only hides the group. Confirm hides it, records the time and sets pending. act then
 * waits for the timeout before calling the launcher to save and then share the screenshot, so the
 * capture runs after the hidden dialog has stopped being drawn.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

public class ShareConfirmDialog extends Group {
    public Label titleLabel;
    public Label messageLabel;
    public SButton confirmButton;
    public SButton cancelButton;
    public GameAction game;
    /**
     * Set by the confirm button and cleared by act once the screenshot calls run, so the save and
     * share happen once per confirmation.
     */
    public boolean pending = false;
    /**
     * System.nanoTime() at the confirm click, stored as a float.
     */
    public float pressTime = 0f;
    // 100000000 ns == 0.1 s
    public float timeout = 1.0E8f;

    @Override
    public void act(float delta) {
        super.act(delta);
        if (pending) {
            // This still runs after setVisible(false), because a parent Group acts on its children
            // whether or not they are visible. pending is cleared before the calls so a later
            // frame cannot repeat them.
            if (System.nanoTime() - pressTime > timeout) {
                pending = false;
                    ((AndroidLauncher) ((RoomStageAdapter) this.game).screen.app.game).saveScreenshot();
                    ((AndroidLauncher) ((RoomStageAdapter) this.game).screen.app.game).shareScreenshot();
            }
        }
    }

    public ShareConfirmDialog(GameAction game) {
        super();
        this.game = game;
        setSize(960, 540);
        Image background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin's colour but sets alpha to 0.4, so the scene behind shows through.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, .4f);
        background.setSize(960, 540);
        background.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                setVisible(false);
            }
        });
        final Image frame = new Image(UiSkin.getInstance().bkgUpgradeMachine);
        frame.setPosition((getWidth() - frame.getWidth()) / 2, (getHeight() - frame.getHeight()) / 2);
        // The frame is added above the background, so clicks inside it hit the frame and never
        // reach the background's closing listener. This listener adds nothing beyond the base
        // behaviour.
        frame.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        titleLabel = new Label("Thông báo", UiSkin.getInstance().khuyen32Style);
        titleLabel.setWidth(frame.getWidth());
        titleLabel.setAlignment(1);
        titleLabel.setTouchable(Touchable.disabled);
        messageLabel = new Label("Bạn có muốn chụp ảnh màn hình Share Facebook không ?", UiSkin.getInstance().khuyen30Style);
        LayoutHelper.positionLabelBelow(titleLabel, frame.getY(2), 30, titleLabel, frame.getX());
        messageLabel.setWrap(true);
        messageLabel.setTouchable(Touchable.disabled);
        messageLabel.setAlignment(1);
        // The message box is 200 px narrower and 100 px shorter than the frame, centred in it and
        // then raised 30 px. Wrap lets long text break inside that width.
        messageLabel.setSize(frame.getWidth() - 200f, frame.getHeight() - 100f);
        messageLabel.setPosition(frame.getX() + (frame.getWidth() - messageLabel.getWidth()) / 2,
                frame.getY() + (frame.getHeight() - messageLabel.getHeight()) / 2 + 30);
        confirmButton = new SButton("Đồng ý", UiSkin.getInstance().button1, UiSkin.getInstance().khuyen28, Color.WHITE) {
            @Override
            public void precessClicked() {
                ShareConfirmDialog.this.setVisible(false);
                ShareConfirmDialog.this.pressTime = System.nanoTime();
                ShareConfirmDialog.this.pending = true;
            }
        };
        cancelButton = new SButton("Huỷ", UiSkin.getInstance().button1, UiSkin.getInstance().khuyen28, Color.WHITE) {
            @Override
            public void precessClicked() {
                ShareConfirmDialog.this.setVisible(false);
            }
        };
        LayoutHelper.positionButtonScaled(confirmButton, 2.0f, frame.getY(), confirmButton,
                LayoutHelper.computeButtonOffset(confirmButton, LayoutHelper.computeWidthRatio(frame, 2f, frame.getX()), 15f));
        // The cancel button starts 15 px right of the frame's centre line and shares the confirm
        // button's y.
        cancelButton.setPosition(frame.getX() + frame.getWidth() / 2 + 15, confirmButton.getY());
        setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        // Children draw in the order they are added, so the background goes first and the buttons
        // end up on top.
        this.addActor(background);
        this.addActor(frame);
        this.addActor(messageLabel);
        this.addActor(titleLabel);
        this.addActor(confirmButton);
        this.addActor(cancelButton);
    }
}
