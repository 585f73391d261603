// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

/**
 * Only four values, unlike Bukkit's full list of materials.
 */
public enum Material {
	AIR, STICK, PAPER, DIAMOND_SWORD
}
