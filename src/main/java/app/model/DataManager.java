package app.model;

import java.util.ArrayList;
import java.util.List;

import app.farm.MainGame;
import app.net.data.ClothesPart;
import app.net.data.DecorInfo;
import app.net.data.Item;
import app.net.frame.Slot;
import app.resources.LocalizedStrings;
import app.ui.listener.RoomInputHandler;
import app.ui.util.LevelData;
import game.core.Bonus;
import game.core.Equipment;
import game.core.Material;
import game.core.Module;
import game.core.Skill;
import game.core.Stats;
import game.core.Storage;
import game.core.TimedEffect;

/**
 * The local game rules for the player's own farm. It checks and applies currency changes,
 * purchases, placements, harvests and stock moves on the session data, and tells the player why
 * an action was refused. MainGame holds it as dataManager / marketController; build it after
 * MainGame has created sellList and marketData.
 *
 * Currency mapping on GameState (as readProfile fills it): playTime is gold, score is diamonds,
 * money is experience and displayMoney the level derived from it.
 *
 * Stock kinds follow the server's item kinds (see onBatchUpdate): 0 farm produce (homeView
 * stacks), 1 machine products (petView), 2 pots (mainView.slots), 3 worms (mainView.bonuses), 4
 * insects (mainView.reserves), 5 fertilizer (mainView.charges), 6 decorations
 * (mainView.resources), 7 rackets (mainView.funds).
 */
public class DataManager {

    public final MainGame game;
    /** The active room screen's input handler (a RoomInputHandler), or null when none is shown. */
    public Marker listener;
    /** The local player's state (MainGame.sellList). */
    public GameState playerData;
    /** The state of the farm being visited (MainGame.buyList, which each visit's reply refills). */
    public GameState remoteData;
    /** The static game definitions (MainGame.marketData). */
    public GameInfos gameConfig;
    /** Same object as {@link #playerData}; the name some callers use. */
    public GameState userData;
    /** Same object as {@link #playerData}; the name some callers use. */
    public GameState player;
    /** Same object as {@link #gameConfig}; the name some callers use. */
    public GameInfos config;
    /** Same object as {@link #playerData}; the name some callers use. */
    public GameState owner;
    /** True while a steal request is waiting for its answer; no further one is sent meanwhile. */
    public boolean busy;
    /** True while the player arranges the farm; the HUD action button follows it. */
    public boolean editing;
    /** The bird kind picked up by the hand cursor, or -1. */
    public byte handItem = -1;

    public DataManager(MainGame game) {
        this.game = game;
        this.playerData = game.sellList;
        this.remoteData = game.buyList;
        this.gameConfig = game.marketData;
        this.userData = this.playerData;
        this.player = this.playerData;
        this.config = this.gameConfig;
        this.owner = this.playerData;
    }

    // ------------------------------------------------------------------ currencies

    /** Adds gold (negative to pay); gold never drops below zero. */
    public void addGold(int amount, boolean refresh) {
        playerData.setPlayTime(playerData.playTime + amount);
        if (refresh) {
            refreshHud();
        }
    }

    /** Adds diamonds (negative to pay); diamonds never drop below zero. */
    public void addDiamonds(int amount, boolean refresh) {
        playerData.setScore(playerData.score + amount);
        if (refresh) {
            refreshHud();
        }
    }

    /** Same as {@link #addGold(int, boolean)}; the name some callers use. */
    public void addCoins(int amount, boolean refresh) {
        addGold(amount, refresh);
    }

    /** Same as {@link #addDiamonds(int, boolean)}; the name some callers use. */
    public void addDiamond(int amount, boolean refresh) {
        addDiamonds(amount, refresh);
    }

    /** Adds experience; the level is recomputed from the new total. */
    public void addExp(int amount) {
        playerData.addMoney(amount);
        RoomInputHandler handler = handler();
        if (handler != null && handler.screen.getHud() != null) {
            handler.screen.getHud().productPanel.setProgress(playerData.money,
                    (int) LevelData.getInstance().getExpAt(playerData.displayMoney + 1),
                    (int) LevelData.getInstance().getExpAt(playerData.displayMoney));
        }
    }

    public boolean hasEnoughDiamond(int amount) {
        if (playerData.score < amount) {
            showNotEnoughDiamond();
            return false;
        }
        return true;
    }

