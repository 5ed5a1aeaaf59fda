// Stand-in for net.minecraftforge.eventbus.api.Event: base of every event; cancel and result state.
package net.minecraftforge.eventbus.api;

/** An event posted on an {@link IEventBus}. Cancelable if its class (or a superclass) carries {@link Cancelable}. */
public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {
    }

    private static boolean marked(Class<?> c, Class<? extends java.lang.annotation.Annotation> a) {
        for (; c != null && c != Object.class; c = c.getSuperclass())
            if (c.isAnnotationPresent(a)) return true;
        return false;
    }

    public boolean isCancelable() { return marked(getClass(), Cancelable.class); }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (cancel && !isCancelable())
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        canceled = cancel;
    }

    public boolean hasResult() { return marked(getClass(), HasResult.class); }

    public Result getResult() { return result; }

    public void setResult(Result value) { result = value; }
}
