/*
 * Callback that receives one int index for each notification.
 */
package unnamed;

public interface IndexListener {
    void onIndex(int index);
}
