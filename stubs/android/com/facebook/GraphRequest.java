/*
 * Stand-in for the Facebook SDK's GraphRequest (requests to Facebook's Graph API), which no
 * package registry reachable here serves. Part of a stand-in for Facebook's Graph API: there is
 * no Facebook here, so a user's friends are the ones a test or the start session names with
 * GraphRequest.giveFriends (none: an empty list). Only the members the game calls.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A Graph API request; here the signed-in user's friend list. The answer comes later on the main thread. */
public final class GraphRequest {
    private static final Map<String, List<String>> FRIENDS = new ConcurrentHashMap<>();

    private final AccessToken token;
    private final GraphJSONArrayCallback callback;

    private GraphRequest(AccessToken token, GraphJSONArrayCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    /** Stand-in hook: the friends of a Facebook user who also use the app (the ones /me/friends lists). */
    public static void giveFriends(String userId, String... friendIds) {
        FRIENDS.put(userId, Arrays.asList(friendIds));
    }

    /** The signed-in user's friends who use the app, each an object with its "id". */
    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void executeAsync() {
        final JSONArray friends = new JSONArray();
        try {
            for (String id : FRIENDS.getOrDefault(token.getUserId(), List.of())) {
                friends.put(new JSONObject().put("id", id));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(friends, new GraphResponse()));
    }

    /** Called with the array a Graph request answered (for the game: the player's friends). */
    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }
}
