/*
 * Fills an AtlasCache with the named pages for a character's outfit parts, each under a fixed
 * numeric key, using a wider set of keys when showExtra is true. writeBase puts a fixed set of
 * names, the per-part writers put names built from a level, and writeAll builds every part except
 * kinh from one level through a second LayoutHelper builder. dispatch maps type codes 0 to 6 onto
 * these writers, and applyState writes all five levels of a Mask. Every writer returns without
 * effect when the cache is null.
 */
package app.ui.gender;

import app.cache.AtlasCache;
import app.net.action.Mask;
import app.ui.layout.LayoutHelper;

public class StatusWriter {
    /**
     * May be null, which turns every writer into a no-op.
     */
    public AtlasCache target;
    /**
     * Chooses between the two key sets; for kinh it inverts, writing only when this is false.
     */
    public boolean showExtra;

    public StatusWriter(AtlasCache atlas, boolean flag) {
        this.target = atlas;
        this.showExtra = flag;
    }

    /**
     * Plain decimal text of the level: 7 gives "7".
     */
    public final String toText(int level) {
        return level + "";
    }

    /**
     * Level shifted by 101: 7 gives "108", 0 gives "101".
     */
    public final String toOffsetText(int level) {
        return (level + 101) + "";
    }

    /**
     * Writes fixed page names, not level-based ones, under the same keys the per-part writers use.
     */
    public void writeBase() {
        if (this.target == null) return;

        boolean extra = this.showExtra;

        this.target.addPage(0, 2, "2");//toc

        // The extra set adds keys 50, 35 and 29 to the ten shared clothing keys, so writeBase puts
        // 20 pages with showExtra and 17 without.
        if (extra) {
            this.target.addPage(0, 50, "3");//toc
            this.target.addPage(0, 35, "dao");//ao

            this.target.addPage(0, 6, "38");//ao
            this.target.addPage(0, 5, "39");//ao
            this.target.addPage(0, 12, "43");//ao
            this.target.addPage(0, 27, "52");//ao
            this.target.addPage(0, 21, "89");//ao

            this.target.addPage(0, 7, "35");//quan
            this.target.addPage(0, 4, "48");//quan
            this.target.addPage(0, 26, "50");//quan
            this.target.addPage(0, 16, "76");//quan
            this.target.addPage(0, 17, "78");//quan
            this.target.addPage(0, 29, "91");//quan
        } else {
            this.target.addPage(0, 6, "38");//ao
            this.target.addPage(0, 5, "39");//ao
            this.target.addPage(0, 12, "43");//ao
            this.target.addPage(0, 27, "52");//ao
            this.target.addPage(0, 21, "89");//ao

            this.target.addPage(0, 7, "35");//quan
            this.target.addPage(0, 4, "48");//quan
            this.target.addPage(0, 26, "50");//quan
            this.target.addPage(0, 16, "76");//quan
            this.target.addPage(0, 17, "78");//quan
        }

        // These six pages go in whichever key set is chosen.
        this.target.addPage(0, 18, "8");//mat
        this.target.addPage(0, 14, "10");//mat
        this.target.addPage(0, 13, "14");//mat
        this.target.addPage(0, 11, "16");//mat

        this.target.addPage(0, 19, "71");//giay
        this.target.addPage(0, 22, "73");//giay
    }

    /**
     * Writes the parts in the order toc, quan, ao, mat, giay; kinh is not written here.
     */
    public void applyState(Mask action) {
        this.writeToc(action.tocLevel);
        this.writeQuan(action.quanLevel);
        this.writeAo(action.aoLevel);
        this.writeMat(action.matLevel);
        this.writeGiay(action.giayLevel);
    }

