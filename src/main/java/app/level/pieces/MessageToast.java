/*
 * Shows floating text on a stage: the label rises, fades out and then removes itself through
 * LabelRemover. A request made while a label is still up is dropped, not queued. The static shown
 * flag is the only state shared between calls.
 */
package app.level.pieces;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class MessageToast {
    // only one message at a time; LabelRemover sets it back when the label is gone
    public static boolean shown = true;
    public static void showMessage(Stage screen, String text, Label.LabelStyle style) {
        // The duration is drawn even when the message ends up dropped.
        float duration = MathUtils.random(1.8f, 2.8f);

        if (shown) {
            Label label = new Label(text, style);
            // The label is 960 units wide with wrapping and centred text (alignment 1 is
            // Align.center), and it ignores touches.
            label.setWidth(960);
            label.setPosition(0, 100);
            label.setAlignment(1);
            label.setWrap(true);
            label.setTouchable(Touchable.disabled);
            screen.getRoot().addActor(label);

            shown = false;


            // The label rises from y 100 to 180 over the random duration, then drifts 30 more
            // while fading over 0.5 s. With a 2.0 s duration it is removed after 2.5 s.
            label.addAction(Actions.sequence(Actions.moveTo(0,180,duration), Actions.parallel(Actions.moveBy(0,30,.5f), Actions.alpha(0,.5f,null)),
                    Actions.run(new LabelRemover(label, null))));
        }
    }

}
