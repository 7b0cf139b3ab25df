/*
 * Holds one tradeable item's data in public fields for TradeDialog to read. quantity is a String
 * that TradeDialog.setItem parses as an integer. The three-argument constructor and setDetails
 * both write into it, from the arguments named cat and title.
 */
package app.ui.popup;

import java.util.List;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.core.TimedEffect;

public class TradeItem {
    public int    itemId;
    public TextureRegion icon;
    public String description;
    public String quantity;
    public TimedEffect category;
    public int    buyPrice;
    public int    sellPrice;
    public List<Byte> tags;
    public int level;

    public int width;
    public int height;

    public int value;
    public byte flag;
    public byte rarity;


    public TradeItem() {

       // Both constructors leave category null.
       category = null;
        
    }

    public TradeItem(int itemId, TextureRegion icon, String cat) {

       category = null;

         this.itemId = itemId;

         this.icon = icon;
         this.quantity = cat;
         this.tags = null;
    }

    public void setDetails(int itemId, String title, int width, int height, String description, int level) {
        this.itemId = itemId;
        this.quantity = title;
        this.width = width;
        this.height = height;
        this.description = description;
        this.level = level;
    }
}
