/*
 * Mutable holder for a single int, read through the field or the getter.
 */
package app.dialog;

public class ValueHolder {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
