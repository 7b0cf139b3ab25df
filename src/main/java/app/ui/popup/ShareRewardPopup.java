/*
 * Builds a full-screen level-up dialog: a dimmed backdrop, a spinning sunburst, a level badge with
 * a smoke effect, gold and diamond rows, three pulsing stars and a horizontally scrolling item
 * table. Positions are derived from the badge, which is centred on the 960 by 540 area, so moving
 * the badge moves the rest. shareButton hides the dialog and then advances the tutorial through
 * advanceState; inviteButton clears displayMoney, starts the level-up share on the launcher and
 * hides the dialog. hide() both hides this panel and removes the parent screen's overlay.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.MainGame;
import app.level.pieces.SmokeEffect;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.paged.BasePanel;
import app.ui.layout.LayoutHelper;

public class ShareRewardPopup  extends BasePanel {

    /**
     * One reward cell: a background image that sets the cell's size, a 50 by 50 icon near the
     * horizontal middle, and a right-aligned count label 10 pixels from the bottom.
     */
    public class ItemSlot extends Group {
        public Image icon = new Image();
        public TextureRegionDrawable frame = new TextureRegionDrawable(GameAssets.getInstance().transparentButton);
        /** Same object as {@link #frame}; the name some callers use. */
        public TextureRegionDrawable drawable = frame;
        /** Same object as {@link #icon}; the name some callers use. */
        public Image image = icon;
        public Image background = new Image(GameAssets.getInstance().upLevelBg);
        public Label countLabel;

        public ItemSlot() {
            icon.setSize(50, 50);
            setSize(background.getWidth(), background.getHeight());
            countLabel = new Label("", UiSkin.getInstance().khuyenDam22Style);
            LayoutHelper.setLabelWidthFromImage(background, 8, countLabel);
            countLabel.setAlignment(Align.right);

            // Icon x is half the cell width minus half the icon width plus 6, so with a 100-wide
            // cell the icon's left edge sits at 50 - 25 + 6 = 31.
            LayoutHelper.positionAboveImage(
                icon,
                2f,
                getHeight() / 2f,
                icon,
                getWidth() / 2f - (icon.getWidth() / 2f) + 6
            );
            countLabel.setY(10);
            // Added in this order so the icon and the label draw over the background.
            addActor(background);
            addActor(icon);
            addActor(countLabel);
        }
    }



    public Image background;
    public Image overlay;
    public Image decorLeft;
    public Image sunburst;
    public Image starLeft;
    public Image starCenter;
    public Image starRight;
    public ScrollPane scrollPane;
    public Table contentTable;

    public SButton shareButton;
    public SButton inviteButton;
    public Label levelLabel;

    public Label goldLabel;
    public Label diamondLabel;
    public GameAction parentScreen;
    /**
     * Both arrays hold three entries, filled in the constructor; the alias fields below point at
     * the same arrays, so writes through either name are shared.
     */
    public ItemStack[] cardViews = new ItemStack[3];
    public ItemSlot[] slotViews = new ItemSlot[3];
    /** Same object as {@link #contentTable}; the name some callers use. */
    public Table itemTable;
    /** Same object as {@link #overlay} (the gold icon); the name some callers use. */
    public Image goldIcon;
    /** Same object as {@link #decorLeft} (the diamond icon); the name some callers use. */
    public Image diamondIcon;
    /** Same object as {@link #cardViews}; the name some callers use. */
    public ItemStack[] rewards = cardViews;
    /** Same object as {@link #slotViews}; the name some callers use. */
    public ItemSlot[] itemSlots = slotViews;
    /** Same object as {@link #parentScreen}; the name some callers use. */
    public GameAction listener;

    /**
     * game must be a RoomStageAdapter, and inviteButton further needs its helper's game to be an
     * AndroidLauncher; otherwise the casts throw ClassCastException.
     */
    public ShareRewardPopup(GameAction game){
       super(game);
        parentScreen=game;
        listener = parentScreen;

        contentTable = new Table();
        itemTable = contentTable;

        scrollPane = new ScrollPane(contentTable);
        setSize(960f, 540f);
        background=new Image(UiSkin.getInstance().dialogBkg);
        overlay=new Image(GameAssets.getInstance().moneyIcon);
        goldIcon = overlay;
        decorLeft= new Image(GameAssets.getInstance().shopDiamond);
        diamondIcon = decorLeft;
        sunburst= new Image(GameAssets.getInstance().orderTia);
        starLeft=new Image(GameAssets.getInstance().starUpLevel);
        starCenter=new Image(GameAssets.getInstance().starUpLevel);
        starRight=new Image(GameAssets.getInstance().starUpLevel);
        sunburst.setSize(600,600);
        sunburst.setOrigin(Align.center);
        // Turns 200 degrees every 3 seconds, forever, spinning in place because the origin is set
        // to its centre first.
        sunburst.addAction(Actions.forever(Actions.rotateBy(200,3)));
        background.setColor(background.getColor().r ,background.getColor().g , background.getColor().b, 0.4f);
        background.setSize(960f, 540f);

        // Each index gets a fresh ItemStack and ItemSlot; none of these are added as actors here.
        for(int i=0;i<cardViews.length;i++){
            cardViews[i]=new ItemStack();
            slotViews[i]= new ItemSlot();
        }

        // Drawn with the close texture; hides the dialog first, then calls advanceState.
        shareButton= new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                ShareRewardPopup.this.hide();
                advanceState();
            }
        };
        // Sets displayMoney to 0, asks the launcher to share with 1, an empty string and the level
        // turned to text, then hides the dialog without calling advanceState.
        inviteButton = new SButton("Chia sẻ", GameAssets.getInstance().shareButton, UiSkin.getInstance().khuyenDam26, Color.WHITE) {
            @Override
            public void precessClicked() {
                ((RoomStageAdapter)game).getMainState().displayMoney = 0;
                ((AndroidLauncher)((RoomStageAdapter)game).screen.helper.game).shareLevelUp(1,"", LayoutHelper.appendIntAndText(new StringBuilder(), ((RoomStageAdapter)game).getMainState().level,""));
                ShareRewardPopup.this.hide();
            }
        };

        levelLabel= new Label("LEVEL ", UiSkin.getInstance().khuyen28Style);

        goldLabel= new Label("gold :",UiSkin.getInstance().khuyenDam24Style);
        diamondLabel= new Label("diamond :",UiSkin.getInstance().khuyenDam24Style);
        // Chosen once, from the level at construction: 20 and up picks the first text, 10 to 19
        // the second, anything lower the third, so level 12 gets the middle one. A later level
        // change does not update it.
        rewardLabel =((RoomStageAdapter)game).getMainState().level>=20?new Label("Chia sẻ để nhận 5 kim cương", UiSkin.getInstance().khuyen22Style)
        :((RoomStageAdapter)game).getMainState().level>=10?new Label("Chia sẻ để nhận 4 kim cương", UiSkin.getInstance().khuyen22Style)
                :new Label("Chia sẻ để nhận 3 kim cương", UiSkin.getInstance().khuyen22Style);

        background.setPosition(0,0);

        badge = new Image(GameAssets.getInstance().levelBg);
        badge.setOrigin(Align.left);
        // 480 and 270 are half of the 960 by 540 size set above; y = 270 minus half the badge
        // height centres it vertically.
        badge.setPosition(LayoutHelper.computeOffsetRatio(badge, 2, 480f), 270f-badge.getHeight()/2);
        medalWidget = new SmokeEffect();
        medalWidget.setPosition(badge.getX(Align.center) - medalWidget.getWidth()/2, badge.getY(Align.center) - medalWidget.getHeight()/2);
        levelLabel.setWidth(badge.getWidth());
        levelLabel.setAlignment(Align.center);
        // Not touchable, so taps on the title fall through to the actors beneath.
        levelLabel.setTouchable(Touchable.disabled);
        levelLabel.setPosition(LayoutHelper.computeLabelOffset(levelLabel, 2, 480f), badge.getHeight()-40);

        // Gold icon 60 pixels in from the badge's left edge, diamond icon at x 480 on the same
        // row; each label sits 10 pixels right of its icon.
        overlay.setPosition(badge.getX() + 60,badge.getHeight()-280);
        decorLeft.setPosition(480f,overlay.getY());
        goldLabel.setPosition(overlay.getX(Align.right)+10, overlay.getY());

        diamondLabel.setPosition(decorLeft.getX(Align.right)+10, decorLeft.getY());
        rewardLabel.setWidth(badge.getWidth());
        sunburst.setPosition(LayoutHelper.computeOffsetRatio(sunburst, 2, 480f), 270f-sunburst.getHeight()/2+150);
        LayoutHelper.positionButtonBelow(
            shareButton,
            badge.getY(Align.top),
            35,
            shareButton,
            LayoutHelper.computeButtonOffset(shareButton, badge.getX(Align.right), 10)
        );

        inviteButton.setPosition(LayoutHelper.computeButtonRatioInverse(inviteButton, 2, badge.getX(Align.center)), badge.getY()-10);

        rewardLabel.setAlignment(Align.center);
        rewardLabel.setPosition(badge.getX(), inviteButton.getY(Align.top)+5);

        // Only horizontal scrolling is enabled; the pane is 100 pixels narrower than the badge,
        // centred on it and 2 pixels above the reward label.
        scrollPane.setSize( badge.getWidth()-100,80);
        scrollPane.setScrollingDisabled(false,true);
        scrollPane.setPosition(badge.getX(Align.center) - (scrollPane.getWidth() / 2), rewardLabel.getY(Align.top) + 2);

        // Side stars sit 30 pixels in from each badge edge at offset 230; the centre star sits
        // higher, at 260.
        LayoutHelper.positionAtYOffset(
            badge,
            230f,
            starLeft,
            badge.getX() + 30
        );

        LayoutHelper.positionAtYOffset(
            badge,
            260f,
            starCenter,
            LayoutHelper.computeOffsetRatio(starCenter, 2f, badge.getX(Align.center))
        );

        LayoutHelper.positionAtYOffset(
            badge,
            230f,
            starRight,
            LayoutHelper.computeRemainder(starRight, badge.getX(Align.right), 30)
        );
        starLeft.setOrigin(Align.center);
        starCenter.setOrigin(Align.center);
        starRight.setOrigin(Align.center);
        starCenter.setScale(1.2f);

        // Side stars loop: shrink to scale 1 over 0.3 s, wait 0.1 s, grow by 0.3 to 1.3 over 0.3
        // s. The centre star does the same between 1.2 and 1.4.
        starLeft.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.linear), Actions.delay(0.1f), Actions.scaleBy(0.3f, 0.3f, 0.3f, Interpolation.linear))));
        starCenter.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.linear), Actions.delay(0.1f), Actions.scaleBy(0.2f, 0.2f, 0.3f, Interpolation.linear))));
        starRight.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.linear), Actions.delay(0.1f), Actions.scaleBy(0.3f, 0.3f, 0.3f, Interpolation.linear))));
        // Children draw in add order, so the backdrop is at the bottom and the three stars, added
        // last, draw over everything.
        addActor(background);

        addActor(sunburst);

        addActor(badge);
        addActor(medalWidget);
        addActor(levelLabel);
        addActor(goldLabel);
        addActor(rewardLabel);
        addActor(diamondLabel);
        addActor(overlay);
        addActor(decorLeft);
        addActor(shareButton);
        addActor(inviteButton);
        addActor(scrollPane);

        addActor(starLeft);
        addActor(starRight);
        addActor(starCenter);

    }
    /**
     * Declared after the constructor, but as instance fields they exist before it runs, start as
     * null and are all assigned there.
     */
    public Image badge;
    public SmokeEffect medalWidget;

    public Label rewardLabel;

    /**
     * Moves the tutorial on after the dialog closes. HD_CAT_SAU and HD_SAN_XUAT re-apply that same
     * state to tutorialPanel; HD_WAIT_SELL changes the helper state to HD_OPEN_CLOUD and shows
     * that step. For any other state nothing is called.
     */
    public void advanceState() {
        if(((RoomStageAdapter)parentScreen).screen.helper.state== MainGame.MainState.HD_CAT_SAU) {
            ((RoomStageAdapter)parentScreen).screen.helper.tutorialPanel.setState(MainGame.MainState.HD_CAT_SAU);
        }else if(((RoomStageAdapter)parentScreen).screen.helper.state== MainGame.MainState.HD_SAN_XUAT) {
            ((RoomStageAdapter)parentScreen).screen.helper.tutorialPanel.setState(MainGame.MainState.HD_SAN_XUAT);
        }
        if(((RoomStageAdapter)parentScreen).screen.helper.state== MainGame.MainState.HD_WAIT_SELL){
            ((RoomStageAdapter)parentScreen).screen.helper.state=MainGame.MainState.HD_OPEN_CLOUD;
            ((RoomStageAdapter)parentScreen).screen.helper.tutorialPanel.setState(MainGame.MainState.HD_OPEN_CLOUD);
        }

    }

    /**
     * Hides this panel, then asks the parent screen, cast to RoomStageAdapter, to remove its
     * overlay.
     */
    public void hide() {
        setVisible(false);
        ((RoomStageAdapter)parentScreen).removeOverlay();

    }
}
