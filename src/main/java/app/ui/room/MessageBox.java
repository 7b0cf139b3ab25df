/*
 * Builds a hidden, click-through message banner: the icon image as background with a white,
 * centred, wrapping label of the same size laid over it, so long text wraps inside the icon's
 * bounds. ShowMessageTask fills the label and fades the box in and out.
 */
package app.ui.room;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.resources.TlmnResources;
import app.resources.UiSkin;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.farm.hud.GameAction;

public class MessageBox extends Group {
    public Label messageLabel;
    public float iconHeight;

    public Image icon;

    public MessageBox(GameAction game) {
        super();
        this.setTouchable(Touchable.disabled);

        icon = new Image(TlmnResources.getInstance().dienThongTin);
        messageLabel = new Label("", new Label.LabelStyle(UiSkin.getInstance().tahoma18, Color.WHITE));
        messageLabel.setPosition(0, 0);
        messageLabel.setSize(icon.getWidth(), icon.getHeight());
        messageLabel.setAlignment(Align.center);
        messageLabel.setWrap(true);

        this.setSize(icon.getWidth(), icon.getHeight());


        float rightPad = icon.getWidth();
        iconHeight = icon.getHeight();
        // Centres the box on a 960-wide layout; with a 400-wide icon, x = 480 - 200 = 280, and the
        // bottom edge sits 200 up.
        this.setPosition(960 / 2 - this.getWidth() / 2, 200);

        this.addActor(icon);
        this.addActor(messageLabel);
        this.setVisible(false);

    }

}
