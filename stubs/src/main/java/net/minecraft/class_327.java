// Stand-in for Minecraft (the host game, not served by any registry): the text renderer. Nothing is drawn: the draw
// context records texts instead, so this only stands where the mod passes one.
package net.minecraft;

public class class_327 {
}
