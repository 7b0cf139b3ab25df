/*
 * Builds the two-seat card room screen on top of GameScreen. The constructor creates the header,
 * the back, setting and chat buttons, the ready button and the table buttons of the TlmnGameScreen
 * subclass. It lays them out in a 960 by 540 space, adds them to the stage and puts the stage
 * first among the input processors. show() sends two fixed byte pairs and writes the bet and room
 * labels from the game's fields. onEvent, resetSeats and showHiddenCards work on the seats array,
 * which subclasses must fill, and setupLayout is the hook a subclass overrides to place its own
 * actors.
 */
package app.fenrotix.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.chat.ui.Card;
import app.chat.ui.CardRow;
import app.chat.ui.EffectActor;
import app.chat.ui.SeatPanel;
import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.login.GameScreen;
import app.resources.GameAssets;
import app.resources.TlmnResources;
import app.resources.UiSkin;
import app.game.table.SendData;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.popup2.InfoPopupManager;
import app.ui.room.MessageBox;

import java.util.ArrayList;

public abstract class BaseRoomScreen extends GameScreen {
    public SeatPanel[] seats;
    public int[] selectedIndexes;
    /**
     * Static: each room screen's constructor replaces this list, so every instance sees the most
     * recently built one.
     */
    public static ArrayList<EffectActor> playerStates;
    public CardRow boardPanel;
    public CardRow infoPanel;
    /**
     * Field initializers run in order, so chips below is created with length 2 from this value;
     * changing seatLimit later does not resize it.
     */
    public int seatLimit = 2;
    public Vector2 chips[] = new Vector2[seatLimit];
    /** Same object as {@link #chips}; the name some callers use. */
    public Vector2[] chipImages = chips;
    public Image background;
    public Image dim;
    public Image roomText;
    public int offsetX, localUserId;
    public SButton backBtn;
    public SButton settingBtn;
    public SButton chatBtn;
    public SButton infoBtn;
    public SButton readyBtn;
    public Image avatar;
    public Image status_image;
    public Label money;
    public Label roomNumber;
    public MessageBox chatBox;


    /** Same array as the game's {@link MainGame#cells} (the two seats); the name some callers use. */
    public app.net.state.option.Settings2[] players;
    /** Same object as {@link #game}; the name the seat panels use. */
    public MainGame roomInfo;
    /** Same object as {@link #stage}, the room's stage; the name the seat panels use. */
    public com.badlogic.gdx.scenes.scene2d.Stage roomLayer;

    public BaseRoomScreen(MainGame g) {
        super(g);
        players = g.cells;
        roomInfo = g;
        roomLayer = stage;
        SoundPlayer.getInstance().playAttackSound();
        // Card.rankOrder is static, so every card comparison after this screen is built uses the
        // display order.
        Card.rankOrder = Card.displayOrder;
        background = new Image(TlmnResources.getInstance().bgTlmnScreen);
        dim = new Image(GameAssets.getInstance().overlay);
        // Keeps the overlay's own tint and only sets its alpha to 0.6; 960 by 540 is the space
        // every position on this screen is measured in.
        dim.setColor(dim.getColor().r, dim.getColor().g, dim.getColor().b, 0.6f);
        dim.setSize(960, 540);
        roomText = new Image(TlmnResources.getInstance().textTlmn);
        playerStates = new ArrayList<>();
        backBtn = new SButton(GameAssets.getInstance().backButton) {
            @Override
            public void precessClicked() {
                // Leaving only sends a message and clears debugMode; no screen change is made in
                // this handler.
                SendData.sendEmptyMessage1();
                MainGame.debugMode = false;
            }
        };
        settingBtn = new SButton(TlmnResources.getInstance().btnCaiDat) {
            @Override
            public void precessClicked() {
                BaseRoomScreen.this.infoPopupManager.showPopup(InfoPopupManager.PopupType.SETTING);
            }
        };
        // Gives the setting button the back button's size, whatever the size of its own texture.
        settingBtn.setSize(backBtn.getWidth(), backBtn.getHeight());
        chatBtn = new SButton(GameAssets.getInstance().chatButton) {
            @Override
            public void precessClicked() {
                BaseRoomScreen.this.infoPopupManager.showPopup(InfoPopupManager.PopupType.CHAT);
            }
        };
        infoBtn = new SButton(TlmnResources.getInstance().helpTaiXiu) {
            @Override
            public void precessClicked() {

            }
        };
        readyBtn = new SButton("Sẵn sàng", TlmnResources.getInstance().btnChung, TlmnResources.getInstance().fontDamBt, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.sendEmptyMessage2();
            }
        };
        avatar = new Image(TlmnResources.getInstance().khungAvatarCasino);
        status_image = new Image(TlmnResources.getInstance().textDaiGia);
        money = new Label("mức cược", UiSkin.getInstance().betLabelStyle);
        money.setWidth(960);
        money.setAlignment(Align.center);
        roomNumber = new Label("Room :", TlmnResources.getInstance().roomLabelStyle);
        roomNumber.setWidth(100);
        roomNumber.setAlignment(Align.left);
        roomNumber.setColor(Color.valueOf("f5b12a"));
        roomNumber.setTouchable(Touchable.disabled);


