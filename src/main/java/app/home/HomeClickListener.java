package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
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

    public HomeClickListener(HomePage p,int k){this.kind=k;switch(k){default:this.page=p;}}
       
    @Override
    public final void onClick(View v) {
        HomePage p= page;
        switch (kind) {
        case 0: { int i = HomePage.DEFAULT_VALUE; ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); if (p.busy || ((DrawerLayout)p.findViewById(R.id.drawer_layout)).isOpen()) { break; } p.startActivity(new Intent(p, SubscribePage.class)); break; }
        case 1: { int i = HomePage.DEFAULT_VALUE; ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); if (p.busy) { break; } p.startActivity(new Intent(p, SubscribePage.class)); break; }
        case 2: { int i = HomePage.DEFAULT_VALUE; ArgChecks.checkNotNullParameter(p, StringDecoder.decode("", "")); if (!p.busy && !((DrawerLayout)p.findViewById(R.id.drawer_layout)).isOpen()) { HomePage.connectWithChecks(p, new OpenServerPageAction(p), ReturnUnitLambda.INSTANCE); break; } break; }
        case 3: { int i = HomePage.DEFAULT_VALUE; Activity act = p; ArgChecks.checkNotNullParameter(act, StringDecoder.decode("", "")); if (p.busy) { break; } DrawerLayout dl = (DrawerLayout)p.findViewById(R.id.drawer_layout); int side = 3; dl.openDrawer(side, true); break; }
        case 4: { int i = HomePage.DEFAULT_VALUE; Activity act = p; ArgChecks.checkNotNullParameter(act, StringDecoder.decode("", "")); AdConfig cfg = AdConfig.INSTANCE; if (AdConfig.showInterstitial) { AlertDialog.Builder builder = new AlertDialog.Builder(p); builder.setCancelable(false); builder.setMessage(StringDecoder.decode("", "")); builder.setPositiveButton(StringDecoder.decode("", ""), new HomeDialogClickListener(p, 1)); builder.show(); p.busy = false; } else { HomePage.connectWithChecks(p, ReturnUnitLambda.INSTANCE, new HomeDrawerAction(p)); } break; }
        case 5: { int i = HomePage.DEFAULT_VALUE; Activity act = p; ArgChecks.checkNotNullParameter(act, StringDecoder.decode("", "")); ((AppCompatImageView)p.findViewById(R.id.iv_connect_btn)).performClick(); break; }
        case 6: { int i = HomePage.DEFAULT_VALUE; Activity act = p; ArgChecks.checkNotNullParameter(act, StringDecoder.decode("", "")); if (p.busy) { break; } p.startActivity(new Intent(p, WebPage.class)); break; }
        default: { int i = HomePage.DEFAULT_VALUE; Activity act = p; ArgChecks.checkNotNullParameter(act, StringDecoder.decode("", "")); if (p.busy) { break; } try { Intent intent = new Intent(StringDecoder.decode("", "")); String uri = StringDecoder.decode("", ""); Uri built = Uri.parse(uri); intent.setData(built); String extra = StringDecoder.decode("", ""); String extraVal = StringDecoder.decode("", ""); intent.putExtra(extra, extraVal); p.startActivity(intent); } catch (Exception ex) { String sErr = StringDecoder.decode("", ""); FlagResources.showMessage(p, sErr); } break; }
        }
    }
}
