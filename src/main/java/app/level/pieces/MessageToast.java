package app.level.pieces;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import d.u.y;
import f.c.a.u.MathUtils;
import f.c.a.w.a.Stage;
import f.c.a.w.a.Touchable;

public class MessageToast {
    // only one message at a time; LabelRemover sets it back when the label is gone
    public static boolean shown = true;
    public static void showMessage(Stage screen, String text, Label.LabelStyle style) {
        // Computed even when the message is dropped.
        float duration = MathUtils.j(1.8f, 2.8f);

        // While a toast is up, new messages are dropped, not queued.
        if (shown) {
            Label label = new Label(text, style);
            label.setWidth(960);
            label.setPosition(0, 100);
            label.setAlignment(1);
            label.setWrap(true);
            label.setTouchable(Touchable.disabled);
            screen.d_4.addActor(label);

            // Cleared before the action chain is attached, so a call made during this toast sees
            // false.
            shown = false;


            label.addAction(y.z0(y.Z(0,180,duration), y.i0(y.X(0,30,.5f), y.c(0,.5f,null)),
                    y.s0(new LabelRemover(label, null))));
        }
    }

}
