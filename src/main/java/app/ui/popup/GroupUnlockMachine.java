/*
 * Full-screen popup (a dimmed 960x540 background) for unlocking a machine. Its public fields slot,
 * row, unlockCount, machineType and machineData are read when the unlock button is clicked. The
 * unlock button checks them against player data, spends them through the room input handler, sends
 * packet 31 with machineType, updates the matching Skill and refreshes the machine actor. After an
 * unlock, a displayMoney of 5 or more switches the panel to share mode and fills a scroll table
 * with MachineItem cells for the machine group's events; otherwise every panel closes. The share
 * and close buttons return the popup to its closed state, and the constructor lays out all
 * children relative to machineImage and machineFrame through LayoutHelper.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.MainGame;
import app.model.DataManager;
import game.core.Skill;
import app.net.data.Event;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.layout.LayoutHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupUnlockMachine extends Group {
    /**
     * Cast to RoomStageAdapter throughout to reach room data, main state, camera and the game.
     */
    public GameAction screen;
    /**
     * Read by the unlock button: unlockCount is compared with displayMoney, slot with playTime and
     * then passed to addGold as -slot, and row is passed to useItem.
     */
    public int slot = 0;
    public int row = 0;
    public int unlockCount = 0;
    public app.net.data.Group machineData;
    /**
     * Sent as the packet byte and used to look up the Skill and the machine actor; a negative
     * value skips all of that and only logs.
     */
    public byte machineType = 0;
    public Image background, machineImage, hintImage, leftTile, midTile, rightTile, extraTile, extraTile2, machineSprite, machineFrame;
    public Label titleLabel, bonusLabel, levelLabel;
    public SButton unlockButton, shareButton, closeButton;

    public Label shareHint;
    public Image handIcon;

    public GroupUnlockMachine(final GameAction screen) {
        this.screen = screen;
        table = new Table();
        scrollPane = new ScrollPane(table);


        // The background is tinted to alpha 0.6 and sized 960x540, and the whole group later takes
        // this size.
        background = new Image(UiSkin.getInstance().dialogBkg);
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.6f);
        background.setSize(960, 540);
        machineImage = new Image(GameAssets.getInstance().storeFullInfo);
        hintImage = new Image(GameAssets.getInstance().moneyLabelBg);
        leftTile = new Image(GameAssets.getInstance().starIcon1);
        midTile = new Image(GameAssets.getInstance().starIcon1);
        rightTile = new Image(GameAssets.getInstance().starIcon1);
        extraTile = new Image(GameAssets.getInstance().starIcon1);
        extraTile2 = new Image(GameAssets.getInstance().starIcon1);
        machineSprite = new Image(GameAssets.getInstance().machineLevels[0][0]);
        machineFrame = new Image(GameAssets.getInstance().machineBg);
        // Width is 70% of the frame width; height is the sprite height times
        // 0.7*frameHeight/frameWidth, so a 100x100 frame and an 80-high sprite give 70 by 56.
        machineSprite.setSize(machineFrame.getWidth() * 0.7f,
                machineSprite.getHeight() * (machineFrame.getHeight() * 0.7f) / machineFrame.getWidth());
        titleLabel = new Label("Máy sấy", UiSkin.getInstance().khuyen30Style);
        bonusLabel = new Label("+5% ", UiSkin.getInstance().khuyenDam24Style);
        levelLabel = new Label("Level tối thiểu: ", UiSkin.getInstance().khuyenDam22Style);

        titleLabel.setAlignment(Align.center);

        unlockButton = new SButton("Mở khóa", GameAssets.getInstance().upMachineButton, UiSkin.getInstance().khuyen26, Color.WHITE) {
            @Override
            public void precessClicked() {
                DataManager data = ((RoomStageAdapter) screen).getRoomData();
                int price = unlockCount;
                int slot = GroupUnlockMachine.this.slot;
                int row = GroupUnlockMachine.this.row;

                // Button position in the parent's coordinates (its x/y plus the parent's), handed
                // to addGold and useItem.
                float x = getX() + getParent().getX();
                float y = getY() + getParent().getY();
                boolean isEnough = false;
                // Checks run in order: unlockCount above displayMoney calls showNotEnoughLevel,
                // and otherwise slot above playTime calls showNotEnoughGold; only when both pass
                // is addGold given -slot and useItem given row.
                if (price > data.playerData.displayMoney) {
                    data.showNotEnoughLevel();
                    isEnough = false;
                } else {
                    if (slot > data.playerData.playTime) {
                        data.showNotEnoughGold();
                        isEnough = false;
                    } else {
                        isEnough = true;
                        ((RoomInputHandler) data.listener).addGold(x, y, slot * -1);
                        ((RoomInputHandler) data.listener).useItem(x, y, row);
                    }
                }
                // isEnough is true only on the passing branch, so the packet and the local update
                // happen only after the costs were applied.
                if (isEnough) {
                    if (machineType >= 0) {
                        // Packet 31 carries only the machineType byte; a write IOException only
                        // prints and the packet is still sent.
                        Packet packet = new Packet((byte) 31);
                        try {
                            packet.dataOut.writeByte(machineType);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        NetworkClient.getInstance().sendPacket(packet);

                        // The Skill comes from playerData while the input handler is editing,
                        // otherwise from remoteData; this copy is changed locally right after
                        // sending.
                        DataManager data1 = ((RoomStageAdapter) screen).getRoomData();
                        byte machineType = GroupUnlockMachine.this.machineType;

                        Skill entry;
                        if (((RoomInputHandler) data1.listener).isEditing()) {
                            entry = data1.playerData.getSkill(machineType);
                        } else {
                            entry = data1.remoteData.getSkill(machineType);
                        }

                        entry.locked = true;
                        // levels is indexed by level - 1, so level 1 reads entry 0; entry.level
                        // must be at least 1 here.
                        entry.xp = data1.gameConfig.getMachineConfig(machineType).levels.get(entry.level - 1).itemId;
                        ((RoomInputHandler) data1.listener).screen.entities.findMachineByType(machineType).refresh();
                        // At 5 or more, the popup switches to share mode in place, swapping the
                        // unlock button for the share button and hint; below 5, every panel is
                        // hidden.
                        if (((RoomStageAdapter) screen).getMainState().displayMoney >= 5) {
                            unlockButton.setVisible(false);
                            shareButton.setVisible(true);
                            shareHint.setVisible(true);
                            GroupUnlockMachine.this.showInforAfterUnlock(machineData);
                        } else {
                            ((RoomStageAdapter) screen).getCamera().hideAllPanels();
                        }
                        // In the HD_UNLOCK_MACHINE state the hand hint is hidden and the game
                        // state moves on to HD_SAN_XUAT.
                        if (((RoomStageAdapter) screen).screen.game.state == MainGame.MainState.HD_UNLOCK_MACHINE) {
                            handIcon.setVisible(false);
                            ((RoomStageAdapter) screen).screen.game.state = MainGame.MainState.HD_SAN_XUAT;
                        }
                    } else {
                        System.out.println("GroupUnlockMachine.precessClicked machine type = " + machineType);
                    }
                }


            }
        };
        // free is 5, 4 or 3 for displayMoney of at least 20, at least 10, or less (12 gives 4). It
        // is built into the hint text once here, so later changes to displayMoney do not update
        // it.
        int free;
        if (((RoomStageAdapter) screen).getMainState().displayMoney >= 20) {
            free = 5;
            shareHint = new Label("Chia sẻ để nhận " + free + " kim cương", UiSkin.getInstance().khuyen22Style);
        } else if (((RoomStageAdapter) screen).getMainState().displayMoney >= 10) {
            free = 4;
            shareHint = new Label("Chia sẻ để nhận " + free + " kim cương", UiSkin.getInstance().khuyen22Style);
        } else {
            free = 3;
            shareHint = new Label("Chia sẻ để nhận " + free + " kim cương", UiSkin.getInstance().khuyen22Style);
        }

        shareHint.setColor(Color.RED);
        shareHint.setSize(500, 30);

        shareHint.setAlignment(Align.center);
        shareHint.setVisible(false);

        // Resets shareCount, hides all panels and calls shareLevelUp with 3 and shareMessage; the
        // game object must be an AndroidLauncher or the cast throws.
        shareButton = new SButton("Chia sẻ", GameAssets.getInstance().shareButton, UiSkin.getInstance().khuyen26, Color.WHITE) {
            @Override
            public void precessClicked() {
                ((RoomStageAdapter) screen).getMainState().shareCount = 0;
                ((RoomStageAdapter) screen).getCamera().hideAllPanels();
                ((AndroidLauncher) ((RoomStageAdapter) screen).screen.game.game).shareLevelUp(3, shareMessage, "");
                shareHint.setVisible(false);
            }
        };

        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {

                // In any state other than NOTHING the click does nothing; otherwise it restores
                // unlock mode for the next opening, hides the popup and removes the overlay.
                if (((RoomStageAdapter) screen).screen.game.state == MainGame.MainState.NOTHING) {
                    unlockButton.setVisible(true);
                    shareButton.setVisible(false);
                    shareHint.setVisible(false);
                    GroupUnlockMachine.this.setVisible(false);
                    ((RoomStageAdapter) GroupUnlockMachine.this.screen).removeOverlay();
                }
            }
        };
        // Layout order matters: machineImage is placed first and the title, frame, sprite, hint
        // and labels are positioned from it, so a step moved ahead of its reference would read
        // stale coordinates.
        setSize(background.getWidth(), background.getHeight());
        LayoutHelper.positionAboveImage(machineImage, 2.0F, background.getHeight() / 2.0F, machineImage, LayoutHelper.computeOffsetRatio(machineImage, 2.0F, background.getWidth() / 2.0F));
        titleLabel.setWidth(machineImage.getWidth() - 50);
        titleLabel.setPosition(LayoutHelper.computeLabelOffset(titleLabel, 2.0F, machineImage.getX(Align.center)), machineImage.getY(Align.top) - closeButton.getHeight() - 10);
        LayoutHelper.positionBelowImage(machineFrame, machineImage.getY(Align.top), 110.0F, machineFrame,
                LayoutHelper.computeOffsetRatio(machineFrame, 2.0f, machineImage.getX(Align.center)));

        LayoutHelper.positionAboveImage(machineSprite, 2.0f, machineFrame.getY(Align.center), machineSprite,
                LayoutHelper.computeOffsetRatio(machineSprite, 2.0f, machineFrame.getX(Align.center)));


        // hintImage is resized after being placed, and bonusLabel then uses its right edge;
        // levelLabel follows 27 past bonusLabel's right edge.
        LayoutHelper.positionAtYOffsetMinus(machineFrame, 80.0F, hintImage, machineImage.getX() + 70);
        hintImage.setSize(57, 54);


        LayoutHelper.positionLabelAtY(hintImage, 10.0F, bonusLabel, hintImage.getX(Align.right) + 7);

        LayoutHelper.positionLabelAtY(hintImage, 10.0F, levelLabel, bonusLabel.getX(Align.right) + 27);


        // Star row: rightTile is centred over the frame's top, midTile and leftTile are placed
        // from the tile before them through computeRemainder with gap 7, and the two extra tiles
        // sit 7 past the previous tile's right edge. Only rightTile is switched to starIcon2.
        rightTile.setPosition(LayoutHelper.computeOffsetRatio(rightTile, 2.0f, machineFrame.getX(Align.center)), machineFrame.getY(Align.top) - 2);
        LayoutHelper.positionAtYOffsetMinus(rightTile, 13.0F, midTile, LayoutHelper.computeRemainder(midTile, rightTile.getX(), 7.0F));
        LayoutHelper.positionAtYOffsetMinus(midTile, 13.0F, leftTile, LayoutHelper.computeRemainder(leftTile, midTile.getX(), 7.0F));

        LayoutHelper.positionAtYOffsetMinus(rightTile, 13.0F, extraTile, rightTile.getX(Align.right) + 7);
        LayoutHelper.positionAtYOffsetMinus(extraTile, 13.0F, extraTile2, extraTile.getX(Align.right) + 7);
        rightTile.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));


        // shareButton takes unlockButton's exact position; the code shows one of the two at a
        // time, so they swap in place.
        unlockButton.setPosition(LayoutHelper.computeButtonRatioInverse(unlockButton, 2.0f, machineImage.getX(Align.center)), machineImage.getY());

        shareButton.setPosition(unlockButton.getX(),unlockButton.getY());
        shareHint.setPosition(LayoutHelper.computeLabelOffset(shareHint, 2.0F,LayoutHelper.computeButtonRatio(shareButton,2.0F,shareButton.getX())),shareButton.getY()+shareButton.getHeight()+10);
        shareButton.setVisible(false);

        closeButton.setPosition(LayoutHelper.computeButtonOffset(closeButton, machineImage.getX(Align.right), 20.0f), machineImage.getY(Align.top) - closeButton.getHeight() - 30);

        // The scroll area is 50 narrower than machineImage and inset 25 from its left edge, so it
        // is centred horizontally, and the table is sized to fill it.
        scrollPane.setSize(machineImage.getWidth() - 50, 145);
        scrollPane.setPosition(machineImage.getX() + 25, 83);
        table.setSize(scrollPane.getWidth(), scrollPane.getHeight());

        handIcon = new Image(GameAssets.getInstance().tutorialHand);
        handIcon.setVisible(false);
        handIcon.setOrigin(Align.top);
        handIcon.setRotation(30);
        // Not touchable, so the hint never takes clicks meant for the unlock button beneath it.
        handIcon.setTouchable(Touchable.disabled);
        handIcon.setPosition(unlockButton.getX() + 20, unlockButton.getY() - 120);
        handIcon.setVisible(false);
        // Loops forever: shrinks by 0.2 over 0.3s, pauses 0.1s, then grows back by 0.2.
        handIcon.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-0.2f, -0.2f, 0.3f, Interpolation.linear), Actions.delay(0.1f),
                Actions.scaleBy(0.2f, 0.2f, 0.3f, Interpolation.linear))));
        // Children are added in draw order, so later actors draw on top and receive touches first.
        addActor(background);
        addActor(machineImage);
        addActor(machineFrame);
        addActor(machineSprite);
        addActor(leftTile);
        addActor(midTile);
        addActor(rightTile);
        addActor(extraTile);
        addActor(extraTile2);


        addActor(hintImage);
        addActor(bonusLabel);
        addActor(levelLabel);
        addActor(titleLabel);

        addActor(unlockButton);
        addActor(shareButton);
        addActor(closeButton);
        addActor(scrollPane);
        addActor(handIcon);
        addActor(shareHint);

    }
    public String shareMessage = "";

    /**
     * Switches to the post-unlock view: resets leftTile's icon, hides the hint and both labels,
     * then rebuilds the table from the events of groupData.type with one MachineItem per event.
     */
    private void showInforAfterUnlock(app.net.data.Group groupData) {
        System.out.println("GroupUnlockMachine.showInforAfterUnlock");
        leftTile.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
        titleLabel.setText("Mở khóa máy");
        hintImage.setVisible(false);
        levelLabel.setVisible(false);
        bonusLabel.setVisible(false);
        table.clear();
        table.center();
        List<Event> list = ((RoomStageAdapter) screen).getRoomState().getEventsByType(groupData.type);
        for (int i = 0; i < list.size(); i++) {

            // selectedItem is overwritten on each pass and ends up holding the last cell.
            selectedItem = new MachineItem(list.get(i));
            selectedItem.setScale(0.7f);
            // The scale shrinks the drawing and the size is reduced to match, so the table lays
            // out each cell at its drawn size.
            selectedItem.setSize(selectedItem.getWidth() * 0.7f, selectedItem.getHeight() * 0.7f);
            table.add(selectedItem).padLeft(35);
            // Only one row break is added, after the fourth item, so items 0 to 3 form the first
            // row and every later item extends the second.
            if (i == 3)
                table.row();

        }
    }

    List<MachineItem> machineItems = new ArrayList<>();
    public ScrollPane scrollPane;
    public Table table;
    public MachineItem selectedItem;

    /**
     * Table cell for one event: the tpImages[event.type] icon at 60x60 centred in the frame, with
     * event.text below it.
     */
    public class MachineItem extends Group {

        public Image iconImage;
        public Image frameImage;
        public Label nameLabel;

        public MachineItem(Event event) {
            iconImage = new Image(GameAssets.getInstance().tpImages[event.type]);
            frameImage = new Image(GameAssets.getInstance().upLevelBg2);
            iconImage.setSize(60, 60);
            // The group is 25 taller than the frame, which sits at y 27, leaving a strip at y 0
            // for the label.
            setSize(frameImage.getWidth(), frameImage.getHeight() + 25);
            nameLabel = new Label(event.text, UiSkin.getInstance().khuyenDam22Style);
            nameLabel.setAlignment(Align.center);
            frameImage.setPosition(getWidth() / 2 - frameImage.getWidth() / 2, 27);

            LayoutHelper.positionAboveImage(iconImage, 2.0F,
                    LayoutHelper.computeHeightRatio(frameImage, 2.0f, frameImage.getY()),
                    iconImage,
                    LayoutHelper.computeOffsetRatio(iconImage, 2.0F, LayoutHelper.computeWidthRatio(frameImage, 2.0F, frameImage.getX())));

            // The label is centred horizontally under the icon's centre.
            nameLabel.setPosition(iconImage.getX(Align.center) - nameLabel.getWidth() / 2, 0);

            addActor(frameImage);
            addActor(iconImage);
            addActor(nameLabel);

        }
    }

}
