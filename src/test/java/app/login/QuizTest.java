package app.login;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import app.chat.ui.ChatBubble;
import app.chat.ui.ChatPanel;
import app.fenrotix.room.IntelligenceScreen;
import app.fenrotix.room.TlmnRoomScreen;
import app.game.ui.IntelligenceRoomButton;
import app.ui.rows.InviteDialog;
import app.ui.tabledialog.ChangeRateDialog;

import org.junit.Test;

import standin.GameSession;

/** The quiz room on the mini game map: invitations, a table, and a game of questions against the invited player. */
public class QuizTest extends GameOnStandIn {

    @Test
    public void theInvitedRivalJoinsTheQuizTableAndThePlayerWithMoreRightAnswersWinsTheBet() throws Exception {
        TlmnRoomScreen room = toTheQuizRoom("quizzer");

        try (OtherClient rival = new OtherClient(servers, "rival")) {
            DataOutputStream out = rival.out;
            DataInputStream in = rival.in;
            // the rival, at a table of their own (created in gold at the first bet), invites this client, who turns it down
            ChatTest.send(out, -32, bytes -> { bytes.writeByte(0); bytes.writeByte(1); bytes.writeByte(0); });
            ChatTest.nextOfType(in, -12);
            ChatTest.send(out, -22, bytes -> bytes.writeInt(servers.userId("quizzer")));
            InviteDialog[] invited = new InviteDialog[1];
            await(() -> (invited[0] = shownInvitation()) != null);
            assertEquals("rival mời bạn vào bàn 6", invited[0].descriptionLabel.getText().toString());
            tap(invited[0].cancelButton.image);
            await(() -> !invited[0].isVisible());
            ChatTest.send(out, -18, bytes -> { });

            tap(room.playerTable.getChildren().get(0));
            await(() -> game.screenManager.currentScreen instanceof IntelligenceScreen && game.screenManager.ready);
            IntelligenceScreen table = (IntelligenceScreen) game.screenManager.currentScreen;
            // the empty seat's invite button lists the players online; the rival's row invites them
            await(() -> table.playerViews[1] != null && table.playerViews[1].backButton.isVisible());
            // (a finger on it, at the top right, where the farm HUD's diamond button is on other screens)
            GameSession.tap(((AndroidGraphics) Gdx.graphics).getView(), gl, 900, 140);
            await(() -> table.dialogManager.inviteDialog.isVisible() && table.dialogManager.inviteDialog.playerCount == 1);
            tap(table.dialogManager.inviteDialog.listTable.getChildren().get(0));
            // -22: i inviter, U name, b, U, b game, i table, i password, b currency, s bet
            DataInputStream invitation = ChatTest.nextOfType(in, -22);
            assertEquals(servers.userId("quizzer"), invitation.readInt());
            assertEquals("quizzer", invitation.readUTF());
            invitation.readByte();
            invitation.readUTF();
            assertEquals(0, invitation.readByte());
            int tableId = invitation.readInt();
            ChatTest.send(out, -12, bytes -> { bytes.writeByte(0); bytes.writeShort(tableId); });
            await(() -> game.cells[1].id == servers.userId("rival") && table.playerViews[1].nameLabel.getText().toString().equals("rival"));

            // the rival is ready, the master (this client) starts
            ChatTest.send(out, -13, bytes -> { });
            tap(table.readyButton);
            SButton[] options = {table.optionAButton, table.optionBButton, table.optionCButton, table.optionDButton};
            // the stand-in's right options are B, A and C; the rival picks D each time
            for (int right : new int[] {2, 1, 3}) {
                DataInputStream question = ChatTest.nextOfType(in, -15);
                question.readInt();
                question.readInt();
                String text = question.readUTF();
                byte level = question.readByte();
                await(() -> table.pointsLabel.isVisible() && table.pointsLabel.getText().toString().equals(text) && !table.answerLocked);
                tap(options[right - 1]);
                ChatTest.send(out, -16, bytes -> { bytes.writeByte(level); bytes.writeByte(4); });
                await(() -> table.resultLabel.isVisible() && table.resultLabel.getText().toString().startsWith("Chính xác"));
            }
            // three right answers to none: this client wins the table's bet of 100 gold
            await(() -> table.dialogManager.winDialog.isVisible());
            assertEquals(" Điểm được cộng là 100", table.dialogManager.winDialog.pointsLabel.getText().toString());
            // the money after the round (97): the player's seat shows it, and the player's gold is it
            long gold = servers.gold(servers.userId("quizzer"));
            await(() -> table.playerViews[0].valueLabel.getText().toString().equals(gold + "") && game.sellList.playTime == gold);
        }
    }

