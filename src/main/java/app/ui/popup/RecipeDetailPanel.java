/*
 * Builds a fixed recipe information panel. The constructor loads images from the GameAssets and
 * LoginResources singletons and creates labels in UiSkin's recipe style. It scales some images and
 * places each actor with LayoutHelper, measured from actors placed before it, then adds them all
 * as children. Every actor is a public field, so its text or image can be changed after
 * construction.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.resources.GameAssets;
import app.resources.LoginResources;
import app.resources.UiSkin;
import game.farm.hud.GameAction;
import app.ui.layout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetailPanel extends Group {
	public Image background;
	public Image cropIcon;
	public Image materialImage1;
	public Label titleLabel;
	public Label harvestLabel;
	public Label valueLabel;
	public Label materialLabel2;
	public Label materialLabel1;
	public Image materialImage3;
	public Image materialImage2;
	public Image coinIcon;
	public List<ItemSlot> children;
	public GameAction owner;
    
	
	public RecipeDetailPanel(GameAction parent) {
		this.owner = parent;
		background = new Image(GameAssets.getInstance().infoPanelBackground);
		// Shrinks the background to 80% of its texture size, e.g. 400 by 300 becomes 320 by 240.
		// The group later copies this scaled size, so the scaling must come first.
		this.background.setSize((float) this.background.getWidth() * 0.8F, (float) this.background.getHeight() * 0.8F);
	    this.titleLabel = new Label("BÔNG", UiSkin.getInstance().recipeLabelStyle);
	    this.titleLabel.setAlignment(Align.center);
	    this.valueLabel = new Label("", UiSkin.getInstance().recipeLabelStyle);
	    this.harvestLabel = new Label("THU HOẠCH SAU : ", UiSkin.getInstance().recipeLabelStyle);
	    this.materialLabel1 = new Label("Nguyên liệu :", UiSkin.getInstance().recipeLabelStyle);
	    this.materialLabel2 = new Label("Nguyên liệu :", UiSkin.getInstance().recipeLabelStyle);
	    this.cropIcon = new Image(LoginResources.getInstance().flower);
	    this.coinIcon = new Image(GameAssets.getInstance().coinIcon);
	    this.materialImage1 = new Image(GameAssets.getInstance().recipeTop);
	    // materialImage1 is scaled to 80% and materialImage2 to 90%, while materialImage3 keeps
	    // its texture size. The title width set below reads the scaled width, so this scaling must
	    // stay ahead of it.
	    this.materialImage1.setSize((float) this.materialImage1.getWidth() * 0.8F, (float) this.materialImage1.getHeight() * 0.8F);
	    this.materialImage2 = new Image(GameAssets.getInstance().recipeMiddle);
	    this.materialImage2.setSize((float) this.materialImage2.getWidth() * 0.9F, (float) this.materialImage2.getHeight() * 0.9F);
	    this.materialImage3 = new Image(GameAssets.getInstance().recipeBottom);
	    this.children = new ArrayList<ItemSlot>();
		// The group size matches the scaled background, so getWidth() and getHeight() in the
		// layout below give the panel size.
		this.setSize((float)this.background.getWidth(), (float)this.background.getHeight());
	    this.cropIcon.setSize(64.0F, 56.0F);
	    // Giving the title the width of materialImage1 lets the centre alignment set earlier
	    // centre its text across that image.
	    this.titleLabel.setWidth((float)this.materialImage1.getWidth());
	    // Each LayoutHelper call reads positions that earlier calls set, so these calls must keep
	    // their order. In libGDX, getY(2) is an actor's top edge, getX(16) its right edge and
	    // getX(1) its horizontal centre.
	    LayoutHelper.positionAboveImage(this.background, 2.0F, this.getHeight() / 2.0F, this.background, LayoutHelper.computeOffsetRatio(this.background, 2.0F, this.getWidth() / 2.0F));
	    LayoutHelper.positionBelowSimple(this.materialImage1, this.background.getY(2) - 15.0F, this.materialImage1, LayoutHelper.computeOffsetRatio(this.materialImage1, 2.0F, LayoutHelper.computeWidthRatio(this.background, 2.0F, this.background.getX())));
	    LayoutHelper.positionAtYOffset(this.background, 40.0F, this.materialImage2, LayoutHelper.computeOffsetRatio(this.materialImage2, 2.0F, LayoutHelper.computeWidthRatio(this.background, 2.0F, this.background.getX())));
	    
	    // Uses materialImage2's x set by the call just above, so it cannot move ahead of that
	    // call.
	    LayoutHelper.positionAtYOffset(this.materialImage2, 70.0F, this.materialImage3, LayoutHelper.computeOffsetRatio(this.materialImage3, 2.0F, LayoutHelper.computeWidthRatio(this.materialImage2, 2.0F, this.materialImage2.getX())));
	    LayoutHelper.positionLabelAtY(this.materialImage3, 5.0F, this.harvestLabel, this.materialImage3.getX() + 40.0F);
	    LayoutHelper.positionLabelAtY(this.materialImage1, 7.0F, this.titleLabel, LayoutHelper.computeLabelOffset(this.titleLabel, 2.0F, this.materialImage1.getX(1)));
	    LayoutHelper.positionLabelBelow(this.valueLabel, this.materialImage2.getY(2), 30.0F, this.valueLabel, this.materialImage2.getX() + 15.0F);
	    // The coin sits 20 units to the right of the value label's right edge, at the same y, so
	    // the value label must be placed first.
	    this.coinIcon.setPosition(this.valueLabel.getX(16) + 20.0F, this.valueLabel.getY());
	    // materialLabel2 goes 10 units past the coin's right edge, on the same row as valueLabel.
	    LayoutHelper.positionLabelBelow(this.valueLabel, this.materialImage2.getY(2), 30.0F, this.materialLabel2, this.coinIcon.getX(16) + 10.0F);
	    LayoutHelper.positionLabelAtY(this.materialImage2, 40.0F, this.materialLabel1, this.materialImage2.getX());
	    // The crop icon's y is 10 units above the title's top edge, so the title must already be
	    // positioned.
	    this.cropIcon.setPosition(LayoutHelper.computeOffsetRatio(this.cropIcon, 2.0F, this.materialImage1.getX(1)), this.titleLabel.getY(2) + 10.0F);
	   
	    // Children draw in the order they are added. The background goes first and lies beneath
	    // everything, and the crop and coin icons, added last, draw on top.
	    addActor(this.background);
	    addActor(this.materialImage1);
	    addActor(this.materialImage2);
	    addActor(this.materialImage3);
	    addActor(this.titleLabel);
	    addActor(this.harvestLabel);
	    addActor(this.valueLabel);
	    addActor(this.materialLabel2);
	    addActor(this.materialLabel1);
	    addActor(this.cropIcon);
	    addActor(this.coinIcon);
	}
}
