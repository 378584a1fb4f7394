/*
 * Bukkit plugin that stores a clan tag per player in players.yml in the plugin data folder and
 * applies it to the name tags shown above players. Commands write or clear a player's section,
 * with the keys nick, tag, color and type, and save the file after each change. The name-tag event
 * handler reads the same in-memory cCfg, maps the one-character color code to a ChatColor, and
 * places the tag before or after the name according to type. cCfg and clansConfigFile are set only
 * in onEnable, so commands and events rely on it having run first.
 */
package mik1313.ru.plugin;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.kitteh.tag.PlayerReceiveNameTagEvent;

public class ClanTag extends JavaPlugin implements Listener
{
	  public final static Logger _log = Logger.getLogger("Minecraft");
	  /**
	   * Reassigned from getConfig on every command, but not read anywhere in this class.
	   */
	  public static FileConfiguration cfg;
	  public File clansConfigFile;
	  public FileConfiguration cCfg;
	  
	  public void onEnable()
	  {
		  // loadConfiguration gives an empty configuration when the file does not exist yet.
		  clansConfigFile = new File(getDataFolder(), "players.yml");
		  cCfg = YamlConfiguration.loadConfiguration(clansConfigFile);
		  _log.info("[ClanTag] Oh shit! It work! o_O");
		  // Without this registration onNameTag would never receive events.
		  Bukkit.getPluginManager().registerEvents(this, this);
		  try{
			  // Saving straight after loading writes players.yml, so the file exists from the
			  // first start; a failure is only logged.
			  cCfg.save(clansConfigFile);
		     }catch(IOException e){
			  _log.info("ERROR::File not create");
		 }
	  }
	  /**
	   * Overload of JavaPlugin's saveConfig that saves the clan file and reports a failure to the
	   * command sender rather than the log.
	   */
	  public void saveConfig(CommandSender sender){
		  try{
			  cCfg.save(clansConfigFile);
		     }catch(IOException e){
		    	 sender.sendMessage("ERROR::Configuration File not saved.");
		  	 }
		  }
	  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		  cfg = this.getConfig();
		  if(command.getName().equalsIgnoreCase("clantagcolors")){
			  // The codes printed here are the same ones the color switch in onNameTag accepts.
			  sender.sendMessage(ChatColor.BLACK + "0 " + ChatColor.DARK_BLUE + "1 " + ChatColor.DARK_GREEN + "2 " + ChatColor.DARK_AQUA + "3 " + ChatColor.DARK_RED + "4 ");
			  sender.sendMessage(ChatColor.DARK_PURPLE + "5 " + ChatColor.GOLD + "6 " + ChatColor.GRAY + "7 " + ChatColor.DARK_GRAY + "8 " + ChatColor.BLUE + "9 ");
			  sender.sendMessage(ChatColor.GREEN + "a " + ChatColor.AQUA + "b " + ChatColor.RED + "c " + ChatColor.LIGHT_PURPLE + "d " + ChatColor.YELLOW + "e ");
			  sender.sendMessage(ChatColor.WHITE + "f " + ChatColor.BOLD + "l" + ChatColor.WHITE + "(Bold) " + ChatColor.ITALIC + "o" + ChatColor.WHITE + "(Italic) " + ChatColor.MAGIC + "k"+ChatColor.WHITE+"(k)");
		  }
		  if(command.getName().equalsIgnoreCase("clantag")){
			  if(sender.hasPermission("mik1313.clantag.add")){
				  // Expects player, tag, color and type, for example "Steve [R] c 1". With fewer
				  // than four arguments the missing index throws, and the keys set before it stay
				  // in memory but are not saved. With no arguments nothing happens and no message
				  // is sent.
				  if(args.length > 0){
				  try{
				  cCfg.set(args[0] + ".nick", args[0]);
				  cCfg.set(args[0] + ".tag", args[1]);
				  cCfg.set(args[0] + ".color", args[2]);
				  cCfg.set(args[0] + ".type", args[3]);
				  saveConfig(sender);
				  sender.sendMessage("Clan-Tag was added!");
				  }catch(ArrayIndexOutOfBoundsException e){
					  sender.sendMessage("Invalid arguments.");
				  }
			  }
			  }else
				  sender.sendMessage("§4You don't have permissions.");
		  }
		  if(command.getName().equalsIgnoreCase("clantagremv")){
			  if(sender.hasPermission("mik1313.clantag.remove")){
				  if(args.length > 0){
					  cCfg.set(args[0] + ".nick", null);
					  cCfg.set(args[0] + ".tag", null);
					  cCfg.set(args[0] + ".color", null);
					  cCfg.set(args[0] + ".type", null);
					  // Clearing the four keys and then the section removes the whole player
					  // entry.
					  cCfg.set(args[0], null);
					  saveConfig(sender);
					  sender.sendMessage("Clan-Tag was removed!");
			  }
			  
			  }else
				  sender.sendMessage("§4You don't have permissions.");
		  }
		  // Returning true for every command means Bukkit never prints the usage text.
		  return true;
	  }
	  
	  @EventHandler
	  public  void onNameTag(PlayerReceiveNameTagEvent e){
		  // Stays white when the stored color code matches no case.
		  ChatColor color = ChatColor.WHITE;
		  // The permission is checked on the viewer who receives the tag, not on the named player.
		  if(e.getPlayer().hasPermission("mik1313.clantag.use")){
		  if(e.getNamedPlayer().getName().equals(e.getNamedPlayer().getName())){

		  // Only players whose name has an entry in players.yml get a tag.
		  if(cCfg.getString(e.getNamedPlayer().getName()) != null){
		  if(cCfg.getString(e.getNamedPlayer().getName()+".nick") != null &&
		  cCfg.getString(e.getNamedPlayer().getName()+".tag") != null
		  && cCfg.getString(e.getNamedPlayer().getName()+".color") != null
		  && cCfg.getString(e.getNamedPlayer().getName()+".type") != null){
			  switch (cCfg.getString(e.getNamedPlayer().getName()+".color")) { 
				  case "0": color = ChatColor.BLACK;            break; 
				  case "1": color = ChatColor.DARK_BLUE;        break; 
				  case "2": color = ChatColor.DARK_GREEN;       break; 
				  case "3": color = ChatColor.DARK_AQUA;        break; 
				  case "4": color = ChatColor.DARK_RED;         break; 
				  case "5": color = ChatColor.DARK_PURPLE;      break; 
				  case "6": color = ChatColor.GOLD;             break; 
				  case "7": color = ChatColor.GRAY;             break; 
				  case "8": color = ChatColor.DARK_GRAY;        break; 
				  case "9": color = ChatColor.BLUE;             break; 
				  case "a": color = ChatColor.GREEN;            break;
				  case "b": color = ChatColor.AQUA;             break;
				  case "c": color = ChatColor.RED;              break;
				  case "d": color = ChatColor.LIGHT_PURPLE;     break;
				  case "e": color = ChatColor.YELLOW;           break;
				  case "f": color = ChatColor.WHITE;            break;
				  case "k": color = ChatColor.MAGIC;            break;
				  case "l": color = ChatColor.BOLD;             break;
				  case "o": color = ChatColor.ITALIC;           break;
				  }
			  // Type "1" puts the tag first: tag "[R]" with color "c" shows a red "[R]" followed
			  // by the name in white. Type "2" puts it after the name. Any other type leaves the
			  // tag unchanged.
			  if(cCfg.getString(e.getNamedPlayer().getName()+".type").equals("1")){
			  e.setTag(color + cCfg.getString(e.getNamedPlayer().getName()+".tag") + ChatColor.WHITE +  e.getNamedPlayer().getName());			  
			  }
			  if(cCfg.getString(e.getNamedPlayer().getName()+".type").equals("2")){
			  e.setTag(e.getNamedPlayer().getName() + color + cCfg.getString(e.getNamedPlayer().getName()+".tag"));		  
			  }	
		  }
		  }
		  }
		  }
	  }
	  
	  public  void onDisable()
	  {
		  // Only logs; players.yml is saved on each command, not here.
		  _log.info("[ClanTag] Okay.");
		  }
}
