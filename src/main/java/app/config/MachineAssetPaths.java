/*
 * Holds the standard-resolution paths of the same nine machine animations as HdMachineAssetPaths,
 * index for index. These paths have no HD folder.
 */
package app.config;

public class MachineAssetPaths {
    public static final String[] scmlPaths;
    public static final String[] packPaths;
    
    static {
        // As in the HD table, index 5 is may8 and index 8 is may5.
        scmlPaths = new String[] { "machine/may0/may0.scml", "machine/may1/may1.scml", "machine/may2/may2.scml", "machine/may3/may3.scml", "machine/may4/may4.scml", "machine/may8/may8.scml", "machine/may6/may6.scml", "machine/may7/may7.scml", "machine/may5/may5.scml" };
        packPaths = new String[] { "machine/may0/may0.pack", "machine/may1/may1.pack", "machine/may2/may2.pack", "machine/may3/may3.pack", "machine/may4/may4.pack", "machine/may8/may8.pack", "machine/may6/may6.pack", "machine/may7/may7.pack", "machine/may5/may5.pack" };
    }
}
