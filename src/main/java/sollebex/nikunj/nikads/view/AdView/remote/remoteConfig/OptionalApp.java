package sollebex.nikunj.nikads.view.AdView.remote.remoteConfig;

/**
 * Gson model for the "optional_app" block. No caller reads any of its values.
 */
@SuppressWarnings("unused")
public class OptionalApp {
}
