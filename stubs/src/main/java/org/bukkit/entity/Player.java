// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender {

	String getName();

	boolean hasPermission(String name);

	/** An empty hand holds an ItemStack of Material.AIR, never null. */
	ItemStack getItemInHand();
}
