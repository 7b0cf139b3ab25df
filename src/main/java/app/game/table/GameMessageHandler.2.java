package app.game.table;

import com.tormevel.gamenongtrai.utils.ui.chat.ItemChat;

import d.u.y;

import app.farm.MainGame;
import app.model.FriendRequestNotice;
import app.model.ShopItem;
import app.net.count.Count;
import game.core.Player;
import app.net.frame.Lease;
import app.net.frame.Slot;
import app.net.state.Meter;
import app.network.NetworkClient;
import app.network.Packet;
import app.ui.listener.ListenerServerAdapter;
import app.ui.listener.SettingsSaver;
import app.ui.util.InstanceHolder;
import app.ui.util.LevelData;
import app.ui.popup2.InfoPopupManager;
import app.ui.popup.ForgotPasswordDialog;
import f.c.a.p.a.q;
import f.c.a.p.a.r;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;

// Handles incoming server packets for items, friends, chat, rooms, selling and achievements.
public class GameMessageHandler implements Dismissible{
	public boolean		busy;
	public MainGame			game;
	public GameListenerServer	controller;
	public Screen	gameScreen;
	public SettingsSaver			dataHolder;
	public boolean 				paused = false;
	public boolean 				paused2 = false;
	public DownloadedData 			achievementLoader;
	public Comparator<Meter>		byIdDesc 			= new Comparator() {
		@Override
		public int compare(Object first, Object second) {
			Meter firstMeter = (Meter)first;
			Meter secondMeter = (Meter)second;
			return secondMeter.id - firstMeter.id;
		}
	};
	public Comparator<Meter>		byLevelDescending 		= new Comparator() {
		@Override
		public int compare(Object first, Object second) {
			Meter firstMeter = (Meter)first;
			Meter secondMeter = (Meter)second;
			return secondMeter.level - firstMeter.level;
		}
	};
	
