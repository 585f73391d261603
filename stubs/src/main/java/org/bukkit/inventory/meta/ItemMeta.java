// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore;
	}

	/**
	 * A null lore throws a NullPointerException in this stub, unlike Bukkit, where null removes
	 * the lore.
	 */
	public void setLore(List<String> lore) {
		this.lore = new ArrayList<>(lore);
	}

	public Set<ItemFlag> getItemFlags() {
		return EnumSet.copyOf(flags);
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(Arrays.asList(itemFlags));
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta meta = (ItemMeta) super.clone();
			meta.flags = getItemFlags();
			return meta;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
