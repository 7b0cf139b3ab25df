package game.map.tile;

import app.login.MiniGameMapScreen;

import d.u.y;

import f.c.a.p.a.k;
import f.c.a.t.h.e_2;
import f.c.a.u.p;

public class TileTouchHandler extends f.c.a.s.a {
    public e_2 tileLayer;

    public e_2.a selectedCell;
    public MiniGameMapScreen mapController;

    public f.c.a.r.a camera;

    public TileTouchHandler(f.c.a.s.a.c_2 stage, f.c.a.r.a camera, f.c.a.t.h.b map, MiniGameMapScreen mapController) {
        super(stage);
        this.camera = camera;
        this.mapController = mapController;

        // Only the layer named "path" supplies cells. It is read once here, so a later change to
        // that layer is not seen.
        this.tileLayer = (e_2) map.a.a("path");
    }

    @Override
    public boolean k(int screenX, int screenY, int pointer, int button) {
        return N(screenX, screenY, pointer, button);
    }

    @Override
    public boolean q(int screenX, int screenY, int pointer, int button) {
        // Map the touch to world space, then to 32 px tile cells
        p worldTouch = new p(screenX, screenY, 0);
        camera.b(worldTouch, 0, 0, ((k) y.d_4).b, ((k) y.d_4).c);

        // Division then the int cast truncates, e.g. world x 70 gives cell 2 (70 / 32 = 2.19).
        int cellX = (int) (worldTouch.b / 32);
        int cellY = (int) (worldTouch.c / 32);
        selectedCell = this.tileLayer.a(
                cellX,
                cellY
        );

        // A move is requested only when a cell and its content exist and the "blocked" lookup is
        // true.
        if (selectedCell != null
                && selectedCell.a != null
                && selectedCell.a.c().a.a("blocked")
        ) {
            this.mapController.moveUnitTo(
                    cellX, cellY,
                    this.mapController.game.level.size
            );
        }

        // The result always comes from P, whether or not a move was requested.
        return P(screenX, screenY, pointer, button);
    }
}
