/*
 * Shows the room-list lobby. The constructor only passes the game on; show() builds every actor,
 * lays it out in the 960 by 540 space, wires the input chain and sends the opening requests. The
 * click handlers send small SendData messages or a raw packet, and several of them set
 * game.isProcessing before sending. betLevel holds the tier picked with bet1Button or bet2Button,
 * and the confirm and option buttons send it again. The scroll pane's playerTable starts empty
 * here, and PlayerListUpdater fills it with one row per room.
 */
package app.fenrotix.buttons;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import game.farm.hud.FarmHud;
import app.game.table.SendData;
import app.level.pieces.TableEffects;
import app.login.GameScreen;
import app.login.ScreenManager;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.TlmnResources;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.popup2.InfoPopupManager;

import java.io.IOException;

public class LobbyScreen extends GameScreen {
    public SButton bet1Button;
    public SButton bet2Button;
    public SButton confirmButton;
    public SButton backButton;
    public SButton settingButton;
    public SButton optionOne;
    public SButton optionTwo;
    public SButton optionThree;
    public Image tableFrame;
    /**
     * Tier sent again by the confirm and option buttons; it is 2 until bet1Button sets it to 1.
     */
    public byte betLevel = 2;

    public SButton optionFour;
    public Image tableBackground;

    public SButton startButton;

    public SButton playButton;
    public ScrollPane playerScroll;

    public Table playerTable;

    public LobbyScreen(MainGame g) {
        super(g);

    }

    /**
     * Each flag disables the other-numbered button: the first disables bet2Button and the second
     * disables bet1Button. For example, setBetEnabled(true, false) greys out bet2Button and leaves
     * bet1Button usable.
     */
    public void setBetEnabled(boolean bet1Level, boolean bet2Level) {
        bet2Button.setDisabled(bet1Level);
        bet1Button.setDisabled(bet2Level);
    }

