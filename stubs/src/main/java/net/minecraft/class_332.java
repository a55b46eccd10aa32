// Stand-in for Minecraft's DrawContext: draws textures and text on an image with plain Java2D.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import standin.Assets;

public class class_332 {
    public final BufferedImage image;
    public final List<String> missing = new ArrayList<>();
    private final Graphics2D g;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage source = Assets.texture(texture);
        // A texture that cannot be loaded is filled plain magenta and noted in missing, where
        // Minecraft draws its magenta and black missing texture.
        if (source == null) {
            missing.add("missing texture " + texture);
            g.setColor(Color.MAGENTA);
            g.fillRect(x, y, width, height);
            return;
        }
        float sx = (float) source.getWidth() / textureWidth, sy = (float) source.getHeight() / textureHeight;
        g.drawImage(source, x, y, x + width, y + height, (int) (u * sx), (int) (v * sy), (int) ((u + width) * sx), (int) ((v + height) * sy), null);
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        g.setFont(renderer.font);
        int baseline = y + g.getFontMetrics().getAscent();
        if (shadow) {
            g.setColor(new Color((color & 0xFCFCFC) >> 2));
            g.drawString(text, x + 1, baseline + 1);
        }
        g.setColor(new Color(color));
        g.drawString(text, x, baseline);
        return x + g.getFontMetrics().stringWidth(text);
    }
}
