/*
 * Routes each incoming server packet by its type number. Many negative types are parsed field by
 * field here and handed to ListenerServerAdapter methods such as setReady, showInvitation and
 * receiveMoney, or written into MainGame state. The other types give the packet to a
 * GameMessageHandler method that reads the body itself. All shared state sits behind the game
 * field, which each acting callback casts to GameMessageHandler, so that field must be set before
 * the network layer calls in. Because each packet's stream is read in sequence, every inline case
 * must read fields in the exact order and width they were written.
 */
package app.game.table;

import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.GameContext;
import app.farm.MainGame;
import app.model.TextRecord;
import app.net.state.Mark;
import app.net.state.option.Reading;
import app.network.MessageHandler;
import app.network.NetworkClient;
import app.network.Packet;
import app.login.BaseScreen;
import app.ui.listener.ListenerServerAdapter;
import app.fenrotix.room.IntelligenceScreen;
import app.fenrotix.buttons.TlmnGameScreen;
import game.ui.dialog.InfoDialog;
import f.h.a.v.card.CardUtils;

import java.io.IOException;

/**
 * Dispatches server packets to the game message handler and the active screen.
 */
public class GameListenerServer extends MessageHandler {
    /**
     * Typed as Dismissible, yet every callback that acts on a packet or connection event casts it
     * to GameMessageHandler. It must therefore hold one before onReceive or a connect callback
     * runs: any other type fails with ClassCastException, and null fails with NullPointerException
     * on the first field access.
     */
    public Dismissible game;

    /**
     * Only hides the shop on the handler's MainGame; unlike onConnectFail it leaves isProcessing
     * as it was.
     */
    @Override
    public void onDisconnect() {
        ((GameMessageHandler) this.game).game.hideShop();
    }

    /**
     * Runs once the connection is up. It first sends a type 8 packet and marks the shop as open.
     * Then, only when the handler's connected flag is set, it replays the login from the cached
     * credentials.
     */
    @Override
    public void onConnectSuccess2() {
        GameMessageHandler gm = (GameMessageHandler) this.game;
        System.out.println("=============ListenerServer=================onConnectSuccess");
        // The body is written as one byte followed by one four-byte int, in that order, through
        // dataOut.
        Packet packet = new Packet((byte) 8);

        try {
            packet.dataOut.writeByte(1);
            packet.dataOut.writeInt(5);
        } catch (Exception ex) {
            // A write failure is only printed, so the packet below is still sent with whatever was
            // written before the failure.
            ex.printStackTrace();
        }

        NetworkClient.getInstance().sendPacket(packet);
        // Set before the login replay and regardless of the connected flag, so every successful
        // connect marks the shop open.
        gm.game.isShopOpen = true;
        // Acts as a one-shot request. Clearing it here means a later connect, unless the flag is
        // set again, sends only the type 8 packet and skips the login.
        if (gm.connected) {
            gm.connected = false;

            MainGame game = gm.game;
            GameContext gameGeneruc = game.game;
            // Account, password and type come from game.cache, and the launch context is cast to
            // the launcher class on the next line, so this path needs MainGame.game to be that
            // launcher instance.
            TextRecord cache = game.cache;
            ((AndroidLauncher) gameGeneruc).onLogin(cache.account, cache.password, cache.type);
            // Marks a request as pending. Within this class, only onConnectFail and the -32
            // table-creation reply set it back to false.
            gm.game.isProcessing = true;
        }

    }

    /**
     * Undoes the connecting state: hides the shop and clears isProcessing, which onConnectSuccess2
     * may have set.
     */
    @Override
    public void onConnectFail() {
        GameMessageHandler gm = (GameMessageHandler) this.game;
        gm.game.hideShop();
        gm.game.isProcessing = false;
    }