    public boolean hasEnoughLevel(int level) {
        return playerData.displayMoney >= level;
    }

    /** Redraws the gold and diamond labels of the HUD, once a room screen has built it. */
    private void refreshHud() {
        RoomInputHandler handler = handler();
        if (handler != null && handler.screen.getHud() != null) {
            handler.screen.getHud().productPanel.refreshButtons();
        }
    }

    private RoomInputHandler handler() {
        return listener instanceof RoomInputHandler ? (RoomInputHandler) listener : null;
    }

    /** True once the player's profile has been read and a room screen listens. */
    public boolean isReady() {
        return playerData != null && playerData.hudInfo != null && listener != null;
    }

    // ------------------------------------------------------------------ messages

    /**
     * The localized text of {@code key} (src/main/assets/data/vn). The messages this class shows
     * are its own: their keys and texts were added to that file with this class.
     */
    private static String text(String key) {
        return LocalizedStrings.getInstance().strings.get(key);
    }

    public void showToast(String text) {
        game.toastDialog.show(game.topLayer, text);
    }

    public void showMessage(String text) {
        showToast(text);
    }

    public void showFail() {
        showToast(text("TEXT_ACTION_FAIL"));
    }

    public void showNotEnoughGold() {
        showToast(text("TEXT_NOT_ENOUGH_GOLD"));
    }

    public void showNotEnoughDiamond() {
        showToast(text("TEXT_NOT_ENOUGH_DIAMOND"));
    }

    public void showNotEnoughLevel() {
        showToast(text("TEXT_NOT_ENOUGH_LEVEL"));
    }

    public void showNotEnoughMoney() {
        showNotEnoughGold();
    }

    public void onNotEnoughCurrency() {
        showNotEnoughGold();
    }

    public void onRequirementNotMet() {
        showNotEnoughLevel();
    }

    public void showCartNotFound() {
        showToast(text("TEXT_CART_NOT_FOUND"));
    }

    public void showUpgradeError() {
        showToast(text("TEXT_UPGRADE_FAIL"));
    }

    public void onInvalidData() {
        showFail();
    }

    public void onUnlockInvalid() {
        showFail();
    }

    public void notifySellFailed() {
        showToast(text("TEXT_SELL_FAIL"));
    }

    // ------------------------------------------------------------------ stock

    /** Count held of item {@code tier} of stock kind {@code kind} (see the class comment). */
    public int getSubItemCount(byte kind, byte tier) {
        switch (kind) {
            case 0: {
                Material m = playerData.homeView.findStack(tier);
                return m == null ? 0 : m.count;
            }
            case 1: {
                Bonus b = playerData.petView.find(tier);
                return b == null ? 0 : b.amount;
            }
            case 2: {
                game.core.Supply s = playerData.mainView.findSlot(tier);
                return s == null ? 0 : s.amount;
            }
            case 3: {
                game.core.Perk p = playerData.mainView.findBonus(tier);
                return p == null ? 0 : p.amount;
            }
            case 4: {
                game.core.Currency c = playerData.mainView.findReserve(tier);
                return c == null ? 0 : c.count;
            }
            case 5: {
                game.core.Ammo a = playerData.mainView.findCharge(tier);
                return a == null ? 0 : a.amount;
            }
            case 6: {
                game.core.Resource r = playerData.mainView.findResource(tier);
                return r == null ? 0 : r.amount;
            }
            case 7: {
                game.core.Penalty p = playerData.mainView.findFund(tier);
                return p == null ? 0 : p.amount;
            }
            default:
                return 0;
        }
    }

    public int getItemCount(byte kind, byte tier) {
        return getSubItemCount(kind, tier);
    }

    /** Takes {@code amount} of item {@code tier} of stock kind {@code kind} out of the stores. */
    public void removeSubItem(byte kind, byte tier, int amount) {
        switch (kind) {
            case 0: {
                Material m = playerData.homeView.findStack(tier);
                if (m != null) {
                    playerData.homeView.consume(m, amount);
                }
                break;
            }
            case 1: {
                Bonus b = playerData.petView.find(tier);
                if (b != null) {
                    b.amount -= amount;
                    if (b.amount <= 0) {
                        playerData.petView.parts.remove(b);
                    }
                }
                break;
            }
            case 2: playerData.mainView.consumeSlot(tier, amount); break;
            case 3: playerData.mainView.consumeBonus(tier, amount); break;
            case 4: playerData.mainView.consumeReserve(tier, amount); break;
            case 5: playerData.mainView.consumeCharge(tier, amount); break;
            case 6: playerData.mainView.consumeResource(tier, amount); break;
            case 7: playerData.mainView.consumeFund(tier, amount); break;
            default: break;
        }
    }

