// Stand-in for Minecraft's DrawContext: prints what is drawn instead of painting it.
package net.minecraft;

import java.io.PrintStream;

public class class_332 {
    public final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        out.printf("text \"%s\" centred at %d,%d%n", text.string(), centerX, y);
    }
}
