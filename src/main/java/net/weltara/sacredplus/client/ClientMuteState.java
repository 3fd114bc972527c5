package net.weltara.sacredplus.client;

/**
 * Client-side mute state tracker.
 */
public final class ClientMuteState {
    // Volatile so that updates are visible across threads
    private static volatile boolean muted = false;

    /**
     * Static holder only; never instantiated.
     */
    private ClientMuteState() {}

    /**
     * Check if music is currently muted (force-stopped)
     */
    public static boolean isMuted() {
        return muted;
    }

    /**
     * Set mute state
     */
    public static void setMuted(boolean value) {
        // Plain overwrite with no check, so concurrent callers leave the last written value.
        muted = value;
    }
}
