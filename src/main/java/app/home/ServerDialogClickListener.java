/*
 * Carries a result code and server entry from ChooseServerClickListener into a dialog's positive
 * button. When pressed, it finishes the chooser page with them, ignoring the dialog and button
 * index it receives.
 */
package app.home;

import android.content.DialogInterface;

import com.garmerex.fast.tool.page.ChooseServerPage;

import app.model.AdItem;
import strings.StringDecoder;
import player.format.ArgChecks;

public final class ServerDialogClickListener implements DialogInterface.OnClickListener {

    public final ChooseServerPage chooseServerPage;
    /**
     * The shown caller passes only 2, its code for choosing another server while connected.
     */
    public final int resultKind;
    public final AdItem serverEntry;

    public ServerDialogClickListener(ChooseServerPage chooseServerPage, int resultKind, AdItem serverEntry) {
        this.chooseServerPage = chooseServerPage;
        this.resultKind = resultKind;
        this.serverEntry = serverEntry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArgChecks.checkNotNullParameter(chooseServerPage, StringDecoder.decode("", ""));
        ArgChecks.checkNotNullParameter(serverEntry, StringDecoder.decode("", ""));
        chooseServerPage.finishWithResult(resultKind, serverEntry);
    }

}
