/*
 * Handles /sign for players: it joins the arguments into a grey lore line, adds a line from the
 * configured sign text naming the sender and the current date, and sets HIDE_PLACED_ON as a
 * marker. Items already carrying that flag are refused, so an item can be signed only once through
 * this command.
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

public class SignCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if (sender instanceof Player) {

			Player p = (Player) sender;
			// messages.yml is read from disk on every call, so edits to it apply without a
			// restart.
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(Signature.getMessages());

			if (p.hasPermission("signature.command.sign")) {
				if (args.length < 1) {
					p.sendMessage(Signature.getPrefix() + cfg.getString("signUsage").replace("&", "§"));
				} else {

					if (p.getItemInHand().getType().equals(Material.AIR)) {
						p.sendMessage(Signature.getPrefix() + cfg.getString("noItemInHand").replace("&", "§"));
						return true;
					}
					ItemStack item = p.getItemInHand();
					ItemMeta itemMeta = item.getItemMeta();

					// The flag set at the end of a successful signing is what marks an item as
					// signed.
					if (itemMeta.getItemFlags().contains(ItemFlag.HIDE_PLACED_ON)) {
						p.sendMessage(Signature.getPrefix() + cfg.getString("itemAlreadySigned").replace("&", "§"));
						return true;
					}

					ArrayList<String> lore = new ArrayList<>();
					String msg = "";

					for (int i = 0; i < args.length; i++) {
						msg += args[i] + " ";
					}

					// The pattern comes from the config's dateFormat and is applied to the current
					// time.
					SimpleDateFormat format = new SimpleDateFormat(Signature.getDateFormat());
					String date = format.format(new Date());

					lore.add(ChatColor.translateAlternateColorCodes('&',
							"§7" + msg.substring(0, msg.length() - 1)));
					// %player% and %date% in the sign text are replaced, e.g. by Steve and the
					// formatted date.
					lore.add(Signature.getSignText().replace("%player%", p.getName()).replace("%date%", date));
					ItemMeta meta = item.getItemMeta();

					meta.setLore(lore);
					meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
					item.setItemMeta(meta);
					p.sendMessage(Signature.getPrefix() + cfg.getString("successfullySigned")
							.replace("&", "§"));

				}
			} else {
				p.sendMessage(cfg.getString("noPermission").replace("&", "§"));
			}
		}
		return true;
	}
}
