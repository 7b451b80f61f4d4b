/*
 * A job state that holds the list of waiting nodes but reports itself as not active; getList
 * returns the list it was built with.
 */
package adAPP;

public final class InactiveJobList implements Incomplete {
    public final JobList list;

    @Override
    public final JobList getList() {
        return this.list;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    public InactiveJobList(JobList list) {
        this.list = list;
    }
}
