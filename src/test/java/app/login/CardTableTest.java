package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.chat.ui.Card;
import app.chat.ui.SeatPanel;
import app.fenrotix.buttons.LobbyScreen;
import app.fenrotix.buttons.TlmnGameScreen;

import org.junit.Test;

/** The card game: from the card lobby to a table, a round against the computer player and its result. */
public class CardTableTest extends GameOnStandIn {

    @Test
    public void aTableFromTheLobbyDealsAHandTakesPlaysAndPassesAndShowsTheRoundsResult() throws Exception {
        LobbyScreen lobby = toTheCardLobby("cardplayer");
        await(() -> lobby.playerTable.getRows() == 2);
        // the first table's row joins it (-12); the player sits at seat 0 as its host, the computer player at seat 1
        tap(((Group) lobby.playerTable.getCells().get(0).getActor()).getChildren().first());
        await(() -> game.screenManager.currentScreen instanceof TlmnGameScreen && game.screenManager.ready);
        TlmnGameScreen table = (TlmnGameScreen) game.screenManager.currentScreen;
        SeatPanel me = table.seats[0], other = table.seats[1];
        assertEquals("Computer 2", other.nameLabel.getText().toString());
        await(() -> table.cancelButton.isVisible());

        // start (-14): 13 cards in the hand, 13 backs at the computer's seat
        tap(table.cancelButton);
        await(() -> me.tileBoard.getSelectionSize() == 13 && other.tileBoard.getSelectionSize() == 13);
        assertTrue(me.tileBoard.getCard(0).value < 52);

        // on each turn: lead with the weakest card, answer the first card on the table with the strongest, else pass
        // (the card itself gets the touch: the farm HUD's panels cover both ends of a full hand)
        boolean answered = false;
        int own = game.sellList.level;
        while (!table.cancelButton.isVisible()) {
            await(() -> table.cancelButton.isVisible() || table.offsetX == own && table.passButton.isVisible());
            if (table.cancelButton.isVisible()) break;
            boolean lead = table.selectedIndexes == null || table.selectedIndexes.length == 0;
            if (lead || !answered) {
                answered |= !lead;
                // a card still flying to the table is taken out of the hand on landing, which unmarks the hand
                await(() -> me.tileBoard.cards.stream().noneMatch(c -> c.hasActions()));
                Card card = me.tileBoard.getCard(lead ? 0 : me.tileBoard.getSelectionSize() - 1);
                onGl(() -> click(card));
                await(() -> table.playButton.isVisible());
                tap(table.playButton);
            } else {
                tap(table.passButton);
            }
            await(() -> table.offsetX != own || table.cancelButton.isVisible());
        }
        // the round's result: the winner's seat shows the result icon, the loser's seat its cards left face up
        await(() -> me.resultIcon.isVisible() || other.resultIcon.isVisible());
        SeatPanel winner = me.resultIcon.isVisible() ? me : other, loser = winner == me ? other : me;
        assertTrue(winner.feedback.titleLabel.isVisible() && loser.feedback.subtitleLabel.isVisible());
        await(() -> loser.tileBoard.getSelectionSize() > 0 && loser.tileBoard.getCard(0).value < 52);

        // the back button (under the farm HUD's corner panel) leaves the table for the lobby
        onGl(() -> click(table.backBtn.image));
        await(() -> game.screenManager.currentScreen instanceof LobbyScreen && game.screenManager.ready);
    }
}
