/*
 * Finishes the given home page when a dialog button is pressed. Both kind branches do the same, so
 * neither the kind nor the button changes the outcome.
 */
package app.home;

import android.content.DialogInterface;

import com.garmerex.fast.tool.page.HomePage;

import player.format.ArgChecks;
import strings.StringDecoder;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {

    public final HomePage page;
    /**
     * HomeClickListener passes 1, which takes the default branch.
     */
    public final int kind;

    public HomeDialogClickListener(HomePage p, int k) {
        kind = k;
        page = p;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ArgChecks.checkNotNullParameter(page, StringDecoder.decode("", ""));
                page.finish();
                break;
            }
            default: {
                ArgChecks.checkNotNullParameter(page, StringDecoder.decode("", ""));
                page.finish();
                break;
            }
        }
    }
}
