/*
 * End-to-end tests that run the org.bukkit.Server harness in a child JVM with the test classpath,
 * feed it one batch of console lines, and check the text it prints once input ends. Each test gets
 * a fresh temp folder as the server's working directory, so config.yml is absent unless the test
 * writes it first. Each input line is join with a name and permissions, quit, move, list (who sees
 * whom), or a command typed at the console or prefixed by a player name.
 */
package com.jaltenia.vanish;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VanishTest {
    /**
     * ALICE joins Alice holding only the reload permission; NO keeps its trailing newline so it
     * can be spliced into the middle of expected output.
     */
    static final String ALICE = "join Alice syxvanish.reload", NO = "§c[!] You don't have permission!\n";
    @TempDir
    Path dir;
    PrintWriter in;
    BufferedReader out;

    // Starts the stand-in server in its own JVM and folder.
    void start() throws IOException {
        // The test classpath lets the child find plugin.yml, the plugin classes and the harness,
        // and UTF-8 keeps the § color codes intact both ways.
        Process p = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                "org.bukkit.Server").directory(dir.toFile()).start();
        in = new PrintWriter(p.outputWriter(UTF_8), true);
        out = p.inputReader(UTF_8);
    }

    /**
     * Sends every line at once and then closes stdin, which ends the server's read loop; reading
     * output to its end blocks until then. A process already started, as in reload, is reused
     * rather than replaced.
     */
    String run(String... lines) throws IOException {
        if (in == null) {
            start();
        }
        in.println(String.join("\n", lines));
        in.close();
        // Lines are rejoined with no trailing newline, so expected endings in the tests stop
        // without one.
        return String.join("\n", out.lines().toList());
    }

    Path config() {
        return dir.resolve("plugins/SyxVanish/config.yml");
    }

    /**
     * The full output is passed as the failure message so a mismatch shows what the server
     * printed.
     */
    void ends(String end, String... lines) throws IOException {
        String o = run(lines);
        assertTrue(o.endsWith(end), o);
    }

    @Test
    void enable() throws IOException {
        // The version comes from plugin.yml, and enabling writes the default config with its
        // indented fakejoin key.
        ends("§a[!] SyxVanish Loaded Successfully! 1.0");
        assertTrue(Files.readString(config()).contains("  fakejoin: true\n"));
    }

    @Test
    void vanishThenV() throws IOException {
        // Broadcasts reach each online player in join order, then the console, which is why each
        // fake message appears three times.
        String o = run(ALICE, "join Bob", "Alice /vanish", "list", "Alice /v", "list");
        assertTrue(o.contains("vanish!\n[Alice] title: §6Vanish / §aYou're now vanished!\n[Alice] §eAlice left the game\n"
                + "[Bob] §eAlice left the game\n§eAlice left the game\nAlice sees: Bob\nBob sees: \n"), o);
        assertTrue(o.endsWith("un-vanished\n[Alice] §eAlice joined the game\n[Bob] §eAlice joined the game\n"
                + "§eAlice joined the game\nAlice sees: Bob\nBob sees: Alice"), o);
    }

    @Test
    void titlesOffKeepsFakeMessages() throws IOException {
        Files.createDirectories(config().getParent());
        // Only titles is set, so other settings fall back to the jar's defaults: fake messages
        // still print, but no title line does.
        Files.writeString(config(), "settings:\n  titles: false\n");
        ends("vanish!\n[Alice] §eAlice left the game\n§eAlice left the game\n[Alice] §6SyxVanish §8§l|| §aYou're now un-vanished!\n"
                + "[Alice] §eAlice joined the game\n§eAlice joined the game", ALICE, "Alice /vanish", "Alice /v");
    }

    @Test
    void refusals() throws IOException {
        // Bob lacks the vanish permission, so he is refused and both players stay visible to each
        // other.
        ends("players!\n[Bob] " + NO + "Bob sees: Carol\nCarol sees: Bob", "/vanish", "join Bob", "join Carol", "Bob /v", "list");
    }

    @Test
    void join() throws IOException {
        // Alice vanishes before either joins; Bob still cannot see her, while Carol, holding
        // syxvanish.see, can.
        ends("Bob sees: Carol\nCarol sees: Alice, Bob", ALICE, "Alice /vanish", "join Bob", "join Carol syxvanish.see", "list");
    }

    @Test
    void quit() throws IOException {
        // Quitting while vanished and joining again leaves Alice visible to Bob, who joins
        // afterwards.
        ends("Bob sees: Alice", ALICE, "Alice /vanish", "quit Alice", ALICE, "join Bob", "list");
    }

    @Test
    void move() throws IOException {
        // Carol, online before Alice vanishes, loses sight of her at /vanish despite holding
        // syxvanish.see and regains it only once her own move event fires.
        ends("Carol sees: \nAlice sees: Carol\nCarol sees: Alice\nAlice sees: Carol",
                "join Carol syxvanish.see", ALICE, "Alice /vanish", "list", "move Carol", "list");
    }

    @Test
    void info() throws IOException {
        // The console reply ends the output before Bob joins, then Bob gets the same line tagged
        // with his name.
        ends("§f1.0\n[Bob] §6SyxVanish §8§l|| §aSyxVanish §f1.0", "/vinfo", "join Bob", "Bob /vinfo");
    }

    @Test
    void reload() throws IOException {
        // Started early so config.yml can be edited partway through the input.
        start();
        in.println(ALICE + "\njoin Bob\n/vinfo");
        // Reading blocks until the console's /vinfo reply arrives; every earlier line is
        // discarded.
        out.lines().filter(line -> line.endsWith("§f1.0")).findFirst(); // config.yml is written by now
        // Only the file changes here; the running plugin keeps the old text until /vreload
        // re-reads it.
        Files.writeString(config(), Files.readString(config()).replace("left the game", "went away"));
        String o = run("Bob /vreload", "Alice /vreload", "Alice /vanish");
        // Bob is refused, Alice's reload succeeds, and her next /vanish prints the edited leave
        // message.
        assertTrue(o.startsWith("[Bob] " + NO + "[Alice] §6SyxVanish §8§l|| §aConfig reloaded!\n") && o.endsWith("went away"), o);
    }
}
