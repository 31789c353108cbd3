// Stand-in for Minecraft 1.21.5's ZombieEntityRenderState: what a zombie renderer draws from; nothing is drawn here.
package net.minecraft;

public class class_10086 {
}
