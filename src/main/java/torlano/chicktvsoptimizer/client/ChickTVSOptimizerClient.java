/*
 * Registers a key binding that defaults to G and checks it at the end of every client tick,
 * passing a new PerformanceOptimizerScreen to the client's method_1507 for each press while
 * field_1724 is non-null.
 */
package torlano.chicktvsoptimizer.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ChickTVSOptimizerClient implements ClientModInitializer {
    private static class_304 toggleKeyMapping;

    @Override
    public void onInitializeClient() {
        toggleKeyMapping = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.chicktvsoptimizer.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false, so several presses in one tick are all
            // handled now; when field_1724 is null, each pass does nothing.
            while (toggleKeyMapping.method_1436()) {
                if (client.field_1724 != null) {
                    client.method_1507(new PerformanceOptimizerScreen());
                }
            }
        });
    }

    public static void applyRenderTweaks(boolean enabled) {
    }
}
