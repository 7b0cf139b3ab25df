package app.resources.sound;

import app.ui.layout.LayoutHelper;
import f.c.a.n.e_2;
import f.c.a.o.a;
import f.c.a.o.b;

/**
 * Singleton holder for nine sounds under sound/TLMN. load, queueLoad and unload each name the same
 * nine paths and must be kept in step.
 */
public class TlmnSounds
{
    public static TlmnSounds instance;

    public b danhBai;
    public b knock;

    public a countdown;
    public b ledi, launBaCoLuon, thuaDiCung, doDi, mayHaBuoi, haiNe;

    public boolean loaded;

    public TlmnSounds()
    {
        loaded = false;
    }

    public static TlmnSounds getInstance()
    {
        if (instance == null)
        {
            instance = new TlmnSounds();
        }
        return instance;
    }

    /**
     * Needs every path from queueLoad to be ready first. countdown is cast to a and the rest to b,
     * matching the classes given to P.
     */
    public void load(e_2 manager)
    {
        danhBai = (b) manager.q("sound/TLMN/danhbai.mp3");
        knock = (b) manager.q("sound/TLMN/knock.mp3");

        thuaDiCung = (b) manager.q("sound/TLMN/thuadicung.mp3");
        doDi = (b) manager.q("sound/TLMN/dodi.mp3");
        mayHaBuoi = (b) manager.q("sound/TLMN/mayhabuoi.mp3");
        haiNe = (b) manager.q("sound/TLMN/haine.mp3");

        countdown = (a) manager.q("sound/TLMN/countdown.mp3");
        ledi = (b) manager.q("sound/TLMN/ledi.mp3");
        launBaCoLuon = (b) manager.q("sound/TLMN/laubacoluon.mp3");

        loaded = true;
    }

    /**
     * Not guarded by loaded, so each call passes all nine paths to P again.
     */
    public void queueLoad(e_2 manager)
    {
        manager.P("sound/TLMN/danhbai.mp3", b.class);
        manager.P("sound/TLMN/knock.mp3", b.class);

        manager.P("sound/TLMN/thuadicung.mp3", b.class);
        manager.P("sound/TLMN/dodi.mp3", b.class);
        manager.P("sound/TLMN/mayhabuoi.mp3", b.class);
        manager.P("sound/TLMN/haine.mp3", b.class);

        // Queued as a.class to match its cast in load; the other eight use b.class.
        manager.P("sound/TLMN/countdown.mp3", a.class);
        manager.P("sound/TLMN/ledi.mp3", b.class);
        manager.P("sound/TLMN/laubacoluon.mp3", b.class);
    }

    public void unload(e_2 manager)
    {
        if (loaded)
        {
            // Four paths go to each addAllStrings call and the ninth goes through U. There are no
            // HD variants here.
            LayoutHelper.addAllStrings(manager,
                    "sound/TLMN/danhbai.mp3",
                    "sound/TLMN/knock.mp3",
                    "sound/TLMN/thuadicung.mp3",
                    "sound/TLMN/dodi.mp3"
            );
            LayoutHelper.addAllStrings(manager,
                    "sound/TLMN/mayhabuoi.mp3",
                    "sound/TLMN/haine.mp3",
                    "sound/TLMN/countdown.mp3",
                    "sound/TLMN/ledi.mp3"
            );
            manager.U("sound/TLMN/laubacoluon.mp3");

            loaded = false;
        }
    }
}
