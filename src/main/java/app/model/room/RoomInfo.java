package app.model.room;

import app.net.state.Meter;

/** One row of the table-game room list: a copy of the fields PlayerListUpdater shows from a room entry (Meter of GameInfos.rooms). */
public class RoomInfo {
    public final int id;
    public final byte currencyType;
    public final int betAmount;
    public final int minAmount;
    public final int playerCount;
    public final int maxPlayers;

    public RoomInfo(Meter room) {
        this.id = room.id;
        this.currencyType = room.currencyType;
        this.betAmount = room.bet;
        this.minAmount = room.minAmount;
        this.playerCount = room.players;
        this.maxPlayers = room.capacity;
    }
}
