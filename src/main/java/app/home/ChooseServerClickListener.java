package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garmerex.fast.tool.page.ChooseServerPage;
import com.garmerex.fast.tool.page.SubscribePage;

import app.connect.ConnectCallback;
import app.serverlist.ServerAdapter;
import app.model.AdItem;
import strings.StringDecoder;
import player.format.ArgChecks;

public final class ChooseServerClickListener implements View.OnClickListener {

    public final ChooseServerPage page;
    public final int kind;

    public ChooseServerClickListener(ChooseServerPage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
        case 0:
            ChooseServerPage cp = page;
            int i = ChooseServerPage.DEFAULT_INDEX;
            ArgChecks.checkNotNullParameter(cp, StringDecoder.decode("", ""));
            cp.onBackPressed();
            break;
        case 1:
            Activity act = page;
            int j = ChooseServerPage.DEFAULT_INDEX;
            ArgChecks.checkNotNullParameter(act, StringDecoder.decode("", ""));
            act.startActivity(new Intent(act, SubscribePage.class));
            break;
        default:
            ChooseServerPage p = page;
            int k = ChooseServerPage.DEFAULT_INDEX;
            ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", ""));
            AdItem sel = ((ServerAdapter) p.adapter.getValue()).selected;
            boolean connected = ConnectCallback.instance.isConnected();
            boolean change = !ArgChecks.areEqual(ConnectCallback.selectedProfile.id, sel.id);
            // 0: same server while connected, 1: not connected, 2: another server while connected
            int result = (change ? (connected ? 2 : 1) : connected ? 0 : 1);
            if (result==2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(p);
                builder.setMessage(StringDecoder.decode("", ""));
                builder.setPositiveButton(StringDecoder.decode("", ""), new ServerDialogClickListener(p, result, sel));
                builder.setNegativeButton(StringDecoder.decode("", ""), null);
                builder.show();
            } else {
                p.finishWithResult(result, sel);
            }
            break;
        }
    }
}
