package app.ui.popup2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.rows.PlayerListDialog;
import app.ui.rows.PointsAwardedDialog;
import app.ui.rows.PointsDeductedDialog;
import app.ui.rows.RoundOverDialog;
import app.chat.ui.ChatPanel;

/**
 * Manages game result dialogs (win/lose/balance), invite dialog, and chat dialog.
 * <p>
 * This class is responsible for:
 * <ul>
 *   <li>Creating the game result dialogs (win, lose, balance)</li>
 *   <li>Creating the invite players dialog</li>
 *   <li>Creating the chat dialog</li>
 *   <li>Showing the requested dialog</li>
 * </ul>
 */
public class DialogManager {

    /**
     * Types of dialogs that can be shown.
     */
    public enum DialogType {
        DIALOG_WIN,     // Player won dialog
        DIALOG_LOSE,    // Player lost dialog
        /**
         * Round-over result, shown through balanceDialog.
         */
        DIALOG_BALANCE,
        DIALOG_INVITE,  // Invite players dialog
        CHAT           // Chat dialog
    }

    public PointsAwardedDialog winDialog;
    public PointsDeductedDialog loseDialog;
    public RoundOverDialog balanceDialog;
    public PlayerListDialog inviteDialog;
    public ChatPanel chatDialog;

    /**
     * game must be a RoomStageAdapter. All five dialogs are added hidden to one bottom layer, so
     * the toFront calls in showDialog decide stacking.
     */
    public DialogManager(GameAction game) {
        RoomStageAdapter ga = (RoomStageAdapter)game;

        winDialog = new PointsAwardedDialog(game);
        ga.screen.dialogLayer.getRoot().addActor(winDialog);
        winDialog.setVisible(false);

        loseDialog = new PointsDeductedDialog(game);
        ga.screen.dialogLayer.getRoot().addActor(loseDialog);
        loseDialog.setVisible(false);

        balanceDialog = new RoundOverDialog (game);
        ga.screen.dialogLayer.getRoot().addActor(balanceDialog);
        balanceDialog.setVisible(false);

        inviteDialog = new PlayerListDialog (game);
        ga.screen.dialogLayer.getRoot().addActor(inviteDialog);
        inviteDialog.setVisible(false);

        chatDialog = new ChatPanel (game);
        ga.screen.dialogLayer.getRoot().addActor(chatDialog);
        chatDialog.setVisible(false);
    }

    /**
     * Shows the specified dialog after hiding the win dialog and the chat.
     *
     * @param dialog The type of dialog to show
     */
    public void showDialog(DialogType dialog) {
        // Hide the win dialog and the chat first
        winDialog.setVisible(false);
        ((RoomStageAdapter)winDialog.game).removeOverlay();

        // Runs before every case, CHAT included, which shows the chat again straight after.
        chatDialog.hide();

        // There is no default branch, and a null argument throws NullPointerException here.
        switch (dialog) {
            case DIALOG_WIN:
                winDialog.toFront();
                winDialog.setPosition(0, 0);
                winDialog.setVisible(true);
                // Buttons are re-enabled on every show, so a reused dialog always opens with
                // clickable buttons.
                winDialog.confirmButton.setDisabled(false);
                winDialog.cancelButton.setDisabled(false);
                ((RoomStageAdapter)winDialog.game).removeFromStage();
                // Clearing pending actions first keeps an unfinished slide from an earlier show
                // from running alongside the new one.
                winDialog.leftPanel.clearActions();
                winDialog.rightPanel.clearActions();
                // Slide both halves in from the screen edges
                winDialog.leftPanel.setPosition(-winDialog.leftPanel.getWidth(), 0);
                // The right half starts at x=960, just past the stage's right edge.
                winDialog.rightPanel.setPosition(960, 0);
                winDialog.leftPanel.addAction(Actions.moveBy(winDialog.leftPanel.getWidth(), 0, 0.4f, Interpolation.pow2Out));
                winDialog.rightPanel.addAction(Actions.moveBy(-winDialog.leftPanel.getWidth(), 0, 0.4f, Interpolation.pow2Out));
                break;
            // Same sequence as DIALOG_WIN; keep the three result cases identical when editing one.
            case DIALOG_LOSE:
                loseDialog.toFront();
                loseDialog.setPosition(0, 0);
                loseDialog.setVisible(true);
                loseDialog.confirmButton.setDisabled(false);
                loseDialog.cancelButton.setDisabled(false);
                ((RoomStageAdapter)loseDialog.game).removeFromStage();
                loseDialog.leftPanel.clearActions();
                loseDialog.rightPanel.clearActions();
                // Slide both halves in from the screen edges
                loseDialog.leftPanel.setPosition(-loseDialog.leftPanel.getWidth(), 0);
                loseDialog.rightPanel.setPosition(960, 0);
                loseDialog.leftPanel.addAction(Actions.moveBy(loseDialog.leftPanel.getWidth(), 0, 0.4f, Interpolation.pow2Out));
                loseDialog.rightPanel.addAction(Actions.moveBy(-loseDialog.leftPanel.getWidth(), 0, 0.4f, Interpolation.pow2Out));
                break;
            case DIALOG_BALANCE:
                balanceDialog.toFront();
                balanceDialog.setPosition(0, 0);
                balanceDialog.setVisible(true);
                balanceDialog.confirmButton.setDisabled(false);
                balanceDialog.cancelButton.setDisabled(false);
                ((RoomStageAdapter)balanceDialog.game).removeFromStage();
                balanceDialog.leftPanel.clearActions();
                balanceDialog.rightPanel.clearActions();
                // Slide both halves in from the screen edges
                balanceDialog.leftPanel.setPosition(-balanceDialog.leftPanel.getWidth(), 0);
                balanceDialog.rightPanel.setPosition(960, 0);
                balanceDialog.leftPanel.addAction(Actions.moveBy(balanceDialog.leftPanel.getWidth(), 0, 0.4f, Interpolation.pow2Out));
                balanceDialog.rightPanel.addAction(Actions.moveBy(-balanceDialog.leftPanel.getWidth(), 0, 0.4f, Interpolation.pow2Out));
                break;
            case DIALOG_INVITE:
                // The invite list is shown through showPlayers(0,0) instead of the toFront and
                // setPosition sequence used above.
                inviteDialog.showPlayers(0,0);
                break;
            case CHAT:
                chatDialog.show();
                break;
        }
    }
}
