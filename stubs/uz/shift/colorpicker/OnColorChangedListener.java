/*
 * Small stand-in for the outside library "LineColorPicker" (uz.shift.colorpicker),
 * written for this project because the original is not served by any registry.
 */
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    /** Called when the user taps a different colour cell. */
    void onColorChanged(int color);
}
