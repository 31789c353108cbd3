/*
 * Item that summons a companion when used. On the server it builds the entity, places it beside
 * the user, records the user as owner, names it, spawns it, takes one egg unless method_68878
 * returns true, and prints the command list to the user. Its tooltip repeats that command list.
 */
package ixririo.item;

import ixririo.ChatCommandCompanionEgg;
import ixririo.entity.ChatCommandCompanionEggEntity;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class ChatCommandCompanionEggItem extends class_1792 {
    public ChatCommandCompanionEggItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // The spawn only happens when world.field_9236 is false; the cast to class_3218 depends on
        // that. Otherwise the method falls straight through to the same return value.
        if (!world.field_9236) {
            class_3218 serverWorld = (class_3218) world;

            // Create companion entity
            ChatCommandCompanionEggEntity companion = new ChatCommandCompanionEggEntity(
                    ChatCommandCompanionEgg.ChatCommandCompanionEgg_ENTITY_TYPE, world);

            // Set position near player
            double spawnX = user.method_23317() + (user.method_5720().field_1352 * 2.0);
            // Only the X and Z of the user's method_5720 vector are scaled by 2, and Y stays at
            // the user's own height. For a user at (10, 64, 5) with a vector of (1, 0, 0), the
            // companion lands at (12, 64, 5).
            double spawnY = user.method_23318();
            double spawnZ = user.method_23321() + (user.method_5720().field_1350 * 2.0);
            companion.method_5814(spawnX, spawnY, spawnZ);

            // Set the owner
            companion.setCompanionOwner(user);

            // Set custom name based on player
            String companionName = user.method_5477().getString() + " AI";
            // The name is the user's name string plus " AI", so a player named Builder gets a
            // companion called "Builder AI".
            companion.method_5665(class_2561.method_43470(companionName));
            companion.method_5880(true);

            // Keep the companion from despawning
            companion.method_5971();

            // Spawn the companion
            serverWorld.method_8649(companion);

            // Consume item
            if (!user.method_68878()) {
                // Removes one from the held stack; when method_68878 is true, the stack is left
                // unchanged.
                stack.method_7934(1);
            }

            // Send message to owner
            user.method_7353(class_2561.method_43470("§a[Companion]§r Your companion has been summoned! Use chat to give commands:"), false);
            // The section-sign codes switch the chat colour, and §r resets it at the end of each
            // line.
            user.method_7353(class_2561.method_43470("§7  follow, stay, attack, guard, come, build, help§r"), false);
        }

        // Returns the same value on both sides, including the client path where nothing was
        // spawned.
        return class_1269.field_5812;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Make it glow
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Four lines are added in this order, each with its own class_124 formatting. The command
        // list here leaves out help, which gets a line of its own.
        textConsumer.accept(class_2561.method_43470("Spawns an AI Companion").method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43470("Control it with chat commands:").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470("  follow, stay, attack, guard, come, build").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("  Type 'help' in chat for more info").method_27692(class_124.field_1054));
    }
}
