// Stand-in for Minecraft's MinecraftClient: the single-player client and its connection to the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /**
     * The window is fixed at 320 by 240, unlike Minecraft, whose window size comes from the
     * display and options.
     */
    private final class_1041 window = new class_1041(320, 240);
    public final MinecraftServer server;
    public final class_3222 serverPlayer;

    public class_310(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public class_1041 method_22683() { return window; }
}
