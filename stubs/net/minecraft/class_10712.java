// Stand-in for Minecraft 1.21.5's TooltipDisplayComponent: here every tooltip part is shown.
package net.minecraft;

public final class class_10712 {
}
