/*
 * Plays a fixed 32-note piano melody to one player as a chain of scheduler tasks. Each task plays
 * the note at count, advances it and schedules the next after 3 ticks. The playing flag stops a
 * second chain, and at the end count resets and the melody restarts until the loop counter reaches
 * 5.
 */
package de.belvolor.music.musicplugin.util;

import de.belvolor.music.musicplugin.MusicPlugin;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class MusicManager2 {
    private int count = 0;
    /**
     * Finished plays: 0 for a plain start gives five plays, and -99 for a looped start gives 104.
     */
    private int loop = 0;
    private boolean playing = false;
    private MusicPlugin plugin;

    public MusicManager2(MusicPlugin plugin) {
        this.plugin = plugin;
    }


    public void playFadet(Location location, Player player, boolean islooped) {
        // A second chain would advance the shared count too, so a start while one plays is ignored.
        if (playing) {
            return;
        }
        playing = true;
        if (islooped) {
            loop = -99;
        }
        play(player);
    }

    List<Sound> sounds = Arrays.asList(Sound.BLOCK_NOTE_BLOCK_GUITAR, Sound.BLOCK_NOTE_BLOCK_GUITAR, Sound.BLOCK_NOTE_BLOCK_GUITAR);
    List<Note.Tone> pitches = Arrays.asList(Note.Tone.E,Note.Tone.A,Note.Tone.G,Note.Tone.A,Note.Tone.E,Note.Tone.B,Note.Tone.G,Note.Tone.B,Note.Tone.C,Note.Tone.G,Note.Tone.E,Note.Tone.G,Note.Tone.C,Note.Tone.G,Note.Tone.E,Note.Tone.G,Note.Tone.E,Note.Tone.A,Note.Tone.G,Note.Tone.A,Note.Tone.E,Note.Tone.A,Note.Tone.G,Note.Tone.A,Note.Tone.D,Note.Tone.B,Note.Tone.F,Note.Tone.B,Note.Tone.D,Note.Tone.B,Note.Tone.F,Note.Tone.B);








    public void play(Player player) {
        if (count < pitches.size()) {

            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {
                    player.playNote(player.getLocation(), Instrument.PIANO,Note.flat(1, pitches.get(count)));
                    count++;
                    play(player);
                }
            }, 3l);
        } else if (count >= sounds.size()) {
            // count is 32 here, at least the three entries of sounds. The replay passes false, so
            // the loop value carries over.
            count = 0;
            playing = false;
            loop++;
            if (loop < 5) {
                playFadet(player.getLocation(), player, false);
            } else {
                loop = 0;
            }
        }
    }

        public void play4tel(Location location, Sound sound, Integer pitch){

        }
}
