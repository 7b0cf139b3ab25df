package app.game.table;

import lib.runtime.GameRuntime;

import app.farm.MainGame;
import app.level.pieces.MessageToast;
import app.model.GameInfos;
import app.net.account.Profile;
import app.net.data.Alias;
import app.net.data.Base;
import app.net.data.ClothesDef;
import app.net.data.ClothesPart;
import app.net.data.DecorInfo;
import app.net.data.DropDef;
import app.net.data.Entry;
import app.net.data.Event;
import app.net.data.Group;
import app.net.data.Item;
import app.net.data.ItemDef;
import app.net.data.MonsterDef;
import app.net.data.NetInfo;
import app.net.data.NpcDef;
import app.net.data.Part;
import app.net.data.Range;
import app.net.data.SceneDef;
import app.net.data.ServerDef;
import app.net.data.Tag;
import app.net.data.ZoneDef;
import app.net.frame.Slot;
import app.net.state.Meter;
import game.tuple.Record3;
import app.network.Packet;
import app.resources.UiSkin;
import app.ui.listener.ListenerServerAdapter;
import app.ui.listener.ScreenController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Parses server packets for the table screen. Each reader consumes fields in the exact order the
 * sender wrote them, so adding, dropping or reordering a single read shifts every field after it.
 */
public class GameMessageHandler implements Dismissible {

    public GameListenerServer controller;
    public DownloadedData dataHolder;
    public ScreenController screenController;
    public Screen gameScreen;
    public MainGame game;
    public boolean connected;
    public boolean paused2 = false;

