/*
 * Small stand-in for the outside library "ArcSeekBar" (com.marcinmoskala.arcseekbar),
 * written for this project because the original is not served by any registry.
 * Progress-changed listener; the short name is kept because the app calls it that way.
 */
package com.marcinmoskala.arcseekbar;

public interface b {
    /** Called whenever the user changes the progress by touch. */
    void a(int progress);
}
