// Stand-in for Minecraft's Screen: a title, a size and the buttons that its init adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final List<class_4185> buttons = new ArrayList<>();
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T child) {
        buttons.add(child);
        return child;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /**
     * Prints each button's index, label and bounds instead of drawing, unlike Minecraft's Screen,
     * whose render paints its widgets.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < buttons.size(); i++) {
            class_4185 b = buttons.get(i);
            context.out.printf("button %d \"%s\" at %d,%d size %dx%d%n", i, b.message.string(), b.x, b.y, b.width, b.height);
        }
    }

    public boolean method_25421() {
        return true;
    }
}
