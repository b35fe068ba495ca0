// Stand-in for Huawei AppGallery Connect's route policy (not served by the registry).
package routing;

public final class RoutePolicy {
    public static final RoutePolicy DEFAULT_POLICY = new RoutePolicy();
}