    public void writeAo(int level) {
        if (this.target == null) return;

        AtlasCache atlas = this.target;
        if (this.showExtra) {
            // Each name is built by LayoutHelper from this writer, the level, a builder seeded
            // with the part name and a suffix; with showExtra, key 35 is written in addition to
            // the five shared keys.
            atlas.addPage(0, 35, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("ao"), "_t37"));//ao
            this.target.addPage(0, 6, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("ao"), "_t38"));//ao
            this.target.addPage(0, 5, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("ao"), "_t39"));//ao
            this.target.addPage(0, 12, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("ao"), "_t43"));//ao
            this.target.addPage(0, 27, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("ao"), "_t52"));//ao

            atlas = this.target;
            // Built directly with toText instead of LayoutHelper: level 5 gives "ao5_t89".
            atlas.addPage(0, 21, new StringBuilder()
                    .append("ao")
                    .append(this.toText(level))
                    .append("_t89").toString());//ao
        } else {
            atlas.addPage(0, 6, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("ao"), "_t38"));//ao
            this.target.addPage(0, 5, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("ao"), "_t39"));//ao
            this.target.addPage(0, 12, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("ao"), "_t43"));//ao
            this.target.addPage(0, 27, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("ao"), "_t52"));//ao

            atlas = this.target;
            atlas.addPage(0, 21, new StringBuilder().append("ao").append(this.toText(level)).append("_t89").toString());//ao
        }
    }

    /**
     * Writes toc, ao, quan, mat and giay from one level through appendIndexedAlt, but never the
     * kinh key 28.
     */
    public void writeAll(int level) {
        if (this.target == null) return;

        if (this.showExtra) {
            this.target.addPage(0, 2, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("toc"), "_t2"));//toc
            this.target.addPage(0, 50, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("toc"), "_t3"));//toc

            this.target.addPage(0, 35, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t37"));//ao
            this.target.addPage(0, 6, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t38"));//ao
            this.target.addPage(0, 5, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t39"));//ao
            this.target.addPage(0, 12, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t43"));//ao
            this.target.addPage(0, 27, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t52"));//ao
            this.target.addPage(0, 21, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t89"));//ao

            this.target.addPage(0, 7, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("quan"), "_t35"));//quan
            this.target.addPage(0, 4, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("quan"), "_t48"));//quan
            this.target.addPage(0, 26, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("quan"), "_t50"));//quan
            this.target.addPage(0, 16, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("quan"), "_t76"));//quan
            this.target.addPage(0, 17, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("quan"), "_t78"));//quan
            // Built with toOffsetText: level 3 gives "quan104_t91".
            this.target.addPage(0, 29, LayoutHelper.newBuilder("quan").append(this.toOffsetText(level)).append("_t91").toString());//quan
        } else {
            this.target.addPage(0, 2, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("toc"), "_t2"));//toc

            this.target.addPage(0, 6, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t38"));//ao
            this.target.addPage(0, 5, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t39"));//ao
            this.target.addPage(0, 12, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t43"));//ao
            this.target.addPage(0, 27, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t52"));//ao
            this.target.addPage(0, 21, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("ao"), "_t89"));//ao

            this.target.addPage(0, 7, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("quan"), "_t35"));//quan
            this.target.addPage(0, 4, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("quan"), "_t48"));//quan
            this.target.addPage(0, 26, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("quan"), "_t50"));//quan
            this.target.addPage(0, 16, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("quan"), "_t76"));//quan
            // Without showExtra the offset name lands on key 17 instead: level 3 gives
            // "quan104_t78".
            this.target.addPage(0, 17, LayoutHelper.newBuilder("quan").append(this.toOffsetText(level)).append("_t78").toString());//quan
        }

        // These six pages are written in either key set.
        this.target.addPage(0, 18, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("mat"), "_t8"));//mat
        this.target.addPage(0, 14, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("mat"), "_t10"));//mat
        this.target.addPage(0, 13, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("mat"), "_t14"));//mat
        this.target.addPage(0, 11, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("mat"), "_t16"));//mat

        this.target.addPage(0, 19, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("giay"), "_t71"));//giay
        this.target.addPage(0, 22, LayoutHelper.appendIndexedAlt(this, level, LayoutHelper.newBuilder("giay"), "_t73"));//giay
    }

    /**
     * Codes 0 to 6 map to toc, mat, ao, quan, giay, all and kinh; any other code writes nothing.
     */
    public void dispatch(int type, int level) {
        switch (type) {
            case 0: {
                this.writeToc(level);
                break;
            }
            case 1: {
                this.writeMat(level);
                break;
            }
            case 2: {
                this.writeAo(level);
                break;
            }
            case 3: {
                this.writeQuan(level);
                break;
            }
            case 4: {
                this.writeGiay(level);
                break;
            }
            case 5: {
                this.writeAll(level);
                break;
            }
            case 6: {
                this.writeKinh(level);
            }
        }
    }

    public void writeGiay(int level) {
        if (this.target == null) return;
        this.target.addPage(0, 19, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("giay"), "_t71"));//giay
        this.target.addPage(0, 22, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("giay"), "_t73"));//giay
    }

    /**
     * With showExtra set this writes nothing; otherwise level 4 gives "kinh4" under key 28.
     */
    public void writeKinh(int level) {
        if (this.target == null) return;
        if (!this.showExtra) {
            this.target.addPage(0, 28, LayoutHelper.newBuilder("kinh").append(this.toText(level)).toString());//kinh
        }
    }

    public void writeMat(int level) {
        if (this.target == null) return;
        this.target.addPage(0, 18, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("mat"), "_t8"));//mat
        this.target.addPage(0, 14, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("mat"), "_t10"));//mat
        this.target.addPage(0, 13, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("mat"), "_t14"));//mat
        this.target.addPage(0, 11, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("mat"), "_t16"));//mat
    }

    public void writeQuan(int level) {
        if (this.target == null) return;
        // Key 29 is written only with showExtra, on top of the five keys both sets share.
        if (this.showExtra) {
            this.target.addPage(0, 7, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t35"));//quan
            this.target.addPage(0, 4, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t48"));//quan
            this.target.addPage(0, 26, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t50"));//quan
            this.target.addPage(0, 16, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t76"));//quan
            this.target.addPage(0, 17, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t78"));//quan
            this.target.addPage(0, 29, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t91"));//quan
        } else {
            this.target.addPage(0, 7, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t35"));//quan
            this.target.addPage(0, 4, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t48"));//quan
            this.target.addPage(0, 26, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t50"));//quan
            this.target.addPage(0, 16, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t76"));//quan
            this.target.addPage(0, 17, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("quan"), "_t78"));//quan
        }
    }

    public void writeToc(int level) {
        if (this.target == null) return;
        // Key 50 is written only with showExtra; key 2 is written in both sets.
        if (this.showExtra) {
            this.target.addPage(0, 2, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("toc"), "_t2"));//toc
            this.target.addPage(0, 50, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("toc"), "_t3"));//toc
        } else {
            this.target.addPage(0, 2, LayoutHelper.appendIndexed(this, level, LayoutHelper.newBuilder("toc"), "_t2"));//toc
        }
    }

    /** Same as {@link #writeBase()}: puts the base pages back before a single piece is previewed; the name OutfitShopDialog uses. */
    public void clear() {
        writeBase();
    }

    /** Same as {@link #writeAo(int)}: the clothes piece (Mask.outfit); the name FarmMemberInfo uses. */
    public void setOutfit(int level) {
        writeAo(level);
    }

    /** Same as {@link #writeKinh(int)}: the glasses (Mask.accessory); the name FarmMemberInfo uses. */
    public void setAccessory(int level) {
        writeKinh(level);
    }
}
