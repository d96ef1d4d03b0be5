/*
 * Runs the built mod end to end and checks what the launcher prints and what the mod saves. Each
 * test gets a fresh temporary game directory, and the mod keeps its settings in
 * config/chicktvs-optimizer.properties under it. writeConfig seeds that file before a launch, and
 * config reads what the last launch left there. Commands are newline-separated words that the
 * launcher reads from its standard input until it closes.
 */
package torlano.chicktvsoptimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in launcher in its own JVM, as Mixin is set up once a JVM, and types commands to it. */
class ModJobsTest {
    @TempDir
    Path gameDir;

    /**
     * Closing stdin ends the launcher's read loop, so the child exits on its own. Stderr is merged
     * into stdout and read to the end before waitFor, so the child cannot stall on a full pipe. A
     * nonzero exit fails the test with the whole output as its message.
     */
    private String launch(String... commands) throws Exception {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "host.Launcher", "--gameDir", gameDir.toString())
                .redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(String.join("\n", commands).getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    private String config() throws Exception {
        return Files.readString(gameDir.resolve("config/chicktvs-optimizer.properties"));
    }

    private void writeConfig(String... lines) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.write(gameDir.resolve("config/chicktvs-optimizer.properties"), List.of(lines));
    }

    @Test
    void startLoadsTheFileAndLogsTheToggles() throws Exception {
        // With no config file, all three toggles start true.
        assertTrue(launch().contains("Particle reduction=true, render tweaks=true, adaptive chunk updates=true"));
        writeConfig("particleReduction=false", "renderTweaks=yes");
        // "yes" is read as false, and the absent adaptiveChunkUpdates key keeps its default of
        // true.
        assertTrue(launch().contains("Particle reduction=false, render tweaks=false, adaptive chunk updates=true"));
    }

    @Test
    void keyOpensTheOptimizerScreenOnlyInAWorld() throws Exception {
        // The regex needs "no screen is open" right after "joined a world", so the press made
        // before joining must not open the screen at a later tick. Only the press after join does,
        // and the title carries the user name.
        String output = launch("key g", "tick", "join", "tick", "render", "key g", "tick", "render");
        assertTrue(output.matches("(?s).*joined a world\\s+no screen is open\\s+button 0 .*text \"SampleUser's Optimizer Settings\".*"), output);
    }

    @Test
    void optimizerScreenTogglesSavesAndCloses() throws Exception {
        // Click 0 turns particle reduction off and relabels its button in place. Click 3 closes
        // the screen, and the saved file must show the change.
        String output = launch("join", "key g", "tick", "click 0", "render", "click 3", "render");
        assertTrue(output.contains("button 0 \"Particle Reduction: §cOFF\" at 100,60 size 200x20"), output);
        assertTrue(output.contains("pauses the game: false"), output);
        assertTrue(output.trim().endsWith("no screen is open"), output);
        assertTrue(config().contains("particleReduction=false"), config());
    }

    @Test
    void particleReductionDropsEverySecondParticle() throws Exception {
        // With reduction on, 4 particles added leave 2 held. With it off, all 4 stay.
        assertTrue(launch("particles 4").contains("particles held: 2"));
        writeConfig("particleReduction=false");
        assertTrue(launch("particles 4").contains("particles held: 4"));
    }

    @Test
    void settingsScreenFromModMenuTogglesResetsAndCloses() throws Exception {
        // The Mod Menu screen's labels use a different case and form from those of the key-opened
        // screen.
        assertTrue(launch("modmenu", "click 1", "render").contains("button 1 \"Render tweaks: false\""));
        assertTrue(config().contains("renderTweaks=false"), config());
        writeConfig("particleReduction=false", "renderTweaks=false", "adaptiveChunkUpdates=false");
        // From all false, click 3 sets every toggle back to true and click 4 closes the screen, so
        // no "false" is left in the saved file.
        String output = launch("modmenu", "click 3", "render", "click 4", "render");
        assertTrue(output.contains("\"Particle reduction: true\"") && output.contains("\"Render tweaks: true\"")
                && output.contains("\"Adaptive chunk updates: true\""), output);
        assertTrue(output.trim().endsWith("no screen is open"), output);
        assertFalse(config().contains("false"), config());
    }
}