    /** Puts {@code amount} of item {@code tier} of stock kind {@code kind} into the stores. */
    public void addSubItem(byte kind, byte tier, int amount) {
        switch (kind) {
            case 0: playerData.homeView.addStack(tier, amount); break;
            case 1: playerData.petView.add(tier, amount); break;
            case 2: playerData.mainView.addSlot(tier, amount); break;
            case 3: playerData.mainView.addBonus(tier, amount); break;
            case 4: playerData.mainView.addReserve(tier, amount); break;
            case 5: playerData.mainView.addCharge(tier, amount); break;
            case 6: playerData.mainView.addResource(tier, amount); break;
            case 7: playerData.mainView.addFund(tier, amount); break;
            default: break;
        }
    }

    // Rewards (the reward list popup): each credits its stock kind, as a batch update of that
    // kind does (onBatchUpdate).

    /** Credits a reward of stock kind 0 (farm produce). */
    public void addTree(byte tier, int amount, boolean refresh) {
        addReward((byte) 0, tier, amount, refresh);
    }

    /** Credits a reward of stock kind 1 (machine products). */
    public void addFruit(byte tier, int amount, boolean refresh) {
        addReward((byte) 1, tier, amount, refresh);
    }

    /** Credits a reward of stock kind 3. */
    public void addFertilizer(byte tier, int amount, boolean refresh) {
        addReward((byte) 3, tier, amount, refresh);
    }

    /** Credits a reward of stock kind 4. */
    public void addSeed(byte tier, int amount, boolean refresh) {
        addReward((byte) 4, tier, amount, refresh);
    }

    /** Credits a reward of stock kind 6. */
    public void addPet(byte tier, int amount, boolean refresh) {
        addReward((byte) 6, tier, amount, refresh);
    }

    /**
     * Credits a reward of stock kind 7. The reward list passes (0, 0) for the position; nothing is
     * placed on the farm, so x and y are not used.
     */
    public void addDecor(byte tier, int amount, float x, float y, boolean refresh) {
        addReward((byte) 7, tier, amount, refresh);
    }

    private void addReward(byte kind, byte tier, int amount, boolean refresh) {
        addSubItem(kind, tier, amount);
        if (refresh) {
            refreshHud();
        }
    }

    /**
     * A worm was stocked (the server's stat update, b kind and i amount): {@code amount} worms of
     * kind {@code kind} go into the item store (stock kind 3).
     */
    public void moveWormToHouse(byte kind, int amount) {
        playerData.mainView.addBonus(kind, amount);
        refreshHud();
    }

    /**
     * The server confirmed an outfit change (reply 59, as sent by the storehouse's wear button:
     * slot type, then piece id). The worn outfit is rebuilt with the piece in its slot, in the
     * avatar's slot order (0 hair, 1 eyes, 2 shirt, 3 pants, 4 shoes, 6 glasses); slot 5 is a
     * full set, whose pieces the code does not show, so it leaves the outfit as it is.
     */
    public void changeOutfit(byte slot, byte id) {
        app.net.action.Mask m = playerData.hudInfo;
        if (m == null) {
            return;
        }
        byte hair = m.down, eyes = m.left, shirt = m.right, pants = m.jump, shoes = m.fire, glasses = m.use;
        switch (slot) {
            case 0: hair = id; break;
            case 1: eyes = id; break;
            case 2: shirt = id; break;
            case 3: pants = id; break;
            case 4: shoes = id; break;
            case 6: glasses = id; break;
            default: return;
        }
        playerData.hudInfo = playerData.mask = playerData.outfit
                = new app.net.action.Mask(m.up, hair, eyes, shirt, pants, shoes, glasses);
    }

    /** Gives back the goods of an own sale slot (kind 0 is farm produce). */
    public void applyItem(byte tier, int amount, boolean refresh) {
        addSubItem((byte) 0, tier, amount);
        if (refresh) {
            refreshHud();
        }
    }

