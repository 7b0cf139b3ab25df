/*
 * Builds a 960×540 shop popup and keeps it in step with a GameState. The constructor lays out the
 * fixed parts once: a dimmed backdrop, the frame images, the title, the close button and a pulsing
 * tutorial hand. setShop then maps each npcEntries entry to an ItemData2, rebuilds a scrolling
 * grid of ItemCell views and, when the farm is active, adds an InviteButton. It also shows a
 * dressed character sprite. Every handler casts the GameAction to RoomStageAdapter and branches on
 * isEditingRoom() and the helper's MainState, so the same cells act as owner controls or as buy
 * buttons for a visited shop.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SpriterActor;

import app.farm.MainGame;
import app.RemoveCartItemCallback;
import app.model.DataManager;
import app.model.GameState;
import game.core.Player;
import app.net.frame.Slot;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;
import app.ui.gender.StatusWriter;
import app.ui.util.LevelData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The root popup group. The constructor wires the fixed parts, and setShop may run many times to
 * rebuild the grid and sprite for whichever GameState is shown.
 */
public class ShopScreen extends Group {
    /**
     * Holds one ItemData2 per cart entry, in cartItems order. It is cleared and refilled on each
     * setShop call.
     */
    public ArrayList<ItemData2> items;
    public Table itemTable;
    public ScrollPane scrollPane;
    /**
     * Starts as the own main state's npcEntries; setShop replaces it with the shown state's list.
     * Each entry becomes one grid cell.
     */
    public List<Player> cartItems;
    public Image background;
    public TextureRegion shopBgRegion;
    public TextureRegion messageBgRegion;
    public Image leftImage;
    public Image rightImage;
    public SButton closeButton;
    /**
     * Cast to RoomStageAdapter in the constructor and in every click handler, so the GameAction
     * passed in must be one.
     */
    public GameAction action;
    public Label titleLabel;
    /**
     * Tutorial hand. It stays hidden until setShop or a purchase made in the HD_BUY state places
     * it.
     */
    public Image hintArrow;

    /**
     * Assigned only by setShop and null before that. Cell clicks and InviteButton both read it, so
     * they work only after setShop has run.
     */
    public GameState gameState;
    public StatusWriter writer;
    /**
     * The character sprite. setShop removes the previous one before adding a new one, so at most
     * one stays attached.
     */
    public SpriterActor spriter;

