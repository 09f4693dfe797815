package com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Utility;

/**
 * One font of the text dialog: its file's path inside the assets.
 */
public class FontEntry {
    private final String fontPath;

    public FontEntry(String fontPath) {
        this.fontPath = fontPath;
    }

    public String getFontPath() {
        return fontPath;
    }
}
