/*
 * Groups a machine type with the atlas cache that receives its level pages and a log tag.
 */
package ui.machine;

import app.cache.AtlasCache;

public class MachineTextureSet
{
    public int type = -1;
    public String tag;
    public AtlasCache loader;
    
    public MachineTextureSet(AtlasCache loader, final int type) {
        this.tag = MachineTextureSet.class.getSimpleName();
        this.loader = loader;
        this.type = type;
    }
}
