// Stand-in for Minecraft's ParticleType.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2396<T extends class_2394> {
    public final boolean alwaysSpawn;

    protected class_2396(boolean alwaysSpawn) { this.alwaysSpawn = alwaysSpawn; }

    public abstract MapCodec<T> method_29138();

    public abstract class_9139<? super class_9129, T> method_56179();
}
