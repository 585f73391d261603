// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/** A copy: changes show on the item only once set back with setItemMeta. */
	public ItemMeta getItemMeta() {
		// Never null here, while Bukkit gives null for AIR.
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}
}
