// Stand-in for Minecraft 1.21.5 itself, the game's part of the start: shows the Tools tab with each entry's
// tooltip and glint and the texture each registered entity renderer gives, builds a small scene, has the
// player Alex use the item in hand, then reads standard input a line at a time: "/tick N" runs N world
// ticks, any other line is Alex's chat. It ends at the end of input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10712;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5617;
import net.minecraft.class_7471;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_897;

public final class Main {
    private Main() {
    }

    /** The scene: the server world, the player Alex and Alex's connection. */
    public record Scene(class_3218 world, class_3222 alex, class_3244 connection) {
    }

    /**
     * Arguments are ignored; unlike Minecraft's main, nothing parses launch options or opens a
     * game window.
     */
    public static void main(String[] args) throws Exception {
        showToolsTab();
        showRenderers();
        Scene scene = buildScene();
        useItemInHand(scene);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            handleLine(scene, line);
        }
    }

    private static void showToolsTab() {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
        for (class_1799 stack : entries.getDisplayStacks()) {
            class_1792 item = stack.method_7909();
            System.out.println("[Tools tab] " + class_7923.field_41178.method_10221(item) + (item.method_7886(stack) ? " (glint)" : ""));
            item.method_67187(stack, class_1792.class_9635.field_51353, new class_10712(),
                    text -> System.out.println("    " + text.getString()), class_1836.field_41163);
        }
    }

    private static void showRenderers() {
        for (Map.Entry<class_1299<?>, class_5617<?>> entry : EntityRendererRegistry.factories().entrySet()) {
            class_897<?, ?> renderer = entry.getValue().create(new class_5617.class_5618());
            System.out.println("[Renderer] " + class_7923.field_41177.method_10221(entry.getKey()) + " -> " + texture(renderer));
        }
    }

    private static <S> String texture(class_897<?, S> renderer) {
        return renderer.method_4163(renderer.method_55269()).toString();
    }

    public static Scene buildScene() {
        class_3218 world = new class_3218(1L);
        class_3222 alex = new class_3222(world, "Alex", false);
        alex.method_5814(0.5, 64, 0.5);
        world.method_8649(alex);
        class_1263 inventory = alex.method_31548();
        inventory.method_5447(0, new class_1799(ixririo.ChatCommandCompanionEgg.ChatCommandCompanionEgg_ITEM, 2));
        for (int slot = 1; slot <= 20; slot++) {
            inventory.method_5447(slot, new class_1799(class_1802.field_8118, 64));
        }
        inventory.method_5447(21, new class_1799(class_1802.field_8691));
        inventory.method_5447(22, new class_1799(class_1802.field_8258));
        inventory.method_5447(23, new class_1799(class_1802.field_8465));
        inventory.method_5447(24, new class_1799(class_1802.field_8106));

        class_2338 chest = new class_2338(3, 64, -3);
        world.method_8501(chest, class_2246.field_10034.method_9564());
        class_1263 chestInventory = (class_1263) world.method_8321(chest);
        chestInventory.method_5447(0, new class_1799(class_1802.field_8046, 10));
        chestInventory.method_5447(1, new class_1799(class_1802.field_8713, 5));
        world.method_8501(new class_2338(5, 64, -3), class_2246.field_10181.method_9564());
        world.method_8501(new class_2338(-3, 64, 3), class_2246.field_10120.method_9564());
        spawn(world, class_1299.field_6085, 8, 8);
        spawn(world, class_1299.field_6051, -8, 0);
        for (int x = 20; x < 24; x++) {
            for (int z = 6; z < 10; z++) {
                class_2680 log = ((x + z) % 2 == 0 ? class_2246.field_10431 : class_2246.field_10511).method_9564();
                for (int y = 64; y < 68; y++) {
                    world.method_8501(new class_2338(x, y, z), log);
                }
            }
        }
        for (int x = 26; x <= 34; x++) {
            for (int z = 26; z <= 34; z++) {
                for (int y = 40; y < 44; y++) {
                    world.method_8501(new class_2338(x, y, z), class_2246.field_10124.method_9564());
                }
            }
        }
        return new Scene(world, alex, new class_3244(alex));
    }

    private static void spawn(class_3218 world, class_1299<?> type, int x, int z) {
        class_1297 entity = type.method_5883(world);
        entity.method_5814(x + 0.5, 64, z + 0.5);
        world.method_8649(entity);
    }

    /** Alex uses the item in hand, as the game does on a right click. */
    public static void useItemInHand(Scene scene) {
        class_1799 stack = scene.alex().method_5998(class_1268.field_5808);
        // Calls the item's use directly, skipping the spectator and cooldown checks Minecraft's
        // interaction manager makes first, and drops the returned result.
        stack.method_7909().method_7836(scene.world(), scene.alex(), class_1268.field_5808);
    }

    public static void handleLine(Scene scene, String line) {
        // Only this exact prefix is a command; any other line, even one starting with a slash, is
        // sent as chat, whereas Minecraft runs slash lines as commands and its tick command takes
        // subcommands such as step.
        if (line.startsWith("/tick ")) {
            int ticks = Integer.parseInt(line.substring("/tick ".length()).trim());
            // A Boolean here, so int and long getters give empty; Minecraft stores a byte, read as
            // 0 or 1.
            for (int i = 0; i < ticks; i++) {
                scene.world().method_18765(() -> true);
            }
        } else {
            scene.connection().method_44155(new class_7471(line));
        }
    }
}
