/*
 * Exercises the companion's three build commands: an immediate simple house, a modern house placed
 * on a delay, and a large house that takes materials first and is then built over many ticks. Each
 * test feeds chat or tick lines through play() from GameScene, then reads block states or block
 * entities at offsets from a fixed base position and counts what is left in the inventory. The
 * refusal tests also fix the order in which the build checks run. Nothing is built or taken when a
 * request is refused.
 */
package ixririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixririo.entity.ChatCommandCompanionEggEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2742;
import net.minecraft.class_2750;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3719;
import net.minecraft.class_3720;
import net.minecraft.class_3866;
import net.minecraft.class_7471;

import org.junit.jupiter.api.Test;

class BuildTest extends GameScene {
    /**
     * Reads the block state at an offset from base, so the layout checks below can be written in
     * house-local coordinates such as (2, 1, 0) for the door.
     */
    private class_2680 at(class_2338 base, int x, int y, int z) {
        return scene.world().method_8320(base.method_10069(x, y, z));
    }

    /**
     * The failure message includes the actual state, so a wrong block at a given offset shows what
     * was placed there instead.
     */
    private void assertBlock(class_2248 block, class_2680 state) {
        assertTrue(state.method_27852(block), "expected " + block + " but was " + state);
    }

    /**
     * Sums item field_8118 over every slot of Alex's inventory. The tests treat the starting total
     * as 20 full stacks, or 20 * 64 = 1280.
     */
    private int planks() {
        return count(scene.alex().method_31548(), class_1802.field_8118);
    }

    @Test
    void aSimpleHouseIsBuiltFromTheOwnersBlocksWithTheirDoor() {
        assertTrue(play("build a house").contains("Built a simple house with your blocks!"));
        assertEquals("stay", companion.getCurrentCommand());
        // The simple house's footprint starts at this corner and spans offsets 0 to 4 on both x
        // and z.
        class_2338 base = new class_2338(2, 64, 2);
        for (int x = 0; x < 5; x++) {
            for (int z = 0; z < 5; z++) {
                // Layer 0 (the floor) and layer 4 (the roof) must both be solid across all 25
                // cells.
                assertBlock(class_2246.field_10161, at(base, x, 0, z));
                assertBlock(class_2246.field_10161, at(base, x, 4, z));
                boolean wall = x == 0 || x == 4 || z == 0 || z == 4;
                // On layer 1, a cell on the ring where x or z is 0 or 4 is wall, (2, 0) is the
                // door, and the remaining cells must be field_10124. For example, x=2, z=0 expects
                // the door, x=0, z=3 expects wall, and x=1, z=2 expects field_10124.
                assertBlock(x == 2 && z == 0 ? class_2246.field_10149 : wall ? class_2246.field_10161 : class_2246.field_10124, at(base, x, 1, z));
            }
        }
        // The door spans two blocks: its lower half sits on layer 1 and its upper half on layer 2,
        // each tagged through property field_12533.
        class_2680 lower = at(base, 2, 1, 0);
        class_2680 upper = at(base, 2, 2, 0);
        assertBlock(class_2246.field_10149, lower);
        assertEquals(class_2756.field_12607, lower.method_11654(class_2741.field_12533));
        assertEquals(class_2756.field_12609, upper.method_11654(class_2741.field_12533));
        // The facing property is checked on the upper half only.
        assertEquals(class_2350.field_11035, upper.method_11654(class_2741.field_12481));
        // The block above the door's upper half is wall, closing the doorway.
        assertBlock(class_2246.field_10161, at(base, 2, 3, 0));
        // Only 98 items of field_8118 are taken from the 1280 the test starts with, leaving 1182.
        assertEquals(20 * 64 - 98, planks());
        // Every field_8691 item is gone from Alex's inventory after the build, not just a single
        // one.
        assertEquals(0, count(scene.alex().method_31548(), class_1802.field_8691));
    }

