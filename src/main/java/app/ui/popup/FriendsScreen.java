/*
 * Builds a friends popup from two layered groups: a main panel and a search panel. The main panel
 * has tab-like buttons, a scrolling list of FriendCard entries and a refresh button gated by a
 * cooldown. The search panel looks up a player by numeric id. Clicks send packets through
 * NetworkClient, and replies are shown later when refreshList, refresh or showFound rebuild
 * listTable. The controller is cast to RoomStageAdapter wherever the screen, input handler or main
 * state is needed, so any other GameAction fails with ClassCastException on those paths. act
 * counts the cooldown down every frame and switches the refresh button and timer label from it.
 */
package app.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;
import com.tormevel.gamenongtrai.utils.ui.MyTextField;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;
import com.tormevel.gamenongtrai2020.R;

import app.model.ProfileData;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.network.NetworkClient;
import app.network.Packet;
import app.game.table.SendData;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.IOException;
import java.util.ArrayList;

public class FriendsScreen extends Group {
    public Label friendsTitle;
    public GameAction controller;
    public Image frame;
    public Label suggestLabel;
    public SButton suggestButton;
    public SButton findFriendsButton;
    public SButton facebookInviteButton,closeButton;
    public Label findFriendsLabel,facebookInviteLabel;
    public ScrollPane scrollPane;
    public Table listTable;
    public SButton refreshButton;
    public Label refreshLabel;
    public Group root,searchPanel;
    public Label timerLabel;
    /**
     * Seconds left before refresh is allowed. act truncates it to whole seconds, so the button
     * unlocks once less than one second remains.
     */
    public float cooldown =0;
    public Image backdrop,searchBackdrop,searchFrame,searchDecor;
    public Label searchTitle;
    public MyTextField  idInputField;
    public SButton searchButton;
    public Label searchLabel;
    public SButton searchCloseButton;
    /**
     * Set by the first refreshList call so that later calls keep the running cooldown instead of
     * restarting it.
     */
    public boolean populated = false;
    public FriendsScreen(final GameAction controller) {
        this.controller = controller;
        // laid out in screen coordinates over a 960x540 backdrop, so the HUD centres it at 0,0
        setSize(960, 540);
        // The main panel and the search panel are separate groups, so the search layer can be
        // shown or hidden as a whole with one setVisible call.
        root = new Group();
        searchPanel = new Group();

        frame = new Image(GameAssets.getInstance().messageBg);
        friendsTitle = new Label("Kết bạn", UiSkin.getInstance().khuyen30Style);
        friendsTitle.setSize(150, 100);
        friendsTitle.setAlignment(Align.center);
        friendsTitle.setColor(Color.CORAL);
        suggestButton = new SButton(GameAssets.getInstance().messageButton1) {
            @Override
            public void precessClicked() {
                // Re-enabling the other button lets it be pressed again. The disabled button marks
                // the current view.
                findFriendsButton.setDisabled(false);
                refreshList();

            }
        };
        // The disabled image is the normal texture, so the selected tab looks unchanged while it
        // ignores clicks. Starting disabled marks suggestions as the first view.
        suggestButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));
        suggestButton.setDisabled(true);
        findFriendsButton = new SButton(GameAssets.getInstance().messageButton1) {
            @Override
            public void precessClicked() {
                suggestButton.setDisabled(false);
                // The search panel draws over the main panel because it is added to this group
                // after root.
                searchPanel.setVisible(true);
            }
        };
        facebookInviteButton = new SButton(GameAssets.getInstance().messageButton1) {
            @Override
            public void precessClicked() {
                // The chain of casts reaches the Android activity. It serves as the Context for
                // the string resource and as the host of the invite dialog.
                AndroidLauncher res = (AndroidLauncher) ((RoomStageAdapter) controller).screen.game.game;
                ArrayList<String> toUser = new ArrayList<>();

                // The dialog opens only when the SDK reports it can be shown. Otherwise the click
                // only re-enables the two tab buttons.
                if (AppInviteDialog.canShow()) {
                    // Sets the SDK application id from the fb_id string resource before the dialog
                    // is shown.
                    FacebookSdk.setApplicationId(res.getString(R.string.fb_id));
                    AppInviteDialog.show(res,
                            new AppInviteContent.Builder().setApplinkUrl("https://fb.me/APP_LINK_ID")
                            .setPreviewImageUrl("http://cdn.example/nhannhiemvuhatdau.png").build());
                }
                suggestButton.setDisabled(false);
                findFriendsButton.setDisabled(false);
            }
        };
        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                // Hides this group and has the controller drop its overlay. The built popup stays
                // intact and can be shown again.
                FriendsScreen.this.setVisible(false);
                ((RoomStageAdapter) controller).removeOverlay();
            }
        };
        closeButton.setSize(45,45);
        findFriendsButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));
        findFriendsButton.setDisabled(false);
        findFriendsButton.setSize(118, 51);
        suggestButton.setSize(118, 51);
        facebookInviteButton.setSize(118, 51);
        frame.setSize(650, 420);
        // With a 650x420 frame on the 960x540 area, x = 480 - 325 + 33 = 188 and y = 270 - 210 =
        // 60. The frame is centred vertically and shifted 33 to the right.
        frame.setPosition(480 - frame.getWidth() / 2 + 3 + 30, 270-frame.getHeight()/2);
        // The tab buttons hang off the frame's left edge, each 40 below the previous one: suggest
        // at 110, 340; find friends at 105, 300; Facebook invite at 110, 260.
        suggestButton.setPosition(frame.getX() - suggestButton.getWidth() + 40, 340);
        findFriendsButton.setPosition(frame.getX() - findFriendsButton.getWidth() + 35, suggestButton.getY() - 40);
        // Centred on the frame and raised 30 past its top edge: x = 188 + 325 - 75 = 438, y = 60 +
        // 420 - 100 + 30 = 410.
        friendsTitle.setPosition(frame.getX() + frame.getWidth() / 2 - friendsTitle.getWidth() / 2, frame.getY() + frame.getHeight() - friendsTitle.getHeight() + 30);
        findFriendsLabel = new Label("Tìm \nbạn bè", UiSkin.getInstance().khuyen20Style);
        findFriendsLabel.setSize(100, 100);
        findFriendsLabel.setAlignment(Align.center);
        findFriendsLabel.setWrap(true);
        // Button labels are centred on their buttons and lowered by 10. They are made untouchable
        // so taps fall through to the button underneath.
        findFriendsLabel.setPosition(findFriendsButton.getX() + findFriendsButton.getWidth() / 2 - findFriendsLabel.getWidth() / 2, findFriendsButton.getY() + findFriendsButton.getHeight()/2 - findFriendsLabel.getHeight() / 2-10);
        findFriendsLabel.setTouchable(Touchable.disabled);
        facebookInviteLabel = new Label("Mời bạn \nFacebook", UiSkin.getInstance().khuyen20Style);
        facebookInviteLabel.setSize(100, 100);
        facebookInviteLabel.setAlignment(Align.center);
        facebookInviteLabel.setWrap(true);
        suggestLabel = new Label("Gợi ý \nbạn bè", UiSkin.getInstance().khuyen20Style);
        suggestLabel.setSize(100, 100);
        suggestLabel.setAlignment(Align.center);
        suggestLabel.setWrap(true);
        suggestLabel.setPosition(suggestButton.getX() + suggestButton.getWidth() / 2 - suggestLabel.getWidth() / 2, suggestButton.getY() + suggestButton.getHeight()/2 - suggestLabel.getHeight() / 2-10);
        suggestLabel.setTouchable(Touchable.disabled);
        facebookInviteButton.setPosition(findFriendsButton.getX()+5, findFriendsButton.getY() - 40);
        facebookInviteLabel.setPosition(facebookInviteButton.getX() + facebookInviteButton.getWidth() / 2 - facebookInviteLabel.getWidth() / 2, facebookInviteButton.getY() + facebookInviteButton.getHeight()/2 - facebookInviteLabel.getHeight() / 2-10);
        facebookInviteLabel.setTouchable(Touchable.disabled);
        // Places the close button near the frame's top-right corner, at 758, 410.
        closeButton.setPosition(frame.getX()+frame.getWidth() - 80, frame.getY()+frame.getHeight()-70);
        listTable = new Table();
        scrollPane = new ScrollPane(listTable);

        // The list area is 500 by 230 at 298, 160, inside the frame. listTable gets the same width
        // so the cards lay out within it.
        scrollPane.setSize(frame.getWidth() - 150,frame.getHeight() / 2 +20);
        scrollPane.setPosition(frame.getX()+110, frame.getY()+100);
        listTable.setWidth(scrollPane.getWidth());


        refreshButton = new SButton(GameAssets.getInstance().requestButton) {
            @Override
            public void precessClicked() {
                // request the friend list again and restart the cooldown
                Packet packet = new Packet((byte) 123);
                NetworkClient.getInstance().sendPacket(packet);
                // The wait comes from the shared main state. After this click, act keeps the
                // button disabled until that many seconds, truncated, have run down.
                cooldown = ((RoomStageAdapter) controller).getMainState().friendRefreshCooldown;
                timerLabel.setVisible(true);
                refreshButton.setDisabled(true);
                refreshLabel.setColor(Color.WHITE);
                refreshLabel.setVisible(false);

            }};
            refreshLabel = new Label("Làm mới", UiSkin.getInstance().khuyen16Style);
            refreshLabel.setSize(60, 30);
            refreshLabel.setAlignment(Align.center);
            refreshLabel.setColor(Color.WHITE);
            refreshLabel.setTouchable(Touchable.disabled);
            refreshButton.setSize(70, 30);
            refreshButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().greenButton));
            refreshButton.setSize(70, 30);
            // The button starts disabled with a cooldown of 0. The first act call truncates 0 to 0
            // and enables it, so refresh is usable until refreshList or a click starts a cooldown.
            refreshButton.setDisabled(true);
            // This initial text is replaced every frame by formatDuration in act.
            timerLabel=new Label(""+cooldown,UiSkin.getInstance().khuyenDam18Style);
            timerLabel.setSize(80, 30);
            timerLabel.setAlignment(Align.center);

            // Centred horizontally on the frame, just below the title.
            refreshButton.setPosition(frame.getX() + frame.getWidth() / 2 - refreshButton.getWidth() / 2,friendsTitle.getY()-refreshButton.getHeight()+10);
            refreshLabel.setPosition(refreshButton.getX() + refreshButton.getWidth() / 2 - refreshLabel.getWidth() / 2,  refreshButton.getY() + refreshButton.getHeight()/2 - refreshLabel.getHeight()/2 -8);
            timerLabel.setPosition(refreshButton.getX() + refreshButton.getWidth() / 2 - timerLabel.getWidth() / 2,  refreshButton.getY() + refreshButton.getHeight()/2 - timerLabel.getHeight()/2 -5);
            timerLabel.setVisible(true);
            refreshLabel.setVisible(false);
            refreshButton.setDisabled(true);

            backdrop = new Image(UiSkin.getInstance().overlayRegion);
            // Keeps the overlay's tint at alpha 0.4 to dim what lies behind. It is added to root
            // first, so it draws under the frame.
            backdrop.setColor(backdrop.getColor().r,backdrop.getColor().g,backdrop.getColor().b,0.4f);
            backdrop.setSize(960,540);
            backdrop.setPosition(0,0);
            root.addActor(backdrop);

            root.addActor(frame);
            root.addActor(friendsTitle);
            root.addActor(suggestButton);
            root.addActor(suggestLabel);
            root.addActor(findFriendsButton);
            root.addActor(findFriendsLabel);
            root.addActor(facebookInviteButton);
            root.addActor(facebookInviteLabel);

            root.addActor(friendsTitle);

            // addActor order is draw order: actors added later draw on top and receive touches
            // first.
            root.addActor(scrollPane);
            root.addActor(closeButton);
            root.addActor(refreshButton);
            root.addActor(refreshLabel);
            root.addActor(timerLabel);
            searchBackdrop = new Image(UiSkin.getInstance().overlayRegion);
            searchBackdrop.setColor(searchBackdrop.getColor().r, searchBackdrop.getColor().g, searchBackdrop.getColor().b, 0.4f);
            searchBackdrop.setSize(960, 540);
            searchBackdrop.setPosition(0, 0);
            searchFrame = new Image(GameAssets.getInstance().searchPanelBg);
            // Centred on 480, 270 using the image's own size, which an Image takes from its region
            // when constructed.
            searchFrame.setPosition(480 - searchFrame.getWidth() / 2, 270 - searchFrame.getHeight() / 2);
            searchDecor = new Image(GameAssets.getInstance().searchPanelDecor);
            searchDecor.setWidth(300);
            searchDecor.setPosition(searchFrame.getX() + searchFrame.getWidth() / 2 - searchDecor.getWidth() / 2 - 35, searchFrame.getY() - 7);
            searchTitle = new Label("Tìm bạn bè", UiSkin.getInstance().searchTitleStyle);
            searchTitle.setColor(Color.CORAL);
            searchTitle.setSize(200, 100);
            searchTitle.setAlignment(Align.center);
            searchTitle.setPosition(searchFrame.getX() + searchFrame.getWidth() / 2 - searchTitle.getWidth() / 2, searchFrame.getY() + searchFrame.getHeight() - searchTitle.getHeight() + 30);
            idInputField = new MyTextField("Nhập ID bạn bè", GameAssets.getInstance().textFieldStyle);

            idInputField.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Clears the hint and any earlier text, including the retry prompt, before
                    // editing starts. The screen's input handler then adds the keyboard, binds
                    // this field and shows the editor over this group. Its dismiss callback does
                    // nothing.
                    idInputField.setMessageText("");
                    idInputField.setText("");
                    ((RoomStageAdapter) controller).screen.inputHandler.onAddKeyBoard();
                    ((RoomStageAdapter) controller).screen.inputHandler.onSetTextField(idInputField, false, "Nhap ID bạn bè");
                    ((RoomStageAdapter) controller).screen.inputHandler.onShow("Xong", true, FriendsScreen.this, true, new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                        }
                    });
                }
            });
            idInputField.setSize(200, 50);
            idInputField.setPosition(searchFrame.getX() + searchFrame.getWidth() / 2 - idInputField.getWidth() / 2, searchFrame.getY() + searchFrame.getHeight() / 2 - idInputField.getHeight() + 40);
            searchButton = new SButton(GameAssets.getInstance().searchButtonBg) {
                @Override
                public void precessClicked() {
                    try{
                        // parseInt throws NumberFormatException for empty text, non-numeric text
                        // such as "12a", or values outside the int range. The outer catch then
                        // keeps the panel open and writes a retry prompt into the field.
                        int friendId = Integer.parseInt(idInputField.getText());
                        // look up a friend by the entered id
                        Packet packet = new Packet((byte) 124);
                        try {
                            // The id is written after the opcode as an int. If writing fails, the
                            // stack trace is printed and the packet is still sent.
                            packet.dataOut.writeInt(friendId);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        NetworkClient.getInstance().sendPacket(packet);
                        // The panel closes only after the id has parsed and the packet has been
                        // handed to the client.
                        searchPanel.setVisible(false);
                    } catch (Exception e){
                        e.printStackTrace();
                        idInputField.setText("Nhap lai ID");
                    }



                }
            };
            searchButton.setSize(100,40);
            searchButton.setPosition(searchFrame.getX() + searchFrame.getWidth() / 2 - searchButton.getWidth() / 2, searchFrame.getY() + 20);
            searchButton.setOrigin(Align.center);
            searchLabel= new Label("Tìm kiếm", UiSkin.getInstance().buttonTextStyle);
            searchLabel.setTouchable(Touchable.disabled);
            searchLabel.setSize(200,100);
            searchLabel.setAlignment(Align.center);
            searchLabel.setPosition(searchButton.getX() + searchButton.getWidth() / 2 - searchLabel.getWidth() / 2, searchButton.getY() + searchButton.getHeight() / 2 - searchLabel.getHeight() / 2);
            searchLabel.setColor(Color.CORAL);
            searchCloseButton = new SButton(GameAssets.getInstance().closeButton) {
                @Override
                public void precessClicked() {
                    searchPanel.setVisible(false);
                }
            };
            // Inset 10 from the search frame's top-right corner, using the close button's own
            // size.
            searchCloseButton.setPosition(searchFrame.getX()+searchFrame.getWidth()-searchCloseButton.getWidth()-10,searchFrame.getY()+searchFrame.getHeight()-searchCloseButton.getHeight()-10);
            searchPanel.addActor(searchBackdrop);
            searchPanel.addActor(searchFrame);
            searchPanel.addActor(searchDecor);
            searchPanel.addActor(searchTitle);
            searchPanel.addActor(idInputField);
            searchPanel.addActor(searchButton);
            searchPanel.addActor(searchLabel);
            searchPanel.addActor(searchCloseButton);
            // Hidden until the find-friends button shows it.
            searchPanel.setVisible(false);

            addActor(root);
            // Added after root, so when visible it covers the main panel and takes its touches.
            addActor(searchPanel);


    }



    /**
     * Rebuilds the list from the controller's friend data. The first call also starts the refresh
     * cooldown. Later calls only rebuild the list and leave the running cooldown alone.
     */
    public void refreshList() {
        if (scrollPane != null) {
            // The scroll pane loses its table here and gets it back through setWidget below.
            scrollPane.clearChildren();
            listTable.clearChildren();
        }
        if(!populated)
        {
            // If friendRefreshCooldown is 30, the timer shows formatDuration(30) and act counts it
            // down from there.
            cooldown = ((RoomStageAdapter) controller).getMainState().friendRefreshCooldown;
            refreshButton.setDisabled(true);
            refreshLabel.setColor(Color.YELLOW);
            refreshLabel.setVisible(false);
            timerLabel.setVisible(true);
            timerLabel.setText(SendData.formatDuration((int) cooldown));
            populated = true;
        }
        // Builds one card and one row for each index below the size of
        // screen.game.sellList.friends. Each card uses the main state's friends entry at that
        // index and is not marked as a friend.
        for (int i = 0; i< ((RoomStageAdapter) controller).screen.game.sellList.friends.size(); i++) {
            FriendCard ct = new FriendCard(((RoomStageAdapter) controller).getMainState().friends.get(i), controller, false);
            ct.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                }
            });
            listTable.add(ct);
            listTable.row();

        }
        listTable.setPosition(0, 0);
        listTable.align(Align.topLeft);
        scrollPane.setWidget(listTable);
        ((RoomStageAdapter) controller).removeFromStage();
        // If the cooldown has already truncated to 0, act re-enables the button on the next frame.
        refreshButton.setDisabled(true);
        refreshLabel.setVisible(false);
        refreshButton.setVisible(true);
        timerLabel.setVisible(true);
    }

    /**
     * The player a search by id (124) found: the list shows that player's card alone, with the add
     * button, or marked as a friend already.
     */
    public void showFound(ProfileData player, boolean friend) {
        // Drops any earlier cards, so the found player is the only entry.
        listTable.clearChildren();
        listTable.add(new FriendCard(player, controller, friend));
        listTable.row();
        listTable.align(Align.topLeft);
    }

    /**
     * The friend suggestions the reply (123, read on the network thread) left in pendingItems: the
     * list shows one card each, with its add button (which takes the card's player out of them).
     */
    public void refresh() {
        // Posting to the render thread keeps the network thread from touching listTable while it
        // is laid out or drawn. pendingItems is read when the runnable runs, not when refresh is
        // called.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                listTable.clearChildren();
                for (ProfileData player : ((RoomStageAdapter) controller).getMainState().pendingItems) {
                    listTable.add(new FriendCard(player, controller, false));
                    listTable.row();
                }
                listTable.align(Align.topLeft);
            }
        });
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // count the refresh cooldown down; the button becomes usable once it reaches zero
        if(cooldown>0)
        cooldown -= ((AndroidGraphics) Gdx.graphics).getDeltaTime();
        // Truncation unlocks the button while less than one second remains, for example 0.7
        // becomes 0. A slightly negative value left after the last decrement also casts to 0, and
        // counting stops there.
        int cooldown1 = (int)cooldown;
        if(cooldown1==0)
        {
            // This branch runs every frame while the count is 0, so it overrides disabling done
            // elsewhere once the cooldown has run out.
            refreshButton.setDisabled(false);
            refreshLabel.setColor(Color.YELLOW);
            refreshLabel.setVisible(true);
            timerLabel.setVisible(false);
        }
        // The timer text is updated every frame, even while the label is hidden.
        timerLabel.setText(SendData.formatDuration( cooldown1 ));

    }
    
}
