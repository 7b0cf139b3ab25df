/*
 * Maps the rate slider's position to one of the dialog's bet options whenever the slider changes.
 * It scans rateThresholds for the first entry above the position, copies that option's index into
 * dialog.rate and its value into dialog.amount, then writes the amount in compact form to the
 * value label. The label reads in diamonds when the game's sellIndex is 2 and in gold otherwise.
 */
package app.ui.tabledialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.ui.listener.RoomStageAdapter;
import app.ui.util.NumberFormatter;

public class ChangeRateListener extends ChangeListener {
    public final ChangeRateDialog dialog;

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Casting to long drops any fraction; with step 1 the value is already whole.
        long slidervalue = (long) dialog.rateSlider.getValue();
        long amount = 0L;
        // The first threshold above the slider value selects the option; the slider maximum selects the last one.
        if (dialog.rateThresholds != null && dialog.rateThresholds.size() > 0) {
            int i = 0;
            while (i < dialog.rateThresholds.size() && slidervalue >= dialog.rateThresholds.get(i).intValue()) {
                ++i;
            }
            // Example: with thresholds 1, 2, 3, position 2 stops the scan at i = 2 and selects
            // option 2.
            if (i < dialog.rateThresholds.size()) {
                dialog.rate = dialog.rateOptions.get(i).index;
                amount = dialog.rateValues.get(i).intValue();
            } else if (slidervalue == dialog.rateSlider.getMaxValue()) {
                dialog.rate = dialog.rateOptions.get(dialog.rateValues.size() - 1).index;
                amount = dialog.rateValues.get(dialog.rateValues.size() - 1).intValue();
            }
        }
        dialog.amount = amount;
        if (((RoomStageAdapter) dialog.game).screen.game.sellIndex == 2) {
            dialog.rateValueLabel.setText(NumberFormatter.formatCompact(dialog.amount) + " kim cương");
        } else {
            dialog.rateValueLabel.setText(NumberFormatter.formatCompact(dialog.amount) + " vàng");
        }
    }

    public ChangeRateListener(ChangeRateDialog dialog) {
        this.dialog = dialog;
    }
}
