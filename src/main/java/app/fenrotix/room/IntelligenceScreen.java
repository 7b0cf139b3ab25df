/*
 * Builds and runs a two-seat quiz table screen. The constructor creates and lays out the table
 * art, the question panel, the countdown, four answer buttons and the ready, bet and chat buttons,
 * then hides the panel until a question arrives. show() fills in the table number and bet text,
 * routes input so the table's stage handles taps first, and seats both players.
 * startTurnQuestion() fills the panel from a Detail and starts a wall-clock countdown that
 * update() turns into whole seconds. The answer buttons send the current level with the chosen
 * option until time runs out, while onPlayerReady() and resetRound() move the ready state between
 * rounds, with host and guest seeing different buttons.
 */
package app.fenrotix.room;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.game.sprite.popup.CharacterInfoPanel;
import app.game.sprite.popup.ToggleImageActor;
import app.game.table.SendData;
import app.login.GameScreen;
import app.network.NetworkClient;
import app.network.Packet;
import app.net.state.option.Detail;
import app.net.state.option.Settings2;
import app.resources.GameAssets;
import app.resources.IntelligenceResources;
import app.resources.UiSkin;
import app.resources.sound.IntelligenceSounds;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.popup2.DialogManager.DialogType;
import game.farm.hud.FarmHud.ScreenType;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class IntelligenceScreen extends GameScreen {

    /**
     * Seat views indexed by Settings2.mode, so index 0 and 1 are the two seats; addPlayerView
     * fills them lazily and they stay null until then.
     */
    public CharacterInfoPanel[] playerViews = new CharacterInfoPanel[2];
    /** Same array as {@link #playerViews}; the name some callers use. */
    public CharacterInfoPanel[] players = playerViews;
    /**
     * Screen positions for seats 0 and 1, read by addPlayerView with the same mode index as
     * playerViews.
     */
    public Vector2[] positions = new Vector2[2];
    /**
     * Static, so it is shared by every instance; each constructor call replaces it with a new
     * empty list.
     */
    public static ArrayList<ToggleImageActor> playerCards;

    /**
     * Whole seconds left in the turn; a value above zero is what keeps update() counting down and
     * what lets the answer buttons send.
     */
    public int timeLeft;

    /**
     * Wall-clock milliseconds of the turn's start and end, set by startTurnQuestion; update()
     * derives timeLeft from turnEndTime.
     */
    public long turnStartTime = 0;
    public long turnEndTime = 0;

    /**
     * Only its level is filled in, by startTurnQuestion; the answer buttons send that level with
     * their option.
     */
    public Detail currentQuestion = new Detail();
    public boolean answerLocked = false;
    /**
     * Set when a turn starts and cleared once the low-time sound has been handled, so the warning
     * plays at most once per turn.
     */
    public boolean warningPending = false;
    /**
     * -1 means no answer chosen this turn; the answer buttons set 1 to 4 for A to D.
     */
    public byte selectedOption = -1;

    public Image tableImage;
    public Image infoPanel;
    public Image timerBackground;
    public Label tableTitleLabel;
    public Label betLabel;
    public Label timerLabel;
    public Label pointsLabel;
    public Label levelLabel;
    public Label resultLabel;

    public SButton optionAButton;
    public SButton optionBButton;
    public SButton optionCButton;
    public SButton optionDButton;

    public SButton readyButton;
    public SButton betButton;
    public SButton chatButton;
    public Image readyIcon;
    public Image readyDoneIcon;

    public IntelligenceScreen(MainGame game) {
        super(game);
        playerCards = new ArrayList<>();

        float textWidth = 60;
        float textHeight = 50;

        float buttonWidth = 250;

        // Seat 0 sits near the bottom left and seat 1 near the top right; the rest of the layout
        // treats x 480 as the horizontal centre.
        positions[0] = new Vector2(68, 79);
        positions[1] = new Vector2(890, 410);

        tableImage = new Image(IntelligenceResources.getInstance().bkgStart);
        infoPanel = new Image(IntelligenceResources.getInstance().tableQuestion);
        timerBackground = new Image(IntelligenceResources.getInstance().clock);

        tableTitleLabel = new Label("Bàn 1", UiSkin.getInstance().tahoma18Style);
        tableTitleLabel.setWidth(960);
        tableTitleLabel.setAlignment(Align.left);
        tableTitleLabel.setTouchable(Touchable.disabled);

        betLabel = new Label("Mức Cược :", UiSkin.getInstance().tahoma18Style);
        betLabel.setSize(150, textHeight);
        betLabel.setAlignment(Align.left);
        betLabel.setTouchable(Touchable.disabled);

        // Starts empty; update() writes the remaining seconds into it each frame.
        timerLabel = new Label("", UiSkin.getInstance().utmNokiaStandardB40Style);
        timerLabel.setSize(textWidth, textHeight);
        timerLabel.setAlignment(Align.center);
        timerLabel.setColor(Color.BLACK);
        timerLabel.setTouchable(Touchable.disabled);

        pointsLabel = new Label("100", UiSkin.getInstance().utmNokiaStandard25Style);
        // Sized from the question panel, with wrapping on below, so long question text breaks into
        // lines inside the panel.
        pointsLabel.setSize(infoPanel.getWidth() - 140, infoPanel.getHeight() - 145);
        pointsLabel.setAlignment(Align.center);
        pointsLabel.setAlignment(Align.top);
        pointsLabel.setTouchable(Touchable.disabled);
        pointsLabel.setWrap(true);

        levelLabel = new Label("100", UiSkin.getInstance().utmNokiaStandard25Style);
        levelLabel.setSize(infoPanel.getWidth() - 140, 40);
        levelLabel.setAlignment(Align.center);
        levelLabel.setTouchable(Touchable.disabled);

        resultLabel = new Label("", UiSkin.getInstance().utmNokiaStandardB40Style);
        LayoutHelper.setLabelWidthFromImage(infoPanel, 140, resultLabel);
        resultLabel.setAlignment(Align.center);
        resultLabel.setTouchable(Touchable.disabled);
        resultLabel.setWrap(true);

        Image optionAImg = new Image(IntelligenceResources.getInstance().btnOn);
        Image optionBImg = new Image(IntelligenceResources.getInstance().btnOn);
        Image optionCImg = new Image(IntelligenceResources.getInstance().btnOn);
        Image optionDImg = new Image(IntelligenceResources.getInstance().btnOn);

        Image optionADisabled = new Image(IntelligenceResources.getInstance().btnOff);
        Image optionBDisabled = new Image(IntelligenceResources.getInstance().btnOff);
        Image optionCDisabled = new Image(IntelligenceResources.getInstance().btnOff);
        Image optionDDisabled = new Image(IntelligenceResources.getInstance().btnOff);

        optionAImg.setWidth(buttonWidth);
        optionBImg.setWidth(buttonWidth);
        optionCImg.setWidth(buttonWidth);
        optionDImg.setWidth(buttonWidth);

        optionADisabled.setWidth(buttonWidth);
        optionBDisabled.setWidth(buttonWidth);
        optionCDisabled.setWidth(buttonWidth);
        optionDDisabled.setWidth(buttonWidth);

        // Each answer button works the same way with its own option number, 1 to 4 for A to D:
        // while answerLocked is true or the countdown has reached zero a tap sends nothing;
        // otherwise it sends the current question level and the option, then records the option in
        // selectedOption.
        optionAButton = new SButton("A", optionAImg, UiSkin.getInstance().buttonTextStyle, Color.BLACK) {
            @Override
            public void precessClicked() {
                if (answerLocked || timeLeft <= 0) {
                    return;
                }
                SendData.sendBytePairB(currentQuestion.level, (byte) 1);
                selectedOption = 1;
            }
        };
        optionAButton.setImgDisable(optionADisabled);

        optionBButton = new SButton("B", optionBImg, UiSkin.getInstance().buttonTextStyle, Color.BLACK) {
            @Override
            public void precessClicked() {
                if (answerLocked || timeLeft <= 0) {
                    return;
                }
                SendData.sendBytePairB(currentQuestion.level, (byte) 2);
                selectedOption = 2;
            }
        };
        optionBButton.setImgDisable(optionBDisabled);

        optionCButton = new SButton("C", optionCImg, UiSkin.getInstance().buttonTextStyle, Color.BLACK) {
            @Override
            public void precessClicked() {
                if (answerLocked || timeLeft <= 0) {
                    return;
                }
                SendData.sendBytePairB(currentQuestion.level, (byte) 3);
                selectedOption = 3;
            }
        };
        optionCButton.setImgDisable(optionCDisabled);

        optionDButton = new SButton("D", optionDImg, UiSkin.getInstance().buttonTextStyle, Color.BLACK) {
            @Override
            public void precessClicked() {
                if (answerLocked || timeLeft <= 0) {
                    return;
                }
                SendData.sendBytePairB(currentQuestion.level, (byte) 4);
                selectedOption = 4;
            }
        };
        optionDButton.setImgDisable(optionDDisabled);

        // A guest sends its ready message and marks its own seat ready at once through
        // onPlayerReady. The host can only start once seat 1 holds a player; an id of -1 there
        // shows a toast instead.
        readyButton = new SButton(IntelligenceResources.getInstance().btnStart) {
            @Override
            public void precessClicked() {
                if (!game.cells[0].isHost) {
                    SendData.sendEmptyMessage2();
                    onPlayerReady(game.cells[0].id);
                } else {
                    if (game.cells[1].id == -1) {
                        if (game.toastDialog != null) {
                            game.toastDialog.show(game.topLayer, "Hãy mời người chơi khác để bắt đầu chơi !");
                        }
                        // Cleared before returning so the game does not stay in its processing
                        // state after a refused start.
                        game.isProcessing = false;
                        return;
                    }
                    // The host starts the round with a packet carrying only this command byte.
                    Packet packet = new Packet((byte) -14);
                    NetworkClient.getInstance().sendPacket(packet);
                }
            }
        };

        // Picks the bet options shown by the bet-change screen from the room state: the VIP list
        // when sellIndex is 2, the free list for any other value, then opens that screen.
        betButton = new SButton("Đặt cược", IntelligenceResources.getInstance().btnBet, UiSkin.getInstance().buttonTextStyle, Color.WHITE) {
            @Override
            public void precessClicked() {
                if (game.sellIndex == 2) {
                    System.out.println("TLMNRoom.precessClicked show dialog doi cuoc vip");
                    ((RoomStageAdapter) gameAction).getCamera().rateDialog.rateOptions = ((RoomStageAdapter) gameAction).getRoomState().vipBet;
                } else {
                    System.out.println("TLMNRoom.precessClicked show dialog doi cuoc free");
                    ((RoomStageAdapter) gameAction).getCamera().rateDialog.rateOptions = ((RoomStageAdapter) gameAction).getRoomState().freeBet;
                }
                ((RoomStageAdapter) gameAction).getCamera().showScreen(ScreenType.DOI_CUOC, 0, 0);
            }
        };

        chatButton = new SButton(GameAssets.getInstance().chatIcon) {
            @Override
            public void precessClicked() {
                dialogManager.showDialog(DialogType.CHAT);
            }
        };

        // Both icons sit on the ready button; only one is shown at a time, chosen by whether the
        // local player hosts.
        readyIcon = new Image(IntelligenceResources.getInstance().txtReady);
        readyDoneIcon = new Image(IntelligenceResources.getInstance().textStart);
        readyIcon.setTouchable(Touchable.disabled);
        readyDoneIcon.setTouchable(Touchable.disabled);
        readyButton.addActor(readyIcon);
        readyButton.addActor(readyDoneIcon);

        // Centres each icon vertically on the ready button, using the button's own position and
        // half its height.
        LayoutHelper.positionAboveImage(readyIcon, 2, readyButton.getY() + readyButton.getHeight() / 2f,
                readyIcon, LayoutHelper.computeOffsetRatio(readyIcon, 2, LayoutHelper.computeButtonRatio(readyButton, 2, readyButton.getX())));

        LayoutHelper.positionAboveImage(readyDoneIcon, 2, readyButton.getY() + readyButton.getHeight() / 2f,
                readyDoneIcon, LayoutHelper.computeOffsetRatio(readyDoneIcon, 2, LayoutHelper.computeButtonRatio(readyButton, 2, readyButton.getX())));

        // Layout
        betLabel.setSize(150, textHeight);
        LayoutHelper.positionAboveImage(tableImage, 2, 270, tableImage, LayoutHelper.computeOffsetRatio(tableImage, 2, 480));
        LayoutHelper.positionLabelBelow(tableTitleLabel, tableImage.getY(2), 10, tableTitleLabel, 65);
        LayoutHelper.positionLabelAtYMinus(tableTitleLabel, 40, betLabel, tableTitleLabel.getX());

        // Centres the question panel on x 480 at y 170, then hangs the clock 30 px below the
        // panel's top edge and the timer text inside the clock.
        infoPanel.setPosition(480 - infoPanel.getWidth() / 2, 170);
        timerBackground.setPosition(infoPanel.getX() + 80, infoPanel.getY(2) - 30);
        LayoutHelper.positionLabelAtY(timerBackground, 13, timerLabel, timerBackground.getX() + 9);

        // pointsLabel, levelLabel and resultLabel share one x, worked out from the panel's centre
        // and pointsLabel's width, so the three line up in a column; levelLabel sits at
        // pointsLabel's top edge.
        LayoutHelper.positionLabelAtY(infoPanel, 55, pointsLabel, LayoutHelper.computeWidthRatio(infoPanel, 2, infoPanel.getX()) - pointsLabel.getWidth() / 2 - 3);
        levelLabel.setPosition(LayoutHelper.computeWidthRatio(infoPanel, 2, infoPanel.getX()) - pointsLabel.getWidth() / 2 - 3, pointsLabel.getY(2));
        LayoutHelper.positionLabelAtY(infoPanel, 120, resultLabel, LayoutHelper.computeWidthRatio(infoPanel, 2, infoPanel.getX()) - pointsLabel.getWidth() / 2 - 3);

        betButton.setPosition(480 - betButton.getWidth() / 2, 30);
        chatButton.setPosition(150, 0);

        optionAButton.setWitdhLabel(190);
        optionBButton.setWitdhLabel(190);
        optionCButton.setWitdhLabel(190);
        optionDButton.setWitdhLabel(190);

        optionAButton.setTextX(30);
        optionBButton.setTextX(30);
        optionCButton.setTextX(30);
        optionDButton.setTextX(30);

        optionAButton.setAlign1(Align.left);
        optionBButton.setAlign1(Align.left);
        optionCButton.setAlign1(Align.left);
        optionDButton.setAlign1(Align.left);

        // A and C form the left column ending 10 px left of x 480, B and D the right column
        // starting 10 px right of it; rows sit at y 100 and y 10.
        optionAButton.setPosition(480 - optionAButton.getWidth() - 10, 100);
        optionCButton.setPosition(480 - optionAButton.getWidth() - 10, 10);
        optionBButton.setPosition(490, 100);
        optionDButton.setPosition(490, 10);

        readyButton.setPosition(LayoutHelper.computeButtonRatioInverse(readyButton, 2, 480), 270 - readyButton.getHeight() / 2 + 70);

        // Actors are added back to front, so later ones draw over earlier ones and take hits
        // first; the answer and ready buttons end up above the panel.
        stage.getRoot().addActor(tableImage);
        stage.getRoot().addActor(infoPanel);

        stage.getRoot().addActor(tableTitleLabel);
        stage.getRoot().addActor(betLabel);

        stage.getRoot().addActor(timerBackground);
        stage.getRoot().addActor(timerLabel);
        stage.getRoot().addActor(pointsLabel);
        stage.getRoot().addActor(levelLabel);
        stage.getRoot().addActor(resultLabel);

        stage.getRoot().addActor(optionAButton);
        stage.getRoot().addActor(optionBButton);
        stage.getRoot().addActor(optionCButton);
        stage.getRoot().addActor(optionDButton);
        stage.getRoot().addActor(readyButton);

        stage.getRoot().addActor(betButton);
        stage.getRoot().addActor(chatButton);

        // Only the host may change the bet.
        if (!game.cells[0].isHost) {
            betButton.setVisible(false);
        }

        // Nothing of the question panel or the answers shows until a turn starts.
        setPanelVisible(false);
        setAnswerButtonsVisible(false);
        readyIcon.setVisible(false);
        readyDoneIcon.setVisible(false);
        resultLabel.setVisible(false);

        // A guest sees the ready icon and the host the start icon, the same split resetRound()
        // restores after each round.
        if (!game.cells[0].isHost) {
            readyIcon.setVisible(true);
            readyDoneIcon.setVisible(false);
        } else {
            readyIcon.setVisible(false);
            readyDoneIcon.setVisible(true);
        }
        // On the first construction only, a question already held in MainGame.sharedSeller starts
        // a turn at once; the flag is then set so later constructions skip this.
        if (!MainGame.firstLaunch) {
            if (MainGame.sharedSeller != null && MainGame.sharedSeller.questionText != null) {
                startTurnQuestion(MainGame.sharedSeller);
            }
            MainGame.firstLaunch = true;
        }

    }

    @Override
    public void show() {
        // Marks the farm active before the base show runs.
        game.setFarmActive(true);
        super.show();
        // The table's seats show the players and their money: the farm HUD's header (the corner
        // panel and the gold and diamond buttons) would lie over the opponent's seat and its invite button.
        getHud().productPanel.setVisible(false);
        // Two fixed two-byte messages are sent every time the screen is shown.
        SendData.sendTwoBytes((byte) 2, (byte) 0);
        SendData.sendTwoBytes((byte) 1, (byte) 0);
        SoundPlayer.getInstance().playSpecialSound();

        // The title shows the table number taken from game.lastSlot.
        LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder("Bàn "), game.lastSlot, tableTitleLabel);

        // sellIndex chooses the unit for the bet: 1 gold, 2 diamonds, 3 EXP. Any other value
        // leaves betLabel with its previous text, which on first show is the constructor's
        // caption.
        switch (game.sellIndex) {
            case 1:
                betLabel.setText(LayoutHelper.newBuilder("Mức Cược : ").append(game.tier).append(" vàng").toString());
                break;

            case 2:
                betLabel.setText(LayoutHelper.newBuilder("Mức Cược : ").append(game.tier).append(" kim cương").toString());
                break;

            case 3:
                betLabel.setText(LayoutHelper.newBuilder("Mức Cược : ").append(game.tier).append(" EXP").toString());
                break;
        }

        // The processors are rebuilt from scratch on each show so repeated calls do not stack
        // duplicates.
        inputProcessor.clear();
        inputProcessor.addProcessor(bottomLayer);
        inputProcessor.addProcessor(topLayer);
        inputProcessor.addProcessor(stage);
        // The farm HUD's side menu and bottom menu lie over the table's own buttons at the bottom
        // left (the chat): the table takes a tap first and leaves the HUD the ones it misses.
        inputProcessor.removeProcessor(stage);
        inputProcessor.addProcessor(0, stage);

        // addPlayerView ignores a seat that already has a view, so showing the screen again does
        // not add a second panel.
        addPlayerView(game.cells[0]);
        addPlayerView(game.cells[1]);

        // With no game reached through the stage adapter, or no shared question, there is no turn
        // to resume.
        if (((RoomStageAdapter) gameAction).screen.game == null || game.sharedSeller == null) {
            return;
        }
        // A question already held when the screen is shown starts its turn at once.
        if (((RoomStageAdapter) gameAction).screen.game.sharedSeller.questionText != null) {
            System.out.println("IntelligenceScreen.show start ván mới sau login");
            startTurnQuestion(game.sharedSeller);
        }
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        // Counting only runs while time is left; once timeLeft is zero or below it is no longer
        // recomputed and the clock shows 0 until the next turn sets it again.
        if (timeLeft > 0) {
            // Integer division truncates: with turnEndTime 20000 ms after the start and 5400 ms
            // gone, 14600 / 1000 gives 14.
            timeLeft = (int) ((turnEndTime - System.currentTimeMillis()) / 1000L);
            LayoutHelper.setLabelTextWithIntAndText(new StringBuilder(), timeLeft, "", timerLabel);

            // timeLeft is an int, so this holds at 1 or less; warningPending makes it fire once,
            // and the flag is cleared even when sound is off.
            if (timeLeft < 1.5f && warningPending) {
                if (MainGame.soundEnabled && IntelligenceSounds.getInstance().timeWarningSound != null) {
                    IntelligenceSounds.getInstance().timeWarningSound.play();
                }
                warningPending = false;
            }
        } else {
            timerLabel.setText("0");
        }
    }

    @Override
    public void onEvent(int playerId, byte answerIndex, int timeTaken) {
        // The answer belongs to seat 0 when playerId matches sellList.level of the game reached
        // through the stage adapter, otherwise to seat 1.
        CharacterInfoPanel view = (playerId == ((RoomStageAdapter) gameAction).screen.game.sellList.level ? playerViews[0] : playerViews[1]);
        view.showStat(answerIndex);
    }

    public void addPlayerView(Settings2 player) {
        // mode indexes both playerViews and positions, so it must be 0 or 1; a seat that already
        // has a view is left as it is.
        if (playerViews[player.mode] != null) {
            return;
        }

        playerViews[player.mode] = new CharacterInfoPanel(player, gameAction);
        playerViews[player.mode].setPosition(positions[player.mode].x, positions[player.mode].y);
        stage.getRoot().addActor(playerViews[player.mode]);
    }

    public void startTurnQuestion(Detail question) {
        warningPending = true;
        readyButton.setVisible(false);
        betButton.setVisible(false);


        // Can run before show() has seated anyone, as the constructor does, so missing seat views
        // are created first.
        if ((playerViews[1]) == null) {
            addPlayerView(game.cells[0]);
            addPlayerView(game.cells[1]);
        }

        // Seat 1's icon type is set to -1 at the start of every turn.
        playerViews[1].setIconType(((byte) ((0) - 1)));

        // Clears the previous turn's choice.
        selectedOption = -1;

        // Closes a win dialog, its overlay and the chat left open from the last round.
        if (viewHelper != null) {
            viewHelper.screen.dialogManager.winDialog.setVisible(false);
            ((RoomStageAdapter) viewHelper.screen.dialogManager.winDialog.action).removeOverlay();
            viewHelper.screen.dialogManager.chatDialog.hide();
        }


        warningPending = true;

        // each question level has its own sound
        if (MainGame.soundEnabled && IntelligenceSounds.getInstance().questionStart1Sound != null) {
            // Levels 1 to 15 each play their own start sound and other levels play nothing. The
            // guard checks only the level 1 sound for null.
            switch (question.level) {
                case 1:
                    IntelligenceSounds.getInstance().questionStart1Sound.play();
                    break;
                case 2:
                    IntelligenceSounds.getInstance().questionStart2Sound.play();
                    break;
                case 3:
                    IntelligenceSounds.getInstance().questionStart3Sound.play();
                    break;
                case 4:
                    IntelligenceSounds.getInstance().questionStart4Sound.play();
                    break;
                case 5:
                    IntelligenceSounds.getInstance().questionStart5Sound.play();
                    break;
                case 6:
                    IntelligenceSounds.getInstance().questionStart6Sound.play();
                    break;
                case 7:
                    IntelligenceSounds.getInstance().questionStart7Sound.play();
                    break;
                case 8:
                    IntelligenceSounds.getInstance().questionStart8Sound.play();
                    break;
                case 9:
                    IntelligenceSounds.getInstance().questionStart9Sound.play();
                    break;
                case 10:
                    IntelligenceSounds.getInstance().questionStart10Sound.play();
                    break;
                case 11:
                    IntelligenceSounds.getInstance().questionStart11Sound.play();
                    break;
                case 12:
                    IntelligenceSounds.getInstance().questionStart12Sound.play();
                    break;
                case 13:
                    IntelligenceSounds.getInstance().questionStart13Sound.play();
                    break;
                case 14:
                    IntelligenceSounds.getInstance().questionStart14Sound.play();
                    break;
                case 15:
                    IntelligenceSounds.getInstance().questionStart15Sound.play();
                    break;
                default:
                    break;
            }
        }

        // Shows the panel and re-enables all four answers; answerLocked is cleared just below so
        // taps send again.
        setPanelVisible(true);
        setAnswerButtonsVisible(true);

        optionAButton.setDisabled(false);
        optionBButton.setDisabled(false);
        optionCButton.setDisabled(false);
        optionDButton.setDisabled(false);

        betButton.setVisible(false);

        answerLocked = false;

        // pointsLabel shows the question text and levelLabel shows the level number after the
        // "Level " prefix.
        pointsLabel.setText(question.questionText);
        LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder("Level "), question.level, levelLabel);

        resultLabel.setVisible(false);

        // setFontStyle
        if (question.answerA.length() > 11) {
            optionAButton.setFontStyle(UiSkin.getInstance().utmNokiaStandard20Style);
        } else {
            optionAButton.setFontStyle(UiSkin.getInstance().utmNokiaStandard28Style);
        }
        if (question.answerB.length() > 11) {
            optionBButton.setFontStyle(UiSkin.getInstance().utmNokiaStandard20Style);
        } else {
            optionBButton.setFontStyle(UiSkin.getInstance().utmNokiaStandard28Style);
        }
        if (question.answerC.length() > 11) {
            optionCButton.setFontStyle(UiSkin.getInstance().utmNokiaStandard20Style);
        } else {
            optionCButton.setFontStyle(UiSkin.getInstance().utmNokiaStandard28Style);
        }
        if (question.answerD.length() > 11) {
            optionDButton.setFontStyle(UiSkin.getInstance().utmNokiaStandard20Style);
        } else {
            optionDButton.setFontStyle(UiSkin.getInstance().utmNokiaStandard28Style);
        }

        optionAButton.setText(LayoutHelper.newBuilder("A : ").append(question.answerA).toString());
        optionBButton.setText(LayoutHelper.newBuilder("B : ").append(question.answerB).toString());
        optionCButton.setText(LayoutHelper.newBuilder("C : ").append(question.answerC).toString());
        optionDButton.setText(LayoutHelper.newBuilder("D : ").append(question.answerD).toString());

        // The end time is fixed from the clock now: a limit of 20 gives turnEndTime = start +
        // 20000 ms, which update() counts down from. A limit of 0 leaves the clock at 0 and the
        // answer buttons sending nothing.
        timeLeft = question.timeLimit;
        turnStartTime = System.currentTimeMillis();
        turnEndTime = turnStartTime + timeLeft * 1000;
        // Only the level is kept; the answer buttons send it with their option.
        currentQuestion.level = question.level;

        if (game.cells[0] == null) {
            System.out.println("IntelligenceScreen.onSTART_TURN_QUESTION play 0 = null");
        }
        if (game.cells[1] == null) {
            System.out.println("IntelligenceScreen.onSTART_TURN_QUESTION play 0 = null");
        }
        // If the seat views still do not exist they are created, provided the stage adapter has a
        // stage; otherwise the names are reset to the players' titles, replacing any ready text
        // set by onPlayerReady, and the icons are hidden.
        if (playerViews[0] == null) {
            if (gameAction != null && ((RoomStageAdapter) gameAction).screen.stage != null) {
                addPlayerView(game.cells[0]);
                addPlayerView(game.cells[1]);
            }
        } else {
            playerViews[0].setName(game.cells[0].title);
            playerViews[1].setName(game.cells[1].title);

            playerViews[0].icon.setVisible(false);
            playerViews[1].icon.setVisible(false);
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * Shows or hides all four answers together.
     */
    public final void setAnswerButtonsVisible(boolean visible) {
        optionAButton.setVisible(visible);
        optionBButton.setVisible(visible);
        optionCButton.setVisible(visible);
        optionDButton.setVisible(visible);
    }

    /**
     * Shows or hides the question panel, clock and both text labels together; resultLabel is
     * handled on its own.
     */
    public final void setPanelVisible(boolean visible) {
        infoPanel.setVisible(visible);
        timerBackground.setVisible(visible);
        timerLabel.setVisible(visible);
        pointsLabel.setVisible(visible);
        levelLabel.setVisible(visible);
    }

    /**
     * Marks the seat with this id ready, and the local seat also loses its ready and bet buttons.
     * Any id other than seat 0's is taken as seat 1. The names show the ready text until the next
     * turn resets them.
     */
    public void onPlayerReady(int playerId) {
        LayoutHelper.printWithInt("IntelligenceScreen.onREADY_PLAYER ", playerId, System.out);

        if (game.cells[0].id == playerId) {
            playerViews[0].setName("Sẵn sàng");
            game.cells[0].ready = true;
            readyButton.setVisible(false);
            betButton.setVisible(false);
        } else {
            playerViews[1].setName("Sẵn sàng");
            game.cells[1].ready = true;
        }
    }

    /**
     * Returns the table to its pre-turn state: panel and answers hidden, both seats unready and
     * the ready button shown. The icons and bet button are split by host status as in the
     * constructor.
     */
    public void resetRound() {
        setPanelVisible(false);
        setAnswerButtonsVisible(false);

        game.cells[0].ready = false;
        game.cells[1].ready = false;

        readyButton.setVisible(true);
        readyIcon.setVisible(false);
        readyDoneIcon.setVisible(false);
        resultLabel.setVisible(false);
        if (!game.cells[0].isHost) {
            readyIcon.setVisible(true);
            readyDoneIcon.setVisible(false);

            betButton.setVisible(false);
        } else {
            readyIcon.setVisible(false);
            readyDoneIcon.setVisible(true);

            betButton.setVisible(true);
        }
    }
}
