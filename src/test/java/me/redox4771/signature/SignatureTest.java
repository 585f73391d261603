/*
 * Loads the plug-in from target/classes into a new StandInServer before each test, using a JUnit
 * temporary folder as its plugins folder. Each test then types commands as the player Steve and
 * checks the captured output and the item meta left in hand. Each server starts with the player
 * not an operator and an empty hand, so most tests first type /op and /give.
 */
package me.redox4771.signature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in as the stand-in server loads it from target/classes, with commands typed by a player. */
class SignatureTest {

	/**
	 * Every plug-in reply checked here starts with this prefix, except the no-permission text,
	 * which the tests expect bare.
	 */
	private static final String PREFIX = "§8[§6Signature§8] §r";

	@TempDir
	File plugins;
	/**
	 * Collects everything the server prints: both sendMessage lines and the "In hand" line that
	 * dispatch adds after each command.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	private JavaPlugin plugin;

	@BeforeEach
	void enable() throws Exception {
		// Autoflush is on, and the charset matches the UTF-8 decoding in type(), so the § colour
		// codes compare intact.
		server = new StandInServer("Steve", new PrintStream(out, true, "UTF-8"));
		// The data folder becomes plugins/<name from plugin.yml>, which is why the tests look
		// under Signature/.
		plugin = server.load(new File("target/classes"), plugins);
	}

	/** Types one line and returns what the server printed for it. */
	private String type(String line) throws Exception {
		// Clearing the buffer first makes the result hold only this line's output, not earlier
		// commands'.
		out.reset();
		server.dispatch(line);
		return out.toString("UTF-8");
	}

	private ItemMeta meta() {
		// getItemMeta returns a copy, so each call shows the item as the last command left it.
		return server.getItemInHand().getItemMeta();
	}

	@Test
	void enableWritesConfigAndMessages() {
		assertTrue(new File(plugins, "Signature/config.yml").isFile());
		assertTrue(new File(plugins, "Signature/messages.yml").isFile());
	}

	@Test
	void signAddsMessageAndSignerOnce() throws Exception {
		type("/op");
		type("/give diamond_sword");
		String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		// The plug-in turns &b into §b, so "Made by &bme" becomes "§7Made by §bme" in the lore.
		assertTrue(type("/sign Made by &bme").startsWith(PREFIX + "§aThe item has been signed."));
		assertEquals(Arrays.asList("§7Made by §bme", "§7Signed by §eSteve §7on §e" + date), meta().getLore());
		assertTrue(meta().getItemFlags().contains(ItemFlag.HIDE_PLACED_ON));
		// A second sign is refused, and the next line checks that the first message was kept.
		assertTrue(type("/sign again").startsWith(PREFIX + "§cThis item is already signed."));
		assertEquals("§7Made by §bme", meta().getLore().get(0));
	}

	@Test
	void renameJoinsArgumentsAndWorksOnSignedItem() throws Exception {
		type("/op");
		type("/give stick");
		type("/sign hello");
		// The two words "&6Big" and "Sword" are joined with a space into one display name.
		assertTrue(type("/rename &6Big Sword").startsWith(PREFIX + "§aThe item has been renamed."));
		assertEquals("§6Big Sword", meta().getDisplayName());
	}

	@Test
	void fakesignPutsGivenNameAndBlocksSign() throws Exception {
		type("/op");
		type("/give paper");
		// The first argument is the signer's name, and the rest ("old paper") is the message.
		assertTrue(type("/fakesign Notch old paper").startsWith(PREFIX + "§aThe item has been signed in that name."));
		assertEquals("§7old paper", meta().getLore().get(0));
		assertTrue(meta().getLore().get(1).startsWith("§7Signed by §eNotch §7on "));
		assertTrue(type("/sign mine").startsWith(PREFIX + "§cThis item is already signed."));
	}

	@Test
	void refusals() throws Exception {
		for (String command : new String[] { "sign", "rename", "fakesign" }) {
			// These lines carry enough arguments, so only the missing permission can cause the
			// refusal.
			assertTrue(type("/" + command + " Notch hi").startsWith("§cYou do not have permission to do that."));
		}
		type("/op");
		// Still holding AIR, so this shows that a short argument list is reported before the empty
		// hand.
		assertTrue(type("/sign").startsWith(PREFIX + "§cUsage: /sign <message>"));
		assertTrue(type("/rename").startsWith(PREFIX + "§cUsage: /rename <name>"));
		assertTrue(type("/fakesign Notch").startsWith(PREFIX + "§cUsage: /fakesign <name> <message>"));
		for (String command : new String[] { "sign", "rename", "fakesign" }) {
			assertTrue(type("/" + command + " Notch hi").startsWith(PREFIX + "§cYou have no item in your hand."));
		}
		// The sender is a lambda, not a Player, and fails the test if anything is sent to it.
		// Passing means the plug-in sends nothing and throws nothing here.
		plugin.getCommand("sign").execute(message -> fail(message), "sign", new String[] { "hi" });
	}

	@Test
	void editedMessagesShowWithoutEnablingAgain() throws Exception {
		// The file is overwritten after enabling, and the player is not an operator, so the next
		// command reads noPermission from the edited file.
		Files.write(new File(plugins, "Signature/messages.yml").toPath(), "noPermission: Edited".getBytes());
		assertTrue(type("/sign hi").startsWith("Edited"));
	}
}
