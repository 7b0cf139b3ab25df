package app.ui.listener;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;

import app.fenrotix.buttons.LobbyScreen;
import app.fenrotix.buttons.PlayerListUpdater;
import app.fenrotix.buttons.TlmnGameScreen;
import app.fenrotix.room.RefreshPlayerListTask;
import app.fenrotix.room.TlmnRoomScreen;
import app.fenrotix.room.IntelligenceScreen;
import app.chat.ui.EffectActor;
import app.chat.ui.SeatPanel;
import app.game.sprite.popup.CharacterInfoPanel;
import app.net.state.Mark;
import app.game.table.Screen;
import app.level.pieces.MessageToast;
import app.farm.MainGame;
import app.login.BaseScreen;
import app.login.GameScreen;
import app.login.MiniGameMapScreen;
import app.login.ScreenManager.ScreenState;
import app.model.GameInfos;
import app.model.ProfileData;
import app.net.state.option.Reading;
import app.net.state.option.Settings2;
import app.resources.UiSkin;
import app.resources.sound.IntelligenceSounds;
import app.ui.popup2.DialogManager;
import app.ui.rows.InviteDialog;
import com.badlogic.gdx.audio.Sound;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import game.core.Stats;
import game.farm.actor.CloudActor;
import game.farm.hud.FarmHud;
import game.ui.insect.InsectCatcher;
import game.ui.widget.plot.PlotActor;
import app.login.FarmScreen;
import app.resources.FarmResources;

/**
 * The screen's side of the server connection. GameScreen.show() builds one per screen and stores it
 * as the game controller's serverListener, which GameMessageHandler and GameListenerServer hold as
 * gameScreen; every server callback that changes what the player sees goes through it. The tasks
 * beside it (FlyTask, UnlinkTask, ReturnToRoomTask, OpenMiniGameTask) run its deferred steps.
 *
 * Where neither the callers nor the files around them show what the screen does with a message, the
 * method says so and does nothing.
 */
public class ListenerServerAdapter implements Screen {

    /** The screen this adapter was built for. */
    public GameScreen screen;
    /** Same object as {@link #screen}; the name some callers use. */
    public GameScreen view;

    public ListenerServerAdapter(GameScreen screen) {
        this.screen = screen;
        this.view = screen;
    }

    /** The screen the screen manager shows now, or null before the first one starts. */
    private BaseScreen currentScreen() {
        return screen.game.screenManager.currentScreen;
    }

    // ---- Farm ----

    /**
     * A quest of the event was completed; content is the sentence to show. It is shown as a toast
     * on the top layer, like the achievement notices, on the GL thread.
     */
    public void showQuestMessage(final String content) {
        Gdx.app.postRunnable(() -> MessageToast.showMessage(screen.topLayer, content, UiSkin.getInstance().khuyenDam26AltStyle));
    }

    /**
     * The achievement status (84) or a claimed reward arrived (the other branch of
     * AchievementUnlockNotifier shows the share screen): the HUD's achievement panel opens with a
     * row for each achievement, and the farm, locked by the HUD's achievement button until the
     * answer, takes touches again. Runs on the GL thread.
     */
    public void showAchievements() {
        FarmHud hud = screen.getHud();
        if (hud != null) {
            hud.showVipPanel().refresh();
            screen.entityManager.setInputEnabled(true);
        }
    }

    /** The achievement share prompt, built on its first use. */
    public app.ui.popup.ShareDialog2 shareDialog;

    /**
     * Completed achievement (group, id): the share prompt (ShareDialog2) opens over the HUD on the
     * achievement record of that group, its reward picture and link, in its rewarded version
     * when shown; it takes the input until its share or close button hands it back. Runs on the
     * GL thread.
     */
    public void showShareScreen(boolean shown, byte group, byte achievementId) {
        FarmHud hud = screen.getHud();
        if (hud == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new app.ui.popup.ShareDialog2(hud.gameScreen);
            hud.addActor(shareDialog);
        }
        shareDialog.setShareMode(shown, group);
        shareDialog.setVisible(true);
        shareDialog.toFront();
        hud.gameScreen.removeFromStage();
    }

