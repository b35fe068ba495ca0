/*
 * Copies a stored JSON description of the phone into final fields named the same as the keys they
 * are read from. The constructor reads each key once.
 */
package com.ixvevel.app.API.Device;

import org.json.JSONObject;

/**
 * Body of POST /api/de/rr, built from the phone object BaseActivity.uploadDeviceInfo stores.
 */
public final class RegisterDevice {
    public final String uuid;
    public final String device_token;
    public final String onesignal_id;
    public final String os;
    public final String os_version;
    public final String app_bundle_id;
    public final String app_version;
    public final String brand;
    public final String model;

    public RegisterDevice(JSONObject phone) {
        this.uuid = phone.optString("uuid", "");
        this.device_token = phone.optString("device_token", "");
        this.onesignal_id = phone.optString("onesignal_id", "");
        // Only os has a non-empty default, Android. Every other missing key becomes an empty
        // string, so no field is ever null.
        this.os = phone.optString("os", "Android");
        this.os_version = phone.optString("os_version", "");
        this.app_bundle_id = phone.optString("app_bundle_id", "");
        this.app_version = phone.optString("app_version", "");
        this.brand = phone.optString("brand", "");
        this.model = phone.optString("model", "");
    }
}
