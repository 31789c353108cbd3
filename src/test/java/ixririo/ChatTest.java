/*
 * Checks how chat is routed. Alex's lines reach his companion, whose reply prints before the line
 * is broadcast, and Bob's lines reach no companion of Alex's.
 */
package ixririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.class_1642;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7471;

import org.junit.jupiter.api.Test;

class ChatTest extends GameScene {
    @Test
    void theOwnersChatReachesTheCompanionBeforeItIsBroadcast() {
        String said = play("hello", "attack");
        // Each companion reply is printed directly above the "<Alex>" line that caused it, so the
        // companion handles the chat before the broadcast.
        assertEquals("""
                §b[Companion]§r Hello! Commands: follow, stay, attack, guard, come, build, food, ores, wood, bake food, go back home, patrol, scout ahead, heal, gear up, regroup, help
                <Alex> hello
                §b[Companion]§r Attacking nearby enemies!
                <Alex> attack
                """, said);
        // After "attack" the companion has a target of type class_1642.
        assertInstanceOf(class_1642.class, companion.method_5968());
    }

    @Test
    void anotherPlayersChatDoesNotReachAlexsCompanion() {
        // Bob is built with false and owns no companion, so his chat has no companion of his own
        // to reach.
        class_3222 bob = new class_3222(scene.world(), "Bob", false);
        scene.world().method_8649(bob);
        String said = printedBy(() -> new class_3244(bob).method_44155(new class_7471("attack")));
        // Bob's line is printed twice, and no companion reply appears.
        assertEquals("<Bob> attack\n<Bob> attack\n", said);
        // Alex's companion took no target from Bob's "attack".
        assertNull(companion.method_5968());
        assertFalse(said.contains("[Companion]"));
    }
}
