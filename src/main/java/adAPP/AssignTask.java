package adAPP;

public final class AssignTask implements Runnable {
    public final ObjectHolder.Slot target;
    public final Object value;

    @Override
    public final void run() {
        this.target.value = this.value;
    }

    public AssignTask(ObjectHolder.Slot target, Object value) {
        this.target = target;
        this.value = value;
    }
}
