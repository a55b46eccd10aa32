// Stand-in for Minecraft's server: runs the tasks it is handed on its next tick, then ticks its world.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.class_1937;

public class MinecraftServer implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final class_1937 world = new class_1937(false) {};

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        for (int queued = tasks.size(); queued > 0; queued--) tasks.poll().run();
        world.tick();
    }
}
