/*
 * Player stats that hold only the number of sessions, as an int.
 */
package kr.co.callalin.toy.api.result.model;

public class NXToyGooglePlayerStats {
    public int numberOfSessions;
}
