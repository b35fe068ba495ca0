/*
 * Non-instantiable helper whose createName joins prefix, time and extension by plain
 * concatenation, adding no separators.
 */
package util;

/**
 * Builds file names for saved images, e.g. ("LG_", "01022024_1530", ".jpg") gives
 * "LG_01022024_1530.jpg".
 */
public final class FileNameFactory {

    private FileNameFactory() {
    }

    public static String createName(String prefix, String time, String extension) {
        return prefix + time + extension;
    }
}
