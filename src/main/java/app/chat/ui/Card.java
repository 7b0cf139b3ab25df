/*
 * Draws one playing card as a scene2d Group. The face texture comes from TlmnResources.cards,
 * chosen through the static rankOrder table. When showBack is set, the shared back texture is
 * drawn over the face. setValue picks the card and resets its selection state. draw moves the lift
 * offset each frame, toward 20 when selected and toward 0 otherwise, so the card rises and drops
 * during rendering rather than through actions.
 */
package app.chat.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.resources.TlmnResources;

/** Card Actor */
public class Card extends Group {
    /**
     * Static lookup from card value to face texture index, read by setValue. It must hold at least
     * 53 entries before any setValue call, because values up to 52 are looked up.
     */
    public static int[] rankOrder;
    public static int[] displayOrder = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 13, 14, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26, 27, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 39, 40, 52};
    /**
     * Maps each of the 53 indices to itself.
     */
    public static int[] identityOrder = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52};
    public TextureRegion backTexture = TlmnResources.getInstance().cardMo;
    public TextureRegion faceTexture;
    /**
     * Vertical draw offset in pixels, kept between 0 and 20 by draw and reset to 0 by setValue.
     */
    public float lift = 0.0f;
    public boolean selected;
    public boolean showBack = false;
    public int value;

    public static float getStandardWidth() {
        // Unscaled width of the first face texture, so callers multiply it by their own card
        // scale.
        return TlmnResources.getInstance().cards[0].getRegionWidth();
    }

    public Card() {
        // This texture only sizes the actor until setValue replaces it. The centred origin makes
        // scale and rotation pivot on the card's middle.
        this.faceTexture = TlmnResources.getInstance().cards[51];
        setWidth(this.faceTexture.getRegionWidth());
        setHeight(this.faceTexture.getRegionHeight());
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
    }

    public void setValue(int value) {
        // Clamps into 0..52: anything above 52 and any negative value both become 52, so 53 or -1
        // give 52.
        if (value > 52) {
            value = 52;
        }
        if (value < 0) {
            value = 52;
        }
        this.value = value;
        this.faceTexture = TlmnResources.getInstance().cards[rankOrder[this.value]];
        // Choosing a new card always drops its selection and its raised offset at once.
        this.selected = false;
        this.lift = 0.0f;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.Group, com.badlogic.gdx.scenes.scene2d.Actor
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        if (this.selected) {
            float f2 = this.lift;
            // Moves lift toward 20 by half the remaining gap times alpha each frame: with alpha 1
            // it goes 0, 10, 15, 17.5. The else branch pins any value at or above 20 to exactly
            // 20.
            if (f2 < 20.0f) {
                this.lift = f2 + (((20.0f - f2) * alpha) / 2.0f);
            } else {
                this.lift = 20.0f;
            }
        } else {
            float f3 = this.lift;
            // Mirror of the raise: with alpha 1, 20 becomes 10 and then 5. Zero or negative values
            // are pinned to 0.
            if (f3 > 0.0f) {
                this.lift = f3 + (((0.0f - f3) * alpha) / 2.0f);
            } else {
                this.lift = 0.0f;
            }
        }
        // Only the actor colour tints the textures; alpha is used as the easing factor above, not
        // as opacity.
        batch.setColor(getColor());
        batch.draw(this.faceTexture, getX(), getY() + this.lift, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        if (this.showBack) {
            batch.draw(this.backTexture, getX(), getY() + this.lift, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }
}