    @Override
    public void show() {
        game.setFarmActive(true);
        super.show();
        SendData.sendTwoBytes((byte) 2, (byte) 1);
        SendData.sendTwoBytes((byte) 1, (byte) 1);
        // A new TableEffects on every show, also used as the effect layer; its backdrops go onto
        // bottomLayer at the end of show.
        tableEffects = new TableEffects();
        effectLayer = tableEffects;
        game.pendingAction = 1;
        gameAction.screen.game.initBuyList();
        // Clears each seat cell: value and the four id fields are all set to -1.
        for (int i = 0; i < game.cells.length; i++) {
            game.cells[i].value = -1;
            game.cells[i].id = game.cells[i].playerId = game.cells[i].seatIndex = game.cells[i].userId = -1;
        }
        game.isProcessing = true;
        playerTable = new Table();
        tableBackground = new Image(TlmnResources.getInstance().bgMenu);
        stage.getRoot().addActor(tableBackground);
        startButton = new SButton(TlmnResources.getInstance().choiNgay) {
            @Override
            public void precessClicked() {
                // Packet command -29 carries the byte 1, then the current sellIndex; if a write
                // fails, the trace is printed and the packet is still sent.
                byte i = LobbyScreen.this.game.sellIndex;
                Packet packet = new Packet((byte) -29);
                try {
                    packet.dataOut.writeByte(1);
                    packet.dataOut.writeByte(i);
                } catch (IOException e) {

                    e.printStackTrace();
                }
                NetworkClient.getInstance().sendPacket(packet);
            }
        };
        stage.getRoot().addActor(startButton);
        playButton = new SButton(TlmnResources.getInstance().btnTaoPhong) {
            @Override
            public void precessClicked() {
                FarmHud.ScreenType action = FarmHud.ScreenType.TAO_BAN;
                // Only sellIndex 2 gets the diamond rates; 1, 3 or any other value gets the gold
                // rates, and both branches open the same create-table screen.
                if (LobbyScreen.this.game.sellIndex == 2) {
                    ((RoomStageAdapter) LobbyScreen.this.gameAction).getCamera().createTablePopup.rateOptions =
                            ((RoomStageAdapter) LobbyScreen.this.gameAction).getRoomState().diamondOption;
                    ((RoomStageAdapter) LobbyScreen.this.gameAction).getCamera().showScreen(action, 0, 0);
                } else {
                    ((RoomStageAdapter) LobbyScreen.this.gameAction).getCamera().createTablePopup.rateOptions =
                            ((RoomStageAdapter) LobbyScreen.this.gameAction).getRoomState().goldOption;
                    ((RoomStageAdapter) LobbyScreen.this.gameAction).getCamera().showScreen(action, 0, 0);
                }
            }
        };
        stage.getRoot().addActor(playButton);

        confirmButton = new SButton(TlmnResources.getInstance().btnLamMoi1) {
            @Override
            public void precessClicked() {
                // Marks the game busy, then sends byte 1 again with the current betLevel.
                LobbyScreen.this.game.isProcessing = true;
                SendData.sendBytePair((byte) 1, betLevel);
            }
        };
        confirmButton.setImgDisable(new TextureRegionDrawable(TlmnResources.getInstance().btnLamMoi2));
        bet2Button = new SButton(TlmnResources.getInstance().btnVip1) {
            @Override
            public void precessClicked() {
                // Stores the tier before sending, so later confirm and option clicks resend 2;
                // bet1Button below does the same with 1.
                betLevel = 2;
                SendData.sendBytePair((byte) 1, (byte) 2);
            }
        };
        bet2Button.setImgDisable(new TextureRegionDrawable(TlmnResources.getInstance().btnVip2));
        bet1Button = new SButton(TlmnResources.getInstance().btnFree1) {
            @Override
            public void precessClicked() {
                betLevel = 1;
                SendData.sendBytePair((byte) 1, (byte) 1);
            }
        };
        bet1Button.setImgDisable(new TextureRegionDrawable(TlmnResources.getInstance().btnFree2));
        stage.getRoot().addActor(bet2Button);
        stage.getRoot().addActor(bet1Button);
        settingButton = new SButton(TlmnResources.getInstance().btnCaiDat) {
            @Override
            public void precessClicked() {
                LobbyScreen.this.infoPopupManager.showPopup(InfoPopupManager.PopupType.SETTING);
            }
        };
        stage.getRoot().addActor(settingButton);
        backButton = new SButton(GameAssets.getInstance().backButton) {
            @Override
            public void precessClicked() {
                LobbyScreen.this.game.screenManager.setState(ScreenManager.ScreenState.GameMiniScreen);
            }
        };
        stage.getRoot().addActor(backButton);
        stage.getRoot().addActor(confirmButton);
        // Top-left, 10 from the left and top edges.
        backButton.setPosition(10, 540 - backButton.getHeight() - 10);

        LayoutHelper.positionButtonBelow(settingButton, 540, 10,
                settingButton, LayoutHelper.computeButtonOffset(settingButton, 960, 10));

        // The start button's right edge ends at 420, 60 left of the center line at 480, and the
        // play button starts at 540, 60 right of it, leaving a 120 gap.
        startButton.setPosition(480 - startButton.getWidth() - 60, 25);
        playButton.setPosition(540, 25);
        confirmButton.setPosition(
                LayoutHelper.computeButtonOffset(confirmButton,
                        playButton.getX(), 20), playButton.getY());
        tableFrame = new Image(TlmnResources.getInstance().listFrame);
        // Centers the frame on the background's horizontal center, 85 above the bottom.
        tableFrame.setPosition(tableBackground.getX(Align.center) - tableFrame.getWidth() / 2, 85);
        stage.getRoot().addActor(tableFrame);
        playerScroll = new ScrollPane(playerTable);
        // The first flag turns off scrolling on x, so the list only scrolls vertically.
        playerScroll.setScrollingDisabled(true, false);
        LayoutHelper.setPaneSizeFromImage(tableFrame, 80, playerScroll, tableFrame.getWidth() - 20);
        // The pane is inset 10 from the frame's left and 2 from its bottom.
        playerScroll.setPosition(tableFrame.getX() + 10, tableFrame.getY() + 2);
        bet1Button.setPosition(LayoutHelper.computeButtonOffset(bet1Button,
                tableFrame.getX(Align.right), 3), tableFrame.getY(Align.top) - 15);
        // bet2Button sits left of bet1Button, overlapping it by 40 and 3 lower.
        bet2Button.setPosition(bet1Button.getX() - bet2Button.getWidth() + 40, bet1Button.getY() - 3);
        // The confirm button's final place: left of bet2Button, overlapping it by 30, on
        // bet2Button's row; this replaces the position set earlier.
        confirmButton.setPosition(bet2Button.getX() - confirmButton.getWidth() + 30, bet1Button.getY() - 3);
        stage.getRoot().addActor(playerScroll);
        optionOne = new SButton("", GameAssets.getInstance().transparentButton) {
            @Override
            public void precessClicked() {
                // Each option button sets the busy flag, flips one game flag, sets game.mode and
                // sends betLevel again; optionTwo does exactly what this one does.
                MainGame game = LobbyScreen.this.game;
                game.isProcessing = true;
                game.showNotice = !game.showNotice;
                game.mode = 2;


                SendData.sendBytePair((byte) 1, betLevel);
            }
        };
        optionTwo = new SButton("", GameAssets.getInstance().transparentButton) {
            @Override
            public void precessClicked() {
                MainGame game = LobbyScreen.this.game;
                game.isProcessing = true;
                game.showNotice = !game.showNotice;
                game.mode = 2;

                SendData.sendBytePair((byte) 1, betLevel);
            }
        };
        optionThree = new SButton("", GameAssets.getInstance().transparentButton) {
            @Override
            public void precessClicked() {
                MainGame game = LobbyScreen.this.game;
                game.isProcessing = true;
                // Flips showHud and uses mode 1, unlike the first two.
                game.showHud = !game.showHud;
                game.mode = 1;

                SendData.sendBytePair((byte) 1, betLevel);
            }
        };
        optionFour = new SButton("", GameAssets.getInstance().transparentButton) {
            @Override
            public void precessClicked() {
                MainGame game = LobbyScreen.this.game;
                game.isProcessing = true;
                // Flips showBackground and uses mode 3.
                game.showBackground = !game.showBackground;
                game.mode = 3;

                SendData.sendBytePair((byte) 1, betLevel);
            }
        };
        // The four transparent hit areas are 710 wide in total (195 + 191 + 157 + 167).
        optionFour.setSize(195, 70);
        optionOne.setSize(191, 70);
        optionTwo.setSize(157, 70);
        optionThree.setSize(167, 70);


        // The areas are chained left to right from the frame's x + 10 in the order Three, One,
        // Two, Four, each starting at the previous one's right edge; with the sizes above, Four
        // ends 720 right of the frame's x. All of them hang from the frame's top.
        optionThree.setPosition(tableFrame.getX() + 10, tableFrame.getY(Align.top) - optionThree.getHeight());

        optionOne.setPosition(optionThree.getX(Align.right), optionThree.getY());
        optionTwo.setPosition(optionOne.getX(Align.right), optionThree.getY());
        optionFour.setPosition(optionTwo.getX(Align.right), optionThree.getY());
        stage.getRoot().addActor(optionThree);
        stage.getRoot().addActor(optionOne);
        stage.getRoot().addActor(optionTwo);
        stage.getRoot().addActor(optionFour);

        // The play button's scaling and rotation pivot on the middle of its right edge.
        playButton.setOrigin(Align.right);
        // Raised above the frame, pane and option areas that were added after them.
        playButton.toFront();
        startButton.toFront();
        // Here the stage is last in the input chain, after both layers.
        inputProcessor.clear();
        inputProcessor.addProcessor(bottomLayer);
        inputProcessor.addProcessor(topLayer);
        inputProcessor.addProcessor(stage);
        // Sends byte 1 with the current sellIndex.
        SendData.sendBytePair((byte) 1, game.sellIndex);
        // Starts with bet2Button disabled and bet1Button enabled.
        setBetEnabled(true, false);
        tableEffects.showBackdrops(bottomLayer);
    }

}
