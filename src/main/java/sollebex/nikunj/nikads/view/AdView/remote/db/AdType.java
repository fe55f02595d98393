/*
 * Lists the three ad networks, and their order sets the rotation turns.
 */
package sollebex.nikunj.nikads.view.AdView.remote.db;

public enum AdType {
    ADMOB,
    FACEBOOK,
    UNITY
}
