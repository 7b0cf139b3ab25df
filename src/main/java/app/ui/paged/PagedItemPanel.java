/*
 * Shows the player's fertilizer charges four per page in a scaled form, with next and previous
 * buttons and a page label reading "current/total". rebuildSlots reads the charge list from the
 * main state each time, clamps the page and builds the slots for the visible page. It also updates
 * button visibility and the label. The constructor only sets up the form and controls, so no slots
 * show until rebuildSlots runs. Dragging a slot whose amount is positive starts a fertilizer drag
 * on the screen's overlay layer.
 */
package app.ui.paged;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import app.ui.layout.LayoutHelper;
import app.farm.MainGame;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.ui.listener.RoomStageAdapter;
import game.core.Ammo;
import app.resources.GameAssets;
import app.resources.UiSkin;
import game.farm.hud.GameAction;
import app.ui.drag.FertilizerTarget;
import app.ui.drag.TouchTarget;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class PagedItemPanel extends BasePanel {
	/**
	 * Holds one charge: a draggable icon, added only when the amount is above zero, and a count
	 * label placed at the icon's right edge.
	 */
	public class ItemSlot extends Group {
		public MyButton itemButton;
		public Label countLabel;
		public ItemSlot(final byte kind, final int amount){
			
			itemButton = new MyButton(GameAssets.getInstance().fertilizerImages[kind]) {
				@Override
				public void dragged() {
					// Empty charges start no drag; otherwise any previous drag target is removed
					// first, so the screen holds just one, and the new target starts at (-100,
					// -100).
					if(amount > 0) {
						((RoomStageAdapter) game).screen.clearSelection(null);
						TouchTarget target = new FertilizerTarget(((RoomStageAdapter) game), kind);
					target.setPosition(-100, -100);
						GameScreen screen = ((RoomStageAdapter) game).screen;
						if (screen.dragTarget != null) {
							screen.dragTarget.remove();
							screen.dragTarget = null;
						}
						screen.dragTarget = target;
						
						((RoomStageAdapter) game).screen.overlayLayer.bottomLayer.addActor(target);
						// On the farm screen, the camera controller's dragging is switched off.
						if (((RoomStageAdapter) game).screen instanceof FarmScreen) {
							((FarmScreen) ((RoomStageAdapter) game).screen).cameraController.dragEnabled = false;
						}
						
						hide();
						((RoomStageAdapter) game).getCamera().nextButton.setVisible(false);
						
						// In the HD_BON_PHAN state, the tutorial hint is also hidden.
						if (((RoomStageAdapter) game).screen.game.state == MainGame.MainState.HD_BON_PHAN) {
							((RoomStageAdapter) game).screen.hud.tutorialHint.setVisible(false);
						}
					}
					
				}
				
			};

			countLabel = new Label(LayoutHelper.concatIntString("", amount), UiSkin.getInstance().countStyle);

			//LAYOUT
			countLabel.setTouchable(Touchable.disabled);//disable cho qua dc cac click event
			countLabel.setAlignment(Align.center);
			if(amount > 0) addActor(itemButton);
			addActor(countLabel);
			// Width becomes 70 and height becomes 70 times the image's width over height, both
			// read before resizing; a 50 by 100 image becomes 70 by 35.
			itemButton.setSize(70, 70 * itemButton.getWidth() / itemButton.getHeight());
			countLabel.setX(itemButton.getX() + itemButton.getWidth());
			
		}
	}

	/**
	 * Zero-based current page; pageCount is the number of pages needed at four items each.
	 */
	public int pageIndex = 0;
	public int pageCount;
	public Image placeholder;
	public Image frame;
	public Label pageLabel;
	public MyButton nextButton;
	public MyButton prevButton;
	public List<ItemSlot> slots = new ArrayList<PagedItemPanel.ItemSlot>();

	/**
	 * Item i is placed at entry i % 4 as its local position.
	 */
	public Vector2[] slotPositions = new Vector2[] {
			new Vector2(37, 23), new Vector2(150, 23), new Vector2(240, 23),
			new Vector2(150, 100), new Vector2(110, 130) };

	public PagedItemPanel(GameAction game) {
		super(game);
		
		Image formBg = new Image(GameAssets.getInstance().formBg);
		formBg.setSize(formBg.getWidth() * 1.4f, formBg.getHeight() * 1.4f);
		frame = new Image(GameAssets.getInstance().cloudButtonAlt);
		pageLabel = new Label("1/3", UiSkin.getInstance().font20Style);
		List<Ammo> items = ((RoomStageAdapter) game).getMainState().mainView.charges;
		// Takes the ceiling of items over four: 9 items give 9/4 = 2, and 9 > 8 bumps it to 3; 0
		// items give 0, so the label reads "1/0".
		pageCount = items.size()/4;

		if (items.size() > pageCount * 4) {
			pageCount++;
		}

		pageLabel.setText(pageIndex + 1 + "/" + pageCount);

		nextButton = new MyButton(GameAssets.getInstance().nextButtonRg);
		prevButton = new MyButton(GameAssets.getInstance().prevButtonRg);
		
		nextButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Moves forward only while not on the last page, then rebuilds the slots and
				// refreshes the label.
				if (pageIndex < pageCount - 1) {
					pageIndex++;
					rebuildSlots();
					LayoutHelper.printBuilderWithInt(LayoutHelper.newBuilder("++"), pageIndex, System.out);
					LayoutHelper.setLabelTextWithInt(new StringBuilder().append(pageIndex + 1).append("/"), pageCount, pageLabel);
				}
			}
		});
		
		prevButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Works the same way going back, stopping at page 0.
				if (pageIndex >= 1) {
					pageIndex--;
					rebuildSlots();
					LayoutHelper.printBuilderWithInt(LayoutHelper.newBuilder("--"), pageIndex, System.out);
					LayoutHelper.setLabelTextWithInt(new StringBuilder().append(pageIndex + 1).append("/"), pageCount, pageLabel);
				}
			}
		});
		//LAYOUT
		
		prevButton.setPosition(10, 35);
		// The next button mirrors prev: it sits 12 in from the form's right edge, on prev's row.
		nextButton.setPosition(formBg.getX(Align.right) -  nextButton.getWidth() - 12, prevButton.getY());
		frame.setSize(frame.getWidth() * 1.5f, frame.getHeight() * 1.5f);
		float offX = LayoutHelper.computeOffsetRatio(frame, 2f, formBg.getX(Align.center));
		float offY = formBg.getY();
		LayoutHelper.positionAboveImage(frame, 2f, offY, frame, offX);
		
		// The page label is centred on the form, 15 below the frame's vertical middle.
		pageLabel.setPosition(LayoutHelper.computeLabelOffset(pageLabel, 2f, formBg.getX(Align.center)), frame.getY() + frame.getHeight() / 2 - 15);
		setSize(formBg.getWidth(), formBg.getHeight());
		addActor(formBg);
		addActor(nextButton);
		addActor(prevButton);
		addActor(frame);
		addActor(pageLabel);
		// This empty image is added after the slots on each rebuild and removed by clearSlots.
		placeholder = new Image();

	}
	/**
	 * Detaches every current slot and the placeholder, so a rebuild never stacks a second set.
	 */
	public final void clearSlots(){
		for (int i = 0; i < slots.size(); i++) {

			slots.get(i).remove();

		}

		slots.clear();

		placeholder.remove();
	}
	public final void rebuildSlots() {
		clearSlots();
	
		List<Ammo> items =((RoomStageAdapter)game).getMainState().mainView.charges;
		int size = items.size();
		// If the page now starts past the last item, it steps back one page: with 8 items on page
		// 2, 9 > 8 gives page 1. Only one step is taken.
		if(pageIndex * 4 + 1> items.size() && pageIndex > 0){
			pageIndex --;
		}
		// A slot is built for each charge, but only those in [pageIndex*4, pageIndex*4+4) are
		// added and tracked; the rest are never added.
		for (int i = 0; i < items.size(); i++) {

			byte kind = items.get(i).kind;
			float x = slotPositions[i % 4].x;
			float y = slotPositions[i % 4].y;
			int amount = items.get(i).amount;

			ItemSlot item = new ItemSlot(kind, amount);
			item.setPosition(x, y);
			
			if(i >= pageIndex * 4 && i < (pageIndex + 1) * 4) {
				slots.add(item);
				addActor(item);
				item.setVisible(true);
			}else {
				item.setVisible(false);
			}
		}
		// Recomputed from the fresh list, so the page count follows charges gained or used.
		pageCount = size/4;
		if(size > pageCount * 4){
			pageCount ++;
		}
		
		// Next shows only when a later page exists; prev shows on any page after the first.
		nextButton.setVisible(false);
		if(pageCount - 1 > pageIndex) {
			if(pageCount > 0)
			nextButton.setVisible(true);
		}
		
		if(pageIndex == 0) {
			prevButton.setVisible(false);
		} else {
			prevButton.setVisible(true);
		}
	
		LayoutHelper.setLabelTextWithInt(new StringBuilder().append(pageIndex + 1).append("/"), pageCount, pageLabel);
		addActor(placeholder);
		
	}

	/**
	 * Also drops the slots, so reopening needs rebuildSlots.
	 */
	public void hide() {
		setVisible(false);
		clearSlots();
	}

}
