/*
 * Shows a ranking popup with four tab buttons: level, rich, friends and steal. Each tab records a
 * mode through setMode and sends a request to the server, and showList later fills a scrollable
 * table from the returned entries. The mode byte is the shared state: setMode disables the active
 * tab's button, showList picks a sort order and a displayed number from it, and the claim and
 * reset buttons switch on it. Claim and reset alternate, each disabling itself and enabling the
 * other, with reset repeating the current tab's request.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import game.farm.hud.GameAction;
import app.ui.listener.RoomStageAdapter;
import app.game.table.SendData;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.model.ShopItem;
import java.util.Comparator;

public class RankDialog extends Group {
  public GameAction screen;
  public Image background;
  public Image boardImage;
  public SButton closeButton;
  public Group contentPanel = new Group();
  public Table rankTable;
  public final ScrollPane scrollPane;
  public Label titleLabel;
  public SButton friendButton;
  public SButton richButton;
  public SButton levelButton;
  public SButton stealButton;
  public SButton resetButton;
  public SButton claimButton;
  /**
   * Starts at 0, the level tab, but the constructor never calls setMode, so no tab button is
   * disabled here until a tab is chosen or showList runs.
   */
  public byte mode = 0;

  public RankDialog(GameAction screen) {
    super();
    this.setSize(960, 540);
    this.screen = screen;
    this.background = new Image(UiSkin.getInstance().dialogBkg);
    Color c = this.background.getColor();
    this.background.setColor(c.r, c.g, c.b, 0.4f);
    // The 1920x1080 backdrop spans x −200 to 1720 and y −100 to 980, reaching well past the
    // 960x540 group on every side.
    this.background.setPosition(-200, -100);
    this.background.setSize(1920, 1080);
    this.background.setAlign(0);

    boardImage = new Image(GameAssets.getInstance().messageBg);
    // An alignment origin affects only rotation and scaling, not where setPosition places the
    // image.
    boardImage.setOrigin(Align.left);
    boardImage.setPosition(120, 10);

    rankTable = new Table();
    titleLabel = new Label("Bảng xếp hạng", UiSkin.getInstance().khuyen28Style);
    titleLabel.setWidth(boardImage.getWidth());
    titleLabel.setAlignment(Align.center);
    titleLabel.setPosition(boardImage.getX(), boardImage.getY() + boardImage.getHeight() - 40);

    closeButton = new SButton(GameAssets.getInstance().closeButton) {
      @Override
      public void precessClicked() {
        RankDialog.this.onTouchBg();
      }
    };

    (this.friendButton = new SButton("Bạn bè", GameAssets.getInstance().messageButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
      @Override
      public void precessClicked() {
        // Each tab sets mode before sending its request, and resetButton sends the same request
        // for the same mode, so a change here must be mirrored there: friends is mode 2 with
        // packet 112, rich is mode 1 with packet 46, and level (0) and steal (3) go through
        // SendData.
        setMode((byte)2);
        Packet sendData = new Packet((byte) 112);
        NetworkClient.getInstance().sendPacket(sendData);
        // claimButton and resetButton are read through the enclosing instance at click time, so it
        // does not matter that resetButton is assigned later in the constructor.
        claimButton.setDisabled(false);
        resetButton.setDisabled(true);
      }
    }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));

    (this.richButton = new SButton("Đại gia", GameAssets.getInstance().messageButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
      @Override
      public void precessClicked() {
        setMode((byte)1);
        Packet sendData = new Packet((byte) 46);
        NetworkClient.getInstance().sendPacket(sendData);
        claimButton.setDisabled(false);
        resetButton.setDisabled(true);
      }
    }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));

    (this.levelButton = new SButton("Level", GameAssets.getInstance().messageButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
      @Override
      public void precessClicked() {
        setMode((byte)0);
        SendData.sendEmptyMessage8();
        claimButton.setDisabled(false);
        resetButton.setDisabled(true);
      }
    }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));

    (this.stealButton = new SButton("Ăn trộm", GameAssets.getInstance().messageButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
      @Override
      public void precessClicked() {
        setMode((byte)3);
        SendData.sendEmptyMessage7();
        claimButton.setDisabled(false);
        resetButton.setDisabled(true);
      }
    }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));

    (this.claimButton = new SButton(GameAssets.getInstance().friendsDisabledButton) {
      @Override
      public void precessClicked() {
        // Mode 0 sends 3, mode 1 sends 2, mode 2 sends 5 and mode 3 sends 4; any other mode sends
        // nothing, but the buttons below still flip.
        switch (RankDialog.this.mode) {
          case 0:
            SendData.sendByteCode((byte)3);
            break;
          case 1:
            SendData.sendByteCode((byte)2);
            break;
          case 2:
            SendData.sendByteCode((byte)5);
            break;
          case 3:
            SendData.sendByteCode((byte)4);
            break;
        }
        claimButton.setDisabled(true);
        resetButton.setDisabled(false);
      }
    }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().friendsButton));

    (this.resetButton = new SButton(GameAssets.getInstance().worldDisabledButton) {
      @Override
      public void precessClicked() {
        // Repeats the current tab's request, the same one its tab button sends; there is no
        // default case, so an unknown mode sends nothing.
        switch (RankDialog.this.mode) {
          case 0:
            SendData.sendEmptyMessage8();
            break;
          case 1:
            Packet sendData = new Packet((byte) 46);
            NetworkClient.getInstance().sendPacket(sendData);
            break;
          case 2:
            Packet sendData2 = new Packet((byte) 112);
            NetworkClient.getInstance().sendPacket(sendData2);
            break;
          case 3:
            SendData.sendEmptyMessage7();
            break;
        }
        claimButton.setDisabled(false);
        resetButton.setDisabled(true);
      }
    }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().worldDisabledButton1));
    // The top edge lands 30 above the board's top: y = top − height + 30.
    this.resetButton.setPosition(boardImage.getX(Align.center) + 90 , boardImage.getY(Align.top) - this.resetButton.getHeight() + 30);

    this.claimButton.setPosition(LayoutHelper.computeButtonOffset(this.claimButton, this.boardImage.getX(Align.center), 90), boardImage.getY(Align.top) - this.claimButton.getHeight() + 30);
    LayoutHelper.positionButtonBelow(this.closeButton, boardImage.getY(Align.top), 30, closeButton,
        LayoutHelper.computeButtonOffset(this.closeButton, this.boardImage.getX(Align.right), 45));

    // Tabs stack down the left of the board, starting 190 below its top; each following tab is
    // placed from the previous one's y with gap 20, and its x is nudged by −5, +5 and +10.
    this.levelButton.setPosition(boardImage.getX() - 95, boardImage.getY(Align.top) - 190);
    LayoutHelper.positionButtonBelow(this.richButton, this.levelButton.getY(), 20, richButton, this.levelButton.getX() - 5);
    LayoutHelper.positionButtonBelow(this.friendButton, this.richButton.getY(), 20, friendButton, this.richButton.getX() + 5);
    LayoutHelper.positionButtonBelow(this.stealButton, this.friendButton.getY(), 20, stealButton, this.friendButton.getX() + 10);

    contentPanel.setSize(boardImage.getWidth()-230, boardImage.getHeight()-140);
    contentPanel.setPosition(boardImage.getX(Align.center) - contentPanel.getWidth() / 2, boardImage.getY() + 65);
    scrollPane = new ScrollPane(rankTable);
    scrollPane.setSize(contentPanel.getWidth() - 60, contentPanel.getHeight() - 10);
    // The first two terms cancel, so the pane's x is always 50, measured inside contentPanel, its
    // parent.
    scrollPane.setPosition(contentPanel.getWidth() / 2 - contentPanel.getWidth() / 2 + 50, 10);
    // Only horizontal scrolling is disabled, so long lists scroll vertically.
    scrollPane.setScrollingDisabled(true, false);
    // Rows pack against the table's top instead of centring when the list is short.
    rankTable.top();

    addActor(background);
    addActor(boardImage);
    addActor(closeButton);
    addActor(titleLabel);
    addActor(friendButton);
    addActor(richButton);
    addActor(levelButton);
    addActor(stealButton);
    addActor(claimButton);
    addActor(resetButton);
    contentPanel.addActor(scrollPane);
    addActor(contentPanel);
  }

  /**
   * Shows a ranking list from the server on the tab of its kind (0 level, 1 rich, 2 and 5 friends,
   * 3 thieves): the entries ordered by that tab's number, highest first, one PlayerSeat row each;
   * tapping a row visits that player.
   */
  public void showList(java.util.ArrayList list, byte kind) {
    // setMode runs first, so kind 5 is already rewritten to 2 before mode picks the comparator and
    // number; an unknown kind keeps its value and falls to RankComparator and item.category.
    setMode(kind);
    Comparator order = mode == 0 ? new DescendingCountComparator(null) : mode == 1 ? new RankComparator3(null)
        : mode == 2 ? new RankComparator2() : new RankComparator(null);
    // Sorts the caller's list in place.
    list.sort(order);
    // Cleared first, so a repeated call replaces rows instead of appending to them.
    rankTable.clear();
    for (int i = 0; i < list.size(); i++) {
      ShopItem item = (ShopItem) list.get(i);
      int number = mode == 0 ? item.level : mode == 1 ? item.price : mode == 2 ? item.quantity : item.category;
      // Rank is i + 1, so positions are 1-based after sorting.
      PlayerSeat row = new PlayerSeat(item.title, number, i + 1, item.description, item.status, mode);
      row.addListener(new RankItemClickListener(this, item));
      rankTable.add(row).padBottom(10).row();
    }
  }

  /**
   * Called by closeButton; screen must be a RoomStageAdapter, or the cast throws
   * ClassCastException.
   */
  public void onTouchBg() {
    setVisible(false);
    ((RoomStageAdapter) screen).removeOverlay();
  }

  /**
   * Stores mode, disables the active tab's button and enables the others; kind 5 is stored as 2.
   */
  public void setMode(byte mode) {
    this.mode = mode;
    switch (mode) {
      case 0:
        friendButton.setDisabled(false);
        richButton.setDisabled(false);
        levelButton.setDisabled(true);
        break;
      case 1:
        friendButton.setDisabled(false);
        richButton.setDisabled(true);
        levelButton.setDisabled(false);
        break;
      case 5:
        // mode 5 is shown as the friends tab
        this.mode = 2;
      // There is no break above, so case 5 arrives here with mode already set to 2.
      case 2:
        friendButton.setDisabled(true);
        richButton.setDisabled(false);
        levelButton.setDisabled(false);
        break;
      case 3:
        friendButton.setDisabled(false);
        richButton.setDisabled(false);
        levelButton.setDisabled(false);
        stealButton.setDisabled(true);
        // Returns early so the steal button stays disabled instead of being re-enabled below.
        return;
      default:
        // An unknown mode is kept as given, and no button changes.
        return;
    }
    // Reached only from cases 0, 1, 2 and 5; it re-enables steal when leaving that tab.
    stealButton.setDisabled(false);
  }
}