    public ShopScreen(GameAction action) {
        this.setSize(960f, 540f);
        this.action = action;

        Texture.TextureFilter filter = Texture.TextureFilter.Linear;

        itemTable = new Table();
        scrollPane = new ScrollPane(itemTable);

        this.background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin image's RGB and sets alpha to 0.4, so the scene behind shows through
        // dimmed. Because the image covers the whole screen, clicks outside the frame reach
        // IdleClickListener.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        background.setSize(960f, 540f);
        background.addListener(new IdleClickListener(this, action));
        background.setPosition(0, 0);
        this.addActor(background);

        shopBgRegion = new TextureRegion(GameAssets.getInstance().shopBg);
        // setFilter acts on the Texture object itself, so every region drawn from that texture
        // gets linear smoothing, not only this one.
        shopBgRegion.getTexture().setFilter(filter, filter);
        messageBgRegion = new TextureRegion(GameAssets.getInstance().messageBg);
        messageBgRegion.getTexture().setFilter(filter, filter);

        closeButton = new HdStepButton(this, GameAssets.getInstance().closeButton, action);


        // When editing the own room, the title uses the own main state's playerTag; otherwise it
        // uses the visited player's buyList tag. setShop later replaces this text with the
        // localized shop title.
        if (((RoomStageAdapter) action).isEditingRoom()) {
            titleLabel = new Label("C\u1eeda h\u00e0ng c\u1ee7a " + ((RoomStageAdapter) action).getMainState().playerTag, UiSkin.getInstance().khuyen28Style);
        } else {
            titleLabel = new Label("C\u1eeda h\u00e0ng c\u1ee7a " + ((RoomStageAdapter) action).screen.helper.buyList.playerTag, UiSkin.getInstance().khuyen28Style);
        }


        leftImage = new Image(messageBgRegion);

        leftImage.setOrigin(Align.left);
        // leftImage anchors the whole layout: the other parts below are positioned from its x, y,
        // width and height.
        leftImage.setPosition(128, 30);

        rightImage = new Image(shopBgRegion);

        rightImage.setOrigin(Align.center);
        // Centers rightImage on leftImage: x = left.x + left.w/2 - right.w/2. For example, with
        // left.x 128, left.w 600 and right.w 400, x is 228. Its bottom sits 90 above leftImage's
        // bottom.
        rightImage.setPosition(leftImage.getX()-rightImage.getWidth()/2+ leftImage.getWidth()/2, leftImage.getY() + 90);


        // Centers the title horizontally the same way and puts it 25 above the frame's top edge.
        titleLabel.setPosition(leftImage.getX() - titleLabel.getWidth() / 2 + leftImage.getWidth() / 2, leftImage.getY(Align.top) + 25);

        // Puts the button's horizontal center 45 right of leftImage's right edge and its bottom 30
        // above the frame's top, so it overhangs the corner.
        closeButton.setPosition(leftImage.getX(Align.right) - closeButton.getWidth() / 2 + 45, leftImage.getY(Align.top) + 30);
        // The frame's placeholder (tinnhan_bkg) is taller than the art it stands for: the button stays on the screen.
        closeButton.setY(Math.min(closeButton.getY(), 540 - closeButton.getHeight()));

        // Add order is draw order: the frame, then rightImage, the title, and finally the close
        // button on top.
        this.addActor(leftImage);
        this.addActor(rightImage);
        this.addActor(titleLabel);
        this.addActor(closeButton);

        //an listener cho shop
        leftImage.addListener(new PassThroughClickListener(this));


        items = new ArrayList<>();
        // Until setShop runs, cartItems refers to the own main state's entries.
        cartItems = ((RoomStageAdapter) action).getMainState().npcEntries;


        hintArrow = new Image(GameAssets.getInstance().tutorialHand);
        this.addActor(hintArrow);
        hintArrow.setVisible(false);
        // Rotation and the pulse below pivot on the image's top center, so the hand tilts and
        // shrinks toward that point.
        hintArrow.setOrigin(Align.top);
        hintArrow.setRotation(30);
        // With touch disabled, the hand never takes clicks meant for the cells or the close button
        // beneath it.
        hintArrow.setTouchable(Touchable.disabled);
        // The hand shrinks by 0.2 and grows back, so its scale has no net drift. Each cycle takes 0.7
        // s (0.3 + 0.1 + 0.3).
        hintArrow.addAction(Actions.forever(Actions.sequence(
                Actions.scaleBy(-0.2f, -0.2f, 0.3f, Interpolation.linear),
                Actions.delay(0.1f),
                Actions.scaleBy(0.2f, 0.2f, 0.3f, Interpolation.linear)
        )));
    }

