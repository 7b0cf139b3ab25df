/*
 * Holds the three downloaded packets; each stays null until its download handler assigns it.
 */
package app.game.table;

import app.network.Packet;

public class DownloadedData {
    public Packet level = null;
    public Packet gameInfo = null;
    public Packet achievementInfo = null;

}
