/*
 * Handles clicks on the server chooser page by kind: 0 goes back, 1 opens the subscription page,
 * and any other value confirms the selected server. Confirming compares the adapter's selected
 * item with the current profile. It then either finishes the page with a result code at once or,
 * when switching servers while connected, first shows a dialog whose positive button finishes with
 * that same code.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garmerex.fast.tool.page.ChooseServerPage;
import com.garmerex.fast.tool.page.SubscribePage;

import app.connect.ConnectCallback;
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
            ArgChecks.checkNotNullParameter(page, StringDecoder.decode("", ""));
            page.onBackPressed();
            break;
        case 1:
            ArgChecks.checkNotNullParameter(page, StringDecoder.decode("", ""));
            page.startActivity(new Intent(page, SubscribePage.class));
            break;
        default:
            ChooseServerPage p = page;
            ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", ""));
            AdItem sel = p.adapter.getValue().selected;
            boolean connected = ConnectCallback.INSTANCE.isConnected();
            // The choice counts as a change when the ids differ. For example, connected with a
            // different id gives 2 and a dialog; not connected gives 1 whatever the id; connected
            // with the same id gives 0.
            boolean change = !ConnectCallback.selectedProfile.id.equals(sel.id);
            // 0: same server while connected, 1: not connected, 2: another server while connected
            int result = (change ? (connected ? 2 : 1) : connected ? 0 : 1);
            if (result==2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(p);
                builder.setMessage(StringDecoder.decode("", ""));
                builder.setPositiveButton(StringDecoder.decode("", ""), new ServerDialogClickListener(p, result, sel));
                // A null listener leaves the negative button only dismissing the dialog, so the
                // page stays open with its selection.
                builder.setNegativeButton(StringDecoder.decode("", ""), null);
                builder.show();
            } else {
                p.finishWithResult(result, sel);
            }
            break;
        }
    }
}
