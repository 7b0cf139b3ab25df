/*
 * Builds a modal quest window for the farm HUD: a dimmed full-screen backdrop, a centered panel
 * with a title, a scrolling table of quest rows and a close button. The constructor lays out the
 * fixed parts once. populateRows rebuilds the rows each time the dialog opens, pairing room target
 * i with main progress entry i, and then shows the group. Each TaskRow picks its icon, colours and
 * progress text by comparing the current count with the target, and picks its description from the
 * target type.
 */
package app.ui.quest;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.ui.listener.RoomStageAdapter;
import app.resources.GameAssets;
import app.resources.UiSkin;
import game.farm.hud.GameAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Dialog hiển thị danh sách nhiệm vụ; mỗi dòng là {@link TaskRow}.
 */
public class QuestDialog extends Group {

    /**
     * Background panel; its position and size anchor the title, so it must be placed before the
     * title is positioned.
     */
    public Image panel;
    public GameAction gameScreen;
    public ScrollPane scrollPane;
    /**
     * Holds one TaskRow per table row; it is the scroll pane's widget and is emptied and refilled
     * by populateRows.
     */
    public Table rowTable;
    public Label titleLabel;

    /**
     * Tạo dialog; vẽ lại từng hàng khi mở bằng {@link #populateRows()}.
     *
     * @param gameScreen HUD game
     */
    public QuestDialog(GameAction gameScreen) {
        this.gameScreen = gameScreen;
        // The group covers the whole 960x540 area, so the backdrop below can catch clicks anywhere
        // outside the panel.
        this.setSize(960, 540);
        Image nen = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin's RGB and only sets alpha to 0.4, so the backdrop dims the game behind it
        // rather than hiding it.
        nen.setColor(nen.getColor().r, nen.getColor().g, nen.getColor().b, 0.4f);
        nen.setSize(960, 540);
        // A click on the backdrop detaches the whole dialog from its parent. Actors added later
        // sit above the backdrop, so clicks on the panel stop there and do not close it.
        nen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                QuestDialog.this.remove();
            }
        });
        panel = new Image(GameAssets.getInstance().messageBg);
        // Centers the panel using its own texture size, e.g. a 600x400 panel lands at (180, 70).
        panel.setPosition((960 - panel.getWidth()) / 2, (540 - panel.getHeight()) / 2);
        titleLabel = new Label("Nhiệm vụ", UiSkin.getInstance().titleStyle);
        titleLabel.setSize(100, 50);
        titleLabel.setAlignment(Align.center);
        // With touch disabled, clicks on the title pass through to the panel beneath it instead of
        // stopping at the label.
        titleLabel.setTouchable(Touchable.disabled);
        // Căn giữa tiêu đề theo chiều ngang, sát mép trên của panel
        titleLabel.setPosition(panel.getWidth() / 2 + panel.getX() - titleLabel.getWidth() / 2,
                panel.getHeight() + panel.getY() - titleLabel.getHeight() - 10);
        rowTable = new Table();
        // The padding applies to every cell added later, so each quest row gets a 10-unit gap on
        // all sides.
        rowTable.defaults().pad(10);
        scrollPane = new ScrollPane(rowTable);
        scrollPane.setPosition(140, 90);
        scrollPane.setSize(700, 340);
        // Unlike the backdrop click, this only hides the group and asks the screen to drop its
        // overlay; the dialog stays attached, and populateRows makes it visible again.
        MyButton closeButton = new MyButton(GameAssets.getInstance().closeButton) {
            @Override
            public void clicked() {
                QuestDialog.this.setVisible(false);
                ((RoomStageAdapter) gameScreen).removeOverlay();
            }
        };
        closeButton.setPosition(785, 442);
        // Add order sets the drawing and hit order: backdrop at the bottom, close button on top.
        this.addActor(nen);
        this.addActor(panel);
        this.addActor(titleLabel);
        this.addActor(scrollPane);
        this.addActor(closeButton);
    }

    // --- Một dòng nhiệm vụ ---
    public class TaskRow extends Group {

        public Image statusImage;
        public Label descriptionLabel;
        public Label progressLabel;
        public TextureRegionDrawable completedIcon;
        public TextureRegionDrawable inProgressIcon;

        /**
         * @param current giá trị hiện có từ main progress
         * @param type loại nhiệm vụ
         * @param targetValue mục tiêu từ room config
         */
        public TaskRow(int current, byte type, int targetValue) {
            // Layers of one row: the row background, an order background raised 20 units, and a
            // button image at x 480 that holds the status icon.
            Image questBackground = new Image(GameAssets.getInstance().achievementBg);
            Image orderBackground = new Image(GameAssets.getInstance().startOrderBg);
            orderBackground.setPosition(0, 20);
            Image qBackground = new Image(GameAssets.getInstance().achievementButton);
            qBackground.setPosition(480, 0);

            float targetHeight = 75f;
            // Scales to a height of 75 while keeping the aspect ratio, e.g. a 100x50 image becomes
            // 150x75.
            qBackground.setSize(qBackground.getWidth() * targetHeight / qBackground.getHeight(), targetHeight);

            descriptionLabel = new Label("", UiSkin.getInstance().descriptionStyle);
            completedIcon = new TextureRegionDrawable(GameAssets.getInstance().voteIcon);
            inProgressIcon = new TextureRegionDrawable(GameAssets.getInstance().voteIcon2);
            // A row counts as complete when current reaches the target, so 5 of 5 already shows
            // the completed icon and coral text.
            if (current < targetValue) {
                statusImage = new Image(inProgressIcon);
            } else {
                statusImage = new Image(completedIcon);
                descriptionLabel.setColor(Color.CORAL);
            }
            statusImage.setPosition(qBackground.getX() + 30, qBackground.getY() + 25);
            descriptionLabel.setPosition(70, 55);
            // In-progress rows get yellow description text; completed rows keep the coral set
            // above.
            if (current < targetValue) {
                descriptionLabel.setColor(Color.YELLOW);
            }
            descriptionLabel.setAlignment(Align.center);
            descriptionLabel.setWrap(true);
            descriptionLabel.setWidth(400);
            progressLabel = new Label("Hiện tại: " + current + "/" + targetValue, UiSkin.getInstance().progressStyle);
            progressLabel.setAlignment(Align.center);
            progressLabel.setWidth(200);
            progressLabel.setColor(Color.YELLOW);
            // Centers the progress label under the description: the description center is 70 +
            // 400/2 = 270, so the 200-wide label starts at x 170.
            progressLabel.setPosition(descriptionLabel.getX() + descriptionLabel.getWidth() / 2 - progressLabel.getWidth() / 2, 10);
            // For a completed quest this replaces the "current/target" text, e.g. "Hiện tại: 3/5",
            // with a completion message.
            if (current >= targetValue) {
                progressLabel.setColor(Color.CORAL);
                progressLabel.setText("Đã hoàn thành");
            }

            // Mỗi loại nhiệm vụ một mô tả riêng.
            switch (type) {
                case 0:
                    descriptionLabel.setText("Hoàn thành " + targetValue + " đơn hàng hàng ngày ");
                    break;
                case 1:
                    descriptionLabel.setText("Thu hoạch " + targetValue + " sản phẩm từ máy nghiền bột ");
                    break;
                case 2:
                    descriptionLabel.setText("Kết bạn mới " + targetValue + " người");
                    break;
                case 3:
                    descriptionLabel.setText("Hoàn thành " + targetValue + " đơn hàng mất phí");
                    break;
                case 4:
                    descriptionLabel.setText("Thu hoạch " + targetValue + " bột ngô");
                    break;
                case 5:
                    descriptionLabel.setText("Thu hoạch " + targetValue + " oải hương");
                    break;
                case 6:
                    descriptionLabel.setText("Thu hoạch " + targetValue + " chanh");
                    break;
                case 7:
                    descriptionLabel.setText("Sản xuất " + targetValue + " ấm trà");
                    break;
                case 8:
                    descriptionLabel.setText("Thu hoạch " + targetValue + " ấm trà");
                    break;
                case 9:
                    descriptionLabel.setText("Thu hoạch " + targetValue + " cây nho");
                    break;
                case 10:
                    descriptionLabel.setText("Sang vườn nhà bạn bè bắt " + targetValue + " côn trùng");
                    break;
                case 11:
                    descriptionLabel.setText("Trồng " + targetValue + " cây cúc");
                    break;
                case 12:
                    descriptionLabel.setText("Thu hoạch " + targetValue + " cây cúc");
                    break;
                case 13:
                    descriptionLabel.setText("Nâng cấp thành công " + targetValue + " chậu mặt trời");
                    break;
                case 14:
                    descriptionLabel.setText("Sản xuất " + targetValue + " bó oải hương");
                    break;
                case 15:
                    descriptionLabel.setText("Nâng cấp thành công " + targetValue + " chậu hồng ngọc");
                    break;
                case 16:
                    descriptionLabel.setText("Trồng và thu hoạch " + targetValue + " hoa nhài");
                    break;
                case 17:
                    descriptionLabel.setText("Sản xuất " + targetValue + " tinh dầu táo");
                    break;
                case 18:
                    descriptionLabel.setText("Thu hoạch " + targetValue + " tinh dầu táo");
                    break;
                case 19:
                    descriptionLabel.setText("Sản xuất " + targetValue + " sen sấy");
                    break;
                case 20:
                    descriptionLabel.setText("Thu hoạch " + targetValue + " sen sấy");
                    break;
                case 21:
                    descriptionLabel.setText("Trồng " + targetValue + " hoa sen");
                    break;
                case 22:
                    descriptionLabel.setText("Trồng và thu hoạch " + targetValue + " hoa sen");
                    break;
                case 23:
                    descriptionLabel.setText("Nâng cấp thành công " + targetValue + " chậu mắt mèo");
                    break;
                case 24:
                    descriptionLabel.setText("Thu hoạch " + targetValue + " bó oải hương");
                    break;
                case 25:
                    descriptionLabel.setText("Trồng " + targetValue + " bó hoa nhài");
                    break;
                // An unknown type leaves the description as the empty string it was created with.
                default:
                    break;
            }
            this.addActor(questBackground);
            this.addActor(orderBackground);
            this.addActor(qBackground);
            this.addActor(statusImage);
            this.addActor(descriptionLabel);
            this.addActor(progressLabel);
            // The row takes the size of its background image, so the table lays each row out at
            // that size.
            setSize(questBackground.getWidth(), questBackground.getHeight());
        }
    }

    /**
     * Xóa nội dung cũ và thêm {@link TaskRow} từ danh sách target trên màn.
     */
    public void populateRows() {
        if (scrollPane != null) {
            // Clearing the scroll pane also detaches rowTable; setWidget below attaches it again,
            // so both steps must run together.
            scrollPane.clearChildren();
        }
        if (rowTable != null) {
            rowTable.clearChildren();
        }
        // Targets and progress are matched by index, so progress must hold an entry for every
        // target index. The description uses the target's type, and the count comes from the
        // progress entry.
        for (int i = 0; i < ((RoomStageAdapter) gameScreen).getRoomState().targets.size(); i++) {
            byte progressType = ((RoomStageAdapter) gameScreen).getMainState().progress.get(i).type;
            int progressCurrent = ((RoomStageAdapter) gameScreen).getMainState().progress.get(i).count;
            byte targetType = ((RoomStageAdapter) gameScreen).getRoomState().targets.get(i).type;
            int targetCount = ((RoomStageAdapter) gameScreen).getRoomState().targets.get(i).count;
            TaskRow row = new TaskRow(progressCurrent, targetType, targetCount);
            rowTable.add(row);
            rowTable.row();
        }
        float delaySeconds = 0f;
        float fadeDuration = 0.4f;
        Actions.sequence(Actions.delay(delaySeconds), Actions.fadeOut(fadeDuration, Interpolation.smooth));
        // Reattaches the refilled table as the scroll content after the clear above.
        scrollPane.setWidget(rowTable);
        // Reverses the close button's setVisible(false), so a reused dialog shows again with fresh
        // rows.
        setVisible(true);
    }

    /** Same as {@link #populateRows()}; the name the tree-harvest update uses. */
    public void update() {
        // Rebuilds the rows and makes the dialog visible in the same way as populateRows.
        populateRows();
    }
}
