/*
 * Checks what the mod registers and how its egg item behaves. That covers the registry ids, the
 * companion's attributes and the item settings, the tools tab entries and their order, and the
 * client renderer's skin. It also covers the egg's summoning, which depends on who uses it and
 * where, and its tooltip and glint. Most checks read the companion made by GameScene's first egg
 * use; useEgg wraps a further use, asserts its result and returns what was printed.
 */
package ixririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixririo.entity.ChatCommandCompanionEggEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10086;
import net.minecraft.class_10712;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1268;
import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5617;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8051;
import net.minecraft.class_897;
import net.minecraft.class_9886;

import org.junit.jupiter.api.Test;

class ModTest extends GameScene {
    private static String id(class_1792 item) {
        // Looks up the item's registry id in field_41178 and turns it into "namespace:path" text
        // for comparison.
        return String.valueOf(class_7923.field_41178.method_10221(item));
    }

    @Test
    void initRegistersTheCompanionItsAttributesTheItemsAndTheToolsTab() {
        String ns = ChatCommandCompanionEgg.MOD_ID + ":";
        // Both the entity type and the egg item are registered under the path "ixririo" in the
        // mod's namespace.
        assertEquals(ns + "ixririo", String.valueOf(class_7923.field_41177.method_10221(ChatCommandCompanionEgg.ChatCommandCompanionEgg_ENTITY_TYPE)));
        assertEquals(40.0F, companion.method_6032());
        // Along with the 40 health above, three attributes are fixed at 0.35, 6.0 and 48.0.
        assertEquals(0.35, companion.method_45325(class_5134.field_23719));
        assertEquals(6.0, companion.method_45325(class_5134.field_23721));
        assertEquals(48.0, companion.method_45325(class_5134.field_23717));
        assertEquals(ns + "ixririo", id(ChatCommandCompanionEgg.ChatCommandCompanionEgg_ITEM));
        // The egg stacks to 16.
        assertEquals(16, ChatCommandCompanionEgg.ChatCommandCompanionEgg_ITEM.settings.maxCount);
        class_1792.class_1793 blade = ChatCommandCompanionEgg.COMPANION_WEAPON.settings;
        assertEquals(ns + "companion_blade", id(ChatCommandCompanionEgg.COMPANION_WEAPON));
        // The blade settings are compared as one list: tool material, 4.0 attack damage, -2.2
        // attack speed and a max count of 1.
        assertEquals(List.of(class_9886.field_52590, 4.0F, -2.2F, 1), List.of(blade.toolMaterial, blade.attackDamage, blade.attackSpeed, blade.maxCount));
        class_1792[] armor = {ChatCommandCompanionEgg.COMPANION_HELMET, ChatCommandCompanionEgg.COMPANION_CHESTPLATE,
                ChatCommandCompanionEgg.COMPANION_LEGGINGS, ChatCommandCompanionEgg.COMPANION_BOOTS};
        String[] names = {"helmet", "chestplate", "leggings", "boots"};
        // names and class_8051.values() are matched by index, so the expected armor order helmet,
        // chestplate, leggings, boots depends on that enum's declaration order.
        for (int i = 0; i < armor.length; i++) {
            assertEquals(ns + "companion_" + names[i], id(armor[i]));
            assertEquals(List.of(class_1740.field_21977, class_8051.values()[i], 1),
                    List.of(armor[i].settings.armorMaterial, armor[i].settings.equipmentType, armor[i].settings.maxCount));
        }
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // Fires the tab-modify event for field_41060 into a fresh entries object, then reads back
        // the item of each display stack in order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
        List<class_1792> tab = entries.getDisplayStacks().stream().map(class_1799::method_7909).toList();
        // The six items appear in this exact order: egg, blade, then helmet to boots.
        assertEquals(List.of(ChatCommandCompanionEgg.ChatCommandCompanionEgg_ITEM, ChatCommandCompanionEgg.COMPANION_WEAPON,
                ChatCommandCompanionEgg.COMPANION_HELMET, ChatCommandCompanionEgg.COMPANION_CHESTPLATE,
                ChatCommandCompanionEgg.COMPANION_LEGGINGS, ChatCommandCompanionEgg.COMPANION_BOOTS), tab);
    }

    @Test
    void clientInitGivesTheCompanionARendererWithTheSteveSkin() {
        class_5617<?> factory = EntityRendererRegistry.factories().get(ChatCommandCompanionEgg.ChatCommandCompanionEgg_ENTITY_TYPE);
        // The factory's return type is generic, so the cast to a renderer over class_10086 is
        // unchecked; method_4163 then yields the texture id.
        @SuppressWarnings("unchecked")
        class_897<?, class_10086> renderer = (class_897<?, class_10086>) factory.create(new class_5617.class_5618());
        assertEquals("minecraft:textures/entity/player/wide/steve.png", renderer.method_4163(new class_10086()).toString());
    }

