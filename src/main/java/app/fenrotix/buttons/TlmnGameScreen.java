/*
 * Two-seat card table screen. The constructor copies the local player's values from game.sellList
 * into cells[0] and places a SeatPanel per known player at fixed chip positions. It also stacks
 * two CardRows, boardPanel and infoPanel, near the horizontal centre x 480, and restores hands and
 * turn when the game was paused. updateTurn runs the seat timers and the play and pass buttons.
 * resetSeats deals a sorted hand into seat 0. updateButtons chooses between the ready button and
 * the bet and cancel buttons for seat 0.
 */
package app.fenrotix.buttons;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.chat.ui.Card;
import app.chat.ui.CardRow;
import app.chat.ui.SeatPanel;
import app.chat.ui.TextMarquee;
import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.game.table.SendData;
import app.net.state.option.Settings2;
import app.resources.TlmnResources;
import app.resources.sound.TlmnSounds;

public class TlmnGameScreen extends BaseRoomScreen{
	
	public float playX;
    public float playY;
    public float passX;
    public float passY;
    public SButton playButton;
    public SButton betButton;
    public SButton cancelButton;
    public SButton passButton;
	public Image avatarImage2;
	public TextMarquee chatLabel;
	
	public TlmnGameScreen(MainGame game) {
		super(game);
		// set dữ liệu cho người chơi mình
        this.game.cells[0].score = this.game.sellList.score;
        this.game.cells[0].playTime = this.game.sellList.playTime;
        this.game.cells[0].money = this.game.sellList.money;
        // seatLimit must be set before seats is sized. chips[0] and chips[1] must exist before
        // addPlayer, which positions each panel at chips[seatId].
        seatLimit = 2;
        chips[0] = new Vector2(58, 69);
        chips[1] = new Vector2(485, 435);
        seats = new SeatPanel[seatLimit];
        // người chơi thứ 0 là mình
        addPlayer(this.game.cells[0]);
        // Seat 1 is filled only when an opponent cell exists, so seats[1] can stay null here.
        if (this.game.cells[1] != null) {
            addPlayer(this.game.cells[1]);
        } else {
            System.out.println("TLMNScreen.initPlayer game.playerInfo[1] = null");
        }

        boardPanel = new CardRow(0, 320, false, 13, false, false, this);
        // The x is 480 minus half a card width; with a width of 60 it would be 450. infoPanel uses
        // the same x, placed 60 pixels lower.
        boardPanel.setPosition(480 - Card.getStandardWidth() * 1.0F / 2.0F, 240);

        infoPanel = new CardRow(0, 320, false, 13, false, false, this);
        selectedIndexes = null;
        infoPanel.setPosition(480 - Card.getStandardWidth() * 1.0F / 2.0F, 180);


        stage.getRoot().addActor(boardPanel);
        stage.getRoot().addActor(infoPanel);
        boardPanel.setCardsSelectable(true);
        infoPanel.setCardsSelectable(false);

        // When resuming, hands are redrawn from game.selectedIndices. The turn timer restarts only
        // if a turn owner other than -1 and a nonzero time were stored. Clearing isPaused
        // afterwards makes this restore run once.
        if (game.isPaused) {
            resetSeats(game.selectedIndices);
            if (game.turnUserId != -1 && game.turnTime != 0) {
                System.out.println("TLMNScreen.TLMNScreen userIDTurn != -1){ ");
                updateTurn(game.turnUserId, game.turnTime);
            }
            game.isPaused = false;
        }
        // sendEmptyMessage2 is sent only in debug mode and only while the local cell is inactive.
        if (!game.cells[0].active && MainGame.debugMode) {
            SendData.sendEmptyMessage2();
        }
	}
	
	@Override
    public void show() {
        game.setFarmActive(true);
		super.show();
        // super.show runs after setFarmActive and before refreshState, and the frame and marquee
        // are built after it.
        gameAction.screen.game.refreshState();
        avatarImage2 = new Image(TlmnResources.getInstance().khungChuaLoa);
        stage.getRoot().addActor(avatarImage2);
        // The frame is centred on x 480 and shifted 10 pixels right at y 495. The marquee is 3
        // pixels inside its left edge, 18 below its vertical middle, and 7 pixels shorter than the
        // frame.
        avatarImage2.setPosition(480 - avatarImage2.getWidth() / 2 + 10, 495);
        
        chatLabel = new TextMarquee(stage);
        chatLabel.setText("");
        chatLabel.setPosition(avatarImage2.getX() + 3, avatarImage2.getY() + avatarImage2.getHeight() / 2 - 18);
        stage.getRoot().addActor(chatLabel);
        chatLabel.setHeight(avatarImage2.getHeight() - 7);
        chatLabel.setText("Chào mừng bạn đến với demogame");
    }
	
