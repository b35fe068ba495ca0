/*
 * Gathers stateless helpers behind one class that also implements several factory and supplier
 * interfaces. The helpers cover SHA-256 hex hashing, pinning a layout child's edges to its parent
 * in a constraint solver, combined runtime and app-op permission checks, tolerant cursor column
 * lookup, reflective class loading with logging, zig-zag decoding and small object factories. No
 * method touches instance state, so the three shared instances behave the same.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.PermissionChecker;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.HEX;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentSetContainer;
import config.ConfigBuilder;
import provider.Supplier;
import logging.LogLevel;
import logging.Logger;
import logging.LoggerSource;
import platform.ModuleRegistry;
import platform.PlatformHook;
import providers.CompositeProvider;
import providers.DefaultProvider;
import signals.SignalSetFactory;
import solver.Solver;
import widgets.Anchor;
import widgets.Child;
import widgets.Parent;

public final class CommonHelper implements ComponentFactory, PlatformHook, SignalSetFactory, Supplier {
    public static final CommonHelper INSTANCE = new CommonHelper();
    public static final CommonHelper INSTANCE_B = new CommonHelper();
    public static final CommonHelper INSTANCE_C = new CommonHelper();
    public static boolean[] flags = new boolean[3];

    /**
     * Hashes the UTF-8 bytes of str and hex-encodes the 32-byte digest into 64 characters;
     * encoding or algorithm failures are logged and return null, so callers must handle null.
     */
    public static String sha256Hex(String str) {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            if (!TextUtils.isEmpty("SHA-256")) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                messageDigest.update(bytes);
                return HEX.encodeHexString(messageDigest.digest(), false);
            }
            throw new NoSuchAlgorithmException();
        } catch (NoSuchAlgorithmException e) {
            HMSLog.e("SHACoder", "encrypt failed .");
            return null;
        } catch (UnsupportedEncodingException e) {
            HMSLog.e("SHACoder", "trans failed .");
            return null;
        }
    }

    /**
     * Resets both resolution markers to -1, then handles each axis on its own. An axis is fixed
     * only when the parent's behavior on it is not 2 and the child's is 4. Example: parent width
     * 300, left margin 10 and right margin 20 pin the left edge at 10 and the right edge at 280,
     * giving width 270, raised to minWidth if that is larger.
     */
    public static void applyDimensionConstraints(Parent parent, Solver solver, Child child) {
        child.horizontalResolution = -1;
        child.verticalResolution = -1;
        if (parent.dimensionBehaviors[0] != 2 && child.dimensionBehaviors[0] == 4) {
            int leftMargin = child.left.margin;
            int horizontalSolvingPass = parent.getWidth() - child.right.margin;
            Anchor anchor = child.left;
            anchor.solverVariable = solver.createObjectVariable(anchor);
            Anchor anchor2 = child.right;
            anchor2.solverVariable = solver.createObjectVariable(anchor2);
            solver.addEquality(child.left.solverVariable, leftMargin);
            solver.addEquality(child.right.solverVariable, horizontalSolvingPass);
            child.horizontalResolution = 2;
            child.horizontalPosition = leftMargin;
            int width = horizontalSolvingPass - leftMargin;
            child.width = width;
            int minWidth = child.minWidth;
            if (width < minWidth) {
                child.width = minWidth;
            }
        }
        // Returning here skips only the vertical pass; the horizontal result is already stored.
        if (parent.dimensionBehaviors[1] == 2 || child.dimensionBehaviors[1] != 4) {
            return;
        }
        int topMargin = child.top.margin;
        int verticalSolvingPass = parent.getHeight() - child.bottom.margin;
        Anchor anchor3 = child.top;
        anchor3.solverVariable = solver.createObjectVariable(anchor3);
        Anchor anchor4 = child.bottom;
        anchor4.solverVariable = solver.createObjectVariable(anchor4);
        solver.addEquality(child.top.solverVariable, topMargin);
        solver.addEquality(child.bottom.solverVariable, verticalSolvingPass);
        // The baseline is pinned baselineDistance below the top edge, so top margin 8 and distance
        // 12 put it at 20.
        if (child.baselineDistance > 0 || child.visibility == View.GONE) {
            Anchor anchor5 = child.baseline;
            anchor5.solverVariable = solver.createObjectVariable(anchor5);
            solver.addEquality(child.baseline.solverVariable, topMargin + child.baselineDistance);
        }
        child.verticalResolution = 2;
        child.verticalPosition = topMargin;
        int height = verticalSolvingPass - topMargin;
        child.height = height;
        int minHeight = child.minHeight;
        if (height < minHeight) {
            child.height = minHeight;
        }
    }

    /**
     * Returns a PermissionChecker code from the plain permission check, then the permission's app
     * op if it has one, then that op's mode for this package.
     */
    public static int checkAppOpPermission(Context context, String str) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(str, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED;
        }
        // A permission with no app op is granted as soon as the plain check passes.
        String permissionToOp = AppOpsManager.permissionToOp(str);
        if (permissionToOp == null) {
            return PermissionChecker.PERMISSION_GRANTED;
        }
        if (packageName == null) {
            // With no package name, the first package for this uid is used, and a uid with no
            // packages counts as denied.
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return PermissionChecker.PERMISSION_DENIED;
            }
            packageName = packagesForUid[0];
        }
        // noteProxyOpNoThrow records the op as well as checking it; any mode other than
        // MODE_ALLOWED yields the app-op denial code, which differs from the plain denial.
        return context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName) == AppOpsManager.MODE_ALLOWED
                ? PermissionChecker.PERMISSION_GRANTED : PermissionChecker.PERMISSION_DENIED_APP_OP;
    }

    /**
     * Tries the plain column name, then the backtick-quoted one, as in order and then `order`; if
     * neither exists getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static int getColumnIndexSafe(Cursor cursor, String str) {
        int columnIndex = cursor.getColumnIndex(str);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + str + "`");
    }

    @Override
    public Object createConfig() {
        // Reading the field makes sure ModuleRegistry is initialized first.
        List modules = ModuleRegistry.INSTANCE;
        return ((PlatformService) PlatformRegistry.INSTANCE.resolve()).load();
    }

    @Override
    public Object create(ComponentContainer container) {
        Set trackedSet = ((ComponentSetContainer) container).getComponentSet();
        DefaultProvider defaultProvider = DefaultProvider.instance;
        // One DefaultProvider is created under a class lock and shared, while each call still
        // wraps it with the container's set in a new CompositeProvider.
        if (defaultProvider == null) {
            synchronized (DefaultProvider.class) {
                defaultProvider = DefaultProvider.instance;
                if (defaultProvider == null) {
                    defaultProvider = new DefaultProvider(0);
                    DefaultProvider.instance = defaultProvider;
                }
            }
        }
        return new CompositeProvider(trackedSet, defaultProvider);
    }

    public boolean isClassLoadable(String str, LoggerSource loggerSource) {
        return loadClassOrNull(str, loggerSource != null ? loggerSource.getLogger() : null) != null;
    }

    public Class loadClassOrNull(String str, Logger logger) {
        LogLevel logLevel = LogLevel.ERROR;
        try {
            // Class.forName also runs static initialization, so errors thrown by an initializer
            // land in the Throwable branch.
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            // A missing class is logged at DEBUG and link or initialization errors at ERROR; every
            // failure returns null.
            if (logger != null) {
                logger.log(LogLevel.DEBUG, "Class not available:" + str, e);
            }
        } catch (UnsatisfiedLinkError e) {
            if (logger != null) {
                logger.log(logLevel, "Failed to load (UnsatisfiedLinkError) " + str, e);
            }
        } catch (Throwable e) {
            if (logger != null) {
                logger.log(logLevel, "Failed to initialize " + str, e);
            }
        }
        return null;
    }

    /**
     * True only when every bit of flag is set in i: i 6 with flag 4 is true, with flag 9 false,
     * and flag 0 is always true.
     */
    public static final boolean hasFlag(int i, int flag) {
        return (i & flag) == flag;
    }

    /**
     * Maps zig-zag values back to signed ones, 0 to 0, 1 to -1, 3 to -2, 4 to 2; the unsigned
     * shift treats the top bit as data.
     */
    public static long zigZagDecode64(long j) {
        return (-(j & 1)) ^ (j >>> 1);
    }

    public static int zigZagDecode32(int i) {
        return (-(i & 1)) ^ (i >>> 1);
    }

    @Override
    public Object get() {
        return new ConfigBuilder();
    }

    @Override
    public Object createSet() {
        // A LinkedHashSet keeps insertion order.
        return new LinkedHashSet<>();
    }
}
