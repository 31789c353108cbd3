/*
 * Client-only setup that gives the companion entity a renderer: an anonymous subclass of
 * class_3886, built with six class_5602 constants, whose texture method is overridden. A log line
 * follows once registration is done.
 */
package ixririo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_10086;
import net.minecraft.class_2960;
import net.minecraft.class_3886;
import net.minecraft.class_5602;

@Environment(EnvType.CLIENT)
public class ChatCommandCompanionEggClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register entity renderer for the companion
        EntityRendererRegistry.register(ChatCommandCompanionEgg.ChatCommandCompanionEgg_ENTITY_TYPE, context -> new class_3886(context, class_5602.field_27638, class_5602.field_27642, class_5602.field_27643, class_5602.field_53008, class_5602.field_53009, class_5602.field_53010) {
            private final class_2960 STEVE = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");
            @Override
            public class_2960 method_4163(class_10086 state) {
                // The texture method ignores the state it is given, so every companion is drawn
                // with this one fixed player skin, whatever its owner or name.
                return STEVE;
            }
        });

        ChatCommandCompanionEgg.LOGGER.info("Chat Command Companion Egg Mod Client Initializer loaded.");
    }
}
