/*
 * Shows a countdown panel for a single timed tree with a fixed name. It uses the same clock, label
 * and bar layout as the tree action panel, but reads a Countdown. Callers must assign tree and
 * maxTime directly, since no setter exists. The label and bar are refreshed during draw rather
 * than act. The action button sends a bare command packet to the server on each click.
 */
package app.ui.paged;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import game.core.Countdown;
import app.game.table.SendData;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.popup.AnimatedIcon;
import game.farm.hud.GameAction;

public class TreeTimerPanel extends BasePanel {
    public Image bar;
    public Label timerLabel;
    public float barWidth = 16 * 4 + 4;

    public Countdown tree;
    public float maxTime;
    public float progress = 0f;


    public AnimatedIcon actionButton;

    public TreeTimerPanel(GameAction game) {
        super(game);
        Touchable disabled = Touchable.disabled;
        GameAssets res = GameAssets.getInstance();
        Image icon = new Image(res.clockBg);

        timerLabel = new Label("0s", UiSkin.getInstance().khuyenDam26AltStyle);

        timerLabel.setTouchable(disabled);
        timerLabel.setWidth(icon.getWidth());
        timerLabel.setAlignment(Align.center);
        timerLabel.setPosition(icon.getX(), icon.getY() - timerLabel.getHeight() + 5);

        Label nameLabel = new Label("C\u00e2y \u0111\u1eadu th\u1ea7n", UiSkin.getInstance().khuyenDam26AltStyle);
        nameLabel.setWidth(icon.getWidth());
        nameLabel.setAlignment(Align.center);
        nameLabel.setTouchable(disabled);
        nameLabel.setPosition(icon.getX(), icon.getY(Align.top) - 5);

        bar = new Image(res.loadedTexture);
        bar.setPosition(icon.getX(), icon.getY());
        bar.setTouchable(disabled);

        actionButton = new AnimatedIcon();
        actionButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Every click sends a packet built only from command byte 110; nothing here guards
                // against repeated clicks.
                Packet packet = new Packet((byte) 110);
                NetworkClient.getInstance().sendPacket(packet);
            }
        });
        actionButton.setSize(80, 35);
        // Places the 80x35 button 10 pixels right of the icon and 5 pixels lower.
        actionButton.setPosition(icon.getX() + icon.getWidth() + 10, icon.getY() - 5);

        addActor(icon);
        addActor(bar);
        addActor(timerLabel);
        addActor(nameLabel);
        addActor(actionButton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The text and width are updated after super.draw has already drawn the children, so each
        // change becomes visible on the following frame.
        if (tree != null) {
            timerLabel.setText(new StringBuilder("").append(SendData.formatClock(this.tree.getSeconds())).toString());

            // Eases 10% toward the elapsed fraction, as in the action panel. Example: maxTime 60,
            // seconds 15 gives a target of 0.75; from 0.5 progress becomes 0.525 and the width
            // 0.525 * 68 + 48 = 83.7.
            progress = Interpolation.linear.apply(progress, (maxTime - tree.getSeconds()) / maxTime, 0.1f);
            bar.setWidth(progress * barWidth + 4 * 12);

            // Once eased progress passes 0.93 it jumps to 0.99, so the bar snaps near full instead
            // of creeping the last few percent.
            if (progress > 0.93) progress = 0.99f;
        }
    }

    public void hide() {
        setVisible(false);
        // Besides hiding, it moves the panel to the back of its parent's children.
        setZIndex(0);
    }
}
