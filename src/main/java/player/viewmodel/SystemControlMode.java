/*
 * Which system setting a control gesture adjusts: none, volume or brightness.
 */
package player.viewmodel;

public enum SystemControlMode {
    None,
    Volume,
    Brightness
}
