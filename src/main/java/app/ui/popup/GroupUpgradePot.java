/*
 * Builds and drives a full-screen libGDX popup for upgrading one farm pot: it shows the pot's
 * current level beside the next one, the items the next level requires with owned/required counts,
 * the success rate, and an upgrade button whose label is the next level's goldUpgrade. Callers
 * assign potData, then call onAddInfo (or refresh), which rebuilds every per-pot actor and
 * recomputes canUpgrade through checkRequirement. The upgrade button re-reads the pot from the
 * room data and, if every check passes, sends a two-byte packet with the farm and pot indexes.
 * Several clicks also advance the MainGame tutorial state, and onTouchBg hides the popup and its
 * overlay.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.MainGame;
import app.level.pieces.GlowEffect;
import app.model.DataManager;
import app.model.GameInfos;
import game.core.Equipment;
import game.core.Inventory;
import game.core.Slot;
import game.core.Storage;
import game.core.Wallet;
import app.net.data.MonsterDef;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupUpgradePot extends Group {
    /**
     * Rebuilt on every onAddInfo call; kept in step with rewardItems so index i in both lists
     * refers to the same requirement.
     */
    public List<ItemSlot> itemSlots;
    public List<ItemData> rewardItems;
    /**
     * Cast to RoomStageAdapter everywhere it is used, so the GameAction passed in must be one.
     */
    public GameAction listener;
    public Image bgImage, resultImage, arrowImage, panelImage, lineImage;
    public Label titleLabel, rateLabel, maxLabel;
    public GlowEffect successMark, failMark;
    public SButton upgradeButton, visitButton, shareButton;
    public Image potImage, frameImage, pointerImage;
    public String shareTitle, shareText;
    /**
     * Reset to true at the start of onAddInfo and only cleared by checkRequirement, so a single
     * unmet requirement blocks the upgrade until the next refresh.
     */
    public boolean canUpgrade;
    /**
     * Must be assigned before onAddInfo or an upgrade click; its farmIndex and potIndex are what
     * the upgrade packet carries.
     */
    public Slot potData;
    public PotInfo currentPot, nextPot;
    /**
     * Recreated by onAddInfo; the old instances are removed from the group first so actors do not
     * pile up across refreshes.
     */
    public PotSlot currentSlot, nextSlot;
    public Label shareHintLabel;

    /**
     * The constructor builds the static parts of the popup and lays them out on a fixed 960 by 540
     * canvas; per-pot content comes later from onAddInfo.
     */
    public GroupUpgradePot(final GameAction actionRef2) {
        this.itemSlots = new ArrayList<>();
        this.rewardItems = new ArrayList<>();
        this.shareTitle = "";
        this.shareText = "";
        this.canUpgrade = true;
        this.listener = actionRef2;
        // Both actionRef and actionRef2 refer to the same GameAction passed in, and each anonymous
        // listener below captures one of them.
        final GameAction actionRef = actionRef2;
        this.setSize(960, 540);
        this.bgImage = new Image(UiSkin.getInstance().overlayRegion);
        this.panelImage = new Image(GameAssets.getInstance().potFrameRegion);
        this.arrowImage = new Image(GameAssets.getInstance().potFrameRegion);
        this.lineImage = new Image(GameAssets.getInstance().arrowRegion);
        this.titleLabel = new Label("NÂNG CẤP CHẬU", UiSkin.getInstance().titleStyle);
        this.rateLabel = new Label("TỈ LỆ THÀNH CÔNG : 100%", UiSkin.getInstance().normalStyle);
        this.maxLabel = new Label("Chậu cao nhất không thể nâng cấp.", UiSkin.getInstance().normalStyle);
        this.maxLabel.setWidth(600);
        // Align.center, so the message is centred inside the 600-pixel width set above.
        this.maxLabel.setAlignment(1);
        // Two marks built with true and false flags and centred on arrowImage; both start hidden
        // and onTouchBg hides them again.
        this.successMark = new GlowEffect(true);
        this.failMark = new GlowEffect(false);
        (this.upgradeButton = new SButton("Nâng cấp", GameAssets.getInstance().upgradeButtonRegion, UiSkin.getInstance().buttonFont, Color.WHITE) {
            @Override
            public void precessClicked() {
                // canUpgrade reflects only the item requirements counted by onAddInfo; the
                // remaining checks run here against the room's current data.
                if (GroupUpgradePot.this.canUpgrade) {
                    // The slot is looked up again by farmIndex and potIndex instead of trusting
                    // potData, so the checks use the DataManager's current state; a missing farm
                    // or slot, or an upgrade already pending, ends in showUpgradeError.
                    final DataManager uiListener = ((RoomStageAdapter)actionRef2).getRoomData();
                    final Slot potData = GroupUpgradePot.this.potData;
                    final byte indexFarm = potData.farmIndex;
                    final byte indexPot = potData.potIndex;
                    final Equipment farmData = uiListener.userData.findEquipment(indexFarm);
                    if (farmData != null) {
                        final Slot potData2 = farmData.findSlot(indexPot);
                        if (potData2 != null) {
                            if (potData2.status.pendingUpgrade == null) {
                                // A pot at or above getPotLevelMax cannot be upgraded; this check
                                // also keeps getPotInfo from being asked for a level past the
                                // maximum.
                                if (potData2.status.level >= uiListener.gameConfig.getPotLevelMax()) {
                                    uiListener.showMessage(LocalizedStrings.getInstance().strings.get("TEXT_NOT_LEVEL_MAX"));
                                }
                                else {
                                    final GameInfos gameInfos = uiListener.gameConfig;
                                    final byte currentLevel = potData2.status.level;
                                    // The cost is read from the next level's entry, so for a level
                                    // 3 pot this is getPotInfo(4).goldUpgrade, the same number
                                    // onAddInfo writes on the button.
                                    final int goldUpgrade = gameInfos.getPotInfo((byte)(currentLevel + 1)).goldUpgrade;
                                    // The cost is compared with userData.playTime; when the cost
                                    // is larger, showNotEnoughGold runs and nothing is sent.
                                    if (goldUpgrade > uiListener.userData.playTime) {
                                        uiListener.showNotEnoughGold();
                                    }
                                    else {
                                        ((RoomInputHandler)uiListener.listener).host.getCurrentScreen().waitDialog.show((byte)12);
                                        // The wait dialog and the packet take the same byte code,
                                        // and the packet body is the farm index followed by the
                                        // pot index; if the write throws, the trace is printed and
                                        // the packet is still sent.
                                        final Packet packet = new Packet((byte)12);
                                        try {
                                            packet.dataOut.writeByte(indexFarm);
                                            packet.dataOut.writeByte(indexPot);
                                        }
                                        catch (IOException ex2) {
                                            ex2.printStackTrace();
                                        }
                                        NetworkClient.getInstance().sendPacket(packet);
                                        // The button stays hidden after sending, so the same
                                        // request cannot be repeated while the popup stays open;
                                        // the share click and the close button make it visible
                                        // again.
                                        GroupUpgradePot.this.upgradeButton.setVisible(false);
                                        // Tutorial: the upgrade step moves on to the economy step
                                        if (((RoomStageAdapter)actionRef2).screen.game.state == MainGame.MainState.HD_UPGRADE_POT2) {
                                            // The popup is closed before the state switches to
                                            // HD_ECONOMY, so the tutorial panel can take over the
                                            // screen.
                                            GroupUpgradePot.this.onTouchBg();
                                            final MainGame game = ((RoomStageAdapter)actionRef2).screen.game;
                                            game.state = MainGame.MainState.HD_ECONOMY;
                                            game.tutorialPanel.onStepChanged(game.state);
                                        }
                                    }
                                }
                            }
                            else {
                                uiListener.showUpgradeError();
                            }
                        }
                        else {
                            uiListener.showUpgradeError();
                        }
                    }
                    else {
                        uiListener.showUpgradeError();
                    }
                }
                else {
                    ((RoomStageAdapter)actionRef2).getRoomData().showMessage(LocalizedStrings.getInstance().strings.get("TEXT_NOT_ENOUGH_REQUIRE"));
                }
            }
        }).setTextX(5);
        this.upgradeButton.setTextY(5);
        (this.shareButton = new SButton("Chia sẻ", GameAssets.getInstance().shareButtonRegion, UiSkin.getInstance().buttonFont, Color.WHITE) {
            // Resets shareState to 0, asks the AndroidLauncher behind the game to share using
            // shareTitle and shareText, swaps the share button back to the upgrade button and
            // closes the popup; the cast means this only works where game.game is an
            // AndroidLauncher.
            @Override
            public void precessClicked() {
                ((RoomStageAdapter)actionRef).getMainState().shareState = 0;
                ((AndroidLauncher)((RoomStageAdapter)actionRef2).screen.game.game).shareLevelUp(4, GroupUpgradePot.this.shareTitle, GroupUpgradePot.this.shareText);
                GroupUpgradePot.this.shareButton.setVisible(false);
                GroupUpgradePot.this.upgradeButton.setVisible(true);
                GroupUpgradePot.this.shareHintLabel.setVisible(false);
                GroupUpgradePot.this.onTouchBg();
            }
        }).setVisible(false);
        // The hint text is chosen once at construction from the player's level: 20 or more picks
        // the first text, 10 to 19 the second, and anything lower the third, so a level 15 player
        // sees the middle one until the popup is rebuilt.
        this.shareHintLabel = (((RoomStageAdapter)actionRef).getMainState().level >= 20) ? new Label("Chia sẻ để nhận 5 kim cương", UiSkin.getInstance().khuyen22Style) : ((((RoomStageAdapter)actionRef).getMainState().level >= 10) ? new Label("Chia sẻ để nhận 4 kim cương", UiSkin.getInstance().khuyen22Style) : new Label("Chia sẻ để nhận 3 kim cương", UiSkin.getInstance().khuyen22Style));
        this.shareHintLabel.setColor(Color.RED);
        this.shareHintLabel.setSize(500, 30);
        this.shareHintLabel.setAlignment(1);
        this.shareHintLabel.setVisible(false);
        // Keeps the overlay's own RGB and sets alpha to 0.4, so the game stays dimly visible
        // behind the popup.
        this.bgImage.setColor(this.bgImage.getColor().r, this.bgImage.getColor().g, this.bgImage.getColor().b, 0.4f);
        this.bgImage.setSize(960.0f, 540.0f);
        this.bgImage.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float n, final float n2) {
                super.clicked(event, n, n2);
                // A tap on the dimmed background closes the popup only when no tutorial step is
                // active, so the player cannot skip a tutorial step this way.
                if (((RoomStageAdapter)actionRef).screen.game.state == MainGame.MainState.NOTHING) {
                    GroupUpgradePot.this.onTouchBg();
                }
            }
        });
        // The close button, built from closeButtonRegion, acts only in state NOTHING or
        // HD_UPGRADE_POT; in any other state the tap does nothing.
        this.visitButton = new SButton(GameAssets.getInstance().closeButtonRegion) {
            @Override
            public void precessClicked() {
                if (((RoomStageAdapter)actionRef2).screen.game.state == MainGame.MainState.NOTHING) {
                    GroupUpgradePot.this.shareButton.setVisible(false);
                    GroupUpgradePot.this.upgradeButton.setVisible(true);
                    GroupUpgradePot.this.onTouchBg();
                }
                else if (((RoomStageAdapter)actionRef2).screen.game.state == MainGame.MainState.HD_UPGRADE_POT) {
                    // In the HD_UPGRADE_POT tutorial step, closing the popup also hides the
                    // tutorial pointer and moves the tutorial on to HD_VISIT_FRIEND.
                    GroupUpgradePot.this.pointerImage.setVisible(false);
                    GroupUpgradePot.this.shareButton.setVisible(false);
                    GroupUpgradePot.this.upgradeButton.setVisible(true);
                    GroupUpgradePot.this.onTouchBg();
                    final MainGame game = ((RoomStageAdapter)actionRef2).screen.game;
                    game.state = MainGame.MainState.HD_VISIT_FRIEND;
                    game.tutorialPanel.onStepChanged(game.state);
                }
            }
        };
        this.bgImage.setPosition(0.0f, 0.0f);
        this.frameImage = new Image(GameAssets.getInstance().popupBgRegion);
        this.frameImage.setOrigin(8);
        // Centres the frame on the 960 by 540 canvas; a 700-pixel-wide frame, for example, lands
        // at x = 480 - 350 = 130.
        this.frameImage.setPosition(480.0f - this.frameImage.getWidth() / 2.0f, 270.0f - this.frameImage.getHeight() / 2.0f);
        // getY(2) is the frame's top edge (Align.top), so the title sits 20 pixels below it.
        this.titleLabel.setPosition(480.0f - this.titleLabel.getWidth() / 2.0f, this.frameImage.getY(2) - this.titleLabel.getHeight() - 20.0f);
        // The current-pot panel ends at x = 430 and arrowImage starts at x = 530, leaving a
        // 100-pixel gap around the centre line at 480 where lineImage is placed.
        this.panelImage.setPosition(430.0f - this.panelImage.getWidth(), this.frameImage.getY(2) - this.panelImage.getHeight() - 70.0f);
        this.arrowImage.setPosition(530.0f, this.panelImage.getY());
        // Both marks are centred on arrowImage, the panel that later holds the next-level pot
        // image.
        this.successMark.setPosition(this.arrowImage.getWidth() / 2.0f + (this.arrowImage.getX() - this.successMark.getWidth() / 2.0f), this.arrowImage.getHeight() / 2.0f + (this.arrowImage.getY() - this.successMark.getHeight() / 2.0f));
        this.failMark.setPosition(this.arrowImage.getWidth() / 2.0f + (this.arrowImage.getX() - this.failMark.getWidth() / 2.0f), this.arrowImage.getHeight() / 2.0f + (this.arrowImage.getY() - this.failMark.getHeight() / 2.0f));
        this.lineImage.setPosition(480.0f - this.lineImage.getWidth() / 2.0f, this.panelImage.getY(1) - this.lineImage.getHeight() / 2.0f);
        // getX(16) is the frame's right edge (Align.right), so the close button sits 45 pixels
        // inside the top-right corner.
        this.visitButton.setPosition(this.frameImage.getX(16) - this.visitButton.getWidth() - 45.0f, this.frameImage.getY(2) - this.visitButton.getHeight() - 30.0f);
        // getX(1) is the frame's horizontal centre (Align.center); the upgrade button, rate label
        // and max label are all centred on it at different heights.
        this.upgradeButton.setPosition(this.frameImage.getX(1) - this.upgradeButton.getWidth() / 2.0f, this.frameImage.getY() + 12.0f);
        this.rateLabel.setPosition(this.frameImage.getX(1) - this.rateLabel.getWidth() / 2.0f, this.frameImage.getY() + 70.0f);
        this.maxLabel.setPosition(this.frameImage.getX(1) - this.maxLabel.getWidth() / 2.0f, this.frameImage.getY() + 180.0f);
        // The share button occupies the upgrade button's spot, and the code shows only one of the
        // two at a time.
        this.shareButton.setPosition(this.upgradeButton.getX(), this.upgradeButton.getY());
        this.shareHintLabel.setPosition(this.upgradeButton.getWidth() / 2.0f + this.upgradeButton.getX() - this.shareHintLabel.getWidth() / 2.0f, this.shareButton.getHeight() + this.shareButton.getY() + 25.0f);
        (this.pointerImage = new Image(GameAssets.getInstance().pointerRegion)).setVisible(false);
        // Touchable.disabled lets taps pass through the pointer to the button under it.
        this.pointerImage.setOrigin(2);
        this.pointerImage.setRotation(30.0f);
        this.pointerImage.setTouchable(Touchable.disabled);
        // A looping pulse: the pointer shrinks by 0.2 over 0.3 seconds, waits 0.1 seconds, then
        // grows back over 0.3 seconds, one cycle every 0.7 seconds.
        this.pointerImage.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-0.2f, -0.2f, 0.3f, Interpolation.linear), Actions.delay(0.1f), Actions.scaleBy(0.2f, 0.2f, 0.3f, Interpolation.linear))));
        this.pointerImage.setPosition(this.visitButton.getX() + 20.0f, this.visitButton.getY() - 110.0f);
        // The order of addActor calls is the draw order, so the background is drawn first and the
        // pointer, share hint and max label last, above the buttons.
        this.addActor(this.bgImage);
        this.addActor(this.frameImage);
        this.addActor(this.titleLabel);
        this.addActor(this.panelImage);
        this.addActor(this.arrowImage);
        this.addActor(this.successMark);
        this.addActor(this.failMark);
        this.addActor(this.lineImage);
        // The marks are added to the group but hidden until something makes them visible.
        this.successMark.setVisible(false);
        this.failMark.setVisible(false);
        this.addActor(this.rateLabel);
        this.addActor(this.shareButton);
        this.addActor(this.upgradeButton);
        this.addActor(this.visitButton);
        this.addActor(this.pointerImage);
        this.addActor(this.shareHintLabel);
        this.addActor(this.maxLabel);
    }
    
    /** Same as {@link #onAddInfo()}; the name some callers use. */
    public void refresh() {
        // Delegates directly, so the two names always rebuild the popup the same way.
        onAddInfo();
    }
    
    /**
     * Rebuilds all per-pot content from potData: it removes the previous slots and images, makes
     * the current pot view, and then either lists the next level's requirements or shows the
     * maximum-level layout.
     */
    public void onAddInfo() {
        // Without a pot or its status there is nothing to show, and the actors from the previous
        // call stay as they were.
        if (this.potData == null) {
            return;
        }
        if (this.potData.status == null) {
            return;
        }
        // Reset before any requirement is counted, so results from an earlier pot do not carry
        // over.
        this.canUpgrade = true;
        // Item slot offsets from the right edge of currentSlot: indexes 0 to 2 form a row 50
        // pixels up, and indexes 3 and 4 a row 40 pixels down shifted half a step, so requirement
        // 3 lands at right edge + 80, slot y - 40. A requirement list longer than five would index
        // past these arrays.
        final float[] array = { 20.0f, 120.0f, 220.0f, 80.0f, 180.0f };
        final float[] array2 = { 50.0f, 50.0f, 50.0f, -40.0f, -40.0f };
        // Old item slots are removed from the group before both lists are cleared, so no
        // requirement slot from an earlier pot stays on screen.
        for (final ItemSlot itemSlot : this.itemSlots) {
            itemSlot.remove();
        }
        this.rewardItems.clear();
        this.itemSlots.clear();
        if (this.currentSlot != null) {
            this.removeActor(this.currentSlot);
        }
        if (this.nextSlot != null) {
            this.removeActor(this.nextSlot);
        }
        if (this.potImage != null) {
            this.removeActor(this.potImage);
        }
        if (this.resultImage != null) {
            this.removeActor(this.resultImage);
        }
        final MonsterDef potInfo = ((RoomStageAdapter)this.listener).getRoomState().getPotInfo(this.potData.status.level);
        // Levels start at 1 and potRegions starts at 0, so a level 3 pot uses potRegions[2] here
        // and its next level uses potRegions[3].
        this.currentPot = new PotInfo(potInfo.name, potInfo.level, potInfo.firstStat, potInfo.secondStat, GameAssets.getInstance().potRegions[this.potData.status.level - 1]);
        this.currentSlot = new PotSlot(this.currentPot);
        final Storage toolStore = ((RoomStageAdapter)this.listener).getMainState().toolStorage;
        final Wallet productStore = ((RoomStageAdapter)this.listener).getMainState().productStorage;
        final Inventory cropStore = ((RoomStageAdapter)this.listener).getMainState().cropStorage;
        // The three storages are checked only after currentSlot has been built but before it is
        // added, so an early return here leaves the popup without a current-pot view.
        if (cropStore == null) {
            System.out.println("GroupUpgradePot.onAddInfo khoNongSanData == null");
            return;
        }
        if (productStore == null) {
            System.out.println("GroupUpgradePot.onAddInfo khoThanhPhamData == null");
            return;
        }
        if (toolStore == null) {
            System.out.println("GroupUpgradePot.onAddInfo khoVatDungData == null");
            return;
        }
        (this.potImage = new Image(this.currentPot.region)).setSize(this.panelImage.getWidth() - 46.0f, this.panelImage.getHeight() - 46.0f);
        // Shrinks the pot image 46 pixels inside the panel in each direction and centres it there.
        this.potImage.setPosition(this.panelImage.getX(1) - this.potImage.getWidth() / 2.0f, this.panelImage.getY(1) - this.potImage.getHeight() / 2.0f);
        this.currentSlot.setPosition(this.frameImage.getX(1) - 160.0f - this.currentSlot.getWidth(), this.frameImage.getY(1) - this.currentSlot.getHeight() / 2.0f);
        // Inserted right after panelImage in the child order, so the slot is drawn above the panel
        // but below everything added later.
        this.addActorAfter(this.panelImage, this.currentSlot);
        this.addActor(this.potImage);
        System.out.println("======================potData.getPotData().getLevel()=" + this.potData.status.level);
        System.out.println("======================uiListener.getGameInfos().getPotLevelMax()=" + ((RoomStageAdapter)this.listener).getRoomState().getPotLevelMax());
        // Below the maximum level, the next level's data drives the requirement slots, the
        // next-pot view, the cost and the success rate; at the maximum, the else branch shows only
        // the max label.
        if (this.potData.status.level < ((RoomStageAdapter)this.listener).getRoomState().getPotLevelMax()) {
            final MonsterDef potInfo2 = ((RoomStageAdapter)this.listener).getRoomState().getPotInfo((byte)(this.potData.status.level + 1));
            System.out.println("======================potInfo2.getGoldUpgrade=" + potInfo2.goldUpgrade);
            // The next level's name becomes shareTitle for the share button.
            this.shareTitle = potInfo2.name;
            // For each requirement, the owned count is read from the storage that matches its
            // type, and a missing entry counts as 0: type 0 uses cropStorage, type 1
            // productStorage, and types 2 to 5 different finders on toolStorage. The icon comes
            // from the region array for that type, indexed by itemId.
            for (int i = 0; i < potInfo2.requirements.size(); ++i) {
                ItemData itemData = new ItemData();
                int n = 0;
                // The requirement type selects the storage to count from and the icon set
                switch (potInfo2.requirements.get(i).type) {
                    case 0: {
                        if (cropStore.find(potInfo2.requirements.get(i).itemId) == null) {
                            n = 0;
                        }
                        else {
                            n = cropStore.find(potInfo2.requirements.get(i).itemId).count;
                        }
                        itemData = new ItemData(GameAssets.getInstance().cropRegions[potInfo2.requirements.get(i).itemId], n, potInfo2.requirements.get(i).amount, (byte)0);
                        // For example, owning 3 of a required 5 clears canUpgrade, while owning 5
                        // or more leaves it as it was.
                        this.checkRequirement(n, potInfo2.requirements.get(i).amount);
                        break;
                    }
                    case 1: {
                        if (productStore.find(potInfo2.requirements.get(i).itemId) == null) {
                            n = 0;
                        }
                        else {
                            n = productStore.find(potInfo2.requirements.get(i).itemId).amount;
                        }
                        itemData = new ItemData(GameAssets.getInstance().productRegions[potInfo2.requirements.get(i).itemId], n, potInfo2.requirements.get(i).amount, (byte)1);
                        this.checkRequirement(n, potInfo2.requirements.get(i).amount);
                        break;
                    }
                    case 2: {
                        if (toolStore.findPot(potInfo2.requirements.get(i).itemId) == null) {
                            n = 0;
                        }
                        else {
                            n = toolStore.findPot(potInfo2.requirements.get(i).itemId).amount;
                        }
                        itemData = new ItemData(GameAssets.getInstance().potRegions[potInfo2.requirements.get(i).itemId], n, potInfo2.requirements.get(i).amount, (byte)2);
                        this.checkRequirement(n, potInfo2.requirements.get(i).amount);
                        break;
                    }
                    case 3: {
                        if (toolStore.findType3(potInfo2.requirements.get(i).itemId) == null) {
                            n = 0;
                        }
                        else {
                            n = toolStore.findType3(potInfo2.requirements.get(i).itemId).amount;
                        }
                        itemData = new ItemData(GameAssets.getInstance().type3ItemRegions[potInfo2.requirements.get(i).itemId], n, potInfo2.requirements.get(i).amount, (byte)3);
                        this.checkRequirement(n, potInfo2.requirements.get(i).amount);
                        break;
                    }
                    case 4: {
                        if (toolStore.findType4(potInfo2.requirements.get(i).itemId) == null) {
                            n = 0;
                        }
                        else {
                            n = toolStore.findType4(potInfo2.requirements.get(i).itemId).count;
                        }
                        itemData = new ItemData(GameAssets.getInstance().type4ItemRegions[potInfo2.requirements.get(i).itemId], n, potInfo2.requirements.get(i).amount, (byte)4);
                        this.checkRequirement(n, potInfo2.requirements.get(i).amount);
                        break;
                    }
                    case 5: {
                        if (toolStore.findType5(potInfo2.requirements.get(i).itemId) == null) {
                            n = 0;
                        }
                        else {
                            n = toolStore.findType5(potInfo2.requirements.get(i).itemId).amount;
                        }
                        itemData = new ItemData(GameAssets.getInstance().type5ItemRegions[potInfo2.requirements.get(i).itemId], n, potInfo2.requirements.get(i).amount, (byte)5);
                        this.checkRequirement(n, potInfo2.requirements.get(i).amount);
                        break;
                    }
                }
                final ItemSlot itemSlot2 = new ItemSlot(itemData);
                // Positioned with the i-th offset pair from the arrays above.
                itemSlot2.setPosition(this.currentSlot.getX(16) + array[i], this.currentSlot.getY() + array2[i]);
                this.addActor(itemSlot2);
                this.itemSlots.add(itemSlot2);
                this.rewardItems.add(itemData);
            }
            // The next pot uses potRegions indexed by the current level, which is the next level's
            // 1-based level minus one.
            this.nextPot = new PotInfo(potInfo2.name, potInfo2.level, potInfo2.firstStat, potInfo2.secondStat, GameAssets.getInstance().potRegions[this.potData.status.level]);
            this.nextSlot = new PotSlot(this.nextPot);
            this.nextPot = new PotInfo(potInfo2.name, potInfo2.level, potInfo2.firstStat, potInfo2.secondStat, GameAssets.getInstance().potRegions[this.potData.status.level]);
            this.nextSlot = new PotSlot(this.nextPot);
            (this.resultImage = new Image(this.nextPot.region)).setSize(this.potImage.getWidth(), this.potImage.getHeight());
            // The next-level pot image is sized like the current one and centred in arrowImage.
            this.resultImage.setPosition(this.arrowImage.getX(1) - this.resultImage.getWidth() / 2.0f, this.arrowImage.getY(1) - this.resultImage.getHeight() / 2.0f);
            this.nextSlot.setPosition(this.frameImage.getX(1) + 160.0f, this.currentSlot.getY());
            this.addActor(this.nextSlot);
            this.addActor(this.resultImage);
            // The button text becomes the upgrade cost and is moved down 10 pixels, replacing the
            // label set at construction.
            this.upgradeButton.setText("" + potInfo2.goldUpgrade);
            this.upgradeButton.setTextY(-10.0f);
            this.rateLabel.setText("TỈ LỆ THÀNH CÔNG : " + potInfo2.successRate + "%");
            this.upgradeButton.setVisible(true);
            this.rateLabel.setVisible(true);
            this.maxLabel.setVisible(false);
            this.lineImage.setVisible(true);
            this.arrowImage.setVisible(true);
            // Restores the panel to the position set in the constructor, since the maximum-level
            // branch moves it 50 pixels lower.
            this.panelImage.setPosition(430.0f - this.panelImage.getWidth(), this.frameImage.getY(2) - this.panelImage.getHeight() - 70.0f);
        }
        else {
            (this.nextSlot = new PotSlot(null)).setPosition(this.frameImage.getX(1) + 160.0f, this.currentSlot.getY());
            // PotSlot(null) draws only its background, giving an empty placeholder on the right
            // side.
            this.addActorAfter(this.panelImage, this.nextSlot);
            this.upgradeButton.setVisible(false);
            this.rateLabel.setVisible(false);
            this.maxLabel.setVisible(true);
            this.lineImage.setVisible(false);
            this.arrowImage.setVisible(false);
            // At the maximum level the current slot is moved from the left of the frame to 150
            // pixels right of the centre, below the panel.
            this.currentSlot.setPosition(this.frameImage.getX(1) - this.currentSlot.getWidth() / 2.0f + 150.0f, this.panelImage.getY() - 65.0f);
            // The panel drops to 120 pixels below the frame top instead of 70.
            this.panelImage.setPosition(430.0f - this.panelImage.getWidth(), this.frameImage.getY(2) - this.panelImage.getHeight() - 120.0f);
        }
        // Re-centres the pot image because either branch may have moved panelImage after the image
        // was first placed.
        this.potImage.setPosition(this.panelImage.getX(1) - this.potImage.getWidth() / 2.0f, this.panelImage.getY(1) - this.potImage.getHeight() / 2.0f);
        // During the two upgrade tutorial steps the pulsing pointer is shown; in HD_UPGRADE_POT2
        // it is moved under the upgrade button, while in HD_UPGRADE_POT it keeps its place near
        // the close button.
        if (((RoomStageAdapter)this.listener).screen.game.state == MainGame.MainState.HD_UPGRADE_POT) {
            this.pointerImage.setVisible(true);
        }
        else if (((RoomStageAdapter)this.listener).screen.game.state == MainGame.MainState.HD_UPGRADE_POT2) {
            this.pointerImage.setVisible(true);
            this.pointerImage.setPosition(this.upgradeButton.getX() + 40.0f, this.upgradeButton.getY() - 120.0f);
        }
    }
    
    /**
     * Can only clear canUpgrade and never set it, so the order in which requirements are checked
     * does not change the result.
     */
    public void checkRequirement(final int n, final int n2) {
        if (n < n2) {
            this.canUpgrade = false;
        }
    }
    
    /**
     * Hides the popup, its background and both marks and asks the adapter to remove its overlay;
     * the group stays in the scene, so showing it again needs setVisible and a fresh onAddInfo.
     */
    public void onTouchBg() {
        this.setVisible(false);
        this.bgImage.setVisible(false);
        ((RoomStageAdapter)this.listener).removeOverlay();
        this.successMark.setVisible(false);
        this.failMark.setVisible(false);
    }
    
    /**
     * One pot card: a background, the pot name and level, and two stat bars for firstStat and
     * secondStat.
     */
    public class PotSlot extends Group {
        public Image potBg, icon1, icon2, icon3;
        public Label levelLabel, nameLabel;
        public PercentBar statA, statB;
        
        /**
         * The card's size always comes from the background image, so with or without data it takes
         * the same space.
         */
        public PotSlot(final PotInfo potInfo) {
            this.addActor(this.potBg = new Image(GameAssets.getInstance().potSlotRegion));
            this.setSize(this.potBg.getWidth(), this.potBg.getHeight());
            this.statA = new PercentBar(GroupUpgradePot.this.listener);
            this.statB = new PercentBar(GroupUpgradePot.this.listener);
            // With null data only the background is added; the two stat bars are created but never
            // added to the card.
            if (potInfo != null) {
                this.nameLabel = new Label(potInfo.name, UiSkin.getInstance().smallStyle);
                this.nameLabel.setWidth(this.potBg.getWidth());
                this.nameLabel.setAlignment(1);
                this.levelLabel = new Label(potInfo.level + "", UiSkin.getInstance().smallStyle);
                this.icon1 = new Image(GameAssets.getInstance().levelIconRegion);
                this.icon1.setScale(0.7f);
                this.icon2 = new Image(GameAssets.getInstance().secondStatIconRegion);
                this.icon2.setScale(0.7f);
                this.icon3 = new Image(GameAssets.getInstance().firstStatIconRegion);
                this.icon3.setScale(0.7f);
                this.nameLabel.setWidth(this.potBg.getWidth());
                this.nameLabel.setPosition(this.potBg.getX(), this.potBg.getY(2));
                // The icons are stacked downward from 50 pixels under the card's top, with
                // 10-pixel gaps: the level icon, then the first-stat icon, then the second-stat
                // icon, and each stat bar is lined up with its icon.
                this.icon1.setPosition(this.potBg.getX() + 3.0f, this.potBg.getHeight() - 50.0f);
                this.icon3.setPosition(this.icon1.getX(), this.icon1.getY() - 10.0f - this.icon3.getHeight());
                this.icon2.setPosition(this.icon1.getX(), this.icon3.getY() - 10.0f - this.icon2.getHeight());
                this.levelLabel.setPosition(this.icon1.getX(16), this.icon1.getY(1) - this.levelLabel.getHeight() / 2.0f - 5.0f);
                this.statA.setPosition(this.levelLabel.getX() - 10.0f, this.icon3.getY());
                this.statB.setPosition(this.levelLabel.getX() - 10.0f, this.icon2.getY());
                this.addActor(this.icon2);
                this.addActor(this.icon1);
                this.addActor(this.icon3);
                this.addActor(this.nameLabel);
                // barWidth is assigned before setValue for both bars.
                this.statA.barWidth = 102.0f;
                this.statB.barWidth = 102.0f;
                this.statA.setValue(potInfo.firstStat);
                this.statB.setValue(potInfo.secondStat);
                this.addActor(this.levelLabel);
                this.addActor(this.statA);
                this.addActor(this.statB);
            }
        }
    }
    
    /**
     * One requirement cell: the item icon, an owned/required count, and a button that either links
     * to the shop or shows a done image.
     */
    public class ItemSlot extends Group {
        public Image itemIcon;
        public Image slotBg;
        public Label countLabel;
        public SButton slotButton;
        
        public ItemSlot(final ItemData itemData) {
            // For example, owning 2 of 5 shows "2/5".
            this.countLabel = new Label(itemData.owned + "/" + itemData.required, UiSkin.getInstance().smallStyle);
            this.slotButton = new SButton(GameAssets.getInstance().addButtonRegion) {
                @Override
                public void precessClicked() {
                    // A tap acts only outside tutorials and only while the requirement is unmet;
                    // it closes the popup and then opens the shop with a number chosen by item
                    // type, where types 1 and 2 open the same one.
                    if (((RoomStageAdapter)GroupUpgradePot.this.listener).screen.game.state == MainGame.MainState.NOTHING && itemData.owned < itemData.required) {
                        GroupUpgradePot.this.onTouchBg();
                        // Opens the shop tab where the missing item can be obtained
                        switch (itemData.type) {
                            case 0: {
                                ((RoomStageAdapter)GroupUpgradePot.this.listener).getCamera().showShop(0);
                                break;
                            }
                            case 1: {
                                ((RoomStageAdapter)GroupUpgradePot.this.listener).getCamera().showShop(1);
                                break;
                            }
                            case 2: {
                                ((RoomStageAdapter)GroupUpgradePot.this.listener).getCamera().showShop(1);
                                break;
                            }
                            case 3: {
                                ((RoomStageAdapter)GroupUpgradePot.this.listener).getCamera().showShop(5);
                                break;
                            }
                            case 4: {
                                ((RoomStageAdapter)GroupUpgradePot.this.listener).getCamera().showShop(4);
                                break;
                            }
                            case 5: {
                                ((RoomStageAdapter)GroupUpgradePot.this.listener).getCamera().showShop(3);
                                break;
                            }
                        }
                    }
                }
            };
            // A met requirement swaps the button image to doneRegion; its click handler still does
            // nothing, because owned is not less than required.
            if (itemData.owned >= itemData.required) {
                this.slotButton.getImage().setDrawable(new TextureRegionDrawable(GameAssets.getInstance().doneRegion));
            }
            this.slotBg = new Image(GameAssets.getInstance().itemSlotRegion);
            this.itemIcon = new Image(itemData.region);
            this.countLabel.setWidth(this.slotBg.getWidth());
            this.countLabel.setAlignment(1);
            this.addActor(this.slotBg);
            this.addActor(this.itemIcon);
            this.addActor(this.slotButton);
            this.addActor(this.countLabel);
            // The icon is forced to 30 by 30 pixels and centred in the slot background.
            this.itemIcon.setSize(30.0f, 30.0f);
            this.itemIcon.setPosition(this.slotBg.getX(1) - this.itemIcon.getWidth() / 2.0f, this.slotBg.getY(1) - this.itemIcon.getHeight() / 2.0f);
            // The button is centred on the background's right edge, overhanging it by half its
            // width.
            this.slotButton.setPosition(this.slotBg.getX(16) - this.slotButton.getWidth() / 2.0f, this.slotBg.getY());
            // The count sits 18 pixels below the cell's origin, under the background.
            this.countLabel.setPosition(this.slotBg.getX(), -18.0f);
        }
    }
}
