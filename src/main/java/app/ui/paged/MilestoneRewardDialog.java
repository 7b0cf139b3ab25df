/*
 * Builds a full-screen overlay that shows six milestone rewards, stacked as slot buttons over a
 * chest image, beside a frame that shows details for the selected one. Each slot button calls
 * showItem with its own index from 0 to 5 into items, so items must hold an entry at that index
 * before the slot is pressed. showItem fills the frame's icon and description from that Status
 * entry. It then sets up the claim button by comparing the main state's level with the entry's
 * requiredLevel and claimed flag. owner is cast to RoomStageAdapter in showItem and in the close
 * button, so it must be one.
 */
package app.ui.paged;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.ui.listener.RoomStageAdapter;
import app.net.data.Status;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import game.farm.hud.GameAction;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The Class MilestoneRewardDialog: hiển thị dữ liệu rương báu.
 */
public class MilestoneRewardDialog extends Group {
	
	/** The background. */
	public Image chestImage,giftImage,background,frame,itemIcon,bannerImage,glowImage,ribbonImage;
	
	/** The header. */
	public Label header,descriptionLabel,amount500Label,amount1000Label,amount2500Label,amount5000Label,amount7500Label,amount10000Label,claimLabel;
	
	/** The close button. */
	public MyButton slot1Button,slot2Button,slot3Button,slot4Button,slot5Button,slot6Button,closeButton,claimButton;
	
