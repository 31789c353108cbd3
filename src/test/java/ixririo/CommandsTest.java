/*
 * Drives each movement, combat and care command through chat and ticks, checking the companion's
 * current command, target, position, health and equipment. It also covers retaliation when the
 * owner is hurt, and the rule that damage never sticks. It checks that owner, command, daily
 * errand use and home survive saving and loading, and that a removed companion stops answering.
 * Positions are compared by distance to Alex, whose y is kept at 64.
 */
package ixririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixririo.entity.ChatCommandCompanionEggEntity;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

class CommandsTest extends GameScene {
    /**
     * Returns the first class_1642 within 30 blocks of the companion. The filter drops companions,
     * so a second summoned companion is never returned; get(0) throws if there is no match.
     */
    private class_1642 zombie() {
        return scene.world().method_8390(class_1642.class, companion.method_5829().method_1014(30), e -> !(e instanceof ChatCommandCompanionEggEntity)).get(0);
    }

    private void moveAlex(double x, double z) {
        scene.alex().method_5814(x, 64, z);
    }

    private double distanceToAlex() {
        // method_5858 gives a squared distance; the root is what the range checks below compare
        // against.
        return Math.sqrt(companion.method_5858(scene.alex()));
    }

    @Test
    void followWalksToTheOwnerStopsWithinThreeAndTeleportsPastSixteen() {
        assertTrue(play("follow me").contains("Following you!"));
        assertNull(companion.method_5968());
        // Alex steps 12 blocks away, within the no-teleport range, so the companion has to walk.
        moveAlex(0.5, 12.5);
        double before = distanceToAlex();
        play("/tick 2");
        assertTrue(distanceToAlex() < before);
        play("/tick 60");
        // After walking the companion halts inside 3 blocks but not closer than 2.5, rather than
        // walking onto Alex.
        assertTrue(distanceToAlex() <= 3.0 && distanceToAlex() > 2.5, "stops within 3 blocks: " + distanceToAlex());
        // At z 40.5 Alex is well past 16 blocks away, so a single tick teleports the companion
        // onto his exact position.
        moveAlex(0.5, 40.5);
        play("/tick 1");
        assertEquals(0.0, distanceToAlex());
    }

    @Test
    void comeTeleportsOnlyFromAfarAndRegroupAlways() {
        // The companion stands at z 2.5, so Alex at z 9.5 is 7 blocks away. "come" then only
        // switches to "follow" and does not move it, leaving the distance at exactly 7.0.
        moveAlex(0.5, 9.5);
        assertTrue(play("come here").contains("Coming to you!"));
        assertEquals("follow", companion.getCurrentCommand());
        assertEquals(7.0, distanceToAlex());
        // At 12 blocks "come" teleports, so its threshold lies between 7 and 12, below the 16 used
        // by follow.
        moveAlex(0.5, 14.5);
        play("come here");
        assertEquals(0.0, distanceToAlex());
        // "regroup" teleports onto Alex without any distance check.
        moveAlex(4.5, 14.5);
        assertTrue(play("regroup").contains("Regrouping at your position."));
        assertEquals(0.0, distanceToAlex());
    }

    @Test
    void stayKeepsTheCompanionPutWhileTheOwnerWalksAway() {
        play("follow me");
        moveAlex(0.5, 12.5);
        play("/tick 2");
        // Records the companion's z after it has started walking; "sit" is taken as "stay".
        double z = companion.method_23321();
        assertTrue(play("sit").contains("Staying here!"));
        play("/tick 40");
        // Forty ticks later the z is unchanged even though Alex is 12 blocks away.
        assertEquals(z, companion.method_23321());
        assertEquals("stay", companion.getCurrentCommand());
    }

    @Test
    void attackTargetsTheNearestHostileButNoCompanionAndRetargetsEachTick() {
        class_1642 zombie = zombie();
        // A second mob at (-12.5, 64, 0.5) is farther from the companion than the scene's own, so
        // it is picked only after the nearer one is gone.
        class_1642 second = class_1299.field_6051.method_5883(scene.world());
        second.method_5814(-12.5, 64, 0.5);
        scene.world().method_8649(second);
        // Using the egg again adds a second companion, which the attack must not choose as a
        // target.
        net.minecraft.client.main.Main.useItemInHand(scene);
        assertTrue(play("attack").contains("Attacking nearby enemies!"));
        assertSame(zombie, companion.method_5968());
        // Once the current target is removed, the next tick picks the next nearest hostile, which
        // shows the target is re-chosen each tick.
        zombie.method_5650(class_1297.class_5529.field_26999);
        play("/tick 1");
        assertSame(second, companion.method_5968());
        second.method_5650(class_1297.class_5529.field_26999);
        // With no hostile left, the reply differs but the command stays "attack".
        assertTrue(play("fight").contains("No enemies nearby, but I'm ready to fight!"));
        assertEquals("attack", companion.getCurrentCommand());
    }

    @Test
    void guardAndPatrolBothGuardAndTargetHostilesOnTheirTick() {
        assertTrue(play("guard").contains("Guarding this area!"));
        assertEquals("guard", companion.getCurrentCommand());
        // "patrol" sets the same "guard" command. Right after the chat there is still no target;
        // it is picked on the following tick.
        play("follow me", "patrol");
        assertNull(companion.method_5968());
        assertEquals("guard", companion.getCurrentCommand());
        play("/tick 1");
        assertSame(zombie(), companion.method_5968());
    }

