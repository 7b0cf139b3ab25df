/*
 * A full-screen popup of six buttons that act on one other player, named by playerId. Each button
 * first hides the menu and then either opens a private chat or sends a request carrying that
 * player's id. hide() undoes the popup's effects on the screen: it turns the map's drawMap flag
 * back on, removes the overlay, re-arranges the buttons, hides the hud menu and puts the player's
 * character back at its saved spot. show() only makes the hud menu visible. playerId and roomId
 * must be set before the menu is used.
 */
package app.ui.room;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.chat.GroupChat;

import app.game.sprite.CharacterActor;
import app.game.table.SendData;
import app.login.MiniGameMapScreen;
import app.resources.GameAssets;
import app.resources.MiniGameResources;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.farm.hud.GameAction;

public class PlayerMenu extends BasePanel {
    public SButton giftButton, reportButton, addFriendButton, tradeButton, challengeButton, chatButton;

    /**
     * Target player. Every button reads it, and hide() uses it to look up the character to move
     * back, so the hud must know a character with this id.
     */
    public int playerId;
    /**
     * Only the chat button reads it, passing it with playerId to the private chat.
     */
    public int roomId;
    public Image background;
    public float radius;
    public float startAngle;
    public float x1, y1, x2, y2, x3, y3, x4, y4, x5, y5;
    public float defaultRadius = 150f;

    /** Same object as {@link #game}; the name some callers use. */
    public GameAction listener;

    public PlayerMenu(GameAction game) {
        super(game);
        this.listener = game;
        this.setSize(960, 540);
        background = new Image(GameAssets.getInstance().transparentButton);
        background.setSize(960, 540);
        // A click anywhere on the transparent full-screen background closes the menu.
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                PlayerMenu.this.hide();
            }
        });


        // Hides the menu, resets the camera view, and then opens a private chat with this player
        // in roomId.
        chatButton = new SButton(MiniGameResources.getInstance().btnChat) {
            public void precessClicked() {
                PlayerMenu.this.hide();
                ((RoomStageAdapter) game).getCamera().resetView();
                GroupChat chat = ((RoomStageAdapter) game).getCamera().groupChat;
                chat.showChatRieng(playerId, roomId);
            }
        };

        addFriendButton = new SButton(MiniGameResources.getInstance().btnFriend) {
            @Override
            public void precessClicked() {
                PlayerMenu.this.hide();
                SendData.sendMessageInt(playerId);
            }
        };
        giftButton = new SButton(MiniGameResources.getInstance().btnHit) {
            public void precessClicked() {
                PlayerMenu.this.hide();
                // The next four buttons send the same message shape: byte 0, then a byte choosing
                // the action (0 here, then 1, 2 and 3 for the trade, challenge and report
                // buttons), then the target player's id.
                SendData.sendTwoBytesAndInt((byte) 0, (byte) 0, playerId);
            }
        };

        tradeButton = new SButton(MiniGameResources.getInstance().btnKiss) {
            public void precessClicked() {
                PlayerMenu.this.hide();
                SendData.sendTwoBytesAndInt((byte) 0, (byte) 1, playerId);
            }
        };

        challengeButton = new SButton(MiniGameResources.getInstance().btnRose) {
            public void precessClicked() {
                PlayerMenu.this.hide();
                SendData.sendTwoBytesAndInt((byte) 0, (byte) 2, playerId);
            }
        };
        reportButton = new SButton(MiniGameResources.getInstance().btnShake) {
            public void precessClicked() {
                PlayerMenu.this.hide();
                SendData.sendTwoBytesAndInt((byte) 0, (byte) 3, playerId);
            }
        };

        radius = defaultRadius;
        startAngle = 0;

        x1 = (float) (Math.cos(Math.toRadians(36))) * defaultRadius;
        y1 = (float) (Math.sin(Math.toRadians(36))) * defaultRadius;

        x2 = (float) (Math.cos(Math.toRadians(72))) * defaultRadius;
        y2 = (float) (Math.sin(Math.toRadians(72))) * defaultRadius;

        x3 = (float) (Math.cos(Math.toRadians(108))) * defaultRadius;
        y3 = (float) (Math.sin(Math.toRadians(108))) * defaultRadius;

        x4 = (float) (Math.cos(Math.toRadians(144))) * defaultRadius;
        y4 = (float) (Math.sin(Math.toRadians(144))) * defaultRadius;

        x5 = -defaultRadius;
        y5 = 0;

        arrangeButtons();

        // Added first so it lies under the buttons; scene2d hits later children first, so a click
        // on a button reaches that button and only clicks elsewhere close the menu.
        this.addActor(background);
        this.addActor(chatButton);
        this.addActor(addFriendButton);
        this.addActor(giftButton);
        this.addActor(tradeButton);
        this.addActor(challengeButton);
        this.addActor(reportButton);
    }

    /**
     * Puts all six buttons into their laid-out places. Each placement goes through LayoutHelper
     * with chatButton as the reference and the same arguments, and the ratio is recomputed before
     * each call.
     */
    public void arrangeButtons() {


        // Stops any running actions first, so an animation still in progress cannot move a button
        // after it has been placed.
        chatButton.clearActions();
        addFriendButton.clearActions();
        giftButton.clearActions();
        tradeButton.clearActions();
        challengeButton.clearActions();
        reportButton.clearActions();

        float r = LayoutHelper.computeButtonRatioInverse(chatButton, 2f, 480f);
        LayoutHelper.positionButtonScaled(chatButton, 2f, 270f, chatButton, r);
        r = LayoutHelper.computeButtonRatioInverse(chatButton, 2f, 480f);
        LayoutHelper.positionButtonScaled(chatButton, 2f, 270f, addFriendButton, r);
        r = LayoutHelper.computeButtonRatioInverse(chatButton, 2f, 480f);
        LayoutHelper.positionButtonScaled(chatButton, 2f, 270f, giftButton, r);
        r = LayoutHelper.computeButtonRatioInverse(chatButton, 2f, 480f);
        LayoutHelper.positionButtonScaled(chatButton, 2f, 270f, tradeButton, r);
        r = LayoutHelper.computeButtonRatioInverse(chatButton, 2f, 480f);
        LayoutHelper.positionButtonScaled(chatButton, 2f, 270f, challengeButton, r);
        r = LayoutHelper.computeButtonRatioInverse(chatButton, 2f, 480f);
        LayoutHelper.positionButtonScaled(chatButton, 2f, 270f, reportButton, r);


    }

    /**
     * Closes the popup and restores the screen state it changed. If getCharacter returns nothing
     * for playerId, the last line fails.
     */
    public void hide() {
        ((MiniGameMapScreen) ((RoomStageAdapter) game).screen.gameContext.manager.mapScreen).drawMap = true;
        this.setVisible(false);
        ((RoomStageAdapter) game).removeOverlay();

        // Re-arranges the buttons while the menu is hidden, so the next opening starts from the
        // arranged layout and not from wherever an action left them.
        arrangeButtons();
        ((RoomStageAdapter) game).screen.hud.getMenu().setVisible(false);
        CharacterActor character = ((RoomStageAdapter) game).screen.hud.getCharacter(playerId);
        // Moves the character back to the savedX/savedY stored on it.
        character.setPosition(character.savedX, character.savedY);
    }

    /**
     * Opens the popup's side of the HUD: shows the hud menu that hide() hides again. The caller
     * shows the popup, takes the input and slides the buttons out.
     */
    public void show() {
        ((RoomStageAdapter) game).screen.hud.getMenu().setVisible(true);
    }

}
