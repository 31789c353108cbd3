// Stand-in for Minecraft 1.21.5's DefaultedRegistry: a registry as class_2378 keeps it.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
}