	public void onItemUseResult(Packet packet) {
		try {
			int itemId = packet.dataIn.readInt();
			final Player player = this.game.sellList.findNpcEntry(itemId);
			
			switch (player.detail.kind){
			case 0:
				this.game.marketController.applyItem(player.detail.tier, player.detail.rank, true);
				break;
			case 1:
				this.game.sellList.petView.feed(player.detail.tier, player.detail.rank);
				break;
			case 2:
				this.game.sellList.mainView.plant(player.detail.tier, player.detail.rank);
				break;
			case 3:
				this.game.sellList.mainView.harvest(player.detail.tier, player.detail.rank);
				break;
			case 4:
				this.game.sellList.mainView.water(player.detail.tier, player.detail.rank);
				break;
			case 7:
				this.game.sellList.mainView.fertilize(player.detail.tier, player.detail.rank);
				// falls through
			case 5:
				this.game.sellList.mainView.upgrade(player.detail.tier, player.detail.rank);
				break;
			case 6:
				this.game.sellList.mainView.remove(player.detail.tier, player.detail.rank);
				break;
			default:
				break;
			}

			player.updatePosition((byte) -1, (byte) -1, 0);
			player.online = false;
			player.level = 0;
			
			this.game.marketController.refresh(this.game.marketData.balance * -1, true);
			
			y.c_4.k(new Runnable() {

				@Override
				public void run() {
					if (gameScreen!=null)
					((ListenerServerAdapter) gameScreen).refreshPlayerInfo();
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void onFriendAdded(Packet packet) {
		try {
			final int idfriend = packet.dataIn.readInt();
			final String nameFriend = packet.dataIn.readUTF();
			final String question = packet.dataIn.readUTF();
			final byte status = packet.dataIn.readByte();
			final FriendRequestNotice itemCard = new FriendRequestNotice(idfriend, nameFriend, question, status);
			boolean check = false;
			for (int i = 0; i < this.game.sellList.itemCards.size(); i++) {
				if (idfriend == this.game.sellList.itemCards.get(i).id)
					check = true;
			}
			if (check == false) {
				this.game.sellList.itemCards.add(itemCard);
			}
			y.c_4.k(new Runnable() {
				
				@Override
				public void run() {
					if (gameScreen!=null)
						((ListenerServerAdapter) gameScreen).hideOpenMenu();

				}
			});
			
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void onBoolReply(Packet packet) {
		try {
			System.out.println("da tra ve ");
			packet.dataIn.readBoolean();
		}
		catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
		// the reply is not handled; this path ends in a NullPointerException
		throw null;
	}
	

	public void setFriendList(Packet packet) {
		try {
			if (this.game.sellList.itemCards.size() > 0) {
				this.game.sellList.itemCards.clear();
			}
			int size = packet.dataIn.readInt();
			for (int i = 0; i < size; ++i) {
				int idfriend = packet.dataIn.readInt();
				String nameFriend = packet.dataIn.readUTF();
				String question = packet.dataIn.readUTF();
				byte status = packet.dataIn.readByte();
				FriendRequestNotice itemCard = new FriendRequestNotice(idfriend, nameFriend, question, status);
				this.game.sellList.itemCards.add(itemCard);
			}
			y.c_4.k(new Runnable() {
				
				@Override
				public void run() {
					if (gameScreen!=null)
						((ListenerServerAdapter) gameScreen).hideOpenMenu();
					else{
						game.isInitialized = true;
					}
				}
			});
			
		}catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void onChatReceived(Packet packet) {
		try {
			byte type = packet.dataIn.readByte();
			int chatId = packet.dataIn.readInt();
			String name = packet.dataIn.readUTF();
			byte charM = packet.dataIn.readByte();
			String available = "";
			if (charM == -1) {
				available = packet.dataIn.readUTF();
			}
			String charF = "";
			byte status_char = 2;
			if (type == 1) {
				charF = packet.dataIn.readUTF();
				status_char = packet.dataIn.readByte();
			}
			final ItemChat chat = new ItemChat(type, chatId, name, charM, available, charF, status_char);
			int j = 0;
			if (type == 1) {
				if (this.game.sellList.chatKeys.size() != 0) {
					boolean flag = false;
					for (int k = 0; k < (this.game.sellList.chatKeys.size()) && !flag; ++k) {
						if (this.game.sellList.chatKeys.get(k) == chatId) {
							this.game.sellList.chatLists.get(k).add(chat);
							flag = true;
							j = k;
						}
					}
					if (!flag) {
						this.game.sellList.chatLists.add(new ArrayList<ItemChat>());
						this.game.sellList.chatLists.get(this.game.sellList.chatLists.size() - 1).add(chat);
						this.game.sellList.chatKeys.add(chatId);
						j = this.game.sellList.chatKeys.size() - 1;
					}
				} else {
					j = 0;
					this.game.sellList.chatLists.add(new ArrayList<ItemChat>());
					this.game.sellList.chatLists.get(j).add(chat);
					this.game.sellList.chatKeys.add(chatId);
				}
			}
			int index = 0;
			for (int i = 0; i < this.game.sellList.shopEntries.size(); i++) {
				if (this.game.sellList.shopEntries.get(i).itemId == chatId) {
					index = i;
				}
			}
			if (null==InstanceHolder.instance) {
				InstanceHolder.instance = new InstanceHolder();
			}
			// move the entry of this chat to the top of the list
			this.game.sellList.shopEntries.add(0,
					this.game.sellList.shopEntries.remove(index));
			final byte i_type = type;
			final int idChat = chatId;
			final int i_j = j;
			y.c_4.k(new Runnable() {
				@Override
				public void run() {
					if (gameScreen != null) {
						if (i_type == 0) {
							((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.addItemChat(chat);
							int i_id_cr2 = ((ListenerServerAdapter) gameScreen).screen.game.sellList.chatTarget;
							if (i_id_cr2 == -2) {
								((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.showChat();
							} else {
								((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.getImageNewChatRoom()
										.setVisible(true);
							}

							if (!((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.isShow) {
								((ListenerServerAdapter) gameScreen).screen.getHud().shadeLeft.setVisible(true);
							}
						} else {
							if (((ListenerServerAdapter) gameScreen).screen.game.sellList.chatTarget == i_j) {
								((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.showListChatFriend(i_j);
							}
						}

						if (i_type == 1) {
							((ListenerServerAdapter) gameScreen).screen.getHud().shadeLeft.setVisible(true);
							((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.getImageNewChatFriend()
									.setVisible(true);
							boolean exists = false;
							if (((ListenerServerAdapter) gameScreen).screen.game.sellList.friendIds.size() != 0) {
								for (int i = 0; (i < ((ListenerServerAdapter) gameScreen).screen.game.sellList.friendIds
										.size()) && !exists; i++) {
									if (((ListenerServerAdapter) gameScreen).screen.game.sellList.friendIds
											.get(i) == idChat) {
										exists = true;
									}
								}
								if (exists)
									return;
							}
							((ListenerServerAdapter) gameScreen).screen.game.sellList.friendIds.add(idChat);
						}

					}
				}
			});
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void setRoomList(Packet packet) {
		try {
			if (this.game.sellList.shopEntries.size() > 0) {
				this.game.sellList.shopEntries.clear();
			}
			final ArrayList meterList = new ArrayList();
			int size = packet.dataIn.readByte();
			for (int i = 0; i < size; ++i) {
				int id = packet.dataIn.readInt();
				String available = packet.dataIn.readUTF();
				int userCount = packet.dataIn.readInt();
				String userName = packet.dataIn.readUTF();
				byte map = packet.dataIn.readByte();
				ShopItem idm = new ShopItem(id, 0, 0L, 0, 0, available, userName, map, (byte) 2);
				idm.quantity = userCount;
				this.game.sellList.shopEntries.add(idm);
				meterList.add(idm);
			}
			if (this.gameScreen != null) {
				y.c_4.k(new Runnable() {
					@Override
					public void run() {
						if (gameScreen != null) {
							if (game.sellList.viewMode != 1) {
								((ListenerServerAdapter) gameScreen).showChatWindow();
							} else {
								((ListenerServerAdapter) gameScreen).showRankingList(meterList, (byte) 5);
							}
						}
					}
				});
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
    
    public void onSellStateUpdate(Packet packet) {
        try {
            final byte sellCode = packet.dataIn.readByte();
            if (this.game.state != MainGame.MainState.HD_WAIT_SELL) {
                this.game.playSellSequence(sellCode);
            }
            
            final Lease detail = this.game.sellList.findEffectEntry(sellCode);
            
            this.game.npc.limit = detail.limit;
            this.game.npc.count = detail.count;
            
            if (this.game.state == MainGame.MainState.HD_WAIT_SELL) {
                this.game.resetFarm();
            }
            
            detail.items.clear();
            
            packet.dataIn.readByte();
            final byte listLength = packet.dataIn.readByte();
            
            for (int i = 0; i < listLength; ++i) {
                final byte itemKind = packet.dataIn.readByte();
                final byte itemTier = packet.dataIn.readByte();
                final int itemRank = packet.dataIn.readInt();
                
                final Slot buffer = new Slot(itemKind, itemTier, itemRank);
                
                detail.items.add(buffer);
            }
            final int count = packet.dataIn.readInt();
            final int limit = packet.dataIn.readInt();
            final int ttlLeft = packet.dataIn.readInt();
            detail.count = count;
            detail.limit = limit;
            detail.slotIndex = ttlLeft;
            
            ((ListenerServerAdapter) this.gameScreen).updateSideMenu();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	
	public void onPlayerInfoUpdate(Packet packet) {
		try {
			int i = packet.dataIn.readInt();
			int level = packet.dataIn.readInt();
			int balance = packet.dataIn.readInt();
			String name = packet.dataIn.readUTF();
			int rank = packet.dataIn.readInt();
			int position = 1;
			if (i == this.game.sellList.level)
				position = 0;
			this.game.cells[position].level = level;
			this.game.cells[position].coins = balance;
			this.game.cells[position].title = name;
			this.game.cells[position].rank = rank;
			
			InfoPopupManager infoPop	= ((ListenerServerAdapter) this.gameScreen).screen.infoPopup;
			
			int i_level = 0;
			if (i != ((ListenerServerAdapter) this.gameScreen).screen.game.sellList.level) {
				i_level = 1;
			}

			infoPop.infoDialog.player = ((ListenerServerAdapter) this.gameScreen).screen.game.cells[i_level];
			infoPop.showPopup(InfoPopupManager.PopupType.INFO);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
	}
	
	public void onAvatarSet(Packet packet) {
		try {
			String first_name = packet.dataIn.readUTF();
			short job_id = packet.dataIn.readShort();
			Count cashInfo = new Count(first_name, job_id, 1000, 0);
			this.game.marketData.cash = cashInfo;
			this.game.isProcessing = false;
			if (this.dataHolder != null) {
				
				ForgotPasswordDialog forgotDialog = dataHolder.screen.forgotDialog;
				forgotDialog.game.bottomLayer.root.addActor(forgotDialog);
				dataHolder.screen.forgotDialog.setVisible(true);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public final void onIntArrayReceived(Packet packet) {
		try {
			int i, n = packet.dataIn.readShort();
			int[] sellResult = new int[n];
			for (i = 0; i < n; i++)
				sellResult[i] = packet.dataIn.readInt();

			LevelData.getInstance().values = sellResult;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void onCallbackRequest(Packet packet) {
		try {
			final byte sellKind = packet.dataIn.readByte();
			final short sellAmount = packet.dataIn.readShort();
			((ListenerServerAdapter) this.gameScreen).refundBalance(sellKind, sellAmount);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public final void checkAchievementVersion(final byte version) {
		if (version == ((r) this.game.boxPanel.preferences).a.getInt("VersionAchievement", -1)) {
			f.c.a.q.a achievementFile = ((f.c.a.p.a.i) y.g).f("com/game/babylon/achievementinfo.bin");
			if (achievementFile.b()) {
				onActionList(new Packet((byte) 9, achievementFile.l()));
			} else {
				this.game.boxPanel.setVersion((byte) -1);
				NetworkClient.getInstance().disconnect();
				this.game.hideShop();
			}
			paused = true;
		} else {
			DownloadedData loader = this.achievementLoader;
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					onActionList(achievementLoader.achievementInfo);
					game.boxPanel.setVersion(version);
					paused = true;
					if (paused2) {
						y.c_4.k(new AchievementUnlockNotifier(GameMessageHandler.this));
					}
				}
			};
			Runnable runnable2 = new Runnable() {
				@Override
				public void run() {
					game.boxPanel.setVersion((byte) -1);
					NetworkClient.getInstance().disconnect();
					game.hideShop();
				}
			};
			f.c.a.k.a request = new f.c.a.k.a("GET");
			request.b = "http://upload.farmgame.example/achievementinfo.txt";
			AchievementDownloadListener listener = new AchievementDownloadListener(loader, runnable2, runnable);
			((q) y.h).b(request, listener);
		}
	}
	
}
