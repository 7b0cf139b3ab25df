package app.cache;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.FileReference;
import com.brashmonkey.spriter.Loader;

import java.util.Iterator;

public class AtlasCache extends Loader<Sprite> implements Disposable {

    public TextureAtlas atlas;

    public AtlasCache(Data resolver, TextureAtlas atlas) {
        super(resolver);
        this.atlas = atlas;
        // Each entry whose h is not -1 gets "_" and h appended to i, e.g. i "tree" with h 3
        // becomes "tree_3".
        Iterator<TextureAtlas.AtlasRegion> it = atlas.getRegions().iterator();
        while (it.hasNext()) {
            TextureAtlas.AtlasRegion next = it.next();
            if (next.index != -1) {
                next.name = next.name + "_" + next.index;
            }
        }
    }

    /**
     * Resolves the SCML file behind ref to the atlas sprite of the same name: the file's path
     * without its extension, e.g. "body/arm.png" becomes "body/arm". Indexed regions carry the
     * "_index" suffix the constructor gives them, so "tree_3.png" finds the region tree, index 3.
     * Returns null when the atlas has no such region.
     */
    @Override
    protected Sprite loadResource(FileReference ref) {
        String path = data.getFile(ref).name;
        int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/')) {
            path = path.substring(0, dot);
        }
        return atlas.createSprite(path);
    }

    /**
     * Does nothing when the atlas has no entry for name.
     */
    public void addPage(int alpha, int zoom, String name) {
        FileReference key = new FileReference(alpha, zoom);
        Sprite get = atlas.createSprite(name);
        if (get != null) {
            resources.get(key).set(get);
        }
    }

    @Override
    public void dispose() {
        atlas.dispose();
    }

}
