/*
 * Registers the mod's content at startup: one companion entity type, six items, default attributes
 * for that entity and entries in a creative tab. The entity type is registered in a static
 * initializer as soon as the class loads. The items are registered inside onInitialize through
 * registerItem and kept in mutable static fields, so those fields are null until onInitialize has
 * run. The attribute registration, the creative-tab listener and the client renderer all read
 * these static fields.
 */
package ixririo;

import ixririo.entity.ChatCommandCompanionEggEntity;
import ixririo.item.ChatCommandCompanionEggItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8051;
import net.minecraft.class_9886;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatCommandCompanionEgg implements ModInitializer {
    /**
     * MOD_ID is the namespace of every identifier built here and the name of the shared logger,
     * which the client initializer also writes to.
     */
    public static final String MOD_ID = "chat-command-companion-egg-xr6skfkf";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Items
    public static class_1792 ChatCommandCompanionEgg_ITEM;
    /**
     * These fields are assigned once, inside onInitialize; any read before that sees null.
     */
    public static class_1792 COMPANION_WEAPON;
    public static class_1792 COMPANION_HELMET;
    public static class_1792 COMPANION_CHESTPLATE;
    public static class_1792 COMPANION_LEGGINGS;
    public static class_1792 COMPANION_BOOTS;

    // Entity type key and registration
    public static final class_5321<class_1299<?>> ChatCommandCompanionEgg_ENTITY_TYPE_KEY = class_5321.method_29179(
            class_7924.field_41266,
            class_2960.method_60655(MOD_ID, "ixririo")
    );

    /**
     * The Fabric builder gives the entity a 0.6 by 1.95 hitbox, a 64-block tracking range and an
     * update interval of 3 ticks, and builds it under the same key it is registered with. Its key
     * path is "ixririo", the same path the egg item uses, but the two keys sit under different
     * registry keys (class_7924.field_41266 here, class_7924.field_41197 for items).
     */
    public static final class_1299<ChatCommandCompanionEggEntity> ChatCommandCompanionEgg_ENTITY_TYPE = class_2378.method_39197(
            class_7923.field_41177,
            ChatCommandCompanionEgg_ENTITY_TYPE_KEY,
            FabricEntityTypeBuilder.create(class_1311.field_6294, ChatCommandCompanionEggEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.95f))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(3)
                    .build(ChatCommandCompanionEgg_ENTITY_TYPE_KEY)
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Chat Command Companion Egg Mod!");

        // Register items
        class_5321<class_1792> eggItemKey = class_5321.method_29179(
                class_7924.field_41197,
                class_2960.method_60655(MOD_ID, "ixririo")
        );

        // The egg is created through its own item class, which supplies the summon, glint and
        // tooltip behaviour. Its settings carry the same key that is passed to registerItem, with
        // a method_7889 value of 16 where every piece of equipment below uses 1.
        ChatCommandCompanionEgg_ITEM = registerItem(eggItemKey,
                settings -> new ChatCommandCompanionEggItem(settings),
                new class_1792.class_1793().method_63686(eggItemKey).method_7889(16));

        // Companion weapon
        COMPANION_WEAPON = registerItem(
                class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "companion_blade")),
                settings -> new class_1792(settings),
                new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "companion_blade")))
                        .method_66333(class_9886.field_52590, 4.0f, -2.2f)
                        .method_7889(1));

        // Companion armor
        COMPANION_HELMET = registerItem(
                class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "companion_helmet")),
                settings -> new class_1792(settings),
                new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "companion_helmet")))
                        .method_66332(class_1740.field_21977, class_8051.field_41934).method_7889(1));

        // Each piece of equipment builds its key twice, once for registerItem and once for
        // method_63686 in its settings, so the two paths must be kept identical when renaming. The
        // four armor pieces share class_1740.field_21977 and differ only in the class_8051
        // constant.
        COMPANION_CHESTPLATE = registerItem(
                class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "companion_chestplate")),
                settings -> new class_1792(settings),
                new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "companion_chestplate")))
                        .method_66332(class_1740.field_21977, class_8051.field_41935).method_7889(1));

        COMPANION_LEGGINGS = registerItem(
                class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "companion_leggings")),
                settings -> new class_1792(settings),
                new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "companion_leggings")))
                        .method_66332(class_1740.field_21977, class_8051.field_41936).method_7889(1));

        COMPANION_BOOTS = registerItem(
                class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "companion_boots")),
                settings -> new class_1792(settings),
                new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "companion_boots")))
                        .method_66332(class_1740.field_21977, class_8051.field_41937).method_7889(1));

        // Register entity attributes
        FabricDefaultAttributeRegistry.register(ChatCommandCompanionEgg_ENTITY_TYPE,
                ChatCommandCompanionEggEntity.createCompanionAttributes());

        // Add items to creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register((entries) -> {
            // Stacks are added in this order: egg first, then the weapon and the four armor
            // pieces. The listener reads the static fields when it runs, not when it is
            // registered.
            entries.method_45420(new class_1799(ChatCommandCompanionEgg_ITEM));
            entries.method_45420(new class_1799(COMPANION_WEAPON));
            entries.method_45420(new class_1799(COMPANION_HELMET));
            entries.method_45420(new class_1799(COMPANION_CHESTPLATE));
            entries.method_45420(new class_1799(COMPANION_LEGGINGS));
            entries.method_45420(new class_1799(COMPANION_BOOTS));
        });
    }

    /**
     * Applies the factory to the settings, then registers the result under key in
     * class_7923.field_41178. It returns the registered value typed as T, so a caller keeps the
     * concrete subclass. The settings are expected to carry the same key already.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        T item = factory.apply(settings);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
