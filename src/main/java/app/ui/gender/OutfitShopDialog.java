/*
 * A libGDX scene2d outfit shop: a row of category tabs, a scrollable grid of item cells for the
 * chosen category, an avatar preview and a buy button. A tab tap calls showCategory, which
 * rebuilds the grid from the room state's clothes data and resets the selection. A cell tap stores
 * kind, slot, item and price in the dialog's selected* fields and dresses the preview. The buy
 * button reads those fields, checks the diamond balance and the outfit already worn, then sends
 * request 75 and clears the selection. Every game-state read casts the BaseAction to GameAction.
 */
package app.ui.gender;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SpriterActor;

import app.farm.MainGame;
import game.farm.hud.GameAction;
import app.ui.listener.RoomInputHandler;
import app.net.data.ClothesDef;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.BaseAction;
import game.ui.dialog.InfoDialog;
import app.ui.layout.LayoutHelper;

import java.io.IOException;

/**
 * A Group, so the dialog's children are placed in its local coordinates; the buy button sits at a
 * negative y, below the grid.
 */
public class OutfitShopDialog extends Group {
    /**
     * Passed to every cell to pick the alternate icon arrays. In the constructor it also swaps the
     * preview avatar to the girl model.
     */
    public boolean premium;
    /**
     * The item scroll only scrolls vertically; the tab scroll only scrolls horizontally.
     */
    public ScrollPane itemScroll;
    public ScrollPane tabScroll;
    /**
     * Cast to GameAction wherever state is read, so any other BaseAction fails at the first cast.
     */
    public BaseAction screen;

    /**
     * Each tab calls showCategory with its category index: hair 0, eyes 1, shirt 2, pants 3, shoes
     * 4, all/full set 5, glasses 6.
     */
    public SButton hairTab;

    public SButton eyesTab;

    public SButton shirtTab;

    public SButton pantsTab;

    public SButton shoesTab;
    public SButton allTab;
    public SButton glassesTab;
    /**
     * These two jump the tab strip straight to scroll offset 380 or back to 0; there are no
     * intermediate steps.
     */
    public SButton scrollRightButton;
    public SButton scrollLeftButton;
    /**
     * itemTable is rebuilt by each showCategory call; tabTable holds the tab buttons.
     */
    public Table itemTable;
    public Table tabTable;
    /**
     * The preview is built on the dialog layer's batch; which model it uses depends on premium.
     */
    public SpriterActor avatarActor;
    /**
     * Holds the avatar look; the cells write single slots or whole sets into it, and refreshAvatar
     * resets it from the current mask.
     */
    public StatusWriter avatarPreview;

    /**
     * An 80x100 shop cell. Only its button takes touches, and tapping it either selects the item
     * into the outer dialog's fields or shows a toast.
     */
    public class OutfitItemCell extends Group {

        public Image overlay;
        public SButton itemButton;
        public Image itemIcon;
        public Image tickIcon;
        public Label priceLabel;


        public boolean premium;

