/*
 * A 70×70 inventory cell made of an icon button and a "count/maxCount" label read from an
 * ItemData. One constructor puts the label centred under the icon; the other uses a smaller icon
 * with the label to its right.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import app.resources.UiSkin;

public class ItemSlot extends Group {
    public MyButton iconButton;
    public Label countLabel;

    public ItemSlot(ItemData data) {
        this.iconButton = new MyButton(data.texture);
        // The icon is scaled to 70 px wide and keeps its aspect ratio; for example, a 140×100
        // region becomes 70×50.
        this.iconButton.setSize(70.0f, this.iconButton.getHeight() * 70.0f / this.iconButton.getWidth());

        // The label shows the counts as they were when the slot was built, for example "3/10"; it
        // does not update if the data changes later.
        this.countLabel = new Label(data.count + "/" + data.maxCount, UiSkin.getInstance().khuyenDam20Style);
        this.countLabel.setWidth(this.iconButton.getWidth());
        this.countLabel.setAlignment(Align.center);
        this.countLabel.setColor(Color.WHITE);

        this.iconButton.setPosition(0.0f, 0.0f);
        // A negative y puts the label below the group's own bounds, so it draws outside the 70×70
        // area.
        this.countLabel.setPosition(0.0f, -this.countLabel.getHeight());

        this.addActor(this.iconButton);
        this.addActor(this.countLabel);
        // The group size is 70×70 no matter how tall the scaled icon is. The centred origin makes
        // scale and rotation actions pivot on the slot's middle.
        this.setSize(70.0f, 70.0f);
        this.setOrigin(Align.center);
    }

    public ItemSlot(ItemData data, boolean reverse) {

        this.iconButton = new MyButton(data.texture);
        // This layout uses a 50 px wide icon; for example, a 100×80 region becomes 50×40.
        this.iconButton.setSize(50.0f, this.iconButton.getHeight() * 50.0f / this.iconButton.getWidth());

        this.countLabel = new Label(data.count + "/" + data.maxCount, UiSkin.getInstance().khuyenDam20Style);
        this.countLabel.setWidth(this.iconButton.getWidth());
        this.countLabel.setAlignment(Align.left);
        this.countLabel.setColor(Color.WHITE);

        this.iconButton.setPosition(0.0f, 0.0f);
        // The label starts at the icon's right edge, and its width equals the icon's width, with
        // the text left-aligned.
        this.countLabel.setPosition(this.iconButton.getX(Align.right), 0.0f);

        this.addActor(this.iconButton);
        this.addActor(this.countLabel);
        this.setSize(70.0f, 70.0f);
        this.setOrigin(Align.center);
    }
}
