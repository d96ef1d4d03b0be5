// Stand-in for Minecraft's MinecraftClient: the player, the open screen and the particle manager.
package net.minecraft;

public class class_310 {
    public Object field_1724;
    public class_437 screen;
    public final class_702 particleManager = new class_702();

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 400, 240);
        }
    }
}
