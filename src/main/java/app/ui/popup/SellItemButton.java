/*
 * Handles the sell button of a trade dialog. When a sale slot is selected, it reads the item kind,
 * item index, count and total price from the dialog. It checks them against the slot, the player's
 * stock and the configured price range. If they pass, it takes the goods from stock, fills the
 * slot, refreshes the sale board and sends the sale to the server. All game state is read from and
 * written to the DataManager reached through the dialog's game. A taken slot or a rejected item
 * ends in notifySellFailed, while too little stock only shows a message.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame.MainState;
import app.model.Marker;
import app.model.DataManager;
import app.model.config.DecorConfig;
import app.model.config.FertilizerConfig;
import app.model.config.FoodConfig;
import app.model.config.MaterialConfig;
import app.model.config.ProductConfig;
import app.model.config.SeedConfig;
import app.model.config.ToolConfig;
import app.model.inventory.DecorItem;
import app.model.inventory.FertilizerItem;
import app.model.inventory.FoodItem;
import app.model.inventory.MaterialItem;
import app.model.inventory.ProductItem;
import app.model.inventory.SaleSlot;
import app.model.inventory.SeedItem;
import app.model.inventory.SeedList;
import app.model.inventory.SpecialToolItem;
import app.model.inventory.ToolItem;
import app.model.inventory.sale.SaleGoods;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.LocalizedStrings;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;

import java.io.IOException;

public class SellItemButton extends SButton {
	/**
	 * Dialog whose selection, count and price labels supply every value the sale uses.
	 */
	public final TradeDialog panel;

	public SellItemButton(TradeDialog p_panel, String p_text, TextureRegion p_textureRegion, BitmapFont p_font, Color p_color) {
		super(p_text, p_textureRegion, p_font, p_color);
		this.panel = p_panel;
	}

	@Override
	public void precessClicked() {
		// A selectedIndex of 0 means no slot is chosen, and the click does nothing.
		if (this.panel.selectedIndex != 0) {
			System.out.println("type item " + (byte) this.panel.tItem.itemId);
			System.out.println("type index " + (byte) this.panel.tItem.value);
			System.out.println("number " + this.panel.countValue.getText());
			System.out.println("card id  " + this.panel.selectedIndex);
			
			// This runs before any check. The tutorial step therefore moves from HD_ECONOMY to
			// HD_ECONOMY_DONE, and the hint hand is hidden, even if the sale is then rejected.
			if (((RoomStageAdapter) this.panel.game).screen.helper.state == MainState.HD_ECONOMY) {
				this.panel.onTouchBg();
				((RoomStageAdapter) this.panel.game).screen.helper.state = MainState.HD_ECONOMY_DONE;
				this.panel.hand.setVisible(false);
				System.out.println("GroupSell.precessClicked " + ((RoomStageAdapter) this.panel.game).screen.helper.state);
			}
			
			DataManager data = ((RoomStageAdapter) this.panel.game).getRoomData();
			// The casts to byte wrap values above 127 to negatives, e.g. itemId 200 becomes -56,
			// which the range check below then rejects.
			byte typeItem = (byte) this.panel.tItem.itemId;
			byte type = (byte) this.panel.tItem.value;
			// Both labels must hold whole-number text, or Integer.parseInt throws
			// NumberFormatException. gold is the total for all num units, not a unit price.
			int num = Integer.parseInt(this.panel.countValue.getText().toString());
			int cardId = this.panel.selectedIndex;
			int gold = Integer.parseInt(this.panel.priceValue.getText().toString());
			System.out.println("======sellItem card id " + cardId + " typeItem=" + typeItem + " type=" + type
					+ " num=" + num + " gold=" + gold);

			// A null slot skips the whole block and ends in notifySellFailed.
			SaleSlot slot = data.userData.getSaleSlot(cardId);
			// every failed check leaves this block and ends in notifySellFailed()
			rejected: {
				if (slot != null) {
					SaleGoods goods = slot.goods;
					// the slot already holds goods
					if (goods.itemType != -1 || goods.itemIndex != -1) {
						data.notifySellFailed();
						System.out.println("gio hang da co mat hang");
						return;
					}
					// Kinds 0 to 7 are product, seed, material, tool, special tool, fertilizer,
					// food and decor. Any other kind, a negative index or a count of zero or less
					// is rejected.
					if (typeItem >= 0 && typeItem <= 7 && type >= 0 && num > 0) {
						// check the stock and that the price lies in the allowed range
						switch (typeItem) {
							// In each case, a plain break accepts the item and goes on to the
							// removal switch, while break rejected jumps out to notifySellFailed.
							// Too little stock returns with a message and no failure notice.
							case 0: {
								ProductItem product = data.userData.products.findProduct(type);
								if (product == null) {
									break rejected;
								}
								if (product.count < num) {
									data.showMessage(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_NGUYEN_LIEU"));
									return;
								}
								ProductConfig config = data.config.getProductConfig(type);
								// The price is checked against the unit limits times num. With
								// minPrice 5, maxPrice 8 and num 3, gold from 15 to 24 passes and
								// 25 is rejected.
								if (gold >= config.minPrice * num && gold <= config.maxPrice * num) {
									break;
								}
								break rejected;
							}
							case 1: {
								SeedItem seed = data.userData.seeds.findSeed(type);
								if (seed == null) {
									break rejected;
								}
								if (seed.count < num) {
									data.showMessage(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_NGUYEN_LIEU"));
									return;
								}
								SeedConfig config = data.config.getSeedConfig(type);
								if (gold >= config.minPrice * num && gold <= config.maxPrice * num) {
									break;
								}
								break rejected;
							}
							case 2: {
								MaterialItem material = data.userData.warehouse.findMaterial(type);
								if (material == null) {
									break rejected;
								}
								if (material.count < num) {
									data.showMessage(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_NGUYEN_LIEU"));
									return;
								}
								MaterialConfig config = data.config.getMaterialConfig(type);
								if (gold >= config.minPrice * num && gold <= config.maxPrice * num) {
									break;
								}
								break rejected;
							}
							case 3: {
								ToolItem tool = data.userData.warehouse.findTool(type);
								if (tool == null) {
									break rejected;
								}
								if (tool.count < num) {
									data.showMessage(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_NGUYEN_LIEU"));
									return;
								}
								ToolConfig config = data.config.getToolConfig(type);
								if (gold >= config.minPrice * num && gold <= config.maxPrice * num) {
									break;
								}
								break rejected;
							}
							case 4: {
								SpecialToolItem specialTool = data.userData.warehouse.findSpecialTool(type);
								if (specialTool == null) {
									break rejected;
								}
								if (specialTool.count < num) {
									data.showMessage(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_NGUYEN_LIEU"));
									return;
								}
								// Special tools share the ToolConfig type but are read through
								// getSpecialToolConfig.
								ToolConfig config = data.config.getSpecialToolConfig(type);
								if (gold >= config.minPrice * num && gold <= config.maxPrice * num) {
									break;
								}
								break rejected;
							}
							case 5: {
								FertilizerItem fertilizer = data.userData.warehouse.findFertilizer(type);
								if (fertilizer == null) {
									System.out.println("FERTILIZER DataManager.sellItem1 ");
									break rejected;
								}
								if (fertilizer.count < num) {
									System.out.println("FERTILIZER DataManager.sellItem2");
									data.showMessage(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_NGUYEN_LIEU"));
									return;
								}
								FertilizerConfig config = data.config.getFertilizerConfig(type);
								if (gold >= config.minPrice * num && gold <= config.maxPrice * num) {
									break;
								}
								System.out.println("DFERTILIZER ataManager.sellItem3");
								break rejected;
							}
							case 6: {
								FoodItem food = data.userData.warehouse.findFood(type);
								if (food == null) {
									break rejected;
								}
								if (food.count < num) {
									data.showMessage(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_NGUYEN_LIEU"));
									return;
								}
								FoodConfig config = data.config.getFoodConfig(type);
								if (gold >= config.minPrice * num && gold <= config.maxPrice * num) {
									break;
								}
								break rejected;
							}
							case 7: {
								// Decor is fetched with decors.get(type) rather than a find
								// method, and a null result is rejected like the other kinds.
								DecorItem decor = data.userData.warehouse.decors.get(type);
								if (decor == null) {
									System.out.println("DataManager.sellItem1");
									break rejected;
								}
								if (decor.count < num) {
									System.out.println("DataManager.sellItem2");
									data.showMessage(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_NGUYEN_LIEU"));
									return;
								}
								DecorConfig config = data.config.getDecorConfig(type);
								if (gold >= config.minPrice * num && gold <= config.maxPrice * num) {
									break;
								}
								System.out.println("DataManager.sellItem3");
								break rejected;
							}
							default:
								break;
						}
						// take the goods out of the stock
						switch (typeItem) {
							case 0: {
								// The items were found in the checks above, so these lookups
								// return them again. Each case deducts num from the matching
								// store.
								ProductItem product = data.userData.products.findProduct(type);
								data.userData.products.removeProduct(product, num);
								break;
							}
							case 1: {
								SeedItem seed = data.userData.seeds.findSeed(type);
								SeedList seeds = data.userData.seeds;
								// Seeds are reduced in place and dropped from the list once the
								// count reaches zero or less, e.g. 3 seeds minus 3 leaves 0 and
								// the entry is removed.
								if ((seed.count -= num) <= 0) {
									seeds.items.remove(seed);
								}
								break;
							}
							case 2:
								data.userData.warehouse.removeMaterial(type, num);
								break;
							case 3:
								data.userData.warehouse.removeTool(type, num);
								break;
							case 4:
								// Special tools are deducted through mainView.consumeReserve
								// rather than the warehouse.
								data.userData.mainView.consumeReserve(type, num);
								break;
							case 5:
								data.userData.warehouse.removeFertilizer(type, num);
								break;
							case 6:
								data.userData.warehouse.removeFood(type, num);
								break;
							case 7:
								data.userData.warehouse.removeDecor(type, num);
								break;
							default:
								break;
						}
						// Fills the chosen slot with the item and marks it unsold. price stores
						// the total gold for the whole batch.
						SaleGoods saleGoods = slot.goods;
						saleGoods.itemType = typeItem;
						saleGoods.itemIndex = type;
						saleGoods.count = num;
						slot.sold = false;
						slot.price = gold;
						Marker listener = data.listener;
						// Only a non-null listener refreshes the sale board and closes the sell
						// panel. The listener is cast to RoomInputHandler, so any other Marker
						// type would throw ClassCastException.
						if (listener != null) {
							RoomInputHandler handler = (RoomInputHandler) listener;
							handler.screen.getHud().saleBoard.refresh(handler.screen.helper.sellList);
							handler.screen.getHud().sellPanel.onTouchBg();
						}
						// report the new sale to the server (command 60)
						Packet packet = new Packet((byte) 60);
						try {
							// The payload order is slot id (int), item kind (byte), item index
							// (byte), count (int), then total gold (int). Changing the order
							// changes the bytes sent.
							packet.dataOut.writeInt(cardId);
							packet.dataOut.writeByte(typeItem);
							packet.dataOut.writeByte(type);
							packet.dataOut.writeInt(num);
							packet.dataOut.writeInt(gold);
						} catch (IOException e) {
							// A write failure is only printed, and the packet is still sent below.
							// The stock and slot changes made above are not undone.
							e.printStackTrace();
						}
						NetworkClient.getInstance().sendPacket(packet);
						return;
					}
				}
			}
			// Reached for a null slot, input outside the accepted ranges, a missing item or a
			// price outside its allowed range.
			data.notifySellFailed();
		}
	}
}
