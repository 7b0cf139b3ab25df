/*
 * Looks up the images for one game screen from a single texture atlas and keeps them in a lazily
 * created shared instance. The calls must come in order: queueLoad asks the AssetManager to load
 * the atlas, the manager must finish loading before load fetches it and fills the fields, and
 * unload releases it. Each method builds the standard or HD path from MainGame.useStandardAssets.
 * The flag must keep the same value across all three calls, or a later call names a different
 * file.
 */
package app.resources;

import app.farm.MainGame;
import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class IntelligenceResources
{
    public static IntelligenceResources instance;

    /**
     * These come from createPatch, so they carry the atlas's nine-patch splits and stretch to any
     * button size, unlike the plain regions below.
     */
    public NinePatch btnOff, btnOn;

    public TextureRegion bkgDautri, btnRefresh, btnVip, btnFree, btnVipD, btnFreeD, imgInfor, selectTable,
            bkgStart, tableQuestion, clock, txtReady, textStart, btnStart,
            remText, light, bkgWin, thuaC, thangC, textLose, textWin, lineDautri,
            playerOff, playerOn, musicOn, musicOff, btnBack, btnInvite, bkgAvatar,
            btnA, btnB, btnC, btnD, master;
    /** The bet button's image. The atlas has no region of its own for it, so it is btn_start's ({@link #btnStart}), set in load. */
    public TextureRegion btnBet;
    public TextureRegion[] loseFrames;

    public TextureAtlas atlas;

    public boolean loaded;

    public IntelligenceResources()
    {
        loaded = false;
    }

    public static IntelligenceResources getInstance()
    {
        if (instance == null)
        {
            instance = new IntelligenceResources();
        }
        return instance;
    }

    public void load(AssetManager manager)
    {
        String fName = "data/gui_intelligence/";

        if (MainGame.useStandardAssets)
        {
            fName += "intelligence.atlas";
        }
        else
        {
            fName += "HD/intelligence.atlas";
        }
        // AssetManager.get throws if this path was never queued or has not finished loading, so
        // queueLoad and the manager's loading must complete first.
        atlas = (TextureAtlas) manager.get(fName);

        btnOff = atlas.createPatch("btn_off");
        btnOn = atlas.createPatch("btn_on");
        // findRegion returns null for a name the atlas lacks, so a misspelt name shows up later as
        // a null field rather than failing here.
        bkgDautri = atlas.findRegion("bkg_dautri");
        btnRefresh = atlas.findRegion("btn_refresh");
        btnVip = atlas.findRegion("btnVip");
        btnFree = atlas.findRegion("btnFree");
        btnVipD = atlas.findRegion("btnVipD");
        btnFreeD = atlas.findRegion("btnFreeD");
        imgInfor = atlas.findRegion("img_infor");
        selectTable = atlas.findRegion("select_table");
        bkgStart = atlas.findRegion("bkg_start");
        tableQuestion = atlas.findRegion("table_question");
        clock = atlas.findRegion("clock");
        txtReady = atlas.findRegion("txt_ready");
        textStart = atlas.findRegion("text_start");
        btnStart = atlas.findRegion("btn_start");
        btnBet = btnStart;
        remText = atlas.findRegion("REM");
        light = atlas.findRegion("light");
        bkgWin = atlas.findRegion("bkg_win");
        thuaC = atlas.findRegion("thuaC");
        thangC = atlas.findRegion("thangC");
        textLose = atlas.findRegion("text_lose");
        textWin = atlas.findRegion("text_win");

        // The array length of 3 decides how many frames are fetched.
        loseFrames = new TextureRegion[3];

        // Regions "thua1" .. "thua3"
        for (int i = 0; i < loseFrames.length; i++)
        {
            // Slot i asks for number i + 1, so loseFrames[0] holds frame 1 and loseFrames[2] holds
            // frame 3.
            loseFrames[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("thua"), i + 1, atlas);
        }

        lineDautri = atlas.findRegion("line_dautri");
        playerOff = atlas.findRegion("player_off");
        playerOn = atlas.findRegion("player_on");
        musicOn = atlas.findRegion("music_on");
        musicOff = atlas.findRegion("music_off");
        btnBack = atlas.findRegion("btn_back");
        btnInvite = atlas.findRegion("btn_invite");
        atlas.findRegion("line_invite");
        bkgAvatar = atlas.findRegion("bkg_avatar");
        btnA = atlas.findRegion("btnA");
        btnB = atlas.findRegion("btnB");
        btnC = atlas.findRegion("btnC");
        btnD = atlas.findRegion("btnD");
        master = atlas.findRegion("master");

        // loaded becomes true only after every lookup succeeds, and unload checks it first, so
        // calling unload before load leaves the manager untouched.
        loaded = true;
    }

    /**
     * Only queues the atlas, and nothing can be read until the manager finishes. It does not check
     * loaded, so each call queues the same path again.
     */
    public void queueLoad(AssetManager manager)
    {
        String fName = "data/gui_intelligence/";

        if (MainGame.useStandardAssets)
        {
            System.out.println("Resource_Intelligence.load");
            fName += "intelligence.atlas";
        }
        else
        {
            fName += "HD/intelligence.atlas";
        }
        manager.load(fName, TextureAtlas.class);
    }

    public void unload(AssetManager manager)
    {
        if (loaded)
        {
            String fName = "data/gui_intelligence/";

            // Builds the same path as queueLoad and load, here with a conditional expression.
            fName += MainGame.useStandardAssets ? "intelligence.atlas" : "HD/intelligence.atlas";

            manager.unload(fName);

            loaded = false;
        }
    }
}
