/*
 * Draws a clickable list row for one item over a background strip. It shows a name, a value and a
 * price, each number followed by an icon picked from iconValue, plus two status icons on the
 * right. The constructor chooses the images from iconValue and left, then places everything at
 * fixed x positions. A click scales the row out and back around its centre and plays a select
 * sound.
 */
package app.ui.rows;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.farm.SoundPlayer;
import app.resources.GameAssets;
import app.resources.IntelligenceResources;
import app.resources.UiSkin;
import app.ui.util.NumberFormatter;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

public class ItemRow extends Group{
    public Label nameLabel;
    public Label valueLabel;
    public Label priceLabel;

    public Image leftIcon;
    public Image rightIcon;
    public Image background;

    public ItemClickListener clickListener = new ItemClickListener();


    public class ItemClickListener extends ClickListener{

        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);

            // pop the row: scale up, then ease back to normal size
            ScaleToAction scaleBack = Actions.scaleTo(1, 1, 0.2f);
            scaleBack.setInterpolation(Interpolation.pow2Out);
            // The pop takes 0.4 s in total, 0.2 s each way.
            ItemRow.this.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), scaleBack));


            SoundPlayer.getInstance().playSelectSound();
        }
    }


    /**
     * The value and price are displayed through NumberFormatter.formatWithSuffix. The iconValue
     * argument picks both trailing icons, and left picks how many status icons are lit.
     */
    public ItemRow(String name, int value, byte iconValue, int price, int left){
        background = new Image(IntelligenceResources.getInstance().lineDautri);

        nameLabel = new Label(name, UiSkin.getInstance().tahoma18Style);
        valueLabel = new Label(""+NumberFormatter.formatWithSuffix(value), UiSkin.getInstance().tahoma18Style);
        priceLabel = new Label(""+NumberFormatter.formatWithSuffix(price), UiSkin.getInstance().tahoma18Style);
        leftIcon = new Image(IntelligenceResources.getInstance().playerOff);
        rightIcon = new Image(IntelligenceResources.getInstance().playerOff);
        Image iconDay = new Image();
        Image iconGiaDon = new Image();

        // Values 1, 2 and 3 pick the money, diamond and exp images for both icons. Any other value
        // keeps empty Images, so nothing shows beside the numbers.
        switch(iconValue){
            case 1:
                iconDay = new Image(GameAssets.getInstance().moneyIcon);
                iconGiaDon = new Image(GameAssets.getInstance().moneyIcon);
                break;
            case 2:
                iconDay = new Image(GameAssets.getInstance().shopDiamond);
                iconGiaDon = new Image(GameAssets.getInstance().shopDiamond);
                    break;
            case 3:
                iconDay = new Image(GameAssets.getInstance().expIconAlt);
                iconGiaDon = new Image(GameAssets.getInstance().expIconAlt);
                    break;
        }

        // The left argument counts lit status icons from the left: 1 lights the left one and 2
        // lights both. Any other value leaves both as playerOff.
        switch(left){
            case 1:
                leftIcon = new Image(IntelligenceResources.getInstance().playerOn);
                break;

            case 2:
                leftIcon = new Image(IntelligenceResources.getInstance().playerOn);
                rightIcon = new Image(IntelligenceResources.getInstance().playerOn);
                break;
        }



        // Giving the labels the background's height keeps their text vertically centred in the
        // row.
        nameLabel.setSize(150,background.getHeight());
        valueLabel.setSize(130,background.getHeight());
        priceLabel.setSize(110,background.getHeight());

        nameLabel.setAlignment(Align.center);
        valueLabel.setAlignment(Align.right);
        priceLabel.setAlignment(Align.right);

        nameLabel.setTouchable(Touchable.disabled);
        valueLabel.setTouchable(Touchable.disabled);
        valueLabel.setTouchable(Touchable.disabled);
        leftIcon.setTouchable(Touchable.disabled);
        rightIcon.setTouchable(Touchable.disabled);

        // As a worked example, the value label spans x 200 to 330, so its icon starts at 332. The
        // price spans 410 to 520, so its icon starts at 522. The status icons sit at x 640 and
        // 680, each at y 17.
        nameLabel.setPosition(10,0);
        valueLabel.setPosition(200,0);
        iconDay.setPosition(valueLabel.getX(Align.right)+2,17);
        priceLabel.setPosition(410,0);
        iconGiaDon.setPosition(priceLabel.getX(Align.right)+2,17);
        leftIcon.setPosition(640,17);
        rightIcon.setPosition(680,17);

        // The row takes the background's size, and setOrigin below uses its centre for the click
        // scale.
        this.setSize(background.getWidth(), background.getHeight());

        addActor(background);
        addActor(nameLabel);
        addActor(priceLabel);
        addActor(valueLabel);
        addActor(iconGiaDon);
        addActor(iconDay);
        addActor(leftIcon);
        addActor(rightIcon);

        addListener(clickListener);

        setOrigin(getWidth()/2, getHeight()/2);
    }
}
