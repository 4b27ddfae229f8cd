// Stand-in for Minecraft (the host game, not served by any registry): the client's player, present once a world is joined.
package net.minecraft;

public class class_746 {
}
