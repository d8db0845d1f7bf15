// Stand-in for the Bukkit API: a note-block note, a tone in an octave, sharped or not.
package org.bukkit;

public class Note {
    private final int octave;
    private final Tone tone;
    private final boolean sharped;

    private Note(int octave, Tone tone, boolean sharped) {
        this.octave = octave;
        this.tone = tone;
        this.sharped = sharped;
    }

    /** The note a half step below the tone in that octave: G flat is F#, C flat is B. */
    public static Note flat(int octave, Tone tone) {
        Tone below = Tone.values()[(tone.ordinal() + 6) % 7];
        return new Note(octave, below, below != Tone.B && below != Tone.E);
    }

    @Override
    public String toString() {
        return tone + (sharped ? "#" : "") + octave;
    }

    public enum Tone {
        G, A, B, C, D, E, F
    }
}
