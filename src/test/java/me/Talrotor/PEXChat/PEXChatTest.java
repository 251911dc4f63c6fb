package me.Talrotor.PEXChat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/** Runs PEXChat in the stand-in server, as the README's start does, with the shipped permissions.yml. */
class PEXChatTest {
    /**
     * The enable and disable lines go to this logger, not to the server's print stream, so a
     * handler catches them and run does not return them.
     */
    private static final Logger MINECRAFT = Logger.getLogger("Minecraft");
    private final List<String> log = new ArrayList<>();

    /** Feeds the console lines to a new server and returns what it printed, a line each. */
    private List<String> run(String console) throws Exception {
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Attached for each run and removed in finally, so a failing run cannot leave it
        // collecting another run's records.
        MINECRAFT.addHandler(handler);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new Server(new PrintStream(out, true, StandardCharsets.UTF_8)).run(new BufferedReader(new StringReader(console)));
        } finally {
            MINECRAFT.removeHandler(handler);
        }
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    @Test
    void enableRegistersChatListenerAndLogsEnableAndDisable() throws Exception {
        assertEquals(List.of("<§c[Admin] Admin> hello"), run("Admin hello"));
        assertEquals(List.of("PEXChat v1.0 by Examplewright has been enabled.",
                "PEXChat v1.0 by Examplewright has been disabled."), log);
    }

    @Test
    void pchatListsTheColourCodes() throws Exception {
        List<String> lines = run("Admin /pchat");
        // A heading, then 22 code lines, the last being the one for &r.
        assertEquals(23, lines.size());
        assertEquals("[to Admin] §aPEXChat v1.0 by Examplewright", lines.get(0));
        assertEquals("[to Admin] §4&4§r = &4 Dark Red", lines.get(1));
        assertEquals("[to Admin] §r&r§r = &r Reset", lines.get(22));
        // Messages to the console are printed bare, with no "[to NAME]" mark.
        List<String> console = run("/pchat"); // from the console, which is no player
        assertEquals(23, console.size());
        assertEquals("§aPEXChat v1.0 by Examplewright", console.get(0));
    }

    @Test
    void chatBuildsDisplayNameFromPrefixAndSuffix() throws Exception {
        assertEquals(List.of(
                "<Vip §a[§lVIP]> hi", // a colour code turns every '&' code into '§'
                "<[Guest] Guest> hey", // no '&': used unchanged
                "<&l[Mod] Mod> yo", // '&' with no lowercase colour code: used unchanged
                "<Nobody> hm"), // not in permissions.yml
                run("Vip hi\nGuest hey\nMod yo\nNobody hm"));
    }
}
