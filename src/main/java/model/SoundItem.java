/*
 * Mutable list entry; isRingtone tells which of fileName or uri names the sound, and selected
 * marks the checked row.
 */
package model;

import android.net.Uri;

/**
 * One sound in SoundPickerActivity's list: a bundled asset (fileName) or a device ringtone (uri).
 */
public final class SoundItem {
    public String title;
    public String fileName;
    public Uri uri;
    public boolean isRingtone;
    public boolean selected;
}