    /**
     * Rebuilds everything for gameState: the item data, the table, a fresh ScrollPane, the
     * tutorial hand's placement, and the sprite with its outfit. Old items, table cells, the
     * scroll pane and the sprite are dropped first, so repeated calls do not stack actors.
     */
    public void setShop(GameState gameState) {
        this.gameState = gameState;
        cartItems = gameState.npcEntries;

        this.titleLabel.setText(LocalizedStrings.getInstance().strings.get("TEXT_SHOP_TITLE") + " : " + gameState.playerTag);

        if (items.size() != 0) items.clear();

        // Starts false, so the boy sprite is the default unless the gender checks below set it.
        boolean isGirl = false;
        for (int i = 0; i < cartItems.size(); i++) {
            byte kind = cartItems.get(i).slot.tier;
            TextureRegion texture = GameAssets.getInstance().gardenPlots[3];
            int price = cartItems.get(i).slot.rank;
            int cost = cartItems.get(i).price;
            int cartId = cartItems.get(i).id;
            String label = cartItems.get(i).buyerName;

            ItemData2 itemData = null;

            // Slot kind -1 marks an empty slot. It gets itemId -1, no icon, zero for both number
            // fields and sold false. ItemCell then shows only the frame and money icon, and in the
            // own room a click opens the buy panel.
            if (cartItems.get(i).slot.kind == -1) {
                itemData = new ItemData2(-1, null, 0, 0, cartItems.get(i).id, false, cartItems.get(i).buyerName);
            } else {
               // This is the fallback for a kind not matched below: itemId 0 with gardenPlots[3].
               itemData = new ItemData2(0, GameAssets.getInstance().gardenPlots[3], cartItems.get(i).slot.rank,
                        cartItems.get(i).price, cartItems.get(i).id, cartItems.get(i).sold, cartItems.get(i).buyerName);
                //xem item tao loai gi!!!
                Slot slot =cartItems.get(i).slot;
                // Each kind picks an image array indexed by slot.tier. Kind 2 uses tier - 1, and
                // kind 7 always uses racketImages[0]. For example, kind 1 with tier 2 gives
                // tpImages[2], and kind 2 with tier 2 gives chauImages[1].
                if (cartItems.get(i).slot.kind == 0) {
                    itemData = new ItemData2(0, GameAssets.getInstance().gardenPlots[slot.tier], cartItems.get(i).slot.rank,
                            cartItems.get(i).price, cartItems.get(i).id, cartItems.get(i).sold, cartItems.get(i).buyerName);
                } else if (cartItems.get(i).slot.kind == 1) {
                    itemData = new ItemData2(1, GameAssets.getInstance().tpImages[slot.tier], cartItems.get(i).slot.rank,
                            cartItems.get(i).price, cartItems.get(i).id, cartItems.get(i).sold, cartItems.get(i).buyerName);
                } else if (cartItems.get(i).slot.kind == 2) {
                    itemData = new ItemData2(2, GameAssets.getInstance().chauImages[slot.tier - 1], cartItems.get(i).slot.rank,
                            cartItems.get(i).price, cartItems.get(i).id, cartItems.get(i).sold, cartItems.get(i).buyerName);
                } else if (cartItems.get(i).slot.kind == 3) {
                    itemData = new ItemData2(3, GameAssets.getInstance().wormImages[slot.tier], cartItems.get(i).slot.rank,
                            cartItems.get(i).price, cartItems.get(i).id, cartItems.get(i).sold, cartItems.get(i).buyerName);
                } else if (cartItems.get(i).slot.kind == 4) {
                    itemData = new ItemData2(4, GameAssets.getInstance().insects[slot.tier], cartItems.get(i).slot.rank,
                            cartItems.get(i).price, cartItems.get(i).id, cartItems.get(i).sold, cartItems.get(i).buyerName);
                } else if (cartItems.get(i).slot.kind == 5) {
                    itemData = new ItemData2(5, GameAssets.getInstance().fertilizerImages[slot.tier], cartItems.get(i).slot.rank,
                            cartItems.get(i).price, cartItems.get(i).id, cartItems.get(i).sold, cartItems.get(i).buyerName);
                } else if (cartItems.get(i).slot.kind == 7) {
                    itemData = new ItemData2(7, GameAssets.getInstance().racketImages[0], cartItems.get(i).slot.rank,
                            cartItems.get(i).price, cartItems.get(i).id, cartItems.get(i).sold, cartItems.get(i).buyerName);
                } else if (cartItems.get(i).slot.kind == 6) {
                    itemData = new ItemData2(6, GameAssets.getInstance().decoImages[slot.tier], cartItems.get(i).slot.rank,
                            cartItems.get(i).price, cartItems.get(i).id, cartItems.get(i).sold, cartItems.get(i).buyerName);
                }
            }
            // A cell reads owner later to reach the camera's buy panel when an empty slot is
            // clicked.
            itemData.owner = action;
            items.add(itemData);

        }
        // Fills itemTable with cells and detaches the previous scrollPane, which is replaced just
        // below.
        this.updateItems(items);

        if (((RoomStageAdapter) action).screen.helper.isFarmActive) {
            // The invite cell follows the last item. Its number is getLevelStep for one more slot;
            // with 5 entries, that is getLevelStep(6). Its constructor reads gameState, which was
            // assigned at the top of this method.
            itemTable.add(new InviteButton(LevelData.getLevelStep(items.size() + 1))).padLeft(15);
        }
        // Anchoring top-left keeps a short grid pinned to the pane's top-left corner instead of
        // centered.
        itemTable.top().left();
        // A new ScrollPane wraps the same itemTable on every call.
        scrollPane = new ScrollPane(itemTable);
        // setScrollingDisabled takes (x, y). Vertical scrolling is allowed only in NOTHING; every
        // other MainState locks both axes.
        if (((RoomStageAdapter) action).screen.helper.state == MainGame.MainState.NOTHING) {
            scrollPane.setScrollingDisabled(true, false);
        } else {
            scrollPane.setScrollingDisabled(true, true);
        }
        scrollPane.setSize(520, 326);
        // The 520×326 pane is centered horizontally on leftImage, with its bottom at y 118.
        scrollPane.setPosition(leftImage.getX(Align.center) - scrollPane.getWidth() / 2, 118);
        this.addActor(scrollPane);
        MainGame.MainState state = ((RoomStageAdapter) action).screen.helper.state;

        // scrollPane was added after hintArrow, so without raising the hand it would draw beneath
        // the grid.
        hintArrow.setZIndex(scrollPane.getZIndex() + 1);
        if (state == MainGame.MainState.HD_ECONOMY_DONE) {

            // In HD_ECONOMY_DONE the hand sits 10 right of and 80 below the close button's origin.
            hintArrow.setPosition(closeButton.getX() + 10, closeButton.getY() - 80);
            hintArrow.setVisible(true);
        } else if (state == MainGame.MainState.HD_ECONOMY || state == MainGame.MainState.HD_BUY) {

            // In HD_ECONOMY or HD_BUY the hand goes to a fixed spot over the grid. setShop never
            // hides it, so in other states it keeps its earlier visibility.
            hintArrow.setPosition(400, 220);
            hintArrow.setVisible(true);
        }

        // Detaches the previous sprite so it is not left behind the new one.
        Actor old = spriter;
        if (old != null) {
            old.remove();
        }
        // m is true for any gender value other than 1 on the shown state.
        boolean m = gameState.gender != 1;

        // a visited shop whose owner has mode 1 always uses the boy sprite
        if (((RoomStageAdapter) action).isEditingRoom() || ((RoomStageAdapter) action).screen.helper.buyList.gender != 1) {
            isGirl = m;
        }

        // The boy sprite is always built first and then replaced when isGirl is set. Both versions
        // draw with the dialog layer's batch at scale 1.4.
        spriter = new SpriterActor(GameAssets.getInstance().boyScml, GameAssets.getInstance().playerMenPack, ((RoomStageAdapter) action).screen.dialogLayer.getBatch(), 1.4f);
        if (isGirl) {
            spriter = new SpriterActor(GameAssets.getInstance().girlScml, GameAssets.getInstance().playerAtlas, ((RoomStageAdapter) action).screen.dialogLayer.getBatch(), 1.4f);
        }
        // The writer gets the loader of whichever sprite was kept, plus the same isGirl flag that
        // chose it.
        writer = new StatusWriter(spriter.getLibGdxLoader(), isGirl);

        // The outfit source follows the title rule: the own hudInfo when editing, the visited
        // buyList hudInfo otherwise. Five fields are written in a fixed order.
        if (((RoomStageAdapter) action).isEditingRoom()) {
            writer.writeToc(((RoomStageAdapter) action).getMainState().hudInfo.toc);
            writer.writeAo(((RoomStageAdapter) action).getMainState().hudInfo.ao);
            writer.writeGiay(((RoomStageAdapter) action).getMainState().hudInfo.giay);
            writer.writeMat(((RoomStageAdapter) action).getMainState().hudInfo.mat);
            writer.writeQuan(((RoomStageAdapter) action).getMainState().hudInfo.quan);
        } else {
            writer.writeToc(((RoomStageAdapter) action).screen.helper.buyList.hudInfo.toc);
            writer.writeAo(((RoomStageAdapter) action).screen.helper.buyList.hudInfo.ao);
            writer.writeGiay(((RoomStageAdapter) action).screen.helper.buyList.hudInfo.giay);
            writer.writeMat(((RoomStageAdapter) action).screen.helper.buyList.hudInfo.mat);
            writer.writeQuan(((RoomStageAdapter) action).screen.helper.buyList.hudInfo.quan);
        }

        com.brashmonkey.spriter.Player player = spriter.getPlayer();
        // Starts the sprite's "stand" animation. Disabling touch lets clicks pass through it, and
        // it sits at (80, 160) in this group.
        player.setAnimation(player.getEntity().getAnimation("stand"));
        spriter.setTouchable(Touchable.disabled);
        spriter.setPosition(80, 160);
        addActor(spriter);

    }

