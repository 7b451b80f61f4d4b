package adAPP;

public final class DelegatingWrapper implements Incomplete {
    public final JobList target;

    @Override
    public final JobList getList() {
        return this.target;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    public DelegatingWrapper(JobList delegate) {
        this.target = delegate;
    }
}