    /**
     * Refusal messages depend on how many placeable blocks remain, and a player for whom the build
     * takes nothing still gets a house.
     */
    @Test
    void aSimpleHouseNeedsEnoughPlaceableBlocksExceptInCreative() {
        class_1661 inventory = scene.alex().method_31548();
        // Emptying slots 2 to 20 leaves some blocks, but not enough, so the shortfall message is
        // given rather than the no-blocks one.
        for (int slot = 2; slot <= 20; slot++) {
            inventory.method_5447(slot, class_1799.field_8037);
        }
        assertTrue(play("build a house").contains("I don't have enough blocks to build the house."));
        // Slot 0 is kept and every later slot is emptied, which switches the refusal to the
        // no-blocks message.
        for (int slot = 1; slot < inventory.method_5439(); slot++) {
            inventory.method_5447(slot, class_1799.field_8037);
        }
        assertTrue(play("build a house").contains("I need blocks in your inventory to build a house."));
        // Neither refusal placed anything at the simple-house base.
        assertTrue(scene.world().method_22347(new class_2338(2, 64, 2)));

        // Bob is built with true as the third argument; the unchanged count checked below is the
        // case the test name calls creative.
        class_3222 bob = new class_3222(scene.world(), "Bob", true);
        bob.method_5814(40.5, 64, 0.5);
        scene.world().method_8649(bob);
        // Bob gets his own egg and 10 items of field_8118 in slot 1, far too few for the 98 a
        // house needs.
        bob.method_31548().method_5447(0, new class_1799(ChatCommandCompanionEgg.ChatCommandCompanionEgg_ITEM));
        bob.method_31548().method_5447(1, new class_1799(class_1802.field_8118, 10));
        // Bob summons his own companion, so his chat line reaches a companion he owns rather than
        // Alex's.
        ChatCommandCompanionEgg.ChatCommandCompanionEgg_ITEM.method_7836(scene.world(), bob, net.minecraft.class_1268.field_5808);
        // The chat goes through a handler built for Bob, so the sender is Bob and not Alex.
        printedBy(() -> new class_3244(bob).method_44155(new class_7471("build a house")));
        // (42, 68, 2) lies at offset (2, 4, 2) from Bob's block position (40, 64, 0): a roof cell
        // of his house, built despite his having only 10 blocks.
        assertBlock(class_2246.field_10161, scene.world().method_8320(new class_2338(42, 68, 2)));
        // Bob's 10 items are untouched after the build.
        assertEquals(10, bob.method_31548().method_5438(1).method_7947());
    }

    @Test
    void aModernHouseIsPlacedThreeEntriesATickAfterSixtyTicks() {
        assertTrue(play("build a modern house").contains("Starting a large modern house soon!"));
        // A second request, here in the shorter form "build modern", is refused while the first is
        // still pending.
        assertTrue(play("build modern").contains("I'm already building a modern house."));
        class_2338 base = new class_2338(5, 65, 5);
        // For the first 60 ticks nothing is placed at the base.
        play("/tick 60");
        assertTrue(scene.world().method_22347(base));
        // Tick 61 places the first three entries, at z offsets 0, 1 and 2, while z=3 stays empty.
        // This shows three entries per tick, filled along z.
        play("/tick 1");
        assertBlock(class_2246.field_9978, at(base, 0, 0, 0));
        assertBlock(class_2246.field_9978, at(base, 0, 0, 2));
        assertTrue(scene.world().method_22347(base.method_10069(0, 0, 3)));
        // 700 more ticks are enough for every remaining entry; after completion the companion is
        // back on "stay".
        String said = play("/tick 700");
        assertTrue(said.contains("The modern house is complete!"), said);
        assertEquals("stay", companion.getCurrentCommand());
        // At (8, 2, 0) sits the door's upper half, with hinge property field_12520 set to
        // field_12586.
        class_2680 door = at(base, 8, 2, 0);
        assertBlock(class_2246.field_10403, door);
        assertEquals(class_2750.field_12586, door.method_11654(class_2741.field_12520));
        assertEquals(class_2756.field_12609, door.method_11654(class_2741.field_12533));
        // The pane at (5, 3, 0) is connected on the field_12487 side and not on the field_12489
        // side.
        class_2680 pane = at(base, 5, 3, 0);
        assertBlock(class_2246.field_10129, pane);
        assertEquals(true, pane.method_11654(class_2741.field_12487));
        assertEquals(false, pane.method_11654(class_2741.field_12489));
        assertBlock(class_2246.field_10382, at(base, 12, 1, 4));
        // Four block entities of different types stand in a row at x offsets 10 to 13, on layer 1
        // at z offset 11.
        assertInstanceOf(class_3866.class, scene.world().method_8321(base.method_10069(10, 1, 11)));
        assertInstanceOf(class_3720.class, scene.world().method_8321(base.method_10069(11, 1, 11)));
        assertInstanceOf(class_3719.class, scene.world().method_8321(base.method_10069(12, 1, 11)));
        assertInstanceOf(class_2595.class, scene.world().method_8321(base.method_10069(13, 1, 11)));
        assertEquals(class_2742.field_12560, at(base, 5, 7, 10).method_11654(class_2741.field_12483));
        // The modern house draws nothing from Alex's field_8118 items; all 1280 remain.
        assertEquals(20 * 64, planks());
    }

