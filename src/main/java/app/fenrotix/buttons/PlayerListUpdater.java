/*
 * Rebuilds the lobby's room list from game.marketData.rooms. It clears playerTable, sets the bet
 * buttons from the first room's currency and adds one fixed-layout row per room, with a
 * PlayerClickListener on the row image. It then hands the table back to the scroll pane. Any
 * exception stops the rebuild and is only printed.
 */
package app.fenrotix.buttons;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.chat.ui.ProgressBar2;
import app.model.room.RoomInfo;
import app.resources.GameAssets;
import app.resources.TlmnResources;
import app.resources.UiSkin;
import app.ui.util.NumberFormatter;

public class PlayerListUpdater implements Runnable {
    public final LobbyScreen lobby;

    public PlayerListUpdater(LobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public void run() {
        Touchable disabled = Touchable.disabled;
        LobbyScreen lobbyScreen = this.lobby;
        // Cleared first, so a failure below leaves only the rows added so far, or none.
        lobbyScreen.playerTable.clear();

        try {
            // Only the first room decides the bet buttons: currency 2 disables bet2Button, 1
            // disables bet1Button, and 3 changes neither. An empty list throws here, and the catch
            // leaves the table empty.
            if (this.lobby.game.marketData.rooms.get(0).currencyType == 2) {
                this.lobby.setBetEnabled(true, false);
            }

            if (this.lobby.game.marketData.rooms.get(0).currencyType == 1) {
                this.lobby.setBetEnabled(false, true);
            }

            for(int i = 0; i < this.lobby.game.marketData.rooms.size(); ++i) {
                RoomInfo rs = new RoomInfo(this.lobby.game.marketData.rooms.get(i));
                Group trow = new Group();
                Image img = new Image(TlmnResources.getInstance().room1);
                img.addListener(new PlayerClickListener(this.lobby, i));
                // Even rows use room2 and odd rows keep room1.
                if (i % 2 == 0) {
                    img.setDrawable(new TextureRegionDrawable(TlmnResources.getInstance().room2));
                }

                Label l2 = new Label(" " + rs.id, UiSkin.getInstance().listLabelStyle);
                l2.setTouchable(disabled);
                l2.setHeight(img.getHeight());
                // Alignment 1 is Align.center and 16 is Align.right.
                l2.setAlignment(1);
                l2.setWidth(210.0F);
                l2.setPosition(img.getX(), 0.0F);
                Image s1 = new Image();
                Image s2 = new Image();
                // Both icons show the row's currency; for a type outside 1 to 3 they stay empty
                // images.
                switch (rs.currencyType) {
                    case 1:
                        s1 = new Image(GameAssets.getInstance().goldIcon);
                        s2 = new Image(GameAssets.getInstance().goldIcon);
                        break;
                    case 2:
                        s1 = new Image(GameAssets.getInstance().diamondIcon);
                        s2 = new Image(GameAssets.getInstance().diamondIcon);
                        break;
                    case 3:
                        s1 = new Image(GameAssets.getInstance().expIcon);
                        s2 = new Image(GameAssets.getInstance().expIcon);
                }

                s1.setTouchable(disabled);
                s2.setTouchable(disabled);
                Label l1 = new Label(NumberFormatter.formatCompact(rs.betAmount), UiSkin.getInstance().listLabelStyle);
                l1.setTouchable(disabled);
                l1.setHeight(img.getHeight());
                l1.setWidth(140.0F);
                l1.setAlignment(16);
                // With the row image at x 0: the id label spans 0 to 210, the bet label 210 to 350
                // (right-aligned), the first icon starts at 355, the minimum label spans 440 to
                // 580, the second icon starts at 580, and the count text and bar start at 670.
                l1.setPosition(l2.getX(16), 0.0F);
                s1.setPosition(l1.getX(16) + 5.0F, l1.getY() + 8.0F);
                Label l3 = new Label(NumberFormatter.formatCompact(rs.minAmount), UiSkin.getInstance().listLabelStyle);
                l3.setTouchable(disabled);
                l3.setHeight(img.getHeight());
                l3.setAlignment(16);
                l3.setWidth(140.0F);
                l3.setPosition(l1.getX(16) + 90.0F, 0.0F);
                s2.setPosition(l3.getX(16), l3.getY() + 8.0F);
                // Players as current/max, each cast to int, e.g. 3/4.
                Label lv = new Label((int)rs.playerCount + "/" + (int)rs.maxPlayers, UiSkin.getInstance().listLabelStyle);
                lv.setTouchable(disabled);
                lv.setWidth(200.0F);
                lv.setHeight(img.getHeight());
                lv.setAlignment(1);
                lv.setPosition(l3.getX(16) + 90.0F, 0.0F);
                Actor progress = new ProgressBar2(rs.playerCount, rs.maxPlayers);
                progress.setPosition(l3.getX(16) + 90.0F, 9.0F);
                trow.addActor(img);
                trow.addActor(l2);
                trow.addActor(l1);
                trow.addActor(s1);
                trow.addActor(l3);
                trow.addActor(s2);
                trow.addActor(progress);
                trow.addActor(lv);
                // The row group takes the image's size, and the table lays out rows by that size.
                trow.setSize(img.getWidth(), img.getHeight());
                this.lobby.playerTable.add(trow);
                this.lobby.playerTable.row();
            }

            // clearChildren then setWidget puts the rebuilt table back into the pane.
            this.lobby.playerScroll.clearChildren();
            this.lobby.playerScroll.setWidget(this.lobby.playerTable);
        } catch (Exception exception) {
            Exception e = exception;
            e.printStackTrace();
        }

    }
}
