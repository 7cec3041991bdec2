/*
 * Stand-in for the host platform: a multilingual text held as one plain value, which is also its
 * string form.
 */
package kd.bos.dataentity.entity;

public class LocaleString implements ILocaleString {
    private final String value;

    public LocaleString(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
