// Stand-in for Fabric Loader's launcher: loads the mod as Fabric does (its class loader has already brought
// Mixin up with the mod's mixin configs), calls the "main" and then the "client" entrypoints that
// fabric.mod.json names, and hands over to the game.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.standin.MixinClassLoader;

public final class Launcher {
    private static boolean loaded;

    private Launcher() {
    }

    /** Calls the mod's entrypoints once. */
    public static synchronized void loadMod() throws ReflectiveOperationException {
        if (loaded) {
            return;
        }
        loaded = true;
        JsonObject entrypoints = MixinClassLoader.modJson().getAsJsonObject("entrypoints");
        // Only class-name strings work and a missing array throws, unlike Fabric Loader, which
        // also accepts entry objects.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) newInstance(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) newInstance(name)).onInitializeClient();
        }
    }

    private static Object newInstance(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        net.minecraft.client.main.Main.main(args);
    }
}
