/*
 * Stand-in for the Facebook SDK's GraphResponse (the answer to a Graph API request), which no
 * package registry reachable here serves. The game only receives it and reads nothing from it.
 */
package com.facebook;

/** The response that comes with a Graph request's result. */
public class GraphResponse {
}
