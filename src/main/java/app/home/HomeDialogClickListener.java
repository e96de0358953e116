package app.home;

import android.app.Activity;
import android.content.DialogInterface;

import com.garmerex.fast.tool.page.HomePage;

import player.format.ArgChecks;
import strings.StringDecoder;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {

    public final HomePage page;
    public final int kind;

    public HomeDialogClickListener(HomePage p, int k) {
        kind = k;
        page = p;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomePage pg = page;
        switch (kind) {
            case 0: {
                int i1 = HomePage.DEFAULT_VALUE;
                ArgChecks.checkNotNullParameter(pg, StringDecoder.decode("", ""));
                Activity a = pg;
                a.finish();
                break;
            }
            default: {
                int i2 = HomePage.DEFAULT_VALUE;
                ArgChecks.checkNotNullParameter(pg, StringDecoder.decode("", ""));
                Activity b = pg;
                b.finish();
                break;
            }
        }
    }
}
