/*
 * Builds a mailbox popup with a message tab (friend request notices, then friend requests) and a
 * diary tab, both built into one shared listTable inside listScroll. The constructor builds
 * contentRoot with the list view, adds detailPanel and actionPanel over it, then shows messages.
 * Clicking a diary entry or friend request reports it to the server if unread, marks it read and
 * refreshes that tab's icon, then hides the list and shows the item in detailPanel. Clicking a
 * notice rebuilds visit, confirm and reject buttons in actionPanel. Each use of mainScreen casts
 * it to RoomStageAdapter, so the screen passed in must be one.
 */
package app.ui.popup;

import app.farm.MainGame;
import app.model.DiaryEntry;
import app.model.FriendRequestInfo;
import app.model.FriendRequestNotice;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tormevel.gamenongtrai.utils.ui.MyButton2;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import game.farm.hud.GameAction;

import java.io.IOException;

public class MailboxPanel extends Group{
    public GameAction mainScreen;
    /** Same object as {@link #mainScreen}; the name some callers use. */
    public GameAction owner;
    /** Same object as {@link #mainScreen}; the name some callers use. */
    public GameAction provider;
    /**
     * Holds the list view; detailPanel and actionPanel are added after it, so they draw over it.
     */
    public Group contentRoot;
    /**
     * Hidden at first; showBody and showFullMessage clear and refill it on each call.
     */
    public Group detailPanel;
    public Table listTable;
    public SButton closeButton;
    public TextureRegion backgroundRegion;
    public Image frameImage;
    public MyButton2 messageTabButton;
    /** Same object as {@link #messageTabButton}; the name some callers use. */
    public MyButton2 requestsTab;
    public MyButton2 diaryTabButton;
    /** Same object as {@link #diaryTabButton}; the name some callers use. */
    public MyButton2 entriesTab;
    public Label messageTabLabel;
    public Label diaryTabLabel;
    public Label systemMailLabel;
    public Label senderLabel;
    public Label sentTimeLabel;
    public Label emptyLabel;
    /**
     * Visible only while the matching hasNew flag in the main state is true, once
     * updateMessageIcon or updateDiaryIcon has run.
     */
    public AnimatedIcon2 messageIcon;
    public AnimatedIcon2 diaryIcon;
    /** Same object as {@link #messageIcon} (ShopPanel's noticeMark); the name ShowResultPanelAction uses. */
    public AnimatedIcon2 shopButton;
    /** Same object as {@link #diaryIcon} (ShopPanel's alertMark); the name ShowResultPanelAction uses. */
    public AnimatedIcon2 friendButton;
    public Image dimOverlay;
    public ScrollPane listScroll;
    public Label bodyLabel;
    public ScrollPane bodyScroll;
    public Group actionPanel;
    /** Same object as {@link #actionPanel}; the name the dismiss button uses. */
    public Group dismissPanel;
    public SButton confirmButton;
    public SButton rejectButton;
    public SButton visitButton;
    /**
     * Shared by all notice rows and flipped on every notice click: click row A and the buttons
     * show, then click row B and they are rebuilt for B but hidden.
     */
    public boolean actionsVisible=false;
    public boolean extraIconsShown=false;
    public Label rejectLabel;
    public Label confirmLabel;
    public Label visitLabel;

