// Stand-in for the game launcher with Fabric Loader: applies the mod's mixins, calls its entrypoints and runs the client from typed commands.
package host;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_703;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class Launcher {
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "");
        JsonObject mod;
        try (InputStreamReader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = new JsonParser().parse(reader).getAsJsonObject();
        }
        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        // The game's, the mod's and the host's own classes (those in folders, not jars) are loaded here,
        // child first, each passed through Mixin's transformer; libraries come from the parent.
        ClassLoader game = new ClassLoader(Launcher.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    URL url = getParent().getResource(name.replace('.', '/') + ".class");
                    if (url == null || !url.getProtocol().equals("file")) {
                        return super.loadClass(name, resolve);
                    }
                    try {
                        byte[] bytes = MixinHost.transformer.transformClassBytes(name, name, MixinHost.classBytes(name));
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException exception) {
                        throw new ClassNotFoundException(name, exception);
                    }
                }
            }
        };
        game.loadClass(Launcher.class.getName()).getMethod("run", Path.class, JsonObject.class).invoke(null, gameDir, mod);
    }

    public static void run(Path gameDir, JsonObject mod) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        FabricLoader.gameDir = gameDir;
        class_310 client = new class_310();
        for (Object entrypoint : entrypoints(mod, "main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : entrypoints(mod, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "join" -> {
                    client.field_1724 = new Object();
                    out.println("joined a world");
                }
                case "key" -> {
                    // GLFW's key codes for letters are their capitals in ASCII.
                    int keyCode = Character.toUpperCase(words[1].charAt(0));
                    KeyBindingHelper.BINDINGS.stream().filter(binding -> binding.keyCode == keyCode).forEach(class_304::press);
                }
                case "tick" -> ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                case "render" -> {
                    if (client.screen == null) {
                        out.println("no screen is open");
                    } else {
                        client.screen.method_25394(new class_332(out), 0, 0, 0);
                        out.println("pauses the game: " + client.screen.method_25421());
                    }
                }
                case "click" -> client.screen.buttons.get(Integer.parseInt(words[1])).press();
                case "particles" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        client.particleManager.method_3058(new class_703());
                    }
                    out.println("particles held: " + client.particleManager.particles.size());
                }
                case "modmenu" -> {
                    for (Object entrypoint : entrypoints(mod, "modmenu")) {
                        client.method_1507(((ModMenuApi) entrypoint).getModConfigScreenFactory().create(client.screen));
                    }
                }
                default -> out.println("unknown command: " + line);
            }
        }
    }

    /**
     * Builds a new instance of each listed class on every call, so each modmenu command uses a
     * fresh integration object, unlike Fabric Loader, which creates an entrypoint instance once
     * and reuses it.
     */
    private static List<Object> entrypoints(JsonObject mod, String key) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all.has(key)) {
            for (JsonElement name : all.getAsJsonArray(key)) {
                // Only plain class-name strings are read here. Fabric Loader also accepts
                // entrypoint objects that carry an adapter and a value, which getAsString cannot
                // read.
                entrypoints.add(Class.forName(name.getAsString(), true, Launcher.class.getClassLoader()).getDeclaredConstructor().newInstance());
            }
        }
        return entrypoints;
    }
}
