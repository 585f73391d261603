/*
 * Handles /fakesign for players: the first argument becomes the name in the signature line and the
 * rest becomes a grey lore line, so the held item looks signed by that name. Unlike the sign
 * command, it does not refuse items that already carry the marker flag and simply replaces their
 * lore.
 */
package me.redox4771.signature.command;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.redox4771.signature.Signature;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FakesignCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if (sender instanceof Player) {

			Player p = (Player) sender;
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(Signature.getMessages());
			if (p.hasPermission("signature.command.fakesign")) {

				// Two arguments are required so that the message after the name is never empty,
				// which keeps the trailing-space trim below in range.
				if (args.length < 2) {
					p.sendMessage(Signature.getPrefix() + cfg.getString("fakesignUsage").replace("&", "§"));
				} else {

					if (p.getItemInHand().getType().equals(Material.AIR)) {
						p.sendMessage(Signature.getPrefix() + cfg.getString("noItemInHand").replace("&", "§"));
						return true;
					}
					String name = args[0].replace("&", "§");
					ItemStack item = p.getItemInHand();
					ArrayList<String> lore = new ArrayList<>();
					String msg = "";

					for (int i = 1; i < args.length; i++) {
						msg += args[i] + " ";
					}

					SimpleDateFormat format = new SimpleDateFormat(Signature.getDateFormat());
					String date = format.format(new Date());

					// The trailing space left by the loop is cut off, e.g. args hello world give
					// hello world; & codes in it are translated after the leading §7 grey.
					lore.add(ChatColor.translateAlternateColorCodes('&',
							"§7" + msg.substring(0, msg.length() - 1)));
					lore.add(Signature.getSignText().replace("%player%", name).replace("%date%", date));
					ItemMeta meta = item.getItemMeta();

					meta.setLore(lore);
					// HIDE_PLACED_ON serves as the signed marker that SignCommand checks.
					meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
					item.setItemMeta(meta);
					p.sendMessage(Signature.getPrefix() + cfg.getString("successfullyFakesigned").replace("&", "§"));

				}
			} else {
				p.sendMessage(cfg.getString("noPermission").replace("&", "§"));
			}
		}
		return true;
	}
}
