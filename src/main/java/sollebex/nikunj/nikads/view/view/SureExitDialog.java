package sollebex.nikunj.nikads.view.view;

/**
 * The exit confirmation under the name the slice screen uses.
 */
public class SureExitDialog extends ExitDialog {
}
