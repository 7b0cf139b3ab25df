package app.game.table;

import app.farm.MainGame;
import app.level.pieces.GlowEffect;
import app.level.pieces.GlowRemoveTask;
import app.level.pieces.TableEffects;
import app.network.Packet;
import app.model.DataManager;
import app.net.binding.Binding;
import app.net.data.MonsterDef;
import app.net.data.Sample;
import app.net.data.Status;
import app.farm.core.model.item.Pot;
import app.farm.core.model.item.Slot;
import app.farm.core.model.item.reward.LeaderData;
import app.farm.core.model.item.reward.RewardItem;
import app.net.notice.Notice;
import app.net.state.Meter;
import game.farm.actor.PlantPotActor;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.login.FarmScreen;
import app.farm.core.screen.GameScreen;
import app.farm.core.screen.listener.HudListener;
import app.ui.listener.ListenerServerAdapter;
import app.game.table.RegisterFormHolder;
import game.farm.hud.FarmHud;
import app.ui.popup.ByteIntPair;
import app.ui.popup.GroupUpgradePot;
import app.farm.core.ui.popup.RewardIcon;
import app.ui.popup.ShareRewardPopup;
import d.u.y;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GameMessageHandler implements Dismissible {
	public RegisterFormHolder dataHolder;
	public boolean connected;
	public Screen gameScreen;
	public GameListenerServer controller;

	/**
	 * Packet layout: int level, byte count, count entries of (byte kind, byte type, int amount),
	 * int gold, int diamonds. Every field is read before the UI work so the stream is consumed
	 * even when no screen is attached.
	 */
	public void handleLevelUp(Packet message) {
		try {
			final int level=message.dataIn.readInt();
			List<RewardItem> CollectionReward = new ArrayList<RewardItem>();
		// A final alias of the same list, so the Runnable can read the entries.
		final	List<RewardItem> slotList=CollectionReward;
			int actionUnits=message.dataIn.readByte();
			for(int i=0;i<actionUnits;i++) {
				byte kind=message.dataIn.readByte();
				byte subKind=message.dataIn.readByte();
				int amount=message.dataIn.readInt();
				CollectionReward.add(new RewardItem(kind,subKind,amount));
				
			}
			int memGold=message.dataIn.readInt();
			final int gold=memGold;
			int memDiamond=message.dataIn.readInt();
			final int diamonds=memDiamond;
			// Without a screen the packet is consumed but nothing is credited or shown.
			if(	gameScreen!=null) {
				y.c_4.k(new Runnable() {

					@Override
					public void run() {
						ListenerServerAdapter listener=(ListenerServerAdapter) gameScreen;
						listener.screen.hud().showAt(FarmHud.ScreenType.UP_LEVEL,0.0F, 0.0F);
						FarmHud farmHud=listener.screen.hud();
						ShareRewardPopup popup=farmHud.rewardPanel;
						popup.itemTable.clear();
						popup.levelLabel.setText("LEVEL " + level);
						popup.goldLabel.setText("" + gold);
						popup.diamondLabel.setText("" + diamonds);
						// A zero amount hides both the label and its icon.
						if(gold==0) {
							popup.goldLabel.setVisible(false);
							popup.goldIcon.setVisible(false);
						} else {
							popup.goldLabel.setVisible(true);
							popup.goldIcon.setVisible(true);
						}
						if(diamonds==0) {
							popup.diamondLabel.setVisible(false);
							popup.diamondIcon.setVisible(false);
						} else {
							popup.diamondLabel.setVisible(true);
							popup.diamondIcon.setVisible(true);
						}
						// Reward i fills popup.rewards[i] and popup.itemSlots[i], so a packet must
						// not carry more rewards than those arrays hold.
						for(int i=0;i<slotList.size();i++) {
							RewardItem reward=slotList.get(i);
							// The type indexes the kind's image array; a type outside that array
							// throws.
							byte type=reward.type;
							RewardIcon icon=popup.rewards[i];
							// each reward kind has its own icon set and is credited to its own store
							switch(reward.kind) {
							case 0:
								icon.image=GameAssets.getInstance().treeImages[type];
								icon.amount=reward.amount;
								((HudListener) popup.listener).getDataManager().addTree(type, reward.amount, false);
								break;
							case 1:
								icon.image=GameAssets.getInstance().fruitImages[type];
								icon.amount=reward.amount;
								((HudListener) popup.listener).getDataManager().addFruit(type, reward.amount, false);
								break;
							case 2:
								icon.image=GameAssets.getInstance().chauImages[type];
								icon.amount=reward.amount;
								((HudListener) popup.listener).getDataManager().owner.storage.addChau(type, reward.amount);
								break;
							case 3:
								icon.image=GameAssets.getInstance().fertilizerImages[type];
								icon.amount=reward.amount;
								((HudListener) popup.listener).getDataManager().addFertilizer(type, reward.amount, false);
								break;
							case 4:
								icon.image=GameAssets.getInstance().seedImages[type];
								icon.amount=reward.amount;
								((HudListener) popup.listener).getDataManager().addSeed(type, reward.amount, false);
								break;
							case 5:
								icon.image=GameAssets.getInstance().toolImages[type];
								icon.amount=reward.amount;
								((HudListener) popup.listener).getDataManager().owner.storage.addTool(type, reward.amount);
								break;
							case 6:
								icon.image=GameAssets.getInstance().petImages[type];
								icon.amount=reward.amount;
								((HudListener) popup.listener).getDataManager().addPet(type, reward.amount, false);
								break;
							case 7:
								icon.image=GameAssets.getInstance().decorImages[type];
								icon.amount=reward.amount;
								((HudListener) popup.listener).getDataManager().addDecor(type, reward.amount, 0.0F, 0.0F, false);
								break;
							// An unknown kind leaves the icon unchanged, so the slot shows
							// whatever image and amount the icon held before.
							default:
								break;
							}
							ShareRewardPopup.ItemSlot itemSlot=popup.itemSlots[i];
							RewardIcon shown=popup.rewards[i];
							itemSlot.drawable.setRegion(shown.image);
							itemSlot.image.setDrawable(itemSlot.drawable);
							itemSlot.countLabel.setText(shown.amount + "");
							popup.itemTable.add(popup.itemSlots[i]).padLeft(10.0F);
							// The scroll pane is reset on every pass so it always holds the table
							// with the slots added so far.
							popup.scrollPane.clearChildren();
							popup.scrollPane.setWidget(popup.itemTable);
							((HudListener) popup.listener).getDataManager().addGold(gold, false);
							((HudListener) popup.listener).getDataManager().addDiamond(diamonds, false);
							((HudListener) popup.listener).getHud().productPanel.refresh();
						}
						((HudListener) farmHud.listener).removeFromStage();
						((HudListener) farmHud.listener).clearScreen();

						farmHud.productPanel.setLevel(level);
						System.out.println("level Up " + level);
						((HudListener) farmHud.listener).getSellList().level=level;
						listener.screen.refresh();
					}});
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
			
	}//end handleLevelUp
	
	/**
	 * Packet layout: int seconds, int count, count entries of (int, UTF, byte, byte, int, int).
	 * The list is cleared first so it holds only this packet's entries.
	 */
	public void handleCountdownList(Packet message) {
		try {
			if (game.sellList.effectList.size() > 0) {
			    game.sellList.effectList.clear();
			}
				int countDownRate =message.dataIn.readInt();
				// countdownTime is an absolute time in milliseconds: 90 seconds gives now + 90000.
				// The multiplication is done in int, so it overflows above 2147483 seconds.
				game.sellList.countdownTime=System.currentTimeMillis() + countDownRate * 1000;
				int adCountdown =message.dataIn.readInt();								
				for(int i=0;i<adCountdown;i++) {						
					
				int countDownTimer=	message.dataIn.readInt();
					String countDownText=message.dataIn.readUTF();
					byte countDownAdBg =message.dataIn.readByte();
					byte countDownLocation=message.dataIn.readByte();
					int countDownAdEffect=message.dataIn.readInt();
					int countDownEffect=message.dataIn.readInt();	
					Notice entry = new Notice(countDownTimer,countDownText,countDownAdEffect,countDownEffect, countDownAdBg, countDownLocation);
					game.sellList.effectList.add(entry);
			
				}
				game.isProcessing=false;
				y.c_4.k(new Runnable() {
					@Override
					public void run(){
					
						if(gameScreen!=null) {
							((ListenerServerAdapter) gameScreen).screen.hud().showUpgradePanel();
						}
						
					}});
				
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Packet layout: byte item id, byte slot index passed to findSlot, boolean success. The pot
	 * level changes only on success.
	 */
	public void handleActionResult(Packet m) {
		try {
			final byte lockedItem=m.dataIn.readByte();
			final byte itemLevel=m.dataIn.readByte();
			final boolean isLevelUp=m.dataIn.readBoolean();
			
			
			y.c_4.k(new Runnable() {
				
				@Override
				public void run() {
					Slot slotItem=game.sellList.findItemEntryCopy(lockedItem).findSlot(itemLevel);
				Pot item=	slotItem.pot;
					if(isLevelUp) {
						
						item.level++;
					}
					
					if(gameScreen!=null) {
						final ListenerServerAdapter  sc= ((ListenerServerAdapter) gameScreen);
						sc.screen.hud().machinePanel.show((byte) 12);
						
						
						if(isLevelUp) {
							PlantPotActor pot=sc.screen.plantLayer.findPlantPot(slotItem);
							// Images are indexed by level - 1, so level 1 uses image 0.
							pot.potImage.setImage(GameAssets.getInstance().chauImages[pot.slot.pot.level-1]);
							
						}
						GameScreen screen=(GameScreen) sc.screen;
						TableEffects effects =screen.effects;
						float potX=screen.plantLayer.findPlantPot(slotItem).getX();
						float centerX=screen.plantLayer.findPlantPot(slotItem).getWidth()/2.0F+potX;
						float potY=screen.plantLayer.findPlantPot(slotItem).getY();
						float centerY=screen.plantLayer.findPlantPot(slotItem).getHeight()/2.0F+potY;
						// short glow over the pot, removed again after 2.5 seconds
						GlowEffect glow=new GlowEffect(isLevelUp);
						glow.setPosition(centerX-glow.getWidth()/2.0F, centerY-glow.getHeight()/2.0F);
						glow.setTouchable(f.c.a.w.a.i.disabled);
						screen.stage.d_4.addActor(glow);
						glow.toFront();
						glow.addAction(y.x0(y.p(2.5F, y.s0(new GlowRemoveTask(effects, glow)))));
						GroupUpgradePot groupUpgrade=sc.screen.hud().groupUpgrade;
						if(isLevelUp) {
							// The shown level is read back through the popup's own selection, not
							// from slotItem.
							groupUpgrade.levelText=((HudListener) groupUpgrade.listener).getSellList().findItemEntryCopy(groupUpgrade.selection.itemId).findSlot(groupUpgrade.selection.slotIndex).pot.level+"";
							groupUpgrade.successLabel.setVisible(true);
							groupUpgrade.levelLabel.setVisible(true);
							groupUpgrade.okButton.setVisible(true);
							groupUpgrade.upgradeButton.setVisible(false);
						} else {
							groupUpgrade.failLabel.setVisible(true);
						}
					}
					DataManager dataManager=game.dataManager;
					// The materials come from the definition for the level being attempted: a pot
					// at 3 that reaches 4 looks up 4, and a failed attempt at 3 looks up 3+1=4, so
					// they are removed on failure too.
					MonsterDef newTable = dataManager.config.findMonsterDef(slotItem.pot.level);
					if(!isLevelUp) {
						newTable = dataManager.config.findMonsterDef((byte)(slotItem.pot.level+1));
					}

					for(int i=0;i<newTable.treeDrops.size();i++) {
						dataManager.removeSubItem(newTable.treeDrops.get(i).kind,newTable.treeDrops.get(i).type, newTable.treeDrops.get(i).amount);
						
					}
					
					// The price uses item.level as it now stands, which already includes the
					// increment above: 4 after a successful 3→4 upgrade, 3 after a failed one.
					MonsterDef needgoldItem=game.marketData.findMonsterDef(item.level);
					int price=needgoldItem.treePrice;
					
					// A negative amount deducts the price from gold.
					game.dataManager.addGold(-price, true);
				}});
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void handleValueUpdate(Packet updateMessage) {
		try {
			final int value = updateMessage.dataIn.readInt();
					((ListenerServerAdapter) gameScreen).animateValueUpdate(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Packet layout: one byte that is read and ignored, byte count, count entries of (byte, int,
	 * byte, int). Both lists are cleared first so they match this packet only.
	 */
	public void handleTreeHarvestUpdate(Packet updateMessage) {
		
		try {
			if (game.sellList.harvests.size() > 0) {
	            game.sellList.harvests.clear();
			}
			
			if(game.marketData.tablesForBuy.size() >0)
				game.marketData.tablesForBuy.clear();
			
			// This byte must still be read to keep the following fields aligned.
			updateMessage.dataIn.readByte();
			int count = updateMessage.dataIn.readByte();
			for (int i = 0; i <  count; i++) {
				byte treeType = updateMessage.dataIn.readByte();
				int needTreeNum=updateMessage.dataIn.readInt();
				byte treeBuyType=updateMessage.dataIn.readByte();
				int pingTreeNum=updateMessage.dataIn.readInt();
				// harvests and tablesForBuy are filled in the same order, so index i pairs a
				// target with its requirement; the check below relies on that pairing.
				game.sellList.harvests.add(new ByteIntPair(treeType, needTreeNum));
				game.marketData.tablesForBuy.add(new Sample(treeBuyType,pingTreeNum));
			}
			  // Without braces, this check governs only the following y.c_4.k call.
			  if(gameScreen!=null)  
				  
			  y.c_4.k(new Runnable() {
				
				@Override
				public void run() {
					ListenerServerAdapter listener=(ListenerServerAdapter) gameScreen;
					listener.screen.hud().harvestPanel.update();
					listener.screen.hud().harvestPanel.setVisible(true);
					int treeTotal=listener.screen.game.sellList.treeCounter.total();
					FarmScreen screen=listener.screen;
					FarmHud farmHud;
					// Above the harvest limit only the panel is shown; the harvest check is
					// skipped.
					if(treeTotal>screen.game.marketData.harvestLimit.value) {
						farmHud=screen.hud();
					} else {
						// every harvest target must be reached before a tree can be harvested
						boolean missing=false;
						for(int i=0;i<listener.screen.game.sellList.harvests.size() && !missing;i++) {
							if(listener.screen.game.sellList.harvests.get(i).amount<listener.screen.game.marketData.tablesForBuy.get(i).amount) {
								missing=true;
							}
						}
						FarmScreen farmScreen=listener.screen;
						if(!missing) {
							farmScreen.game.sellList.harvestReady=true;
							PlantPotActor treePot=null;
							// The first pot that holds a tree is the one the guide points at.
							for(PlantPotActor pot : farmScreen.plantLayer.pots) {
								Slot slot=pot.slot;
								if(slot==null) {
									continue;
								}
								Pot potModel=slot.pot;
								if(potModel!=null && potModel.tree!=null) {
									treePot=pot;
									break;
								}
							}
							if(treePot!=null) {
								listener.screen.hud().treeGuide.tree=treePot.slot.pot;
								listener.screen.hud().showAt(FarmHud.ScreenType.HARVEST_TREE, treePot.getX() + -90.0F, treePot.getY() + 100.0F);
							}
							// Returning here skips the panel refresh at the end.
							return;
						}
						farmHud=farmScreen.hud();
					}
					farmHud.harvestPanel.update();
					listener.screen.hud().harvestPanel.setVisible(true);
				}
			});
			 
				
					
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Packet layout: byte, byte, byte count, count entries of (byte, byte, int), int, int, int.
	 * Entries are appended to scores, so repeated packets accumulate.
	 */
	public void handleBuildingUpdate(Packet message) {
		try {
			final byte unitOne=message.dataIn.readByte();
			final byte unitTwo=message.dataIn.readByte();
			List<RewardItem> slotList = new ArrayList<RewardItem>();
			int slotAmount=message.dataIn.readByte();
			for(int i=0;i<slotAmount;i++) {
				byte kind=message.dataIn.readByte();
				byte type=message.dataIn.readByte();
				int amount=message.dataIn.readInt();
				slotList.add(new RewardItem(kind,type,amount));
			}
			int pricePaid=message.dataIn.readInt();
			int netWorth=message.dataIn.readInt();
			int level=message.dataIn.readInt();
			LeaderData entry=new LeaderData(unitOne,unitTwo,slotList,pricePaid,netWorth,level, 0);
			game.sellList.scores.add(entry);
				((ListenerServerAdapter) gameScreen).highlightMenuItem(unitOne);

		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Packet layout: int total, byte count, count entries of (byte, boolean, int, byte, byte, int,
	 * int, int, int). The least level and price are single bytes, while the greatest ones are
	 * ints.
	 */
	public void handleInventoryUpdate(Packet serverMessage) {
		try {
			if (game.sellList.inventory.size() > 0) {
	            game.sellList.inventory.clear();
			}
			
			int amountThree=serverMessage.dataIn.readInt();
			game.sellList.allRewards=amountThree;
			byte amountFour=serverMessage.dataIn.readByte();
			for(int i=0;i<amountFour;i++) {
				byte kind=serverMessage.dataIn.readByte();
				boolean flag=serverMessage.dataIn.readBoolean();
				int treeCount=serverMessage.dataIn.readInt();
				byte leastLevel=serverMessage.dataIn.readByte();
				byte leastPrice=serverMessage.dataIn.readByte();
				int leastBonus=serverMessage.dataIn.readInt();
				int greatestLevel=serverMessage.dataIn.readInt();
				int greatestPrice=serverMessage.dataIn.readInt();
				int greatestBonus=serverMessage.dataIn.readInt();
				game.sellList.inventory.add(new Status(kind,flag,treeCount,leastLevel,leastPrice,leastBonus,greatestLevel,greatestPrice,greatestBonus));
			}
				((ListenerServerAdapter) gameScreen).updateRankRewards();
				
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void showPasswordChangeFailed() {
		
		String changePW = LocalizedStrings.getInstance().strings.get("TEXT_CHANGE_PW_FAIL");
		game.showConfirm(changePW, LocalizedStrings.getInstance().strings.get("RETRY"));
    	game.isProcessing = false;
	}

	/**
	 * Ascending by order; the subtraction is correct only while the difference fits in an int.
	 */
	public Comparator<Binding> itemOrder = new Comparator<Binding>() {//the binding data comparison
		@Override
		public int compare(Binding arg0, Binding arg1) {
			return arg0.order - arg1.order;
		}
	};

	/**
	 * Descending by id; the subtraction is correct only while the difference fits in an int.
	 */
	public Comparator<Meter> byIdDesc = new Comparator<Meter>() {
		@Override
		public int compare(Meter arg0, Meter arg1) {
			return arg1.id - arg0.id;
		}
	};

	/**
	 * Descending by level, highest first.
	 */
	public Comparator<Meter> byLevelDescending = new Comparator<Meter>() {
		@Override
		public int compare(Meter arg0, Meter arg1) {
			return arg1.level - arg0.level;
		}
	};

	public MainGame game;

	
	public boolean paused2= false;
	
	public boolean paused = false;
}
