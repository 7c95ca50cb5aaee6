package akf.mylist;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

/**
 * Main page of the list app: handles menu commands, sets up the action bar when the page appears,
 * and runs AutoPlay over the checked list entries.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public Timer _tmr = null;
	public Phone _ph = null;
	/**
	 * Texts of the checked, non-category entries collected by the last AutoPlay start; cleared on
	 * every start.
	 */
	public List _gt_ap = null;
	public int _gv_ap_index = 0;
	/**
	 * Last valid index into _gt_ap, which is its size minus one; five collected texts give 4.
	 */
	public int _gv_ap_max = 0;
	public PanelWrapper _autoplaypnl = null;
	public CompoundButtonWrapper.CheckBoxWrapper _speakchk = null;
	public main _main = null;
	public akffiles _akffiles = null;
	public akfstrings _akfstrings = null;
	public b4xpages _b4xpages = null;

/**
 * State machine behind the menu click handler: each resume call continues at `state`, and the sub
 * ends at -1 or when it returns while nothing is waiting to resume it.
 */
public static class ResumableSub_B4XPage_MenuClick
    extends BA.ResumableSub {

    public ResumableSub_B4XPage_MenuClick(b4xmainpage parent,String _tag) {
        this.parent = parent;
        this._tag = _tag;
    }
    b4xmainpage parent;
    String _tag;
    B4XViewWrapper.B4XBitmapWrapper _icon = null;
    Object _mb = null;
    int _result = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
                    if (true) break;

                case 1:
                    // close an open menu first
                    this.state = 4;
                    if (parent._main._gv_menu_open) { 
                        this.state = 3;
                    };
                    if (true) break;

                case 3:
                    this.state = 4;
                    parent._menuhide();
                    if (true) break;

                case 4:
                    // dispatch on the menu tag
                    this.state = 54;
                    // Tags must match the menu texts exactly, case included; an unknown tag goes
                    // straight to state 54 and the click does nothing beyond closing the menu.
                    if (_tag.equals("Einstellungen")) {
                        this.state = 6;
                    }
                    else if (_tag.equals("Cancel")) {
                        this.state = 8;
                    }
                    else if (_tag.equals("Start AutoPlay")) {
                        this.state = 10;
                    }
                    else if (_tag.equals("Liste ...")) {
                        this.state = 12;
                    }
                    else if (_tag.equals("Check-Liste")) {
                        this.state = 14;
                    }
                    else if (_tag.equals("List-Statistik")) {
                        this.state = 16;
                    }
                    else if (_tag.equals("List-Parameter")) {
                        this.state = 18;
                    }
                    else if (_tag.equals("Datenaustausch")) {
                        this.state = 20;
                    }
                    else if (_tag.equals("Hilfe")) {
                        this.state = 31;
                    }
                    else if (_tag.equals("\u00dcber diese App")) {
                        this.state = 33;
                    }
                    else if (_tag.equals("App beenden")) {
                        this.state = 35;
                    };
                    if (true) break;

                case 6:
                    this.state = 54;
                    // The timer is disabled before the settings page is shown and is not
                    // re-enabled here.
                    parent._tmr.setEnabled(parent.__c.False);
                    parent._b4xpages._showpage(ba,"Cust");
                    if (true) break;

                case 8:
                    this.state = 54;
                    parent._autoplaypnl.setVisible(parent.__c.False);
                    parent._b4xpage_refresh_menu();
                    if (true) break;

                case 10:
                    this.state = 54;
                    parent._autoplay_start();
                    if (true) break;

                case 12:
                    this.state = 54;
                    parent._menu_show();
                    if (true) break;

                case 14:
                    this.state = 54;
                    parent._check_list();
                    if (true) break;

                case 16:
                    this.state = 54;
                    parent._statistik();
                    if (true) break;

                case 18:
                    this.state = 54;
                    parent._list_parameter();
                    if (true) break;

                case 20:
                    this.state = 21;
                    if (true) break;

                case 21:
                    this.state = 24;
                    // If canceldownload returns True, the data page is never opened.
                    if (parent._canceldownload()==parent.__c.True) { 
                        this.state = 23;
                    };
                    if (true) break;

                case 23:
                    this.state = 24;
                    // Returning here ends the sub, because no Sleep or WaitFor is pending to
                    // resume it and state 24 is never reached.
                    if (true) return ;

                case 24:
                    // without a user id, ask for one first
                    this.state = 29;
                    if (parent._main._gv_uid.equals("")) {
                        this.state = 26;
                    }
                    else {
                        this.state = 28;
                    };
                    if (true) break;

                case 26:
                    this.state = 29;
                    parent._check_uid();
                    if (true) break;

                case 28:
                    this.state = 29;
                    parent._b4xpages._showpage(ba,"Data");
                    if (true) break;

                case 29:
                    this.state = 54;
                    if (true) break;

                case 31:
                    this.state = 54;
                    parent._akffiles._call_help(ba,"");
                    if (true) break;

                case 33:
                    this.state = 54;
                    parent._b4xpages._showpage(ba,"About");
                    if (true) break;

                case 35:
                    this.state = 36;
                    if (true) break;

                case 36:
                    // ask for confirmation only if configured
                    this.state = 53;
                    if (parent._main._gv_conf_end) { 
                        this.state = 38;
                    }
                    else {
                        this.state = 48;
                    };
                    if (true) break;

                case 38:
                    this.state = 39;
                    _icon = new B4XViewWrapper.B4XBitmapWrapper();
                    // The dialog icon is scaled to fit 190 by 190 dip with its aspect ratio kept.
                    _icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent((int) (190)),parent.__c.DipToCurrent((int) (190)),parent.__c.True);
                    _mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Das Programm wirklich schon beenden ?"),BA.ObjectToCharSequence("Programmende"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject()))));
                    // The sub suspends here; when the dialog closes, resume is called again with
                    // the dialog response in result[0] and continues at state 55.
                    parent.__c.WaitFor("msgbox_result", ba, this, _mb);
                    this.state = 55;
                    return;
                case 55:
                    this.state = 39;
                    _result = (int) result[0];
                    if (true) break;

                case 39:
                    this.state = 46;
                    // Only "Ja" quits the app; any other response leaves it running.
                    if (_result==parent._xui.DialogResponse_Positive) { 
                        this.state = 41;
                    };
                    if (true) break;

                case 41:
                    // restore the music stream volume (stream 3)
                    this.state = 42;
                    parent._ph.SetVolume(3,parent._main._gv_vol_act,parent.__c.False);
                    if (true) break;

                case 42:
                    this.state = 45;
                    if (parent._main._gv_update==parent.__c.True) { 
                        this.state = 44;
                    };
                    if (true) break;

                case 44:
                    this.state = 45;
                    // The list is saved only when the update flag is set, and it must happen
                    // before ExitApplication, which ends the process.
                    parent._liste_sichern("QUICK");
                    if (true) break;

                case 45:
                    this.state = 46;
                    parent.__c.ExitApplication();
                    if (true) break;

                case 46:
                    this.state = 53;
                    if (true) break;

                case 48:
                    // restore the music stream volume (stream 3)
                    this.state = 49;
                    // The path without confirmation does the same as the confirmed one: restore
                    // the volume, save if updated, then exit.
                    parent._ph.SetVolume(3,parent._main._gv_vol_act,parent.__c.False);
                    if (true) break;

                case 49:
                    this.state = 52;
                    if (parent._main._gv_update==parent.__c.True) { 
                        this.state = 51;
                    };
                    if (true) break;

                case 51:
                    this.state = 52;
                    parent._liste_sichern("QUICK");
                    if (true) break;

                case 52:
                    this.state = 53;
                    parent.__c.ExitApplication();
                    if (true) break;

                case 53:
                    this.state = 54;
                    if (true) break;

                case 54:
                    this.state = -1;
                    if (true) break;

            }
        }
    }
}
/**
 * Runs when the page appears. Its state is set to -1 before Sleep, so if the sleep never resumes,
 * the sub is already finished.
 */
