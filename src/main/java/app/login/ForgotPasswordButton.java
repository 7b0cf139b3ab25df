/*
 * Login-screen button that checks whether the game's market cash value has been loaded yet. If it
 * is null, it marks the game as busy and sends a packet built from byte 39. Otherwise it brings
 * the owner screen's forgot-password dialog to the front and shows it.
 */
package app.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.network.NetworkClient;
import app.network.Packet;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ForgotPasswordButton extends SButton {
    public final LoginScreen owner;
    @Override
    public void precessClicked() {
        // A null cash value is the only case that goes to the network; any loaded value, zero
        // included, opens the dialog instead.
        if(this.owner.game.marketData.cash == null) {
            // The busy flag is raised before the send so it is already set when the packet goes
            // out.
            this.owner.game.isProcessing = true;
            NetworkClient.getInstance().sendPacket(new Packet((byte) 39));
        } else {
            // A scene2d actor has only one parent, so the next call takes the panel off the bottom
            // layer again. Only that second attachment decides where it finally draws.
            this.owner.dialogPanel.game.bottomLayer.getRoot().addActor(this.owner.dialogPanel);
            // over the login board and its forms, which the dialog layer draws over the bottom one
            this.owner.dialogPanel.game.dialogLayer.addActor(this.owner.dialogPanel);
            this.owner.dialogPanel.setVisible(true);
        }
    }

    /**
     * The screen is kept so a click can reach its game state and its dialog panel.
     */
    public ForgotPasswordButton(final LoginScreen dialog, final String text, final TextureRegion image, final BitmapFont font, final Color color) {
        super(text, image, font, color);
        this.owner = dialog;
    }
}
