package unnamed;

import android.app.NotificationManager;

import com.example.v2raytunclone.MainActivity;

import java.util.HashSet;

public final class NotificationHelper {
    public final NotificationManager manager;

    static {
        new HashSet();
    }

    public NotificationHelper(MainActivity context) {
        // "notification" is the system service name for NotificationManager.
        manager = (NotificationManager) context.getSystemService("notification");
    }
}
