/*
 * Stand-in for the Facebook SDK's GraphRequest (requests to Facebook's Graph API), which no
 * package registry reachable here serves. Only the callback type the game implements.
 */
package com.facebook;

import org.json.JSONArray;

/** A Graph API request; here only the shape of its array callback. */
public final class GraphRequest {
    private GraphRequest() {
    }

    /** Called with the array a Graph request answered (for the game: the player's friends). */
    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }
}
