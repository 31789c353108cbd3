/*
 * Exercises the timed errands: hunting food, mining ore and gathering wood, each delivered to the
 * chest at CHEST. It also covers baking in the furnace at FURNACE, sleeping and returning to the
 * home bed, and scouting. Each errand is started by chat and then advanced with /tick lines, and
 * the printed text is checked for progress lines in order and a completion line. Counts are
 * checked in the chest, the furnace or dropped items. The once-a-day and once-every-two-days
 * limits, and the refusals when a chest, furnace, cave or trees are missing, are checked as well.
 */
package ixririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class ErrandsTest extends GameScene {
    /**
     * Places the default state of the block, replacing whatever stood there.
     */
    private void setBlock(class_2338 pos, net.minecraft.class_2248 block) {
        scene.world().method_8501(pos, block.method_9564());
    }

    /**
     * Inclusive on both ends, since random yields are checked as ranges.
     */
    private static boolean between(int low, int value, int high) {
        return low <= value && value <= high;
    }

    @Test
    void foodIsHuntedAndDeliveredToTheChestOnceADay() {
        assertTrue(play("bring food").contains("I'll hunt nearby animals for food and bring it back to the nearest chest."));
        String said = play("/tick 700");
        // indexOf is -1 when a line is missing, so the ordering check alone would pass without
        // "Food delivered."; the next line checks that it is present.
        assertTrue(said.indexOf("I'm heading back with the food.") < said.indexOf("Food delivered."), said);
        assertTrue(said.contains("Food delivered."), said);
        class_1263 chest = inventoryAt(CHEST);
        // Sums four cooked items, since the hunt's yield varies by kind; only the total must fall
        // in 20 to 45.
        int cooked = count(chest, class_1802.field_8176) + count(chest, class_1802.field_8261)
                + count(chest, class_1802.field_8544) + count(chest, class_1802.field_8347);
        assertTrue(between(20, cooked, 45), "cooked food: " + cooked);
        assertEquals("stay", companion.getCurrentCommand());
        // A second request the same day is refused, here in the form "get food".
        assertTrue(play("get food").contains("I've already gathered food today. Ask again tomorrow."));
    }

    @Test
    void aRunRefusedForWantOfAChestLeavesTheDaysRunAvailable() {
        // Removing both the chest and the furnace makes all three errands refuse.
        setBlock(CHEST, class_2246.field_10124);
        setBlock(FURNACE, class_2246.field_10124);
        assertTrue(play("bring food").contains("I couldn't find a nearby chest to deliver to."));
        assertTrue(play("bring ores").contains("I couldn't find a nearby chest to deliver to."));
        assertTrue(play("go get oak and birch wood").contains("I couldn't find a nearby chest to deliver to."));
        // With the chest back but the furnace still gone, food and ore runs are accepted again.
        // The earlier refusals did not use up the day's runs, and these two errands do not need
        // the furnace.
        setBlock(CHEST, class_2246.field_10034);
        assertTrue(play("bring food").contains("I'll hunt nearby animals"));
        assertTrue(play("bring ores").contains("Heading to the nearest cave"));
    }

    @Test
    void oresAreMinedInTheCaveAndDeliveredEveryOtherDay() {
        assertTrue(play("bring ores").contains("Heading to the nearest cave to mine coal and iron."));
        // 1300 ticks cover the walk to the cave, the mining and the return.
        String said = play("/tick 1300");
        assertTrue(said.indexOf("I'm returning from the cave with the ore.") < said.indexOf("Ores delivered."), said);
        class_1263 chest = inventoryAt(CHEST);
        assertTrue(between(25, count(chest, class_1802.field_8713), 50));
        assertTrue(between(10, count(chest, class_1802.field_33400), 25));
        // Another request right after delivery is refused, because ore runs are limited to once
        // every two days.
        assertTrue(play("fetch iron").contains("I can only do ore runs once every two days."));
    }

    @Test
    void withNoCaveTheOreRunStops() {
        // Fills x 26 to 34, z 26 to 34 and y 40 to 43 with field_10340, a 9 by 9 by 4 block, so
        // the cave search fails.
        for (int x = 26; x <= 34; x++) {
            for (int z = 26; z <= 34; z++) {
                for (int y = 40; y < 44; y++) {
                    setBlock(new class_2338(x, y, z), class_2246.field_10340);
                }
            }
        }
        play("bring ores");
        // The failure is reported on the first tick after the request, and the companion drops
        // back to "stay".
        assertTrue(play("/tick 1").contains("I couldn't find a cave nearby."));
        assertEquals("stay", companion.getCurrentCommand());
    }

    @Test
    void woodIsGatheredAndDeliveredAndItsLeftoverDroppedAboveTheChest() {
        class_1263 chest = inventoryAt(CHEST);
        // Filling every chest slot from 2 up with 64 of field_8713 leaves only slots 0 and 1 free,
        // so part of the wood cannot fit.
        for (int slot = 2; slot < chest.method_5439(); slot++) {
            chest.method_5447(slot, new class_1799(class_1802.field_8713, 64));
        }
        assertTrue(play("go get oak and birch wood").contains("I'll gather oak and birch logs and drop them at the nearest chest."));
        String said = play("/tick 900");
        assertTrue(said.indexOf("I'm coming back with the wood.") < said.indexOf("Wood delivered."), said);
        int oak = 0;
        int birch = 0;
        // Every dropped item within 64 blocks lies at (3, 65, -3), one block above CHEST at (3,
        // 64, -3). Each wood type totals 16 to 32 across the drops.
        for (class_1542 item : scene.world().method_8390(class_1542.class, companion.method_5829().method_1014(64), e -> true)) {
            assertEquals(new class_2338(3, 65, -3), item.method_24515());
            oak += item.method_6983().method_31574(class_1802.field_8583) ? item.method_6983().method_7947() : 0;
            birch += item.method_6983().method_31574(class_1802.field_8170) ? item.method_6983().method_7947() : 0;
        }
        assertTrue(between(16, oak, 32) && between(16, birch, 32), oak + " oak, " + birch + " birch");
    }

    @Test
    void withNoTreesTheWoodRunStops() {
        // Clearing x 20 to 23, z 6 to 9 and y 64 to 67 with field_10124 removes the trees, so the
        // wood run stops on its first tick.
        for (int x = 20; x < 24; x++) {
            for (int z = 6; z < 10; z++) {
                for (int y = 64; y < 68; y++) {
                    setBlock(new class_2338(x, y, z), class_2246.field_10124);
                }
            }
        }
        play("fetch oak and birch wood");
        assertTrue(play("/tick 1").contains("I couldn't find trees nearby."));
    }

    @Test
    void foodIsBakedWithOneCoalIntoTheFurnaceOutput() {
        assertTrue(play("bake food").contains("I'll bake the food using coal and leave it in the furnace."));
        assertTrue(play("/tick 200").contains("Food baked and left in the furnace."));
        class_1263 chest = inventoryAt(CHEST);
        // The chest ends with no field_8046 and 4 of field_8713, while furnace output slot 2 holds
        // 10 of field_8176, which is the one-coal bake the test name states.
        assertEquals(0, count(chest, class_1802.field_8046));
        assertEquals(4, count(chest, class_1802.field_8713));
        class_1799 output = inventoryAt(FURNACE).method_5438(2);
        assertTrue(output.method_31574(class_1802.field_8176) && output.method_7947() == 10);
    }

    @Test
    void bakingNeedsAChestAFurnaceAndCoal() {
        // Emptying chest slot 1 means no bake happens: the 10 field_8046 stay in the chest and the
        // furnace output stays empty.
        inventoryAt(CHEST).method_5447(1, class_1799.field_8037);
        play("cook food", "/tick 200");
        assertEquals(10, count(inventoryAt(CHEST), class_1802.field_8046));
        assertTrue(inventoryAt(FURNACE).method_5438(2).method_7960());
        // With the furnace gone the furnace message appears. With the chest also gone the chest
        // message appears instead, so the chest check runs first.
        setBlock(FURNACE, class_2246.field_10124);
        assertTrue(play("bake food").contains("I couldn't find a furnace nearby to bake with."));
        setBlock(CHEST, class_2246.field_10124);
        assertTrue(play("bake food").contains("I couldn't find a nearby chest with food."));
    }

    @Test
    void theCompanionSleepsNearItsSleepingOwnerAndGoesHomeLater() {
        // Without a home bed "go back home" is refused.
        assertTrue(play("go back home").contains("I don't have a home bed yet. Let me sleep in one first."));
        // After Alex sleeps in BED at (-3, 64, 3), one tick puts the companion to sleep within 1
        // block of (-2.5, 64.5, 3.5). method_5649 is compared against 1.0 here and 3.0 below.
        scene.alex().method_18403(BED);
        play("/tick 1");
        assertTrue(companion.method_6113());
        assertTrue(companion.method_5649(-2.5, 64.5, 3.5) < 1.0);
        // The companion is moved away, and 60 ticks bring it back within range of the bed and set
        // "stay".
        companion.method_5814(10.5, 64, 10.5);
        assertTrue(play("go back home").contains("Going back home."));
        play("/tick 60");
        assertEquals("stay", companion.getCurrentCommand());
        assertTrue(companion.method_5649(-2.5, 64.5, 3.5) < 3.0);
        // Once the bed block is removed, a "go home" plus one tick clears the home, so the next
        // request is refused.
        setBlock(BED, class_2246.field_10124);
        play("go home", "/tick 1");
        assertTrue(play("go home").contains("I don't have a home bed yet."));
    }

    @Test
    void scoutingGoesFortyBlocksAlongTheOwnersLookAndReports() {
        assertTrue(play("scout ahead").contains("Scouting ahead and reporting back."));
        String said = play("/tick 300");
        // The scouted point is reported as (0, 64, 40), 40 blocks along Alex's look, and the
        // companion then switches to "follow".
        assertTrue(said.contains("Scouted ahead: (0, 64, 40). All clear."), said);
        assertEquals("follow", companion.getCurrentCommand());
    }
}
