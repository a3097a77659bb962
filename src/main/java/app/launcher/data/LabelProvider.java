/*
 * Declares one method, getLabel, for types that supply a text label.
 */
package app.launcher.data;

public interface LabelProvider {
    String getLabel();
}
