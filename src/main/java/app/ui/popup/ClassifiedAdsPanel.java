/*
 * Shows a full-screen 960×540 popup of market listings, six per page in rows of three, over a
 * translucent dim layer, with a refresh button that a countdown gates. The constructor builds
 * every fixed widget and places it relative to the centred frame. showPage rebuilds the listing
 * table for one page and swaps in a new scroll pane. act runs each frame to turn the shared
 * MainState deadline into the countdown text and the refresh button's state. pageOffset and
 * itemCount are shared by showPage, the page buttons and the swipe listener, and showPage together
 * with the close paths steps the tutorial from HD_NEW_RV through HD_NEW_RV_DONE to HD_BUY_VET.
 */
package app.ui.popup;

import app.farm.MainGame.MainState;
import app.game.table.SendData;
import game.core.Bonus;
import game.core.Inventory;
import game.core.Material;
import game.core.Wallet;
import app.net.notice.Notice;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.ui.layout.LayoutHelper;

import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class ClassifiedAdsPanel extends Group 
{

    public GameAction screen;
    public SButton closeButton;
    public SButton nextPageButton;
    public SButton prevPageButton;
    public Image background;
    public Image frame;
    public Label titleLabel;
    public ScrollPane itemScroll;
    public Image tabImage;
    public Image footerImage;
    /**
     * Pointing hand used only during the tutorial step; it stays hidden until showPage reveals it.
     */
    public Image sparkleImage;
    public Table itemTable;
    public Label pageLabel;
    /**
     * Index of the first listing on the current page; the page buttons and the swipe move it in
     * steps of six.
     */
    public int pageOffset;
    public Inventory board;
    public Label timerLabel;
    /**
     * x of the last touch-down on the listing pane, compared on release to choose the swipe
     * direction.
     */
    public float dragStartX = 0;
    /**
     * Exclusive end index of the listings drawn by the last showPage call.
     */
    public int pageEnd;
    public Image refreshIcon;
    public SButton refreshButton;
    public Label refreshLabel;
    /**
     * Seconds left before a refresh is allowed, recomputed from MainState every frame in act.
     */
    public float countdown = 0;
    /**
     * Size of the list passed to the last showPage call; the page buttons and the swipe compare
     * against it.
     */
    public int itemCount;

    public ClassifiedAdsPanel(GameAction screen) 
    {
        this.screen = screen;
        // The panel covers the whole stage, so the background catches every tap outside the frame.
        setSize(960, 540);

        pageLabel = new Label("1/6", UiSkin.getInstance().khuyenDam18Style);
        titleLabel = new Label("Bản tin rao vặt", UiSkin.getInstance().khuyen28Style);
        timerLabel = new Label("10p20s", UiSkin.getInstance().khuyenDam18Style);
        board = ((RoomStageAdapter) screen).getMainState().inventory;
        List<Material> items = ((RoomStageAdapter) screen).getMainState().inventory.stacks;
        Wallet wallet = ((RoomStageAdapter) screen).getMainState().wallet;
        List<Bonus> requests = ((RoomStageAdapter) screen).getMainState().wallet.parts;

        background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin colour but sets alpha to 0.4, so the scene behind stays faintly visible.
        background.setColor(background.getColor().r,
                background.getColor().g,
                background.getColor().b, 0.4f);
        background.setSize(960, 540);


        sparkleImage = new Image(GameAssets.getInstance().tutorialHand);
        // Added before the background, so it sits behind everything until showPage calls toFront
        // on it.
        addActor(sparkleImage);
        sparkleImage.setVisible(false);
        sparkleImage.setOrigin(Align.top);
        sparkleImage.setRotation(30);
        sparkleImage.setTouchable(Touchable.disabled);

        // Endless nudge of 0.2 units down-left and back, 0.3 s each way with a 0.1 s pause, so the
        // hand looks like it is tapping.
        sparkleImage.addAction(forever(sequence(
                Actions.moveBy(-0.2f, -0.2f, 0.3f, Interpolation.linear),
                delay(0.1f),
                Actions.moveBy(0.2f, 0.2f, 0.3f, Interpolation.linear)
        )));



        // A tap outside closes the panel only in states NOTHING and HD_NEW_RV_DONE; in any other
        // state it does nothing. The second case also advances the tutorial to HD_BUY_VET and
        // shows its next hint.
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (((RoomStageAdapter) screen).screen.game.state
                        == MainState.NOTHING) {

                    onTouchBg();

                } else if (((RoomStageAdapter) screen).screen.game.state
                        == MainState.HD_NEW_RV_DONE) {

                    onTouchBg();
                    ((RoomStageAdapter) screen).screen.game.state
                            = MainState.HD_BUY_VET;

                    ((RoomStageAdapter) screen).screen.game.tutorialPanel
                            .show(((RoomStageAdapter) screen).screen.game.state);
                }
            }
        });

        // Same rules as the background tap, so both ways of closing advance the tutorial in the
        // same way.
        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {

                if (((RoomStageAdapter) screen).screen.game.state
                        == MainState.NOTHING) {

                    onTouchBg();

                } else if (((RoomStageAdapter) screen).screen.game.state
                        == MainState.HD_NEW_RV_DONE) {

                    onTouchBg();
                    ((RoomStageAdapter) screen).screen.game.state
                            = MainState.HD_BUY_VET;

                    ((RoomStageAdapter) screen).screen.game.tutorialPanel
                            .show(((RoomStageAdapter) screen).screen.game.state);
                }
            }
        };

        (refreshButton = new SButton(GameAssets.getInstance().requestButton) {
            @Override
            public void precessClicked() {
                // Requests fresh listings, then swaps the footer caption for the countdown text
                // until act enables the button again.
                Packet packet = new Packet((byte) 62);
                NetworkClient.getInstance().sendPacket(packet);
                timerLabel.setVisible(true);
                refreshButton.setDisabled(true);
                refreshLabel.setColor(Color.WHITE);
                refreshLabel.setVisible(false);
            }
        }).setSize(70, 30);
        // The disabled look uses the green button texture.
        refreshButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().greenButton));
        refreshButton.setSize(70, 30);
        refreshButton.setDisabled(false);


        nextPageButton = new SButton(GameAssets.getInstance().nextRv) {
            @Override
            public void precessClicked() {

                // Steps forward only when at least one listing lies past the current six: 13 items
                // at offset 6 allow a step to 12, but 12 items do not.
                if (itemCount > pageOffset + 6) {
                    pageOffset += 6;
                    // Pages through MainState.effectList rather than a copy held by the panel, so
                    // each click reads the current data.
                    showPage(((RoomStageAdapter) screen).getMainState().effectList, pageOffset);
                }
            }
        };

        prevPageButton = new SButton(GameAssets.getInstance().prevRv) {
            @Override
            public void precessClicked() {

                // Any offset of 6 or more can step back; at offset 0 nothing happens.
                if (pageOffset > 5) {
                    pageOffset -= 6;
                    showPage(((RoomStageAdapter) screen).getMainState().effectList, pageOffset);
                }
            }
        };

        background.setPosition(0, 0);

        frame = new Image(GameAssets.getInstance().messageBg);

        tabImage = new Image(GameAssets.getInstance().marketIndex);
        footerImage = new Image(GameAssets.getInstance().marketTime);
        refreshIcon = new Image(GameAssets.getInstance().marketClock);
        refreshLabel = new Label("Làm mới", UiSkin.getInstance().khuyen16Style);
        refreshLabel.setSize(60, 30);
        refreshLabel.setAlignment(Align.center);
        refreshLabel.setColor(Color.WHITE);

        // Centres the frame on the panel; the arrows, close button, tab, title and scroll pane are
        // positioned from it, so it must be placed first.
        frame.setPosition(960 / 2f - frame.getWidth() / 2f,
                540 / 2f - frame.getHeight() / 2f);

        nextPageButton.setPosition(frame.getX(Align.right) - nextPageButton.getWidth() + 20,
                frame.getY(Align.center) - nextPageButton.getHeight() / 2f);

        prevPageButton.setPosition(frame.getX(Align.left) - 20,
                frame.getY(Align.center) - prevPageButton.getHeight() / 2f);

        closeButton.setPosition(frame.getX(Align.right) - closeButton.getWidth() + 45,
                frame.getY(Align.top) - 30 - closeButton.getHeight());

        tabImage.setPosition(frame.getX(Align.center) - tabImage.getWidth() / 2f,
                frame.getY() + 20);

        pageLabel.setWidth(tabImage.getWidth() - 15);
        pageLabel.setAlignment(Align.center);
        pageLabel.setPosition(tabImage.getX(Align.center) - pageLabel.getWidth() / 2f,
                tabImage.getY(Align.center) - pageLabel.getHeight() / 2f - 7);

        titleLabel.setPosition(frame.getX(Align.center) - titleLabel.getWidth() / 2f,
                frame.getY(Align.top) - 40);

        // The footer is placed as a chain: footer left of the close button, clock icon inside the
        // footer, refresh button 70 units right of the icon, and both labels centred on that
        // button, so moving one shifts every one after it.
        footerImage.setPosition(closeButton.getX() - footerImage.getWidth() + 5,
                closeButton.getY() + 13);

        refreshIcon.setPosition(footerImage.getX() + 5,
                footerImage.getY(Align.center) - refreshIcon.getHeight() / 2f);

        refreshButton.setPosition(refreshIcon.getX() + 70,
                refreshIcon.getY() + refreshIcon.getHeight() / 2f - refreshButton.getHeight() / 2f);

        timerLabel.setPosition(refreshButton.getX() + refreshButton.getWidth() / 2f - timerLabel.getWidth() / 2f + 5,
                refreshButton.getY() + refreshButton.getHeight() / 2f - timerLabel.getHeight() / 2f - 5);

        refreshLabel.setPosition(refreshButton.getX() + refreshButton.getWidth() / 2f - refreshLabel.getWidth() / 2f,
                refreshButton.getY() + refreshButton.getHeight() / 2f - refreshLabel.getHeight() / 2f - 10);
        // Lets taps on the caption fall through to the refresh button beneath it.
        refreshLabel.setTouchable(Touchable.disabled);

        refreshLabel.setVisible(true);
        timerLabel.setVisible(false);
        itemTable = new Table();
        // Initial value only; act overwrites it every frame.
        countdown = ((RoomStageAdapter) screen).getMainState().remainingTime;

        // Placeholder pane so that itemScroll is not null before the first showPage call, which
        // removes and replaces it.
        itemScroll = new ScrollPane(itemTable);
        itemScroll.setSize(frame.getWidth() - 90, frame.getHeight() - 120);
        itemScroll.setPosition(frame.getX(Align.center) - itemScroll.getWidth() / 2f - 5, frame.getY() + 40);

        // Draw order follows add order: the dim layer first, the close button last and on top.
        addActor(background);
        addActor(frame);
        addActor(nextPageButton);
        addActor(prevPageButton);
        addActor(tabImage);
        addActor(footerImage);
        addActor(refreshIcon);
        addActor(itemScroll);
        addActor(pageLabel);
        addActor(refreshButton);
        addActor(refreshLabel);
        addActor(timerLabel);
        addActor(titleLabel);
        addActor(closeButton);
    }

    /**
     * Rebuilds the grid for listings offset through offset+5, updates the page counter and arrow
     * visibility, and replaces the scroll pane. Column padding and row breaks use the absolute
     * index, so cells line up only when offset is a multiple of three.
     */
    public void showPage(List<Notice> items, int offset) {
        pageOffset = offset;
        itemTable.clearChildren();

        // Six listings per page
        itemCount = items.size();
        // The page count rounds up and is at least one: 14 items give 14/6 = 2, and 14 > 12 adds
        // one for 3; 0 items give 1.
        int totalPages = itemCount / 6;
        int currentPage = offset / 6;
        if (totalPages == 0)
            totalPages = 1;

        if (itemCount > totalPages * 6)
            totalPages++;
        // The current page is 1-based: offset 0 forces 1, and otherwise offset/6 is raised by one
        // when offset+1 exceeds it times six, so offset 6 gives 2 and offset 12 gives 3.
        if (offset == 0)
            currentPage = 1;

        if (offset + 1 > currentPage * 6)
            currentPage++;

        // An empty list reads "1/1", because totalPages was already raised to 1.
        if (items.size() == 0) {
            pageLabel.setText("1/" + totalPages);
        } else {
            pageLabel.setText(currentPage + "/" + totalPages);
        }
        // The old pane is dropped because a new one is built below and added on top.
        if (itemScroll != null)
            removeActor(itemScroll);

        nextPageButton.setVisible(false);
        prevPageButton.setVisible(false);

        // The back arrow shows only from the second page on; the forward arrow shows only when
        // listings remain after this page.
        if (itemCount > 6 && offset >= 6)
            prevPageButton.setVisible(true);

        if (offset + 6 < itemCount)
            nextPageButton.setVisible(true);

        // Clamped so that the last page may hold fewer than six listings.
        pageEnd = items.size() > offset + 6 ? offset + 6 : items.size();
        for (int i = offset; i < pageEnd; i++) {
            final int cIndex = i;

            ListingItem listingItem = new ListingItem(items.get(cIndex));

            // Three listings per row; the second row gets top padding
            if (i % 3 == 0) {
                // Every cell except the first in a row also gets 15 units of left padding.
                if (i > offset + 2) {
                    itemTable.add(listingItem).padTop(10);
                } else {
                    itemTable.add(listingItem).padTop(0);
                }
            } else {
                if (i > offset + 2) {
                    itemTable.add(listingItem).padTop(10).padLeft(15);
                } else {
                    itemTable.add(listingItem).padLeft(15);
                }
            }

            // Ends a table row after every third cell.
            if ((i + 1) % 3 == 0)
                itemTable.row();
        }

        itemScroll = new ScrollPane(itemTable);
        // Scrolling is off in both directions; the pane serves only as the touch target for the
        // swipe listener below.
        itemScroll.setScrollingDisabled(true, true);
        itemScroll.setSize(frame.getWidth() - 240, frame.getHeight() - 150);
        itemScroll.setPosition(frame.getX(Align.center) - itemScroll.getWidth() / 2f + 5, frame.getY() + 70);
        // A horizontal swipe turns the page
        itemScroll.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                dragStartX = x;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A release right of the press goes forward. Any other release, including a plain
                // tap at the same x, goes back when pageOffset is at least 6.
                if (x > dragStartX) {
                    if (itemCount > pageOffset + 6) {

                        pageOffset += 6;
                        showPage(((RoomStageAdapter) screen).getMainState().effectList, pageOffset);
                    }
                } else {
                    if (pageOffset > 5) {

                        pageOffset -= 6;
                        showPage(((RoomStageAdapter) screen).getMainState().effectList, pageOffset);
                    }
                }
            }
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);

            }
        });

        // Anchors the cells top-left, so a short last page is not centred.
        itemTable.top().left();
        addActor(itemScroll);

        // Showing the panel during the HD_NEW_RV step points the hand 80 units below the close
        // button and marks the step done. Later showPage calls then leave the hand alone, and
        // closing the panel advances the tutorial.
        if (((RoomStageAdapter) screen).screen.game.state
                == MainState.HD_NEW_RV) {

            sparkleImage.setPosition(closeButton.getX() + 10,
                    closeButton.getY() - 80);

            sparkleImage.setVisible(true);
            sparkleImage.toFront();

            ((RoomStageAdapter) screen).screen.game.state
                    = MainState.HD_NEW_RV_DONE;
        }
    }

    /**
     * Each frame turns MainState.countdownTime, a deadline in System.currentTimeMillis terms, into
     * seconds left, stores that in remainingTime and drives the refresh button. For example, a
     * deadline 90,500 ms ahead gives 90.5, which is truncated to 90.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        ((RoomStageAdapter) screen).getMainState().remainingTime = Math.max(0, (((RoomStageAdapter) screen).getMainState().countdownTime - System.currentTimeMillis()) / 1000f);
        countdown = ((RoomStageAdapter) screen).getMainState().remainingTime;
        if(countdown > 0) {
            // The cast needs the Android backend and throws ClassCastException for any other
            // Graphics. The subtraction does not build up, because countdown is reset from the
            // clock on the next frame.
            countdown -= ((AndroidGraphics) Gdx.graphics).getDeltaTime();
        }

        int time = (int) countdown;
        // With no whole second left, the button is enabled again and its yellow caption replaces
        // the timer. Because this runs every frame, a refresh click keeps the button disabled only
        // while the deadline lies ahead.
        if (time <= 0) {
            refreshButton.setDisabled(false);
            refreshLabel.setColor(Color.YELLOW);
            timerLabel.setVisible(false);
            refreshLabel.setVisible(true);
        }

        // The text is updated even while hidden, so it is current when a refresh click shows it.
        timerLabel.setText(SendData.formatDuration(time));
    }

    /**
     * Hides the panel and lets the screen remove its overlay.
     */
    public void onTouchBg() {
        setVisible(false);
        ((RoomStageAdapter) screen).removeOverlay();
    }

    /**
     * One listing card: a tappable market-item button the size of the group, with the picture,
     * quantity, price and shortened name laid over it.
     */
    public class ListingItem
            extends Group {

        public SButton actionButton;
        public Image frameImage;
        public Image itemImage;
        public Label priceLabel;
        public Label quantityLabel;
        public Label nameLabel;

        public ListingItem(final Notice notice) {
            // Buying goes ahead only in state NOTHING and when the listing id differs from
            // MainState.selectedIndex. It flags the game as buying and processing, sets index 2,
            // sends the id and closes the panel.
            actionButton = new SButton(GameAssets.getInstance().marketItem) {
                @Override
                public void precessClicked() {

                    if (((RoomStageAdapter) screen).screen.game.state == MainState.NOTHING
                            && ((RoomStageAdapter) screen).getMainState().selectedIndex != notice.id) {

                        ((RoomStageAdapter) screen).screen.game.isBuying = true;
                        ((RoomStageAdapter) screen).screen.game.isProcessing = true;
                        ((RoomStageAdapter) screen).screen.game.index = 2;
                        SendData.sendIntUpdate(notice.id);
                        onTouchBg();
                    }
                }
            };
            frameImage = new Image(GameAssets.getInstance().marketShadow);

            // The card takes the button's size, so the table lays it out by the button.
            setSize(actionButton.getWidth(), actionButton.getHeight());
            addActor(actionButton);
            byte branch = notice.type;

            TextureRegion texture = null;

            // notice.type picks the image array and notice.index picks the entry. A negative index
            // only logs, and an unknown type leaves the card without a picture. Type 2 reads one
            // slot lower, so index 1 maps to element 0, and type 7 always uses the first racket
            // image.
            int index = notice.index;

            if (index < 0) {
                System.out.println("error");
            } else if (branch == 0) {
                texture = GameAssets.getInstance().gardenPlots[index];
            } else if (branch == 1) {
                texture = GameAssets.getInstance().tpImages[index];
            } else if (branch == 2) {
                texture = GameAssets.getInstance().chauImages[index - 1];
            } else if (branch == 3) {
                texture = GameAssets.getInstance().wormImages[index];
            } else if (branch == 4) {
                texture = GameAssets.getInstance().insects[index];
            } else if (branch == 5) {
                texture = GameAssets.getInstance().fertilizerImages[index];
            } else if (branch == 6) {
                texture = GameAssets.getInstance().decoImages[index];
            } else if (branch == 7) {
                texture = GameAssets.getInstance().racketImages[0];
            }

            if (texture != null) {
                itemImage = new Image(texture);
                // Scales the picture to 80 high and keeps the aspect ratio with integer division:
                // a 100×60 region gives 80*100/60 = 133 wide.
                itemImage.setSize(80 * texture.getRegionWidth() / texture.getRegionHeight(), 80);
                // The card's x is still 0 here, so this centres the picture within the card's own
                // width, 15 units below its top.
                itemImage.setPosition(getX(Align.center) - itemImage.getWidth() / 2f,
                        getHeight() - 15 - itemImage.getHeight());

                // The shadow sits directly under the picture and is added first, so it draws
                // behind it.
                frameImage.setPosition(itemImage.getX(Align.center) - frameImage.getWidth() / 2f,
                        itemImage.getY() - frameImage.getHeight());
                addActor(frameImage);
                addActor(itemImage);
                frameImage.setTouchable(Touchable.disabled);
                itemImage.setTouchable(Touchable.disabled);
            }

            quantityLabel = new Label(LayoutHelper.newBuilder("X ").append(notice.quantity).toString(), UiSkin.getInstance().khuyenDam18Style);
            priceLabel = new Label(LayoutHelper.newBuilder("$ ").append(notice.price).toString(), UiSkin.getInstance().khuyenDam18Style);
            String name = notice.name;
            // Names of up to 15 characters are kept; longer ones go through
            // LayoutHelper.appendSubstring with range 0 to 15 and a "..." suffix.
            if (notice.name.length() <= 15) {
                name = notice.name;
            } else {
                StringBuilder itemNameBuilder = new StringBuilder();
                name = LayoutHelper.appendSubstring(notice.name, 0, 15, itemNameBuilder, "...");
            }
            nameLabel = new Label(name, UiSkin.getInstance().khuyen18Style);

            // The labels ignore touches, so taps reach the action button underneath.
            quantityLabel.setTouchable(Touchable.disabled);
            priceLabel.setTouchable(Touchable.disabled);
            nameLabel.setTouchable(Touchable.disabled);

            // The price is right-aligned in a box 30 units narrower than the button.
            priceLabel.setWidth(actionButton.getWidth() - 30);
            priceLabel.setAlignment(Align.right);
            quantityLabel.setPosition(actionButton.getX() + 15, actionButton.getY(Align.top) - 19 - quantityLabel.getHeight());
            priceLabel.setPosition(actionButton.getX() + 10, actionButton.getY(Align.center) - 45);

            nameLabel.setPosition(actionButton.getX() + 10, actionButton.getY());
            nameLabel.setAlignment(Align.center);
            nameLabel.setWidth(actionButton.getWidth() - 20);
            addActor(quantityLabel);

            addActor(priceLabel);
            addActor(nameLabel);

        }
    }
}
