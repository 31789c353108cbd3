// Stand-in for Minecraft 1.21.5's ServerPlayNetworkHandler: one player's connection. A chat message from the
// player is broadcast as "<name> text" to every player in the player's world.
package net.minecraft;

public class class_3244 {
    public class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public void method_44155(class_7471 message) {
        class_2561 line = class_2561.method_43470("<" + field_14140.method_5477().getString() + "> " + message.method_44862());
        for (class_3222 player : ((class_3218) field_14140.method_37908()).method_18456()) {
            player.method_7353(line, false);
        }
    }
}
