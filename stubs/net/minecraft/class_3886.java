// Stand-in for Minecraft 1.21.5's ZombieEntityRenderer: draws a zombie with the zombie texture; the model
// layers name the models a real renderer would draw.
package net.minecraft;

public class class_3886 extends class_897<class_1642, class_10086> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/zombie/zombie.png");

    public class_3886(class_5617.class_5618 context, class_5601 main, class_5601 innerArmor, class_5601 outerArmor,
                      class_5601 babyMain, class_5601 babyInnerArmor, class_5601 babyOuterArmor) {
        super(context);
    }

    @Override
    public class_10086 method_55269() {
        return new class_10086();
    }

    @Override
    public class_2960 method_4163(class_10086 state) {
        return TEXTURE;
    }
}
