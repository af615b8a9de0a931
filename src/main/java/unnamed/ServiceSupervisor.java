/*
 * Keeps one process-wide u45 supervisor and one started handler thread, each created on first
 * request under a shared static lock. unbindService rebuilds the binding key from its arguments
 * and, under a lock, checks that both the key and the connection are known. It then drops the
 * connection and leaves the final unbind to a delayed message.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Executor;

public abstract class ServiceSupervisor {

   public static final Object lock = new Object();

   public static u45 instance;

   public static HandlerThread handlerThread;

   public static ServiceSupervisor getInstance(Context context) {
      synchronized (lock) {
         if (instance == null) {
            // The application context is used so the singleton is not tied to the caller's own
            // context.
            instance = new u45(context.getApplicationContext(), context.getMainLooper());
         }
      }
      // The instance is only ever set once, from null, so reading it after the lock is released
      // still returns the one created.
      return instance;
   }

   public static HandlerThread getHandlerThread() {
      synchronized (lock) {
         if (handlerThread != null) {
            return handlerThread;
         } else {
            handlerThread = new HandlerThread("GoogleApiHandler", 9);
            // The thread is started before it is returned, so callers can use its looper straight
            // away.
            handlerThread.start();
            return handlerThread;
         }
      }
   }

   public abstract boolean bindService(sw4 config, ServiceConnection connection, String executorName, Executor executor);

   public final void unbindService(String packageName, String logTag, int bindFlags, ServiceConnection connection, String extras, boolean streamLogHeader) {
      // The lookup key is rebuilt from the package name, tag, flags and header flag, so it must
      // match the key used when binding.
      sw4 config = new sw4(packageName, logTag, bindFlags, streamLogHeader);
      // The cast holds for the instance handed out by getInstance.
      u45 manager = (u45) this;
      synchronized (manager.d) {
         az4 status = manager.d.get(config);
         String configText;
         // Both failure paths throw IllegalStateException before anything is removed.
         if (status == null) {
            configText = config.toString();
            StringBuilder message = new StringBuilder(configText.length() + 50);
            message.append("Nonexistent connection status for service config: ");
            message.append(configText);
            throw new IllegalStateException(message.toString());
         } else {
            if (!status.u.containsKey(connection)) {
               configText = config.toString();
               StringBuilder message = new StringBuilder(configText.length() + 76);
               message.append("Trying to unbind a GmsServiceConnection  that was not bound before.  config=");
               message.append(configText);
               throw new IllegalStateException(message.toString());
            } else {
               status.u.remove(connection);
               // Once the last connection is gone, the actual unbind is scheduled after a delay
               if (status.u.isEmpty()) {
                  Message unbindMessage = manager.f.obtainMessage(0, config);
                  manager.f.sendMessageDelayed(unbindMessage, manager.h);
               }

            }
         }
      }
   }
}