    /**
     * Clears the table's cells, removes the current scrollPane from this group, then adds one
     * ItemCell per item, three per row, with 15 px left padding.
     */
    void updateItems(ArrayList<ItemData2> items) {
        itemTable.clearChildren();
        if (scrollPane != null) {
            this.removeActor(scrollPane);
        }

        /**
         * Try to draw item table
         */
        for (int i = 0; i < items.size(); i++) {
            ItemCell itemTable1 = new ItemCell(items.get(i));
            itemTable.add(itemTable1).padLeft(15);

            // A row break follows the cells at indices 2, 5, 8 and so on. With 7 items, the rows
            // hold 3, 3 and 1 cells.
            if (i > 0 && ((i + 1) % 3 == 0)) {
                itemTable.row();
            }
        }
    }

    /** Same as {@link #setShop(GameState)}, once the sale slot SellItemButton filled is stored back; the name SellItemButton uses. */
    public void refresh(GameState gameState) {
        if (gameState.saleSlot != null) gameState.saleSlot.store();
        setShop(gameState);
    }

    /**
     * Only hides the group and asks the adapter to remove the overlay. The children stay, so a
     * later setShop call can rebuild this same instance.
     */
    public void close(GameAction action) {
        this.setVisible(false);
        ((RoomStageAdapter) action).removeOverlay();
    }

