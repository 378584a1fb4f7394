/*
 * Feeds scripted console lines to the stubbed server running the plugin and compares all printed
 * output, covering tag placement, persistence across runs, removal, the colour list and refusals.
 */
package mik1313.ru.plugin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Test;

public class ClanTagTest {
	private String run(String console) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(console.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(new String[0]);
		return out.toString("UTF-8");
	}

	@Test
	public void addsKeepsAndRemovesTags() throws Exception {
		// Clears stored tags so the first run starts empty; the second run still expects bob's
		// tag, so the tag must persist between runs.
		new File("plugins/ClanTag/players.yml").delete();
		// Position 1 gives §c[A]§fbob, the coloured tag and then §f before the name; position 2
		// gives amy§e<Q>, with the tag after the name.
		assertEquals("[root] Clan-Tag was added!\n[root] Clan-Tag was added!\neve sees §c[A]§fbob\neve sees amy§e<Q>\n",
				run("op root\nroot clantag bob [A] c 1\nroot clantag amy <Q> e 2\nsee eve bob\nsee eve amy\n"));
		assertEquals("eve sees §c[A]§fbob\n[root] Clan-Tag was removed!\neve sees bob\n",
				run("see eve bob\nop root\nroot clantagremv bob\nsee eve bob\n"));
	}

	@Test
	public void listsColoursAndRefuses() throws Exception {
		assertEquals("[zed] §00 §11 §22 §33 §44 \n[zed] §55 §66 §77 §88 §99 \n[zed] §aa §bb §cc §dd §ee \n"
				+ "[zed] §ff §ll§f(Bold) §oo§f(Italic) §kk§f(k)\n[zed] §4You don't have permissions.\n[root] Invalid arguments.\n",
				run("zed clantagcolors\nzed clantag zed [Z] c 1\nop root\nroot clantag zed [Z] c\n"));
	}
}
