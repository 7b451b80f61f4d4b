package adAPP;

public interface DeviceInfo {
    String getAction();

    String getModel();

    String getVersion();
}
