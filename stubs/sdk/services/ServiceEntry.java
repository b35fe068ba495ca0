// Stand-in for Huawei AppGallery Connect's service registration entry (not served by the registry).
package services;

public final class ServiceEntry {
}