    public MailboxPanel(GameAction screen, boolean extraIconsShown){
        Touchable disabled = Touchable.disabled;
        mainScreen=screen;
        owner=mainScreen;
        provider=mainScreen;
        MainGame helper=((RoomStageAdapter)screen).screen.helper;
        this.contentRoot=new Group();
        this.detailPanel=new Group();
        detailPanel.setVisible(false);
        this.listTable=new Table();
        listTable.align(2);
        backgroundRegion=new TextureRegion(GameAssets.getInstance().messageBg);
        frameImage=new Image(backgroundRegion);
        // Starting disabled marks the message tab active, matching the showMessages() call that
        // ends the constructor.
        this.messageTabButton=new PanelSwitchButton(this,GameAssets.getInstance().messageButton2);
        requestsTab=messageTabButton;
        messageTabButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));
        messageTabButton.setPosition(30, 370);
        messageTabButton.setDisabled(true);
        // Frame x is the tab's x plus its height plus 35: a tab 100 high gives 30 + 100 + 35 =
        // 165.
        frameImage.setPosition(messageTabButton.getX()+messageTabButton.getHeight()+35, 20);
        this.diaryTabButton=new PanelToggleButton(this,GameAssets.getInstance().messageButton2);
        entriesTab=diaryTabButton;
        diaryTabButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));
        // The second tab sits 10 further left and 15 below the first: y = 370 - tabHeight - 15.
        diaryTabButton.setPosition(messageTabButton.getX()-10, messageTabButton.getY()-messageTabButton.getHeight()-15);
        emptyLabel=new Label("Bạn không có tin nhắn nào", UiSkin.getInstance().labelStyle28);
        // 1 is Align.center.
        emptyLabel.setAlignment(1);
        emptyLabel.setSize(400,40);
        emptyLabel.setTouchable(disabled);
        messageIcon=new AnimatedIcon2();
        shopButton=messageIcon;
        messageIcon.setSize(50,50);
        // The icon's top edge lines up with the tab's top, 15 to its left: y = tabY + tabHeight -
        // 50.
        messageIcon.setPosition(messageTabButton.getX()-15, messageTabButton.getY()+messageTabButton.getHeight()-messageIcon.getHeight());
        messageIcon.setTouchable(disabled);
        diaryIcon=new AnimatedIcon2();
        friendButton=diaryIcon;
        diaryIcon.setSize(50,50);
        diaryIcon.setPosition(diaryTabButton.getX()-15, diaryTabButton.getY()+diaryTabButton.getHeight()-diaryIcon.getHeight());
        diaryIcon.setTouchable(disabled);
        this.closeButton=new TableActionButton(this,GameAssets.getInstance().closeButton,screen);
        // Pinned 98 left of the frame's right edge and 80 below its top.
        closeButton.setPosition(frameImage.getX()+frameImage.getWidth()-98, frameImage.getY()+frameImage.getHeight()-80);
        messageTabLabel=new Label("Tin nhắn",UiSkin.getInstance().labelStyle26);
        messageTabLabel.setPosition(messageTabButton.getX()+20,messageTabButton.getY()+15);
        messageTabLabel.setTouchable(disabled);
        diaryTabLabel=new Label("Nhật ký",UiSkin.getInstance().labelStyle26);
        diaryTabLabel.setPosition(diaryTabButton.getX()+22,diaryTabButton.getY()+15);
        diaryTabLabel.setTouchable(disabled);
        systemMailLabel=new Label("Hòm thư hệ thống", UiSkin.getInstance().labelStyle32);
        systemMailLabel.setPosition(LayoutHelper.computeLabelOffset(systemMailLabel,2,LayoutHelper.computeWidthRatio(frameImage,2,frameImage.getX())),
                frameImage.getY()+frameImage.getHeight()-50);
        dimOverlay= new Image(UiSkin.getInstance().dialogBkg);

        // Only alpha changes, to 0.4; the overlay spans 960×540 and stays touchable, so it takes
        // taps outside the frame.
        dimOverlay.setColor(dimOverlay.getColor().r, dimOverlay.getColor().g, dimOverlay.getColor().b, 0.4f);
        dimOverlay.setSize(960, 540);
        dimOverlay.setPosition(0f, 0f);
        dimOverlay.addListener(new NoOpClickListener(this));
        // Centred vertically on the frame and hidden until a list turns out empty.
        emptyLabel.setPosition(LayoutHelper.computeLabelOffset(emptyLabel,2,LayoutHelper.computeWidthRatio(frameImage,2,frameImage.getX())),
                frameImage.getY()+frameImage.getHeight()/2);
        emptyLabel.setVisible(false);
        listScroll=new ScrollPane(listTable);
        // The list area is inset 110 on the left and 100 on the right (width - 210 at x + 110) and
        // starts 100 above the frame's bottom.
        listScroll.setSize(frameImage.getWidth()-210,frameImage.getHeight()/2+70);
        listScroll.setPosition(frameImage.getX()+110, frameImage.getY()+100);
        bodyLabel=new Label("",UiSkin.getInstance().labelStyle26);
        bodyScroll=new ScrollPane(bodyLabel);
        // A Group's size stays 0 unless set, so this gives y = 340; showBody and showFullMessage
        // later move it to 390.
        detailPanel.setPosition(listScroll.getX()+80,340-detailPanel.getHeight());
        actionPanel=new Group();
        dismissPanel=actionPanel;
        // Visible but empty until a notice row is clicked.
        actionPanel.setVisible(true);

        // the diary icon is only refreshed when the field flag is set; the parameter alone does not set it
        if(extraIconsShown){
            updateMessageIcon(messageIcon);
            if(this.extraIconsShown)
                updateDiaryIcon(diaryIcon);
        }

        // Add order is draw order, so emptyLabel shows over the list area.
        contentRoot.addActor(dimOverlay);
        contentRoot.addActor(frameImage);
        contentRoot.addActor(messageTabButton);
        contentRoot.addActor(diaryTabButton);
        contentRoot.addActor(messageTabLabel);
        contentRoot.addActor(diaryTabLabel);
        contentRoot.addActor(messageIcon);
        contentRoot.addActor(diaryIcon);
        contentRoot.addActor(systemMailLabel);
        contentRoot.addActor(closeButton);
        contentRoot.addActor(listScroll);
        contentRoot.addActor(emptyLabel);
        addActor(contentRoot);
        addActor(detailPanel);
        addActor(actionPanel);
        showMessages();
    }
    /**
     * Runs refreshDiary on the room data before reading hasNewDiary, so the icon follows the
     * refreshed state.
     */
    public void updateDiaryIcon(AnimatedIcon2 icon){
        ((RoomStageAdapter)mainScreen).getRoomData().refreshDiary();
        icon.setVisible(((RoomStageAdapter)mainScreen).getMainState().hasNewDiary);
    }
    /**
     * Same pattern as updateDiaryIcon, with refreshMessages and hasNewMessage.
     */
    public void updateMessageIcon(AnimatedIcon2 icon){
        ((RoomStageAdapter)mainScreen).getRoomData().refreshMessages();
        icon.setVisible(((RoomStageAdapter)mainScreen).getMainState().hasNewMessage);
    }
    /** Same as {@link #showDiaryEntries()}; the name some callers use. */
    public void showEntries() {
        showDiaryEntries();
    }
    /** Same as {@link #showMessages()}; the name some callers use. */
    public void showRequests() {
        showMessages();
    }
    /** Marks tab (messageTabButton or diaryTabButton) active: the active tab shows its disabled image. */
    public void selectTab(MyButton2 tab) {
        // selectTab(diaryTabButton) leaves only the diary tab disabled; any other button enables
        // both.
        messageTabButton.setDisabled(tab == messageTabButton);
        diaryTabButton.setDisabled(tab == diaryTabButton);
    }
    public void showDiaryEntries() {
        // Both list builders start by emptying listTable and listScroll; the setWidget call at the
        // end puts the table back into the pane.
        listTable.clearChildren();
        if (listScroll != null) {
            listScroll.clearChildren();
        }
        // emptyLabel is shared by both tabs, so its text is set each time it is shown.
        if (((RoomStageAdapter)mainScreen).getMainState().diaryEntries.size()==0){
            emptyLabel.setVisible(true);
            emptyLabel.setText("Bạn không có nhật ký nào");
        }else{
            emptyLabel.setVisible(false);
        }
        for (int i = 0; i < ((RoomStageAdapter)mainScreen).getMainState().diaryEntries.size(); i++) {
            final DiaryEntry entry = ((RoomStageAdapter)mainScreen).getMainState().diaryEntries.get(i);
            // Diary rows also get their list index.
            final FriendRow row = new FriendRow(entry,this.mainScreen, i);
            row.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Only an unread entry is reported: a packet of type 79 carries its id as a
                    // 4-byte int. If writeInt throws, only the stack trace is printed and the
                    // packet is still sent.
                    if (!entry.read){
                        int entryId =entry.id;
                        Packet packet = new Packet((byte) 79);
                        try {
                            packet.dataOut.writeInt(entryId);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        NetworkClient.getInstance().sendPacket(packet);
                        // Marked read locally right after sending, without waiting for a reply, so
                        // a second click sends nothing.
                        entry.read = true;
                        row.offlineIcon.setVisible(false);
                        row.onlineIcon.setVisible(true);
                        // The icon is rechecked after the entry is marked read.
                        updateDiaryIcon(diaryIcon);
                    }
                    // Opens the entry whether or not it was unread.
                    showBody(entry);

                }
            });
            this.listTable.add(row);
            this.listTable.row();
        }
        // Clearing listScroll's children removes listTable from it, so it is put back here.
        listScroll.setWidget(listTable);
        listScroll.setVisible(true);

    }

    public void showMessages() {
        this.listTable.clearChildren();
        if (this.listScroll != null) {
            this.listScroll.clearChildren();
        }
        // The empty text shows only when notices and friend requests are both empty.
        if ((((RoomStageAdapter)mainScreen).getMainState().notices.size()==0)&&(((RoomStageAdapter)mainScreen).getMainState().friendRequests.size()==0)){
            emptyLabel.setVisible(true);
            emptyLabel.setText("Bạn không có tin nhắn nào");
        }else{
            emptyLabel.setVisible(false);
        }
        // Notices come first, then friend requests, in the same table.
        for (int i = 0; i < ((RoomStageAdapter)mainScreen).getMainState().notices.size(); i++) {
            final FriendRequestNotice notice=((RoomStageAdapter)mainScreen).getMainState().notices.get(i);
            final FriendRow row = new FriendRow(notice,this.mainScreen);
            row.addListener(new ClickListener(){

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    actionsVisible=!actionsVisible;
                    ((RoomStageAdapter)mainScreen).screen.helper.noticeClicked=true;
                    super.clicked(event, x, y);
                    Touchable disabled = Touchable.disabled;
                    // The old buttons are removed so each click leaves a single set.
                    if (actionPanel != null)
                        actionPanel.clearChildren();
                    // Confirm and reject get both the notice and its row; the visit button gets
                    // only the notice.
                    confirmButton=new AcceptInviteButton(MailboxPanel.this,GameAssets.getInstance().actionButtonBg,notice,row);
                    confirmButton.setSize(110,40);
                    confirmLabel=new Label("Xác nhận",UiSkin.getInstance().labelStyle26);
                    rejectButton=new RemoveInviteButton(MailboxPanel.this,GameAssets.getInstance().actionButtonBg,notice,row);
                    rejectButton.setSize(110,40);
                    rejectLabel=new Label("Từ chối",UiSkin.getInstance().labelStyle26);
                    visitButton=new DismissButton(MailboxPanel.this,GameAssets.getInstance().actionButtonBg,notice);
                    visitButton.setSize(130,40);
                    visitLabel=new Label("Thăm nhà ",UiSkin.getInstance().labelStyle26);
                    visitLabel.setTouchable(disabled);
                    // Laid out from x = 0: visit is 130 wide, confirm starts at 130 + 10 = 140,
                    // and reject at 140 + 110 + 10 = 260. Each label is offset into its button.
                    visitButton.setX(0);
                    visitLabel.setPosition(visitButton.getX()+15,visitButton.getY()+5);
                    confirmButton.setX(visitButton.getWidth()+10);
                    confirmLabel.setPosition(confirmButton.getX()+7,confirmButton.getY()+5);
                    confirmLabel.setTouchable(disabled);
                    rejectButton.setX(confirmButton.getX()+confirmButton.getWidth()+10);
                    rejectLabel.setPosition(rejectButton.getX()+15,rejectButton.getY()+5);
                    rejectLabel.setTouchable(disabled);
                    actionPanel.addActor(visitButton);
                    actionPanel.addActor(visitLabel);
                    actionPanel.addActor(confirmButton);
                    actionPanel.addActor(confirmLabel);
                    actionPanel.addActor(rejectButton);
                    actionPanel.addActor(rejectLabel);
                    // x sits 280 past the message tab's right edge. y adds the row's y to the
                    // table, list and contentRoot offsets, plus 30, to line the buttons up with
                    // the clicked row.
                    actionPanel.setPosition(messageTabButton.getX()+messageTabButton.getWidth()+280,
                            row.getY()+listTable.getY()+listScroll.getY()+contentRoot.getY()+30);
                    actionPanel.setVisible(actionsVisible);
                }
            });
            this.listTable.add(row);
            this.listTable.row();
        }

        for (int i = 0; i < ((RoomStageAdapter)mainScreen).getMainState().friendRequests.size(); i++) {
            final FriendRequestInfo info = ((RoomStageAdapter)mainScreen).getMainState().friendRequests.get(i);
            final FriendRow row = new FriendRow(info,this.mainScreen);
            row.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Same read handling as diary entries, but with packet type 82 and the message
                    // icon.
                    if (!info.read){
                        int requestId =info.id;
                        Packet packet = new Packet((byte) 82);
                        try {
                            packet.dataOut.writeInt(requestId);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        NetworkClient.getInstance().sendPacket(packet);
                        info.read = true;
                        row.offlineIcon.setVisible(false);
                        row.onlineIcon.setVisible(true);
                        updateMessageIcon(messageIcon);
                    }
                    // Opens the request whether or not it was unread.
                    showFullMessage(info);

                }
            });
            this.listTable.add(row);
            this.listTable.row();
        }
        listScroll.setWidget(listTable);
        listScroll.setVisible(true);
    }
    /**
     * Rebuilds detailPanel on each call: hides the list, then adds the sent time, the wrapped body
     * and a back button. sentAt needs at least 19 characters, with 11–18 shown as the time and 0–9
     * as the day; a shorter string throws StringIndexOutOfBoundsException.
     */
    protected void showBody(DiaryEntry entry){
        // A new back button is made on each call; clearChildren below drops the previous one.
        ConfirmButton confirmButton=new ConfirmButton(this,GameAssets.getInstance().backButton);
        if (bodyScroll!=null)
            bodyScroll.clearChildren();
        listScroll.setVisible(false);
        if (detailPanel!=null)
            detailPanel.clearChildren();
        bodyLabel.setText(entry.title);
        // The body is 170 narrower than the list pane.
        bodyLabel.setWidth(listScroll.getWidth()-170);
        bodyScroll.setWidth(listScroll.getWidth()-170);
        bodyScroll.setHeight(190);
        // 8 is Align.left; wrap keeps long text inside the width set above.
        bodyLabel.setAlignment(8);
        bodyLabel.setWrap(true);
        sentTimeLabel=new Label("Gửi lúc : "+entry.sentAt.substring(11,19)+" ngày : "+entry.sentAt.substring(0,10),UiSkin.getInstance().labelStyle20);
        sentTimeLabel.setColor(Color.YELLOW);
        // Positions are relative to detailPanel. The new time label sits at its origin, so the
        // body pane starts 200 below it and the back button 300 below it.
        confirmButton.setPosition(bodyLabel.getX()+180,sentTimeLabel.getY()-300);
        bodyScroll.setPosition(sentTimeLabel.getX(),sentTimeLabel.getY()-200);
        bodyScroll.setWidget(bodyLabel);
        detailPanel.addActor(sentTimeLabel);
        detailPanel.addActor(bodyScroll);
        detailPanel.addActor(confirmButton);
        detailPanel.setVisible(true);
        // With detailPanel's height still 0, y = 540 - 0 - 150 = 390.
        detailPanel.setPosition(listScroll.getX()+80,540-detailPanel.getHeight()-150);
        // The diary tab is enabled again, no longer shown as active, while the detail view is
        // open.
        diaryTabButton.setVisible(true);
        diaryTabButton.setDisabled(false);
    }
    /**
     * Works like showBody, plus a sender line; the body pane is 150 high, and sentAt needs the
     * same 19 characters.
     */
    protected void showFullMessage(FriendRequestInfo info){

        listScroll.setVisible(false);
        if (bodyScroll!=null)
            bodyScroll.clearChildren();
        MessageConfirmButton confirmButton=new MessageConfirmButton(this,GameAssets.getInstance().backButton);
        if(detailPanel!=null)
            detailPanel.clearChildren();
        bodyLabel.setText(info.title);
        bodyLabel.setWidth(listScroll.getWidth()-170);
        bodyScroll.setWidth(listScroll.getWidth()-170);
        bodyScroll.setHeight(150);
        bodyLabel.setAlignment(8);
        bodyLabel.setWrap(true);
        senderLabel=new Label("Người gửi : "+info.sender,UiSkin.getInstance().labelStyle20);
        senderLabel.setColor(Color.RED);
        sentTimeLabel=new Label("Gửi lúc : "+info.sentAt.substring(11,19)+" ngày : "+info.sentAt.substring(0,10),UiSkin.getInstance().labelStyle20);
        sentTimeLabel.setColor(Color.YELLOW);
        LayoutHelper.positionLabelAtYMinus(sentTimeLabel, 40, senderLabel, sentTimeLabel.getX());
        // The body pane's top sits 10 below the sender label: y = senderY - 10 - 150.
        bodyScroll.setPosition(senderLabel.getX(),  senderLabel.getY()-10-bodyScroll.getHeight());
        bodyScroll.setWidget(bodyLabel);
        confirmButton.setPosition(bodyLabel.getX()+180,sentTimeLabel.getY()-300);
        detailPanel.addActor(sentTimeLabel);
        detailPanel.addActor(senderLabel);
        detailPanel.addActor(bodyScroll);
        detailPanel.addActor(confirmButton);
        detailPanel.setVisible(true);
        detailPanel.setPosition(listScroll.getX()+80,540-detailPanel.getHeight()-150);
        // The message tab is enabled again while the detail view is open.
        messageTabButton.setDisabled(false);
        messageTabButton.setVisible(true);
    }
}
