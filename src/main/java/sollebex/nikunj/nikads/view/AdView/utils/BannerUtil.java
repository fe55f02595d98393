/*
 * Passes the context and target layout unchanged to Base_Banner.Admob to load a banner.
 */
package sollebex.nikunj.nikads.view.AdView.utils;

import android.content.Context;
import android.widget.RelativeLayout;

import sollebex.nikunj.nikads.view.handling.Base_Banner;

public class BannerUtil {

    public static void loadBanner(Context context, RelativeLayout layout) {
        Base_Banner.Admob(context,layout);
    }
}
