package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.io.DataOutputStream;

import app.chat.ui.Card;
import app.chat.ui.ChatBubble;
import app.chat.ui.EffectActor;
import app.chat.ui.SeatPanel;
import app.fenrotix.buttons.LobbyScreen;
import app.fenrotix.buttons.TlmnGameScreen;

import org.junit.Test;

/** The card game: from the card lobby to a table, a round against the computer player and its result. */
public class CardTableTest extends GameOnStandIn {

    @Test
    public void aTableFromTheLobbyDealsAHandTakesPlaysAndPassesAndShowsTheRoundsResult() throws Exception {
        TlmnGameScreen table = toTheCardTable("cardplayer");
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

        // a finger on the back button (top left, where the farm HUD's corner panel is on other screens) leaves the table (-18) for the lobby
        tap(table.backBtn);
        await(() -> game.screenManager.currentScreen instanceof LobbyScreen && game.screenManager.ready);
    }

    @Test
    public void anotherPlayersChatAndThrownItemShowAtTheirSeatsAsDoTheRoundsPushes() throws Exception {
        TlmnGameScreen table = toTheCardTable("cardhost");
        try (OtherClient guest = new OtherClient(servers, "guest")) {
            DataOutputStream out = guest.out;
            ChatTest.send(out, -12, bytes -> { bytes.writeByte(1); bytes.writeShort(game.lastSlot); });
            await(() -> table.seats[1].nameLabel.getText().toString().equals("guest"));

            // the guest's chat (-28) shows at the guest's seat; the tomato they throw (-23) flies at this player's seat
            ChatTest.send(out, -28, bytes -> bytes.writeUTF("Chào bạn"));
            ChatBubble bubble = table.seats[1].chatBubble;
            await(() -> bubble.isVisible() && bubble.messageLabel.getText().toString().equals("Chào bạn"));
            // a text that comes while their emoticon still grows shows at its own size
            ChatTest.send(out, -28, bytes -> bytes.writeUTF(":D"));
            await(() -> bubble.emoteImage.isVisible());
            ChatTest.send(out, -28, bytes -> bytes.writeUTF("Hẹn gặp lại"));
            await(() -> bubble.messageLabel.getText().toString().equals("Hẹn gặp lại"));
            onGl(() -> assertEquals("the text bubble's scale", 1f, bubble.getScaleX(), 0f));
            ChatTest.send(out, -23, bytes -> { bytes.writeByte(1); bytes.writeByte(3); bytes.writeInt(game.sellList.level); });
            await(() -> table.stage.getRoot().getChildren().select(a -> a instanceof EffectActor).iterator().hasNext());
        }
        // a chop's money (-26) shows at the chopper's seat; the turn's time (-13) runs on the seat whose turn it is
        ChatTest.push(-26, bytes -> { bytes.writeInt(game.sellList.level); bytes.writeInt(300); });
        await(() -> table.seats[0].feedback.titleLabel.isVisible() && table.seats[0].feedback.titleLabel.getText().toString().equals("+300"));
        onGl(() -> table.offsetX = game.sellList.level);
        ChatTest.push(-13, bytes -> bytes.writeInt(15));
        await(() -> table.seats[0].running && table.seats[0].duration == 15);
    }

    /** Goes to the card lobby and taps its first table's row (-12): the player sits at seat 0 as its host, the computer player at seat 1. */
    private TlmnGameScreen toTheCardTable(String user) throws InterruptedException {
        LobbyScreen lobby = toTheCardLobby(user);
        await(() -> lobby.playerTable.getRows() == 2);
        tap(((Group) lobby.playerTable.getCells().get(0).getActor()).getChildren().first());
        await(() -> game.screenManager.currentScreen instanceof TlmnGameScreen && game.screenManager.ready);
        return (TlmnGameScreen) game.screenManager.currentScreen;
    }
}
