/*
 * Reads OneSignal notification ids from the "custom" entry of a JSON object or Bundle, and also
 * serves as a small adapter for several interfaces: a Gson constructor that yields a TreeSet, a
 * component factory, a flag value source and a transaction profiler that records nothing.
 * setViewVisibility writes a View's private mViewFlags field by reflection, looking the field up
 * once and keeping it in static fields shared by all instances.
 */
package app.compat;

import app.core.FlagValueProvider;
import app.core.FlagValueRegistry;
import app.core.HelperHandle;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import b4.FlagRegistry;
import b4.FlagValueSource;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.onesignal.OneSignal;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TreeSet;

import components.ComponentContainer;
import components.ComponentFactory;

import m9.ProfilingTraceData;
import m9.Transaction;
import m9.TransactionProfiler;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignalHelper implements FlagValueSource, ObjectConstructor, TransactionProfiler, ComponentFactory {
    public static final OneSignalHelper defaultInstance = new OneSignalHelper();
    public static final OneSignalHelper altInstance = new OneSignalHelper();
    public static final OneSignalHelper fallbackInstance = new OneSignalHelper();
    public static HelperHandle helper;
    public static Field viewFlagsField;
    public static boolean viewFlagsFetched;

    public static String getNotificationIdFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // optString with a null fallback yields null when "custom" is absent; for example
        // {"custom":"{\"i\":\"abc\"}"} passes the inner string on and gives "abc".
        String custom = jsonObject.optString("custom", null);
        if (custom == null) {
            return null;
        }
        return parseNotificationId(custom);
    }

    /**
     * Parse failures and a missing "i" field are logged through OneSignal.onesignalLog and return
     * null rather than throwing.
     */
    public static String parseNotificationId(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("i")) {
                return jSONObject.optString("i", null);
            }
            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.DEBUG, "Not a OneSignal formatted JSON string. No 'i' field in custom.");
            return null;
        } catch (JSONException e) {
            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.DEBUG, "Not a OneSignal formatted JSON String, error parsing string as JSON.");
            return null;
        }
    }

    @Override // m9.TransactionProfiler
    public ProfilingTraceData onTransactionFinish(Transaction transaction) {
        // Returning null means no profiling data is produced for any transaction.
        return null;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // TreeSet orders elements by natural ordering, so the elements Gson adds must be mutually
        // Comparable.
        return new TreeSet();
    }

    @Override // components.ComponentFactory
    public Object create(ComponentContainer container) {
        return FirebaseInstallationsRegistrar._lambda$getComponents$0(container);
    }

    @Override // b4.FlagValueSource
    public Object get() {
        List list = FlagRegistry.flags;
        // Each call resolves the provider from FlagValueRegistry.INSTANCE again and returns its
        // current value; nothing is cached here.
        return ((FlagValueProvider) FlagValueRegistry.INSTANCE.resolve()).currentValue();
    }

    public static boolean isOneSignalBundle(Bundle bundle) {
        String str = null;
        // A null or empty Bundle returns false without logging; otherwise the result is true only
        // when "custom" holds JSON with an "i" field.
        if (bundle != null && !bundle.isEmpty()) {
            String string = bundle.getString("custom", null);
            if (string != null) {
                str = parseNotificationId(string);
            } else {
                OneSignal.onesignalLog(OneSignal.LOG_LEVEL.DEBUG, "Not a OneSignal formatted Bundle. No 'custom' field in the bundle.");
            }
        }
        return str != null;
    }

    @Override // m9.TransactionProfiler
    public void onTransactionStart(Transaction transaction) {
    }

    public void setViewVisibility(View view, int visibility) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            // Set even when the lookup fails, so a missing field is looked up only once and every
            // later call leaves the view unchanged.
            viewFlagsFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            // Example: flags 0x1D with visibility 0x4 gives 0x1D & ~0xC = 0x11, then 0x11 | 0x4 =
            // 0x15; bits outside 0xC are kept, so visibility should carry only those bits. An
            // IllegalAccessException leaves the flags as they were.
            try {
                // Replace bits 0xc of mViewFlags with the given value.
                field.setInt(view, (field.getInt(view) & (-13)) | visibility);
            } catch (IllegalAccessException e) {
            }
        }
    }
}
