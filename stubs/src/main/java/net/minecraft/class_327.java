// Stand-in for Minecraft's TextRenderer: a plain Java2D font.
package net.minecraft;

public class class_327 {
    public final java.awt.Font font = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);
}
