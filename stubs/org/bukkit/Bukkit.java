// Stand-in for the Bukkit server: runs the plugin in plugin.yml from a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.kitteh.tag.PlayerReceiveNameTagEvent;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
	private static PluginManager pluginManager;
	private static Map<?, ?> permissions;
	private static Set<String> ops;

	public static class PluginManager extends ArrayList<Listener> {
		/**
		 * Only records the listener for the console's see command; the plugin argument is ignored.
		 */
		public void registerEvents(Listener listener, JavaPlugin plugin) {
			add(listener);
		}
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	private static Player player(final String name) {
		return new Player() {
			public String getName() {
				return name;
			}

			public void sendMessage(String message) {
				System.out.println("[" + name + "] " + message);
			}

			// Ops pass every check; others pass only where plugin.yml sets the node's default to
			// true, so op or not op defaults, which Bukkit honours, count as false here.
			public boolean hasPermission(String permission) {
				Map<?, ?> declared = (Map<?, ?>) permissions.get(permission);
				return ops.contains(name) || declared != null && Boolean.TRUE.equals(declared.get("default"));
			}
		};
	}

	public static void main(String[] args) throws Exception {
		Map<?, ?> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		permissions = (Map<?, ?>) description.get("permissions");
		ops = new HashSet<String>();
		pluginManager = new PluginManager();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.setDataFolder(new File("plugins", (String) description.get("name")));
		plugin.onEnable();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.equals("stop");) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty()) continue;
			if (words[0].equals("op")) ops.add(words[1]);
			else if (words[0].equals("see")) {
				PlayerReceiveNameTagEvent event = new PlayerReceiveNameTagEvent(player(words[1]), player(words[2]));
				for (Listener listener : pluginManager)
					for (Method method : listener.getClass().getMethods())
						if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
				System.out.println(words[1] + " sees " + event.getTag());
			} else if (commands.containsKey(words[1])) plugin.onCommand(player(words[0]), new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
			else System.out.println("Unknown command.");
		}
		plugin.onDisable();
	}
}
