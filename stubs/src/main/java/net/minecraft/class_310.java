// Stand-in for Minecraft's MinecraftClient (class_310): one per JVM; execute() queues tasks that runTasks() runs.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_1144 soundManager = new class_1144();
    private final class_5599 entityModelLoader = new class_5599();

    private class_310() {}

    public static class_310 method_1551() { return INSTANCE; } // getInstance
    public class_5599 method_31974() { return entityModelLoader; } // getEntityModelLoader
    public class_1144 method_1483() { return soundManager; } // getSoundManager

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    /** Host: runs the queued tasks in order, as the client thread does each frame. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
