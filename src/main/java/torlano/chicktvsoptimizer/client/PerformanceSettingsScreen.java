/*
 * Second settings screen with five stacked buttons: three flag toggles, a reset and Done. Each
 * toggle flips a flag through PerformanceOptimizer and relabels itself. The render toggle also
 * passes the new value to ChickTVSOptimizerClient.applyRenderTweaks. The three toggle buttons are
 * kept in fields because the reset handler relabels all of them after it restores the defaults.
 */
package torlano.chicktvsoptimizer.client;

import torlano.chicktvsoptimizer.PerformanceOptimizer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class PerformanceSettingsScreen extends class_437 {
    private static final int BUTTON_WIDTH = 220;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * Each row moves down by BUTTON_HEIGHT + BUTTON_SPACING = 24 pixels.
     */
    private static final int BUTTON_SPACING = 4;

    private class_4185 particleReductionButton;
    private class_4185 renderTweaksButton;
    private class_4185 adaptiveChunkUpdatesButton;

    public PerformanceSettingsScreen() {
        super(class_2561.method_43470("SampleUser's Optimizer"));
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // Starts 60 pixels above the middle, and the five rows span 5 * 20 + 4 * 4 = 116 pixels.
        // On a 480-high screen the rows begin at 180, 204, 228, 252 and 276 and end at 296.
        int startY = this.field_22790 / 2 - 60;

        // The button is stored in a field before it is added, so the reset handler further down
        // can reach it.
        particleReductionButton = class_4185.method_46430(particleReductionLabel(), button -> {
            boolean newState = !PerformanceOptimizer.isParticleReductionEnabled();
            PerformanceOptimizer.setParticleReduction(newState);
            PerformanceOptimizer.saveSettings();
            button.method_25355(particleReductionLabel());
        }).method_46434(centerX - BUTTON_WIDTH / 2, startY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431();
        this.method_37063(particleReductionButton);

        startY += BUTTON_HEIGHT + BUTTON_SPACING;
        renderTweaksButton = class_4185.method_46430(renderTweaksLabel(), button -> {
            boolean newState = !PerformanceOptimizer.isRenderTweaksEnabled();
            PerformanceOptimizer.setRenderTweaks(newState);
            ChickTVSOptimizerClient.applyRenderTweaks(newState);
            PerformanceOptimizer.saveSettings();
            button.method_25355(renderTweaksLabel());
        }).method_46434(centerX - BUTTON_WIDTH / 2, startY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431();
        this.method_37063(renderTweaksButton);

        startY += BUTTON_HEIGHT + BUTTON_SPACING;
        adaptiveChunkUpdatesButton = class_4185.method_46430(adaptiveChunkUpdatesLabel(), button -> {
            boolean newState = !PerformanceOptimizer.isAdaptiveChunkUpdatesEnabled();
            PerformanceOptimizer.setAdaptiveChunkUpdates(newState);
            PerformanceOptimizer.saveSettings();
            button.method_25355(adaptiveChunkUpdatesLabel());
        }).method_46434(centerX - BUTTON_WIDTH / 2, startY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431();
        this.method_37063(adaptiveChunkUpdatesButton);

        startY += BUTTON_HEIGHT + BUTTON_SPACING;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset defaults"), button -> {
            // resetToDefaults sets every flag to true and saves, so applyRenderTweaks is given
            // true to match the restored render flag.
            PerformanceOptimizer.resetToDefaults();
            ChickTVSOptimizerClient.applyRenderTweaks(true);
            PerformanceOptimizer.saveSettings();
            // Labels are rebuilt from the stored flags rather than set to fixed text, so they show
            // whatever resetToDefaults left.
            particleReductionButton.method_25355(particleReductionLabel());
            renderTweaksButton.method_25355(renderTweaksLabel());
            adaptiveChunkUpdatesButton.method_25355(adaptiveChunkUpdatesLabel());
        }).method_46434(centerX - BUTTON_WIDTH / 2, startY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        startY += BUTTON_HEIGHT + BUTTON_SPACING;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> this.method_25419())
                .method_46434(centerX - BUTTON_WIDTH / 2, startY, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());
    }

    @Override
    public void method_25419() {
        // Done routes here. The null check makes this a no-op when field_22787 is unset, instead
        // of throwing.
        if (field_22787 != null) {
            field_22787.method_1507(null);
        }
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
    }

    private class_2561 particleReductionLabel() {
        // Appends the raw boolean, so these labels read true or false rather than a coloured ON or
        // OFF.
        return class_2561.method_43470("Particle reduction: " + PerformanceOptimizer.isParticleReductionEnabled());
    }

    private class_2561 renderTweaksLabel() {
        return class_2561.method_43470("Render tweaks: " + PerformanceOptimizer.isRenderTweaksEnabled());
    }

    private class_2561 adaptiveChunkUpdatesLabel() {
        return class_2561.method_43470("Adaptive chunk updates: " + PerformanceOptimizer.isAdaptiveChunkUpdatesEnabled());
    }
}
