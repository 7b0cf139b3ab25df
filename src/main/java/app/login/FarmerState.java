package app.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.farm.MainGame;
import app.level.pieces.TableEffects;
import app.resources.ShopScreenResources;
import app.ui.listener.RoomStageAdapter;

/**
 * Screen of ScreenManager.ScreenState.ShopScreen, the market stall. Its world is the stall
 * (ShopScreenResources): the classified-ads board opens the HUD's ads, the stall opens the carts of
 * the stall's owner (the player's own, or the visited seller's). Input is routed in the same order
 * as the other screens (screen effects first, the world stage last), and the entry clouds play as
 * they do.
 */
public class FarmerState extends GameScreen {

    /** The classified-ads board (ShopScreen_bantinRaovat) and the stall with its carts (ShopScreen_shop). */
    public Image adsBoard, stall;

    public FarmerState(MainGame game) {
        super(game);
    }

    @Override
    public void show() {
        super.show();

        inputProcessor.getProcessors().clear();
        inputProcessor.addProcessor(bottomLayer);
        inputProcessor.addProcessor(topLayer);
        inputProcessor.addProcessor(dialogLayer);
        inputProcessor.addProcessor(stage);

        tableEffects = new TableEffects();
        effectLayer = tableEffects;
        tableEffects.showBackdrops(bottomLayer);

        ShopScreenResources resources = ShopScreenResources.getInstance();
        stage.getRoot().addActor(new Image(resources.background));
        adsBoard = new Image(resources.postBanner);
        adsBoard.setPosition(560, 200);
        adsBoard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getHud().showUpgradePanel();
            }
        });
        stall = new Image(resources.shopButton);
        stall.setPosition(300, 160);
        stall.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getHud().sellItems(game.isFarmActive ? game.sellList : game.buyList);
            }
        });
        stage.getRoot().addActor(adsBoard);
        // the board the guide's ads step lifts above its dim and points at (HD_NEW_RV)
        entityManager.pumpPanel = adsBoard;
        stage.getRoot().addActor(stall);
        // Customers come to the player's own stall, one for each pending order.
        if (game.isFarmActive) {
            ((RoomStageAdapter) gameAction).room.customerManager.comeFor(game.sellList.pendingOrders, stage);
        }

        // The buttons that lead here to buy at the market (DON_HANG_THIEU_TP) or to sell
        // (VAO_SHOP_SELL) open the ads or the carts once the stall shows; a visited seller's stall
        // (a classified ad) opens on the seller's carts.
        if (game.state == MainGame.MainState.DON_HANG_THIEU_TP) {
            game.state = MainGame.MainState.NOTHING;
            getHud().showUpgradePanel();
        } else if (game.state == MainGame.MainState.VAO_SHOP_SELL) {
            game.state = MainGame.MainState.NOTHING;
            getHud().sellItems(game.sellList);
        } else if (!game.isFarmActive) {
            getHud().sellItems(game.buyList);
        }
    }
}