    /**
     * Replaces the catalogues in game.marketData from one packet made of consecutive sections.
     * Each section is a signed byte count followed by that many records. A count above 127 arrives
     * negative, so its loop reads nothing. On IOException the stack trace is printed and nothing
     * is rethrown. Sections already parsed keep their new contents, the failing one is left
     * cleared and partly filled, and later ones keep their old contents.
     */
    public void readGameInfo(Packet m) {
        try {
            GameInfos gameInfo = this.game.marketData;
            gameInfo.recipeList.clear();
            int len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                ItemDef recipeInfo = new ItemDef(id, firstValue, name, secondValue);
                gameInfo.recipeList.add(recipeInfo);
            }
            gameInfo.slotList.clear();
            len = m.dataIn.readByte();
            ArrayList<DropDef> dropList;
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                byte firstByte = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                byte secondByte = m.dataIn.readByte();
                byte thirdByte = m.dataIn.readByte();
                byte fourthByte = m.dataIn.readByte();
                int[] attack = new int[]{m.dataIn.readInt(), m.dataIn.readInt()};
                int defense = m.dataIn.readInt();
                byte dropCount = m.dataIn.readByte();
                dropList = new ArrayList<>();
                for (int j = 0; j < dropCount; ++j) {
                    byte dropType = m.dataIn.readByte();
                    byte dropId = m.dataIn.readByte();
                    int dropRate = m.dataIn.readInt();
                    DropDef dropInfo = new DropDef(dropType, dropId, dropRate);
                    dropList.add(dropInfo);
                }
                // The attack pair is read as two ints and passed as two separate arguments.
                MonsterDef monsterInfo = new MonsterDef(id, name, firstByte, firstValue, secondValue, secondByte, thirdByte, fourthByte, attack[0], attack[1], defense, dropList);
                gameInfo.slotList.add(monsterInfo);
            }
            gameInfo.itemList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                int fourthValue = m.dataIn.readInt();
                int fifthValue = m.dataIn.readInt();
                // The count is a signed byte widened to int, so a negative value gives an empty
                // message list.
                int msgCount = m.dataIn.readByte();
                ArrayList<Byte> npcMsgNum = new ArrayList<>();
                for (int j = 0; j < msgCount; ++j) {
                    npcMsgNum.add(Byte.valueOf(m.dataIn.readByte()));
                }
                int sixthValue = m.dataIn.readInt();
                int seventhValue = m.dataIn.readInt();
                byte lastByte = m.dataIn.readByte();
                NpcDef monster = new NpcDef(id, name, firstValue, secondValue, thirdValue, fourthValue, fifthValue, npcMsgNum, sixthValue, seventhValue, lastByte);
                gameInfo.itemList.add(monster);
            }
            gameInfo.shopList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int partCount = m.dataIn.readByte();
                // the group takes the id of its last part
                byte partId = 0;
                ArrayList<Part> group = new ArrayList<Part>();
                for (int j = 0; j < partCount; ++j) {
                    partId = m.dataIn.readByte();
                    int index = m.dataIn.readInt();
                    int quantity = m.dataIn.readInt();
                    int icon = m.dataIn.readInt();
                    int cost = m.dataIn.readInt();
                    byte type = m.dataIn.readByte();
                    byte level = m.dataIn.readByte();
                    Part tileInfo = new Part(partId, index, quantity, icon, cost, type, level);
                    group.add(tileInfo);
                }
                Group groupInfo = new Group(id, name, firstValue, secondValue, partId, group);
                gameInfo.shopList.add(groupInfo);
            }
            gameInfo.toolList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                byte kind = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                int slotCount = m.dataIn.readByte();
                ArrayList<Slot> slotInfo = new ArrayList<Slot>();
                for (int j = 0; j < slotCount; ++j) {
                    byte amount = m.dataIn.readByte();
                    byte type = m.dataIn.readByte();
                    byte slotId = m.dataIn.readByte();
                    Slot slot = new Slot(amount, type, slotId);
                    slotInfo.add(slot);
                }
                int fourthValue = m.dataIn.readInt();
                int fifthValue = m.dataIn.readInt();
                Event eventInfo = new Event(id, name, kind, firstValue, secondValue, thirdValue, slotInfo, fourthValue, fifthValue);
                gameInfo.toolList.add(eventInfo);
            }
            // These three definitions have no count prefix: each is a name followed by four ints.
            String defName = m.dataIn.readUTF();
            int defFirst = m.dataIn.readInt();
            int defSecond = m.dataIn.readInt();
            int defThird = m.dataIn.readInt();
            int defFourth = m.dataIn.readInt();
            // The second and third ints are passed in swapped order (defThird before defSecond).
            // The same swap applies to the next two definitions.
            gameInfo.mainPlayer = new SceneDef(defName, defFirst, defThird, defSecond, defFourth);
            defName = m.dataIn.readUTF();
            defFirst = m.dataIn.readInt();
            defSecond = m.dataIn.readInt();
            defThird = m.dataIn.readInt();
            defFourth = m.dataIn.readInt();
            gameInfo.partnerPlayer = new ServerDef(defName, defFirst, defThird, defSecond, defFourth);
            defName = m.dataIn.readUTF();
            defFirst = m.dataIn.readInt();
            defSecond = m.dataIn.readInt();
            defThird = m.dataIn.readInt();
            defFourth = m.dataIn.readInt();
            gameInfo.mascot = new ZoneDef(defName, defFirst, defThird, defSecond, defFourth);
            // This fixed local string is set on every call and consumes no bytes from the stream.
            gameInfo.roomInfo = new Alias("Kho v\u1eadt ph\u1ea9m s\u1ef1 ki\u1ec7n");
            gameInfo.buildingList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                byte kind = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                int fourthValue = m.dataIn.readInt();
                int fifthValue = m.dataIn.readInt();
                // thirdValue is passed last, so the fourth and fifth ints move up one argument
                // position.
                Item recycleInfo = new Item(id, name, kind, firstValue, secondValue, fourthValue, fifthValue, thirdValue);
                gameInfo.buildingList.add(recycleInfo);
            }
            gameInfo.eventList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                // The kind byte sits between the first and second ints on the wire but is passed
                // last to the constructor.
                byte kind = m.dataIn.readByte();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                Base vipSchemeInfo = new Base(id, name, firstValue, secondValue, thirdValue, kind);
                // The list above is cleared, but entries are handed to register rather than added
                // here directly.
                gameInfo.register(vipSchemeInfo);
            }
            gameInfo.gardenList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                // Same layout as the previous section: the kind byte is read mid-record and passed
                // last.
                byte kind = m.dataIn.readByte();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                Tag vipCounterInfo = new Tag(id, name, firstValue, secondValue, thirdValue, kind);
                gameInfo.gardenList.add(vipCounterInfo);
            }
            // The count is read before the clear. Only the read order matters to the stream, so
            // swapping these two lines is harmless.
            len = m.dataIn.readByte();
            gameInfo.seedList.clear();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                byte kind = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                byte lastByte = m.dataIn.readByte();
                Entry vipTopupCardInfo = new Entry(id, name, kind, firstValue, secondValue, lastByte);
                gameInfo.seedList.add(vipTopupCardInfo);
            }
            len = m.dataIn.readByte();
            gameInfo.cropList.clear();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                DecorInfo decorInfo = new DecorInfo(id, name, firstValue, secondValue, thirdValue);
                gameInfo.cropList.add(decorInfo);
            }
            byte pointA = m.dataIn.readByte();
            // skipped byte
            m.dataIn.readByte();
            int pointB = m.dataIn.readInt();
            // skipped byte
            m.dataIn.readByte();
            int total = m.dataIn.readInt();
            gameInfo.pointA = pointA;
            gameInfo.pointB = pointB;
            gameInfo.totalCount = total;
            gameInfo.clothesList.clear();
            len = m.dataIn.readByte();
            System.out.println("ListenerServer.onGameInfo clothesInfos.size " + len);
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                int fourthValue = m.dataIn.readInt();
                int fifthValue = m.dataIn.readInt();
                boolean firstFlag = m.dataIn.readBoolean();
                boolean secondFlag = m.dataIn.readBoolean();
                boolean thirdFlag = m.dataIn.readBoolean();
                boolean fourthFlag = m.dataIn.readBoolean();
                boolean fifthFlag = m.dataIn.readBoolean();
                // The seventh argument is always 0 and the last flag is always true for entries
                // built from this packet.
                ClothesDef item = new ClothesDef(id, firstValue, secondValue, thirdValue, fourthValue, fifthValue, 0, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, true);
                gameInfo.clothesList.add(item);
            }
            gameInfo.widgetList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                byte partCount = m.dataIn.readByte();
                ArrayList<ClothesPart> frame = new ArrayList<ClothesPart>();
                for (int j = 0; j < partCount; ++j) {
                    byte partId = m.dataIn.readByte();
                    int partFirst = m.dataIn.readInt();
                    int partSecond = m.dataIn.readInt();
                    // j records each part's position within its pack.
                    ClothesPart partInfo = new ClothesPart(partId, partFirst, partSecond, j);
                    frame.add(partInfo);
                }
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                NetInfo clothesPackInfo = new NetInfo(id, name, firstValue, secondValue, frame);
                gameInfo.widgetList.add(clothesPackInfo);
            }
            gameInfo.historyList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                Record3 win = new Record3(id, firstValue, secondValue);
                gameInfo.historyList.add(win);
            }
            // These closing fields have no count prefix. A missing byte or int here ends the parse
            // in the catch block after all lists have already been replaced.
            gameInfo.pointC = m.dataIn.readByte();
            int rangeFirst = m.dataIn.readInt();
            int rangeSecond = m.dataIn.readInt();
            gameInfo.activePlayer = new Range(rangeFirst, rangeSecond);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the achievement group and id on the calling thread and stores them on sellList
     * immediately. UI work is posted to run later through GameRuntime.PlatformType.postRunnable.
     * Both values are final so the runnable can capture them.
     */
    public void onAchievementDone(Packet m) {
        try {
            final byte group = m.dataIn.readByte();
            final byte achievementId = m.dataIn.readByte();
            this.game.sellList.achievementGroup = group;
            System.out.println(group);
            System.out.println(achievementId);
            this.game.sellList.achievementId = achievementId;
            GameRuntime.PlatformType.postRunnable(new Runnable() {

                @Override
                public void run() {
                    // With no achievements loaded, the game is muted and message 9 is sent instead
                    // of showing the share screen.
                    if (GameMessageHandler.this.game.marketData.achievementList.size() == 0) {
                        GameMessageHandler.this.game.isMuted = true;
                        SendData.sendEmptyMessage9();
                    } else {
                        ((ListenerServerAdapter)GameMessageHandler.this.gameScreen).showShareScreen(true, group, achievementId);
                        MessageToast.showMessage(((ListenerServerAdapter)GameMessageHandler.this.gameScreen).screen.container, "B\u1ea1n v\u1eeba ho\u00e0n th\u00e0nh m\u1ed9t th\u00e0nh t\u1ef1u !", UiSkin.getInstance().khuyenDam26AltStyle);
                    }
                }
            });
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces questLogList with records that each hold two bytes, a UTF string, an int, three UTF
     * strings and ten shorts, in that order. The Profile constructor takes them in a different
     * order: the int and the ten shorts come first, and the four strings last. An IOException
     * leaves the list partly filled.
     */
    public void readRecords(Packet m) {
        try {
            int len = m.dataIn.readByte();
            // The count has already been read, so clearing here does not affect stream position.
            this.game.marketData.questLogList.clear();
            for (int i = 0; i < len; ++i) {
                byte index = m.dataIn.readByte();
                byte level = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int albumId = m.dataIn.readInt();
                String tail = m.dataIn.readUTF();
                String team = m.dataIn.readUTF();
                String url = m.dataIn.readUTF();
                short countLevel1 = m.dataIn.readShort();
                short countLevel2 = m.dataIn.readShort();
                short countLevel3 = m.dataIn.readShort();
                short countLevel4 = m.dataIn.readShort();
                short countLevel5 = m.dataIn.readShort();
                short countLevel6 = m.dataIn.readShort();
                short countLevel7 = m.dataIn.readShort();
                short countLevel8 = m.dataIn.readShort();
                short countLevel9 = m.dataIn.readShort();
                short countLevel10 = m.dataIn.readShort();
                Profile star = new Profile(index, level, albumId, 
                        countLevel1, countLevel2, countLevel3, countLevel4, countLevel5, countLevel6, countLevel7, countLevel8, countLevel9, countLevel10, name, tail, team, url);
                this.game.marketData.questLogList.add(star);
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Orders meters by level, highest first. Equal levels compare as 0, so a stable sort keeps
     * their existing order.
     */
    public Comparator<Meter> byLevelDescending = new Comparator<Meter>() {

        @Override
        public int compare(Meter o1, Meter o2) {
            return o2.level - o1.level;
        }
    };

}
