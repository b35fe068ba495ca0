/*
 * Builds short text ids from the current time in milliseconds, written in base 64 over ALPHABET.
 * Ids requested within one millisecond get a counter suffix. The last time part and the counter
 * are static and shared by every caller.
 */
package app.id;

import java.util.Date;
import java.util.HashMap;

public final class IdGenerator {

    public static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    public static final int base = ALPHABET.length;

    public static String lastTimeId;
    public static int counter = 0;
    public static HashMap<Character, Integer> digitIndex = new HashMap<>(base);

    static {
        for (int i = 0; i < base; i++)
            digitIndex.put(ALPHABET[i], i);
    }

    // Ids made within the same millisecond get a counter suffix
    public static String nextId() {
        final String timeId = encode((new Date()).getTime());
        // A repeat in the same millisecond as id T returns T.0, the next one T.1, and so on; a new
        // millisecond resets the counter.
        if (timeId.equals(lastTimeId))
            return new StringBuilder()
                    .append(timeId)
                    .append(".")
                    .append(encode(counter++))
                    .toString();
        counter = 0;
        return lastTimeId = timeId;
    }

    public static String encode(long number) {
        final StringBuilder sb = new StringBuilder();
        do {
            // Produces digits least significant first by inserting at the front: encode(100) takes
            // 100 % 64 = 36 as 'a', then 1 as '1', giving "1a". The do-while makes zero encode as
            // "0".
            sb.insert(0, ALPHABET[(int) (number % base)]);
            number /= base;
        } while (number > 0);
        return sb.toString();
    }

}
