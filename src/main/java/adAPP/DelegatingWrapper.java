package adAPP;

public final class DelegatingWrapper implements TargetHolder {
    public final Target target;

    @Override
    public final Target getTarget() {
        return this.target;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    public DelegatingWrapper(Target delegate) {
        this.target = delegate;
    }
}
