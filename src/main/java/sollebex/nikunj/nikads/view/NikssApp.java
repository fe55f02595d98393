package sollebex.nikunj.nikads.view;

import android.app.Application;

/**
 * Base Application of the ads layer; the app's Application classes extend it. The ad services here
 * need no start-up work.
 */
public class NikssApp extends Application {
}
