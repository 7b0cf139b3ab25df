/*
 * A libGDX scene2d chat panel that slides in from the right edge and switches between world,
 * friend, room and private conversations using one shared Table inside a lazily created
 * ScrollPane. The field typeChat picks the list being shown and written to: 0 uses the main
 * state's worldChats, 1 uses friendChats at indexArr, 3 uses the local itemChatRooms, and 4 uses
 * riengChats at index_Rieng, keyed by idChat. A typed message (sent when the screen manager's
 * keyboard is dismissed) or a tapped smile becomes an ItemChat marked as the user's own. That item
 * is appended to the list for the current typeChat, the view is redrawn, and it is sent through
 * SendData. Every view clears the shared table before refilling it. Conversation lists, unread ids
 * and the selected tab live in the RoomStageAdapter state that uiListener is cast to.
 */
package com.tormevel.gamenongtrai.utils.ui.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;
import com.tormevel.gamenongtrai.utils.ui.MyButton2;
import com.tormevel.gamenongtrai.utils.ui.MyTextField;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.ui.layout.LayoutHelper;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.model.ShopItem;
import app.net.state.Job;
import app.ui.listener.RoomStageAdapter;
import app.login.MiniGameMapScreen;
import app.game.table.SendData;
import game.farm.hud.GameAction;
import app.ui.popup.AnimatedIcon2;
import app.ui.popup.MessageCard;
import app.farm.MainGame;
import ui.chat.ChatAdminDialog;

import java.util.ArrayList;

/**
 * Extends Group so onAddStage can put the whole panel on a stage root and onHide/onShow can slide
 * it as one unit with actions.
 */
public class GroupChat extends Group {
	/**
	 * Job id of the conversation for typeChat 4; -1 means none. showChatRieng sets it, chatRieng
	 * looks the job up by it, and addItemChatRieng uses it as the key in riengRoomIds.
	 */
	public int idChat = -1;
	/**
	 * The one table reused by every view (chat rows, friend cards), so each show method clears its
	 * children first.
	 */
	public Table table;
	/**
	 * gr_chat holds the panel widgets; showSmiles/hideSmile slide it up and down together with the
	 * smile grid.
	 */
	public Group gr_chat;
	public Group gr_smiles;
	public GameAction uiListener;
	/**
	 * Created on first use, then shared by all views; some views remove it from gr_chat and add it
	 * back.
	 */
	public ScrollPane scrollPane;
	public ScrollPane scrollPaneSmiles;
	public SButton bt_closechat;
	public MyButton2 bt_smiles;
	public MyButton2 bt_chatfriends;
	public MyButton2 bt_chatadmin;
	public MyButton2 bt_phongchat;
	public MyButton2 btn_chatAll;
	public MyButton2 btn_chatRieng;
	public Image img_bgchat;
	public Image img_bgfriendlist;
	public Image img_kedocchatfriendlist;
	public MyTextField tf_nhapchat;
	public MainGame mainGame;
	public AnimatedIcon2 imageNewChatFriend;
	public AnimatedIcon2 imageNewChatRoom;
	/** Same object as {@link #imageNewChatFriend}, the new private chat mark; the name some callers use. */
	public AnimatedIcon2 chatBadge;
	/**
	 * Assigned the main state's worldChats list in the constructor, so items added by addItemChat
	 * show up in showChat case 0.
	 */
	public ArrayList<ItemChat> itemChatsWorld;
	/**
	 * Local to this panel and never capped; filled by addItemChatRoom and rendered for typeChat 3
	 * and by chatAll.
	 */
	public ArrayList<ItemChat> itemChatRooms;
	/**
	 * Replaced in showChat case 4 with the riengChats entry at index_Rieng.
	 */
	public ArrayList<ItemChat> itemChatRieng;
	/**
	 * Index of the open friend conversation in the parallel friendChats/friendIds lists; set by
	 * showListChatFriend.
	 */
	public int indexArr = 0;
	/**
	 * Index into the parallel riengChats/riengRoomIds lists; -1 means not yet resolved, and onHide
	 * resets it to -1.
	 */
	public int index_Rieng = -1;
	/**
	 * Scratch value that holds the row height last computed while building chat rows.
	 */
	public int bubbleHeight;
	/**
	 * Starts at 1 (friends), matching bt_chatfriends starting disabled. Phongchat sets 0,
	 * chatFriends 1, btn_chatAll 3, and btn_chatRieng/showChatRieng 4.
	 */
	public int typeChat = 1;
	/**
	 * Lets onShow run its slide-in only once until onHide clears it.
	 */
	public boolean isShow = false;
	public int userIdFriend = 0; // id ng nhan
	/**
	 * Makes sure showListFriendChat adds its click listener to the shared scroll pane only once.
	 */
	private boolean scrollPaneClickAdded = false;