	/** The items. */
	public ArrayList<Status> items= new ArrayList<>();
	public GameAction owner;
	/**
	 * Show item.
	 *
	 * @param index the index
	 */
	public void showItem(final int index) {
		// The description is reset first because the reward lines below are appended to whatever
		// text the label already holds, so text from the previously shown slot would otherwise
		// stay.
		descriptionLabel.setText("");
		// A type of -1 shows the gold icon with no item text. Types 0 to 6 each pick an image
		// array and a room-state info lookup. The image arrays take index-1 while the lookups take
		// index itself: for type 1 with index 3, the icon is tpImages[2] and the name comes from
		// getTpInfo(3). Any other type leaves the icon from the previous call.
		if(items.get(index).type!=-1) {
			System.out.println(" item "+items.get(index).type);
			switch (items.get(index).type) {
			case 0:
				itemIcon.setDrawable(new TextureRegionDrawable(new TextureRegion( GameAssets.getInstance().gardenPlots[items.get(index).index-1])));
				descriptionLabel.setText(" Tặng "+ items.get(index).amount+ " "+((RoomStageAdapter)owner).getRoomState().getGardenInfo(items.get(index).index).name);
				break;
			case 1:
				itemIcon.setDrawable(new TextureRegionDrawable(new TextureRegion( GameAssets.getInstance().tpImages[items.get(index).index-1])));
				descriptionLabel.setText(" Tặng "+ items.get(index).amount+ " "+((RoomStageAdapter)owner).getRoomState().getTpInfo(items.get(index).index).name);
				break;
			case 2:
				itemIcon.setDrawable(new TextureRegionDrawable(new TextureRegion( GameAssets.getInstance().chauImages[items.get(index).index-1])));
				descriptionLabel.setText(" Tặng "+ items.get(index).amount+ " "+((RoomStageAdapter)owner).getRoomState().getChauInfo(items.get(index).index).name);
				break;
			case 3:
				itemIcon.setDrawable(new TextureRegionDrawable(new TextureRegion( GameAssets.getInstance().wormImages[items.get(index).index-1])));
				descriptionLabel.setText(" Tặng "+ items.get(index).amount+ " "+((RoomStageAdapter)owner).getRoomState().getWormInfo(items.get(index).index).name);
				break;
			case 4:
				itemIcon.setDrawable(new TextureRegionDrawable(new TextureRegion( GameAssets.getInstance().insects[items.get(index).index-1])));
				descriptionLabel.setText(" Tặng "+ items.get(index).amount+ " "+((RoomStageAdapter)owner).getRoomState().getInsectInfo(items.get(index).index).name);
				break;
			case 5:
				itemIcon.setDrawable(new TextureRegionDrawable(new TextureRegion( GameAssets.getInstance().fertilizerImages[items.get(index).index-1])));
				descriptionLabel.setText(" Tặng "+ items.get(index).amount+ " "+((RoomStageAdapter)owner).getRoomState().getFertilizerInfo(items.get(index).index).name);
				break;
			case 6:
				itemIcon.setDrawable(new TextureRegionDrawable(new TextureRegion( GameAssets.getInstance().decoImages[items.get(index).index-1])));
				descriptionLabel.setText(" Tặng "+ items.get(index).amount+ " "+((RoomStageAdapter)owner).getRoomState().getDecoInfo(items.get(index).index).name);
				break;
			default:
				break;
			}
			

		}
		else {
			descriptionLabel.setText("");
			itemIcon.setDrawable(new TextureRegionDrawable( GameAssets.getInstance().oneKGoldIcon));
		}
		// At most one extra line is appended, chosen in this order: gems, then gold. Exp shows
		// only when gems and gold are both zero, and then it also replaces the icon. For example,
		// gems 0, gold 0 and exp 50 appends "\n + 50 Exp" and shows the exp icon.
		if(items.get(index).gems!=0)
		descriptionLabel.setText(descriptionLabel.getText()+"\n+ "+items.get(index).gems+" kim cương ");
		else if(items.get(index).gold==0) {
			if(items.get(index).exp!=0) {
				descriptionLabel.setText(descriptionLabel.getText()+"\n + "+items.get(index).exp+" Exp");
				itemIcon.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().rewardExp));
			}
		}
		else descriptionLabel.setText(descriptionLabel.getText()+"\n + "+items.get(index).gold+" vàng");
		// Below requiredLevel the claim button is grayed, disabled and left without a claim
		// handler.
		if(((RoomStageAdapter)owner).getMainState().level>=items.get(index).requiredLevel) {
			// An unclaimed reward at or above the required level gets a green, touchable button
			// with a new claim listener.
			if(!items.get(index).claimed) {
				claimButton.setDrawable(new TextureRegionDrawable( GameAssets.getInstance().eventClaimGreenButton));
				claimButton.setTouchable(Touchable.enabled);
				claimLabel.setText("Nhận");
				// Drops the listener added by an earlier showItem call, so one click claims only
				// the slot currently shown.
				claimButton.clearListeners();
				claimButton.addListener(new ClickListener() {
					
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						// The id is cast to a byte, which keeps only its low 8 bits; an id of 300
						// would be sent as 44.
						byte ordinal = (byte) items.get(index).id;
						System.out.println("ordinal = "+ordinal);
						// The packet carries command byte 127 and a one-byte payload. If writing
						// the byte throws, the error is only printed and the packet is still sent.
						Packet packet = new Packet((byte) 127);
						try {
							packet.dataOut.writeByte(ordinal);
						} catch (IOException e) {
							e.printStackTrace();
						}
						NetworkClient.getInstance().sendPacket(packet);
						((RoomStageAdapter)owner).getMainState().milestoneRewards.get(index).claimed=true;
						claimButton.setDrawable(new TextureRegionDrawable( GameAssets.getInstance().eventClaimGrayButton));
						claimLabel.setText("Đã nhận");
						claimButton.setTouchable(Touchable.disabled);
					}
				});
			
			}
			else {
				// An already claimed reward shows the gray, disabled "Đã nhận" state.
				claimButton.setTouchable(Touchable.disabled);
				claimButton.setDrawable(new TextureRegionDrawable( GameAssets.getInstance().eventClaimGrayButton));
				claimLabel.setText("Đã nhận");
			}
		}
		else {
			// The label stays "Nhận" here, so a locked reward reads differently from a claimed
			// one, which shows "Đã nhận".
			claimButton.clearListeners();
			claimButton.setTouchable(Touchable.disabled);
			claimButton.setDrawable(new TextureRegionDrawable( GameAssets.getInstance().eventClaimGrayButton));
			claimLabel.setText("Nhận");
		}
	}
	
	/**
	 * Instantiates a new milestone reward dialog.
	 *
	 * @param owner the owner
	 */
	public MilestoneRewardDialog(GameAction owner) {

		// All sizes and positions are fixed pixel values in a 960×540 layout. Later positions are
		// computed from chestImage and frame, so those two must be placed before the others.
		this.owner = owner;
		// Initialize background
		background = new Image( UiSkin.getInstance().overlayTexture);
		// Keeps the overlay texture's colour but sets its alpha to 0.4.
		background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, .4f); // Bán trong suốt
		background.setSize(960, 540);
		background.setPosition(0, 0);

		// Initialize frame
		frame = new Image( GameAssets.getInstance().milestoneFrame);
		frame.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});


		header = new Label("", UiSkin.getInstance().labelStyle);
		header.setAlignment(1);
		header.setSize(250, 30);
		header.setTouchable(Touchable.disabled);
		// Initialize chest image
		chestImage = new Image( GameAssets.getInstance().milestoneChest);
		// Initialize gift image
		giftImage = new Image( GameAssets.getInstance().milestoneGift);
		// Initialize glow image
		glowImage = new Image( GameAssets.getInstance().milestoneGlow);
		// Initialize ribbon image
		ribbonImage = new Image( GameAssets.getInstance().milestoneRibbon);
		// Initialize item icon
		itemIcon = new Image( GameAssets.getInstance().oneKGoldIcon);
		itemIcon.setTouchable(Touchable.disabled);
		itemIcon.setSize(100, 100);
		// Initialize description label

		descriptionLabel = new Label("", UiSkin.getInstance().labelStyle);
		descriptionLabel.setSize(400, 80);
		descriptionLabel.setAlignment(1);
		descriptionLabel.setTouchable(Touchable.disabled);
		// Initialize banner image
		bannerImage = new Image( GameAssets.getInstance().milestoneBanner);
		bannerImage.setTouchable(Touchable.disabled);
		bannerImage.setSize(200, 30);

		// The override only calls super. The actual claim action is attached to this button in
		// showItem.
		claimButton = new MyButton( GameAssets.getInstance().eventClaimGrayButton) {
			@Override
			public void clicked() {
				super.clicked();
			}
		};
		// Closing hides this group and asks the owner to remove the overlay.
		closeButton = new MyButton( GameAssets.getInstance().closeIcon) {
			@Override
			public void clicked() {
				super.clicked();
				MilestoneRewardDialog.this.setVisible(false);
				((RoomStageAdapter)owner).removeOverlay();

			}
		};
		closeButton.setSize(40, 40);
		// Initialize slot buttons
		slot1Button = new MyButton( GameAssets.getInstance().milestoneSlotButton) {
			@Override
			public void clicked() {
				super.clicked();
				showItem(0);
			}
		};
		slot2Button = new MyButton( GameAssets.getInstance().milestoneSlotButton) {
			@Override
			public void clicked() {
				super.clicked();
				showItem(1);
			}
		};
		slot3Button = new MyButton( GameAssets.getInstance().milestoneSlotButton) {
			@Override
			public void clicked() {
				super.clicked();
				showItem(2);
			}
		};
		slot4Button = new MyButton( GameAssets.getInstance().milestoneSlotButton) {
			@Override
			public void clicked() {
				super.clicked();
				showItem(3);
			}
		};
		slot5Button = new MyButton( GameAssets.getInstance().milestoneSlotButton) {
			@Override
			public void clicked() {
				super.clicked();
				showItem(4);
			}
		};
		slot6Button = new MyButton( GameAssets.getInstance().milestoneSlotButton) {
			@Override
			public void clicked() {
				super.clicked();
				showItem(5);
			}
		};
		// Initialize amount labels
		amount500Label = new Label("500", UiSkin.getInstance().labelStyle);
		// The six amount labels read 500 to 10000 and are later centered on slot1 through slot6 in
		// that order.
		amount500Label.setSize(100, 30);
		amount500Label.setAlignment(1);
		amount500Label.setTouchable(Touchable.disabled);
		

		amount1000Label = new Label("1000", UiSkin.getInstance().labelStyle);
		amount1000Label.setSize(100, 30);
		amount1000Label.setAlignment(1);
		amount1000Label.setTouchable(Touchable.disabled);
		amount2500Label = new Label("2500", UiSkin.getInstance().labelStyle);
		amount2500Label.setSize(100, 30);
		amount2500Label.setAlignment(1);
		amount2500Label.setTouchable(Touchable.disabled);
		amount5000Label = new Label("5000", UiSkin.getInstance().labelStyle);
		amount5000Label.setSize(100, 30);
		amount5000Label.setAlignment(1);
		amount5000Label.setTouchable(Touchable.disabled);
		amount7500Label = new Label("7500", UiSkin.getInstance().labelStyle);
		amount7500Label.setSize(100, 30);
		amount7500Label.setAlignment(1);
		amount7500Label.setTouchable(Touchable.disabled);
		amount10000Label = new Label("10000", UiSkin.getInstance().labelStyle);
		amount10000Label.setSize(100, 30);
		amount10000Label.setAlignment(1);
		amount10000Label.setTouchable(Touchable.disabled);
	
		claimLabel = new Label("Nhận", UiSkin.getInstance().labelStyle);
		claimLabel.setAlignment(1);
		claimLabel.setSize(100, 30);
		claimLabel.setTouchable(Touchable.disabled);

		chestImage.setPosition(100, 100);
		// The frame's left edge overlaps the chest's right edge by 45 pixels, and the frame is
		// vertically centered on y = 270, half of the 540 height.
		frame.setPosition(chestImage.getX() + chestImage.getWidth() - 45, 270 - frame.getHeight() / 2);
		glowImage.setPosition(chestImage.getX() - 2 * 20, chestImage.getHeight() + chestImage.getY() - 2 * 10);
		giftImage.setPosition(frame.getX() + frame.getWidth() / 2 - giftImage.getWidth() / 2.0f, frame.getHeight() + frame.getY() - giftImage.getHeight() - 30);
		claimButton.setPosition((frame.getX() + frame.getWidth() / 2 - claimButton.getWidth() / 2), frame.getY() + 20);
		// Centers the label on the claim button using the label's preferred size, which is
		// measured from its initial "Nhận" text.
		claimLabel.setPosition(claimButton.getX()+claimButton.getWidth()/2 - claimLabel.getPrefWidth()/2, claimButton.getY() + claimButton.getHeight()/2 - claimLabel.getPrefHeight()/2);
		// Slots are stacked upward from the bottom. slot6 sits 25 pixels above the chest's bottom,
		// and each next slot starts at the top of the one below. With the chest at y 100 and a
		// slot height h, slot6 is at 125, slot5 at 125+h, and slot1 at 125+5h.
		slot6Button.setPosition(chestImage.getX() + chestImage.getWidth() / 2 - slot1Button.getWidth() / 2, chestImage.getY() + 25);
		amount10000Label.setPosition(slot6Button.getX()+slot6Button.getWidth()/2 - amount10000Label.getPrefWidth()/2, slot6Button.getY() + slot6Button.getHeight()/2 - amount10000Label.getPrefHeight()/2);
		slot5Button.setPosition(chestImage.getX() + chestImage.getWidth() / 2 - slot2Button.getWidth() / 2, slot6Button.getHeight() + slot6Button.getY());
		amount7500Label.setPosition(slot5Button.getX()+slot5Button.getWidth()/2 - amount7500Label.getPrefWidth()/2, slot5Button.getY() + slot5Button.getHeight()/2 - amount7500Label.getPrefHeight()/2);
		slot4Button.setPosition(chestImage.getX() + chestImage.getWidth() / 2 - slot3Button.getWidth() / 2, slot5Button.getHeight() + slot5Button.getY());
		amount5000Label.setPosition(slot4Button.getX()+slot4Button.getWidth()/2 - amount5000Label.getPrefWidth()/2, slot4Button.getY() + slot4Button.getHeight()/2 - amount5000Label.getPrefHeight()/2);
		slot3Button.setPosition(chestImage.getX() + chestImage.getWidth() / 2 - slot3Button.getWidth() / 2, slot4Button.getHeight() + slot4Button.getY());
		amount2500Label.setPosition(slot3Button.getX()+slot3Button.getWidth()/2 - amount2500Label.getPrefWidth()/2, slot3Button.getY() + slot3Button.getHeight()/2 - amount2500Label.getPrefHeight()/2);
		slot2Button.setPosition(chestImage.getX() + chestImage.getWidth() / 2 - slot2Button.getWidth() / 2, slot3Button.getHeight() + slot3Button.getY());
		amount1000Label.setPosition(slot2Button.getX()+slot2Button.getWidth()/2 - amount1000Label.getPrefWidth()/2, slot2Button.getY() + slot2Button.getHeight()/2 - amount1000Label.getPrefHeight()/2);
		slot1Button.setPosition(chestImage.getX() + chestImage.getWidth() / 2 - slot5Button.getWidth() / 2, slot2Button.getHeight() + slot2Button.getY());
		amount500Label.setPosition(slot1Button.getX()+slot1Button.getWidth()/2 - amount500Label.getPrefWidth()/2, slot1Button.getY() + slot1Button.getHeight()/2 - amount500Label.getPrefHeight()/2);
		// Position close button
		closeButton.setPosition(frame.getX() + frame.getWidth() - closeButton.getWidth() - 30, frame.getHeight() + frame.getY() - closeButton.getHeight() - 65);
		// The ribbon is centered in the frame. itemIcon is then placed so that its top sits 20
		// pixels below the ribbon's top.
		ribbonImage.setPosition(frame.getX() + frame.getWidth() / 2 - ribbonImage.getWidth() / 2, frame.getY() + frame.getHeight() / 2 - ribbonImage.getHeight() / 2.0f);
		itemIcon.setPosition(frame.getX() + frame.getWidth() / 2 - itemIcon.getWidth() / 2, ribbonImage.getY() + ribbonImage.getHeight()-20 - itemIcon.getHeight());
		// The description is placed 10 pixels below the icon, centered on its preferred size at
		// construction time, when its text is still empty.
		descriptionLabel.setPosition((frame.getX() + frame.getWidth() / 2 - descriptionLabel.getPrefWidth() / 2), (itemIcon.getY() - descriptionLabel.getPrefHeight() - 10));
		// Add actors to the group
		addActor(background);
		addActor(chestImage); // Ensure chestImage is behind the frame
		addActor(frame); // Frame in front of chest
		addActor(glowImage);
		addActor(giftImage);
		addActor(ribbonImage);
		addActor(itemIcon);
		addActor(descriptionLabel);
		addActor(closeButton);
		addActor(slot1Button);
		addActor(slot2Button);
		addActor(slot3Button);
		addActor(slot4Button);
		addActor(slot5Button);
		addActor(slot6Button);
		addActor(claimButton);
		addActor(claimLabel);
		addActor(amount500Label);
		addActor(amount1000Label);
		addActor(amount2500Label);
		addActor(amount5000Label);
		addActor(amount7500Label);
		addActor(amount10000Label);
		addActor(bannerImage);
		addActor(header);

	}
}
