/*
 * Holds one shop entry as public fields: item id, price, level, category, quantity, status, title
 * and description. Callers read these fields directly.
 */
package app.model;

public class ShopItem {

   public int itemId;
   public int price;
   public int level;
   public int category;
   public int quantity;
   public byte status;
   public String title;
   public String description;

   public ShopItem(int itemId, int price, long bigPrice, int quantity, int level, String title, String description, byte category, byte status) {
      this.itemId = itemId;
      this.price = price;
      this.level = quantity;
      this.category = level;
      this.title = title;
      this.description = description;
      this.status = category;
   }
}
