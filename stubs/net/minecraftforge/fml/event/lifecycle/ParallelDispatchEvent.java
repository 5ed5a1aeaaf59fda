// Stand-in for net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent: a setup event with deferred work.
package net.minecraftforge.fml.event.lifecycle;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Work handed to enqueueWork is kept and run, in order, when the loader calls {@link #runEnqueuedWork()} after the event. */
public class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable r) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        work.add(() -> {
            try {
                r.run();
                f.complete(null);
            } catch (RuntimeException e) {
                f.completeExceptionally(e);
                throw e;
            }
        });
        return f;
    }

    public <T> CompletableFuture<T> enqueueWork(Supplier<T> s) {
        CompletableFuture<T> f = new CompletableFuture<>();
        // A throwing supplier leaves this future unfinished here, unlike Forge, where it completes
        // exceptionally.
        work.add(() -> f.complete(s.get()));
        return f;
    }

    /** Runs the work queued during the event (the loader calls this once, after posting). */
    public void runEnqueuedWork() {
        List<Runnable> todo = new ArrayList<>(work);
        work.clear();
        for (Runnable r : todo) r.run();
    }
}
