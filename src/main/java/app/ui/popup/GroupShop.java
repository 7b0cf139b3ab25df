/*
 * Builds a shop popup: a dimmed full-screen backdrop, a sign board with a scrolling column of nine
 * category buttons, and a framed, vertically scrolling grid of item cards. A category button calls
 * showCategory, which turns the room state's catalog entries into ShopItemInfo records in the
 * shared selectItems list. It disables that button to mark it as the open tab and hands the list
 * to populateItems, which rebuilds plantTable three cards to a row inside a fresh ScrollPane. Each
 * ShopItemCell switches on its data's id to lay out that category's stat lines, and gives the cell
 * and the shop to its buy button and frame listener. Backdrop, category and close taps act only
 * while the game state is NOTHING, and onTouchBg hides the popup and clears the selected slot.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.MyImage;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.ui.layout.LayoutHelper;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.net.data.NpcDef;
import app.net.data.MonsterDef;
import app.net.data.Entry;
import app.net.data.NetInfo;
import app.net.data.Item;
import app.net.data.Base;
import app.net.data.DecorInfo;
import app.net.data.Tag;
import app.game.table.SendData;
import app.ui.listener.RoomStageAdapter;
import app.farm.MainGame.MainState;
import game.farm.hud.GameAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Sized 960×540 to cover the stage. The constructor and most methods cast screen to
 * RoomStageAdapter, so the GameAction passed in must also be one.
 */
public class GroupShop extends Group {
   public Image background;
   public Image tutorialHand;
   /**
    * Cast to RoomStageAdapter wherever it is used: for the room state lookups, for removing the
    * overlay and for the game state check.
    */
   public GameAction screen;
   public Image signBoard;
   /**
    * Holds the item cards of whichever category is open, whatever its name; populateItems clears
    * and refills it on every category switch.
    */
   public Table plantTable;
   public SButton birdButton;
   public SButton otherButton;
   public Label title;
   public Image frame;
   /**
    * Created hidden and placed to the right of the frame; this class never makes it visible.
    */
   public RewardPopup infoPanel;
   /**
    * Scrolls the column of category buttons (otherTable) over the sign board, beside the frame.
    */
   public ScrollPane scrollPane2;
   public SButton btnClose;
   /**
    * The catalog lists are the room state's own list objects, read once in the constructor.
    * showCategory walks them on every call, so entries later added to those same lists appear the
    * next time a category opens.
    */
   public List<NpcDef> plantInfos;
   public List<MonsterDef> potInfos;
   public List<Entry> birdInfos;
   public List<Item> fertInfos;
   /**
    * Feeds category 5 (bugButton); its entries are resolved with findBug.
    */
   public List<Base> insectInfos;
   public List<DecorInfo> decorInfos;
   /**
    * Feeds category 4 (insectButton); its entries are resolved with findInsect.
    */
   public List<Tag> bugInfo;
   public SButton decorButton;
   public SButton fertButton;
   /**
    * Wraps plantTable. populateItems replaces it with a new pane on each call, so a reference kept
    * from an earlier call points to a pane no longer in the group.
    */
   public ScrollPane scrollPane;
   public List<NetInfo> netInfo;
   public SButton bugButton;
   public SButton insectButton;
   public SButton potButton;
   public Table otherTable;
   public SButton goldButton;
   public SButton plantButton;
   /** Stage position of the last buy button clicked, the origin of its cost effect. */
   public float offsetX;
   public float offsetY;
   /**
    * Shared scratch list: each showCategory branch clears and refills it, then passes it to
    * populateItems, which only reads it.
    */
   public ArrayList<ShopItemInfo> selectItems;
   public int currentShowImage = 0;
   public int currentkind = 0;
   public int numberCou = 0;
   /**
    * Where the next buy goes: the bird slot a tap on an empty slot opened the shop for, or the row
    * of the cell a decoration is placed on (with {@link #selectedCol}). -1 means none, and the item
    * goes to the store; onTouchBg resets both.
    */
   public int selectedRow = -1;
   public int selectedCol = -1;
   /** Same object as {@link #tutorialHand}; the name some callers use. */
   public Image sparkle;
   /**
    * Pots bought while the shop is open in the HD_BUY_POT tutorial step; ItemTableButton ends that
    * step when it reaches 6.
    */
   public int scrollIndex = 0;
   /**
    * Fertilizer buys made in the HD_MUA_PHAN / HD_BON_PHAN tutorial steps; ItemTableButton lets
    * only the first one (0) through and then counts it up.
    */
   public int selectedIndex = 0;
   /**
    * Bird buys made in the HD_MUA_CHIM2 tutorial step; ItemTableButton lets only the first one (0)
    * through and then counts it up.
    */
   public int pressCount = 0;

