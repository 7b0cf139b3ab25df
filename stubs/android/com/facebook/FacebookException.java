/*
 * Stand-in for the Facebook SDK's FacebookException (a failed Facebook request), which no
 * package registry reachable here serves.
 */
package com.facebook;

/** Why a Facebook request failed. */
public class FacebookException extends RuntimeException {
}
