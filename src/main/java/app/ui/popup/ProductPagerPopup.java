/*
 * Shows the shop entries held in the main state as a horizontal, scrollable row of cards inside a
 * panel, 100 entries per page. refreshList sorts the shared entry list, sizes the panel, works out
 * pageCount and then calls loadPage, which rebuilds contentTable for one page and stretches
 * panelBackground to fit. Page changes come from nextButton, prevButton and dragging the scroll
 * pane to either end, and each of these goes through loadPage with pageIndex. Tapping a card sends
 * that entry's itemId and closes the camera panel; the pulsing actionButton opens the side panel
 * and hides this group.
 */
package app.ui.popup;

import app.model.GameState;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import app.game.table.SendData;
import app.ui.util.LevelData;
import app.model.ShopItem;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.layout.LayoutHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductPagerPopup extends Group {

    public Image panelBackground;
    public SButton actionButton;
    public GameAction screen;
    /**
     * Widest the row may report, in pixels; set in the constructor from the panel image's unscaled
     * width minus 80 and used to clamp fixedWidth in loadPage.
     */
    public float maxRowWidth;
    public Comparator<ShopItem> itemComparator;
    public SButton nextButton;
    public SButton prevButton;
    /**
     * pageIndex is the zero-based page on show; pageCount is 0 for fewer than 100 entries,
     * otherwise the number of 100-entry pages.
     */
    public int pageIndex = 0;
    public int pageCount = 0;
    public Image dimBackground;
    public Table contentTable;
    public ScrollPane scrollPane;
    /**
     * Call after construction and whenever shopEntries changes; the list is reached through screen
     * cast to RoomStageAdapter, so screen must be that type.
     */
    public void refreshList() {
        List<ShopItem> items = ((RoomStageAdapter)screen).getMainState().shopEntries;
        // The parameters are named in reverse, so compare(a, b) returns b.level - a.level and the
        // list sorts by level descending: levels 3 and 5 give 5 - 3 = 2, placing the level 5 entry
        // first.
        itemComparator = new Comparator<ShopItem>() {
            @Override
            public int compare(ShopItem o2, ShopItem o1) {
                return o1.level - o2.level;
            }
        };
        // Sorts the state's own list in place, so every other reader of shopEntries sees the new
        // order too.
        Collections.sort(((RoomStageAdapter)screen).getMainState().shopEntries, itemComparator);

        // Fewer than 3 entries halve the panel's vertical scale and set its y to 40; nothing in
        // this method sets them back.
        if(((RoomStageAdapter)screen).getMainState().shopEntries.size()<3){
            panelBackground.setScaleY(0.5f);
            panelBackground.setY(40);
        }
        if(((RoomStageAdapter)screen).getMainState().shopEntries.size()>0){
            panelBackground.setVisible(true);
        }
        // Under 7 entries the row hugs the right edge; 7 or more start from the left.
        if(((RoomStageAdapter)screen).getMainState().shopEntries.size()<7) {
            contentTable.align(Align.bottomRight);
        }else {
            contentTable.align(Align.bottomLeft);
        }
        // Integer division, rounded up only once a full page exists: 250 entries give 2, then 200
        // < 250 makes it 3; 50 entries give 0 and stay 0, which loadPage still handles as one
        // page.
        pageCount = ((RoomStageAdapter)screen).getMainState().shopEntries.size()/100;
        if(pageCount*100 < ((RoomStageAdapter)screen).getMainState().shopEntries.size() && pageCount > 0){
            pageCount = pageCount + 1;
        }

        // Each refresh starts on the first page, so prevButton is hidden and nextButton shows
        // whenever pageCount is at least 1.
        pageIndex = 0;
        prevButton.setVisible(false);
        if(pageCount >= 1){
            nextButton.setVisible(true);
        }else{
            nextButton.setVisible(false);
        }

        loadPage(pageIndex);
    }

    // Rebuilds the row with the items of the given page (100 items per page).
    public final void loadPage(int page) {
        Touchable touchable = Touchable.enabled;
        // Detaches and empties contentTable first; it is set back as the scroll pane's widget only
        // when a card is added below.
        scrollPane.removeActor(contentTable);
        contentTable.clearChildren();

        // Pages before the last end at a full 100; the last page, or any page while pageCount is
        // 0, is capped at the list size. With 250 entries and pageCount 3, page 0 covers 0..99 and
        // page 2 covers 200..249.
        int endIndex = (pageCount-page)>1?(page+1)*100:Math.min((page+1)*100, ((RoomStageAdapter)screen).getMainState().shopEntries.size());
        float fixedWidth = 0;
        for(int i=page*100 ; i < endIndex; i++){
            // While the helper is in any state other than NOTHING, only entries with itemId 1 get
            // a card; every other entry hits continue and also skips the panel resize at the end
            // of the loop body. In NOTHING every entry gets a card.
            if(((RoomStageAdapter)screen).screen.helper.state!= MainGame.MainState.NOTHING){
                ShopItem item = ((RoomStageAdapter)screen).getMainState().shopEntries.get(i);
                String str ;
                if(item.title.length()>12){
                     str = LayoutHelper.appendSubstring(item.title,0,12,new StringBuilder(),"..");
              }else{
                     str = item.title;
                }
                        int next= LevelData.getInstance().getLevel(item.level);
                MessageCard itemWidget;
                switch (item.itemId){
                    case 1:
                        itemWidget = new MessageCard(str, item.description,next, item.status);
                            // Each card adds 100 to fixedWidth; the sum is clamped to maxRowWidth
                            // once the card is in the table, so with maxRowWidth 500 a sixth card
                            // gives 600, then 500.
                            fixedWidth += 100;
                        itemWidget.setTouchable(touchable);
                        // The captured item is this iteration's entry. A click stores the screen
                        // manager's current state ordinal in game.index, sends the itemId through
                        // SendData, hides the camera panel and flips its toggled flag.
                        itemWidget.addListener(new ClickListener(){
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                super.clicked(event, x, y);
                                ((RoomStageAdapter)screen).screen.game.index =((RoomStageAdapter)screen). screen.game.screenManager.state.ordinal();
                                SendData.sendIntUpdate(item.itemId);
                                ((RoomStageAdapter)screen).getCamera().panel.setVisible(false);
                                ((RoomStageAdapter)screen).getCamera().toggled = !((RoomStageAdapter)screen).getCamera().toggled;
                            }
                        });
                        itemWidget.setScale(0.6f,0.7f);
                        contentTable.add(itemWidget).padRight(100.0f);

                        // Runs for every card, so the table is back in the scroll pane as soon as
                        // one card exists.
                        scrollPane.setWidget(contentTable);
                        fixedWidth = fixedWidth>maxRowWidth?maxRowWidth:fixedWidth;

                        break;
                    default:
                        continue;

                }
            }else {
                ShopItem item = ((RoomStageAdapter)screen).getMainState().shopEntries.get(i);
                String str ;
                if(item.title.length()>12){
                     str = LayoutHelper.appendSubstring(item.title,0,12,new StringBuilder(),"..");
                }else{
                     str = item.title;
                }
                        int next= LevelData.getInstance().getLevel(item.level);
                MessageCard itemWidget = new MessageCard(str, item.description,next, item.status);

                    fixedWidth += 100;

                itemWidget.setTouchable(touchable);
                // Same click handling as in the itemId 1 branch.
                itemWidget.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        ((RoomStageAdapter)screen).screen.game.index =((RoomStageAdapter)screen). screen.game.screenManager.state.ordinal();
                        SendData.sendIntUpdate(item.itemId);
                        ((RoomStageAdapter)screen).getCamera().panel.setVisible(false);
                        ((RoomStageAdapter)screen).getCamera().toggled = !((RoomStageAdapter)screen).getCamera().toggled;
                    }
                });
                itemWidget.setScale(0.6f,0.7f);
                contentTable.add(itemWidget).padRight(100.0f);

                scrollPane.setWidget(contentTable);
                fixedWidth = fixedWidth>maxRowWidth?maxRowWidth:fixedWidth;
            }

            // The panel grows leftward from a fixed right edge: with maxRowWidth 500 and three
            // cards, fixedWidth 300 puts it at x 230 with width 400.
            panelBackground.setX(maxRowWidth - fixedWidth+30);
            panelBackground.setWidth(fixedWidth+100);
        }



        // Places prevButton fixedWidth pixels left of actionButton and 30 below it, following the
        // width reached on this page.
        prevButton.setPosition(actionButton.getX()-fixedWidth, actionButton.getY()-30);

    }

    /**
     * screen must be a RoomStageAdapter, since every handler here casts it; refreshList must run
     * before the row holds anything.
     */
    public ProductPagerPopup(GameAction screen ){
        this.screen=screen;

        panelBackground=new Image(GameAssets.getInstance().repairOnButton);
        (actionButton= new SButton(GameAssets.getInstance().inviteFriendAltButton) {
            @Override
            public void precessClicked() {
                // Reacts only while the helper is in NOTHING. The first press sends a packet built
                // with code 123 and sets rewardSent; later presses call setAddProductVisible on
                // the side panel instead. Either way this group is then hidden.
                if(((RoomStageAdapter)screen).screen.helper.state== MainGame.MainState.NOTHING) {
                    ((RoomStageAdapter)screen).getCamera().sidePanel.setVisible(true);
                    if(!((RoomStageAdapter)screen).getMainState().rewardSent){
                        Packet packet= new Packet((byte) 123);
                        NetworkClient.getInstance().sendPacket(packet);
                        ((RoomStageAdapter)screen).getMainState().rewardSent=true;
                    }else {
                        ((RoomStageAdapter)screen).getCamera().sidePanel.setAddProductVisible();
                    }

                    ProductPagerPopup.this.setVisible(false);

                }
            }
        }).setOrigin(Align.center);
        // Endless pulse around the centre origin set just above: scale to 1.25 over 2 seconds,
        // then back to 1 over 2 seconds.
        actionButton.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.25f,1.25f,2f),Actions.scaleTo(1,1,2f))));
        nextButton= new SButton(GameAssets.getInstance().nextRv) {
            @Override
            public void precessClicked() {
            // Pre-increments pageIndex before loading, and hides itself once the last index,
            // pageCount - 1, is reached.
            loadPage(++pageIndex);
            prevButton.setVisible(true);
            if(pageIndex==pageCount-1){
              nextButton.setVisible(false);
            }
            }
        };
        nextButton.setSize(nextButton.getWidth()*0.6f,nextButton.getHeight()*0.6f);
        prevButton= new SButton(GameAssets.getInstance().prevRv) {
            @Override
            public void precessClicked() {
                // Mirror of nextButton: steps back one page and hides itself on page 0.
                loadPage(--pageIndex);
                nextButton.setVisible(true);
                if(pageIndex==0){
                    prevButton.setVisible(false);
                }

            }
        };
        prevButton.setSize(prevButton.getWidth()*0.6f,prevButton.getHeight()*0.6f);
        dimBackground = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin colour's RGB and sets alpha to 0.4 for a translucent backdrop over the
        // 960 by 540 area.
        dimBackground.setColor(dimBackground.getColor().r,dimBackground.getColor().g,dimBackground.getColor().b, 0.4f);
        dimBackground.setSize(960f, 540f);
        dimBackground.setPosition(0,0);

        actionButton.setSize(100,70);
        // Right-aligns the action button against the 960-wide area at y 100.
        actionButton.setPosition(960f-actionButton.getWidth(),100);
        panelBackground.setX(110);
        panelBackground.setY(20);
        panelBackground.setScaleX(0.9f);
        panelBackground.setScaleY(0.7f);
        panelBackground.setVisible(false);



        contentTable = new Table();
        contentTable.setHeight( 100);

        scrollPane = new ScrollPane(contentTable);
        // Dragging against either end of the row flips pages: at 0 percent it loads the previous
        // page, at 100 percent the next, and each time scrolls back to 0. Only pageIndex and the
        // content change here; nextButton and prevButton visibility stay as they were.
        scrollPane.addListener(new DragListener() {
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if(scrollPane.getScrollPercentX()==0){
                    if(pageIndex>0){
                        pageIndex--;
                        loadPage(pageIndex);
                        scrollPane.setScrollPercentX(0);
                    }
                }
                if(scrollPane.getScrollPercentX()==1){
                    if(pageIndex<pageCount-1){
                        pageIndex++;
                        loadPage(pageIndex);
                        scrollPane.setScrollPercentX(0);
                    }
                }
                super.touchDragged(event, x, y, pointer);
            }
        });
        scrollPane.setSize(panelBackground.getWidth()-150, 70);
        scrollPane.setPosition(panelBackground.getX(), panelBackground.getY()+35);

        nextButton.setPosition(actionButton.getX()-40, actionButton.getY()-30);
        // maxRowWidth still holds its default 0 here because it is assigned on the next line, so
        // prevButton starts at the same x as nextButton; loadPage moves it later.
        prevButton.setPosition(actionButton.getX()-40-maxRowWidth, actionButton.getY()-30);
        maxRowWidth = panelBackground.getWidth()-80;
        nextButton.setVisible(false);
        prevButton.setVisible(false);

        // The panel, the scroll pane and the action button are the children added here, drawn in
        // that order.
        addActor(panelBackground);
        addActor(scrollPane);
        addActor(actionButton);
    }
}
