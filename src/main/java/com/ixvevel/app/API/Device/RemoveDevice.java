/*
 * Carries only the device uuid, which is fixed at construction, as the request body.
 */
package com.ixvevel.app.API.Device;

/**
 * Body of POST /api/de/rm: the device whose push token is dropped at logout.
 */
public final class RemoveDevice {
    public final String uuid;

    public RemoveDevice(String uuid) {
        this.uuid = uuid;
    }
}