    /** Goes to the map, drags it to its right edge and taps the quiz room; returns the room once its gold table shows. */
    TlmnRoomScreen toTheQuizRoom(String user) throws InterruptedException {
        return toTheQuizRoom(toTheMap(user));
    }

    /** From the map as toTheQuizRoom(user) goes on. */
    TlmnRoomScreen toTheQuizRoom(MiniGameMapScreen map) throws InterruptedException {
        // the quiz room stands at map x 1650, off the screen: the map is dragged to its right edge
        drag(800, 300, 100, 300);
        drag(800, 300, 100, 300);
        await(() -> map.camera.position.x >= 2048 - 480 - 1);
        Actor roomButton = null;
        for (Actor a : map.stage.getRoot().getChildren()) if (a instanceof IntelligenceRoomButton) roomButton = a;
        tap(roomButton);
        await(() -> game.screenManager.currentScreen instanceof TlmnRoomScreen && game.screenManager.ready);
        TlmnRoomScreen room = (TlmnRoomScreen) game.screenManager.currentScreen;
        await(() -> room.playerScroll.isVisible() && room.playerTable.getChildren().size == 1);
        return room;
    }

    /** Sits at the quiz room's gold table as toTheQuizRoom finds it; returns the table once it shows its empty seat. */
    IntelligenceScreen toTheQuizTable(String user) throws InterruptedException {
        tap(toTheQuizRoom(user).playerTable.getChildren().get(0));
        await(() -> game.screenManager.currentScreen instanceof IntelligenceScreen && game.screenManager.ready);
        IntelligenceScreen table = (IntelligenceScreen) game.screenManager.currentScreen;
        await(() -> table.playerViews[1] != null && table.playerViews[1].backButton.isVisible());
        return table;
    }

    @Test
    public void theMasterChangesTheTablesBetInTheBetDialog() throws Exception {
        IntelligenceScreen table = toTheQuizTable("bettor");
        tap(table.betButton);
        ChangeRateDialog dialog = table.getHud().rateDialog;
        // the slider's steps are the gold bets (-31): the second is 500
        await(() -> dialog.isVisible() && dialog.rateValues.size() == 3);
        onGl(() -> dialog.rateSlider.setValue(1));
        assertEquals("500 vàng", dialog.rateValueLabel.getText().toString());
        tap(dialog.confirmButton);
        // -33: the table plays for 500 from now
        await(() -> table.betLabel.getText().toString().equals("Mức Cược : 500 vàng"));
    }

    @Test
    public void aMessageTypedAtTheTableShowsAtTheSendersSeat() throws Exception {
        IntelligenceScreen table = toTheQuizTable("talker");
        // the chat button, at the bottom left in the frame of the HUD's side menu
        tap(table.chatButton);
        ChatPanel chat = table.dialogManager.chatDialog;
        await(() -> chat.isVisible() && !chat.hasActions());
        onGl(() -> chat.inputField.setText("Xin chào"));
        tap(chat.sendButton);
        ChatBubble bubble = table.playerViews[0].extraPanel;
        await(() -> bubble.isVisible() && bubble.messageLabel.getText().toString().equals("Xin chào"));
    }

    @Test
    public void aPlayerWhoLeftTheTableByTheSideMenuSitsAgainLater() throws Exception {
        IntelligenceScreen table = toTheQuizTable("wanderer");
        // the side menu's game button shows the map (126) without a -18: the stand-in frees the seat
        tap(table.getHud().shopPanel.sendButton.image);
        await(() -> game.screenManager.currentScreen instanceof MiniGameMapScreen && game.screenManager.ready);
        tap(toTheQuizRoom((MiniGameMapScreen) game.screenManager.currentScreen).playerTable.getChildren().get(0));
        await(() -> game.screenManager.currentScreen instanceof IntelligenceScreen && game.screenManager.ready);
    }

    @Test
    public void theWeeklyRankingRewardsReplyIsToldOnTheFarm() throws Exception {
        toTheFarm("claimer");
        // 47 with the level ranking's claim code (3)
        ChatTest.push(47, bytes -> bytes.writeByte(3));
        await(() -> game.topLayer.getRoot().getChildren().select(a -> a instanceof Label
                && ((Label) a).getText().toString().equals("Đã nhận thưởng tuần của bảng Level")).iterator().hasNext());
    }

    /** The invitation dialog showing over the screen, or null. */
    private InviteDialog shownInvitation() {
        for (Actor a : game.dialogLayer.getRoot().getChildren()) if (a instanceof InviteDialog && a.isVisible()) return (InviteDialog) a;
        return null;
    }
}
