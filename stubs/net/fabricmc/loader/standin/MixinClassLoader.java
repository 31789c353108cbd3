// Stand-in for Fabric Loader's class loading: the JVM's system class loader (-Djava.system.class.loader). It
// defines every class of the game, of the Fabric stand-ins and of the mod itself, child-first, after passing it
// through Mixin's transformer; Mixin, ASM, Guava, Gson, slf4j, JUnit and this package are left to the parent.
// Before it defines the first such class it brings Mixin up with the mixin configs that fabric.mod.json names.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
    private static JsonObject modJson;
    private IMixinTransformer transformer;
    private boolean started;

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    /** The mod's fabric.mod.json, read from the class path. */
    public static synchronized JsonObject modJson() {
        if (modJson == null) {
            try (InputStream in = MixinClassLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
                if (in == null) {
                    throw new IllegalStateException("No fabric.mod.json on the class path");
                }
                modJson = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return modJson;
    }

    /** The bytes of a class as the parent class loader finds them, or null. */
    static byte[] classBytes(String name) throws IOException {
        try (InputStream in = MixinClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static boolean isGameOrMod(String name) {
        return (name.startsWith("net.minecraft.") || name.startsWith("net.fabricmc.") || name.startsWith("ixririo."))
                && !name.startsWith("net.fabricmc.loader.standin.");
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isGameOrMod(name)) {
            return super.loadClass(name, resolve);
        }
        Class<?> loaded = findLoadedClass(name);
        if (loaded == null) {
            byte[] bytes;
            try {
                bytes = classBytes(name);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
            startMixin();
            bytes = transformer.transformClassBytes(name, name, bytes);
            loaded = defineClass(name, bytes, 0, bytes.length);
        }
        if (resolve) {
            resolveClass(loaded);
        }
        return loaded;
    }

    private void startMixin() {
        if (started) {
            return;
        }
        started = true;
        MixinBootstrap.init();
        for (JsonElement config : modJson().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        StandInMixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        transformer = StandInMixinService.createTransformer();
    }
}
