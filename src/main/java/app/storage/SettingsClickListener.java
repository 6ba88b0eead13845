/*
 * Opens the system app-details settings page for this app when the storage-permission dialog's
 * button is tapped, so a user who permanently denied the permission can grant it there.
 */
package app.storage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final StoragePermissionChecker storage;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = storage.activity;

        // Failures to build or start the settings intent are only logged; the user gets no further
        // feedback.
        try {
            Uri uri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to open permission settings");
        }
    }

    public SettingsClickListener(StoragePermissionChecker storage) {
        this.storage = storage;
    }
}
