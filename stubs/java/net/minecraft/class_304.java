// Stand-in for Minecraft's KeyBinding: counts the presses of its key until they are read.
package net.minecraft;

public class class_304 {
    public final int keyCode;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public void press() {
        timesPressed++;
    }

    public enum class_11900 { field_62556 }
}