    /**
     * One grid cell. Its layout, tint and click behavior depend on isEditingRoom(), item.itemId,
     * item.sold, and the cart id carried in item.maxDurability.
     */
    public class ItemCell extends Group {

        public Image frameImage;
        public Image slotImage;
        public Image shadowImage;
        public Image itemImage;
        public Image lockImage;
        public Label priceLabel;
        public Label nameLabel;
        public Label badgeLabel;

        public ItemCell(ItemData2 item) {

            frameImage = new Image(GameAssets.getInstance().shopMoneyBg);

            slotImage = new Image(GameAssets.getInstance().myShopNum);

            shadowImage = new Image(GameAssets.getInstance().moneyIcon);

            frameImage.setPosition(0, 0);
            // The frame sits at the cell origin, with the money icon 28 right and 5 up inside it.
            shadowImage.setPosition(28, 5);

            /**
             *  add nen hinh nho
             */
            addActor(frameImage);
            addActor(shadowImage);
            TextureRegion texture = item.icon;
            // priceLabel shows item.quantity, centered in 50 px over slotImage. nameLabel shows
            // item.price beside the money icon.
            priceLabel = new Label("" + item.quantity, UiSkin.getInstance().khuyen20Style);
            priceLabel.setWidth(50);
            priceLabel.setAlignment(Align.center);
            nameLabel = new Label("" + item.price, UiSkin.getInstance().khuyen20Style);


            if (item.icon != null) {
                itemImage = new Image(item.icon);
            } else {

                // A null icon falls back to gardenPlots[0]. Only empty-slot data has a null icon,
                // and for those cells itemImage is never added.
                itemImage = new Image(GameAssets.getInstance().gardenPlots[0]);
            }

            // Visitors see a brown tint when the item is sold or the level check on the cart id
            // fails. In the owner view, only sold cells are tinted, further down.
            if (((RoomStageAdapter) ShopScreen.this.action).isEditingRoom() == false) {
                if (item.sold ||
                        !((RoomStageAdapter) ShopScreen.this.action).getRoomData().hasEnoughLevel(item.maxDurability)) {
                    itemImage.setColor(Color.BROWN);
                }
            }


            itemImage.setSize(60, 50);
            // The 60×50 image starts 20 below the frame's top, so it rises 30 above it. The cell's
            // height adds 50 to the frame's so the table reserves room for it.
            itemImage.setPosition(20, frameImage.getHeight() - 20);

            // slotImage sits 65 left of the frame's right edge and 50 above its bottom.
            slotImage.setPosition(frameImage.getX(Align.right) - 65, frameImage.getY() + 50);
            priceLabel.setPosition(slotImage.getX(Align.center) - priceLabel.getWidth() / 2, slotImage.getY() + 10);
            priceLabel.setColor(Color.WHITE);


            nameLabel.setPosition(shadowImage.getX(Align.right) + 4, shadowImage.getY() - 3);
            nameLabel.setColor(Color.WHITE);

            setSize(frameImage.getWidth(), frameImage.getHeight() + itemImage.getHeight());
            this.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Runs the base ClickListener handling first, then branches on the viewing
                    // mode.
                    super.clicked(event, x, y);


                    if (((RoomStageAdapter) ShopScreen.this.action).isEditingRoom() == false) {
                        // When canStoreCartItem returns true for this cart id, the click ends
                        // after a log line.
                        if (((RoomStageAdapter) action).getRoomData().canStoreCartItem(item.maxDurability) == true) {
                            System.out.println("ItemTableShopJace.clicked full ");
                            return;
                        }
                        // Only unsold cells that pass the level check try to buy. Other visitor
                        // clicks fall through to the owner branch, which needs isEditingRoom(), so
                        // nothing happens.
                        if (item.sold == false &&
                                ((RoomStageAdapter) action).getRoomData().hasEnoughLevel(item.maxDurability) == true) {
                            // Purchases go ahead only in the NOTHING or HD_BUY state.
                            if (((RoomStageAdapter) action).screen.helper.state == MainGame.MainState.HD_BUY ||
                                    ((RoomStageAdapter) action).screen.helper.state == MainGame.MainState.NOTHING) {
                                DataManager dataManager = ((RoomStageAdapter) action).getRoomData();
                                // The first value sent is the shown shop's gameState.level, read
                                // at click time; the second is the cart id.
                                int playerId = gameState.level;
                                int cartId = item.maxDurability;
                                System.out.println("=======DATAMANAGER=====buyItem-visitPlayerId=" + playerId
                                        + "  visitCartId=" + cartId);
                                // Rechecks against dataManager.remoteData rather than the cell's
                                // flags. A missing cart, a sold cart, or playTime below cart.price
                                // each show a message and send nothing. If remoteData is null,
                                // nothing is sent.
                                GameState visited = dataManager.remoteData;
                                if (visited != null) {
                                    Player cart = visited.findPlayer(cartId);
                                    if (cart == null) {
                                        dataManager.showCartNotFound();
                                    } else if (cart.sold) {
                                        dataManager.showMessage("Gi\u1ecf h\u00e0ng \u0111\u00e3 \u0111\u01b0\u1ee3c b\u00e1n");
                                    } else if (dataManager.playerData.playTime < cart.price) {
                                        dataManager.showNotEnoughMoney();
                                    } else {
                                        System.out.println("======SENDDATA======buyItem-visitPlayerId=" + playerId
                                                + "  visitCartId=" + cartId);
                                        // Packet 61 carries two ints: level, then cart id.
                                        Packet packet = new Packet((byte) 61);
                                        try {
                                            packet.dataOut.writeInt(playerId);
                                            packet.dataOut.writeInt(cartId);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        NetworkClient.getInstance().sendPacket(packet);
                                    }
                                }
                            }
                            // In HD_BUY the tutorial moves to HD_BUY_DONE and the hand points at
                            // the close button, whether or not a packet went out above.
                            if (((RoomStageAdapter) action).screen.helper.state == MainGame.MainState.HD_BUY) {
                                hintArrow.setPosition(closeButton.getX() + 10, closeButton.getY() - 80);
                                hintArrow.setVisible(true);
                                ((RoomStageAdapter) action).screen.helper.state = MainGame.MainState.HD_BUY_DONE;
                            }
                            // Returning here keeps a visitor's click out of the owner branch.
                            return;
                        }
                    }
                    if (((RoomStageAdapter) ShopScreen.this.action).isEditingRoom() == true) {
                        // An empty slot in the owner view opens the buy panel, but only in NOTHING
                        // or HD_ECONOMY. The cart id goes in as the panel's selectedIndex.
                        if (item.itemId == -1) {

                            if (((RoomStageAdapter) action).screen.helper.state == MainGame.MainState.NOTHING ||
                                    ((RoomStageAdapter) action).screen.helper.state == MainGame.MainState.HD_ECONOMY) {
                                ((RoomStageAdapter) item.owner).getCamera().buyPanel.selectedIndex = item.maxDurability;
                                FarmHud camera = ((RoomStageAdapter) item.owner).getCamera();
                                // The panel is reset to the origin and to its first tab before it
                                // is shown; its hint appears only during HD_ECONOMY.
                                camera.buyPanel.setPosition(0, 0);
                                camera.buyPanel.tabs.select(0);
                                if (((RoomStageAdapter) camera.buyPanel.action).screen.helper.state == MainGame.MainState.HD_ECONOMY) {
                                    camera.buyPanel.hintArrow.setVisible(true);
                                }

                                // Shows the panel, brings it to the front, then has the adapter
                                // remove the game screen from its stage.
                                camera.buyPanel.setVisible(true);
                                camera.buyPanel.toFront();
                                ((RoomStageAdapter) camera.gameScreen).removeFromStage();
                            }
                            return;
                        }
                        // Occupied cells in the owner view react only in NOTHING.
                        if (((RoomStageAdapter) action).screen.helper.state == MainGame.MainState.NOTHING) {
                            if (item.sold) {
                                // For a sold cell, sends packet 63 with the cart id and sets
                                // helper.isProcessing to true.
                                int cartId = item.maxDurability;
                                Packet packet = new Packet((byte) 63);
                                try {
                                    packet.dataOut.writeInt(cartId);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                NetworkClient.getInstance().sendPacket(packet);
                                ((RoomStageAdapter) action).screen.helper.isProcessing = true;

                            } else if (!item.sold && !((RoomStageAdapter) action).getRoomData().canStoreCartItem(item.maxDurability)) {
                                // For an unsold cell where canStoreCartItem is false, asks for
                                // confirmation. The fee comes from marketData.balance, and
                                // RemoveCartItemCallback receives the helper and cart id.
                                MainGame helper = ((RoomStageAdapter) action).screen.helper;
                                int cartId = item.maxDurability;
                                helper.confirmDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
                                helper.confirmDialog.show(helper.topLayer,
                                        LocalizedStrings.getInstance().strings.get("TEXT_CONFIRM_DELETE_GH")
                                                + " ( ph\u00ed " + helper.marketData.balance + " kim c\u01b0\u01a1ng )",
                                        new RemoveCartItemCallback(helper, cartId));
                            }
                        }
                    }
                }
            });

