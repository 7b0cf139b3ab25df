/*
 * Builds a 960x540 overlay where the player types a message and sends it to the server as one
 * packet holding a single UTF string. A successful send and the close button both end in hide,
 * which hides the panel and removes the overlay through the game reference cast to
 * RoomStageAdapter. An empty text area sends nothing and instead shows a prompt through the screen
 * controller's messageDialog. Tapping the text area suppresses the default onscreen keyboard and
 * hands the area to the screen's keyboardHandler for input.
 */
package ui.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;
import com.tormevel.gamenongtrai.utils.ui.MyImage;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.TextArea;

import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.paged.BasePanel;

import java.io.IOException;

public class ChatAdminDialog extends BasePanel {
	public Image panel, backdrop;
	public SButton closeButton, sendButton;
	public Label titleLabel;
	public TextArea messageArea;

	/**
	 * The cast assumes the panel's game reference is a RoomStageAdapter; any other GameAction
	 * makes it throw ClassCastException.
	 */
	public void hide() {
		this.setVisible(false);
		((RoomStageAdapter) game).removeOverlay();
	}

	public ChatAdminDialog(final GameAction action) {
		super(action);
		// The layout below treats 480,270 as the centre of this 960x540 area.
		this.setSize(960, 540);

		panel = new MyImage(GameAssets.getInstance().messageBg);

		backdrop = new MyImage(UiSkin.getInstance().dialogBkg);
		closeButton = new SButton(GameAssets.getInstance().closeButton) {
			@Override
			public void precessClicked() {
				ChatAdminDialog.this.hide();

			}
		};
		sendButton = new SButton("Gửi", GameAssets.getInstance().depositButton,
				UiSkin.getInstance().khuyen24, Color.WHITE) {
			@Override
			public void precessClicked() {
				// Only an exactly empty string is rejected, so text of spaces alone is still sent.
				if (!messageArea.getText().equals("")) {
					String message = messageArea.getText();
					Packet packet = new Packet((byte) 117);

					try {
						// If writing fails, the exception is only printed and the packet is still
						// sent.
						packet.dataOut.writeUTF(message);
					} catch (IOException e) {
						e.printStackTrace();
					}

					NetworkClient.getInstance().sendPacket(packet);
					// Clearing before hiding means the dialog opens empty next time.
					messageArea.setText("");
					ChatAdminDialog.this.hide();
				} else {
					((RoomStageAdapter) action).screen.controller.messageDialog.showMessage(
							((RoomStageAdapter) action).screen.controller.stage,
							"Hãy nhập nội dung gửi tới admin",
							new Runnable() {

								@Override
								public void run() {
									((RoomStageAdapter) action).screen.controller.messageDialog.hide();
								}
							});
				}

			}
		};

		this.titleLabel = new Label("CHAT VỚI ADMIN", UiSkin.getInstance().khuyen30Style);

		messageArea = new TextArea("", GameAssets.getInstance().guiSkin);
		messageArea.setStyle(GameAssets.getInstance().textAreaStyle);
		messageArea.getStyle().font = UiSkin.getInstance().khuyen24;
		final TextField.OnscreenKeyboard keyboard = new TextField.DefaultOnscreenKeyboard();

		// A password character is set, but password mode stays off, so the text shows as typed.
		messageArea.setPasswordCharacter('*');
		messageArea.setPasswordMode(false);
		messageArea.setMessageText("Nhập nội dung gửi đến quản trị.");

		messageArea.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The default onscreen keyboard is hidden so input comes only through the screen's
				// keyboardHandler, which gets this area and this dialog as its owner.
				keyboard.show(false);
				((RoomStageAdapter) action).screen.keyboardHandler.onAddKeyBoard();
				((RoomStageAdapter) action).screen.keyboardHandler.onSetTextArea(messageArea);
				((RoomStageAdapter) action).screen.keyboardHandler.onShow1("Done", false, ChatAdminDialog.this,
						true, new ChildScrListener() {

							@Override
							public void onChildScrDismiss() {

							}
						});
			}
		});
		messageArea.getStyle().background.setTopHeight(10f);
		// The area is sized from the panel image, so the panel must be created first; it ends up
		// 245 px narrower and 150 px shorter than the panel.
		messageArea.setSize(panel.getWidth() - 245, panel.getHeight() - 150);

		messageArea.setColor(Color.WHITE);
		messageArea.setAlignment(Align.left);

		panel.setOrigin(Align.center);
		// Subtracting half the panel size from 480,270 centres it in the 960x540 area.
		panel.setPosition(480 - panel.getWidth() / 2, 270 - panel.getHeight() / 2);
		// Centred the same way, then shifted 3 px to the right.
		messageArea.setPosition(
				480 - messageArea.getWidth() / (float) 2 + 3,
				270 - messageArea.getHeight() / (float) 2);
		// Alpha 0.6 lets the scene behind show through, dimmed, while the dialog is open.
		backdrop.setColor(backdrop.getColor().r, backdrop.getColor().g,
				backdrop.getColor().b, (float) 0.6);
		backdrop.setSize(960, 540);

		// close button sits inside the panel's top-right corner
		closeButton.setPosition(panel.getX(Align.right) - closeButton.getWidth() - 45,
				panel.getY(Align.top) - closeButton.getHeight() - 30);

		// The send button is centred horizontally and sits 17 px above the panel's bottom edge.
		sendButton.setPosition(480 - sendButton.getWidth() / 2, panel.getY() + 17);

		titleLabel.setPosition(480 - titleLabel.getWidth() / 2,
				panel.getY(Align.top) - titleLabel.getHeight() - 20);

		backdrop.setPosition(0, 0);
		// Actors are drawn in the order they are added, so the backdrop is at the back and the
		// title on top.
		this.addActor(backdrop);
		this.addActor(panel);
		this.addActor(messageArea);
		this.addActor(closeButton);
		this.addActor(sendButton);
		this.addActor(titleLabel);
	}

}
