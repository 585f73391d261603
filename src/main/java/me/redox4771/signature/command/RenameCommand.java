/*
 * Handles /rename for players with permission: all arguments are joined with single spaces into a
 * colour-translated display name for the item in hand, and the changed meta is written back to the
 * stack.
 */
package me.redox4771.signature.command;

import me.redox4771.signature.Signature;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RenameCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if (sender instanceof Player) {

			Player p = (Player) sender;
			YamlConfiguration cfg = YamlConfiguration
					.loadConfiguration(Signature.getMessages());

			if (p.hasPermission("signature.command.rename")) {
				// At least one argument keeps the joined name non-empty, so the trim at the end
				// never gets a negative length.
				if (args.length < 1) {
					p.sendMessage(Signature.getPrefix() + cfg.getString("renameUsage").replace("&", "§"));
				} else {

					if (p.getItemInHand().getType().equals(Material.AIR)) {
						p.sendMessage(Signature.getPrefix() + cfg.getString("noItemInHand").replace("&", "§"));
						return true;
					}
					ItemStack item = p.getItemInHand();
					ItemMeta meta = item.getItemMeta();
					String name = "";

					for (int i = 0; i < args.length; i++) {
						name += args[i] + " ";
					}
					// The loop leaves one trailing space, which substring drops; e.g. &6Magic
					// Sword becomes §6Magic Sword.
					meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name.substring(0, name.length() - 1)));
					item.setItemMeta(meta);

					p.sendMessage(Signature.getPrefix() + cfg.getString("successfullyRenamed").replace("&", "§"));
				}
			} else {
				// This reply is sent without the prefix.
				p.sendMessage(cfg.getString("noPermission").replace("&", "§"));
			}

		}
		return true;
	}
}
