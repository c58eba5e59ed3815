/*
 * Fetches the platform NotificationManager from the given activity once, at construction, and
 * keeps it in a final field.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.example.v2raytunclone.MainActivity;

public final class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(MainActivity context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
