package sollebex.nikunj.nikads.view.i;

/**
 * The choices of the nikads dialogs.
 */
public interface DialogClicker {
    void yesClicked();

    void noClicked();

    void useClicked();
}
