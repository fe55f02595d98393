/*
 * Callback pair reporting either completion with an int version code or failure.
 */
package sollebex.nikunj.nikssmanager2.remote;

public interface UpdateListner {
    public void onComplete(int versionCode);
    public void onFailed();
}
