package rootkey;

import logging.Logger;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * Holds the derived root key. It is null until initRootKey has run.
 */
public final class RootKeyHolder {
    public byte[] key = null;

    /**
     * Derives the root key from the given parts: SHA-1 below Android O, SHA-256 from Android O on.
     */
    @SuppressLint("NewApi")
    public final void initRootKey(final String key1, final String key2, final String key3, final byte[] ecdh) {

        // The two branches differ only in the last flag passed to the deriver. The log lines
        // record which branch ran.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.info("RootKeyUtil", "initRootKey: sha1");
            this.key = RootKeyDeriver.derive(key1, key2, key3, ecdh, false);
        } else {
            Logger.info("RootKeyUtil", "initRootKey: sha256");
            this.key = RootKeyDeriver.derive(key1, key2, key3, ecdh, true);
        }
    }


}