        LayoutHelper.positionAboveImage(roomText,
                2, 270, roomText, LayoutHelper.computeOffsetRatio(roomText, 2, 480));
        // Top-left corner: y = 540 - height - 10 keeps a 10-unit margin from the top edge.
        backBtn.setPosition(10, 540 - backBtn.getHeight() - 10);
        // The avatar frame sits 10 right of the back button and 45 above its bottom; the status
        // image and room label are then stacked under the avatar.
        avatar.setPosition(backBtn.getX() + backBtn.getWidth() + 10, backBtn.getY() + 45);
        LayoutHelper.positionBelowImage(status_image, avatar.getY(), 5, status_image, avatar.getX());
        LayoutHelper.positionLabelBelow(roomNumber, status_image.getY(),
                5, roomNumber, avatar.getX());

        LayoutHelper.positionLabelAtY(roomText,
                40,
                money, LayoutHelper.computeLabelOffset(money, 2, 480));

        infoBtn.setPosition(backBtn.getX() + backBtn.getWidth() + 10, backBtn.getY());
        chatBtn.setPosition(150, 0);

        settingBtn.setPosition(LayoutHelper.computeButtonOffset(settingBtn, 960, 10), backBtn.getY());

        // This first place is replaced further down, once the table buttons exist.
        readyBtn.setPosition(960 - readyBtn.getWidth() - 10, 10);

        stage.getRoot().addActor(background);
        stage.getRoot().addActor(dim);
        stage.getRoot().addActor(roomText);
        stage.getRoot().addActor(backBtn);
        stage.getRoot().addActor(settingBtn);
        stage.getRoot().addActor(chatBtn);

        stage.getRoot().addActor(readyBtn);
        // Hidden here; it stays hidden when it is re-added below.
        readyBtn.setVisible(false);
        stage.getRoot().addActor(avatar);
        stage.getRoot().addActor(status_image);
        stage.getRoot().addActor(roomNumber);
        stage.getRoot().addActor(money);

        // The table buttons are fields of the card room subclass.
        TlmnGameScreen room = (TlmnGameScreen) this;
        // The cast above means the constructor only completes when the concrete class is
        // TlmnGameScreen; any other subclass throws ClassCastException.
        room.playButton = new SendCardButton(room, "Đánh bài", TlmnResources.getInstance().btnChung, TlmnResources.getInstance().fontDamBt, Color.WHITE);
        room.cancelButton = new SendPassButton(room, "Bắt đầu", TlmnResources.getInstance().btnChung, TlmnResources.getInstance().fontDamBt, Color.WHITE);
        room.passButton = new SendReadyButton(room, "Bỏ lượt", TlmnResources.getInstance().btnBoLuot, TlmnResources.getInstance().fontDamBt, Color.WHITE);
        room.betButton = new BetDialogButton(room, "Đặt cược", TlmnResources.getInstance().btnChung, TlmnResources.getInstance().fontDamBt, Color.WHITE);


        // The bet button copies the cancel button's size so it matches the buttons on its row.
        room.betButton.setSize(room.cancelButton.getWidth(), room.cancelButton.getHeight());
        // The cancel and play buttons both go in the bottom-right corner, 5 from each edge; with
        // equal widths they take the same spot.
        room.cancelButton.setPosition(960 - room.cancelButton.getWidth() - 5, 5);
        room.playButton.setPosition(960 - room.playButton.getWidth() - 5, 5);
        room.passButton.setPosition(LayoutHelper.computeButtonOffset(room.passButton,
                room.playButton.getX(), 10), room.playButton.getY() - 1);

        // Copies taken after placement; they don't follow later moves of the buttons.
        room.playX = room.playButton.getX();
        room.playY = room.playButton.getY();

        room.passX = room.passButton.getX();
        room.passY = room.passButton.getY();

        // The bet button goes 10 left of the cancel button, on the play button's row.
        room.betButton.setPosition(room.cancelButton.getX() - 10 - room.betButton.getWidth(), room.playButton.getY());
        // Placed 25 in from the right edge, measured past the play button's width, at y 5.
        readyBtn.setPosition(960 - room.playButton.getWidth() - 25, 5);
        stage.getRoot().addActor(room.passButton);
        stage.getRoot().addActor(room.betButton);
        stage.getRoot().addActor(room.cancelButton);
        stage.getRoot().addActor(room.playButton);
        // readyBtn is already on the stage; scene2d's addActor removes it from its parent first,
        // so this moves it to the end of the child list, drawn above the table buttons and hit
        // before them.
        stage.getRoot().addActor(readyBtn);


