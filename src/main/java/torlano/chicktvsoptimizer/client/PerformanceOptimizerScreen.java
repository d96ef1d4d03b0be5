/*
 * Screen with one toggle button per optimizer flag plus a Done button, reading and writing state
 * only through PerformanceOptimizer's static getters and setters. Each toggle reads the current
 * value, flips it, and lets the setter save it to disk. It then rebuilds its own label from the
 * stored flag, so the text matches the value in memory. Labels are worked out from the flags each
 * time the buttons are built.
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
public class PerformanceOptimizerScreen extends class_437 {

    public PerformanceOptimizerScreen() {
        super(class_2561.method_43470("SampleUser's Optimizer Settings"));
    }

    @Override
    protected void method_25426() {
        int buttonWidth = 200;
        // Centres the 200-wide column: on an 854-wide screen, x is 427 - 100 = 327.
        int x = this.field_22789 / 2 - buttonWidth / 2;
        int y = this.field_22790 / 4;

        // Rows are 24 apart (20 high plus 4 spacing), so the toggles sit at y, y + 24 and y + 48;
        // Done at y + 84 leaves a wider gap after the third toggle.
        this.method_37063(class_4185.method_46430(getParticleText(), button -> {
            boolean newState = !PerformanceOptimizer.isParticleReductionEnabled();
            PerformanceOptimizer.setParticleReduction(newState);
            button.method_25355(getParticleText());
        }).method_46434(x, y, buttonWidth, 20).method_46431());

        this.method_37063(class_4185.method_46430(getRenderText(), button -> {
            boolean newState = !PerformanceOptimizer.isRenderTweaksEnabled();
            PerformanceOptimizer.setRenderTweaks(newState);
            button.method_25355(getRenderText());
        }).method_46434(x, y + 24, buttonWidth, 20).method_46431());

        this.method_37063(class_4185.method_46430(getChunkText(), button -> {
            boolean newState = !PerformanceOptimizer.isAdaptiveChunkUpdatesEnabled();
            PerformanceOptimizer.setAdaptiveChunkUpdates(newState);
            button.method_25355(getChunkText());
        }).method_46434(x, y + 48, buttonWidth, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> this.method_25419())
                        .method_46434(x, y + 84, buttonWidth, 20)
                        .method_46431());
    }

    private class_2561 getParticleText() {
        // §a and §c are Minecraft formatting codes that colour the ON text green and the OFF text
        // red.
        return class_2561.method_43470("Particle Reduction: " + (PerformanceOptimizer.isParticleReductionEnabled() ? "§aON" : "§cOFF"));
    }

    private class_2561 getRenderText() {
        return class_2561.method_43470("Render Optimization: " + (PerformanceOptimizer.isRenderTweaksEnabled() ? "§aON" : "§cOFF"));
    }

    private class_2561 getChunkText() {
        return class_2561.method_43470("Adaptive Chunk Updates: " + (PerformanceOptimizer.isAdaptiveChunkUpdatesEnabled() ? "§aON" : "§cOFF"));
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The superclass draws first, so the centred string drawn next at y 20 lands on top of its
        // output.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