	public void addPlayer(Settings2 player) {
        // seatId indexes both seats and chips, so it must be 0 or 1. A repeat call for the same
        // seat replaces the array slot, but the earlier panel stays on the stage.
        seats[player.seatId] = new SeatPanel(player, this);
        seats[player.seatId].setPosition(chips[player.seatId].x, chips[player.seatId].y);
        stage.getRoot().addActor(seats[player.seatId]);
        updateButtons(player);
    }
	
	
	public void updateTurn(int userIDTurn, int turnCounter) {
        // Every seat's timer is stopped first, so at most one timer runs after this call.
        this.offsetX = userIDTurn;
        for (int i = 0; i < seats.length; i++) {
            seats[i].startTimer(false, 0);
        }

        // The countdown sound plays on every call. The turn sound plays only when the turn id
        // equals sellList.level.
        TlmnSounds.getInstance().countdown.play();
        if (userIDTurn == game.sellList.level) {
            SoundPlayer.getInstance().playTurnSound();
        }
        // Any id other than -1 starts a timer, on seat 0 if it matches sellList.level and
        // otherwise on seat 1. This assumes seats[1] is non-null.
        if (userIDTurn != -1) {

            SeatPanel userControl = null;
            if (userIDTurn == game.sellList.level) {
                userControl = seats[0];
            } else {
                userControl = seats[1];
            }
            userControl.startTimer(true, turnCounter);
        }
        // On the local turn the pass button shows, and the play button shows only when
        // selectedIndexes is non-empty. For any other id, including -1, both buttons are hidden.
        if (userIDTurn == game.sellList.level) {
            passButton.setVisible(true);

            if (selectedIndexes != null && selectedIndexes.length > 0) {
                playButton.setPosition(playX, playY);
                passButton.setPosition(passX, passY);
                playButton.setVisible(true);

            } else {
                passButton.setPosition(passX, passY);
                playButton.setVisible(false);
            }
        } else {
            passButton.setVisible(false);
            playButton.setVisible(false);
        }
        // BỎ HẾT SELECT ĐI
        if (offsetX == localUserId) {
            // This check compares the stored id with localUserId rather than sellList.level. On a
            // match, both rows are emptied, the selection is dropped, and play is hidden even if
            // it was just shown. Every seat's tile board is also made non-selectable, which needs
            // every seat to be non-null.
            boardPanel.showCards(new int[]{}, false, false, false);
            infoPanel.showCards(new int[]{}, false, false, false);
            selectedIndexes = null;
            playButton.setVisible(false);
            passButton.setPosition(passX, passY);

            for (int i = 0; i < seats.length; i++) {
                seats[i].tileBoard.setCardsSelectable(false);
            }
        }

    }

	
	/**
	 * Returns {cardIndex / 13, cardIndex % 13}, so 27 gives {2, 1}. A negative index gives a
	 * negative remainder.
	 */
	public static int[] toRankSuit(int cardIndex) {
        int rank = cardIndex / 13;
        int suit = cardIndex % 13;
        return new int[]{rank, suit};
    }

	/**
	 * In-place selection sort keyed first on element [1] of toRankSuit and then on element [0]
	 * when element [1] ties. It returns the same array, so the caller's array is reordered.
	 * Example {14, 1, 13} has keys (1,1), (0,1) and (1,0) and becomes {13, 1, 14}. Empty and
	 * one-element arrays come back unchanged, and a null array throws.
	 */
	public static int[] sortCards(int[] cardIndices) {

        int n = cardIndices.length;

        for (int i = 0; i < n - 1; i++) {
            int minIndex = i;

            for (int j = i + 1; j < n; j++) {
                if (toRankSuit(cardIndices[j])[1]
                        < toRankSuit(cardIndices[minIndex])[1]) {
                    minIndex = j;

                } else if (toRankSuit(cardIndices[j])[0]
                        < toRankSuit(cardIndices[minIndex])[0]
                        && toRankSuit(cardIndices[j])[1] == toRankSuit(cardIndices[minIndex])[1]) {
                    minIndex = j;
                }
            }
            int temp = cardIndices[i];
            cardIndices[i] = cardIndices[minIndex];
            cardIndices[minIndex] = temp;
        }

        return cardIndices;
    }

	@Override
	public void setupLayout() {
		 // All five action buttons start hidden. updateButtons and updateTurn reveal them as seat
		 // and turn state change.
		 readyBtn.setVisible(false);
	     cancelButton.setVisible(false);
	     betButton.setVisible(false);
	     passButton.setVisible(false);
	     playButton.setVisible(false);
	}

	@Override
    public void resetSeats(int[] selectedIndices) {
        // The superclass reset runs first. Both centre rows are then cleared and the selection
        // dropped before the new hand is shown.
        super.resetSeats(selectedIndices);
        boardPanel.clearSelection();
        infoPanel.clearSelection();
        selectedIndexes = null;
        CardRow userControl = seats[0].tileBoard;
        // Sorting happens in place on the array passed in, so this also reorders
        // game.selectedIndices when the constructor calls it.
        sortCards(selectedIndices);
        userControl.showCards(selectedIndices, true, false, false);

        seats[0].resultIcon.setVisible(false);
        seats[1].resultIcon.setVisible(false);
        // While paused, seat 1 is given game.opponentMark hidden cards, otherwise 13, with second
        // argument 1. The flag is read before the constructor clears it.
        showHiddenCards(game.isPaused ? game.opponentMark : 13, 1);
    }

	public final int getCardRank(int cardIndex) {
		// For non-negative displayOrder entries the result is 1 to 13; for example an entry of 25
		// gives 25 % 13 + 1 = 13.
		return Card.displayOrder[cardIndex] % 13 + 1;
	}

	public void updateButtons(Settings2 player) {
		// Only seat 0 changes buttons. An active player sees cancel and bet, an inactive one sees
		// ready. Nothing is hidden here, so buttons shown earlier stay visible.
		if (player.seatId == 0) {
			if (player.active) {
				cancelButton.setVisible(true);
				betButton.setVisible(true);
			} else {
				readyBtn.setVisible(true);
			}
		}
	}
}
