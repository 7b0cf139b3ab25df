package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.androidBilling.BillingDataSource;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.config.GameConfig;

import java.util.ArrayList;
import java.util.List;

import app.model.GameInfos;
import app.ui.util.NumberFormatter;
import app.ui.popup.TopUpScreen;

import org.junit.Before;
import org.junit.Test;

/** The diamond top-up dialog, opened by the player header's diamond button for a guest on the farm. */
public class TopUpTest extends GameOnStandIn {

    FarmScreen farm;
    TopUpScreen topUp;
    int userId;

    @Before
    public void openTheTopUpOnTheFarm() throws Exception {
        farm = playOnTheFarm();
        onGl(this::pressTheDiamondButton);
        topUp = farm.getHud().billingPanel;
        assertTrue(topUp.isVisible());
        userId = game.sellList.level;
    }

    @Test
    public void aRegisteredCardCreditsItsDiamondsOnceAndAnEmptyCodeGetsTheClientsMessage() throws Exception {
        assertTrue(topUp.cardPanel.isVisible());
        onGl(() -> topUp.submitButton.precessClicked());
        assertEquals("Mã số thẻ không hợp lệ!", game.toastDialog.label.getText().toString());
        servers.addCard(1, "123456789012", "SER001", 50);
        servers.addCard(1, "223456789012", "SER002", 30);
        int before = servers.diamonds(userId);
        submitCard("123456789012", "SER009");
        submitCard("123456789012", "SER001");
        submitCard("123456789012", "SER001");
        submitCard("223456789012", "SER002");
        // the server answers in order: the wrong serial and the used card credited nothing
        await(() -> servers.diamonds(userId) == before + 80);
        // and tells the player so, in a notice that the game shows as its toast
        await(() -> game.toastDialog.label.getText().toString().equals("Card accepted: you have " + (before + 80) + " diamonds"));
        // and the header shows them
        assertEquals("" + (before + 80), farm.getHud().productPanel.harvestButton.label.getText().toString());
    }

    @Test
    public void anSmsPackAndA9029PackOpenTheSmsAppWithTheServersSyntaxAndNumber() throws Exception {
        onGl(() -> topUp.smsButton.precessClicked());
        TopUpScreen sms = rebuilt(topUp);
        assertTrue(sms.smsPanel.isVisible());
        assertEquals("Nạp " + NumberFormatter.formatCompact(10000) + " VNĐ", ((SButton) sms.smsTable.getChildren().get(0)).label.getText().toString());
        onGl(() -> ((SButton) sms.smsTable.getChildren().get(0)).precessClicked());
        onGl(() -> game.confirmDialog.btn_yes.clicked());
        Intent text = nextStartedActivity();
        assertEquals("8685", text.getStringExtra("address"));
        assertEquals("NAP " + userId + " " + GameConfig.buildVersion, text.getStringExtra("sms_body"));

        onGl(this::pressTheDiamondButton);
        onGl(() -> sms.button9029.precessClicked());
        TopUpScreen tab9029 = rebuilt(sms);
        assertTrue(tab9029.panel9029.isVisible());
        onGl(() -> ((SButton) tab9029.table9029.getChildren().get(0)).precessClicked());
        onGl(() -> game.exitDialog.btn_yes.clicked());
        text = nextStartedActivity();
        assertEquals("9029", text.getStringExtra("address"));
        assertEquals("NT##" + userId, text.getStringExtra("sms_body"));
    }

    @Test
    public void onlyAPaidPlayPurchaseReachesTheServerWhichCreditsItsDiamonds() throws Exception {
        onGl(() -> topUp.inAppButton.precessClicked());
        TopUpScreen inApp = rebuilt(topUp);
        assertTrue(inApp.inAppPanel.isVisible());
        ClickListener product = (ClickListener) ((TopUpScreen.InAppItem) inApp.inAppTable.getChildren().get(0))
                .productImage.getListeners().get(0);
        // the first tap makes the billing source, which loads the store's listings
        onGl(() -> product.clicked(null, 0, 0));
        await(() -> BillingDataSource.instance.skuDetailsMap.get("diamond_50").getValue() != null);
        int before = servers.diamonds(userId);
        List<Boolean> flowRunning = new ArrayList<>();
        BillingDataSource.instance.billingFlowInProcess.observeForever(flowRunning::add);
        onGl(() -> product.clicked(null, 0, 0));
        // the flag's next post comes after the store's answer: the flow has ended, unpaid
        await(() -> flowRunning.size() == 2);
        BillingClient.payNextFlow(new Purchase("{\"productId\":\"diamond_50\",\"purchaseToken\":\"paid-1\",\"purchaseState\":1}", "signed"));
        onGl(() -> product.clicked(null, 0, 0));
        await(() -> servers.diamonds(userId) == before + 50);
    }

    /** The dialog built again in place of old once the server's packs have come. */
    private TopUpScreen rebuilt(TopUpScreen old) throws InterruptedException {
        await(() -> farm.getHud().billingPanel != null && farm.getHud().billingPanel != old);
        return farm.getHud().billingPanel;
    }

    private Intent nextStartedActivity() throws InterruptedException {
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", intent.getType());
        return intent;
    }

    /**
     * What the header's diamond button does once the new player's guide is over (a new guest is in
     * its first step, which holds the button; the guide's way through the land select screen is
     * not open yet).
     */
    private void pressTheDiamondButton() {
        GameInfos tabs = game.marketData;
        farm.getHud().showBilling(tabs.firstOffer, tabs.secondOffer, tabs.thirdOffer, tabs.fourthOffer);
    }

    /** Opens the dialog's card tab, picks the second network and sends the card. */
    private void submitCard(String code, String serial) throws InterruptedException {
        onGl(() -> {
            pressTheDiamondButton();
            topUp.networkBox.setSelectedIndex(1);
            topUp.codeField.setText(code);
            topUp.serialField.setText(serial);
            topUp.submitButton.precessClicked();
        });
        assertTrue(!topUp.isVisible());
    }
}
