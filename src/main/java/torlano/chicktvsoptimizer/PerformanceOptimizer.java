/*
 * Keeps three on/off performance flags in static fields and stores them in a properties file in
 * the Fabric config directory. The client screens and the particle mixin read these flags through
 * the getters. onInitialize loads the file before logging, so the log shows the saved values
 * rather than the defaults. Each setter and the reset rewrite the file at once. A load or save
 * failure is logged as a warning and not thrown, and the values in memory stay as they are.
 */
package torlano.chicktvsoptimizer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PerformanceOptimizer implements ModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("chicktvs-optimizer");
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("chicktvs-optimizer.properties");

    /**
     * All three flags start as true. These values hold until loadSettings runs, and they match the
     * fallbacks in loadSettings and resetToDefaults.
     */
    private static boolean particleReduction = true;
    private static boolean renderTweaks = true;
    private static boolean adaptiveChunkUpdates = true;

    @Override
    public void onInitialize() {
        loadSettings();
        applyPerformanceMode();
    }

    public static void loadSettings() {
        Properties properties = new Properties();
        if (Files.exists(CONFIG_PATH)) {
            try (InputStream stream = Files.newInputStream(CONFIG_PATH)) {
                // If reading fails partway, keys already parsed stay in properties and are still
                // used below, while unread keys fall back to true.
                properties.load(stream);
            } catch (IOException exception) {
                LOGGER.warn("Unable to load performance settings, using defaults", exception);
            }
        }
        // A missing key gives true, but any present value other than a case-insensitive "true"
        // gives false, so "yes" or "1" turns the flag off.
        particleReduction = Boolean.parseBoolean(properties.getProperty("particleReduction", "true"));
        renderTweaks = Boolean.parseBoolean(properties.getProperty("renderTweaks", "true"));
        adaptiveChunkUpdates = Boolean.parseBoolean(properties.getProperty("adaptiveChunkUpdates", "true"));
    }

    public static void saveSettings() {
        try {
            Path parent = CONFIG_PATH.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            Properties properties = new Properties();
            properties.setProperty("particleReduction", Boolean.toString(particleReduction));
            properties.setProperty("renderTweaks", Boolean.toString(renderTweaks));
            properties.setProperty("adaptiveChunkUpdates", Boolean.toString(adaptiveChunkUpdates));
            // Opening the stream with default options truncates an existing file, so all three
            // keys are written fresh each time.
            try (OutputStream stream = Files.newOutputStream(CONFIG_PATH)) {
                properties.store(stream, "SampleUser's Optimizer settings");
            }
        } catch (IOException exception) {
            LOGGER.warn("Unable to save performance settings", exception);
        }
    }

    /**
     * Only logs the current flags and changes nothing itself.
     */
    public static void applyPerformanceMode() {
        LOGGER.info("Performance mode enabled. Particle reduction={}, render tweaks={}, adaptive chunk updates={}",
                particleReduction, renderTweaks, adaptiveChunkUpdates);
    }

    public static boolean isParticleReductionEnabled() {
        return particleReduction;
    }

    public static boolean isRenderTweaksEnabled() {
        return renderTweaks;
    }

    public static boolean isAdaptiveChunkUpdatesEnabled() {
        return adaptiveChunkUpdates;
    }

    /**
     * Saves straight away, so a failed write leaves the new value in memory while the file keeps
     * the old one.
     */
    public static void setParticleReduction(boolean enabled) {
        particleReduction = enabled;
        saveSettings();
    }

    public static void setRenderTweaks(boolean enabled) {
        renderTweaks = enabled;
        saveSettings();
    }

    public static void setAdaptiveChunkUpdates(boolean enabled) {
        adaptiveChunkUpdates = enabled;
        saveSettings();
    }

    public static void resetToDefaults() {
        particleReduction = true;
        renderTweaks = true;
        adaptiveChunkUpdates = true;
        saveSettings();
    }
}
