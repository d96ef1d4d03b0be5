/*
 * Injects at the start of class_702's method_3058. While particle reduction is on, it cancels the
 * call for every even-numbered particle, so that method's body is skipped for it.
 */
package torlano.chicktvsoptimizer.client.mixin;

import torlano.chicktvsoptimizer.PerformanceOptimizer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_702.class)
public class ParticleReductionMixin {
    /**
     * Count kept per instance that only advances while reduction is on: the 1st particle is kept,
     * the 2nd cancelled and the 3rd kept. After int overflow the count turns negative, but even
     * and odd still alternate.
     */
    private int chicktvsOptimizer$skipCounter = 0;

    @Inject(method = "method_3058", at = @At("HEAD"), cancellable = true)
    private void chicktvsOptimizer$onAdd(class_703 particle, CallbackInfo ci) {
        if (!PerformanceOptimizer.isParticleReductionEnabled()) {
            return;
        }

        // Drop every second particle while reduction is on
        chicktvsOptimizer$skipCounter++;
        if (chicktvsOptimizer$skipCounter % 2 == 0) {
            ci.cancel();
        }
    }
}
