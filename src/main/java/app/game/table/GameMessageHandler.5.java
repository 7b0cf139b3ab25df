package app.game.table;

import app.farm.MainGame;
import app.config.LevelData;
import app.net.action.Mask;
import game.core.Player;
import app.net.state.Job;
import com.game.app.model.state.RankEntry;
import app.net.state.option.Settings2;
import app.network.Packet;
import app.resources.LocalizedStrings;
import app.game.ui.AddPlayerCharacterTask;
import app.game.ui.EntityManager;
import app.login.LoginScreen;
import app.login.MiniGameMapScreen;
import app.ui.listener.ListenerServerAdapter;
import app.ui.listener.OpenMiniGameTask;
import app.game.table.RegisterFormHolder;
import app.login.ScreenState;
import app.game.sprite.CharacterActor;
import engine.runtime.GameRuntime;
import java.io.IOException;
import java.util.Comparator;

// Handlers that react to incoming table, player, account and registration messages.
public class GameMessageHandler   implements Dismissible {
    public MainGame game;
    public GameListenerServer controller;
    public DownloadedData achievementLoader;
    public boolean active;
    public boolean paused = false;
    public boolean paused2 = false;
    public Screen gameScreen;
    public RegisterFormHolder dataHolder;
    // Highest score first.
    public Comparator<RankEntry> byScoreDescending = new Comparator<RankEntry>() {
        @Override
        public int compare(RankEntry first, RankEntry second) {
            // Returns second minus first, so the larger score sorts earlier. For example, first 90
            // and second 70 gives -20, placing 90 ahead.
            return second.score - first.score;
        }
    };
    // Highest win count first.
    public Comparator<RankEntry> byWinsDescending = new Comparator<RankEntry>() {
        @Override
        public int compare(RankEntry first, RankEntry second) {
            // Same ordering as byScoreDescending, using wins. For example, first 3 and second 5
            // gives 2, placing 5 ahead.
            return second.wins - first.wins;
        }
    };


