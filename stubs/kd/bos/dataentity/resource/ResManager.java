/*
 * Stand-in for the host platform: the lookup of localized texts. It has no resource files, so each
 * text is given as the caller wrote it.
 */
package kd.bos.dataentity.resource;

public class ResManager {
    private ResManager() {
    }

    public static String loadKDString(String text, String key, String module, Object... args) {
        return text;
    }
}