    /**
     * Reads the body of packet according to expectedType, which decides both the field layout and
     * the receiver. Cases with an inner try catch IOException themselves and only print it, so a
     * short body ends that case quietly. Reads outside such a try, delegated handlers and any
     * non-IO exception fall to the outer catch and are rethrown unchanged.
     */
    @Override
    public void onReceive(Packet packet, int expectedType) {
        // One counter shared by the loops of several cases. Each loop resets it to zero, so no
        // value carries from one case to another.
        int i;
        try {
            // Every case returns, so nothing falls through. Of the positive types, only 0 and 1
            // read anything here before delegating; the rest are passed on unread or ignored.
            switch (expectedType) {
                case -34: {
                    // The success flag and both strings are consumed here, so onPasswordChanged
                    // receives the stream positioned after them.
                    boolean success = packet.dataIn.readBoolean();
                    // both strings carry password data, so their values are not printed
                    packet.dataIn.readUTF();
                    System.out.println("Change pw = ***");
                    packet.dataIn.readUTF();
                    System.out.println("Change pw = ***");
                    // On success the stream, now positioned after the two strings, goes to
                    // onPasswordChanged. On failure showPasswordChangeFailed gets no packet, so
                    // anything after the strings stays unread.
                    if (success) {
                        ((GameMessageHandler) this.game).onPasswordChanged(packet);
                        return;
                    }
                    ((GameMessageHandler) this.game).showPasswordChangeFailed();
                    return;
                }
                case -33: {
                    GameMessageHandler qqm444 = (GameMessageHandler) this.game;
                    try {
                        // A single byte, passed unchanged to grantRewards on the screen adapter;
                        // nothing is kept on MainGame.
                        byte goldType = packet.dataIn.readByte();
                        ((ListenerServerAdapter) qqm444.gameScreen).grantRewards(goldType);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                case -32: {
                    GameMessageHandler handler = (GameMessageHandler) this.game;
                    try {
                        // The boolean only picks the success or failure text. Both branches show
                        // it the same way on game.topLayer, and the toast is skipped silently when
                        // toastDialog is null.
                        if (packet.dataIn.readBoolean()) {

                            MainGame game = handler.game;
                            String message = "Tạo bàn thành công !";

                            InfoDialog toastDialog = game.toastDialog;
                            if (toastDialog != null) {
                                toastDialog.show(game.topLayer, message);
                            }
                        } else {

                            MainGame game = handler.game;
                            String message = "Tạo bàn thất bại!";

                            InfoDialog toastDialog = game.toastDialog;
                            if (toastDialog != null) {
                                toastDialog.show(game.topLayer, message);
                            }
                        }
                        // Cleared after either outcome, but not when readBoolean throws, because
                        // the catch below jumps past this line.
                        handler.game.isProcessing = false;
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                case -31: {
                    GameMessageHandler gmm = (GameMessageHandler) this.game;
                    try {
                        // room only selects the target list: 2 fills marketData.typeTwoConfigs,
                        // and any other value fills otherConfigs.
                        byte room = packet.dataIn.readByte();
                        // Read as a signed byte, so a count above 127 becomes negative and the
                        // loop below runs zero times. The chosen list is then left empty after the
                        // clear.
                        int roomSize = packet.dataIn.readByte();
                        (room == 2 ? gmm.game.marketData.typeTwoConfigs : gmm.game.marketData.otherConfigs).clear();

                        // The list was cleared just before, so it holds only this packet's
                        // entries. For room 2 with roomSize 3 and pairs (1,100), (2,200), (3,300),
                        // typeTwoConfigs ends with three Marks in that order. A read failure
                        // mid-loop leaves the list partly filled.
                        for (i = 0; i < roomSize; i++) {
                            byte mode = packet.dataIn.readByte();
                            int bagValue = packet.dataIn.readInt();
                            // Each entry is a mode byte then a four-byte value, wrapped in a new
                            // Mark in packet order.
                            Mark bip = new Mark(mode, bagValue);

                            (room == 2 ? gmm.game.marketData.typeTwoConfigs : gmm.game.marketData.otherConfigs).add(bip);
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -30: {
                    GameMessageHandler gmm2 = (GameMessageHandler) this.game;
                    try {
                        // Set before any read, so it is true even if a later read throws and
                        // turnUserId or turnTime keep older values.
                        gmm2.game.turnInfoReceived = true;
                        gmm2.game.turnUserId = packet.dataIn.readInt();
                        System.out.println("ListenerServer.onINFO_ME userIDTurn " + gmm2.game.turnUserId);
                        gmm2.game.turnTime = packet.dataIn.readInt();
                        // Each of the turn entries holds a userID int followed by a mark int; all
                        // are read even when unused.
                        int turn = packet.dataIn.readByte();
                        for (i = 0; i < turn; i++) {
                            int userID = packet.dataIn.readInt();
                            int mark = packet.dataIn.readInt();
                            // Each entry whose userID differs from game.sellList.level overwrites
                            // opponentMark, so the last such entry wins. With entries (7, 10) and
                            // (9, 20), both differing, opponentMark ends at 20. An entry equal to
                            // sellList.level is read and dropped.
                            if (userID != gmm2.game.sellList.level) {
                                gmm2.game.opponentMark = mark;
                            }
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -28: {
                    GameMessageHandler qqm3 = (GameMessageHandler) this.game;
                    try {
                        // Sender id then text. Both are handed to showChatMessage with no
                        // comparison against sellList.level, unlike the ready and invitation
                        // cases.
                        int userID = packet.dataIn.readInt();
                        String messagea = packet.dataIn.readUTF();
                        ((ListenerServerAdapter) qqm3.gameScreen).showChatMessage(userID, messagea);
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -26: {
                    GameMessageHandler gmm8 = (GameMessageHandler) this.game;
                    try {
                        int uID = packet.dataIn.readInt();
                        // uID and point go to showBattleResult exactly as read; nothing is stored
                        // on MainGame.
                        int point = packet.dataIn.readInt();
                        ((ListenerServerAdapter) gmm8.gameScreen).showBattleResult(uID, point);
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -25: {
                    GameMessageHandler gmm10 = (GameMessageHandler) this.game;
                    try {
                        byte rem = packet.dataIn.readByte();
                        // Only rem 1 carries a body. Any other value reads nothing more and clears
                        // the shown cards instead.
                        if (rem == 1) {
                            int point = packet.dataIn.readInt();
                            // A signed byte. A value above 127 is negative, so new int[] throws
                            // NegativeArraySizeException. The IOException catch does not take
                            // that, so it reaches the outer rethrow.
                            byte cardSize = packet.dataIn.readByte();
                            int[] cards = new int[cardSize];
                            for (i = 0; i < cardSize; i++) {
                                // Each card here is a type byte followed by a value char.
                                // CardUtils.toCardIndex turns the pair into the int stored in
                                // cards.
                                byte typeCard = packet.dataIn.readByte();
                                char valueCard = packet.dataIn.readChar();
                                int card = CardUtils.toCardIndex(valueCard, typeCard);
                                cards[i] = card;
                            }
                            // The owner's id comes after the card list, so it is read only once
                            // every card has been consumed.
                            int uID = packet.dataIn.readInt();
                            ((ListenerServerAdapter) gmm10.gameScreen).showVerifiedCards(uID, point, cards);
                        } else {
                            ((ListenerServerAdapter) gmm10.gameScreen).clearVerifiedCards();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -24: {
                    GameMessageHandler gm101 = (GameMessageHandler) this.game;
                    try {
                        int userID = packet.dataIn.readInt();
                        System.out.println("turn userId = " + userID);
                        // Turn owner and turn time, both four-byte ints, read before the screen
                        // check so the stream is consumed either way.
                        int timeTurn = packet.dataIn.readInt();
                        // Without a screen adapter the turn is only stored on MainGame. With one,
                        // only a current TlmnGameScreen is updated and MainGame's turn fields stay
                        // unchanged; any other current screen drops the values.
                        if (gm101.gameScreen == null) {
                            gm101.game.turnUserId = userID;
                            gm101.game.turnTime = timeTurn;
                        } else {
                            // Reaches the current screen through the adapter's
                            // screen.game.screenManager chain, so every link of that chain must be
                            // non-null whenever gameScreen is set.
                            BaseScreen sc = ((ListenerServerAdapter) gm101.gameScreen).screen.game.screenManager.currentScreen;
                            if (sc instanceof TlmnGameScreen) {
                                ((TlmnGameScreen) sc).updateTurn(userID, timeTurn);
                            }
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -23: {
                    GameMessageHandler ggm31 = (GameMessageHandler) this.game;
                    try {
                        // Field order is byte, byte, int, int; all four go unchanged to
                        // showHitEffect.
                        byte mode = packet.dataIn.readByte();
                        byte slotX = packet.dataIn.readByte();
                        int durationGold = packet.dataIn.readInt();
                        int objectId = packet.dataIn.readInt();
                        ((ListenerServerAdapter) ggm31.gameScreen).showHitEffect(mode, slotX, durationGold, objectId);
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -22: {
                    GameMessageHandler gm4 = (GameMessageHandler) this.game;
                    try {
                        int userID = packet.dataIn.readInt();
                        String userName = packet.dataIn.readUTF();
                        // This byte and the following string are read only to advance the stream
                        // and are then discarded.
                        packet.dataIn.readByte();
                        packet.dataIn.readUTF();
                        byte gameID = packet.dataIn.readByte();
                        int groupID = packet.dataIn.readInt();
                        // Read as a plain four-byte int and passed to showInvitation along with
                        // gameID, groupID, erp and levelCoin.
                        int password = packet.dataIn.readInt();
                        byte erp = packet.dataIn.readByte();
                        short levelCoin = packet.dataIn.readShort();

                        // Only userName and id are filled on this Reading; its other fields keep
                        // their defaults.
                        Reading reading = new Reading();
                        reading.userName = userName;
                        reading.id = userID;

                        // Shown only when the static MainGame.notificationsEnabled is true and the
                        // sender is not game.sellList.level. Otherwise the fully read invitation
                        // is dropped.
                        if (MainGame.notificationsEnabled && (userID != gm4.game.sellList.level)) {
                            ((ListenerServerAdapter) gm4.gameScreen).showInvitation(reading, gameID, groupID, password, erp, levelCoin);
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -21: {
                    GameMessageHandler gmm4 = (GameMessageHandler) this.game;
                    try {
                        // size is a signed byte, so a count above 127 reads as negative and the
                        // loop is skipped.
                        byte size = packet.dataIn.readByte();
                        for (i = 0; i < size; i++) {
                            int userID = packet.dataIn.readInt();
                            boolean isReady = packet.dataIn.readBoolean();
                            // Only an entry matching game.sellList.level reaches setReady; every
                            // other pair is read just to keep the stream aligned. If that id
                            // appears twice, setReady is called twice.
                            if (userID == gmm4.game.sellList.level) {
                                ((ListenerServerAdapter) gmm4.gameScreen).setReady(isReady);
                            }
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    return;
                }
                case -20: {
                    GameMessageHandler qqm1 = (GameMessageHandler) this.game;
                    try {
                        // Cleared before any read. A read failure leaves the list partly rebuilt,
                        // and refreshOnlineUsers is then not called.
                        qqm1.game.itemList.clear();
                        byte playersSize = packet.dataIn.readByte();

                        for (i = 0; i < playersSize; i++) {
                            int userID = packet.dataIn.readInt();
                            String userName = packet.dataIn.readUTF();
                            // A byte and a string skipped the same way the -22 invitation case
                            // discards them.
                            packet.dataIn.readByte();
                            packet.dataIn.readUTF();
                            // The long becomes Reading.gold and the int becomes Reading.diamond,
                            // whatever the local names say.
                            long positionX = packet.dataIn.readLong();
                            int positionY = packet.dataIn.readInt();
                            Reading tlmnOnlineRs = new Reading();

                            // The entry for game.sellList.level is left out. With three players of
                            // which one matches, itemList ends with two Readings.
                            if (userID != qqm1.game.sellList.level) {
                                tlmnOnlineRs.userName = userName;
                                tlmnOnlineRs.id = userID;
                                tlmnOnlineRs.gold = positionX;
                                tlmnOnlineRs.diamond = positionY;
                                qqm1.game.itemList.add(tlmnOnlineRs);
                            }
                        }
                        ((ListenerServerAdapter) qqm1.gameScreen).refreshOnlineUsers();
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -19: {
                    GameMessageHandler gmm1111 = (GameMessageHandler) this.game;
                    try {
                        // topic is applied only after all entries are read, through updateTopic,
                        // and only with a screen adapter.
                        byte topic = packet.dataIn.readByte();
                        int total = packet.dataIn.readByte();
                        for (i = 0; i < total; i++) {
                            int userID = packet.dataIn.readInt();
                            byte turnID = packet.dataIn.readByte();
                            // The entries are read even with no screen adapter, so the stream
                            // stays aligned. They take effect only when the current screen is an
                            // IntelligenceScreen.
                            if (gmm1111.gameScreen != null) {
                                BaseScreen sc = ((ListenerServerAdapter) gmm1111.gameScreen).screen.game.screenManager.currentScreen;

                                if (sc instanceof IntelligenceScreen) {
                                    IntelligenceScreen ms = (IntelligenceScreen) sc;
                                    if (userID != ms.game.sellList.level) {
                                        // players[1] is updated once per entry whose userID
                                        // differs from that screen's sellList.level, in packet
                                        // order.
                                        ms.players[1].update(turnID);
                                    }
                                }
                            }
                        }
                        if (gmm1111.gameScreen != null) {
                            ((ListenerServerAdapter) gmm1111.gameScreen).updateTopic(topic);
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -18: {
                    GameMessageHandler gmm121 = (GameMessageHandler) this.game;
                    try {
                        int userID = packet.dataIn.readInt();
                        // Without a screen adapter the id is read and dropped.
                        if (gmm121.gameScreen != null) {
                            ((ListenerServerAdapter) gmm121.gameScreen).blockChat(userID);
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -17: {
                    GameMessageHandler gm13 = (GameMessageHandler) this.game;
                    try {
                        // receiveMode sets the per-entry layout. Each entry starts with userID,
                        // currencyID and money, and only mode 1 then appends a card list.
                        byte receiveMode = packet.dataIn.readByte();
                        byte playersSize = packet.dataIn.readByte();
                        for (i = 0; i < playersSize; i++) {
                            int userID = packet.dataIn.readInt();
                            byte currencyID = packet.dataIn.readByte();
                            int money = packet.dataIn.readInt();
                            System.out.println("receiveMoney = " + money);
                            // Mode 0 calls receiveMoney and mode 1 calls receiveMoneyWithCards,
                            // never both. Any other mode reads the three fields and calls neither.
                            if (receiveMode == 0) {
                                ((ListenerServerAdapter) gm13.gameScreen).receiveMoney(userID, currencyID, money);
                            }
                            if (receiveMode == 1) {
                                // A signed byte, so a value above 127 makes new int[] throw
                                // NegativeArraySizeException, which escapes to the outer rethrow.
                                byte cardSize = packet.dataIn.readByte();
                                System.out.println("cardSize = " + cardSize);
                                int[] cards = new int[cardSize];
                                for (int j = 0; j < cardSize; j++) {
                                    // Each card here is a value char then a type byte, the reverse
                                    // of the -25 layout, so the two card lists cannot be parsed by
                                    // the same loop.
                                    char value = packet.dataIn.readChar();
                                    byte typeCard = packet.dataIn.readByte();
                                    int card = CardUtils.toCardIndex(value, typeCard);
                                    cards[j] = card;
                                }
                                ((ListenerServerAdapter) gm13.gameScreen).receiveMoneyWithCards(userID, cards, currencyID, money);
                            }
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                case -16: {
                    GameMessageHandler qqm11 = (GameMessageHandler) this.game;
                    try {
                        // Only the id is read; startNewGame receives it unchanged.
                        int userID = packet.dataIn.readInt();
                        ((ListenerServerAdapter) qqm11.gameScreen).startNewGame(userID);
                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                    return;
                }
                // In this and most cases below, the whole packet goes to a GameMessageHandler
                // method that reads the body itself; nothing is consumed first.
                case -15:
                    ((GameMessageHandler) this.game).onStartTurnQuestion(packet);
                    return;
                case -14:
                    ((GameMessageHandler) this.game).onIntArray(packet);
                    return;
                case -13: {
                    GameMessageHandler ggm21 = (GameMessageHandler) this.game;
                    try {
                        // Turn time alone, pushed to setTurnTime; unlike the -24 case, it is not
                        // kept on MainGame when no screen is present.
                        int timeTurn = packet.dataIn.readInt();
                        ((ListenerServerAdapter) ggm21.gameScreen).setTurnTime(timeTurn);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                case -12:
                    ((GameMessageHandler) this.game).onJoinGameTable(packet);
                    return;
                case -11:
                    ((GameMessageHandler) this.game).onItemListUpdate(packet);
                    return;
                case -10:
                    ((GameMessageHandler) this.game).onChatMessage(packet);
                    return;
                case -9:
                    ((GameMessageHandler) this.game).onPlayerUpdate(packet);
                    return;
                case -8:
                    ((GameMessageHandler) this.game).onPlayerLeft(packet);
                    return;
                case -7:
                    ((GameMessageHandler) this.game).onPlayerJoined(packet);
                    return;
                case -6:
                    ((GameMessageHandler) this.game).onPlayerList(packet);
                    return;
                case -5:
                    ((GameMessageHandler) this.game).onCommandMinus5(packet);
                    return;
                case -2: {
                    GameMessageHandler handler = (GameMessageHandler) this.game;
                    try {
                        // The int is a key into game.flags, and that flag is set to true; no case
                        // in this switch clears one.
                        int id = packet.dataIn.readInt();
                        handler.game.flags.setFlag(id, true);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                case 0:
                    // The leading boolean is a success flag. It is consumed here, so onLoginSuccess
                    // starts reading after it, and the failure handler gets no packet.
                    if (!packet.dataIn.readBoolean()) {
                        ((GameMessageHandler) this.game).onWrongPassword();
                        return;
                    } else {
                        ((GameMessageHandler) this.game).onLoginSuccess(packet);
                        return;
                    }
                // Register reply, split on its leading boolean like the login reply. True passes
                // the rest of the stream to onRegisterComplete; false calls onRegisterFailed with
                // no packet.
                case 1:
                    if (!packet.dataIn.readBoolean()) {
                        ((GameMessageHandler) this.game).onRegisterFailed();
                        return;
                    } else {
                        ((GameMessageHandler) this.game).onRegisterComplete(packet);
                        return;
                    }
                case 2:
                    ((GameMessageHandler) this.game).onProfileLoaded(packet);
                    return;
                case 3:
                    ((GameMessageHandler) this.game).readGameInfo(packet);
                    return;
                case 4:
                    ((GameMessageHandler) this.game).onCommand4(packet);
                    return;
                case 5:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 6:
                    ((GameMessageHandler) this.game).onCommand6(packet);
                    return;
                case 7:
                    // The running event (title, currency, reward picture link); the id is this project's choice, as the client keeps none for it.
                    ((GameMessageHandler) this.game).readInventory(packet);
                    return;
                case 8:
                    ((GameMessageHandler) this.game).onCheckVersion(packet);
                    return;
                case 12:
                    ((GameMessageHandler) this.game).handleActionResult(packet);
                    return;
                case 19:
                    ((GameMessageHandler) this.game).onSetStatus(packet);
                    return;
                case 21:
                    ((GameMessageHandler) this.game).onCommand21(packet);
                    return;
                case 22:
                    // nothing to handle for this command
                    return;
                case 25:
                    ((GameMessageHandler) this.game).onCommand25(packet);
                    return;
                case 26:
                    ((GameMessageHandler) this.game).onSellStateUpdate(packet);
                    return;
                case 28:
                    ((GameMessageHandler) this.game).onUseItem(packet);
                    return;
                case 32:
                    ((GameMessageHandler) this.game).onCommand32(packet);
                    return;
                case 33:
                    ((GameMessageHandler) this.game).onCommand33(packet);
                    return;
                case 34:
                    ((GameMessageHandler) this.game).onInfoLink(packet);
                    return;
                case 35:
                    ((GameMessageHandler) this.game).onCommand35(packet);
                    return;
                case 37:
                    ((GameMessageHandler) this.game).onRegisterNotice(packet);
                    return;
                case 38:
                    ((GameMessageHandler) this.game).onUpgradeUpdate(packet);
                    return;
                case 39:
                    ((GameMessageHandler) this.game).onAvatarSet(packet);
                    return;
                case 40:
                    ((GameMessageHandler) this.game).onPlayerInfo(packet);
                    return;
                case 43:
                    ((GameMessageHandler) this.game).onCommand43(packet);
                    return;
                case 44:
                    ((GameMessageHandler) this.game).onCommand44(packet);
                    return;
                case 45:
                    ((GameMessageHandler) this.game).onItemListReceived(packet);
                    return;
                case 46:
                    ((GameMessageHandler) this.game).onSeedListReceived(packet);
                    return;
                case 47:
                    ((GameMessageHandler) this.game).dispatchByte(packet);
                    return;
                case 48:
                    ((GameMessageHandler) this.game).onPlayerListReceived(packet);
                    return;
                case 49:
                    ((GameMessageHandler) this.game).onCallbackRequest(packet);
                    return;
                case 50:
                    ((GameMessageHandler) this.game).onEnterGame(packet);
                    return;
                case 51:
                    ((GameMessageHandler) this.game).onItemUsed(packet);
                    return;
                case 52:
                    ((GameMessageHandler) this.game).onCropHarvest(packet);
                    return;
                case 53:
                    ((GameMessageHandler) this.game).onPlaceUnit(packet);
                    return;
                case 54:
                    ((GameMessageHandler) this.game).onBuyFertilizer(packet);
                    return;
                case 57:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 59:
                    ((GameMessageHandler) this.game).onOutfitChangeResult(packet);
                    return;
                case 61:
                    ((GameMessageHandler) this.game).onItemAction(packet);
                    return;
                case 62:
                    ((GameMessageHandler) this.game).handleCountdownList(packet);
                    return;
                case 63:
                    ((GameMessageHandler) this.game).onRoomLeft(packet);
                    return;
                case 64:
                    ((GameMessageHandler) this.game).onNewEntry(packet);
                    return;
                case 65:
                    ((GameMessageHandler) this.game).onCommand65(packet);
                    return;
                case 66:
                    // A customer who comes to the stall; the id is this project's choice, as the client keeps none for it.
                    ((GameMessageHandler) this.game).onCommand66(packet);
                    return;
                case 67:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 70:
                    // The event menu's entries and the running event's type; the id is this project's choice, as the client keeps none for it.
                    ((GameMessageHandler) this.game).onCommand70(packet);
                    return;
                case 71:
                    ((GameMessageHandler) this.game).onChatReceived(packet);
                    return;
                case 73:
                    ((GameMessageHandler) this.game).onAchievementListReceived(packet);
                    return;
                case 74:
                    // An achievement's goal met; the id is this project's choice, as the client keeps none for it.
                    ((GameMessageHandler) this.game).onCommand74(packet);
                    return;
                case 75:
                    ((GameMessageHandler) this.game).onCostumeBought(packet);
                    return;
                case 76:
                    ((GameMessageHandler) this.game).onReady(packet);
                    return;
                case 77:
                    // A new diary entry; the id is this project's choice, as the client keeps none for it.
                    ((GameMessageHandler) this.game).onPrivateChatReceived(packet);
                    return;
                case 78:
                    ((GameMessageHandler) this.game).onFriendsUpdate(packet);
                    return;
                case 80:
                    // A mailbox letter not opened yet; the id is this project's choice, as the client keeps none for it.
                    ((GameMessageHandler) this.game).onCommand80(packet);
                    return;
                case 81:
                    ((GameMessageHandler) this.game).onShopListUpdate(packet);
                    return;
                case 84:
                    ((GameMessageHandler) this.game).onZoneListUpdate(packet);
                    return;
                case 85:
                    ((GameMessageHandler) this.game).handleInventoryUpdate(packet);
                    return;
                case 86:
                    // A claimed achievement reward (TaskPanel sends 85); the id is this project's choice, as the client keeps none for it.
                    ((GameMessageHandler) this.game).onPlayerAction(packet);
                    return;
                case 89:
                    // The achievements' reward table; the id is this project's choice, as the client keeps none for it.
                    ((GameMessageHandler) this.game).onRewardList(packet);
                    return;
                case 90:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 91:
                    ((GameMessageHandler) this.game).onFriendAdded(packet);
                    return;
                case 92:
                    ((GameMessageHandler) this.game).onAddItem(packet);
                    return;
                case 94:
                    ((GameMessageHandler) this.game).onCommand94(packet);
                    return;
                case 95:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 96:
                    ((GameMessageHandler) this.game).onBatchUpdate(packet);
                    return;
                case 97:
                    ((GameMessageHandler) this.game).onCommand97(packet);
                    return;
                case 98:
                    ((GameMessageHandler) this.game).onCommand98(packet);
                    return;
                case 99:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 101:
                    ((GameMessageHandler) this.game).onCommand101(packet);
                    return;
                case 102:
                    ((GameMessageHandler) this.game).onAddMapObject(packet);
                    return;
                case 103:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 104:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 105:
                    ((GameMessageHandler) this.game).onCommand105(packet);
                    return;
                case 106:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 107:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 108:
                    ((GameMessageHandler) this.game).onCommand108(packet);
                    return;
                case 109:
                    ((GameMessageHandler) this.game).onCommand109(packet);
                    return;
                case 110:
                    ((GameMessageHandler) this.game).onCommand110(packet);
                    return;
                case 111:
                    ((GameMessageHandler) this.game).onCommand111(packet);
                    return;
                case 112:
                    ((GameMessageHandler) this.game).onInventoryUpdate(packet);
                    return;
                case 113:
                    ((GameMessageHandler) this.game).onPlayerInfoUpdate(packet);
                    return;
                case 115:
                    ((GameMessageHandler) this.game).onItemList(packet);
                    return;
                case 118:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 119:
                    ((GameMessageHandler) this.game).onPlayerListUpdate(packet);
                    return;
                case 121:
                    ((GameMessageHandler) this.game).onWeaponList(packet);
                    return;
                case 123:
                    ((GameMessageHandler) this.game).readItemList(packet);
                    return;
                case 124:
                    ((GameMessageHandler) this.game).onNotifyFriend(packet);
                    return;
                case 125:
                    // No parser for this command is left in the sources: the body stays unread.
                    return;
                case 127:
                    ((GameMessageHandler) this.game).onCommand127(packet);
                    return;
                // Types not listed are ignored without reading, so a new type needs its own case
                // above before its data has any effect.
                default:
                    return;
            }
        } catch (Throwable thrown) {
            // The cast inside sneakyThrow is erased, so the original throwable, checked or not,
            // propagates as itself. Writing throw here only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from packet reads without declaring them.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T does nothing at run time, so the thrown object leaves unchanged.
        // The RuntimeException return type is never produced; it exists so call sites can write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
