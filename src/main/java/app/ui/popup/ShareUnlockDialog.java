/*
 * Shows a popup that unlocks one locked cloud item by paying for it, then offers a share action
 * afterwards. The constructor builds and lays out every actor on a 960x540 group. The unlock
 * handler checks the item at index and charges for it, then sends packet 56 to the server and
 * appends the next locked item. It then rebuilds the cloud actors and camera bounds on the active
 * screen. Set index before showing the dialog, and gameAction must be a RoomStageAdapter because
 * the constructor and every handler cast it to one. Closing goes through onTouchBg.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.ui.layout.LayoutHelper;
import app.farm.GameContext;
import app.farm.MainGame;
import game.actor.bird.Bird;
import game.farm.actor.CloudActor;
import app.level.pieces.SparkEffect;
import app.level.pieces.SparkRemoveTask;
import app.level.pieces.TableEffects;
import app.game.ui.EntityManager;
import app.model.DataManager;
import app.model.GameState;
import game.core.Equipment;
import game.core.Slot;
import game.core.Socket2;
import app.net.data.ItemDef;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.login.BaseScreen;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

import java.io.IOException;
import java.util.ArrayList;

public class ShareUnlockDialog extends Group
{
	/**
	 * Position of the item to unlock; it is cast to byte for lookup and for the packet, so values
	 * above 127 wrap to negative indices.
	 */
	public int index;
	public SButton shareButton;
	public SButton unlockButton;
	public GameAction gameAction;
	public Image background;
	public SButton closeButton;
	public SButton cancelButton;
	public Label descriptionLabel;
	public SButton iconButton;
	public Image diamondIcon;
	public Label priceLabel;
	public Label shareHintLabel;
	public Label titleLabel;
	public Image panelImage;
	public Image sparkleImage;
	
	public ShareUnlockDialog(GameAction gameAction)
	{
		index = 0;
		this.gameAction = gameAction;
		setSize(960, 540);
		
		background = new Image(UiSkin.getInstance().dialogBkg);
		// Keeps the skin's RGB but fixes alpha at 0.6 so the game stays visible behind the dimmed
		// backdrop.
		background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.6f);
		background.setSize(960, 540);
		background.addListener(new ClickListener()
		{

			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Only taps with local x greater than 600 dismiss the dialog, so a tap on the left
				// part of the backdrop leaves it open.
				if (x>600)
				onTouchBg();
			}
		});
		
		closeButton = new SButton(GameAssets.getInstance().closeButton)
		{
			@Override
			public void precessClicked()
			{
				RoomStageAdapter g2 = (RoomStageAdapter) gameAction;
				// The close button does nothing while the game is in the HD_OPEN_CLOUD state.
				if (g2.screen.game.state != MainGame.MainState.HD_OPEN_CLOUD)
				onTouchBg();
			}
		};
		
		
		cancelButton = new SButton(GameAssets.getInstance().moneyLabelBg) {

			@Override
			public void precessClicked()
			{

			}
		};

		iconButton = new SButton("", GameAssets.getInstance().plusIcon, UiSkin.getInstance().font28, Color.WHITE){

			@Override
			public void precessClicked()
			{
			}
		};
		
		unlockButton = new SButton("YÊU CẦU CẤP : 75", GameAssets.getInstance().button1, UiSkin.getInstance().font28, Color.WHITE)
		{
			@Override
			public void precessClicked()
			{
				RoomStageAdapter g2 = (RoomStageAdapter) gameAction;
				DataManager dataManager = g2.getRoomData();
				int result = 1; 

				byte indexB = (byte)index;
				
				
				// Validation runs in this order: a missing or already active item fails first,
				// then displayMoney against the requirement, then playTime against the price; each
				// failure only notifies dataManager and leaves result at 0.
				Equipment equip = dataManager.playerData.getItem(indexB);
				if (equip == null)
				{
					dataManager.onUnlockInvalid();
					System.out.println("fail1");
					result = 0;
				}else
				if (equip.active)
				{
					dataManager.onUnlockInvalid();
					System.out.println("fail2"+indexB);
					result = 0;
				}else
				{
					ItemDef itemDef = dataManager.gameConfig.getItemDef(equip.kind);
					GameState ss = dataManager.playerData;
					if (ss.displayMoney >= itemDef.requirement)
					{
						if (ss.playTime < itemDef.price)
						{
							dataManager.onNotEnoughCurrency();
							result = 0;
						}
						else
						{
							// The price is deducted and the item marked active locally before the
							// server is told, and no reply is awaited.
							dataManager.addGold(-itemDef.price, true);
							equip.active = true;
							// Packet type 56 carries a single byte, the item index; if writing it
							// throws, the packet is still sent without that byte.
							Packet p = new Packet((byte) 56);
							try
							{
								p.dataOut.writeByte(indexB);
							}
							catch (IOException e)
							{ 
								e.printStackTrace();
							}
							NetworkClient.getInstance().sendPacket(p);
			
							
							// The new item's kind is one past the unlocked item's order, so
							// unlocking an item with order 6 appends an inactive item of kind 7.
							byte beforeItemNum = (byte)(itemDef.order + 1);
							// append the following locked item once the last one has been unlocked
							if (itemDef.order < dataManager.gameConfig.entries.size()
									&& ss.itemList.size() == indexB
									&& ss.getItem((byte)(indexB+1)) == null)
							{
								ArrayList<Slot> slotList = new ArrayList<>();
								// The new item gets the same number of slots as the unlocked one,
								// each numbered from 0 with no contents and tagged with the new
								// kind.
								for (int i = 0 ; i < equip.slots.size() ; i++)
								{
									slotList.add(new Slot((byte)i , null , beforeItemNum));
								}
								ArrayList<Socket2> socketList = new ArrayList<>();
								Equipment nextEquipment = new Equipment(beforeItemNum, false, (byte)-1,(byte) -1, (byte)-1, slotList, null, socketList);
								
								ss.itemList.add(nextEquipment);
							}
			
							if (dataManager.listener != null)
							{
								RoomInputHandler r = (RoomInputHandler) dataManager.listener;
								// Cloud actors are rebuilt only when the kind is within the market
								// entry count plus one; otherwise the scene is just undimmed.
								if (equip.kind < r.screen.game.marketData.entries.size()+1)
								{
									// place the unlocked cloud and move the next locked cloud above it
									BaseScreen screen = r.screen;
									EntityManager entityManager = screen.entityManager;
									byte kind = equip.kind;
									GameState playerState = screen.game.sellList;
									Equipment cloudData = playerState.getItem(kind);
									entityManager.chickens.add(new Bird(entityManager.gameContext, kind, null));
									CloudActor nextCloud = entityManager.nextCloud;
									// Assigns the following item to the placeholder cloud; if none
									// exists yet, the placeholder is drawn at half opacity.
									if ((nextCloud.data = playerState.getItem((byte)(kind + 1))) == null)
									{
										nextCloud.setColor(nextCloud.getColor().r, nextCloud.getColor().g, nextCloud.getColor().b, 0.5f);
									}
									// Clouds stack 225 units apart starting at 679, so for kind 3
									// the new cloud sits at y 1354 and the placeholder moves up to
									// 1579.
									entityManager.nextCloud.setPosition(0, (cloudData.kind + 1) * 225 + 679);
									// Removing the placeholder and adding it back after the new
									// cloud keeps it last in cloudActors.
									entityManager.cloudActors.remove(entityManager.nextCloud);
									CloudActor cloud = new CloudActor(entityManager.gameContext, cloudData, false);
									cloud.setPosition(0, kind * 225 + 679);
									entityManager.cloudActors.add(cloud);
									entityManager.gameContext.screen.stage.getRoot().addActor(cloud);
									entityManager.bindCloud(cloud, cloudData);
									entityManager.placeContents(cloudData.contents, cloudData.kind);
									entityManager.cloudActors.add(entityManager.nextCloud);
									entityManager.updateCloud(cloudData);
									
									GameScreen gameScreen = entityManager.gameContext.screen;
									TableEffects effects = ((GameScreen) gameScreen.game.screenManager.currentScreen).tableEffects;
									// The spark is centred horizontally on the new cloud and 60
									// units above its bottom edge. It takes no input, and
									// SparkRemoveTask takes it off after 1.5 seconds.
									float centerX = cloud.getWidth() / 2 + cloud.getX();
									float centerY = cloud.getY() + 60;
									SparkEffect spark = new SparkEffect();
									spark.setPosition(centerX - spark.getWidth() / 2, centerY - spark.getHeight() / 2);
									spark.setTouchable(Touchable.disabled);
									gameScreen.stage.getRoot().addActor(spark);
									spark.toFront();
									spark.addAction(Actions.sequence(Actions.delay(1.5f, Actions.run(new SparkRemoveTask(effects, spark)))));
									
									if (r.screen instanceof FarmScreen)
									{
										FarmScreen farmScreen = (FarmScreen) r.screen;
										MainGame farmGame = farmScreen.game;
										GameState shownData;
										if (farmGame.isFarmActive)
										{
											// The camera bound follows sellList when the farm is
											// active, otherwise buyList.
											shownData = farmGame.sellList;
										}
										else
										{
											shownData = farmGame.buyList;
										}
										// The scroll limit is the top of the last cloud plus 750.
										// With 4 items that is 4*225+679+750 = 2329, and the strip
										// width becomes 2379.
										farmScreen.cameraController.maxY = shownData.getCount() * 225 + 679 + 750;
										farmScreen.cameraController.addPointerId((farmScreen.game.sellList.getCount() + 1) * 225 + 679);
										farmScreen.worldView.stripWidth = (int) farmScreen.cameraController.maxY + 50;
									}
								} else
								{
									r.screen.entityManager.setDimmed(false);
								}
							}
							else
							{
								System.out.println("DataManager.unlockCloud listener = null");
							}
						}
					}
					else
					{
						dataManager.onRequirementNotMet();
						result = 0;
						System.out.println("fail3");
					}
				}
				
				// The follow-up runs only after a paid unlock.
				if (result != 0)
				{
					MainGame.MainState temp = ((RoomStageAdapter) gameAction).screen.game.state;
					// During this tutorial step a successful unlock closes the dialog and advances
					// the tutorial to HD_BUY_POT.
					if (temp == MainGame.MainState.HD_OPEN_CLOUD)
					{
						onTouchBg();
						MainGame game = ((RoomStageAdapter) gameAction).screen.game;
						temp = game.state = MainGame.MainState.HD_BUY_POT;
						game.tutorialPanel.setState(temp);
						
					}
					else
					if (temp == MainGame.MainState.NOTHING)
					{
						// Outside the tutorial, the share button replaces the unlock button in the
						// same spot and the reward hint appears.
						unlockButton.setVisible(false);
						shareButton.setVisible(true);
						shareHintLabel.setVisible(true);
					}
				}
			}
			
		};
		
		shareButton =  new SButton("Chia sẻ", GameAssets.getInstance().buttonShare, UiSkin.getInstance().boldFont28, Color.WHITE){
			@Override
			public void precessClicked()
			{
				RoomStageAdapter g2 = (RoomStageAdapter) gameAction;
				// Sets shareType to 0 and passes the item index as text to the Android launcher's
				// shareLevelUp with type 2. This call only works when the running GameContext is
				// an AndroidLauncher; otherwise the cast throws.
				g2.getMainState().shareType = 0;
				GameContext c = g2.screen.game.game;
				
				String i = ""+index;
				StringBuilder s = new StringBuilder();
				AndroidLauncher b = (AndroidLauncher) c;
				
				s.append(i);
				s.append("");
				b.shareLevelUp(2 , "" , s.toString());
				
				// Restores the unlock layout for the next time the dialog opens, then hides the
				// dialog and removes the overlay directly without going through onTouchBg.
				shareButton.setVisible(false);
				unlockButton.setVisible(true);
				ShareUnlockDialog.this.setVisible(false);
				shareHintLabel.setVisible(false);
				g2.removeOverlay();
			}

		};
		
		shareButton.setVisible(false);
		
		RoomStageAdapter g2 = (RoomStageAdapter) gameAction;
		// The hint text is chosen from displayMoney at construction time: one text at 20 or more,
		// another from 10 to 19, a third below 10. It is not updated later.
		if (g2.getMainState().displayMoney >= 20)
		shareHintLabel = new Label("Chia sẻ để nhận 5 kim cương", UiSkin.getInstance().labelStyle22);
		else
		if (g2.getMainState().displayMoney >= 10)
		shareHintLabel = new Label("Chia sẻ để nhận 4 kim cương", UiSkin.getInstance().labelStyle22);
		else
		shareHintLabel = new Label("Chia sẻ để nhận 3 kim cương", UiSkin.getInstance().labelStyle22);

		shareHintLabel.setColor(Color.RED);
		shareHintLabel.setSize(500, 30);
		shareHintLabel.setAlignment(Align.center);
		shareHintLabel.setVisible(false);
		
		
		diamondIcon = new Image(GameAssets.getInstance().cloudInfoDecor);
		
		titleLabel = new Label("TẦNG MÂY THỨ 7", UiSkin.getInstance().labelStyle30);
		titleLabel.setAlignment(Align.center);
		descriptionLabel = new Label("Có thể mua thêm bằng kim cương trong cửa hàng", UiSkin.getInstance().labelStyle28);
		descriptionLabel.setAlignment(Align.center);
		priceLabel = new Label("2000", UiSkin.getInstance().labelStyle28);
		
		
		background.setPosition(0, 0);
		
		panelImage = new Image(GameAssets.getInstance().shareUnlockPanel);
		panelImage.setOrigin(Align.center);
		LayoutHelper.positionAboveImage(panelImage, 2.0f, 270f, panelImage,
				LayoutHelper.computeOffsetRatio(panelImage, 2.0f, 480f));
		
		LayoutHelper.positionButtonBelow(closeButton, panelImage.getY(Align.top), 30f, closeButton, LayoutHelper.computeButtonOffset(closeButton, panelImage.getX(Align.right), 45f));
		descriptionLabel.setWidth(panelImage.getWidth());
		titleLabel.setWidth(panelImage.getWidth());
		LayoutHelper.positionLabelBelow(titleLabel, panelImage.getY(Align.top), 20f, titleLabel, panelImage.getX());
		
		cancelButton.setPosition( panelImage.getX() +  350,  panelImage.getX() +  80);
		
		LayoutHelper.positionLabelScaled(priceLabel, 2.0f, cancelButton.getY(Align.center), priceLabel, cancelButton.getX(Align.right) + 10);
		diamondIcon.setPosition(
			LayoutHelper.computeOffsetRatio(diamondIcon, 2.0f, panelImage.getX(Align.center)),
				cancelButton.getY(Align.top) + 10f
		);
		LayoutHelper.positionButtonScaled(iconButton, 2, cancelButton.getY(Align.center), iconButton, priceLabel.getX(Align.right) + 20);
		LayoutHelper.positionLabelAtY(panelImage, 90f, descriptionLabel, 70f);
		LayoutHelper.positionButtonAtY(panelImage, 10f, unlockButton, LayoutHelper.computeButtonRatioInverse(unlockButton, 2.0f, panelImage.getX(Align.center)));
		// Share and unlock buttons share one position because only one of them is visible at a
		// time.
		shareButton.setPosition(unlockButton.getX(), unlockButton.getY());
		shareHintLabel.setPosition(LayoutHelper.computeLabelOffset(shareHintLabel, 2.0f, LayoutHelper.computeButtonRatio(shareButton, 2.0f, shareButton.getX())),
								   shareButton.getY() + shareButton.getHeight() + 10);
		
		// Actors are added in draw order, so the backdrop is at the bottom and the close button
		// and sparkle are drawn over the panel.
		addActor(background);
		addActor(panelImage);
		addActor(titleLabel);
		addActor(descriptionLabel);
		addActor(diamondIcon);
		addActor(iconButton);

		addActor(cancelButton);
		addActor(priceLabel);
		addActor(unlockButton);
		addActor(shareButton);
		addActor(shareHintLabel);
		addActor(closeButton);
		
		sparkleImage = new Image(GameAssets.getInstance().sparkleIcon);
		sparkleImage.setVisible(false);
		sparkleImage.setOrigin(Align.top);
		sparkleImage.setRotation(30);
		sparkleImage.setTouchable(Touchable.disabled);
		sparkleImage.setPosition(270, 180);
		sparkleImage.setVisible(false);
		// Loops forever with a 0.7 second cycle: it shrinks by 0.2 over 0.3 s, pauses 0.1 s, then
		// grows back over 0.3 s.
		sparkleImage.addAction(Actions.forever(
								Actions.sequence(
								Actions.scaleBy(-0.2f, -0.2f, 0.3f, Interpolation.linear), 
								Actions.delay(0.1f), 
								Actions.scaleBy(0.2f, 0.2f, 0.3f, Interpolation.linear))));

		
		addActor(sparkleImage);
	}
    
    /**
     * Hides the dialog and clears the overlay on the owning RoomStageAdapter. It is called by the
     * backdrop, the close button and the tutorial unlock path.
     */
    public void onTouchBg()
	{
		setVisible(false);
		((RoomStageAdapter) gameAction).removeOverlay();
	}

}
