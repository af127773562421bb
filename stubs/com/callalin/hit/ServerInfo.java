// Stand-in for the game's server-select state: the zone the game connects to.
package com.callalin.hit;

public class ServerInfo {
    public String Zone;
}
