/*
 * Draws a clickable list row: a title, a name and an invite label over a background strip. The
 * labels ignore touches, so clicks reach the row's listener. That listener plays a short scale pop
 * around the row's centre and a select sound.
 */
package app.ui.rows;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.farm.SoundPlayer;
import app.resources.UiSkin;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

public class InviteRow extends Group {
    public Label titleLabel;
    public Label nameLabel;
    public Label inviteLabel;

    public Image background;

    public InviteClickListener clickListener = new InviteClickListener();
    public class InviteClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // pop the row: scale up, then ease back to normal size
            ScaleToAction scaleBack = Actions.scaleTo(1, 1, 0.2f);
            // Each phase lasts 0.2 s, so a pop takes 0.4 s in all. With pow2Out, the return to
            // normal size is quick at first and slows at the end.
            scaleBack.setInterpolation(Interpolation.pow2Out);
            InviteRow.this.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), scaleBack));

            SoundPlayer.getInstance().playSelectSound();
        }

    }

    public InviteRow(String title, String name) {
        background = new Image(UiSkin.getInstance().lineInvite);

        titleLabel = new Label(title, UiSkin.getInstance().khuyen28Style);
        nameLabel = new Label(name, UiSkin.getInstance().khuyen28Style);
        inviteLabel = new Label("Mời chơi", UiSkin.getInstance().khuyen28Style);

        inviteLabel.setAlignment(Align.center);

        titleLabel.setAlignment(Align.center);
        titleLabel.setSize(200,50);

        nameLabel.setAlignment(Align.center);
        nameLabel.setSize(200,50);

        inviteLabel.setSize(110,50);

        // Because the labels never take touches, a click on any of them reaches the row's
        // listener.
        titleLabel.setTouchable(Touchable.disabled);
        nameLabel.setTouchable(Touchable.disabled);
        inviteLabel.setTouchable(Touchable.disabled);



        titleLabel.setPosition(10,10);
        nameLabel.setPosition(210,10);
        // The columns run as follows: title from x 10 to 210, name from 210 to 410, and invite
        // from 410 (the name's right edge) for 110 px.
        inviteLabel.setPosition(nameLabel.getX(Align.right),10);

        // Width follows the background, while height is fixed at 70 whatever the background's
        // height.
        this.setSize(background.getWidth(), 70);

        addActor(background);
        addActor(titleLabel);
        addActor(nameLabel);
        addActor(inviteLabel);

        addListener(clickListener);

        // The origin is set after setSize so the pop scales around the centre, (width/2, 35), not
        // the lower-left corner.
        setOrigin(getWidth()/2, getHeight()/2);
    }
}
