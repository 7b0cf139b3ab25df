/*
 * Holds two centred, initially empty labels in the money style, each 175 wide, inside a group that
 * is also 175 wide and drawn at 0.85 scale. The other classes here set the labels' text or hide
 * them through the public label fields.
 */
package app.chat.ui;

import app.game.sprite.popup.CharacterInfoPanel;
import app.resources.TlmnResources;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class DoubleLabel extends Group {
    public Label titleLabel;
    public Label subtitleLabel;

    /** Same as {@link #DoubleLabel(CharacterInfoPanel)} for a seat's panel; the owner is not used by either. */
    public DoubleLabel(SeatPanel seat) {
        this((CharacterInfoPanel) null);
    }

    public DoubleLabel(CharacterInfoPanel state) {
        titleLabel = new Label("", TlmnResources.getInstance().labelStyleMoney);
        titleLabel.setWidth(175f);
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(0,0);

        subtitleLabel = new Label("", TlmnResources.getInstance().labelStyleMoney);
        subtitleLabel.setWidth(175f);
        subtitleLabel.setAlignment(Align.center);
        // Both labels sit at the group's origin, so they overlap unless a caller moves one of
        // them.
        subtitleLabel.setPosition(0,0);

        // Add to panel
        addActor(titleLabel);
        addActor(subtitleLabel);


        setWidth(175f);
        setScale(0.85f);
    }
}
