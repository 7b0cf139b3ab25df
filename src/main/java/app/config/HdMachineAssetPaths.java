/*
 * Holds the asset paths of nine HD machine animations: an .scml file and a .pack file for the same
 * machine sit at the same index of two arrays, filled once when the class loads.
 */
package app.config;

public class HdMachineAssetPaths {
    public static final String[] scmlPathsHd;
	public static final String[] packPathsHd;
    
    static {
        // Index 5 holds may8 and index 8 holds may5; every other index matches its folder number.
        scmlPathsHd = new String[] { "machine/HD/may0/may0.scml", "machine/HD/may1/may1.scml", "machine/HD/may2/may2.scml", "machine/HD/may3/may3.scml", "machine/HD/may4/may4.scml", "machine/HD/may8/may8.scml", "machine/HD/may6/may6.scml", "machine/HD/may7/may7.scml", "machine/HD/may5/may5.scml" };
        packPathsHd = new String[] { "machine/HD/may0/may0.pack", "machine/HD/may1/may1.pack", "machine/HD/may2/may2.pack", "machine/HD/may3/may3.pack", "machine/HD/may4/may4.pack", "machine/HD/may8/may8.pack", "machine/HD/may6/may6.pack", "machine/HD/may7/may7.pack", "machine/HD/may5/may5.pack" };
    }
}
