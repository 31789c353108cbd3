/*
 * Injects at the head of handleDecoratedMessage in class_3244 and passes the full text of each
 * non-empty message to every companion owned by field_14140 whose method_5805 returns true.
 */
package ixririo.mixin;

import ixririo.entity.ChatCommandCompanionEggEntity;

import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7471;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ChatMessageMixin {
    @Shadow
    public class_3222 field_14140;

    @Inject(method = "handleDecoratedMessage", at = @At("HEAD"))
    private void onChatMessage(class_7471 message, CallbackInfo ci) {
        // With no value in the shadowed field there is no owner to look up, so the message is left
        // alone.
        if (this.field_14140 == null) return;

        String content = message.method_44862();
        if (content == null || content.isEmpty()) return;

        // Check for companions owned by this player
        List<ChatCommandCompanionEggEntity> companions = ChatCommandCompanionEggEntity.getCompanionsForOwner(this.field_14140.method_5667());

        if (!companions.isEmpty()) {
            for (ChatCommandCompanionEggEntity companion : companions) {
                if (companion.method_5805()) {
                    // The injection never cancels, so normal chat handling still runs afterwards.
                    // Each matching companion receives the same whole message, not just the
                    // command words.
                    companion.processCommand(content, this.field_14140);
                }
            }
        }
    }
}