    /** True when the goods store cannot take {@code count} more products. */
    public boolean lacksEnergy(int count, boolean notify) {
        boolean full = gameConfig.partnerPlayer != null
                && gameConfig.partnerPlayer.getCapacity(playerData.petView.kind) < playerData.petView.total() + count;
        if (full && notify) {
            showToast(text("TEXT_GOODS_STORE_FULL"));
        }
        return full;
    }

    /** True when the item store cannot take {@code count} more items. */
    public boolean lacksFreeSlots(int count) {
        return gameConfig.mascot != null
                && gameConfig.mascot.getCapacity(playerData.mainView.kind) < playerData.mainView.total + count;
    }

    /** Same as {@link #lacksFreeSlots(int)}: the item store cannot take count more (a bird's caught worms); the name PlotActor uses. */
    public boolean isFull(int count) {
        return lacksFreeSlots(count);
    }

    /** True when the item store (where caught insects and birds go) is full. */
    public boolean isBlocked(int count) {
        return lacksFreeSlots(count);
    }

    /** True when a bird may still be taken back into the item store. */
    public boolean isBirdUsable(int count) {
        return !lacksFreeSlots(count);
    }

    /** True when the item store can take no further item bought from a cart. */
    public boolean canStoreCartItem(int cartId) {
        return lacksFreeSlots(1);
    }

    /**
     * Raises a store one level for {@code price} diamonds: code 0 is the farm produce store, 1 the
     * goods store, 2 the item store; tells the server (58, b code). Returns false, after telling
     * the player, when diamonds lack.
     */
    public boolean buyStoreItem(byte code, int price) {
        if (!hasEnoughDiamond(price)) {
            return false;
        }
        addDiamonds(-price, true);
        switch (code) {
            case 0: playerData.homeView.kind++; break;
            case 1: playerData.petView.kind++; break;
            case 2: playerData.mainView.kind++; break;
            default: break;
        }
        sendByte((byte) 58, code);
        return true;
    }

    // ------------------------------------------------------------------ farm

    /** Every plot slot of the given kind on all unlocked clouds. */
    public List<game.core.Slot> findSlotsOfKind(byte kind) {
        ArrayList<game.core.Slot> found = new ArrayList<>();
        for (Equipment cloud : playerData.itemList) {
            for (game.core.Slot s : cloud.slots) {
                if (s.module != null && s.module.kind == kind && s.module.state == null) {
                    found.add(s);
                }
            }
        }
        return found;
    }

    /** Empty pots (no crop growing) of the given level, ready to be planted. */
    public List<game.core.Slot> getAvailablePots(byte level) {
        return findSlotsOfKind(level);
    }

