/*
 * Holds the key used as both the Firebase parameter name and the TinyDB key.
 */
package sollebex.nikunj.nikads.view.AdView.remote.constant;

public class Constant
{
    public static String REMOTE = "remoteData";
}
