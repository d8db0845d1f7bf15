// Stand-in for the Bukkit API.
package org.bukkit;

public enum Instrument {
    PIANO, BASS_GUITAR, FLUTE
}
