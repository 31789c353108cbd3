package ixririo;

import static java.nio.charset.StandardCharsets.UTF_8;

import ixririo.entity.ChatCommandCompanionEggEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts each test as the README's start does: the mod loaded by the stand-in loader (mixin applied), the
 * start's scene, and Alex using the egg; lines are then fed as the start feeds standard input.
 */
abstract class GameScene {
    static final class_2338 CHEST = new class_2338(3, 64, -3);
    static final class_2338 FURNACE = new class_2338(5, 64, -3);
    static final class_2338 BED = new class_2338(-3, 64, 3);
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream original;
    Main.Scene scene;
    ChatCommandCompanionEggEntity companion;

    @BeforeEach
    void startScene() throws Exception {
        // The mod is loaded before the scene is built so that its registrations exist.
        Launcher.loadMod();
        // The real stream is saved before redirecting so that restoreOut can put it back.
        original = System.out;
        System.setOut(new PrintStream(out, true, UTF_8));
        scene = Main.buildScene();
        Main.useItemInHand(scene);
        // Using the egg summons one companion for Alex, and the tests act on it.
        companion = ChatCommandCompanionEggEntity.getCompanionsForOwner(scene.alex().method_5667()).get(0);
    }

    @AfterEach
    void restoreOut() {
        System.setOut(original);
    }

    /** Feeds the lines as the start does and returns what was printed meanwhile. */
    String play(String... lines) {
        return printedBy(() -> {
            for (String line : lines) {
                Main.handleLine(scene, line);
            }
        });
    }

    String printedBy(Runnable action) {
        // Clears earlier output so only what this action prints is returned.
        out.reset();
        action.run();
        return out.toString(UTF_8);
    }

    class_1263 inventoryAt(class_2338 pos) {
        // Meant for positions holding a container, such as CHEST and FURNACE.
        return (class_1263) scene.world().method_8321(pos);
    }

    /** The stack of the given item in a container, summed over its slots. */
    static int count(class_1263 inventory, net.minecraft.class_1792 item) {
        int total = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            total += stack.method_31574(item) ? stack.method_7947() : 0;
        }
        return total;
    }
}
