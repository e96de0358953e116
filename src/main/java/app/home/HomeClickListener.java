/*
 * Dispatches the home page's click handlers by an integer kind given at construction. Most
 * branches do nothing while the page's busy flag is set, and some also while the navigation drawer
 * is open. The branches open the subscription or web pages, start a checked connect, open the
 * drawer, forward a click to the connect button, or launch an intent built from decoded strings.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garmerex.fast.tool.R;
import com.garmerex.fast.tool.page.HomePage;
import com.garmerex.fast.tool.page.SubscribePage;
import com.garmerex.fast.tool.page.WebPage;

import app.ads.ReturnUnitLambda;
import app.countdown.AdConfig;
import app.countdown.FlagResources;
import strings.StringDecoder;
import player.format.ArgChecks;

public final class HomeClickListener implements View.OnClickListener { 
    public final int kind;
    public final HomePage page;

    public HomeClickListener(HomePage p,int k){this.kind=k;this.page=p;}
       
    @Override
    public final void onClick(View v) {
        HomePage p= page;
        switch (kind) {
        case 0: { ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); if (p.busy || ((DrawerLayout)p.findViewById(R.id.drawer_layout)).isOpen()) { break; } p.startActivity(new Intent(p, SubscribePage.class)); break; }
        case 1: { ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); if (p.busy) { break; } p.startActivity(new Intent(p, SubscribePage.class)); break; }
        // Kind 2 passes OpenServerPageAction as connectWithChecks' first action and
        // ReturnUnitLambda as the second; kind 4 reverses those positions, putting
        // HomeDrawerAction second.
        case 2: { ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); if (!p.busy && !((DrawerLayout)p.findViewById(R.id.drawer_layout)).isOpen()) { HomePage.connectWithChecks(p, new OpenServerPageAction(p), ReturnUnitLambda.INSTANCE); break; } break; }
        case 3: { ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); if (p.busy) { break; } DrawerLayout dl = p.findViewById(R.id.drawer_layout); dl.openDrawer(Gravity.LEFT, true); break; }
        // When showRegionNotice is set, a non-cancelable dialog replaces the connect attempt and
        // busy is cleared so the other controls respond again. Its button is a
        // HomeDialogClickListener, which finishes the page.
        case 4: { ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); if (AdConfig.showRegionNotice) { AlertDialog.Builder builder = new AlertDialog.Builder(p); builder.setCancelable(false); builder.setMessage(StringDecoder.decode("", "")); builder.setPositiveButton(StringDecoder.decode("", ""), new HomeDialogClickListener(p, 1)); builder.show(); p.busy = false; } else { HomePage.connectWithChecks(p, ReturnUnitLambda.INSTANCE, new HomeDrawerAction(p)); } break; }
        // Kind 5 simulates a click on the connect button, so both paths share that button's own
        // listener and checks.
        case 5: { ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); p.findViewById(R.id.iv_connect_btn).performClick(); break; }
        case 6: { ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); if (p.busy) { break; } p.startActivity(new Intent(p, WebPage.class)); break; }
        // Any exception from building or starting the intent, such as no activity matching it, is
        // caught and shown as a message instead of propagating.
        default: { ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); if (p.busy) { break; } try { Intent intent = new Intent(StringDecoder.decode("", "")); intent.setData(Uri.parse(StringDecoder.decode("", ""))); intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", "")); p.startActivity(intent); } catch (Exception ex) { FlagResources.showMessage(p, StringDecoder.decode("", "")); } break; }
        }
    }
}
