package de.belvolor.music.musicplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.server.Server;
import stubs.server.StandInPlayer;

/** Each job runs as the stand-in server runs it: the plug-in enabled from plugin.yml, a typed line, ticks. */
class MusicPluginTest {
    /**
     * This is the usage that PluginCommand sends when the executor returns false, with "<command>"
     * replaced by the typed label.
     */
    static final String USAGE = "[tick 0] Steve <- /music FightingSpirit|Epic|loop <track>";
    @TempDir
    File plugins;
    Server server;
    StandInPlayer steve;

    @BeforeEach
    void start() throws Exception {
        // Each test gets a new server, and so a new scheduler starting at tick 0 and a new static
        // Bukkit scheduler.
        server = new Server(plugins);
        steve = new StandInPlayer("Steve", server.scheduler, "music.play");
    }

    List<String> type(StandInPlayer player, String line) {
        // Messages sent during dispatch are stamped tick 0, because no tick has run yet.
        server.dispatch(player, line);
        // Runs until the queue is empty, so a whole song, even a looped one, finishes inside one
        // call.
        while (server.scheduler.pending()) {
            server.scheduler.tick();
        }
        // This returns the player's live list, including lines from earlier calls.
        return player.lines;
    }

    static List<String> notes(List<String> lines) {
        return lines.stream().filter(line -> line.contains(" hears ")).collect(Collectors.toList());
    }

    static String nowPlaying(String track) {
        return "[tick 0] Steve <- §6[§5Music§6] §7Now playing: " + track + "§7.";
    }

    @Test
    void fightingSpiritPlaysFivePassesOfBassAndFlute() {
        List<String> lines = type(steve, "music fightingSPIRIT");
        assertEquals(Arrays.asList(nowPlaying("FightingSpirit"), "[tick 3] Steve hears BASS_GUITAR B1"), lines.subList(0, 2));
        List<String> notes = notes(lines);
        assertEquals("[tick 59] Steve hears FLUTE A#1", notes.get(18));
        // Index 48 is the first note of the second pass: 149 = 3 + 146, so one pass spans 146
        // ticks.
        assertEquals("[tick 146] Steve hears BASS_GUITAR B1", notes.get(47));
        assertEquals("[tick 149] Steve hears BASS_GUITAR B1", notes.get(48));
        // 240 = 5 passes × 48 notes, and the last lands on 5 × 146 = 730.
        assertEquals(240, notes.size());
        assertEquals("[tick 730] Steve hears BASS_GUITAR B1", notes.get(239));
        steve.lines.clear();
        server.dispatch(steve, "music FightingSpirit");
        // Two starts before any tick still give 240 notes, not 480, so a second request while the
        // song is queued does not add a layered copy.
        assertEquals(240, notes(type(steve, "music FightingSpirit")).size());
    }

    @Test
    void epicPlaysFivePassesOfPiano() {
        List<String> notes = notes(type(steve, "music Epic"));
        assertEquals(nowPlaying("Epic"), steve.lines.get(0));
        assertEquals(Arrays.asList("[tick 3] Steve hears PIANO D#1", "[tick 6] Steve hears PIANO G#1"), notes.subList(0, 2));
        // 160 = 5 passes × 32 notes.
        assertEquals(160, notes.size());
        assertEquals("[tick 480] Steve hears PIANO A#1", notes.get(159));
        steve.lines.clear();
        server.dispatch(steve, "music Epic");
        assertEquals(160, notes(type(steve, "music Epic")).size());
    }

    @Test
    void loopPlaysFarLonger() {
        // Looping gives 105 passes of 48 notes instead of 5.
        assertEquals(105 * 48, notes(type(steve, "music loop FightingSpirit")).size());
        assertEquals(nowPlaying("FightingSpirit"), steve.lines.get(0));
        steve.lines.clear();
        assertEquals(104 * 32, notes(type(steve, "music LOOP epic")).size());
        // The tick count is not reset between songs: 105 passes × 146 ticks = 15330, so Epic's
        // message comes when FightingSpirit's loop ends.
        assertEquals(nowPlaying("Epic").replace("tick 0", "tick 15330"), steve.lines.get(0));
    }

    @Test
    void wrongArgumentsGetTheUsageHintsAndPlayNothing() {
        String hint = "[tick 0] Steve <- §6[§5Music§6] §7/music FightingSpirit, Epic";
        // Only "/music" matches, because "Music" differs in case, so this gives "/music loop
        // FightingSpirit, Epic." with a trailing full stop.
        String loopHint = hint.replace("music", "music loop") + ".";
        for (String line : new String[] {"music Foo", "music", "music loop Epic now"}) {
            steve.lines.clear();
            assertEquals(Arrays.asList(hint, USAGE), type(steve, line));
        }
        // Two arguments that are not "loop" plus a known track get the loop hint; other counts or
        // unknown tracks get the plain one.
        for (String line : new String[] {"music play Epic", "music loop Foo"}) {
            steve.lines.clear();
            assertEquals(Arrays.asList(loopHint, USAGE), type(steve, line));
        }
    }

    @Test
    void onlyPlayersWithThePermissionAreAnswered() {
        // Alex has no permissions, so the refusal comes before the usage.
        StandInPlayer alex = new StandInPlayer("Alex", server.scheduler);
        assertEquals(Arrays.asList("[tick 0] Alex <- §6[§5Music§6] §7You may not use this command.",
                "[tick 0] Alex <- /music FightingSpirit|Epic|loop <track>"), type(alex, "music Epic"));
        List<String> console = new ArrayList<>();
        server.dispatch(console::add, "music Epic");
        // The console gets only the usage and no prefixed message, and nothing is scheduled.
        assertEquals(Arrays.asList("/music FightingSpirit|Epic|loop <track>"), console);
        assertFalse(server.scheduler.pending());
    }

    @Test
    void editedConfigIsKeptAndUsed() throws Exception {
        File config = new File(plugins, "MusicPlugin/config.yml");
        // The first enable copies the bundled config.yml into the data folder byte for byte.
        assertEquals(new String(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), "UTF-8"),
                new String(Files.readAllBytes(config.toPath()), "UTF-8"));
        Files.write(config.toPath(), "Now-Playing: Jetzt läuft".getBytes("UTF-8"));
        // A new server over the same folder reads the edited file rather than the bundled one.
        server = new Server(plugins);
        steve = new StandInPlayer("Steve", server.scheduler, "music.play");
        assertEquals("[tick 0] Steve <- §6[§5Music§6] §7Jetzt läuft Epic§7.", type(steve, "music Epic").get(0));
        // Re-enabling leaves the edited file as it is and does not write the defaults back.
        assertEquals("Now-Playing: Jetzt läuft", new String(Files.readAllBytes(config.toPath()), "UTF-8"));
    }

    @Test
    void anotherPluginPlaysFightingSpiritThroughTheManager() {
        ((MusicPlugin) server.plugin).getMusicManager().playFightingSpirit(new Location(), steve, false);
        // The unknown command only drives the ticks. 241 = 240 notes + "Unknown command", so
        // calling the manager sends no now-playing line.
        type(steve, "unknown");
        assertEquals(241, steve.lines.size());
        assertEquals(240, notes(steve.lines).size());
    }
}
