/*
 * Holds the static level and map layout data: stage sizes, a scale factor, point positions, offset
 * tables and animation timings. The static block builds one IndexedRegion per point of mapLeVeNE
 * and mapLeVeNE_Con, each with its own list of indexes into the same array. It then gathers the
 * regions into mapIndexs and mapIndexs_Con in point order. Readers use the public fields directly,
 * and only the regions and lists depend on the order in which the class initializes.
 */
package app.config;

import app.farm.pathfinding.IndexedRegion;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelData {

    public static int mapCount = 20;

    /**
     * stageWidths and stageHeights each hold five entries and pair by index. mapCount is 20 and is not
     * tied to these lengths.
     */
    public static final int[] stageWidths = {   230, 370, 345, 230, 279 };
    public static final int[] stageHeights = { 239, 431, 295, 229, 286};

    /**
     * Not final, so a change made at run time is seen by every reader of the field.
     */
    public static float scaleFactor = 0.25f;

    /**
     * Eleven points, one for each of mapLeVeNE0 to mapLeVeNE10, which the static block builds from
     * the same index. Assigning a new array to this field later leaves the regions already built
     * unchanged.
     */
    public static Vector2[] mapLeVeNE = {
        new Vector2(590, 45), new Vector2(580, 330), new Vector2(270, 365), new Vector2(60, 360), new Vector2(290, 490),
        new Vector2(1100, 300), new Vector2(1385, 320), new Vector2(1900, 295), new Vector2(1260, 570), new Vector2(580, 400),
        new Vector2(593, 510)
    };
    /**
     * Five points, one for each of mapLeVeNE_Con0 to mapLeVeNE_Con4.
     */
    public static Vector2[] mapLeVeNE_Con = {
        new Vector2(520, 50), new Vector2(490, 220), new Vector2(540, 440), new Vector2(340, 515), new Vector2(630, 437)
    };
    /**
     * A single point; no region in this class is built from it.
     */
    public static Vector2[] mapLeVeNha = {
        new Vector2(650, 170)
    };
    public static final IndexedRegion mapLeVeNE0;
    public static final IndexedRegion mapLeVeNE1;
    public static final IndexedRegion mapLeVeNE2;
    public static final IndexedRegion mapLeVeNE3;
    public static final IndexedRegion mapLeVeNE4;
    public static final IndexedRegion mapLeVeNE5;
    public static final IndexedRegion mapLeVeNE6;
    public static final IndexedRegion mapLeVeNE7;
    public static final IndexedRegion mapLeVeNE8;
    public static final IndexedRegion mapLeVeNE9;
    public static final IndexedRegion mapLeVeNE10;
    public static final IndexedRegion mapLeVeNE_Con0;
    public static final IndexedRegion mapLeVeNE_Con1;
    public static final IndexedRegion mapLeVeNE_Con2;
    public static final IndexedRegion mapLeVeNE_Con3;
    public static final IndexedRegion mapLeVeNE_Con4;
    /**
     * An ArrayList copy of the fixed-size list from Arrays.asList, so it can grow and shrink;
     * get(i) returns the region built from mapLeVeNE[i].
     */
    public static final List<IndexedRegion> mapIndexs;
    public static final List<IndexedRegion> mapIndexs_Con;
    /**
     * mapDes, mapDes2 and mapDes3 each hold nine entries.
     */
    public static final int[] mapDes = { 90, 870, 180, 510, 650, 1810, 1500, 1170, 1060 };
    public static final int[] mapDes2 = { 240, 240, 580, 610, 460, 410, 390, 610, 380 };
    public static final Vector2[] mapDes3 = { new Vector2(-80, 0), new Vector2(120, 30), new Vector2(-100, 0), new Vector2(-110, 0), new Vector2(100, 0), new Vector2(120, 20), new Vector2(-100, 40), new Vector2(210, 20), new Vector2(60, -20) };
    /**
     * mapDes4 to mapDes7 each hold five entries.
     */
    public static final int[] mapDes4 = { 60, 60, 60, 60, 60 };
    public static final int[] mapDes5 = { -40, -40, -40, -40, -40 };
    public static final int[] mapDes6 = { 0, 0, 0, 0, 0 };
    public static final int[] mapDes7 = { 0, 0, -7, -7, 0 };
    /**
     * sparkX and sparkY pair by index into four points, for example (60, 50) for the first.
     */
    public static final float[] sparkX = { 60, 440, 1564, 1948 };
    public static final float[] sparkY = { 50, 300, 250, 0 };
    /**
     * Holds 35 entries.
     */
    public static final int[] mapTimeAni = { 30, 30, 35, 25, 30, 29, 29, 29, 29, 26, 29, 30, 27, 28, 23, 21, 26, 28, 30, 25, 38, 20, 28, 34, 30, 26, 26, 30, 28, 30, 31, 35, 35, 35, 30 };
    /**
     * Per-slot nudges of a decoration place from slot * 95 + 258 across and from the cloud's y
     * (DecorateGroup). The tree holds no values for them, so they are 0, where EntityManager puts
     * the places; seven places of 95 fit across the 960-wide cloud.
     */
    public static final int[] DECOR_OFFSET_X = new int[7], DECOR_OFFSET_Y = new int[7];
    /**
     * Also holds 35 entries, the same length as mapTimeAni.
     */
    public static final int[] mapTimeAni2 = { 45, 52, 69, 56, 45, 55, 53, 53, 53, 52, 52, 55, 52, 52, 52, 52, 59, 47, 59, 45, 45, 45, 72, 67, 55, 57, 57, 55, 58, 62, 57, 55, 55, 55, 40 };

    public static String currentTag;

    static {
        // This block must stay below the point arrays, because static initializers run in the
        // order they appear in the text and the arrays would otherwise still be null here. Node 0
        // lists only 1, and the list for 1 (2, 9, 5) does not include 0. Every other link in this
        // block appears in the lists at both ends.
        mapLeVeNE0 = new IndexedRegion(LevelData.mapLeVeNE[0], new int[] { 1 });
        mapLeVeNE1 = new IndexedRegion(LevelData.mapLeVeNE[1], new int[] { 2, 9, 5 });
        mapLeVeNE2 = new IndexedRegion(LevelData.mapLeVeNE[2], new int[] { 1, 3, 4 });
        mapLeVeNE3 = new IndexedRegion(LevelData.mapLeVeNE[3], new int[] { 2 });
        mapLeVeNE4 = new IndexedRegion(LevelData.mapLeVeNE[4], new int[] { 2 });
        mapLeVeNE5 = new IndexedRegion(LevelData.mapLeVeNE[5], new int[] { 1, 6 });
        mapLeVeNE6 = new IndexedRegion(LevelData.mapLeVeNE[6], new int[] { 5, 8, 7 });
        mapLeVeNE7 = new IndexedRegion(LevelData.mapLeVeNE[7], new int[] { 6 });
        mapLeVeNE8 = new IndexedRegion(LevelData.mapLeVeNE[8], new int[] { 6 });
        mapLeVeNE9 = new IndexedRegion(LevelData.mapLeVeNE[9], new int[] { 1, 10 });
        mapLeVeNE10 = new IndexedRegion(LevelData.mapLeVeNE[10], new int[] { 9 });
        mapLeVeNE_Con0 = new IndexedRegion(LevelData.mapLeVeNE_Con[0], new int[] { 1 });
        mapLeVeNE_Con1 = new IndexedRegion(LevelData.mapLeVeNE_Con[1], new int[] { 0, 2 });
        mapLeVeNE_Con2 = new IndexedRegion(LevelData.mapLeVeNE_Con[2], new int[] { 1, 3, 4 });
        mapLeVeNE_Con3 = new IndexedRegion(LevelData.mapLeVeNE_Con[3], new int[] { 2 });
        mapLeVeNE_Con4 = new IndexedRegion(LevelData.mapLeVeNE_Con[4], new int[] { 2 });
        mapIndexs = new ArrayList<IndexedRegion>(Arrays.asList(LevelData.mapLeVeNE0, LevelData.mapLeVeNE1, LevelData.mapLeVeNE2, LevelData.mapLeVeNE3, LevelData.mapLeVeNE4, LevelData.mapLeVeNE5, LevelData.mapLeVeNE6, LevelData.mapLeVeNE7, LevelData.mapLeVeNE8, LevelData.mapLeVeNE9, LevelData.mapLeVeNE10));
        mapIndexs_Con = new ArrayList<IndexedRegion>(Arrays.asList(LevelData.mapLeVeNE_Con0, LevelData.mapLeVeNE_Con1, LevelData.mapLeVeNE_Con2, LevelData.mapLeVeNE_Con3, LevelData.mapLeVeNE_Con4));
        // Starts currentTag as an empty string instead of null.
        LevelData.currentTag = "";
    }
}
