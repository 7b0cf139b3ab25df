package app.resources;

import app.farm.MainGame;
import app.ui.layout.LayoutHelper;
import f.c.a.n.e_2;
import f.c.a.r.r.q;
import f.c.a.r.r.r;

/**
 * Singleton holder for the intelligence atlas and its regions. load, queueLoad and unload each
 * build the atlas path the same way and must stay in step.
 */
public class IntelligenceResources
{
    public static IntelligenceResources instance;

    public f.c.a.r.r.e_2 btnOff, btnOn;

    public r bkgDautri, btnRefresh, btnVip, btnFree, btnVipD, btnFreeD, imgInfor, selectTable,
            bkgStart, tableQuestion, clock, txtReady, textStart, btnStart,
            remText, light, bkgWin, thuaC, thangC, textLose, textWin, lineDautri,
            playerOff, playerOn, musicOn, musicOff, btnBack, btnInvite, bkgAvatar,
            btnA, btnB, btnC, btnD, master;
    public r[] loseFrames;

    public q atlas;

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

    /**
     * The path is "data/gui_intelligence/" plus "intelligence.atlas" in standard mode or
     * "HD/intelligence.atlas" otherwise, e.g. "data/gui_intelligence/HD/intelligence.atlas". It
     * must match the path queueLoad passed to P.
     */
    public void load(e_2 manager)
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
        atlas = (q) manager.q(fName);

        // These two come from k rather than q, so they are typed e_2, not r.
        btnOff = atlas.k("btn_off");
        btnOn = atlas.k("btn_on");
        bkgDautri = atlas.q("bkg_dautri");
        btnRefresh = atlas.q("btn_refresh");
        btnVip = atlas.q("btnVip");
        btnFree = atlas.q("btnFree");
        btnVipD = atlas.q("btnVipD");
        btnFreeD = atlas.q("btnFreeD");
        imgInfor = atlas.q("img_infor");
        selectTable = atlas.q("select_table");
        bkgStart = atlas.q("bkg_start");
        tableQuestion = atlas.q("table_question");
        clock = atlas.q("clock");
        txtReady = atlas.q("txt_ready");
        textStart = atlas.q("text_start");
        btnStart = atlas.q("btn_start");
        remText = atlas.q("REM");
        light = atlas.q("light");
        bkgWin = atlas.q("bkg_win");
        thuaC = atlas.q("thuaC");
        thangC = atlas.q("thangC");
        textLose = atlas.q("text_lose");
        textWin = atlas.q("text_win");

        loseFrames = new r[3];

        // Regions "thua1" .. "thua3"
        for (int i = 0; i < loseFrames.length; i++)
        {
            loseFrames[i] = LayoutHelper.appendAndFindRegion(LayoutHelper.newBuilder("thua"), i + 1, atlas);
        }

        lineDautri = atlas.q("line_dautri");
        playerOff = atlas.q("player_off");
        playerOn = atlas.q("player_on");
        musicOn = atlas.q("music_on");
        musicOff = atlas.q("music_off");
        btnBack = atlas.q("btn_back");
        btnInvite = atlas.q("btn_invite");
        atlas.q("line_invite");
        bkgAvatar = atlas.q("bkg_avatar");
        btnA = atlas.q("btnA");
        btnB = atlas.q("btnB");
        btnC = atlas.q("btnC");
        btnD = atlas.q("btnD");
        master = atlas.q("master");

        loaded = true;
    }

    /**
     * Not guarded by loaded, so every call passes the path to P again.
     */
    public void queueLoad(e_2 manager)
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
        manager.P(fName, q.class);
    }

    public void unload(e_2 manager)
    {
        if (loaded)
        {
            String fName = "data/gui_intelligence/";

            // Uses the flag's value at unload time. If it has changed since queueLoad, a different
            // path is given to U.
            fName += MainGame.useStandardAssets ? "intelligence.atlas" : "HD/intelligence.atlas";

            manager.U(fName);

            loaded = false;
        }
    }
}