    @Test
    void healGearUpHelloAndHelp() {
        // Health drops to 12; "heal" restores it to the full 40.
        companion.method_6033(12.0F);
        assertTrue(play("heal").contains("All patched up."));
        assertEquals(40.0F, companion.method_6032());
        // Emptying the head slot lets "gear up" put field_22027 back in it.
        companion.method_5673(class_1304.field_6169, class_1799.field_8037);
        assertTrue(play("gear up").contains("Equipped and ready."));
        assertTrue(companion.method_6118(class_1304.field_6169).method_31574(class_1802.field_22027));
        assertTrue(play("hello").contains("Hello! Commands: follow, stay, attack"));
        assertTrue(play("help").contains("Commands: follow, stay, attack, guard, come, build (modern/large), bring food"));
    }

    @Test
    void whenTheOwnerIsHurtTheCompanionAttacksTheAttackerOnce() {
        // The companion is moved 30 blocks off on both x and z and left on "stay", so it has to
        // come back to Alex.
        class_1642 zombie = zombie();
        companion.method_5814(30.5, 64, 30.5);
        play("stay", "/tick 1");
        // Alex takes 2 damage with the zombie as the source. After one tick the companion switches
        // to "attack" on that zombie and stands on Alex's position.
        scene.alex().method_64397(scene.world(), new class_1282(zombie), 2.0F);
        play("/tick 1");
        assertEquals("attack", companion.getCurrentCommand());
        assertSame(zombie, companion.method_5968());
        assertEquals(0.0, distanceToAlex());
        // A fresh "stay" ends the retaliation, as the test name says it attacks once.
        play("stay", "/tick 1");
        assertEquals("stay", companion.getCurrentCommand());

        // With Alex and the zombie on the same team, the same hit causes no retaliation and the
        // command stays "stay".
        scene.alex().team = "blue";
        zombie.team = "blue";
        scene.alex().method_64397(scene.world(), new class_1282(zombie), 2.0F);
        play("/tick 1");
        assertEquals("stay", companion.getCurrentCommand());
    }

    @Test
    void damageNeverAppliesAndLostHealthIsToppedUp() {
        // The feet slot is emptied before the hit; afterwards it holds field_22030 again.
        companion.method_5673(class_1304.field_6166, class_1799.field_8037);
        // A 30-point hit returns false, and health stays at 40.
        assertFalse(companion.method_64397(scene.world(), new class_1282(zombie()), 30.0F));
        assertEquals(40.0F, companion.method_6032());
        assertTrue(companion.method_6118(class_1304.field_6166).method_31574(class_1802.field_22030));
        // Health set directly to 5 is topped back up to 40 on the next tick.
        companion.method_6033(5.0F);
        play("/tick 1");
        assertEquals(40.0F, companion.method_6032());
    }

    @Test
    void aSavedCompanionLoadsWithItsOwnerCommandDaysAndHome() {
        // Alex sleeping in BED for one tick gives the companion its home bed, and "bring food"
        // uses up the day's food run before the save.
        scene.alex().method_18403(BED);
        play("/tick 1", "bring food", "guard");
        class_2487 nbt = new class_2487();
        // The companion is written to NBT and then removed, so the loaded copy is the only
        // companion answering.
        companion.method_5652(nbt);
        companion.method_5650(class_1297.class_5529.field_26999);

        ChatCommandCompanionEggEntity loaded = ChatCommandCompanionEgg.ChatCommandCompanionEgg_ENTITY_TYPE.method_5883(scene.world());
        // Reading the NBT restores the owner, since the loaded entity is listed under Alex's UUID,
        // and restores the command, gear, the used food run and the home.
        loaded.method_5749(nbt);
        scene.world().method_8649(loaded);
        assertEquals(List.of(loaded), ChatCommandCompanionEggEntity.getCompanionsForOwner(scene.alex().method_5667()));
        assertEquals("guard", loaded.getCurrentCommand());
        assertTrue(loaded.method_6118(class_1304.field_6173).method_31574(class_1802.field_22025));
        assertTrue(loaded.method_17326());
        assertTrue(play("bring food").contains("I've already gathered food today. Ask again tomorrow."));
        assertTrue(play("go back home").contains("Going back home."));

        ChatCommandCompanionEggEntity fresh = ChatCommandCompanionEgg.ChatCommandCompanionEgg_ENTITY_TYPE.method_5883(scene.world());
        // An NBT with only the owner key carries no command, daily state or home.
        class_2487 ownerOnly = new class_2487();
        ownerOnly.method_10582("CompanionOwner", scene.alex().method_5667().toString());
        // fresh is never added with method_8649. Once loaded is removed, the replies show no used
        // food run and no home bed.
        fresh.method_5749(ownerOnly);
        loaded.method_5650(class_1297.class_5529.field_26999);
        assertTrue(play("bring food").contains("I'll hunt nearby animals"));
        assertTrue(play("bring ores").contains("Heading to the nearest cave"));
        assertTrue(play("go back home").contains("I don't have a home bed yet."));
    }

    @Test
    void aRemovedCompanionIsNoLongerListedOrObeying() {
        // Removing the companion unlists it, so "hello" produces only Alex's broadcast line.
        companion.method_5650(class_1297.class_5529.field_26998);
        assertTrue(ChatCommandCompanionEggEntity.getCompanionsForOwner(scene.alex().method_5667()).isEmpty());
        assertEquals("<Alex> hello\n", play("hello"));
    }
}