public static class ResumableSub_B4XPage_Appear
    extends BA.ResumableSub {

    public ResumableSub_B4XPage_Appear(b4xmainpage parent) {
        this.parent = parent;
    }
    b4xmainpage parent;
    BitmapDrawable _bd = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    // yield once; the action bar is set up when resumed in state 1
                    this.state = -1;
                    parent.__c.Sleep(ba,this,0);
                    this.state = 1;
                    return;
                case 1:
                    this.state = -1;
                    // Home-as-up must be enabled, or the indicator set on the next lines is not
                    // displayed.
                    parent._b4xpages._getmanager(ba)._actionbar.RunMethod("setDisplayHomeAsUpEnabled",new Object[]{(Object)(parent.__c.True)});
                    _bd = new BitmapDrawable();
                    // The home icon is resized to 48 by 48 dip without keeping its aspect ratio,
                    // so a non-square image is stretched.
                    _bd.Initialize((Bitmap)(parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"icon.png",parent.__c.DipToCurrent((int) (48)),parent.__c.DipToCurrent((int) (48)),parent.__c.False).getObject()));
                    parent._b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator",new Object[]{(Object)(_bd.getObject())});
                    // The menu is rebuilt after the action bar change so it matches the current
                    // AutoPlay panel state.
                    parent._b4xpage_refresh_menu();
                    if (true) break;

            }
        }
    }
}
/**
 * Builds the AutoPlay list from the checked entries of _lm_list and shows the AutoPlay panel.
 */