   /**
    * Builds and places every actor once. The popup is reused by toggling visibility, so the item
    * grid stays empty until showCategory runs for the first time.
    */
   public GroupShop(GameAction screen) {
      super();
      // Local alias for Touchable.disabled, given to the title and the tutorial hand so taps pass
      // through them to the actors below.
      Touchable disabled = Touchable.disabled;
      this.screen = screen;
      this.setSize(960.0F, 540.0F);
      this.background = new Image(UiSkin.getInstance().dialogBkg);
      // Keeps the skin's tint but sets alpha to 0.4, so the room behind the shop stays visible but
      // dimmed.
      this.background.setColor(this.background.getColor().r, this.background.getColor().g, this.background.getColor().b, 0.4F);
      this.background.setSize(960.0F, 540.0F);
      this.tutorialHand = new Image(GameAssets.getInstance().tutorialHand);
      this.sparkle = this.tutorialHand;
      this.tutorialHand.setVisible(false);
      // Align 2 is top, so the 30° tilt and the pulsing scale both pivot around the hand's top
      // edge.
      this.tutorialHand.setOrigin(2);
      this.tutorialHand.setRotation(30.0F);
      this.tutorialHand.setTouchable(disabled);
      // A tap on the dimmed area outside the panels closes the shop. Child actors drawn above the
      // backdrop take their own taps first, so taps on the board or frame never reach this
      // listener.
      this.background.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            if (GroupShop.this.canInteract()) {
               GroupShop.this.onTouchBg();
            }

         }
      });
      this.background.setPosition(0.0F, 0.0F);
      this.frame = new Image(GameAssets.getInstance().messageBg);
      this.infoPanel = new RewardPopup();
      this.addActor(this.infoPanel);
      this.infoPanel.setVisible(false);
      // Throws ClassCastException unless screen is a RoomStageAdapter. closeTarget is the same
      // reference, kept in a local so the close button's anonymous class can capture it.
      RoomStageAdapter room = (RoomStageAdapter)screen;
      RoomStageAdapter closeTarget = room;
      this.plantInfos = room.getRoomState().plants;
      this.potInfos = room.getRoomState().pots;
      this.birdInfos = room.getRoomState().birds;
      this.netInfo = room.getRoomState().nets;
      this.fertInfos = room.getRoomState().fertilizers;
      this.insectInfos = room.getRoomState().bugs;
      this.decorInfos = room.getRoomState().decors;
      this.bugInfo = room.getRoomState().insects;
      this.selectItems = new ArrayList<>();
      this.signBoard = new Image(GameAssets.getInstance().shopCrate);
      this.title = new Label((String)LocalizedStrings.getInstance().strings.get("TEXT_LABEL_CUAHANG"), UiSkin.getInstance().khuyen28Style);
      // Each category button calls showCategory with its own number. The numbers don't follow
      // display order: the column lists pot (1), plant (0), bird (2), fertilizer (3), insect (4),
      // bug (5), gold (7), decor (6) and other (8).
      this.plantButton = new SButton("Cây trồng", GameAssets.getInstance().shopButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
         @Override
         public void precessClicked() {
            if (GroupShop.this.canInteract()) {
               GroupShop.this.showCategory(0);
            }

         }
      };
      // The disabled image marks the open tab: showCategory disables the button of the category it
      // shows and enables all the others.
      this.plantButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().shopButton1));
      this.potButton = new SButton("Chậu", GameAssets.getInstance().shopButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
         @Override
         public void precessClicked() {
            if (GroupShop.this.canInteract()) {
               GroupShop.this.showCategory(1);
            }

         }
      };
      this.potButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().shopButton1));
      this.birdButton = new SButton("Chim", GameAssets.getInstance().shopButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
         @Override
         public void precessClicked() {
            if (GroupShop.this.canInteract()) {
               GroupShop.this.showCategory(2);
            }

         }
      };
      this.birdButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().shopButton1));
      this.fertButton = new SButton("Phân bón", GameAssets.getInstance().shopButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
         @Override
         public void precessClicked() {
            if (GroupShop.this.canInteract()) {
               GroupShop.this.showCategory(3);
            }

         }
      };
      this.fertButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().shopButton1));
      this.goldButton = new SButton("Vàng", GameAssets.getInstance().shopButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
         @Override
         public void precessClicked() {
            if (GroupShop.this.canInteract()) {
               GroupShop.this.showCategory(7);
            }

         }
      };
      this.goldButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().shopButton1));
      this.decorButton = new SButton("Trang trí", GameAssets.getInstance().shopButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
         @Override
         public void precessClicked() {
            if (GroupShop.this.canInteract()) {
               GroupShop.this.showCategory(6);
            }

         }
      };
      this.decorButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().shopButton1));
      this.insectButton = new SButton("Côn trùng", GameAssets.getInstance().shopButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
         @Override
         public void precessClicked() {
            if (GroupShop.this.canInteract()) {
               GroupShop.this.showCategory(4);
            }

         }
      };
      this.insectButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().shopButton1));
      this.bugButton = new SButton("Sâu bọ", GameAssets.getInstance().shopButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
         @Override
         public void precessClicked() {
            if (GroupShop.this.canInteract()) {
               GroupShop.this.showCategory(5);
            }

         }
      };
      this.bugButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().shopButton1));
      this.otherButton = new SButton("Khác", GameAssets.getInstance().shopButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
         @Override
         public void precessClicked() {
            if (GroupShop.this.canInteract()) {
               GroupShop.this.showCategory(8);
            }

         }
      };
      this.otherButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().shopButton1));
      // Runs the same NOTHING check as canInteract, read through closeTarget. Closing also hides
      // the camera's shopHint, which the backdrop tap does not.
      this.btnClose = new SButton(GameAssets.getInstance().closeButton) {
         @Override
         public void precessClicked() {
            if (closeTarget.screen.game.state == MainState.NOTHING) {
               GroupShop.this.onTouchBg();
               closeTarget.getCamera().shopHint.setVisible(false);
            }

         }
      };
      this.plantTable = new Table();
      // This first pane is never added to the group. populateItems removes it, which does nothing
      // for an actor that isn't a child, and then wraps plantTable in a new pane.
      this.scrollPane = new ScrollPane(this.plantTable);
      this.otherTable = new Table();
      this.scrollPane2 = new ScrollPane(this.otherTable);
      float boardWidth = this.signBoard.getWidth();
      // Sizes the category pane from the sign board's image. Both sit at x = 0, with the pane 15
      // px above the board's y of 80.
      LayoutHelper.setPaneSizeFromImage(this.signBoard, 28.0F, this.scrollPane2, boardWidth);
      // Align 8 is left, so any scaling or rotation of the frame pivots on its left edge.
      this.frame.setOrigin(8);
      this.signBoard.setPosition(0.0F, 80.0F);
      this.scrollPane2.setPosition(0.0F, 95.0F);
      // Align 16 is right: the frame's left edge sits 57 px left of the board's right edge, so the
      // two overlap.
      this.frame.setPosition(this.signBoard.getX(16) - 57.0F, 30.0F);
      this.otherTable.add(this.potButton).padBottom(15.0F).padTop(10.0F).row();
      this.otherTable.add(this.plantButton).padBottom(15.0F).row();
      this.otherTable.add(this.birdButton).padBottom(15.0F).row();
      this.otherTable.add(this.fertButton).padBottom(15.0F).row();
      this.otherTable.add(this.insectButton).padBottom(15.0F).row();
      this.otherTable.add(this.bugButton).padBottom(15.0F).row();
      this.otherTable.add(this.goldButton).padBottom(15.0F).row();
      this.otherTable.add(this.decorButton).padBottom(15.0F).row();
      this.otherTable.add(this.otherButton).padBottom(15.0F).row();
      // The buttons stack from the top of the table, pulled 20 px to the left. The first has 10 px
      // of top padding, and each has 15 px below it.
      this.otherTable.top().padLeft(-20.0F);
      // The info panel goes 20 px right of the frame's right edge and 50 px below the frame's
      // bottom.
      this.infoPanel.setPosition(this.frame.getX(16) + 20.0F, this.frame.getY() - 50.0F);
      Label titleLabel = this.title;
      float frameX = this.frame.getX();
      // The title is centred on the frame's horizontal middle and placed against the frame's top
      // (getY(2), align top) with an offset of 15. The close button below is placed from the
      // frame's right edge and top the same way.
      float centerX = LayoutHelper.computeWidthRatio(this.frame, 2.0F, frameX);
      float titleX = LayoutHelper.computeLabelOffset(this.title, 2.0F, centerX);
      float frameTop = this.frame.getY(2);
      LayoutHelper.positionLabelBelow(this.title, frameTop, 15.0F, titleLabel, titleX);
      SButton closeButton = this.btnClose;
      float frameRight = this.frame.getX(16);
      float closeX = LayoutHelper.computeButtonOffset(this.btnClose, frameRight, 45.0F);
      frameTop = this.frame.getY(2);
      LayoutHelper.positionButtonBelow(this.btnClose, frameTop, 30.0F, closeButton, closeX);
      // Stays hidden until populateItems shows it in a tutorial state. Each pulse lasts 0.7 s (0.3
      // s shrink by 0.2, a 0.1 s pause, 0.3 s grow by 0.2) and ends back at the starting scale.
      this.tutorialHand.setPosition(340.0F, 170.0F);
      this.tutorialHand.setVisible(false);
      // endless pulse of the tutorial hand
      this.tutorialHand.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-0.2F, -0.2F, 0.3F, Interpolation.linear), Actions.delay(0.1F), Actions.scaleBy(0.2F, 0.2F, 0.3F, Interpolation.linear))));
      // Add order is draw order: backdrop, board, frame, title, category pane, hand, close button.
      // populateItems later adds the item pane above all of them.
      this.addActor(this.background);
      this.addActor(this.signBoard);
      this.addActor(this.frame);
      this.addActor(this.title);
      this.addActor(this.scrollPane2);
      this.addActor(this.tutorialHand);
      this.addActor(this.btnClose);
      this.title.setTouchable(disabled);
   }

   /**
    * Hides the shop and drops the room's overlay, and resets selectedRow and selectedCol to -1. The built
    * categories and actors stay in place, only hidden.
    */
   public void onTouchBg() {
      this.setVisible(false);
      ((RoomStageAdapter)this.screen).removeOverlay();
      this.selectedRow = -1;
      this.selectedCol = -1;
   }

   /**
    * Rebuilds the item grid from items, three cells to a row, and wraps it in a new ScrollPane
    * that scrolls only vertically and is centred on the frame. An empty list leaves an empty pane
    * and keeps the hand hidden.
    */
   public void populateItems(ArrayList<ShopItemInfo> items) {
      // clearChildren drops the previous cells. The old pane is then removed, so only one item
      // pane is ever in the group.
      this.plantTable.clearChildren();
      if (this.scrollPane != null) {
         this.removeActor(this.scrollPane);
      }

      // three cells per row
      for(int index = 0; index < items.size(); ++index) {
         GroupShop.ShopItemCell cell = new GroupShop.ShopItemCell(items.get(index));
         // Padding depends on position: the first row gets 5 px on top and later rows 20 px, and
         // the second and third cells of a row get 45 px on the left. For index 4: 4 % 3 = 1 and 4
         // ≥ 3, so the cell gets padTop 20 and padLeft 45.
         if (index % 3 == 0) {
            if (index == 0) {
               this.plantTable.add(cell).padTop(5.0F);
               // The tutorial hand appears only when a first cell exists and the game is in one of
               // these four buying tutorial states. This method never hides it again.
               if (((RoomStageAdapter)this.screen).screen.game.state == MainState.HD_MUA_PHAN || ((RoomStageAdapter)this.screen).screen.game.state == MainState.HD_BON_PHAN || ((RoomStageAdapter)this.screen).screen.game.state == MainState.HD_BUY_POT || ((RoomStageAdapter)this.screen).screen.game.state == MainState.HD_MUA_CHIM) {
                  this.tutorialHand.setVisible(true);
               }
            } else {
               this.plantTable.add(cell).padTop(20.0F);
            }
         } else if (index < 3) {
            this.plantTable.add(cell).padTop(5.0F).padLeft(45.0F);
         } else {
            this.plantTable.add(cell).padTop(20.0F).padLeft(45.0F);
         }

         // Closes the row after every third cell, that is after indices 2, 5, 8 and so on; a short
         // last row is left open.
         if ((index + 1) % 3 == 0) {
            this.plantTable.row();
         }
      }

      this.plantTable.padBottom(15.0F);
      this.scrollPane = new ScrollPane(this.plantTable);
      // The first flag disables horizontal scrolling and the second leaves vertical scrolling on.
      this.scrollPane.setScrollingDisabled(true, false);
      ScrollPane pane = this.scrollPane;
      // The pane is the frame's width less 260 wide. It is centred on the frame's horizontal
      // middle and set 70 px above the frame's bottom.
      float paneWidth = this.frame.getWidth() - 260.0F;
      LayoutHelper.setPaneSizeFromImage(this.frame, 150.0F, pane, paneWidth);
      Actor paneActor = this.scrollPane;
      float frameX = this.frame.getX();
      float centerX = LayoutHelper.computeWidthRatio(this.frame, 2.0F, frameX);
      float scrollWidth = this.scrollPane.getWidth();
      float frameY = this.frame.getY();
      paneActor.setPosition(centerX - scrollWidth / 2.0F, frameY + 70.0F);
      this.plantTable.top().left();
      this.addActor(this.scrollPane);
      // The new pane was added last and so draws over the hand; raising the hand's z-index above
      // it keeps the hand visible over the cells.
      this.tutorialHand.setZIndex(this.scrollPane.getZIndex() + 3);
   }

   /**
    * True only in MainState.NOTHING, so any tutorial or other state blocks category switching and
    * closing from the backdrop.
    */
   public boolean canInteract() {
      return ((RoomStageAdapter)this.screen).screen.game.state == MainState.NOTHING;
   }

   /**
    * Builds and shows one category. Numbers 0–8 are plants, pots, birds, fertilizer,
    * insectButton's list, bugButton's list, decorations, gold packs and nets. Each branch sets the
    * tab states, fills selectItems and falls through to populateItems. An unknown number returns
    * before changing anything. A null lookup returns mid-loop after selectItems was cleared, so
    * the grid keeps showing its previous cells.
    */
   public void showCategory(int category) {
      // index must start at 0 here because the gold loop has no initializer.
      int index = 0;
      int inner;
      switch(category) {
      case 0:
         this.selectItems.clear();
         this.plantButton.setDisabled(true);
         this.potButton.setDisabled(false);
         this.birdButton.setDisabled(false);
         this.fertButton.setDisabled(false);
         this.insectButton.setDisabled(false);
         this.bugButton.setDisabled(false);
         this.decorButton.setDisabled(false);
         this.goldButton.setDisabled(false);
         this.otherButton.setDisabled(false);

         for(index = 0; index < this.plantInfos.size(); ++index) {
            // Resolves the full definition from the list entry's id; the icon below is indexed
            // with that same entry id.
            NpcDef plant = ((RoomStageAdapter)this.screen).getRoomState().findPlant(this.plantInfos.get(index).id);
            if (plant == null) {
               return;
            }

            ShopItemInfo plantItem = new ShopItemInfo(0, plant.id, GameAssets.getInstance().gardenPlots[0], GameAssets.getInstance().storageFrame, "CỎ XANH", 1, 13, 14);
            plantItem.setFullInfo(plant.name, 1, plant.price, plant.coins);
            plantItem.iconNormal = GameAssets.getInstance().gardenPlots[this.plantInfos.get(index).id];
            // The subtitle is built at runtime from plant.level, so it is not the "" literal that
            // ShopItemCell's last check hides.
            plantItem.title = LayoutHelper.newBuilder("YÊU CẦU LEVEL ").append(plant.level).toString();
            ArrayList<String> bugNames = new ArrayList<>();

            // Collects the names of the bugs this plant attracts, which ShopItemCell case 0 joins
            // into its detail label.
            for(inner = 0; inner < plant.bugIds.size(); ++inner) {
               bugNames.add(((RoomStageAdapter)this.screen).getRoomState().findBug(plant.bugIds.get(inner).byteValue()).name);
            }

            int growTime = plant.growTime;
            int exp = plant.exp;
            int coins = plant.coins;
            // ShopItemCell case 0 reads these fields by role: minLevel as grow time (clock row),
            // price as coins (coin row) and maxLevel as exp (exp row).
            plantItem.minLevel = growTime;
            plantItem.maxLevel = exp;
            plantItem.price = coins;
            plantItem.effects = bugNames;
            this.selectItems.add(plantItem);
         }
         break;
      case 1:
         this.selectItems.clear();
         this.plantButton.setDisabled(false);
         this.potButton.setDisabled(true);
         this.birdButton.setDisabled(false);
         this.fertButton.setDisabled(false);
         this.insectButton.setDisabled(false);
         this.bugButton.setDisabled(false);
         this.decorButton.setDisabled(false);
         this.goldButton.setDisabled(false);
         this.otherButton.setDisabled(false);

         for(index = 0; index < this.potInfos.size(); ++index) {
            MonsterDef pot = ((RoomStageAdapter)this.screen).getRoomState().findPot(this.potInfos.get(index).level);
            if (pot == null) {
               return;
            }

            ShopItemInfo potItem = new ShopItemInfo(1, pot.level, GameAssets.getInstance().birdIcons[0], GameAssets.getInstance().storageFrame, "CỎ XANH", 1, 13, 14);
            String potName = pot.name;
            int potPrice = pot.price;
            potItem.setFullInfo(potName, 1, potPrice, potPrice);
            // only 35 pot icons exist
            if (this.potInfos.get(index).level - 1 < 35) {
               potItem.iconNormal = GameAssets.getInstance().potIcons[this.potInfos.get(index).level - 1];
            } else {
               // An out-of-range level leaves iconNormal as the constructor set it and only logs
               // the index to stdout.
               System.out.print("GroupShop.setBtnEnable Eror ");
               System.out.println(LayoutHelper.newBuilder("potInfos.get(i).getLevel()-1 = ").append(this.potInfos.get(index).level - 1).toString());
            }

            potItem.title = "";
            int timeReduction = pot.timeReduction;
            // Bonuses are stored as fractions, so a coinBonus of 25 becomes 0.25. width holds the
            // exp bonus, height the coin bonus, and duration the time reduction, all read by
            // ShopItemCell case 1.
            float expBonus = pot.expBonus / 100.0F;
            float coinBonus = pot.coinBonus / 100.0F;
            potItem.duration = timeReduction;
            potItem.width = expBonus;
            potItem.height = coinBonus;
            // A currencyType of 1 makes the cell show the gold buy button.
            potItem.quality = pot.currencyType;
            this.selectItems.add(potItem);
         }
         break;
      case 2:
         this.selectItems.clear();
         this.potButton.setDisabled(false);
         this.plantButton.setDisabled(false);
         this.birdButton.setDisabled(true);
         this.fertButton.setDisabled(false);
         this.insectButton.setDisabled(false);
         this.bugButton.setDisabled(false);
         this.decorButton.setDisabled(false);
         this.goldButton.setDisabled(false);
         this.otherButton.setDisabled(false);

         for(index = 0; index < this.birdInfos.size(); ++index) {
            Entry bird = ((RoomStageAdapter)this.screen).getRoomState().findBird(this.birdInfos.get(index).id);
            if (bird == null) {
               return;
            }

            ShopItemInfo birdItem = new ShopItemInfo(2, bird.id, GameAssets.getInstance().birdIcons[0], GameAssets.getInstance().storageFrame, "CỎ XANH", 1, 13, 14);
            birdItem.setInfo(bird.name, 1, bird.price);
            int vitality = bird.vitality;
            byte birdExp = bird.exp;
            int hungerTime = bird.hungerTime;
            // Role mapping read by ShopItemCell case 2: coins holds vitality, maxLevel holds exp,
            // and stock holds the hunger time in seconds.
            birdItem.coins = vitality;
            birdItem.maxLevel = birdExp;
            birdItem.stock = hungerTime;
            birdItem.iconNormal = GameAssets.getInstance().birdIcons[bird.id];
            birdItem.title = "";
            this.selectItems.add(birdItem);
         }
         break;
      case 3:
         this.selectItems.clear();
         this.potButton.setDisabled(false);
         this.plantButton.setDisabled(false);
         this.birdButton.setDisabled(false);
         this.fertButton.setDisabled(true);
         this.insectButton.setDisabled(false);
         this.bugButton.setDisabled(false);
         this.decorButton.setDisabled(false);
         this.goldButton.setDisabled(false);
         this.otherButton.setDisabled(false);

         for(index = 0; index < this.fertInfos.size(); ++index) {
            Item fertilizer = ((RoomStageAdapter)this.screen).getRoomState().findFertilizer(this.fertInfos.get(index).id);
            if (fertilizer == null) {
               return;
            }

            ShopItemInfo fertItem = new ShopItemInfo(3, fertilizer.id, GameAssets.getInstance().fertilizerIcons[0], GameAssets.getInstance().storageFrame, "CỎ XANH", 1, 13, 14);
            fertItem.setInfo(fertilizer.name, 1, fertilizer.price);
            fertItem.iconNormal = GameAssets.getInstance().fertilizerIcons[fertilizer.id];
            fertItem.title = "";
            int timeBonus = fertilizer.timeBonus;
            int fertExp = fertilizer.exp;
            // ShopItemCell case 3 shows duration as +time beside the clock and maxLevel as +exp
            // beside the exp image.
            fertItem.duration = timeBonus;
            fertItem.maxLevel = fertExp;
            fertItem.quality = fertilizer.currencyType;
            this.selectItems.add(fertItem);
         }
         break;
      case 4:
         this.selectItems.clear();
         this.potButton.setDisabled(false);
         this.plantButton.setDisabled(false);
         this.birdButton.setDisabled(false);
         this.fertButton.setDisabled(false);
         this.insectButton.setDisabled(true);
         this.bugButton.setDisabled(false);
         this.decorButton.setDisabled(false);
         this.goldButton.setDisabled(false);
         this.otherButton.setDisabled(false);

         for(index = 0; index < this.bugInfo.size(); ++index) {
            Base insect = ((RoomStageAdapter)this.screen).getRoomState().findInsect(this.bugInfo.get(index).id);
            if (insect == null) {
               return;
            }

            ShopItemInfo insectItem = new ShopItemInfo(4, insect.id, GameAssets.getInstance().insectIcons[0], GameAssets.getInstance().storageFrame, "CỎ XANH", 1, 13, 14);
            insectItem.setInfo(insect.name, 1, insect.price);
            insectItem.iconNormal = GameAssets.getInstance().insectIcons[insect.id];
            insectItem.title = "";
            this.selectItems.add(insectItem);
         }
         break;
      case 5:
         this.selectItems.clear();
         this.potButton.setDisabled(false);
         this.plantButton.setDisabled(false);
         this.birdButton.setDisabled(false);
         this.fertButton.setDisabled(false);
         this.insectButton.setDisabled(false);
         this.bugButton.setDisabled(true);
         this.decorButton.setDisabled(false);
         this.goldButton.setDisabled(false);
         this.otherButton.setDisabled(false);

         for(index = 0; index < this.insectInfos.size(); ++index) {
            Base bug = ((RoomStageAdapter)this.screen).getRoomState().findBug(this.insectInfos.get(index).id);
            if (bug == null) {
               return;
            }

            ShopItemInfo bugItem = new ShopItemInfo(5, bug.id, GameAssets.getInstance().bugIcons[0], GameAssets.getInstance().storageFrame, "CỎ XANH", 1, 13, 14);
            bugItem.setInfo(bug.name, 1, bug.price);
            bugItem.iconNormal = GameAssets.getInstance().bugIcons[bug.id];
            bugItem.title = "";
            // The plant names this bug appears with, which ShopItemCell case 5 joins into one
            // wrapped line.
            bugItem.descriptions = bug.plantNames;
            this.selectItems.add(bugItem);
         }
         break;
      case 6:
         this.selectItems.clear();
         this.potButton.setDisabled(false);
         this.plantButton.setDisabled(false);
         this.birdButton.setDisabled(false);
         this.fertButton.setDisabled(false);
         this.insectButton.setDisabled(false);
         this.bugButton.setDisabled(false);
         this.decorButton.setDisabled(true);
         this.goldButton.setDisabled(false);
         this.otherButton.setDisabled(false);

         for(index = 0; index < this.decorInfos.size(); ++index) {
            DecorInfo decor = ((RoomStageAdapter)this.screen).getRoomState().findDecor(this.decorInfos.get(index).id);
            if (decor == null) {
               return;
            }

            ShopItemInfo decorItem = new ShopItemInfo(6, decor.id, GameAssets.getInstance().decorIcons[0], GameAssets.getInstance().storageFrame, "CỎ XANH", 1, 13, 14);
            decorItem.setInfo(decor.name, 1, decor.price);
            decorItem.iconNormal = GameAssets.getInstance().decorIcons[decor.id];
            decorItem.title = "";
            this.selectItems.add(decorItem);
         }
         break;
      case 7:
         this.selectItems.clear();
         this.potButton.setDisabled(false);
         this.plantButton.setDisabled(false);
         this.birdButton.setDisabled(false);
         this.fertButton.setDisabled(false);
         this.insectButton.setDisabled(false);
         this.bugButton.setDisabled(false);
         this.decorButton.setDisabled(false);
         this.goldButton.setDisabled(true);
         this.otherButton.setDisabled(false);

         // Reads the gold packs straight from the room state rather than from a list cached in the
         // constructor.
         for(; index < ((RoomStageAdapter)this.screen).getRoomState().goldPacks.size(); ++index) {
            int amount = ((RoomStageAdapter)this.screen).getRoomState().goldPacks.get(index).amount;
            int goldPrice = ((RoomStageAdapter)this.screen).getRoomState().goldPacks.get(index).price;
            // The pack amount goes to level, which the cell shows as its "X n" count; cost becomes
            // the buy button's text.
            ShopItemInfo goldItem = new ShopItemInfo(7, ((RoomStageAdapter)this.screen).getRoomState().goldPacks.get(index).id, GameAssets.getInstance().goldIcon, GameAssets.getInstance().storageFrame, "CỎ XANH", ((RoomStageAdapter)this.screen).getRoomState().goldPacks.get(index).amount, 13, 14);
            goldItem.name = "Vàng";
            goldItem.level = amount;
            goldItem.cost = goldPrice;
            goldItem.iconNormal = GameAssets.getInstance().goldIcon;
            goldItem.title = "";
            this.selectItems.add(goldItem);
         }
         break;
      case 8:
         this.selectItems.clear();
         this.potButton.setDisabled(false);
         this.plantButton.setDisabled(false);
         this.birdButton.setDisabled(false);
         this.fertButton.setDisabled(false);
         this.insectButton.setDisabled(false);
         this.bugButton.setDisabled(false);
         this.goldButton.setDisabled(false);
         this.decorButton.setDisabled(false);
         this.otherButton.setDisabled(true);

         // Nets expand into one card per model. A net with 3 models adds 3 cards whose item ids
         // are the model indices 0–2; kind holds the net id, which also picks the icon.
         for(index = 0; index < this.netInfo.size(); ++index) {
            NetInfo net = this.netInfo.get(index);
            if (net == null) {
               return;
            }

            for(inner = 0; inner < net.models.size(); ++inner) {
               ShopItemInfo netItem = new ShopItemInfo(8, (byte)inner, GameAssets.getInstance().netIcons[net.id], GameAssets.getInstance().storageFrame, "VỢT", net.models.get(inner).amount, net.models.get(inner).price, net.models.get(inner).price);
               netItem.kind = net.id;
               netItem.model = net.models.get(inner);
               netItem.quality = net.models.get(inner).currencyType;
               this.selectItems.add(netItem);
            }
         }
         break;
      default:
         return;
      }

      // Reached only from the nine handled categories when no lookup came back null.
      this.populateItems(this.selectItems);
   }

   /**
    * One 150×150 card for an item: frame, centred icon, count and name labels, category-specific
    * stat lines, and a buy button hanging below the card. As an inner class each cell holds its
    * shop, which the buy button and the frame listener also receive.
    */
   public class ShopItemCell extends Group {
      public MyImage image;
      public SButton btnBuy;
      public ShopItemInfo data;
      public boolean selected = false;
      public Image hand;
      public Image coinIcon;
      public Image clockIcon;
      public Label lvLabel;
      public Label name;
      public Label detail;
      public Label stats;
      public Label stats2;
      public Label stats3;
      public MyImage frame;
      public Label meta;
      public Label note;
      /** The shop this cell belongs to (the enclosing instance); the name some callers use. */
      public final GroupShop shop = GroupShop.this;
      /** Same object as {@link #image}; the name some callers use. */
      public MyImage icon;
      /** Same object as {@link #lvLabel}; the name some callers use. */
      public Label levelLabel;
      /** Same object as {@link #name}; the name some callers use. */
      public Label nameLabel;
      /** Same object as {@link #meta}; the name some callers use. */
      public Label descLabel;
      /** Same object as {@link #hand}; the name some callers use. */
      public Image badgeSmall;
      /** Same object as {@link #clockIcon}; the name some callers use. */
      public Image badgeMedium;
      /** Same object as {@link #stats}; the name some callers use. */
      public Label statLabel1;
      /** Same object as {@link #stats2}; the name some callers use. */
      public Label statLabel2;
      /** Same object as {@link #stats3}; the name some callers use. */
      public Label statLabel3;
      /** Same object as {@link #detail}; the name some callers use. */
      public Label detailLabel;
      /** Same object as {@link #btnBuy}; the name some callers use. */
      public SButton actionButton;

      public ShopItemCell(ShopItemInfo data) {
         super();
         Touchable disabled = Touchable.disabled;
         this.data = data;
         this.image = new MyImage(data.iconNormal);
         this.icon = this.image;
         this.clockIcon = new Image(GameAssets.getInstance().marketClock);
         this.badgeMedium = this.clockIcon;
         this.coinIcon = new Image(GameAssets.getInstance().orderCoin1);
         this.hand = new Image(GameAssets.getInstance().expStore);
         this.badgeSmall = this.hand;
         // The clock icon is drawn at 40 % and the exp image at 80 % of their texture size.
         this.clockIcon.setScale(0.4F);
         this.hand.setScale(0.8F);
         this.image.setTouchable(disabled);
         // The card background comes from data.iconPressed and is stretched to 150×150.
         this.frame = new MyImage(data.iconPressed);
         // Shows the count as "X " followed by data.level, right-aligned (align 16) in a width 10
         // px short of the frame's.
         this.lvLabel = new Label(LayoutHelper.newBuilder("X ").append(data.level).toString(), UiSkin.getInstance().khuyen20Style);
         this.levelLabel = this.lvLabel;
         this.lvLabel.setAlignment(16);
         this.name = new Label(LayoutHelper.appendTwo(new StringBuilder(), data.name, ""), UiSkin.getInstance().khuyen20Style);
         this.nameLabel = this.name;
         this.meta = new Label(data.title, UiSkin.getInstance().khuyen20Style);
         this.descLabel = this.meta;
         this.stats = new Label("", UiSkin.getInstance().khuyenDam16Style);
         this.statLabel1 = this.stats;
         this.stats2 = new Label("", UiSkin.getInstance().khuyenDam16Style);
         this.statLabel2 = this.stats2;
         this.stats3 = new Label("", UiSkin.getInstance().khuyenDam16Style);
         this.statLabel3 = this.stats3;
         this.detail = new Label("", UiSkin.getInstance().khuyenDam16Style);
         this.detailLabel = this.detail;
         this.note = new Label("", UiSkin.getInstance().khuyenDam16Style);
         this.frame.setSize(150.0F, 150.0F);
         this.image.setSize(70.0F, 70.0F);
         this.setSize(150.0F, 150.0F);
         this.lvLabel.setWidth(this.frame.getWidth() - 10.0F);
         // Centres the 70×70 icon: (150 − 70) / 2 = 40 on both axes.
         this.image.setPosition(this.frame.getWidth() / 2.0F - this.image.getWidth() / 2.0F, this.frame.getHeight() / 2.0F - this.image.getHeight() / 2.0F);
         Label nameLabel = this.name;
         float frameX = this.frame.getX();
         float frameTop = this.frame.getY(2);
         LayoutHelper.positionLabelBelow(this.name, frameTop, 20.0F, nameLabel, frameX);
         this.name.setWidth(this.frame.getWidth());
         this.name.setAlignment(1);
         Label metaLabel = this.meta;
         frameX = this.frame.getX();
         float frameBottom = this.frame.getY();
         // The subtitle's bottom sits its own height plus 3 px above the frame's bottom edge,
         // centred across the frame's width.
         metaLabel.setPosition(frameX, frameBottom + this.meta.getHeight() + 3.0F);
         this.meta.setWidth(this.frame.getWidth());
         this.meta.setAlignment(1);
         // getY(1) is the icon's centre, so with the icon at y 40 and 70 high the count label sits
         // at 40 + 35 + 10 = 85.
         this.lvLabel.setPosition(this.frame.getX(), this.image.getY(1) + 10.0F);
         this.name.setTouchable(disabled);
         this.meta.setTouchable(disabled);
         this.lvLabel.setTouchable(disabled);
         // Every stat label and stat icon starts hidden; the switch below only fills and places
         // them.
         this.stats.setVisible(false);
         this.stats2.setVisible(false);
         this.stats3.setVisible(false);
         this.detail.setVisible(false);
         this.note.setVisible(false);
         this.stats.setTouchable(disabled);
         this.stats2.setTouchable(disabled);
         this.stats3.setTouchable(disabled);
         this.detail.setTouchable(disabled);
         this.note.setTouchable(disabled);
         this.coinIcon.setVisible(false);
         this.hand.setVisible(false);
         this.clockIcon.setVisible(false);
         this.stats3.setWidth(this.frame.getWidth());
         this.stats3.setWrap(true);
         this.detail.setWidth(this.frame.getWidth());
         this.detail.setHeight(80.0F);
         this.detail.setAlignment(1, 2);
         this.detail.setWrap(true);
         this.note.setWidth(this.frame.getWidth());
         this.note.setAlignment(1);
         this.note.setWrap(true);
         // The button's text is data.cost. It starts with the diamond image, which cases 1, 3 and
         // 8 swap for the gold one.
         this.btnBuy = new ItemTableButton(this, LayoutHelper.appendIntAndText(new StringBuilder(), data.cost, ""), GameAssets.getInstance().orderDiamondButton, UiSkin.getInstance().khuyen22, Color.WHITE, GroupShop.this);
         this.actionButton = this.btnBuy;
         this.btnBuy.setAlign1(8);
         this.btnBuy.setTextX(40.0F);
         this.frame.addListener(new MenuToggleListener(this, GroupShop.this, data));
         // Centred under the card at y −20, so the button hangs partly below the card's 150 px
         // bounds.
         this.btnBuy.setPosition(this.frame.getWidth() / 2.0F - this.btnBuy.getWidth() / 2.0F, -20.0F);
         SButton buyButton;
         // data.id selects the layout. Its cases 0–8 follow showCategory's category numbers; any
         // other value keeps only the icon, labels and buy button.
         switch(data.id) {
         case 0:
            // Plant rows: grow time beside the clock, +coins beside the coin icon, +exp beside the
            // exp image, and the list of attracted bugs in detail below them.
            this.stats.setText(LayoutHelper.newBuilder(":      ").append(SendData.formatDuration(data.minLevel)).toString());
            LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder(":     +"), data.price, this.stats2);
            LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder(":     +"), data.maxLevel, this.stats3);
            String attractedBugs;
            if (data.effects == null) {
               attractedBugs = "";
            } else {
               attractedBugs = "";

               for(int effectIndex = 0; effectIndex < data.effects.size(); ++effectIndex) {
                  attractedBugs = LayoutHelper.newBuilderWithTwoStrings(attractedBugs, " , ").append(data.effects.get(effectIndex)).toString();
               }
            }

            this.detail.setText("Thu hút các loại sâu" + " : " + attractedBugs);
            this.clockIcon.setPosition(this.frame.getX() + 12.0F, this.frame.getY(2) - 30.0F);
            // Each icon and label is placed from the actor above it, so moving clockIcon moves the
            // whole column; stats2 and stats3 share stats' x.
            LayoutHelper.positionLabelAtY(this.clockIcon, 5.0F, this.stats, this.frame.getX() + 55.0F);
            LayoutHelper.positionAtYOffsetMinus(this.clockIcon, 20.0F, this.coinIcon, this.clockIcon.getX());
            LayoutHelper.positionLabelAtY(this.coinIcon, 5.0F, this.stats2, this.stats.getX());
            LayoutHelper.positionAtYOffsetMinus(this.coinIcon, 29.0F, this.hand, this.clockIcon.getX() - 7.0F);
            LayoutHelper.positionLabelAtY(this.hand, 7.0F, this.stats3, this.stats.getX());
            this.detail.setPosition(this.frame.getX(), this.hand.getY() - this.detail.getHeight() + 3.0F);
            break;
         case 1:
            this.clockIcon.setPosition(this.frame.getX() + 12.0F, this.frame.getY(2) - 40.0F);
            LayoutHelper.positionAtYOffsetMinus(this.clockIcon, 30.0F, this.coinIcon, this.clockIcon.getX());
            LayoutHelper.positionAtYOffsetMinus(this.coinIcon, 39.0F, this.hand, this.clockIcon.getX() - 7.0F);
            // A formatted duration one character long or shorter is shown as −0s instead.
            if (SendData.formatDuration(data.duration).length() > 1) {
               this.stats.setText(LayoutHelper.newBuilder(":      -").append(SendData.formatDuration(data.duration)).toString());
            } else {
               this.stats.setText(":      -0s");
            }

            // stats2 gets the coin bonus from height and stats3 the exp bonus from width, each
            // multiplied by 100 and truncated to an int before the % sign.
            LayoutHelper.setLabelTextWithIntAndText(LayoutHelper.newBuilder(":      +"), (int)(data.height * 100.0F), "%", this.stats2);
            LayoutHelper.setLabelTextWithIntAndText(LayoutHelper.newBuilder(":      +"), (int)(data.width * 100.0F), "%", this.stats3);
            LayoutHelper.positionLabelAtY(this.clockIcon, 5.0F, this.stats, this.frame.getX() + 55.0F);
            LayoutHelper.positionLabelAtY(this.coinIcon, 5.0F, this.stats2, this.stats.getX());
            LayoutHelper.positionLabelAtY(this.hand, 7.0F, this.stats3, this.stats.getX());
            // items priced in gold get the gold buy button
            if (data.quality == 1) {
               buyButton = this.btnBuy;
               buyButton.setImage(new TextureRegionDrawable(GameAssets.getInstance().orderGoldButton));
            }
            break;
         case 2:
            // Vitality is centred across the top of the card, with +exp on the row beside the exp
            // image below it.
            LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder("Sức sống  "), data.coins, this.stats);
            this.stats.setWidth(this.frame.getWidth() - 12.0F);
            this.stats.setAlignment(1);
            LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder(":      +"), data.maxLevel, this.stats2);
            this.stats3.setWidth(this.frame.getWidth() - 8.0F);
            // stock is in seconds; shown as whole days
            int hungerDays = data.stock >= 86400 ? data.stock / 86400 : 0;
            // For a stock of 200000 s: 200000 / 86400 = 2 whole days. Any stock under 86400 shows
            // 0.
            LayoutHelper.setLabelTextWithIntAndText(LayoutHelper.newBuilder("Đói : "), hungerDays, " ngày chim sẽ bay đi", this.stats3);
            this.stats.setPosition(this.frame.getX() + 5.0F, this.frame.getY(2) - this.stats.getPrefHeight() - 10.0F);
            this.hand.setPosition(this.frame.getX() + 12.0F, this.frame.getY(2) - 60.0F);
            LayoutHelper.positionLabelAtY(this.hand, 5.0F, this.stats2, this.frame.getX() + 55.0F);
            this.stats3.setHeight(80.0F);
            // stats3 hangs below stats2 and is 80 px high to fit its wrapped hunger text.
            this.stats3.setPosition(this.stats.getX(), this.stats2.getY() - this.stats3.getHeight() + 3.0F);
            break;
         case 3:
            this.clockIcon.setPosition(this.frame.getX() + 12.0F, this.frame.getY(2) - 70.0F);
            LayoutHelper.positionAtYOffsetMinus(this.clockIcon, 39.0F, this.hand, this.clockIcon.getX() - 7.0F);
            this.stats.setText(LayoutHelper.newBuilder(":      +").append(SendData.formatDuration(data.duration)).toString());
            LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder(":      +"), data.maxLevel, this.stats2);
            LayoutHelper.positionLabelAtY(this.clockIcon, 5.0F, this.stats, this.frame.getX() + 55.0F);
            LayoutHelper.positionLabelAtY(this.hand, 5.0F, this.stats2, this.stats.getX());
            if (data.quality == 1) {
               buyButton = this.btnBuy;
               buyButton.setImage(new TextureRegionDrawable(GameAssets.getInstance().orderGoldButton));
            }
            break;
         case 4:
            // Categories 4, 6, 7 and 8 share one layout: a wrapped, centred, 120 px high stats
            // label below the frame's top, holding fixed text.
            this.stats.setWidth(this.frame.getWidth() - 12.0F);
            this.stats.setHeight(120.0F);
            this.stats.setAlignment(1);
            this.stats.setWrap(true);
            this.stats.setText("Xuất hiện ở vườn nhà bạn bè ");
            this.stats.setPosition(this.frame.getX() + 5.0F, this.frame.getY(2) - this.stats.getHeight() - 15.0F);
            break;
         case 5:
            String plantNames;
            if (data.descriptions == null) {
               plantNames = "";
            } else {
               plantNames = "";

               for(int plantIndex = 0; plantIndex < data.descriptions.size(); ++plantIndex) {
                  plantNames = LayoutHelper.newBuilderWithTwoStrings(plantNames, " , ").append(data.descriptions.get(plantIndex)).toString();
               }
            }

            this.stats.setWidth(this.frame.getWidth() - 12.0F);
            this.stats.setHeight(120.0F);
            this.stats.setWrap(true);
            // Align 10 is top plus left, so the plant list wraps from the upper left of its 120 px
            // box.
            this.stats.setAlignment(10);
            this.stats.setText(LayoutHelper.concatTwo("Xuất hiện khi trồng các cây : ", plantNames));
            this.stats.setPosition(this.frame.getX() + 7.0F, this.frame.getY(2) - this.stats.getHeight() - 15.0F);
            break;
         case 6:
            this.stats.setWidth(this.frame.getWidth() - 12.0F);
            this.stats.setHeight(120.0F);
            this.stats.setWrap(true);
            this.stats.setAlignment(1);
            this.stats.setText("Hãy mua để trang trí tầng mây ");
            this.stats.setPosition(this.frame.getX() + 7.0F, this.frame.getY(2) - this.stats.getHeight() - 15.0F);
            break;
         case 7:
            this.stats.setWidth(this.frame.getWidth() - 12.0F);
            this.stats.setHeight(120.0F);
            this.stats.setWrap(true);
            this.stats.setAlignment(1);
            this.stats.setText("Đơn vị tiền tệ ");
            this.stats.setPosition(this.frame.getX() + 7.0F, this.frame.getY(2) - this.stats.getHeight() - 15.0F);
            break;
         case 8:
            this.stats.setWidth(this.frame.getWidth() - 12.0F);
            this.stats.setHeight(120.0F);
            this.stats.setWrap(true);
            this.stats.setAlignment(1);
            this.stats.setText("Hãy mua để bắt bọ ở nhà bạn ");
            // Placed against the frame's top with an offset of 15 through the helper that places
            // the title, rather than by setPosition as in cases 4–7.
            LayoutHelper.positionLabelBelow(this.stats, this.frame.getY(2), 15.0F, this.stats, this.frame.getX() + 7.0F);
            if (data.quality == 1) {
               buyButton = this.btnBuy;
               buyButton.setImage(new TextureRegionDrawable(GameAssets.getInstance().orderGoldButton));
            }
            break;
         default:
            break;
         }

         // Add order sets draw order: the frame at the back, then the icon and labels, then the
         // icons, the buy button, and the stat labels and detail on top.
         this.addActor(this.frame);
         this.addActor(this.image);
         this.addActor(this.lvLabel);
         this.addActor(this.name);
         this.addActor(this.meta);
         this.addActor(this.hand);
         this.addActor(this.coinIcon);
         this.addActor(this.clockIcon);
         this.addActor(this.btnBuy);
         this.addActor(this.stats);
         this.addActor(this.stats2);
         this.addActor(this.stats3);
         this.addActor(this.detail);
         this.addActor(this.note);
         // == compares references. It is true for the "" literal that showCategory assigns to most
         // categories, because string literals are interned, so their empty subtitle is hidden;
         // the plant's runtime-built level line stays visible.
         if (data.title == "") {
            this.meta.setVisible(false);
         }

      }
   }
}