    /** Number of pots of the given level whose crop has finished growing. */
    public int countReadyPots(byte level) {
        int n = 0;
        for (Equipment cloud : playerData.itemList) {
            for (game.core.Slot s : cloud.slots) {
                if (s.module != null && s.module.kind == level && s.module.state != null && s.module.state.seconds <= 0) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The bird sitting on the given cloud, or null. */
    public Stats getSlotState(byte cloud) {
        Equipment e = playerData.findItemEntry(cloud);
        return e == null ? null : e.bonus;
    }

    /**
     * Restores the bird on the given cloud to full power after it was paid for; -1 refreshes the
     * cart slots instead and changes no bird.
     */
    public void refreshShopItem(byte cloud) {
        Stats bird = cloud == -1 ? null : getSlotState(cloud);
        if (bird != null) {
            app.net.data.Entry def = gameConfig.getEntry(bird.tier);
            if (def != null) {
                bird.power = def.maxPower;
            }
        }
        refreshHud();
    }

    /** Takes one use off the bird on the given cloud. */
    public void reduceUses(byte cloud) {
        Stats bird = getSlotState(cloud);
        if (bird != null && bird.power > 0) {
            bird.power--;
        }
    }

    /** Puts the given stored bird on a cloud; it leaves the item store. */
    public void assignBird(byte cloud, Stats bird) {
        Equipment e = playerData.findItemEntry(cloud);
        if (e == null) {
            return;
        }
        playerData.mainView.entries.remove(bird);
        playerData.mainView.total--;
        bird.rank = cloud;
        e.bonus = bird;
    }

    /** Same as assignBird, for a bird dragged onto a cloud. */
    public void attachPot(byte cloud, Stats bird) {
        assignBird(cloud, bird);
    }

    /** Sets the bird kind held by the hand cursor; -1 empties the hand. */
    public void setHandItem(byte kind) {
        handItem = kind;
    }

    /**
     * The pot menu's save option (UpgradePanel, which checked that the item store takes one more):
     * tells the server that the pot of this plot goes back to the pot stock (90, b land, b place;
     * this project's id, as the client keeps none). False, with nothing sent, when the plot holds
     * no pot or a crop or a god pea tree grows in it.
     */
    public boolean convertToPot(game.core.Slot plot) {
        if (plot == null || plot.module == null || plot.module.state != null || plot.module.timer != null) {
            return false;
        }
        app.network.Packet packet = new app.network.Packet(SAVE_POT);
        try {
            packet.dataOut.writeByte(plot.index);
            packet.dataOut.writeByte(plot.kind);
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        app.network.NetworkClient.getInstance().sendPacket(packet);
        return true;
    }

    /** A pot saved from its plot to the pot stock (b land, b place); no reply. */
    public static final byte SAVE_POT = 90;

    /** The saved pot of the plot goes to the pot stock (count of its level) and leaves the plot empty. */
    public void updateSlot(game.core.Slot plot, int count) {
        if (plot != null && plot.module != null) {
            playerData.mainView.addSlot(plot.module.kind, count);
            plot.module = null;
            plot.status = null;
        }
    }

    /** Stores one caught insect of the given kind and flies its icon from (x, y). */
    public void addInsectToStore(byte kind, int count, float x, float y, boolean animate) {
        playerData.mainView.addReserve(kind, count);
        RoomInputHandler handler = handler();
        if (animate && handler != null) {
            handler.spawnItemOfType((byte) 4, count);
        }
    }

    /**
     * An insect was caught over land row plot with one of the player's first racket (RacketDrag
     * has checked there is one): the server is told (6, this project's id: b land row, b the
     * insect's index), so it leaves that row and goes into the item store there too, the racket
     * used.
     */
    public void collectCrop(byte plot, game.ui.insect.InsectCatcher catcher, float x, float y) {
        playerData.mainView.consumeFund(playerData.mainView.funds.get(0).kind, 1);
        sendByte((byte) 6, plot, (byte) catcher.insectIndex);
        refreshHud();
    }

    /** Shows the power gained by a bird over the worm it ate. */
    public void showProgressEffect(float x, float y, int amount) {
        RoomInputHandler handler = handler();
        if (handler != null) {
            handler.openPanel(amount);
        }
    }

    // ------------------------------------------------------------------ machines

    /**
     * Collects the finished products of a machine into the goods store, each for one point of the
     * machine's durability, and tells the server (18, b machine type).
     */
    public boolean harvestProduct(byte machine) {
        Skill m = playerData.getSkill(machine);
        if (m == null || m.tags.isEmpty()) {
            return false;
        }
        for (Byte product : m.tags) {
            playerData.petView.add(product, 1);
        }
        m.xp -= m.tags.size();
        m.tags.clear();
        sendByte((byte) 18, machine);
        return true;
    }

    /** Sends a request of this type whose body is these bytes. */
    private static void sendByte(byte type, byte... values) {
        app.network.Packet packet = new app.network.Packet(type);
        try {
            for (byte value : values) {
                packet.dataOut.writeByte(value);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        app.network.NetworkClient.getInstance().sendPacket(packet);
    }

    /**
     * Checks that an upgrade costing {@code price} (gold for type 0, diamonds for type 1) may
     * start: the player needs level {@code level}. The price is paid here.
     */
    public boolean canStartTimedAction(int price, int level, int unused, byte type) {
        if (playerData.displayMoney < level) {
            showNotEnoughLevel();
            return false;
        }
        if (type == 0) {
            if (playerData.playTime < price) {
                showNotEnoughGold();
                return false;
            }
            addGold(-price, true);
        } else {
            if (!hasEnoughDiamond(price)) {
                return false;
            }
            addDiamonds(-price, true);
        }
        return true;
    }

    // ------------------------------------------------------------------ shop purchases

    /**
     * Buys a bird of kind {@code kind} (ItemTableButton, shop tab 2, which then takes its Entry
     * price off the diamonds): mode 0 (no row picked) into the item store, mode 1 onto cloud row
     * {@code row}.
     * Asks the server (53, b kind, b mode, b row), whose answer (onPlaceUnit) puts the bird there.
     * Returns false, after telling the player, when the kind has no Entry, when mode 0 finds the
     * item store full, or when the diamonds are short.
     */
    public boolean tryBuildItem(byte kind, byte mode, byte row) {
        app.net.data.Entry def = gameConfig.findItemEntry(kind);
        if (def == null) {
            showFail();
            return false;
        }
        if (mode == 0 && lacksFreeSlots(1)) {
            showToast(text("TEXT_ITEM_STORE_FULL"));
            return false;
        }
        if (!hasEnoughDiamond(def.price)) {
            return false;
        }
        sendByte(BUY_BIRD, kind, mode, row);
        return true;
    }

    /** A bird bought (b kind, b mode, b row), answered as onPlaceUnit reads it. */
    public static final byte BUY_BIRD = 53;

    /**
     * Buys one item of a tool definition (bird, net, fertilizer) into the item store: asks the
     * server (54, b id), whose answer (onBuyFertilizer) adds the charge, as the shop's seeds (51)
     * and pots (52) are added by theirs.
     */
    public boolean tryUnlockSlot(byte id) {
        Item def = gameConfig.findItem(id);
        if (def == null) {
            showFail();
            return false;
        }
        if (lacksFreeSlots(1)) {
            showToast(text("TEXT_ITEM_STORE_FULL"));
            return false;
        }
        if (!canPay(def.kind, def.price)) {
            return false;
        }
        sendByte(BUY_FERTILIZER, id);
        return true;
    }

    /** The shop's purchase of a fertilizer (b id), answered with the same id (b id). */
    public static final byte BUY_FERTILIZER = 54;

    /**
     * Buys an insect (mode 1, the shop's insect tab) or a worm (mode 0, its worm tab) into the item
     * store: asks the server (105, b stock kind 4 insects or 3 worms, b id), whose answer puts it
     * there (an insect 105, onCommand105; a worm 32, onStatUpdate).
     */
    public boolean tryBuyBase(byte mode, byte id) {
        app.net.data.Base def = mode == 1 ? gameConfig.findInsect(id) : gameConfig.findBug(id);
        if (def == null) {
            showFail();
            return false;
        }
        if (lacksFreeSlots(1)) {
            showToast(text("TEXT_ITEM_STORE_FULL"));
            return false;
        }
        if (!hasEnoughDiamond(def.weight)) {
            return false;
        }
        sendByte(BUY_ITEM, mode == 1 ? (byte) 4 : (byte) 3, id);
        return true;
    }

    /** An item store purchase (b stock kind, b id) answered with 105 (b stock kind, b id, i amount), a worm with 32; this project's id, as the client keeps none. */
    public static final byte BUY_ITEM = 105;

    /**
     * Buys a decoration into the item store: asks the server (105, b stock kind 6, b id), whose
     * answer (onCommand105) puts it there. The caller passes mode 0 with row and col -1 when no
     * cell is picked, else mode 1 with the picked cell; what mode 1 does with the cell is not in
     * the code, so mode, row and col are not used: the decoration always goes to the item store.
     */
    public boolean tryPlaceItem(byte id, byte mode, byte row, byte col) {
        DecorInfo def = gameConfig.findDecor(id);
        if (def == null) {
            showFail();
            return false;
        }
        if (lacksFreeSlots(1)) {
            showToast(text("TEXT_ITEM_STORE_FULL"));
            return false;
        }
        if (!hasEnoughDiamond(def.price)) {
            return false;
        }
        sendByte(BUY_ITEM, (byte) 6, id);
        return true;
    }

    /**
     * Buys model {@code model} of racket {@code kind} (the shop's rackets, tab 8), paid in the
     * model's currency: asks the server (108, b racket, b model), whose answer (onCommand108) puts
     * the model's amount of that racket in the item store (stock kind 7).
     */
    public boolean tryBuyBundle(byte kind, ClothesPart model) {
        if (model == null) {
            showFail();
            return false;
        }
        if (!canPay(model.currencyType, model.price)) {
            return false;
        }
        sendByte(BUY_RACKET, kind, (byte) model.index);
        return true;
    }

    /** Rackets bought (b racket, b model), answered with the rackets added (b racket, i amount); this project's id, as the client keeps none. */
    public static final byte BUY_RACKET = 108;

    /**
     * Checks the price in gold (currency 1) or diamonds (any other) and tells the player when it
     * lacks. The shop buttons take the price off themselves through the room listener.
     */
    private boolean canPay(byte currency, int price) {
        if (currency == 1) {
            if (playerData.playTime < price) {
                showNotEnoughGold();
                return false;
            }
            return true;
        }
        return hasEnoughDiamond(price);
    }

    /**
     * The machine repair request of the repair button of MachineUpgradeDialog and of the HUD's
     * MachineSlot (the name plantSeed is the one those callers use). (x, y) is the button's
     * position, {@code type} the machine's Skill type, {@code fullDurability} the durability of the
     * machine's level (Part.required) and {@code price} the repair price in gold, (required - xp)
     * * costMultiplier (the coin badge of MachineSlot). The gold is paid, the machine's durability
     * (Skill.xp) is full again and the server is told with {@link #REPAIR_MACHINE}.
     */
    public void plantSeed(float x, float y, byte type, int fullDurability, int price) {
        Skill machine = playerData.getSkill(type);
        if (machine == null) {
            showFail();
            return;
        }
        if (playerData.playTime < price) {
            showNotEnoughGold();
            return;
        }
        addGold(-price, true);
        machine.xp = fullDurability;
        sendByte(REPAIR_MACHINE, type);
    }

    /**
     * The repair request (b machine type). The client keeps no id for it; this is a dispatch case
     * that had no handler left.
     */
    public static final byte REPAIR_MACHINE = 57;

    // ------------------------------------------------------------------ screen helpers

    /** Drops the current selection on the farm. */
    public void clearSelection() {
        handItem = -1;
    }

    /** Hides the extra icons shown over the farm while arranging. */
    public void hideExtraIcons() {
        editing = false;
    }

    /**
     * The server's answer to an upgrade request (command 19, which UpgradeDialog sends as the
     * machine slot and the payment type, 0 gold or 1 diamonds; the price is already paid): the
     * machine is at the next level, the one the upgrade popup showed.
     */
    public void setStatus(byte slot, byte type) {
        Skill machine = playerData.getSkill(slot);
        if (machine != null) {
            machine.level++;
        }
    }

    /**
     * A panel update from the server (two bytes and an int); no command is dispatched to it and
     * nothing in the code shows what it changes, so this does nothing.
     */
    public void updatePanel(byte first, byte second, int value) {
    }

    /** The floors (clouds) of the player's farm. */
    public final Floors floors = new Floors();

    /** The floors (clouds) of the player's farm, as the guide reads them. */
    public class Floors {
        /** Floor {@code cloud}: its item place holds the bird sitting there (itemId -1 when none). */
        public Floor getFloor(byte cloud) {
            app.farm.game.model.data.FloorItem item = new app.farm.game.model.data.FloorItem();
            Stats bird = getSlotState(cloud);
            if (bird != null) {
                item.itemId = bird.id;
            }
            return new Floor(item);
        }
    }

    /** One floor (cloud) of the farm. */
    public static class Floor {
        public final app.farm.game.model.data.FloorItem item;

        public Floor(app.farm.game.model.data.FloorItem item) {
            this.item = item;
        }
    }

    /** Redraws the HUD from the player's data. */
    public void refresh() {
        refreshHud();
    }

    /** Same as {@link #addDiamonds(int, boolean)}; the name GameMessageHandler uses to charge the fee for taking a cart off the sale board. */
    public void refresh(int amount, boolean refresh) {
        addDiamonds(amount, refresh);
    }

    /** Recomputes whether the diary holds an unread entry. */
    public void refreshDiary() {
        boolean unread = false;
        for (DiaryEntry e : playerData.npcCards) {
            unread |= !e.read;
        }
        playerData.hasNewDiary = unread;
    }

    /** Recomputes whether the mailbox holds an unread message. */
    public void refreshMessages() {
        boolean unread = false;
        for (FriendRequestInfo m : playerData.questList) {
            unread |= !m.read;
        }
        playerData.hasNewMessage = unread;
    }
}
