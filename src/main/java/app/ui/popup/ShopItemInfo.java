/*
 * Data for one shop entry: ids, category, icons, price fields, level bounds, descriptions and an
 * optional clothes model. The full constructor and the two setters fill only a subset of these
 * fields; every other field keeps its Java default until assigned directly.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.net.data.ClothesPart;

import java.util.List;

public class ShopItemInfo {
    public byte kind;
    public byte category;
    public byte quality;
    public String title;
    public String name;
    public int id;
    public int level;
    public int cost;
    public int limit;
    public int stock;
    public int price;
    public int duration;
    public int coins;
    public int minLevel;
    public int maxLevel;
    public float width;
    public float height;
    public TextureRegion iconNormal;
    public TextureRegion iconPressed;
    public List<String> descriptions;
    public List<String> effects;
    public ClothesPart model;

    public ShopItemInfo() {
    }

    public ShopItemInfo(int shopItemId, byte shopCat, TextureRegion shopIconNormal, TextureRegion shopIconPressed, String shopTitle, int shopItemLevel, int shopBaseCost, int shopItemLimit) {
        this.id = shopItemId;
        this.category = shopCat;
        this.iconNormal = shopIconNormal;
        this.iconPressed = shopIconPressed;
        // The constructor's shopTitle goes into name, not title, so title stays null here.
        this.name = shopTitle;
        this.level = shopItemLevel;
        this.cost = shopBaseCost;
        this.limit = shopItemLimit;
    }

    /**
     * The parameters are stored as name ← payload, level ← operation and cost ← color; nothing
     * else changes.
     */
    public void setInfo(String payload, int operation, int color) {
        this.name = payload;
        this.level = operation;
        this.cost = color;
    }

    /**
     * Same as setInfo, and it also stores length into limit.
     */
    public void setFullInfo(String payload, int operation, int color, int length) {
        this.name = payload;
        this.level = operation;
        this.cost = color;
        this.limit = length;
    }
}
