/*
 * Shared Runnable whose run does nothing, used as a default callback.
 */
package app.tooltip;

public final class EmptyTask implements Runnable {

    public static final EmptyTask INSTANCE = new EmptyTask();

    @Override
    public final void run() {
    }
}