    public void onRoomLeft(Packet packet) {
        try {
            int playerId = packet.dataIn.readInt();
            Player player = this.game.sellList.findPlayer(playerId);
            player.updatePosition((byte)-1, (byte)-1, 0);
            // Runs before level is reset below, so setPlayerOnline gets the player's level as it
            // was when the message arrived.
            this.game.marketController.setPlayerOnline(player.level, true);
            player.online = false;
            player.level = 0;
            // The screen refresh is posted to the runtime instead of being done here; the null
            // check happens when the runnable runs.
            GameRuntime.PlatformType.postRunnable(new Runnable() {
                public void run() {
                    Screen screen = GameMessageHandler.this.gameScreen;
                    if(screen !=null){
                        ((ListenerServerAdapter)screen).refreshPlayerInfo();
                    }
                }
            });
            // Cleared only when every read succeeds. An IOException leaves isProcessing as it was.
            this.game.isProcessing = false;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void onJoinGameTable(Packet packet) {
        byte m_gameId;
        short m_slot;
        try {

                // The flag picks between two wire layouts: the local client's own join (true) and
                // another player arriving at the table (false). Each branch must read its fields
                // in exactly this order.
                boolean m_isGameStarted = packet.dataIn.readBoolean();
                if (m_isGameStarted) {
                    boolean m_isJoinNew = packet.dataIn.readBoolean();
                    System.out.println("joinNew = " + m_isJoinNew);
                    m_gameId = packet.dataIn.readByte();
                    System.out.println("gameId = " + m_gameId);
                    m_slot = packet.dataIn.readShort();
                    boolean m_isMaster = packet.dataIn.readBoolean();
                    byte m_moneyType = packet.dataIn.readByte();
                    System.out.println("moneyType = " + m_moneyType);
                    int m_betMoney = packet.dataIn.readInt();
                    System.out.println("betMoney = " + m_betMoney);
                    int m_charge = packet.dataIn.readInt();
                    System.out.println("charge = " + m_charge);
                    // Table parameters from the packet are stored on the game before the player
                    // list is read.
                    this.game.sellIndex = m_moneyType;
                    this.game.lastTick = m_charge;
                    this.game.tier = m_betMoney;
                    System.out.println("isMaster = " + m_isMaster);
                    // Entry describing the local player. It is built from sellList, with only the
                    // master flag taken from the packet.
                    Settings2 m_setting = new Settings2();
                    m_setting.kind = 0;
                    m_setting.name = this.game.sellList.name;
                    m_setting.charge = this.game.sellList.charge;
                    m_setting.timestamp = this.game.sellList.timestamp;
                    m_setting.level = this.game.sellList.level;
                    m_setting.moneyType = this.game.sellList.moneyType;
                    m_setting.id = this.game.sellList.id;
                    m_setting.master = m_isMaster;
                    m_setting.detail = this.game.sellList.detail;
                    this.game.pendingAction = m_gameId;
                    this.game.lastSlot = m_slot;
                    byte m_playerCount = packet.dataIn.readByte();

                    // Every field of every entry is read, even when it is discarded, so the stream
                    // stays aligned for the maxLevels read after the loop.
                    for(int i = 0; i < m_playerCount; ++i) {
                        int m_playerId = packet.dataIn.readInt();
                        String m_playerName = packet.dataIn.readUTF();
                        int m_playerCharge = packet.dataIn.readInt();
                        byte m_playerMoneyType = packet.dataIn.readByte();
                        String m_playerDetail = packet.dataIn.readUTF();
                        boolean m_isMaster2 = packet.dataIn.readBoolean();
                        long m_timestamp = packet.dataIn.readLong();
                        int m_playerLevel = packet.dataIn.readInt();
                        System.out.println("isMaster2 = " + m_isMaster2);
                        Settings2 setting = new Settings2();
                        // Only the first entry is kept, and only when it is not the local player.
                        // It becomes settings[1].
                        if (i == 0 && m_playerId != this.game.sellList.id) {
                            setting.kind = 1;
                            setting.name = m_playerName;
                            setting.charge = m_playerCharge;
                            setting.moneyType = m_playerMoneyType;
                            setting.id = m_playerId;
                            setting.master = m_isMaster2;
                            setting.detail = m_playerDetail;
                            setting.level = m_playerLevel;
                            setting.timestamp = m_timestamp;
                            this.game.settings[1] = setting;
                        }
                    }

                    // Read after the player list because it follows the list on the wire.
                    LevelData.maxLevels = packet.dataIn.readInt();
                    // Casting a null gameScreen does not throw. The null check below chooses the
                    // path.
                    ListenerServerAdapter lis = (ListenerServerAdapter)this.gameScreen;
                    if (this.gameScreen == null) {
                        GameRuntime.PlatformType.log(this.getClass().getSimpleName(), "ListenerServer.onJOIN_GAME_TABLE lister = null");
                        // The local entry is stored as settings[0] only when no screen is open.
                        // Otherwise it is passed to onPlayerJoined.
                        this.game.settings[0] = m_setting;
                        MainGame.firstLaunch = false;
                        // Game id 0 switches to IntelligenceScreen and 1 to TLMNScreen. Any other
                        // id returns without changing screens.
                        if (m_gameId != 0) {
                            if (m_gameId != 1) {
                                return;
                            }
                            GameRuntime.PlatformType.postRunnable(new Runnable() {
                                public void run() {
                                    game.screenManager.setState(ScreenState.TLMNScreen);
                                }
                            });
                        } else {
                            GameRuntime.PlatformType.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    game.screenManager.setState(ScreenState.IntelligenceScreen);
                                }
                            });
                        }

                    } else {


                        ((ListenerServerAdapter)lis).onPlayerJoined(m_setting, m_gameId, m_slot);

                    }
                } else {
                    // Another player joined the table this client is waiting at.
                    m_gameId = packet.dataIn.readByte();
                    m_slot = packet.dataIn.readShort();
                    boolean m_isMaster = packet.dataIn.readBoolean();
                    int m_playerId = packet.dataIn.readInt();
                    String m_playerName = packet.dataIn.readUTF();
                    int m_playerCharge = packet.dataIn.readInt();
                    byte m_playerMoneyType = packet.dataIn.readByte();
                    String m_playerDetail = packet.dataIn.readUTF();
                    long m_timestamp = packet.dataIn.readLong();
                    int m_playerLevel = packet.dataIn.readInt();
                    Settings2 setting = new Settings2();
                    setting.kind = 1;
                    setting.name = m_playerName;
                    setting.charge = m_playerCharge;
                    setting.moneyType = m_playerMoneyType;
                    setting.id = m_playerId;
                    setting.master = m_isMaster;
                    setting.detail = m_playerDetail;
                    setting.level = m_playerLevel;
                    setting.timestamp = m_timestamp;
                    // Forwarded only when the game id and slot match those stored by an earlier
                    // started-join message. Otherwise the arrival is ignored.
                    if (this.game.pendingAction == m_gameId && this.game.lastSlot == m_slot) {
                        ((ListenerServerAdapter)this.gameScreen).onPlayerJoined(setting, m_gameId, m_slot);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }



    }
    public void onRegisterFailed(){
        // The prompt and button text come from LocalizedStrings by key.
        this.game.showConfirm(LocalizedStrings.getInstance().strings.get("TEXT_REG_FAIL"), LocalizedStrings.getInstance().strings.get("RETRY"));
        this.game.isProcessing = false;
    }
    public void onPlayerList(Packet packet) {
        boolean hasTable;
        try {
            hasTable = packet.dataIn.readBoolean();
            // Reset first, so a packet without a table leaves selectedSlot at -1.
            this.game.sellList.selectedSlot = -1;
            if (hasTable) {
                this.game.sellList.selectedSlot = packet.dataIn.readShort();
                int minBet = packet.dataIn.readInt();
                int maxBet = packet.dataIn.readInt();
                short playerCount = packet.dataIn.readShort();
                // The list is cleared only when a table is present. Without one, the previous
                // entries remain.
                this.game.marketData.itemList.clear();


                for(int i = 0; i < playerCount; ++i) {
                    int playerId = packet.dataIn.readInt();
                    String playerName = packet.dataIn.readUTF();
                    int firstValue = packet.dataIn.readInt();
                    int secondValue = packet.dataIn.readInt();
                    int thirdValue = packet.dataIn.readInt();
                    byte maskByte0 = packet.dataIn.readByte();
                    byte maskByte1 = packet.dataIn.readByte();
                    byte maskByte2 = packet.dataIn.readByte();
                    byte maskByte3 = packet.dataIn.readByte();
                    byte maskByte4 = packet.dataIn.readByte();
                    byte maskByte5 = packet.dataIn.readByte();
                    // The local player's entry is read but never added to the list.
                    if (playerId != this.game.sellList.id) {
                        // The six bytes from the wire fill the first six Mask arguments. The
                        // seventh is always 0.
                        Mask mask = new Mask(maskByte0, maskByte1, maskByte2, maskByte3, maskByte4, maskByte5, (byte)0);

                        Job job = new Job(playerId, firstValue, secondValue, thirdValue, playerName, mask);
                        this.game.marketData.itemList.add(job);


                    }
                }

                this.game.sellList.minBet = minBet;
                this.game.sellList.maxBet = maxBet;
            }
            // The mini game opens on the runtime thread, and only when a table was sent.
            if(hasTable){


                ListenerServerAdapter listener = (ListenerServerAdapter)this.gameScreen;
                GameRuntime.PlatformType.postRunnable(new OpenMiniGameTask(listener));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void onRegisterNotice(Packet packet) {
        try {
            // The string is read to consume it from the stream and is then discarded.
            packet.dataIn.readUTF();

            this.game.messageDialog.setText("Đóng");
            this.game.messageDialog.show(game.dialogLayer,"Đăng ký số điện thoại thành công ! ", new Runnable() {
                public void run() {
                    game.messageDialog.hide();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void onPlayerJoined(Packet packet) {
        try {
            // All fields are read before the screen check, so a message is fully consumed even
            // when it is ignored.
            int playerId = packet.dataIn.readInt();
            String playerName = packet.dataIn.readUTF();
            int firstValue = packet.dataIn.readInt();
            int secondValue = packet.dataIn.readInt();
            int thirdValue = packet.dataIn.readInt();
            byte maskByte0 = packet.dataIn.readByte();
            byte maskByte1 = packet.dataIn.readByte();
            byte maskByte2 = packet.dataIn.readByte();
            byte maskByte3 = packet.dataIn.readByte();
            byte maskByte4 = packet.dataIn.readByte();
            byte maskByte5 = packet.dataIn.readByte();
            Mask mask = new Mask(maskByte0, maskByte1, maskByte2, maskByte3, maskByte4, maskByte5, (byte)0);
            Job job = new Job(playerId, firstValue, secondValue, thirdValue, playerName, mask);
            if(this.game.screenManager.currentScreen instanceof MiniGameMapScreen == false){
                // if screen is not minigame then return
                return;
            }

            // An id already in the list is ignored, so a repeated join adds neither a second entry
            // nor a second character.
            for(int i = 0; i < this.game.marketData.itemList.size(); ++i) {
                if (((Job)this.game.marketData.itemList.get(i)).id == playerId) {
                    return;
                }
            }

            this.game.marketData.itemList.add(job);

            EntityManager entityManager = ((ListenerServerAdapter)this.gameScreen).view.entityManager;
            // The character is created on the runtime thread, after the list entry has been added.
            GameRuntime.PlatformType.postRunnable(new AddPlayerCharacterTask(entityManager, playerId));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void onRegisterComplete(Packet packet) {
        // Cleared whether or not a registration form is held.
        this.game.isProcessing = false;

        if(dataHolder!= null){
            LoginScreen screen = dataHolder.loginScreen;
            // The registration fields are copied into the login fields before they are cleared
            // below, so this order must stay.
            screen.usernameField.setText(screen.registerUsernameField.getText());
            screen.passwordField.setText(screen.registerPasswordField.getText());
            screen = dataHolder.loginScreen;
            screen.registerPasswordField.setText("");
            screen.rePasswordField.setText("");
            screen.registerUsernameField.setText("");
            screen.setRegisterMode(true);


            this.game.messageDialog.show(this.game.dialogLayer,"Chúc mừng bạn đã đăng ký thành công !", new Runnable() {
                public void run() {
                    game.messageDialog.hide();
                }
            });
        }

    }

    public void onPlayerLeft(Packet packet) {
        try {
            int m_id = packet.dataIn.readInt();
            int m_jobId;
            for(m_jobId = 0; m_jobId < this.game.marketData.itemList.size(); ++m_jobId) {
                Job job = (Job)this.game.marketData.itemList.get(m_jobId);


                // A leave message for the local player's own id never removes anything.
                if (job.id == m_id && this.game.sellList.id != m_id) {

                    EntityManager entityManager = ((ListenerServerAdapter)this.gameScreen).view.entityManager;
                    for (CharacterActor actor : entityManager.characters) {
                        if (actor.playerId == m_id) {
                            entityManager.characters.remove(actor);
                            actor.remove();
                            // The loop stops right after the removal, so it never steps on over
                            // the changed characters collection.
                            break;
                        }
                    }
                    // Removal by index is followed by a break, so the shifted indices are never
                    // visited.
                    this.game.marketData.itemList.remove(m_jobId);

                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void onAccountInfo(Packet packet) {
        try {
            // The leading int is read and discarded so the three strings after it line up.
            packet.dataIn.readInt();
            String firstText = packet.dataIn.readUTF();
            String secondText = packet.dataIn.readUTF();
            String thirdText = packet.dataIn.readUTF();

            ((ListenerServerAdapter)this.gameScreen).showMatchInfo(firstText,secondText,thirdText);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void onPlayerUpdate(Packet packet) {

        try {
            int playerId = packet.dataIn.readInt();
            int firstValue = packet.dataIn.readInt();
            int secondValue = packet.dataIn.readInt();

            // Updates are forwarded only for players already in the list. Unknown ids are dropped.
            for(int i = 0; i < this.game.marketData.itemList.size(); ++i) {
                Job job = (Job)this.game.marketData.itemList.get(i);
                if (job.id == playerId) {
                    ((ListenerServerAdapter)this.gameScreen).onLandClicked(playerId, firstValue, secondValue);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
