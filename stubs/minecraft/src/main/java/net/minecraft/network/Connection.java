// Stand-in for Minecraft's Connection: the network connection a packet came through (no network here).
package net.minecraft.network;

public class Connection {
}
