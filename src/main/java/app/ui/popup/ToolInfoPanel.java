/*
 * Builds a tool information panel with a fixed size of 300 by 200. The constructor creates labels
 * in UiSkin's info style, holding placeholder text, and two tool icons. It positions each actor
 * with LayoutHelper, measured from actors placed before it, then adds them to the group.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.resources.GameAssets;
import app.resources.UiSkin;
import game.farm.hud.GameAction;
import app.ui.layout.LayoutHelper;

public class ToolInfoPanel extends Group {
    public Label durabilityValue;
    public Label durabilityTitle;
    public Label priceStarsLabel;
    public Label priceCoinsLabel;
    /**
     * Created at field initialisation, before the constructor body runs, so it already exists when
     * the constructor sizes it.
     */
    public Image background = new Image(GameAssets.getInstance().infoPanelBackground);
    public Image smallIcon;
    public Image bigIcon;
    
    public ToolInfoPanel(GameAction parent) {
    	durabilityValue = new Label("", UiSkin.getInstance().infoLabelStyle);
        durabilityTitle = new Label("Độ bền :", UiSkin.getInstance().infoLabelStyle);
        priceStarsLabel = new Label("10 sao", UiSkin.getInstance().infoLabelStyle);
        priceCoinsLabel = new Label("20 xu", UiSkin.getInstance().infoLabelStyle);
        smallIcon = new Image(GameAssets.getInstance().smallToolIcon);
        bigIcon = new Image(GameAssets.getInstance().toolIcon);
        
        this.smallIcon.setSize(30, 30);
        this.background.setSize(300, 200);
        // The group takes the background's 300 by 200 size. The background stays at 0,0, so its
        // top edge, getY(2), is 200.
        this.setSize((float)this.background.getWidth(), (float)this.background.getHeight());
        this.bigIcon.setSize(50, 50);
        // A full-panel width lets the centre alignment centre the durability value across all 300
        // units.
        this.durabilityValue.setWidth((float)this.background.getWidth());
        
        this.durabilityValue.setAlignment(Align.center);

        LayoutHelper.setLabelWidthFromImage(this.background, 50, this.priceCoinsLabel);
        this.priceCoinsLabel.setAlignment(Align.center);
        // With wrap on, long price text breaks into lines within the label's width.
        this.priceCoinsLabel.setWrap(true);
        this.durabilityTitle.setAlignment(Align.left);
        
        // Placed relative to the background's top edge. The icons and labels below each read
        // positions set by earlier lines, so these lines must keep their order.
        LayoutHelper.positionLabelBelow(this.durabilityValue, this.background.getY(2), 19.0F, this.durabilityValue, this.background.getX());
        LayoutHelper.positionBelowImage(this.bigIcon, this.durabilityValue.getY(), 20.0F, this.bigIcon, LayoutHelper.computeOffsetRatio(this.bigIcon, 2.0F, this.background.getWidth() / 2.0F));
        // The small icon's y is the big icon's y minus its 50-unit height plus 10, e.g. a big icon
        // at y 100 puts the small icon at 60.
        this.smallIcon.setPosition(50.0F, (this.bigIcon.getY() - this.bigIcon.getHeight()) + 10.0F);
        LayoutHelper.positionLabelAtY(this.smallIcon, 10.0F, this.durabilityTitle, this.background.getX() + 20.0F);
        // getX(16) is durabilityTitle's right edge, so the star price sits 10 units after the
        // title on the same row.
        LayoutHelper.positionLabelAtY(this.smallIcon, 10.0F, this.priceStarsLabel, this.durabilityTitle.getX(16) + 10.0F);
        // The coin price goes below the star price, with its x fixed at 15.
        LayoutHelper.positionLabelBelow(this.priceStarsLabel, this.priceStarsLabel.getY(), 40.0F, this.priceCoinsLabel, 15.0F);
       

        this.addActor(this.background);
        this.addActor(this.durabilityValue);
        this.addActor(this.priceStarsLabel);
        this.addActor(this.durabilityTitle);
        this.addActor(this.priceCoinsLabel);
        this.addActor(this.bigIcon);
    }
}
