// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names, runs typed commands
// and ticks its scheduler 20 times a second.
package stubs.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    public final TickScheduler scheduler = new TickScheduler();
    public final JavaPlugin plugin;

    /** Creates the plug-in with its data folder under pluginsFolder and enables it. */
    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, (String) description.get("name")));
        Bukkit.setScheduler(scheduler);
        plugin.onEnable();
    }

    /** Runs a typed line: its first word is the command's label, the rest its arguments. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** Arguments: the player's name, then the permissions granted to it. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        StandInPlayer player = new StandInPlayer(args[0], server.scheduler, Arrays.copyOfRange(args, 1, args.length));
        CommandSender console = message -> server.scheduler.print("console <- " + message);
        BlockingQueue<String> typed = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    typed.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        reader.setDaemon(true);
        reader.start();
        boolean open = true;
        while (open || server.scheduler.pending()) {
            open = reader.isAlive();
            // Lines typed before this tick ends run in it; then the tick is over.
            long end = System.nanoTime() + 50_000_000L;
            for (String line; (line = typed.poll(end - System.nanoTime(), TimeUnit.NANOSECONDS)) != null; ) {
                if (line.startsWith("/")) {
                    server.dispatch(player, line.substring(1));
                } else {
                    server.dispatch(console, line);
                }
            }
            server.scheduler.tick();
        }
        server.plugin.onDisable();
    }
}