	/**
	 * Builds every actor, lays it out relative to img_bgchat and leaves the panel invisible.
	 * uiListener must be a RoomStageAdapter because it is cast to one here and in almost every
	 * method.
	 */
	public GroupChat(final GameAction uiListener) {
		super();
		this.uiListener = uiListener;
		mainGame = ((RoomStageAdapter) uiListener).screen.helper;
		bubbleHeight = 0;
		gr_chat = new Group();
		gr_smiles = new Group();
		table = new Table();
		this.imageNewChatRoom = new AnimatedIcon2();
		this.imageNewChatRoom.setSize(50f, 50f);
		this.imageNewChatRoom.setTouchable(Touchable.disabled);
		this.imageNewChatFriend = new AnimatedIcon2();
		this.imageNewChatFriend.setSize(50f, 50f);
		this.imageNewChatFriend.setTouchable(Touchable.disabled);
		// The badge is aliased, so showing or hiding either field affects the same actor.
		this.chatBadge = this.imageNewChatFriend;
		this.img_bgchat = new Image(GameAssets.getInstance().chatBg);
		this.img_bgchat.setSize(380f, 540f);
		this.img_bgchat.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		this.img_bgchat.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});

		// The group is 220 wide while the background is 380, and onShow's slide target is computed
		// from this 220.
		this.setSize(220f, 540f);
		this.img_bgchat.setPosition(0f, 0f);

		this.img_bgfriendlist = new Image(GameAssets.getInstance().chatFriendBgTexture);
		this.img_bgfriendlist.setVisible(false);
		this.img_bgfriendlist.setWidth(306f);
		this.img_bgfriendlist.setHeight(393f);
		this.img_bgfriendlist.setTouchable(Touchable.disabled);
		this.img_bgfriendlist.setPosition(
				LayoutHelper.computeWidthRatio(this.img_bgchat, 2f,
						this.img_bgchat.getX()) - this.img_bgfriendlist.getWidth() / 2 + 20f,
				LayoutHelper.computeHeightRatio(this.img_bgchat, 2f,
						this.img_bgchat.getY()) - this.img_bgfriendlist.getHeight() / 2 + 5f);
		this.img_kedocchatfriendlist = new Image(GameAssets.getInstance().expIcon);
		// Placed two thirds of the way across the friend list background, on its bottom edge.
		this.img_kedocchatfriendlist.setPosition(
				this.img_bgfriendlist.getX() + this.img_bgfriendlist.getWidth() * 2 / 3, 
				this.img_bgfriendlist.getY());
		this.img_kedocchatfriendlist.setVisible(true);
		// Closing also clears selectedTab to -1 and shows the camera's noticeActor only while
		// unread friend ids remain.
		this.bt_closechat = new SButton(GameAssets.getInstance().closeButton) {
			@Override
			public void precessClicked() {
				onHide();
				((RoomStageAdapter) uiListener).getMainState().selectedTab = -1;
				((RoomStageAdapter) uiListener).getCamera().noticeActor.setVisible(((RoomStageAdapter) uiListener).getMainState().unreadFriendIds.size() > 0);
			}
		};

		// Makes gr_smiles visible first, then slides the panel up 300 and the grid to y 40 so it
		// appears under the panel.
		this.bt_smiles = new MyButton2(GameAssets.getInstance().chatItem) {
			@Override
			public void precessClicked() {
				enableSmile(true);
				showSmiles(gr_chat, gr_smiles);
			}
		};
		
		(this.bt_phongchat = new MyButton2(GameAssets.getInstance().chatRoom1Button) {
			@Override
			public void precessClicked() {
				phongchat();
				onShowButton(STATUS.CHAT_ROOMWORLD);
				((RoomStageAdapter) uiListener).getMainState().selectedTab = -2;
			}
		})
				.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().chatRoom2Button));
		
		this.bt_chatfriends = new MyButton2(GameAssets.getInstance().friendButton1) {
			@Override
			public void precessClicked() {
				chatFriends();
				showListFriendChat();
				((RoomStageAdapter) uiListener).getMainState().selectedTab = -1;
			}
		};
		
		// Hides this panel, shows the camera's admin dialog, then calls removeFromStage on that
		// dialog's game adapter.
		this.bt_chatadmin = new MyButton2(GameAssets.getInstance().adminChatButton1) {
			@Override
			public void precessClicked() {
				onHide();
				ChatAdminDialog adminDialog = ((RoomStageAdapter) uiListener).getCamera().adminDialog;
				adminDialog.setVisible(true);
				((RoomStageAdapter) adminDialog.game).removeFromStage();
			}
		};
		
		// typeChat 3 shows and writes to itemChatRooms, the same list chatAll renders.
		this.btn_chatAll = new MyButton2(GameAssets.getInstance().personalButton1) {
			@Override
			public void precessClicked() {
				typeChat = 3;
				onShowButton(STATUS.CHAT_ALL);
				chatAll();
			}
		};
		
		// Ends in chatRieng through onShowButton, which labels this button with the job name.
		this.btn_chatRieng = new MyButton2("", GameAssets.getInstance().privateButton, UiSkin.getInstance().khuyen16, Color.WHITE) {
			@Override
			public void precessClicked() {
				typeChat = 4;
				onShowButton(STATUS.CHAT_RIENG);
			}
		};
		
		this.bt_chatadmin.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().adminChatButton2));
		this.btn_chatAll.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().personalButton2));
		this.bt_chatfriends.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().friendButton2));
		// The tab column starts with the friends button left of the background (overlapping it by
		// 42 px) near the top. Room, admin, all and private buttons are stacked below it with 2 or
		// 5 px gaps.
		this.bt_chatfriends.setPosition(img_bgchat.getX() - this.bt_chatfriends.getWidth() + 42,
				img_bgchat.getHeight() - this.bt_chatfriends.getHeight() - 44f);
		this.bt_chatfriends.setDisabled(true);
		this.bt_phongchat.setPosition(bt_chatfriends.getX(),
				bt_chatfriends.getY() - bt_phongchat.getHeight() + 2f);
		this.imageNewChatRoom.setPosition(bt_phongchat.getX(), bt_phongchat.getY());
		// The friend badge sits 10 px left of and 15 px above the friends button's corner.
		this.imageNewChatFriend.setPosition(bt_chatfriends.getX() - 10, bt_chatfriends.getY() + 15f);
		this.bt_chatadmin.setPosition(bt_phongchat.getX(),
				bt_phongchat.getY() - this.bt_chatadmin.getHeight() - 5);
		this.btn_chatAll.setPosition(bt_phongchat.getX(),
				this.bt_chatadmin.getY() - this.btn_chatAll.getHeight() - 5);
		this.btn_chatRieng.setPosition(bt_phongchat.getX(),
				this.btn_chatAll.getY() - this.btn_chatRieng.getHeight() - 5);

		// The text field starts 20 px right of the smile button and stops 20 px before the right
		// edge: 380 - 70 - 45 - 40 = 225 wide.
		this.bt_smiles.setSize(45f, 45f);
		this.bt_smiles.setPosition(70f, 90f);

		this.tf_nhapchat = new MyTextField("", GameAssets.getInstance().chatFieldStyle);
		this.tf_nhapchat.setMessageText("Nhập nội dung chat");
		// Tapping the field clears its hint, opens the screen manager's keyboard bound to this
		// field and sends when that screen is dismissed.
		this.tf_nhapchat.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				tf_nhapchat.setMessageText("");
				((RoomStageAdapter) uiListener).screen.screenManager.onAddKeyBoard();
				((RoomStageAdapter) uiListener).screen.screenManager.onSetTextField(tf_nhapchat, false, "Nhap noi dung chat");
				((RoomStageAdapter) uiListener).screen.screenManager.onShow("Send", true, GroupChat.this, true, new ChildScrListener() {
					public void onChildScrDismiss() {
						// Empty text sends nothing, but the smile grid is still hidden below.
						if (tf_nhapchat.getText().length() > 0) {
							// A text message carries emotion id -1; typeChat and userIdFriend
							// travel with it.
							ItemChat chatItem = new ItemChat((byte) typeChat, userIdFriend, "", (byte) -1, tf_nhapchat.getText(), ((RoomStageAdapter) uiListener).getMainState().userName,
									((RoomStageAdapter) uiListener).getMainState().userAvatar);
							chatItem.setMe(true);
							// World and friend messages go out through sendOptionalFields with
							// typeChat. Room and private ones use sendOptionalFieldsAlt with
							// channel 2 (id 0) or 1 (idChat). Any other typeChat only clears the
							// text.
							switch (typeChat) {
								case 0:
									addItemChat(chatItem);
									showChat();
									SendData.sendOptionalFields((byte) typeChat, userIdFriend, (byte) -1, tf_nhapchat.getText());
									break;
								case 1:
									// With no conversation slot at indexArr the message is
									// dropped, though the text is still cleared.
									if (((RoomStageAdapter) uiListener).getMainState().friendChats.size() <= indexArr) break;
									((RoomStageAdapter) uiListener).getMainState().friendChats.get(indexArr).add(chatItem);
									showListChatFriend(indexArr);
									SendData.sendOptionalFields((byte) typeChat, userIdFriend, (byte) -1, tf_nhapchat.getText());
									break;
								case 3:
									addItemChatRoom(chatItem);
									showChat();
									((RoomStageAdapter) uiListener).screen.toolsMenu.showRoomChat(((RoomStageAdapter) uiListener).getMainState().roomId, (byte) -1, tf_nhapchat.getText());
									SendData.sendOptionalFieldsAlt((byte) 2, 0, (byte) -1, tf_nhapchat.getText());
									break;
								case 4:
									addItemChatRieng(chatItem);
									showChat();
									SendData.sendOptionalFieldsAlt((byte) 1, idChat, (byte) -1, tf_nhapchat.getText());
									break;
								default:
									break;
							}

							tf_nhapchat.setText("");
						}
						hideSmile(gr_chat, gr_smiles);
					}
				});

			}
		});
		
		LayoutHelper.positionButtonBelow(this.bt_closechat, img_bgchat.getHeight(), 10.0F, this.bt_closechat,
				img_bgchat.getWidth() - this.bt_closechat.getWidth());
		this.tf_nhapchat.setSize(
				img_bgchat.getWidth() - bt_smiles.getX() - bt_smiles.getWidth() - 20 - 20,
				tf_nhapchat.getHeight());
		this.tf_nhapchat.setPosition(bt_smiles.getX() + bt_smiles.getWidth() + 20.0F, bt_smiles.getY());

		// Add order is draw order: the background first, and each badge after the button it
		// overlaps so it draws on top. Badges are Touchable.disabled, so taps reach the buttons.
		this.gr_chat.addActor(img_bgchat);
		this.gr_chat.addActor(bt_closechat);
		this.gr_chat.addActor(bt_smiles);
		this.gr_chat.addActor(tf_nhapchat);
		this.gr_chat.addActor(bt_chatadmin);
		this.gr_chat.addActor(bt_phongchat);
		this.gr_chat.addActor(imageNewChatRoom);
		this.gr_chat.addActor(btn_chatAll);
		this.gr_chat.addActor(btn_chatRieng);
		this.gr_chat.addActor(bt_chatfriends);
		this.gr_chat.addActor(img_bgfriendlist);
		this.gr_chat.addActor(imageNewChatFriend);
		this.gr_chat.addActor(img_kedocchatfriendlist);
		this.gr_chat.setVisible(true);
		this.addActor(gr_chat);
		itemChatsWorld = ((RoomStageAdapter) uiListener).getMainState().worldChats;
		itemChatRooms = new ArrayList<>();
		itemChatRieng = new ArrayList<>();
		// Must follow img_bgchat's setup because the grid is sized from it; it also replaces the
		// gr_smiles created above.
		initSmile();
		this.setVisible(false);
		// idChat is still its initial -1 here, so the private tab stays hidden until CHAT_RIENG
		// shows it.
		if (idChat == -1) {
			btn_chatRieng.setVisible(false);
		}
		imageNewChatRoom.setVisible(false);
		// The friend badge reflects whether any unread friend ids already exist.
		if (((RoomStageAdapter) uiListener).getMainState().unreadFriendIds.size() == 0) {
			imageNewChatFriend.setVisible(false);
		} else {
			imageNewChatFriend.setVisible(true);
		}

	}

	/**
	 * Finds the job whose id equals idChat by linear search. If there is none, it returns after
	 * clearing the table, leaving the button label unchanged and drawing nothing. Names longer
	 * than 9 characters are shortened by LayoutHelper.appendSubstring(0, 8) with a "..." suffix.
	 */
	private void chatRieng() {
		img_bgfriendlist.setVisible(false);
		table.clearChildren();
		
		Job job = null;
		for (int i = 0; i < ((RoomStageAdapter) uiListener).getRoomState().jobs.size(); i++) {
			if (((RoomStageAdapter) uiListener).getRoomState().jobs.get(i).id == idChat) {
				job = ((RoomStageAdapter) uiListener).getRoomState().jobs.get(i);
				break;
			}
		}
		if (job == null) {
			return;
		}
		String tenPhong = job.name;
		if (tenPhong.length() > 9) {
			StringBuilder builder = new StringBuilder();
			tenPhong = LayoutHelper.appendSubstring(job.name, 0, 8, builder, "...");
		}
		btn_chatRieng.setText(tenPhong);
		showChat();
	}
	
	/**
	 * When the list already holds more than 101 items it is emptied first. At 102 items the add
	 * leaves exactly 1, so world history restarts instead of growing.
	 */
	public void addItemChat(ItemChat itemChat) {
		if (((RoomStageAdapter) uiListener).getMainState().worldChats.size() > 101) {
			((RoomStageAdapter) uiListener).getMainState().worldChats.clear();
		}
		((RoomStageAdapter) uiListener).getMainState().worldChats.add(itemChat);
	}
	
	/**
	 * A private message from a contact arrived (sender id, icon and name; the text is not
	 * passed): the new private chat mark is shown.
	 */
	public void addPrivateMessage(int senderId, byte senderIcon, String senderName) {
		imageNewChatFriend.setVisible(true);
	}

	/**
	 * Resolves index_Rieng from idChat when unset, then covers three cases. No rooms at all: the
	 * first list is created at index 0. idChat not found: a new list and id are appended and the
	 * index points to the last entry. Found: the item is appended. riengChats and riengRoomIds
	 * must stay the same length, with the same index meaning the same room.
	 */
	public void addItemChatRieng(ItemChat itemChat) {
		if (index_Rieng == -1) {
			index_Rieng = ((RoomStageAdapter) uiListener).getMainState().riengRoomIds.indexOf(idChat);
		}
		if (((RoomStageAdapter) uiListener).getMainState().riengRoomIds.size() == 0) {
			((RoomStageAdapter) uiListener).getMainState().riengChats.add(new ArrayList<>());
			((RoomStageAdapter) uiListener).getMainState().riengChats.get(0).add(itemChat);
			((RoomStageAdapter) uiListener).getMainState().riengRoomIds.add(idChat);
			index_Rieng = 0;
		} else if (index_Rieng == -1) {
			((RoomStageAdapter) uiListener).getMainState().riengChats.add(new ArrayList<>());
			((RoomStageAdapter) uiListener).getMainState().riengChats.get(((RoomStageAdapter) uiListener).getMainState().riengChats.size() - 1).add(itemChat);
			((RoomStageAdapter) uiListener).getMainState().riengRoomIds.add(idChat);
			index_Rieng = ((RoomStageAdapter) uiListener).getMainState().riengRoomIds.size() - 1;
		} else {
			((RoomStageAdapter) uiListener).getMainState().riengChats.get(index_Rieng).add(itemChat);
		}
	}
	
	/**
	 * The all-chat button is visible only when the player is in a room (currentRoomId is not -1).
	 */
	public void onAddStage(Stage stage) {
		this.setPosition(0.0F, 0.0F);
		stage.getRoot().addActor(this);
		btn_chatAll.setVisible(((RoomStageAdapter) uiListener).getMainState().currentRoomId == -1 ? false : true);
	}
	
	/**
	 * isShow drops to false at once, though the group stays visible until the 0.3 s slide to x
	 * 1060 ends. Resetting index_Rieng means a private conversation must be reopened through
	 * showChatRieng.
	 */
	public void onHide() {
		MoveToAction moveOut = Actions.moveTo(1060f, 0.0F, 0.3f);
		VisibleAction hideAction = Actions.action(VisibleAction.class);
		hideAction.setVisible(false);
		this.addAction(Actions.sequence(moveOut, hideAction));
		this.isShow = false;
		index_Rieng = -1;
		btn_chatRieng.setVisible(false);
	}
	
	/**
	 * Outside MiniGameMapScreen the all-chat button is hidden. The slide runs later on the render
	 * thread and does nothing if already shown. clearActions cancels a pending onHide sequence so
	 * its hide step cannot fire after showing. Target x is 640 - 220 + 140 = 560.
	 */
	public void onShow(String title, boolean hasCloseButton, boolean g, ChildScrListener childScrListener) {
		if(!(((RoomStageAdapter) uiListener).screen.game.screenManager.currentScreen instanceof MiniGameMapScreen)) {
			btn_chatAll.setVisible(false);
		}
		
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (!isShow) {
					clearActions();
					setPosition(1060f, 0.0F);
					setVisible(true);
					addAction(Actions.sequence(Actions.moveTo(640.0F - getWidth() + 140f, 0.0F, 0.3f)));
					isShow = true;
				}
			}
		});
	}

	/**
	 * Passed to onShowButton to pick which tab is disabled as the selected one; CHAT_ADMIN changes
	 * nothing.
	 */
	public static enum STATUS {
		CHAT_FRIEND, CHAT_ROOMWORLD, CHAT_ADMIN, CHAT_ALL, CHAT_RIENG;
	}
	
	/**
	 * Rebuilds rows for typeChat 0, 3 or 4; any other value leaves the table empty but still lays
	 * out the pane. Each row is 290 wide (380 - 90). Rows with an emotion id are sized from
	 * message length, for example 40 chars gives 20 + 2 + (40/19 = 2) * 22 + 20 = 86; the rest are
	 * 52 high.
	 */
	public void showChat() {
		img_bgfriendlist.setVisible(false);
		table.clearChildren();
		if (scrollPane != null) {
			scrollPane.clearChildren();
		}
		switch (this.typeChat) {
			case 0:
				for (int i = 0; i < itemChatsWorld.size(); i++) {
					TableChatServer cserver;
					if (itemChatsWorld.get(i).getId_emotion() != -1) {
						bubbleHeight = 20 + 2 + ((itemChatsWorld.get(i).getMsg().length() / 19)) * 22 + 20;
						cserver = new TableChatServer(uiListener, itemChatsWorld.get(i), img_bgchat.getWidth() - 90.0F, bubbleHeight);
					} else {
						cserver = new TableChatServer(uiListener, itemChatsWorld.get(i), (img_bgchat.getWidth() - 90.0F), 52.0F);
					}
					this.table.add(cserver);
					this.table.row();
				}
				break;
			case 3:
				for (int i = 0; i < itemChatRooms.size(); i++) {
					TableChatServer cserver;
					if (itemChatRooms.get(i).getId_emotion() != -1) {
						bubbleHeight = 22 + ((itemChatRooms.get(i).getMsg().length() / 19)) * 22 + 20;
						cserver = new TableChatServer(uiListener, itemChatRooms.get(i), img_bgchat.getWidth() - 90.0F, bubbleHeight);
					} else {
						cserver = new TableChatServer(uiListener, itemChatRooms.get(i), (img_bgchat.getWidth() - 90.0F), 52.0F);
					}
					this.table.add(cserver);
					this.table.row();
				}
				break;
			case 4:
				// Returns before the pane is created or positioned, so the previous pane stays
				// where it was.
				if (index_Rieng == -1) {
					return;
				}
				table.clearChildren();
				// itemChatRieng is swapped only when riengChats has entries, so index_Rieng must
				// be a valid index there.
				if (((RoomStageAdapter) uiListener).getMainState().riengChats != null
						&& ((RoomStageAdapter) uiListener).getMainState().riengChats.size() > 0) {
					itemChatRieng = ((RoomStageAdapter) uiListener).getMainState().riengChats.get(index_Rieng);
				}
				for (int i = 0; i < itemChatRieng.size(); i++) {
					TableChatServer cserver;
					if (itemChatRieng.get(i).getId_emotion() != -1) {
						bubbleHeight = 20 + 2 + ((itemChatRieng.get(i).getMsg().length() / 19)) * 22 + 20;
						cserver = new TableChatServer(uiListener, itemChatRieng.get(i), img_bgchat.getWidth() - 90.0F, bubbleHeight);
					} else {
						cserver = new TableChatServer(uiListener, itemChatRieng.get(i), (img_bgchat.getWidth() - 90.0F), 52.0F);
					}
					this.table.add(cserver);
					this.table.row();
				}
				break;
		}

		table.top();
		if (scrollPane == null) {
			scrollPane = new ScrollPane(table);
			gr_chat.addActor(scrollPane);
		}

		scrollPane.setWidget(table);
		LayoutHelper.setPaneSizeFromImage(img_bgchat, 260.0F, scrollPane, img_bgchat.getWidth() - 90.0F);
		// layout() comes first so scrolling to 100% uses the new content height and the newest row
		// ends up in view.
		scrollPane.layout();
		scrollPane.setScrollPercentY(100);
		scrollPane.setPosition(img_bgchat.getX() + 70.0F, tf_nhapchat.getY() + tf_nhapchat.getHeight() + 50.0F);
	}
	
	/**
	 * index must be valid for friendChats, since get is called on it unchecked. Text rows (emotion
	 * -1) take len/20 * 20 + 40, so 45 chars gives 80; smile rows take 52. Removing and re-adding
	 * the pane puts it last among gr_chat's children, drawn above the others.
	 */
	public void showListChatFriend(int index) {
		indexArr = index;
		img_bgfriendlist.setVisible(false);
		img_kedocchatfriendlist.setVisible(false);
		table.clearChildren();
		if (scrollPane != null) {
			gr_chat.removeActor(scrollPane);
		}
		if (((RoomStageAdapter) uiListener).getMainState().friendChats.get(index).size() > 0) {
			System.out.println("GroupChat.showListChatFriend zise > 0");
			for (int i = 0; i < ((RoomStageAdapter) uiListener).getMainState().friendChats.get(index).size(); i++) {
				TableChatFriends cFriend;
				if (((RoomStageAdapter) uiListener).getMainState().friendChats.get(index).get(i)
						.getId_emotion() == -1) {
					bubbleHeight = (((RoomStageAdapter) uiListener).getMainState().friendChats.get(index)
							.get(i).getMsg().length() / 20) * 20 + 20 + 20;
					cFriend = new TableChatFriends(
							((RoomStageAdapter) uiListener).getMainState().friendChats.get(index)
									.get(i),
							img_bgchat.getWidth() - 90f, bubbleHeight);
					this.table.add(cFriend);
					System.out.println("GroupChat.showListChatFriend chat mess " + ((RoomStageAdapter) uiListener).getMainState().friendChats.get(index)
							.get(i).getMsg());
				} else {
					cFriend = new TableChatFriends(
							((RoomStageAdapter) uiListener).getMainState().friendChats.get(index)
									.get(i),
							img_bgchat.getWidth() - 90f, 52.0F);
					table.add(cFriend);
				}
				table.row();
			}
		}
		if (scrollPane == null) {
			scrollPane = new ScrollPane(table);
		}
		gr_chat.addActor(scrollPane);
		LayoutHelper.setPaneSizeFromImage(img_bgchat, 260.0F, scrollPane, img_bgchat.getWidth() - 90.0F);
		scrollPane.layout();
		scrollPane.setScrollPercentY(100);
		scrollPane.setPosition(img_bgchat.getX() + 70.0F,
				tf_nhapchat.getY() + tf_nhapchat.getHeight() + 50.0F);
	}
	
	/**
	 * Builds one MessageCard per friend, skipping itemId 1, on a 160-high pane set 50 px below the
	 * text field's top instead of above it. align(10) is Align.top | Align.left.
	 */
	public void showListFriendChat() {
		onShowButton(STATUS.CHAT_FRIEND);
		table.clearChildren();
		table.align(10);
		if (scrollPane != null) {
			gr_chat.removeActor(scrollPane);
		}

		this.img_bgfriendlist.setVisible(true);
		this.img_kedocchatfriendlist.setVisible(true);
		for (int i = 0; i < ((RoomStageAdapter) uiListener).getMainState().friends.size(); i++) {
			if (((RoomStageAdapter) uiListener).getMainState().friends.get(i).itemId != 1) {
				ShopItem topdata = ((RoomStageAdapter) uiListener).getMainState().friends.get(i);
				MessageCard tableListFriend = new MessageCard(this.uiListener, topdata.title, topdata.itemId, topdata.description, topdata.status);
				// A card tap finds or creates the friend's slot in the parallel
				// friendChats/friendIds lists, stores it as selectedTab and opens it. It then
				// clears the friend's unread mark.
				tableListFriend.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						bt_chatfriends.setDisabled(false);
						userIdFriend = topdata.itemId;
						if (((RoomStageAdapter) uiListener).getMainState().friendChats.size() == 0) {
							((RoomStageAdapter) uiListener).getMainState().friendChats.add(new ArrayList<ItemChat>());
							((RoomStageAdapter) uiListener).getMainState().friendIds.add(userIdFriend);
							gr_chat.removeActor(scrollPane);
							((RoomStageAdapter) uiListener).getMainState().selectedTab = 0;
							showListChatFriend(0);
						} else {
							boolean check = false;
							int index = 0;
							// The break leaves before index++, so index is the matching position
							// when check is true.
							for (index = 0; index < ((RoomStageAdapter) uiListener).getMainState().friendIds.size()
									&& check == false; index++) {
								if (((RoomStageAdapter) uiListener).getMainState().friendIds.get(index) == topdata.itemId) {
									check = true;
									break;
								}
							}
							if (check == true) {
								gr_chat.removeActor(scrollPane);
								((RoomStageAdapter) uiListener).getMainState().selectedTab = index;
								showListChatFriend(index);
							} else {
								((RoomStageAdapter) uiListener).getMainState().friendChats.add(new ArrayList<ItemChat>());
								((RoomStageAdapter) uiListener).getMainState().friendIds.add(userIdFriend);
								gr_chat.removeActor(scrollPane);
								((RoomStageAdapter) uiListener).getMainState().selectedTab = ((RoomStageAdapter) uiListener).getMainState().friendIds.size() - 1;
								showListChatFriend(((RoomStageAdapter) uiListener).getMainState().friendIds.size() - 1);
							}
						}
						// Only the first matching unread id is removed, and the card's check mark
						// is hidden.
						for (int i = 0; i < ((RoomStageAdapter) uiListener).getMainState().unreadFriendIds.size(); i++) {
							if (((RoomStageAdapter) uiListener).getMainState().unreadFriendIds.get(i) == userIdFriend) {
								((RoomStageAdapter) uiListener).getMainState().unreadFriendIds.remove(i);
								tableListFriend.checkMark.setVisible(false);
								break;
							}
						}
						if (((RoomStageAdapter) uiListener).getMainState().unreadFriendIds.size() == 0) {
							imageNewChatFriend.setVisible(false);
						} else {
							imageNewChatFriend.setVisible(true);
						}
					}
				});
				this.table.add(tableListFriend);
				this.table.row();
			}
		}
		if (scrollPane == null) {
			scrollPane = new ScrollPane(table);
		}
		gr_chat.addActor(scrollPane);
		scrollPane.setWidget(table);
		LayoutHelper.setPaneSizeFromImage(img_bgchat, 160f, scrollPane, img_bgchat.getWidth() - 90.0F);
		scrollPane.setPosition(img_bgchat.getX() + 70.0F, tf_nhapchat.getY() + tf_nhapchat.getHeight() - 50.0F);
		
		
		// Guarded so repeated visits to the friend list do not stack listeners on the shared pane.
		if (!scrollPaneClickAdded) {
			scrollPane.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
				}
			});
			scrollPaneClickAdded = true;
		}
		
		scrollPane.setVisible(true);
	}
	
	/**
	 * Renders itemChatRooms with the same row sizing as showChat case 3, and always re-adds the
	 * pane to gr_chat.
	 */
	private void chatAll() {
		this.img_bgfriendlist.setVisible(false);
		table.clearChildren();
		if (scrollPane != null) {
			scrollPane.clearChildren();
		}
		for (int i = 0; i < itemChatRooms.size(); i++) {
			TableChatServer cserver;
			if (itemChatRooms.get(i).getId_emotion() != -1) {
				bubbleHeight = 20 + 2 + ((itemChatRooms.get(i).getMsg().length() / 19)) * 22 + 20;
				cserver = new TableChatServer(uiListener, itemChatRooms.get(i), img_bgchat.getWidth() - 90.0F, bubbleHeight);
			} else {
				cserver = new TableChatServer(uiListener, itemChatRooms.get(i), (img_bgchat.getWidth() - 90.0F), 52.0F);
			}
			this.table.add(cserver);
			this.table.row();
		}
		if (scrollPane == null) {
			scrollPane = new ScrollPane(table);
		}
		gr_chat.addActor(scrollPane);
		scrollPane.setWidget(table);
		LayoutHelper.setPaneSizeFromImage(img_bgchat, 260.0F, scrollPane, img_bgchat.getWidth() - 90.0F);
		scrollPane.layout();
		scrollPane.setScrollPercentY(100);
		scrollPane.setPosition(img_bgchat.getX() + 70.0F, tf_nhapchat.getY() + tf_nhapchat.getHeight() + 50.0f);
	}
	
	private void chatFriends() {
		typeChat = 1;
		showListFriendChat();
	}
	
	private void enableSmile(boolean enabled) {
		this.gr_smiles.setVisible(enabled);
	}
	
	/**
	 * Lays 28 smile buttons in rows of 6 (row() before indices 0, 6, 12...), giving four full rows
	 * and a last row of 4. Each button is panelImages[i] scaled by 1.2, inset 5 px on a star
	 * background 10 px larger. The pane is 360 x 300, scrolls only vertically and starts hidden at
	 * y -300 below the panel.
	 */
	private void initSmile() {
		this.gr_smiles = new Group();
		Table table = new Table();
		table.setWidth(this.img_bgchat.getWidth() - 20.0F);
		table.align(8);

		int sizeSmiles = 28;
		for (int i = 0; i < sizeSmiles; i++) {
			Group smileCell = new Group();
			Actor bg = new Image(GameAssets.getInstance().starIcon);
			if (i % 6 == 0) {
				table.row();
			}

			final int smileIndex = i;
			MyButton2 bt = new MyButton2(GameAssets.getInstance().panelImages[i]) {
				@Override
				public void precessClicked() {
					// A smile message carries smileIndex as emotion id and empty text, then routes
					// exactly like a typed one.
					ItemChat chatItem = new ItemChat((byte) typeChat, userIdFriend, "", (byte) smileIndex, "", ((RoomStageAdapter) uiListener).getMainState().userName, ((RoomStageAdapter) uiListener).getMainState().userAvatar);
					chatItem.setMe(true);
					switch (typeChat) {
						case 0:
							addItemChat(chatItem);
							showChat();
							SendData.sendOptionalFields((byte) typeChat, userIdFriend, (byte) smileIndex, "");
							break;
						case 1:
							if (((RoomStageAdapter) uiListener).getMainState().friendChats.size() <= indexArr) break;
							((RoomStageAdapter) uiListener).getMainState().friendChats.get(indexArr).add(chatItem);
							showListChatFriend(indexArr);
							SendData.sendOptionalFields((byte) typeChat, userIdFriend, (byte) smileIndex, "");
							break;
						case 3:
							addItemChatRoom(chatItem);
							((RoomStageAdapter) uiListener).screen.toolsMenu.showRoomChat(((RoomStageAdapter) uiListener).getMainState().roomId, (byte) smileIndex, "");
							showChat();
							SendData.sendOptionalFieldsAlt((byte) 2, 0, (byte) smileIndex, "");
							break;
						case 4:
							addItemChatRieng(chatItem);
							showChat();
							SendData.sendOptionalFieldsAlt((byte) 1, idChat, (byte) smileIndex, "");
							
							break;
						default:
							break;
					}

					hideSmile(gr_chat, gr_smiles);
				}
			};
			bt.setSize(bt.getWidth() * 1.2F, bt.getHeight() * 1.2F);
			bt.setPosition(5F, 5F);
			smileCell.setSize(bt.getWidth() + 10F, bt.getHeight() + 10F);
			bg.setSize(smileCell.getWidth(), smileCell.getHeight());
			smileCell.addActor(bg);
			smileCell.addActor(bt);
			table.add(smileCell);
		}
		this.scrollPaneSmiles = new ScrollPane(table);
		this.scrollPaneSmiles.setSize(this.img_bgchat.getWidth() - 20.0F, 300.0F);
		this.scrollPaneSmiles.setScrollingDisabled(true, false);
		this.scrollPaneSmiles.setVisible(true);
		this.gr_smiles.setSize(this.scrollPaneSmiles.getWidth() - 20.0F, 300.0F);
		this.gr_smiles.addActor(this.scrollPaneSmiles);
		this.gr_smiles.setPosition(this.img_bgchat.getX() + 40F, -300.0F);
		this.gr_smiles.setVisible(false);
		this.addActor(this.gr_smiles);
	}
	
	/**
	 * Each status disables only its own tab to mark it selected. CHAT_RIENG also runs chatRieng,
	 * so idChat must already be set.
	 */
	private void onShowButton(STATUS status) {
		switch (status) {
			case CHAT_ADMIN:
				break;
			case CHAT_ALL:
				bt_chatfriends.setDisabled(false);
				bt_chatadmin.setDisabled(false);
				bt_phongchat.setDisabled(false);
				btn_chatAll.setDisabled(true);
				btn_chatRieng.setDisabled(false);
				img_bgfriendlist.setVisible(false);
				break;
			case CHAT_FRIEND:
				bt_chatfriends.setDisabled(true);
				bt_chatadmin.setDisabled(false);
				bt_phongchat.setDisabled(false);
				btn_chatAll.setDisabled(false);
				btn_chatRieng.setDisabled(false);
				break;
			case CHAT_RIENG:
				btn_chatRieng.setVisible(true);
				img_kedocchatfriendlist.setVisible(false);
				img_kedocchatfriendlist.setTouchable(Touchable.disabled);
				img_bgfriendlist.setVisible(false);
				bt_chatadmin.setDisabled(false);
				bt_chatfriends.setDisabled(false);
				bt_phongchat.setDisabled(false);
				btn_chatAll.setDisabled(false);
				btn_chatRieng.setDisabled(true);
				chatRieng();
				break;
			case CHAT_ROOMWORLD:
				bt_chatfriends.setDisabled(false);
				bt_phongchat.setDisabled(true);
				bt_chatadmin.setDisabled(false);
				img_bgfriendlist.setVisible(false);
				img_kedocchatfriendlist.setVisible(false);
				img_kedocchatfriendlist.setTouchable(Touchable.disabled);
				btn_chatAll.setDisabled(false);
				btn_chatRieng.setDisabled(false);
				imageNewChatRoom.setVisible(false);
				break;
		}
	}
	
	private void phongchat() {
		typeChat = 0;
		table.clearChildren();
		showChat();
	}
	
	/**
	 * Unlike addItemChat this list has no size cap.
	 */
	public void addItemChatRoom(ItemChat itemChat) {
		itemChatRooms.add(itemChat);
	}
	
	public AnimatedIcon2 getImageNewChatFriend() {
		return imageNewChatFriend;
	}
	
	public AnimatedIcon2 getImageNewChatRoom() {
		return imageNewChatRoom;
	}
	
	/**
	 * gr_smiles is hidden at once, so the grid disappears before its 0.2 s slide 300 px below its
	 * current y finishes.
	 */
	public void hideSmile(Group group, Group table) {

		group.addAction(Actions.moveTo(group.getX(), 0.0F, 0.2F));
		table.addAction(Actions.moveTo(table.getX(), table.getY() - 300.0F, 0.2F));
		enableSmile(false);
	}
	
	/**
	 * idChat and index_Rieng are set before onShowButton because chatRieng and showChat read them;
	 * indexInArrayList should index riengChats.
	 */
	public void showChatRieng(int idChat, int indexInArrayList) {
		this.idChat = idChat;
		typeChat = 4;
		index_Rieng = indexInArrayList;
		onShowButton(STATUS.CHAT_RIENG);
	}
	
	/**
	 * Absolute targets: the panel rises to y 300 and the grid to y 40 over 0.2 s.
	 */
	public void showSmiles(Group group, Group table) {

		group.addAction(Actions.moveTo(group.getX(), 300.0F, 0.2F));
		table.addAction(Actions.moveTo(table.getX(), 40.0F, 0.2F));
	}
}