        // Rebuilds the input chain from scratch so only the three layers below take input.
        inputProcessor.clear();
        inputProcessor.addProcessor(bottomLayer);
        inputProcessor.addProcessor(topLayer);
        inputProcessor.addProcessor(stage);
        // The farm HUD's side menu and bottom menu lie over the table's own buttons at the bottom
        // left (the chat): the table takes a tap first and leaves the HUD the ones it misses.
        inputProcessor.removeProcessor(stage);
        // Net order after this line: stage, bottomLayer, topLayer.
        inputProcessor.addProcessor(0, stage);
        // Runs before chatBox exists, and an override called here runs before the subclass's own
        // field initializers.
        setupLayout();
        chatBox = new MessageBox(gameAction);
        // The chat box lives on bottomLayer, so it gets input only after the stage has passed on
        // an event.
        bottomLayer.getRoot().addActor(chatBox);
    }

    @Override
    public void onEvent(int seat, byte cmd, int score) {
        // The seat number is compared with sellList.level: a match updates seats[0], and every
        // other seat number, including unexpected ones, updates seats[1].
        if (seat == ((RoomStageAdapter) gameAction).screen.game.sellList.level) {
            seats[0].updateMoneyLabel(cmd);
            seats[0].showScoreChange(score);
        } else {
            seats[1].updateMoneyLabel(cmd);
            seats[1].showScoreChange(score);
        }
    }


    /**
     * Re-runs the layout hook, then clears each seat: ready label hidden, count back to 0 and
     * cards not selectable. seats must already be filled or this throws.
     */
    public void resetSeats(int[] seatIndexes) {
        setupLayout();
        for (int i = 0; i < seats.length; i++) {
            seats[i].readyLabel.setVisible(false);
            seats[i].showCount(0);
            seats[i].tileBoard.setCardsSelectable(false);
        }
    }



    @Override
    public void show() {
        // Runs before super.show(), so the base class's show sees the farm state already active.
        game.setFarmActive(true);
        super.show();
        // The table's seats and its own avatar show the players and their money: the farm HUD's
        // header (the corner panel and the gold and diamond buttons) would lie over the back button.
        getHud().productPanel.setVisible(false);
        // Two fixed byte pairs, sent each time the room is shown.
        SendData.sendTwoBytes((byte) 2, (byte) 1);
        SendData.sendTwoBytes((byte) 1, (byte) 1);

        game.initBuyList();
        // sellIndex 1 or 2 picks the status image; any other value keeps the current one, which on
        // a first show is the textDaiGia image set in the constructor.
        if (game.sellIndex == 1) {
            status_image.setDrawable(new TextureRegionDrawable(TlmnResources.getInstance().textNongDan));
        } else if (game.sellIndex == 2) {
            status_image.setDrawable(new TextureRegionDrawable(TlmnResources.getInstance().textDaiGia));
        }
        String type = "";
        // The currency suffix follows sellIndex, e.g. 3 gives " exp"; values outside 1 to 3 leave
        // it empty, so only the prefix and game.tier go into the label.
        switch (game.sellIndex) {
            case 1:
                type = " vàng";
                break;
            case 2:
                type = " kim cương";
                break;
            case 3:
                type = " exp";
                break;


        }
        LayoutHelper.setLabelTextWithIntAndText(
                LayoutHelper.newBuilder("Mức Cược : "), game.tier, type, money);

        // game.lastSlot is the number written after the "Room : " prefix.
        LayoutHelper.setLabelTextWithInt(
                LayoutHelper.newBuilder("Room : "), game.lastSlot, roomNumber);


    }

    /**
     * i is the card count and a the seat index. Hides the seat's counter, shows i cards that all
     * hold the value 52 through the seat's tileBoard, then sets the count to i; i of 0 gives an
     * empty row, and a negative i throws NegativeArraySizeException.
     */
    public void showHiddenCards(int i, int a) {

        seats[a].countLabel.setVisible(false);
        seats[a].counterBackground.setVisible(false);
        int cards[] = new int[i];
        for (int j = 0; j < i; j++) {
            cards[j] = 52;
        }
        seats[a].tileBoard.showCards(cards, true, true, false);

        seats[a].showCount(i);
    }

    /**
     * Empty hook for subclasses; it runs at the end of the constructor and again in each
     * resetSeats.
     */
    public void setupLayout() {

    }
}