        /**
         * gender becomes selectedKind when tapped: showCategory passes 0 for single pieces and 1
         * for full sets. type is the category index, id the 0-based item index. available and
         * owned decide the click branch and the overlay.
         */
        public OutfitItemCell(final byte gender, final byte type, final int id, final boolean premium, final int price, final boolean available, final boolean owned) {
            this.premium = premium;
            // Black background image at 40% alpha; shown over the cell for items that can still be
            // bought.
            overlay = new Image(GameAssets.getInstance().dialogBlackBg);
            overlay.setColor(overlay.getColor().r, overlay.getColor().g, overlay.getColor().b, 0.4f);

            // Three outcomes: available and not owned selects the item and dresses the preview;
            // owned shows the already-bought toast; unavailable shows the not-for-sale toast.
            itemButton = new SButton(GameAssets.getInstance().potInfoFrame) {
                @Override
                public void precessClicked() {
                    MainGame game;
                    // Only the two toast branches fall through to clear isProcessing; the
                    // selection branch returns early.
                    if (available) {
                        if (!owned) {

                            // These writes go to the outer dialog's fields, and the buy button
                            // reads them later. The id is narrowed to a byte here.
                            selectedKind = gender;
                            selectedSlot = type;
                            selectedItem = (byte) id;
                            selectedPrice = price;

                            // Inside this branch selectedKind is 0, so the combined condition
                            // reduces to mask.hair >= 100. For example, hair 103 clears the
                            // preview first, while hair 5 keeps the other worn slots and only
                            // swaps this one.
                            if (selectedKind == 0) {
                                // Reset the preview when a full set (ids above 100) is worn
                                if ((((GameAction) screen).getMainState().mask.hair <= 100 || selectedKind == 0) && (((GameAction) screen).getMainState().mask.hair >= 100 || selectedKind != 0)) {
                                    avatarPreview.clear();
                                }
                                // Preview slots are 1-based, so item index 0 is dispatched as 1,
                                // matching the +1 the buy packet adds.
                                avatarPreview.dispatch(type, id + 1);
                                return;
                            }
                            // Kind 1 is a full set; its 0-based index goes to writeAll unchanged.
                            avatarPreview.writeAll(id);
                            return;

                        }
                        // The toast is shown only if the game has created one; a null toastDialog
                        // just skips the message.
                        game = ((GameAction) screen).screen.helper;
                        InfoDialog infoDialog = game.toastDialog;
                        if (infoDialog != null) {
                            infoDialog.show(game.topLayer, "Mặt hàng đã được mua !");
                        }
                    } else {
                        game = ((GameAction) screen).screen.helper;
                        InfoDialog infoDialog = game.toastDialog;
                        if (infoDialog != null) {
                            infoDialog.show(game.topLayer, "Mặt hàng chưa được bán !");
                        }
                    }

                    // Runs only after a toast branch. It clears the game's processing flag so the
                    // next input is accepted.
                    game.isProcessing = false;


                }
            };
            // The icon is 70x70 inside an 80-wide cell, so centring it at x = 40 - 35 gives a
            // 5-pixel margin on each side.
            int icWidth = 70;
            // The first shirt frame is a placeholder drawable; the switch below replaces it for
            // types 0 to 5, and for type 6 only when premium is false.
            itemIcon = new Image(GameAssets.getInstance().aoAnims[0]);
            itemButton.setSize(80, 100);
            itemButton.setOrigin(Align.center);

            setSize(80, 100);
            overlay.setSize(80, 100);

            // The diamond icon and the price label form the price badge; both are hidden for items
            // not on sale.
            tickIcon = new Image(GameAssets.getInstance().shopDiamond);
            priceLabel = new Label("" + price, UiSkin.getInstance().khuyen20Style);
            // Touch is disabled on every decoration so taps pass through to itemButton underneath.
            itemIcon.setTouchable(Touchable.disabled);
            tickIcon.setTouchable(Touchable.disabled);
            priceLabel.setTouchable(Touchable.disabled);
            // The category picks the asset array, and premium picks between the two sprite sets.
            // The id indexes that array directly, so it must be below the array's length.
            switch (type) {
                case 0:
                    if (!premium) {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().tocAnimsPlayer[id]));
                    } else {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().tocAnimsWindmill[id]));
                    }
                    break;
                case 1:
                    if (!premium) {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().matAnims[id]));
                    } else {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().matAnimsAlt[id]));
                    }
                    break;

                case 2:
                    if (!premium) {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().aoAnims[id]));

                    } else {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().aoAnimsWindmill[id]));
                    }
                    break;
                case 3:
                    if (!premium) {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().quanAnimsPlayer[id]));
                    } else {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().quanAnimsWindmill[id]));
                    }
                    break;
                case 4:
                    if (!premium) {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().shoeAnims[id]));
                    } else {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().shoeAnimsAlt[id]));
                    }
                    break;
                case 5:
                    if (!premium) {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().tetGsAnims[id]));
                    } else {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().tetAnims[id]));
                    }
                    break;
                // Glasses have only one icon set; with premium true the placeholder shirt frame
                // stays.
                case 6:
                    if (!premium) {
                        itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().kinhNamAnims[id]));
                    }
                    break;
            }

            // Available and unowned: overlay on. Owned: overlay off. Unavailable: visibility is
            // left as created, and only the price badge is hidden.
            overlay.setTouchable(Touchable.disabled);
            if (available) {
                if (!owned) {
                    overlay.setVisible(true);
                } else {
                    overlay.setVisible(false);
                }
            } else {
                tickIcon.setVisible(false);
                priceLabel.setVisible(false);
            }


            itemIcon.setSize(icWidth, icWidth);
            tickIcon.setSize(10, 10);

            // 80 - 40 gives a 40-wide label; placed at x 40, it fills the right half of the cell
            // next to the diamond at x 10.
            priceLabel.setWidth(itemButton.getWidth() - 40);
            priceLabel.setAlignment(Align.center);

            // Add order is draw order: button at the back, then icon, badge, and the overlay on
            // top so it tints everything.
            addActor(itemButton);
            addActor(itemIcon);
            addActor(tickIcon);
            addActor(priceLabel);
            addActor(overlay);


            // The icon sits 30 up, leaving the bottom 30 pixels for the price row.
            itemIcon.setPosition(itemButton.getWidth() / 2f - itemIcon.getWidth() / 2f, 30);
            tickIcon.setPosition(10, 10);
            priceLabel.setPosition(40, 0);
        }
    }

    /**
     * Buying is allowed only while selectedKind is above -1; a successful request resets it.
     */
    public SButton buyButton;
    /**
     * -1 means nothing selected, 0 a single piece, 1 a full set. The constructor's showCategory
     * call leaves it at -1.
     */
    public byte selectedKind;
    /**
     * The category index of the selection; the buy check switches on it, and it is sent only for
     * kind 0.
     */
    public byte selectedSlot;
    /**
     * 0-based item index. It goes on the wire as item + 1 for pieces and item + 101 for full sets.
     */
    public byte selectedItem;
    /**
     * Diamonds needed; used for the balance check and shown negated in the purchase effect.
     */
    public int selectedPrice;

    /**
     * Disables the chosen tab so it shows its pressed image, enables the others, rebuilds the grid
     * for that category, then redraws the preview and drops any selection. Any type outside 0 to 6
     * only clears the grid.
     */
    public void showCategory(final byte type) {
        switch (type) {
            case 0:
                hairTab.setDisabled(true);
                eyesTab.setDisabled(false);
                shirtTab.setDisabled(false);
                pantsTab.setDisabled(false);
                shoesTab.setDisabled(false);
                glassesTab.setDisabled(false);
                allTab.setDisabled(false);
                break;
            case 1:
                eyesTab.setDisabled(true);
                hairTab.setDisabled(false);
                shirtTab.setDisabled(false);
                pantsTab.setDisabled(false);
                shoesTab.setDisabled(false);
                glassesTab.setDisabled(false);
                allTab.setDisabled(false);
                break;
            case 2:
                shirtTab.setDisabled(true);
                eyesTab.setDisabled(false);
                hairTab.setDisabled(false);
                pantsTab.setDisabled(false);
                shoesTab.setDisabled(false);
                glassesTab.setDisabled(false);
                allTab.setDisabled(false);
                break;
            case 3:
                pantsTab.setDisabled(true);
                eyesTab.setDisabled(false);
                shirtTab.setDisabled(false);
                hairTab.setDisabled(false);
                shoesTab.setDisabled(false);
                glassesTab.setDisabled(false);
                allTab.setDisabled(false);
                break;
            case 4:
                shoesTab.setDisabled(true);
                eyesTab.setDisabled(false);
                shirtTab.setDisabled(false);
                pantsTab.setDisabled(false);
                hairTab.setDisabled(false);
                glassesTab.setDisabled(false);
                allTab.setDisabled(false);
                break;
            case 5:
                allTab.setDisabled(true);
                eyesTab.setDisabled(false);
                shirtTab.setDisabled(false);
                pantsTab.setDisabled(false);
                hairTab.setDisabled(false);
                shoesTab.setDisabled(false);
                glassesTab.setDisabled(false);
                break;
            case 6:
                glassesTab.setDisabled(true);
                eyesTab.setDisabled(false);
                allTab.setDisabled(false);
                shirtTab.setDisabled(false);
                pantsTab.setDisabled(false);
                hairTab.setDisabled(false);
                shoesTab.setDisabled(false);
                break;
        }
        // Cells from the previous category are removed before the rebuild.
        itemTable.clear();
        itemTable.top().left();
        int index;
        int actRow;
        OutfitItemCell shopActor;
        // Every branch has the same pattern. Gender 1 sizes the list by the first sprite array,
        // and any other value by the alternate one. clampCount bounds that by the room's data, and
        // clothesList is indexed by position.
        switch (type) {
            case 0:
                if (((GameAction) screen).getMainState().gender == 1) {
                    index = 0;
                    // The loop steps index to whatever addPaddedCell returns rather than
                    // incrementing it. If that is index + 1, the fourth cell returns 4 and
                    // triggers a row break, giving rows of four.
                    for (int maxToc = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().tocAnimsPlayer.length); index < maxToc; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);
                        // The per-slot price, unlocked and owned flags of this clothesList entry
                        // become the cell's price, available and owned.
                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.hairPrice, cl.hairUnlocked, cl.hairOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        // Pads the whole table top during the first row's cells; repeating the
                        // same 15 changes nothing.
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    // Re-sets the widget after clearing the pane's children so the rebuilt table
                    // is shown.
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);
                } else {
                    index = 0;
                    for (int maxToc = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().tocAnimsWindmill.length); index < maxToc; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);
                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.hairPrice, cl.hairUnlocked, cl.hairOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);

                }
                break;
            case 1:
                if (((GameAction) screen).getMainState().gender == 1) {
                    index = 0;
                    for (int maxMat = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().matAnims.length); index < maxMat; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);
                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.eyesPrice, cl.eyesUnlocked, cl.eyesOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);

                } else {
                    index = 0;
                    for (int maxMat = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().matAnimsAlt.length); index < maxMat; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);
                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.eyesPrice, cl.eyesUnlocked, cl.eyesOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);

                }
                break;
            case 2:
                if (((GameAction) screen).getMainState().gender == 1) {
                    index = 0;
                    for (int maxAo = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().aoAnims.length); index < maxAo; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);
                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.shirtPrice, cl.shirtUnlocked, cl.shirtOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);

                } else {
                    index = 0;
                    for (int maxAo = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().aoAnimsWindmill.length); index < maxAo; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);
                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.shirtPrice, cl.shirtUnlocked, cl.shirtOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);

                }
                break;
            case 3:
                if (((GameAction) screen).getMainState().gender == 1) {
                    index = 0;
                    for (int maxQuan = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().quanAnimsPlayer.length); index < maxQuan; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);

                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.pantsPrice, cl.pantsUnlocked, cl.pantsOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);
                } else {
                    index = 0;
                    for (int maxQuan = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().quanAnimsWindmill.length); index < maxQuan; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);
                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.pantsPrice, cl.pantsUnlocked, cl.pantsOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);
                }
                break;
            case 4:
                if (((GameAction) screen).getMainState().gender == 1) {
                    index = 0;
                    for (int maxShoe = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().shoeAnims.length); index < maxShoe; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);
                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.shoesPrice, cl.shoesUnlocked, cl.shoesOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);
                } else {
                    index = 0;
                    for (int maxShoe = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().shoeAnimsAlt.length); index < maxShoe; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);
                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.shoesPrice, cl.shoesUnlocked, cl.shoesOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);
                }
                break;
            case 5:
                // full sets are looked up by ids above 100
                if (((GameAction) screen).getMainState().gender == 1) {
                    index = 0;
                    // Full sets are sized straight from the sprite array with no clampCount, so
                    // each of those ids must resolve through getClothes.
                    for (int maxTet = GameAssets.getInstance().tetGsAnims.length; index < maxTet; index = actRow) {
                        // Set ids start at 101: the cell at index 0 reads set 101, index 2 reads
                        // 103.
                        ClothesDef cl = ((GameAction) screen).getRoomState().getClothes((byte) (index + 101));
                        // Kind 1 marks a full set. Its price is the sum of the five piece prices,
                        // with glasses excluded. For example, pieces of 10, 5, 20, 15 and 10 show
                        // 60.
                        shopActor = new OutfitItemCell((byte) 1, type, (byte) index, premium, cl.hairPrice + cl.eyesPrice + cl.pantsPrice + cl.shirtPrice + cl.shoesPrice, cl.isFullSet(), cl.fullSetOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);
                } else {
                    index = 0;
                    for (int maxTet = GameAssets.getInstance().tetAnims.length; index < maxTet; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().getClothes((byte) (index + 101));
                        shopActor = new OutfitItemCell((byte) 1, type, (byte) index, premium, cl.hairPrice + cl.eyesPrice + cl.pantsPrice + cl.shirtPrice + cl.shoesPrice, cl.isFullSet(), cl.fullSetOwned);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                    itemScroll.clearChildren();
                    itemScroll.setWidget(itemTable);
                }
                break;
            case 6:
                // Glasses are listed only for gender 1; for other values the grid stays empty
                // after the clear above.
                if (((GameAction) screen).getMainState().gender == 1) {
                    index = 0;
                    for (int maxKinh = ((GameAction) screen).getRoomState().clampCount(GameAssets.getInstance().kinhNamAnims.length); index < maxKinh; index = actRow) {
                        ClothesDef cl = ((GameAction) screen).getRoomState().clothesList.get(index);
                        // Owned is always false here, so a glasses cell never shows the
                        // already-bought toast and keeps its overlay while available.
                        shopActor = new OutfitItemCell((byte) 0, type, (byte) index, premium, cl.glassesPrice, cl.glassesUnlocked, false);
                        actRow = LayoutHelper.addPaddedCell(itemTable, shopActor, 15, index, 1);
                        if (actRow % 4 == 0) {
                            itemTable.row().padTop(15);
                        }
                        if (index < 4) {
                            itemTable.padTop(15);
                        }
                    }
                }
                break;
        }
        // Reapplies the equipped mask so previews from the last category do not carry over.
        refreshAvatar();
        // Switching tabs drops any selection, so buy asks the player to pick again.
        selectedKind = -1;
    }

    /**
     * Builds the buy button, tabs and scroll panes, seeds the preview from the current mask, and
     * fills the grid with the hair category. showCategory runs last because it needs itemTable,
     * itemScroll and avatarPreview to exist.
     */
    public OutfitShopDialog(final BaseAction action, boolean premium) {
        this.screen = action;
        this.premium = premium;
        // Buy flow: needs a selection and enough diamonds. It refuses an outfit that matches the
        // worn one, and otherwise sends the purchase. With too few diamonds it does nothing and
        // shows no message.
        buyButton = new SButton("Mua", GameAssets.getInstance().orderGhButton, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                if (selectedKind > -1) {
                    if (((GameAction) action).getRoomData().hasEnoughDiamond(selectedPrice)) {
                        // The worn outfit is read from helper.sellList.mask, in the same 1-based
                        // (piece) or 101-based (set) ids the packet uses.
                        boolean sameClothes = false;
                        // Check if the selected clothes is same as already installed
                        switch (selectedSlot) {
                            // Pieces match when the worn id equals item + 1. Example: item 2
                            // matches worn hair 3.
                            case 0:
                                if (((GameAction) screen).screen.helper.sellList.mask.hair == (byte) (selectedItem + 1)) {
                                    sameClothes = true;
                                }
                                break;
                            case 1:
                                if (((GameAction) screen).screen.helper.sellList.mask.eyes == (byte) (selectedItem + 1)) {
                                    sameClothes = true;
                                }
                                break;
                            case 2:
                                if (((GameAction) screen).screen.helper.sellList.mask.shirt == (byte) (selectedItem + 1)) {
                                    sameClothes = true;
                                }
                                break;
                            case 3:
                                if (((GameAction) screen).screen.helper.sellList.mask.pants == (byte) (selectedItem + 1)) {
                                    sameClothes = true;
                                }
                                break;
                            case 4:
                                if (((GameAction) screen).screen.helper.sellList.mask.shoes == (byte) (selectedItem + 1)) {
                                    sameClothes = true;
                                }
                                break;
                            // A full set counts as worn only when all five pieces carry the set
                            // id. Item 0 needs every slot equal to 101; glasses are not checked.
                            case 5:
                                if (((GameAction) screen).screen.helper.sellList.mask.hair == (byte) (selectedItem + 101) &&
                                        ((GameAction) screen).screen.helper.sellList.mask.eyes == (byte) (selectedItem + 101) &&
                                        ((GameAction) screen).screen.helper.sellList.mask.shirt == (byte) (selectedItem + 101) &&
                                        ((GameAction) screen).screen.helper.sellList.mask.pants == (byte) (selectedItem + 101) &&
                                        ((GameAction) screen).screen.helper.sellList.mask.shoes == (byte) (selectedItem + 101)) {
                                    sameClothes = true;
                                }
                                break;
                            case 6:
                                if (((GameAction) screen).screen.helper.sellList.mask.glasses == (byte) (selectedItem + 1)) {
                                    sameClothes = true;
                                }
                                break;
                        }
                        // A duplicate shows a toast and returns before anything is sent, so the
                        // selection stays and can be changed.
                        if (sameClothes) {
                            ((GameAction) action).getRoomData().showToast(LocalizedStrings.getInstance().strings.get("TEXT_SAME_SHIRT"));
                            return;
                        }

                        // request 75 buys the selected outfit
                        ((GameAction) action).getCamera().network.send((byte) 75);
                        // Payload is the kind byte, then for pieces the slot and item + 1, or for
                        // sets item + 101. Example: shirt item 4 sends 0, 2, 5; set item 2 sends
                        // 1, 103.
                        Packet p = new Packet((byte) 75);
                        try {
                            p.dataOut.writeByte(selectedKind);
                            if (selectedKind == 0) {
                                p.dataOut.writeByte(selectedSlot);
                                p.dataOut.writeByte(selectedItem + 1);
                            } else {
                                p.dataOut.writeByte((byte) (selectedItem + 101));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        NetworkClient.getInstance().sendPacket(p);
                        ((RoomInputHandler) ((GameAction) action).getRoomData().listener).spawnEffect(
                                OutfitShopDialog.this.buyButton.getParent().getX() + OutfitShopDialog.this.buyButton.getX(),
                                OutfitShopDialog.this.buyButton.getParent().getY() + OutfitShopDialog.this.buyButton.getY(),
                                -selectedPrice);
                        // Clears the selection after sending, so a second tap cannot repeat the
                        // request until a new item is picked.
                        selectedKind = -1;
                    }
                } else {
                    ((GameAction) action).getRoomData().showToast(LocalizedStrings.getInstance().strings.get("TEXT_RESELECT_SHIRT"));
                }

            }
        };
        // Each tab's disabled image is the orderGh2 drawable, which marks the current category
        // since showCategory disables it.
        hairTab = new SButton("TÓC", GameAssets.getInstance().orderGh3Button, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                showCategory((byte) 0);
            }
        };

        hairTab.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().orderGh2Button));

        eyesTab = new SButton("MẮT", GameAssets.getInstance().orderGh3Button, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                showCategory((byte) 1);
            }
        };

        eyesTab.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().orderGh2Button));
        shirtTab = new SButton("ÁO", GameAssets.getInstance().orderGh3Button, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                showCategory((byte) 2);
            }
        };

        shirtTab.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().orderGh2Button));
        pantsTab = new SButton("QUẦN", GameAssets.getInstance().orderGh3Button, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                showCategory((byte) 3);
            }
        };

        pantsTab.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().orderGh2Button));
        shoesTab = new SButton("GIÀY", GameAssets.getInstance().orderGh3Button, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                showCategory((byte) 4);
            }
        };

        shoesTab.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().orderGh2Button));
        allTab = new SButton("ALL", GameAssets.getInstance().orderGh3Button, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                showCategory((byte) 5);
            }
        };
        glassesTab = new SButton("KÍNH", GameAssets.getInstance().orderGh3Button, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                showCategory((byte) 6);
            }
        };

        scrollRightButton = new SButton(GameAssets.getInstance().nextButtonRg) {
            @Override
            public void precessClicked() {
                // A fixed offset of 380 jumps to the far end of the tab strip; the left button
                // returns to 0.
                tabScroll.setScrollX(380);
            }
        };

        scrollLeftButton = new SButton(GameAssets.getInstance().prevButtonRg) {
            @Override
            public void precessClicked() {
                tabScroll.setScrollX(0);
            }
        };
        itemTable = new Table();
        tabTable = new Table();

        glassesTab.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().orderGh2Button));
        // Item pane: 390x270 at (150, 10). Horizontal scrolling is off, so the four-wide grid only
        // scrolls down.
        itemScroll = new ScrollPane(itemTable);
        itemScroll.setSize(390, 270);
        itemScroll.setPosition(150, 10);
        itemScroll.setScrollingDisabled(true, false);
        // Tab pane: 415x70 at (140, 280), horizontal only, so tabs wider than 415 are reached by
        // dragging or the arrow buttons.
        tabScroll = new ScrollPane(tabTable);
        tabScroll.setSize(415, 70);
        tabScroll.setPosition(140, 280);
        tabScroll.setScrollingDisabled(false, true);
        allTab.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().orderGh2Button));

        GameAction gameAction = (GameAction) action;
        // The boy model is built first and replaced by the girl model when premium is true. The
        // preview loader then comes from whichever actor remains.
        avatarActor = new SpriterActor(GameAssets.getInstance().boyScml, GameAssets.getInstance().playerMenPack, gameAction.screen.dialogLayer.getBatch());
        if (premium) {
            avatarActor = new SpriterActor(GameAssets.getInstance().girlScml, GameAssets.getInstance().playerAtlas, gameAction.screen.dialogLayer.getBatch());
        }
        avatarPreview = new StatusWriter(avatarActor.getLibGdxLoader(), premium);
        // Seeds all six preview slots from the current mask, in the same way refreshAvatar does
        // later.
        avatarPreview.writeToc(gameAction.getMainState().mask.hair);
        avatarPreview.writeAo(gameAction.getMainState().mask.shirt);
        avatarPreview.writeGiay(gameAction.getMainState().mask.shoes);
        avatarPreview.writeMat(gameAction.getMainState().mask.eyes);
        avatarPreview.writeQuan(gameAction.getMainState().mask.pants);
        avatarPreview.writeKinh(gameAction.getMainState().mask.glasses);
        avatarActor.setPosition(50, 210);
        // Tabs are 65 wide; the others copy hair's width so all six tabs match in the strip.
        int tabWidth = 65;
        hairTab.setWidth(tabWidth);
        eyesTab.setWidth(hairTab.getWidth());
        shirtTab.setWidth(hairTab.getWidth());
        pantsTab.setWidth(hairTab.getWidth());
        shoesTab.setWidth(hairTab.getWidth());
        allTab.setWidth(hairTab.getWidth());

        // The arrows sit just outside the tab pane: left at 113 before its x of 140, right at 562
        // past its end at 555.
        scrollLeftButton.setPosition(113, 297);
        scrollRightButton.setPosition(562, 297);
        // Placed only in premium mode, to the right of the shoes tab with a 5-pixel gap.
        if (premium) {
            allTab.setPosition(shoesTab.getX(Align.right) + 5, 290);
        }
        showCategory((byte) 0);
        // 480 - w/2 - 200 centres the button on x 280. It sits at y -50, below the dialog's
        // origin.
        buyButton.setPosition(480 - buyButton.getWidth() / 2 - 200, -50);
        addActor(buyButton);

        // Tabs go left to right with 5-pixel gaps, in the same order as their category indexes.
        tabTable.add(hairTab);
        tabTable.add(eyesTab).padLeft(5);
        tabTable.add(shirtTab).padLeft(5);
        tabTable.add(pantsTab).padLeft(5);
        tabTable.add(shoesTab).padLeft(5);
        tabTable.add(allTab).padLeft(5);
        // The avatar is added before the panes, so the panes draw on top of it where they overlap.
        addActor(avatarActor);
        addActor(itemScroll);

        addActor(tabScroll);


    }

    /**
     * Rewrites each preview slot from the current mask, undoing any try-on from cell taps;
     * showCategory calls it after each rebuild.
     */
    public void refreshAvatar() {
        avatarPreview.writeToc(((GameAction) screen).getMainState().mask.hair);
        avatarPreview.writeAo(((GameAction) screen).getMainState().mask.shirt);
        avatarPreview.writeGiay(((GameAction) screen).getMainState().mask.shoes);
        avatarPreview.writeMat(((GameAction) screen).getMainState().mask.eyes);
        avatarPreview.writeQuan(((GameAction) screen).getMainState().mask.pants);
        avatarPreview.writeQuan(((GameAction) screen).getMainState().mask.pants);
        avatarPreview.writeKinh(((GameAction) screen).getMainState().mask.glasses);
    }


}
