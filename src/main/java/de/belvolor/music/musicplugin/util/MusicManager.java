/*
 * Plays a fixed melody to one player as a chain of Bukkit scheduler tasks, where each task plays a
 * note, advances the counters and schedules the next. count is the overall position and picks the
 * phase: 18 bass notes, 2 flute pairs, the 18 bass notes again, 2 flute-and-bass pairs, 2 silent
 * steps that print to the console, then 2 more flute-and-bass pairs. Each phase reads its list
 * through its own index, and the playing flag keeps a second chain from starting. At the end all
 * counters reset and the song restarts until the loop counter reaches 5.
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

public class MusicManager {
   private int count = 0;
   private int takt2count = 0;
    private int count2 = 0;
    private int takt4count = 0;
    private int takt4pluscount = 0;
    private int takt4andhalfcount = 0;
    /**
     * Counts finished plays. It starts at 0 for a plain start, giving five plays, or at -100 for a
     * looped one, giving 105.
     */
    private int loop = 0;
    private boolean playing = false;
    private MusicPlugin plugin;

    public MusicManager(MusicPlugin plugin) {
        this.plugin = plugin;
    }


    public void playFightingSpirit(Location location, Player player, boolean islooped) {
        // A second chain would advance the shared counters too, so a start while one plays is ignored.
        if (playing) {
            return;
        }
        playing = true;
        if (islooped) {
            loop = -100;
        }
        play(player);
    }

    List<Sound> sounds = Arrays.asList(Sound.BLOCK_NOTE_BLOCK_GUITAR, Sound.BLOCK_NOTE_BLOCK_GUITAR, Sound.BLOCK_NOTE_BLOCK_GUITAR);
    List<Note.Tone> pitches = Arrays.asList(Note.Tone.C, Note.Tone.C, Note.Tone.C, Note.Tone.E, Note.Tone.D, Note.Tone.C, Note.Tone.G, Note.Tone.F, Note.Tone.E, Note.Tone.F, Note.Tone.E, Note.Tone.D, Note.Tone.C, Note.Tone.C, Note.Tone.C, Note.Tone.E, Note.Tone.D, Note.Tone.C);
    List<Note.Tone> takt2 = Arrays.asList(Note.Tone.B, Note.Tone.A);
    List<Note.Tone> takt4= Arrays.asList(Note.Tone.A,Note.Tone.A);
    List<String> takt4andhalf= Arrays.asList("----------","-----------");
    List<Note.Tone> takt4plus= Arrays.asList(Note.Tone.A,Note.Tone.A);








    /**
     * Each branch schedules one step after a delay in server ticks: 3 for bass notes, 5 for the
     * flute steps and 4 for the console steps. The next step is scheduled only once this one has
     * run.
     */
    public void play(Player player) {
        if (count < pitches.size()) {

            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {
                    // Reads count when the task runs, which matches the scheduled step because
                    // only one chain advances the counters.
                    player.playNote(player.getLocation(), Instrument.BASS_GUITAR, Note.flat(1, pitches.get(count)));
                    count++;
                    play(player);
                }
            }, 3l);
        } else if (count < pitches.size() + takt2.size()) {

            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {
                    // takt2count runs 0 to 1 while count runs 18 to 19, so the flute plays B then
                    // A, each with a flat C in octave 1 at the same moment.
                    player.playNote(player.getLocation(), Instrument.FLUTE, Note.flat(1, takt2.get(takt2count)));
                     player.playNote(player.getLocation(), Instrument.FLUTE, Note.flat(1, Note.Tone.C));
                    count++;
                    takt2count++;
                    play(player);
                }
            }, 5l);

        } else if (count < pitches.size() + takt2.size() + pitches.size()) {

            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {
                    // The second pass over pitches needs count2 because count now runs 20 to 37.
                    player.playNote(player.getLocation(), Instrument.BASS_GUITAR, Note.flat(1, pitches.get(count2)));
                    count++;
                    count2++;
                    play(player);
                }
            }, 3l);

        } else if(count < pitches.size() + takt2.size() + pitches.size()+takt4.size()){


            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {
                    player.playNote(player.getLocation(), Instrument.FLUTE, Note.flat(1, takt4.get(takt4count)));
                    player.playNote(player.getLocation(), Instrument.BASS_GUITAR, Note.flat(1, Note.Tone.C));
                    count++;
                    takt4count++;
                    play(player);
                }
            }, 5l);

        } else if(count < pitches.size() + takt2.size() + pitches.size()+takt4.size()+takt4andhalf.size()){


            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {

                    // These two steps play nothing and only print a dash line to standard output,
                    // leaving a 4-tick gap in the melody.
                    System.out.println(takt4andhalf.get(takt4andhalfcount));
                    count++;
                    takt4andhalfcount++;
                    play(player);
                }
            }, 4l);

        }else if(count < pitches.size() + takt2.size() + pitches.size()+takt4.size()+takt4andhalf.size()+takt4plus.size()){


            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {

                    player.playNote(player.getLocation(), Instrument.FLUTE, Note.flat(1, takt4plus.get(takt4pluscount)));
                    player.playNote(player.getLocation(), Instrument.BASS_GUITAR, Note.flat(1, Note.Tone.C));
                    count++;
                    takt4pluscount++;

                    play(player);
                }
            }, 5l);

        } else if(count >= sounds.size()){
            // Reached once count is 44, past every phase; sounds has three entries, so the test
            // holds. Clearing all counters and playing lets playFightingSpirit start the next run,
            // which passes false so the loop value is kept.
            count = 0;
            takt2count = 0;
            count2 = 0;
            takt4count = 0;
            takt4pluscount = 0;
            takt4andhalfcount = 0;
            playing = false;
            loop++;
            if (loop < 5) {
                playFightingSpirit(player.getLocation(), player, false);
            } else {
                loop = 0;
            }
        }

        }
        public void play4tel(Location location, Sound sound, Integer pitch){

        }
    }
