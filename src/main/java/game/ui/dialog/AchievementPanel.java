/*
 * A panel group that holds achievement display elements and a fixed list of achievement
 * descriptions. The constructor fills the text list and creates an empty table. Nothing else is
 * built here; the constructor parameters are not read.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import app.level.pieces.SmokeEffect;

public class AchievementPanel extends Group {
    /**
     * The images, buttons, labels, content and scrollPane are public and are not assigned in this
     * constructor. Callers such as SubmitButton reach button2 directly, so it must be set before
     * they use it.
     */
    public Image image1;
    public Image image2;
    public Image image3;
    public Image image4;
    public Image image5;
    public Image image6;
    public Image image7;
    public Image image8;

    public SButton button1;
    public SButton button2;

    public Label label1;
    public Label label2;
    public Label label3;
    public Label label4;

    public Array<String> texts = new Array<String>();

    public Table table;
    public SmokeEffect content;
    public ScrollPane scrollPane;

    public AchievementPanel(MainGame game, String drawableName, byte clickType, byte costPoint) {
        // There are 18 entries in fixed order: selling, harvesting, upgrading, baking, tea
        // production and new friends. Each activity comes in three rising targets, so index =
        // activity * 3 + tier; for example, index 4 is the second harvesting tier.
        this.texts.add("Bán được 200 món hàng");
        this.texts.add("Bán được 500 món hàng");
        this.texts.add("Bán được 2500 món hàng");
        this.texts.add("Thu hoạch 50 lúa mì");
        this.texts.add("Thu hoạch 1500 lúa mì");
        this.texts.add("Thu hoạch 3000 lúa mì");
        this.texts.add("Nâng cấp thành công 10 chậu");
        this.texts.add("Nâng cấp thành công 50 chậu");
        this.texts.add("Nâng cấp thành công 200 chậu");
        this.texts.add("Làm 10 bánh ngọt");
        this.texts.add("Làm 200 bánh ngọt");
        this.texts.add("Làm 1500 bánh ngọt");
        this.texts.add("Sản xuất được 6 ấm trà");
        this.texts.add("Sản xuất được 150 ấm trà");
        this.texts.add("Sản xuất được 500 ấm trà");
        this.texts.add("Có thêm 10 bạn mới");
        this.texts.add("Có thêm 100 bạn mới");
        this.texts.add("Có thêm 500 bạn mới");
        this.table = new Table();
    }
}