    @Test
    void aModernHouseNeedsAClearSpot() {
        // A column of field_10340 from y 64 to 80 at (6, 6) sits inside the modern house's
        // candidate area, so the search for a clear spot fails.
        for (int y = 64; y <= 80; y++) {
            scene.world().method_8501(new class_2338(6, y, 6), class_2246.field_10340.method_9564());
        }
        assertTrue(play("build a modern house").contains("I can't find a clear spot for a modern house."));
    }

    @Test
    void aLargeHouseTakesTheMaterialsAndIsBuiltInTheOwnersBlock() {
        // The materials are taken when the command is accepted, before any tick runs.
        assertTrue(play("build a large house").contains("Starting a large house build now. I'll use your materials."));
        // 1083 items of field_8118 are removed up front, leaving 1280 - 1083 = 197.
        assertEquals(20 * 64 - 1083, planks());
        // Each of these three items is taken in full, leaving a count of 0.
        for (net.minecraft.class_1792 utility : new net.minecraft.class_1792[]{class_1802.field_8258, class_1802.field_8465, class_1802.field_8106}) {
            assertEquals(0, count(scene.alex().method_31548(), utility));
        }
        // "big house" sent between ticks is refused as already building; the 80 and 500 ticks
        // together finish the house.
        String said = play("/tick 80", "big house", "/tick 500");
        assertTrue(said.contains("I'm already building a large house."), said);
        assertTrue(said.contains("The large house is complete!"), said);
        // The large house's base is at y 68, and the blocks placed are the owner's field_10161.
        class_2338 base = new class_2338(6, 68, 6);
        assertBlock(class_2246.field_10161, at(base, 1, 1, 0));
        assertBlock(class_2246.field_10161, at(base, 0, 9, 0));
        assertBlock(class_2246.field_10120, at(base, 4, 7, 10));
        assertInstanceOf(class_2595.class, scene.world().method_8321(base.method_10069(14, 1, 13)));
    }

    /**
     * The refusal messages show the order of the checks. The clear-spot check comes first, then
     * whether any blocks exist, then whether there are enough, and the three utility items last.
     * No refusal takes anything.
     */
    @Test
    void aLargeHouseIsRefusedWithoutItsMaterialsOrASpotAndTakesNothing() {
        class_1661 inventory = scene.alex().method_31548();
        class_3218 world = scene.world();
        // Emptying slot 22 removes one required utility item while blocks are plentiful, so the
        // utility message appears and all 1280 items of field_8118 stay.
        inventory.method_5447(22, class_1799.field_8037);
        assertTrue(play("build a large house").contains("I need a bed, a crafting table, and a chest in your inventory for the large house."));
        assertEquals(20 * 64, planks());
        // Keeping only slots 1 to 3 leaves too few blocks. Slot 22 is still empty, yet the message
        // is about blocks, so the amount check runs before the utility check.
        for (int slot = 4; slot <= 20; slot++) {
            inventory.method_5447(slot, class_1799.field_8037);
        }
        assertTrue(play("build a large house").contains("You don't have enough blocks for the large house."));
        // Slots 1 to 3 now hold 64 each of field_8046, which is not counted as a placeable block,
        // and the remaining utility slots are emptied; the no-blocks message wins over the missing
        // utilities.
        for (int slot = 1; slot <= 3; slot++) {
            inventory.method_5447(slot, new class_1799(class_1802.field_8046, 64));
        }
        inventory.method_5447(21, class_1799.field_8037);
        inventory.method_5447(23, class_1799.field_8037);
        inventory.method_5447(24, class_1799.field_8037);
        assertTrue(play("build a large house").contains("I need blocks in your inventory to build a large house."));
        // A field_10340 column at (7, 7) blocks the spot. The spot message appears even though
        // there are still no blocks, so the spot check runs first of all.
        for (int y = 64; y <= 80; y++) {
            world.method_8501(new class_2338(7, y, 7), class_2246.field_10340.method_9564());
        }
        assertTrue(play("build a large house").contains("I can't find a clear spot for a large house."));
        // All 3 * 64 = 192 items of field_8046 remain after four refusals.
        assertEquals(3 * 64, count(inventory, class_1802.field_8046));
    }
}
