package adAPP;

/**
 * Whether the owner is started: set on ON_START and cleared on ON_STOP by OwnerStateObserver.
 */
public final class OwnerState {
    public boolean started;
}