public static class ResumableSub_AutoPlay_Start
    extends BA.ResumableSub {

    public ResumableSub_AutoPlay_Start(b4xmainpage parent) {
        this.parent = parent;
    }
    b4xmainpage parent;
    int _ii = 0;
    float _lv_div = 0f;
    String _lv_key = "";
    String _lv_val = "";
    String _lv_is_kat = "";
    String _lv_text = "";
    String _lv_count = "";
    String _lv_checked = "";
    String _lv_strike = "";
    String _lv_std = "";
    int _result = 0;
    int step2;
    int limit2;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
                    _ii = 0;
                    _lv_div = 0f;
                    _lv_key = "";
                    _lv_val = "";
                    _lv_is_kat = "";
                    _lv_text = "";
                    _lv_count = "";
                    _lv_checked = "";
                    _lv_strike = "";
                    _lv_std = "";
                    if (true) break;

                case 1:
                    this.state = 4;
                    // _gt_ap is created on first use only; later starts reuse it and clear it
                    // below.
                    if (parent._gt_ap.IsInitialized()==parent.__c.False) { 
                        this.state = 3;
                    };
                    if (true) break;

                case 3:
                    this.state = 4;
                    parent._gt_ap.Initialize();
                    if (true) break;

                case 4:
                    this.state = 5;
                    parent._gt_ap.Clear();
                    if (true) break;

                case 5:
                    // loop over all list entries
                    this.state = 18;
                    this.step2 = 1;
                    // The loop runs from index 0 to size minus one: 5 entries give 0 to 4, and an
                    // empty list gives a limit of -1, so the body never runs.
                    this.limit2 = (int) (parent._main._lm_list.getSize()-1);
                    _ii = (int) (0) ;
                    this.state = 28;
                    if (true) break;

                case 7:
                    this.state = 8;
                    _lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
                    _lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
                    // A key whose second '|' field is "_" marks a category. The value's '|' fields
                    // 1 to 5 hold text, count, checked mark, strike and std.
                    _lv_is_kat = parent._akfstrings._cutstring(ba,_lv_key,"|",(int) (2));
                    _lv_text = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (1));
                    _lv_count = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (2));
                    _lv_checked = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (3));
                    _lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (4));
                    _lv_std = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (5));
                    if (true) break;

                case 8:
                    // categories are skipped
                    this.state = 17;
                    if ((_lv_is_kat).equals("_")) { 
                        this.state = 10;
                    }
                    else {
                        this.state = 12;
                    };
                    if (true) break;

                case 10:
                    this.state = 17;
                    if (true) break;

                case 12:
                    this.state = 13;
                    if (true) break;

                case 13:
                    this.state = 16;
                    // Only entries whose third value field is exactly "X" are collected; they are
                    // added in list order.
                    if ((_lv_checked).equals("X")) { 
                        this.state = 15;
                    };
                    if (true) break;

                case 15:
                    this.state = 16;
                    parent._gt_ap.Add((Object)(_lv_text));
                    if (true) break;

                case 16:
                    this.state = 17;
                    if (true) break;

                case 17:
                    this.state = 29;
                    if (true) break;

                case 18:
                    this.state = 21;
                    // With no entry collected, the message box is shown and the sub ends after it,
                    // so the panel is never shown and _gv_ap_max is not updated.
                    if (parent._gt_ap.getSize()==0) { 
                        this.state = 20;
                    };
                    if (true) break;

                case 20:
                    this.state = 21;
                    parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("In der Liste sind keine Eintr\u00e4ge ausgew\u00e4hlt."),BA.ObjectToCharSequence("Hinweis")));
                    this.state = 30;
                    return;

                case 21:
                    this.state = 22;
                    parent._gv_ap_max = (int) (parent._gt_ap.getSize()-1);
                    if (true) break;

                case 22:
                    this.state = 27;
                    // With four or more texts, play starts at index 0 with the first item. With
                    // one to three, the index and the current item keep their previous values.
                    if (parent._gt_ap.getSize()<4) { 
                        this.state = 24;
                    }
                    else {
                        this.state = 26;
                    };
                    if (true) break;

                case 24:
                    this.state = 27;
                    if (true) break;

                case 26:
                    this.state = 27;
                    parent._gv_ap_index = (int) (0);
                    parent._autoplay_setitem();
                    if (true) break;

                case 27:
                    this.state = -1;
                    // Speaking is switched on at every start, whatever the user chose before.
                    parent._speakchk.setChecked(parent.__c.True);
                    parent._autoplaypnl.setVisible(parent.__c.True);
                    parent._b4xpage_refresh_menu();
                    if (true) break;

                case 28:
                    this.state = 18;
                    // The check covers both step directions; here the step is always 1, so only
                    // the upward case applies.
                    if ((step2>0 && _ii<=limit2) || (step2<0 && _ii>=limit2)) this.state = 7;
                    if (true) break;

                case 29:
                    this.state = 28;
                    _ii = ((int)(0 + _ii + step2)) ;
                    if (true) break;

                case 30:
                    // nothing selected: stop after the message box
                    this.state = 21;
                    _result = (int) result[0];
                    return;

            }
        }
    }
}
}