            // Occupied cells get their slot, labels and image after the listener is attached.
            // Empty cells keep only the frame and money icon, yet stay clickable.
            if (item.itemId != -1) {
                addActor(slotImage);
                addActor(priceLabel);
                addActor(nameLabel);
                addActor(itemImage);

                if (((RoomStageAdapter) ShopScreen.this.action).isEditingRoom() == true) {
                    // In the owner view, a sold cell is tinted brown and gets a 30×30
                    // avatarTextures[0] image with the item's name label, both at the frame's
                    // top-left.
                    if (item.sold == true) {
                        itemImage.setColor(Color.BROWN);
                        lockImage = new Image(GameAssets.getInstance().avatarTextures[0]);
                        lockImage.setSize(30, 30);
                        badgeLabel = new Label(item.name, UiSkin.getInstance().khuyen14Style);
                        lockImage.setPosition(0, frameImage.getHeight());
                        badgeLabel.setPosition(0, frameImage.getHeight());
                        addActor(lockImage);
                        addActor(badgeLabel);
                    }
                }
            }
        }
    }

    /**
     * The trailing grid cell. It shows getLevelStep for one more slot next to the shopDiamond icon
     * and, when getBonus for that count is positive, a text line above. It is built only from
     * setShop, after gameState is set.
     */
    public class InviteButton extends Group {
        public Image bgImage;
        public Image iconImage;
        public Label countLabel;
        public Label hintLabel;

        public InviteButton(int count) {
            bgImage = new Image(GameAssets.getInstance().buyGhButton);

            countLabel = new Label("" + count, UiSkin.getInstance().khuyen20Style);
            // Uses npcEntries.size() + 1. Since items holds one entry per npcEntries element, this
            // matches the count passed in by setShop.
            hintLabel = new Label("Cần " + LevelData.getBonus(ShopScreen.this.gameState.npcEntries.size() + 1) + " bạn bè", UiSkin.getInstance().khuyen20Style);
            hintLabel.setWidth(bgImage.getWidth());
            hintLabel.setAlignment(Align.center);

            this.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Acts only in the own room while the state is NOTHING.
                    if (((RoomStageAdapter) action).screen.helper.state == MainGame.MainState.NOTHING && ((RoomStageAdapter) action).isEditingRoom()) {
                        DataManager dataManager = ((RoomStageAdapter) action).getRoomData();
                        int nextCount = ShopScreen.this.gameState.npcEntries.size() + 1;
                        // Compares the step for one more slot with playerData.score; with 4
                        // entries, that is getLevelStep(5). When the score is high enough, packet
                        // 64 is sent with an empty body.
                        if (LevelData.getLevelStep(nextCount) > dataManager.playerData.score) {
                            dataManager.showNotEnoughDiamond();
                        } else {
                            Packet packet = new Packet((byte) 64);
                            NetworkClient.getInstance().sendPacket(packet);
                        }
                    }
                }
            });

            // The height is the background's height plus 50, leaving room for hintLabel at y 38.
            this.setSize(bgImage.getWidth(), bgImage.getHeight() + 50);
            iconImage = new Image(GameAssets.getInstance().shopDiamond);

            bgImage.setPosition(0, 0);
            iconImage.setPosition(28, 5);
            countLabel.setPosition(iconImage.getX(Align.right) + 10, 5);

            hintLabel.setPosition(0, 38);

            addActor(bgImage);
            addActor(iconImage);
            addActor(countLabel);
            // The hint line is added only when getBonus returns more than zero for the next slot
            // count.
            if (LevelData.getBonus(ShopScreen.this.gameState.npcEntries.size() + 1) > 0) {
                addActor(hintLabel);
            }
        }
    }

}