    @Test
    void usingTheEggSummonsAnOwnedArmedCompanionTwoBlocksAhead() {
        // The first summon stood the companion at (0.5, 64, 2.5).
        assertEquals(List.of(0.5, 64.0, 2.5), List.of(companion.method_23317(), companion.method_23318(), companion.method_23321()));
        assertTrue(scene.world().method_8390(ChatCommandCompanionEggEntity.class, companion.method_5829(), e -> true).contains(companion));
        assertEquals("Alex AI", companion.method_5477().getString());
        // Three flags are all set on a freshly summoned companion.
        assertTrue(companion.method_5807() && companion.method_17326() && companion.method_5701());
        assertSame(scene.alex(), companion.getOwnerPlayer());
        // Five gear items are paired with five slots by index; each slot must hold its item.
        class_1792[] gear = {class_1802.field_22025, class_1802.field_22027, class_1802.field_22028, class_1802.field_22029, class_1802.field_22030};
        class_1304[] slots = {class_1304.field_6173, class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
        for (int i = 0; i < gear.length; i++) {
            assertTrue(companion.method_6118(slots[i]).method_31574(gear[i]));
        }
        // One egg was used by GameScene's setup, leaving 1 in Alex's main hand.
        assertEquals(1, scene.alex().method_5998(class_1268.field_5808).method_7947());
        assertEquals(List.of(companion), ChatCommandCompanionEggEntity.getCompanionsForOwner(scene.alex().method_5667()));

        // A second use makes two companions for Alex and empties his hand.
        useEgg(scene.world(), scene.alex());
        assertEquals(2, ChatCommandCompanionEggEntity.getCompanionsForOwner(scene.alex().method_5667()).size());
        assertTrue(scene.alex().method_5998(class_1268.field_5808).method_7960());
    }

    @Test
    void theOwnerGetsTheIntroAndCreativeAndClientUsesDiffer() {
        class_3222 bob = new class_3222(scene.world(), "Bob", true);
        bob.method_31548().method_5447(0, new class_1799(ChatCommandCompanionEgg.ChatCommandCompanionEgg_ITEM, 1));
        // Bob, built with true, gets the intro text and a companion, but his stack stays at 1.
        String said = useEgg(scene.world(), bob);
        assertTrue(said.contains("Your companion has been summoned! Use chat to give commands:"), said);
        assertTrue(said.contains("follow, stay, attack, guard, come, build, help"), said);
        assertEquals(1, bob.method_5998(class_1268.field_5808).method_7947());
        assertEquals(1, ChatCommandCompanionEggEntity.getCompanionsForOwner(bob.method_5667()).size());

        // A world built with true as its first argument is treated as a client. Using the egg
        // there prints nothing, spawns no companion and leaves Alex's single egg, yet still
        // returns field_5812.
        class_1937 client = new class_1937(true, 0L);
        assertEquals("", useEgg(client, scene.alex()));
        assertEquals(1, scene.alex().method_5998(class_1268.field_5808).method_7947());
        assertEquals(1, ChatCommandCompanionEggEntity.getCompanionsForOwner(scene.alex().method_5667()).size());
    }

    private String useEgg(class_1937 world, class_3222 user) {
        // Every use in this class must return field_5812, whatever it then does.
        return printedBy(() -> assertSame(class_1269.field_5812,
                ChatCommandCompanionEgg.ChatCommandCompanionEgg_ITEM.method_7836(world, user, class_1268.field_5808)));
    }

    @Test
    void theEggGlintsAndListsItsCommandsInItsTooltip() {
        class_1799 egg = new class_1799(ChatCommandCompanionEgg.ChatCommandCompanionEgg_ITEM);
        List<String> lines = new ArrayList<>();
        // The tooltip collects each text line as a string, giving four lines in order; the third
        // line is indented by two spaces.
        egg.method_7909().method_67187(egg, class_1792.class_9635.field_51353, new class_10712(), t -> lines.add(t.getString()), class_1836.field_41163);
        assertEquals(List.of("Spawns an AI Companion", "Control it with chat commands:", "  follow, stay, attack, guard, come, build",
                "  Type 'help' in chat for more info"), lines);
        // The egg has a glint, while a plain field_8713 stack does not.
        assertTrue(egg.method_7909().method_7886(egg));
        assertFalse(class_1802.field_8713.method_7886(new class_1799(class_1802.field_8713)));
    }
}
