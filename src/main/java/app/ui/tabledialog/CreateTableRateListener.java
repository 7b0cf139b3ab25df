/*
 * Maps the create-table dialog's playerSlider position to one of its options whenever that slider
 * changes. It finds the first playerThresholds entry above the position, then copies the matching
 * rateOptions index into playerIndex and the matching playerValues entry into amount. Finally it
 * shows the compact amount in rateValueLabel, in diamonds when sellIndex is 2 and in gold
 * otherwise.
 */
package app.ui.tabledialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.ui.listener.RoomStageAdapter;
import app.ui.util.NumberFormatter;

public class CreateTableRateListener extends ChangeListener {
    public final CreateTableDialog dialog;

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The same position i indexes playerThresholds, playerValues and rateOptions, so all three
        // must hold at least as many entries as playerThresholds.
        long slidervalue = (long) dialog.playerSlider.getValue();
        long amount = 0L;
        // The first threshold above the slider value selects the option; the slider maximum selects the last one.
        if (dialog.playerThresholds != null && dialog.playerThresholds.size() > 0) {
            int i = 0;
            while (i < dialog.playerThresholds.size() && slidervalue >= dialog.playerThresholds.get(i).intValue()) {
                ++i;
            }
            // Example: with thresholds 1 and 2, position 0 stops at i = 0, while position 2 runs
            // off the end and falls through to the maximum check.
            if (i < dialog.playerThresholds.size()) {
                dialog.playerIndex = dialog.rateOptions.get(i).index;
                amount = dialog.playerValues.get(i).intValue();
            } else if (slidervalue == dialog.playerSlider.getMaxValue()) {
                dialog.playerIndex = dialog.rateOptions.get(dialog.playerValues.size() - 1).index;
                amount = dialog.playerValues.get(dialog.playerValues.size() - 1).intValue();
            }
        }
        // With no thresholds, or a position past them that is not the maximum, amount becomes 0
        // and playerIndex keeps its old value.
        dialog.amount = amount;
        if (((RoomStageAdapter) dialog.game).screen.game.sellIndex == 2) {
            dialog.rateValueLabel.setText(NumberFormatter.formatCompact(dialog.amount) + " kim cương");
        } else {
            dialog.rateValueLabel.setText(NumberFormatter.formatCompact(dialog.amount) + " vàng");
        }
    }

    public CreateTableRateListener(CreateTableDialog dialog) {
        this.dialog = dialog;
    }
}
