/*
 * Receives a friend list from a Facebook Graph request and forwards it to the game server. It
 * collects each friend's "id" string, then writes a packet of type 87. The packet holds the
 * launcher's user id, the number of ids and each id as a UTF string, and goes out through the
 * shared NetworkClient.
 */
package app.launcher;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.tormevel.gamenongtrai2020.AndroidLauncher.LauncherHolder;

import app.network.NetworkClient;
import app.network.Packet;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsCallback implements GraphRequest.GraphJSONArrayCallback {

    public final LauncherHolder holder;

    @Override
    public void onCompleted(JSONArray objects, GraphResponse response) {
        // When no array arrives, nothing is sent, not even an empty list.
        if (objects == null) return;
        ArrayList<String> friendsIds = new ArrayList<String>();

        for (int i = 0; i < objects.length(); i++)
            try {

                // An entry without a readable "id" is printed and skipped, so the count written
                // below covers only the ids actually collected.
                JSONObject t= objects.getJSONObject(i);
                friendsIds.add(t.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        String key = holder.launcher.userId;
        Packet packet = new Packet((byte) 87);
        try{
            // A write failure is printed, but the packet is still sent with whatever was written
            // before it.
            packet.dataOut.writeUTF(key);
            packet.dataOut.writeInt(friendsIds.size());
            for(int i = 0; i < friendsIds.size(); i++)
                packet.dataOut.writeUTF(friendsIds.get(i));
        }catch(IOException e){
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(packet);
    }
    public FriendsCallback(LauncherHolder holder) {
        this.holder = holder;
    }


}