    /**
     * A cart of the stall changed: its gold collected (63), or it was bought. The stall's open
     * carts are drawn again from the state they show, and the header's gold from the player's. Runs
     * on the GL thread.
     */
    public void refreshPlayerInfo() {
        FarmHud hud = screen.getHud();
        if (hud == null) {
            return;
        }
        if (hud.saleBoard != null && hud.saleBoard.isVisible() && hud.saleBoard.gameState != null) {
            hud.saleBoard.setShop(hud.saleBoard.gameState);
        }
        hud.productPanel.refreshButtons();
    }

    /**
     * A friend request arrived and was added to sellList.itemCards (the callers run on the GL
     * thread): the HUD's request panel lists the requests, each with its accept and refuse buttons
     * (FriendRequestPanel.rebuildList opens it in the states it lists).
     */
    public void hideOpenMenu() {
        FarmHud hud = screen.getHud();
        if (hud != null) {
            hud.pendingPanel.rebuildList();
            hud.pendingPanel.toFront();
        }
    }

    /**
     * An order of the board changed (a delivery's next order, 26, or a cancelled one's, 38): the
     * order board, where it shows, is drawn again from the player's orders.
     */
    public void updateSideMenu() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                FarmHud hud = screen.getHud();
                if (hud != null && hud.orderPanel != null && hud.orderPanel.isVisible() && hud.orderPanel.hasParent()) {
                    hud.orderPanel.loadOrders();
                }
            }
        });
    }

    /**
     * -33 at a table: the table's new bet, the option (-31's index) the master picked; the table
     * plays for it (game.tier) and shows it as its show() writes it. 47 elsewhere: the weekly reward
     * of the ranking whose claim code it is (3 level, 2 rich, 5 friends, 4 thieves) was granted,
     * which a toast says; any other code, none.
     */
    public void grantRewards(final byte type) {
        final BaseScreen current = currentScreen();
        if (current instanceof IntelligenceScreen || current instanceof TlmnGameScreen) {
            for (Mark option : screen.game.sellIndex == 2 ? screen.game.marketData.vipBet : screen.game.marketData.freeBet) {
                if (option.index == type) screen.game.tier = option.value;
            }
            final int sellIndex = screen.game.sellIndex;
            final String unit = sellIndex == 1 ? " vàng" : sellIndex == 2 ? " kim cương" : sellIndex == 3 ? (current instanceof IntelligenceScreen ? " EXP" : " exp") : "";
            Gdx.app.postRunnable(() -> (current instanceof IntelligenceScreen ? ((IntelligenceScreen) current).betLabel : ((TlmnGameScreen) current).money)
                    .setText("Mức Cược : " + screen.game.tier + unit));
            return;
        }
        final int rank = type == 3 ? 0 : type == 2 ? 1 : type == 5 ? 2 : type == 4 ? 3 : -1;
        Gdx.app.postRunnable(() -> MessageToast.showMessage(screen.topLayer,
                rank < 0 ? "Không có phần thưởng tuần" : "Đã nhận thưởng tuần của bảng " + new String[] {"Level", "Đại gia", "Bạn bè", "Ăn trộm"}[rank],
                UiSkin.getInstance().khuyenDam26AltStyle));
    }

    /** Status event (type, itemId). The reaction is not in the source. */
    public void onSellItem(byte type, int itemId) {
    }

    /**
     * The insects and worms caught on the farm (33, b flag): a set flag opens the storehouse on
     * its item store, where they are kept.
     */
    public void showCaughtBugs(final byte flag) {
        Gdx.app.postRunnable(() -> {
            FarmHud hud = screen.getHud();
            if (flag != 0 && hud != null) hud.setMode((byte) 2);
        });
    }

    /**
     * The reply to the order board's claim (49): the order of position kind, which waited, is
     * taken for amount diamonds. They leave the player's diamonds and the order is open, as the
     * skip button (29) does on its side, and the board, where it shows, is drawn again.
     */
    public void refundBalance(final byte kind, final short amount) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                screen.game.marketController.addDiamonds(-amount, true);
                app.net.frame.Lease order = screen.game.sellList.findLease(kind);
                if (order != null) {
                    order.renew(0);
                }
            }
        });
        updateSideMenu();
    }

    /**
     * The table list (-11) is in marketData, sorted: the card lobby (PlayerListUpdater) or the quiz
     * room (RefreshPlayerListTask) builds its rows from it on the render thread.
     */
    public void handleRoundEnd() {
        if (screen instanceof LobbyScreen) {
            Gdx.app.postRunnable(new PlayerListUpdater((LobbyScreen) screen));
        } else if (screen instanceof TlmnRoomScreen) {
            Gdx.app.postRunnable(new RefreshPlayerListTask((TlmnRoomScreen) screen));
        }
    }

    /** A single int value update. The reaction is not in the source. */
    public void animateValueUpdate(int value) {
    }

    /** A building entry was appended to sellList.scores; kind is its first byte. The reaction is not in the source. */
    public void highlightMenuItem(byte kind) {
    }

    /**
     * The milestone chests (85) are in sellList.milestoneRewards: the HUD's milestone dialog shows
     * them, on the render thread.
     */
    public void updateRankRewards() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                FarmHud hud = screen.getHud();
                if (hud != null) {
                    hud.showMilestones();
                }
            }
        });
    }

    /**
     * The player a friend search by id (124) found; busy is true when that player is a friend
     * already. The HUD's friends screen shows the player's card.
     */
    public void showItemDetail(final ProfileData data, final boolean busy) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                FarmHud hud = screen.getHud();
                if (hud != null) {
                    hud.requestPanel.showFound(data, busy);
                }
            }
        });
    }

    /** State update with an event id. The reaction is not in the source. */
    public void playEvents(byte eventId) {
    }

    /** marketData.dialogList (the Play products) was replaced: the open top-up dialog shows them on its In App tab. */
    public void showInAppPurchases() {
        reopenTopUp(3);
    }

    /** marketData.bannerList (the SMS packs) was replaced and sorted: the open top-up dialog shows them on its SMS tab. */
    public void showCoinPacks() {
        reopenTopUp(1);
    }

    /** marketData.skillList (the 9029 packs) gained an entry: the open top-up dialog shows them on its 9029 tab. */
    public void showRechargePacks() {
        reopenTopUp(2);
    }

    /**
     * TopUpScreen lists the packs as they are when it is built, and its tabs only ask the server
     * for them; so the HUD's open top-up dialog is built again from the new lists, on tab.
     */
    private void reopenTopUp(final int tab) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                FarmHud hud = screen.getHud();
                if (hud == null || hud.billingPanel == null || !hud.billingPanel.isVisible()) {
                    return;
                }
                hud.billingPanel.remove();
                hud.billingPanel = null;
                GameInfos state = screen.game.marketData;
                hud.showBilling(state.firstOffer, state.secondOffer, state.thirdOffer, state.fourthOffer);
                hud.billingPanel.showPanel(tab);
            }
        });
    }

    /** Stat update (32): amount worms went into the item store; their icon flies there. */
    public void applyDamageAt(final int amount) {
        final Object input = screen.game.marketController.listener;
        if (input instanceof RoomInputHandler) {
            Gdx.app.postRunnable(() -> ((RoomInputHandler) input).spawnItemOfType((byte) 3, amount));
        }
    }

    /** Turn-timer packet with an amount. The reaction is not in the source. */
    public void showBonusPopup(int amount) {
    }

    /** A bird (53) was placed on land row position of sellList: the row's bird place shows it. */
    public void update(final byte position, final Stats stats) {
        Gdx.app.postRunnable(() -> {
            game.actor.bird.Bird bird = screen instanceof FarmScreen ? screen.entityManager.findBird(position) : null;
            if (bird != null) {
                bird.data = stats;
                bird.applyState(stats.id, game.actor.bird.Bird.BirdState.STAND);
                bird.updateAnimation();
            }
        });
    }

    /**
     * Add-insect packet (6): land row first; second 1 puts an insect of kind third with index
     * fourth over that row of the farm shown, the player's own or a visited one, where the guide
     * catches one (InsectCatcher, whose tap offers the racket), any other value puts none.
     */
    public void addInsectToWarehouse(final byte first, byte second, final byte third, final byte fourth) {
        if (second != 1) return;
        Gdx.app.postRunnable(() -> {
            CloudActor cloud = screen instanceof FarmScreen ? screen.entityManager.getCloud(first) : null;
            if (cloud == null) return;
            InsectCatcher insect = new InsectCatcher(screen.viewHelper, third, cloud.data, fourth);
            insect.initAnimation(FarmResources.getInstance().insectAnimation, FarmResources.getInstance().insectPack, screen.stage.getBatch());
            insect.setPosition(cloud.getX() + 150 + fourth * 190, cloud.getY() + 130);
            screen.entityManager.insects.add(insect);
            screen.stage.getRoot().addActor(insect);
        });
    }

    /**
     * Cell-action packet (21): the worm on pot place first of land row second was taken; it leaves
     * the farm for the item store.
     */
    public void addWormToWarehouse(final byte first, final byte second) {
        Gdx.app.postRunnable(() -> {
            PlotActor worm = screen.entityManager.getWorm(second, first);
            if (worm == null) return;
            screen.entityManager.removeWorm(worm);
            screen.game.marketController.moveWormToHouse(worm.level, 1);
        });
    }

    /**
     * A table seat's money after a round (97: user id, currency 1 gold or 2 diamonds, money): the
     * seat of that player shows it, and the player's own goes to their gold or diamonds and the
     * HUD's header.
     */
    public void applyResourceChange(final int userId, final byte currency, final int amount) {
        final boolean own = userId == screen.game.sellList.level;
        final BaseScreen current = currentScreen();
        Gdx.app.postRunnable(() -> {
            if (own && currency == 2) {
                screen.game.sellList.score = amount;
            } else if (own) {
                screen.game.sellList.playTime = amount;
            }
            if (current instanceof IntelligenceScreen && ((IntelligenceScreen) current).playerViews[own ? 0 : 1] != null) {
                CharacterInfoPanel seat = ((IntelligenceScreen) current).playerViews[own ? 0 : 1];
                if (currency == 2) seat.stageData.valueTwo = amount; else seat.stageData.valueOne = amount;
                seat.refreshStats();
            } else if (current instanceof TlmnGameScreen) {
                SeatPanel seat = ((TlmnGameScreen) current).seats[own ? 0 : 1];
                if (currency == 2) seat.seatData.goldValue = amount; else seat.seatData.moneyValue = amount;
                seat.updateMoneyLabel(currency);
            }
            FarmHud hud = screen.getHud();
            if (own && hud != null) hud.productPanel.refreshButtons();
        });
    }

    /** The record of the given kind: end, then start. The reaction is not in the source. */
    public void onUseItem(int end, int start) {
    }

    /**
     * A costume was bought: type 0 gives (slot, item), any other type (0, item), a full set (slot 5).
     * The piece is marked owned in the game info's clothes and goes into the clothes store, as the
     * profile's clothes stock does, and an open outfit shop lists it again with the piece owned.
     */
    public void onTurnSwitch(byte type, byte slot, byte item) {
        byte kind = type == 0 ? slot : 5;
        screen.game.marketData.markClothesFlag(kind, item);
        if (screen.game.sellList.clothesStore != null) {
            screen.game.sellList.clothesStore.clothes.add(new game.core.Dimensions(kind, item, (short) 1));
        }
        FarmHud hud = screen.getHud();
        if (hud != null && hud.landPanel != null && hud.landPanel.avatarPreview != null) {
            hud.landPanel.avatarPreview.showCategory(kind);
        }
    }

    /** Account info strings. The reaction is not in the source. */
    public void showMatchInfo(String first, String second, String third) {
    }

    // ---- Lists ----

    /** The friend list arrived while no ranking waits for it (pendingAction not 1): the HUD's chat opens on its friends tab. */
    public void showChatWindow() {
        FarmHud hud = screen.getHud();
        if (hud != null) {
            hud.groupChat.onShow("", true, true, null);
            hud.groupChat.showListFriendChat();
            hud.chatOpen = true;
        }
    }

    /**
     * A list of ShopItem rows arrived; kind tells which (0 items, 1 and 2 and 3 players, 5 rooms).
     * The HUD's ranking dialog shows it.
     */
    public void showRankingList(ArrayList list, byte kind) {
        FarmHud hud = screen.getHud();
        if (hud != null) {
            hud.showRanking(list, kind);
        }
    }

    // ---- Mini-game map ----

    /**
     * A player on the map (one of marketData.jobs) moved to tile (x, y). It walks that
     * player's character there when the map screen is showing.
     */
    public void onLandClicked(int playerId, int x, int y) {
        BaseScreen current = currentScreen();
        if (current instanceof MiniGameMapScreen) {
            ((MiniGameMapScreen) current).moveUnitTo(x, y, playerId);
        }
    }

    // ---- Tables (quiz and TLMN) ----

    /**
     * A player sat down at the table this client is at. Game 0 is the quiz (IntelligenceScreen) and
     * game 1 TLMN (TlmnGameScreen), the same split the join message uses to pick the screen; the
     * table on screen gets a seat view for the player. The client's own join, which comes here
     * because this adapter stands for every screen and not only the tables, leaves the room for the
     * table's screen with the player in the first seat (a quiz question the table has running
     * comes after the join, so the screen has none to start).
     * Another card player who sits down before that screen shows waits in the game's second seat.
     */
    public void onPlayerJoined(Settings2 player, byte gameId, short slot) {
        BaseScreen current = currentScreen();
        if (player.userId == screen.game.sellList.level && !(current instanceof IntelligenceScreen || current instanceof TlmnGameScreen)) {
            screen.game.cells[0] = player;
            if (gameId == 0 || gameId == 1) {
                Gdx.app.postRunnable(() -> screen.game.screenManager.setState(gameId == 0 ? ScreenState.IntelligenceScreen : ScreenState.TLMNScreen));
            }
        } else if (gameId == 0 && current instanceof IntelligenceScreen) {
            seat((IntelligenceScreen) current, player);
        } else if (gameId == 1 && current instanceof TlmnGameScreen) {
            // a seat view makes GL objects (its timer's batch), so it is built on the render thread
            Gdx.app.postRunnable(() -> ((TlmnGameScreen) current).addPlayer(player));
        } else if (gameId == 1) {
            // arrived while the card table's screen is still to come: its constructor seats cells[1]
            screen.game.cells[player.seatId] = player;
        }
    }

    /** The quiz table's seat of the player (0 this client, 1 the other) shows them: the seat's old view (the empty seat's invite button) goes. */
    private void seat(final IntelligenceScreen table, final Settings2 player) {
        Gdx.app.postRunnable(() -> {
            table.game.cells[player.mode] = player;
            if (table.playerViews[player.mode] != null) table.playerViews[player.mode].remove();
            table.playerViews[player.mode] = null;
            table.addPlayerView(player);
        });
    }

    /** Table chat (-28): the message (or emoticon) shows in a bubble at the sender's seat. */
    public void showChatMessage(int userId, final String message) {
        final int seat = userId == screen.game.sellList.level ? 0 : 1;
        final BaseScreen current = currentScreen();
        Gdx.app.postRunnable(() -> {
            if (current instanceof IntelligenceScreen && ((IntelligenceScreen) current).playerViews[seat] != null) {
                CharacterInfoPanel view = ((IntelligenceScreen) current).playerViews[seat];
                view.extraPanel.showBubbleFromPlayer(view, message);
            } else if (current instanceof TlmnGameScreen) {
                SeatPanel panel = ((TlmnGameScreen) current).seats[seat];
                panel.chatBubble.showBubble(panel, message);
            }
        });
    }

    /** A card table player's money won or lost in the middle of a round (-26): their seat shows the change. */
    public void showBattleResult(int userId, final int point) {
        if (screen instanceof TlmnGameScreen) {
            final SeatPanel seat = ((TlmnGameScreen) screen).seats[userId == screen.game.sellList.level ? 0 : 1];
            Gdx.app.postRunnable(() -> seat.showScoreChange(point));
        }
    }

    /**
     * Cards a player laid on the card table (-25, mode 1): they fly from the player's seat to the
     * table (CardRow.animateTo, which keeps them as the play to beat). The stand-in sends the cards
     * left in that player's hand as point; the opponent's seat shows the count (none when the hand is out).
     */
    public void showVerifiedCards(int userId, int point, int[] cards) {
        if (screen instanceof TlmnGameScreen) {
            TlmnGameScreen table = (TlmnGameScreen) screen;
            SeatPanel seat = table.seats[userId == screen.game.sellList.level ? 0 : 1];
            seat.tileBoard.animateTo(cards);
            if (seat != table.seats[0]) seat.showCount(point);
        }
    }

    /** -25 with any mode but 1: the card table's trick is over; as updateTurn does, the table is emptied and nothing is left to beat. */
    public void clearVerifiedCards() {
        if (screen instanceof TlmnGameScreen) {
            TlmnGameScreen table = (TlmnGameScreen) screen;
            table.boardPanel.showCards(new int[]{}, false, false, false);
            table.infoPanel.showCards(new int[]{}, false, false, false);
            table.selectedIndexes = null;
        }
    }

    /**
     * -23: mode 0 on the mini game map, emote slot (0..3) over the character of objectId; mode 1 at
     * a card table, item slot (1..6) thrown from the other seat at objectId's seat (EffectActor).
     */
    public void showHitEffect(final byte mode, final byte slot, int amount, final int objectId) {
        final BaseScreen current = currentScreen();
        Gdx.app.postRunnable(() -> {
            if (mode == 0 && current instanceof MiniGameMapScreen) {
                ((MiniGameMapScreen) current).entityManager.showRoomChat(objectId, slot, "");
            } else if (mode == 1 && slot >= 1 && slot <= 6 && current instanceof TlmnGameScreen) {
                TlmnGameScreen table = (TlmnGameScreen) current;
                int target = objectId == screen.game.sellList.level ? 0 : 1;
                EffectActor effect = new EffectActor(table, slot, 1f, table.seats[1 - target]);
                table.stage.addActor(effect);
                effect.startAnimation(table.seats[target]);
            }
        });
    }

    /**
     * An invitation to a table (-22): an InviteDialog over the screen names who invites to which
     * table; agree joins it (game type, table id) in the table's currency mode.
     */
    public void showInvitation(final Reading from, final byte gameId, final int groupId, int password, final byte mode,
            short room) {
        Gdx.app.postRunnable(() -> {
            InviteDialog invite = new InviteDialog(screen.gameAction);
            invite.gameType = gameId;
            invite.roomNumber = groupId;
            invite.playMode = mode;
            invite.descriptionLabel.setText(from.userName + " mời bạn vào bàn " + groupId);
            screen.dialogLayer.getRoot().addActor(invite);
            ((RoomStageAdapter) screen.gameAction).removeFromStage();
        });
    }

    /** Own ready flag (-21). At the card table the ready button goes and the seat shows "Sẵn Sàng" (its readyLabel). */
    public void setReady(final boolean ready) {
        if (screen instanceof TlmnGameScreen) {
            final TlmnGameScreen table = (TlmnGameScreen) screen;
            Gdx.app.postRunnable(() -> {
                table.readyBtn.setVisible(!ready);
                table.seats[0].readyLabel.setVisible(ready);
            });
        }
    }

    /** game.onlineUsers (itemList) was replaced (-20): the screen's invite list shows them. */
    public void refreshOnlineUsers() {
        if (screen.dialogManager != null) {
            Gdx.app.postRunnable(() -> screen.dialogManager.showDialog(DialogManager.DialogType.DIALOG_INVITE));
        }
    }

    /**
     * Quiz topic (-19), applied after the turn entries: the question's right option (1..4 for
     * A..D). The quiz table takes no more answers, keeps only that option's button lit, names it
     * and plays its sound (right or wrong for this player's pick).
     */
    public void updateTopic(final byte topic) {
        if (!(currentScreen() instanceof IntelligenceScreen)) return;
        final IntelligenceScreen table = (IntelligenceScreen) currentScreen();
        final int right = topic - 1;
        Gdx.app.postRunnable(() -> {
            table.answerLocked = true;
            SButton[] options = {table.optionAButton, table.optionBButton, table.optionCButton, table.optionDButton};
            for (int i = 0; i < options.length; i++) options[i].setDisabled(i != right);
            boolean won = table.selectedOption == topic;
            table.resultLabel.setText((won ? "Chính xác ! " : "Sai rồi ! ") + "Đáp án " + "ABCD".charAt(right));
            table.resultLabel.setVisible(true);
            IntelligenceSounds sounds = IntelligenceSounds.getInstance();
            Sound sound = (won ? new Sound[] {sounds.correctASound, sounds.correctBSound, sounds.correctCSound, sounds.correctDSound}
                    : new Sound[] {sounds.loseASound, sounds.loseBSound, sounds.loseCSound, sounds.loseDSound})[right];
            if (MainGame.soundEnabled && sound != null) sound.play();
        });
    }

    /**
     * -18: the player with this id left the table. At the quiz table their seat is empty again (its
     * invite button shows), the game stops, and this client, the one left, is the table's master.
     * When this client is the one who left (its exit or back button), it goes back to the room of
     * the table's game.
     */
    public void blockChat(int userId) {
        final BaseScreen left = currentScreen();
        if (userId == screen.game.sellList.level && (left instanceof IntelligenceScreen || left instanceof TlmnGameScreen)) {
            Gdx.app.postRunnable(() -> screen.game.screenManager.setState(left instanceof IntelligenceScreen ? ScreenState.IntelligenceRoom : ScreenState.TLMNRoom));
            return;
        }
        if (!(currentScreen() instanceof IntelligenceScreen) || userId != screen.game.cells[1].id) return;
        final IntelligenceScreen table = (IntelligenceScreen) currentScreen();
        Settings2 empty = new Settings2();
        empty.mode = empty.seatId = 1;
        empty.id = empty.playerId = empty.seatIndex = empty.userId = empty.value = -1;
        seat(table, empty);
        Gdx.app.postRunnable(() -> {
            table.game.cells[0].isHost = table.game.cells[0].active = true;
            table.resetRound();
        });
    }

    /**
     * Money a player won (more than 0) or lost at the end of a quiz game (-17, mode 0), in the
     * table's currency (1 gold, 2 diamonds). This client's own result goes to its balance and
     * shows the win, lose or draw dialog with the amount.
     */
    public void receiveMoney(int userId, final byte currency, final int money) {
        if (userId != screen.game.sellList.level || !(currentScreen() instanceof IntelligenceScreen)) return;
        final IntelligenceScreen table = (IntelligenceScreen) currentScreen();
        // the game is over: no running question is kept for the next table's screen to start
        MainGame.sharedSeller = null;
        Gdx.app.postRunnable(() -> {
            if (currency == 2) {
                screen.game.sellList.score += money;
            } else {
                screen.game.sellList.playTime += money;
            }
            if (money > 0) {
                table.dialogManager.winDialog.pointsLabel.setText(" Điểm được cộng là " + money);
                table.dialogManager.showDialog(DialogManager.DialogType.DIALOG_WIN);
            } else if (money < 0) {
                table.dialogManager.loseDialog.pointsLabel.setText(" Điểm bị trừ là " + -money);
                table.dialogManager.showDialog(DialogManager.DialogType.DIALOG_LOSE);
            } else {
                table.dialogManager.showDialog(DialogManager.DialogType.DIALOG_BALANCE);
            }
        });
    }

    /**
     * -17 mode 1, the end of a card round: the player's seat lays the cards left in the hand face up
     * (SeatPanel.arrangeSelectedTiles), shows the winner's result icon (showDiceResult) and the money
     * won or lost (BaseRoomScreen.onEvent).
     */
    public void receiveMoneyWithCards(final int userId, final int[] cards, final byte currency, final int money) {
        if (screen instanceof TlmnGameScreen) {
            final TlmnGameScreen table = (TlmnGameScreen) screen;
            Gdx.app.postRunnable(() -> {
                SeatPanel seat = table.seats[userId == screen.game.sellList.level ? 0 : 1];
                seat.showDiceResult(money > 0 ? 1 : 0);
                seat.arrangeSelectedTiles(cards);
                table.onEvent(userId, currency, money);
            });
        }
    }

    /**
     * -16: a new game can start at the table; userId is the table's host. At the card table the
     * play buttons go and the seat-0 buttons come back (start for the host, else ready), as when the
     * player sat down.
     */
    public void startNewGame(int userId) {
        if (screen instanceof TlmnGameScreen) {
            final TlmnGameScreen table = (TlmnGameScreen) screen;
            Gdx.app.postRunnable(() -> {
                table.setupLayout();
                table.updateButtons(table.seats[0].seatData);
            });
        }
    }

    /** -13: the seconds the turn running at the table has from now: the quiz's countdown, or the card seat's timer ring of the player whose turn it is. */
    public void setTurnTime(final int time) {
        final BaseScreen current = currentScreen();
        Gdx.app.postRunnable(() -> {
            if (current instanceof IntelligenceScreen) {
                IntelligenceScreen table = (IntelligenceScreen) current;
                table.timeLeft = time;
                table.turnEndTime = System.currentTimeMillis() + time * 1000L;
            } else if (current instanceof TlmnGameScreen && ((TlmnGameScreen) current).offsetX != 0) {
                TlmnGameScreen table = (TlmnGameScreen) current;
                table.seats[table.offsetX == screen.game.sellList.level ? 0 : 1].startTimer(true, time);
            }
        });
    }
}
