package sollebex.nikunj.nikssmanager2.remote;

/**
 * Told when ManageUtil has finished importing the template list.
 */
public interface NikssListner {
    void onComplete();

    void onFailed();
}
