package akf.mylist;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public adr.stringfunctions.stringfunctions _sf = null;

	public String _gv_app_dir = "";
	public String _gv_liste = "";
	public int _gv_dauer = 0;
	public anywheresoftware.b4a.objects.collections.List _lt_plan = null;
	public anywheresoftware.b4a.objects.collections.List _lt_files = null;
	public anywheresoftware.b4a.objects.collections.List _lt_draft = null;
	public anywheresoftware.b4a.objects.PanelWrapper _toppnl = null;
	public anywheresoftware.b4a.objects.LabelWrapper _toastlbl = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pbarpnl = null;
	public akf.mylist.asnumberprogressbar _pbar = null;
	public b4a.example3.customlistview _clv = null;
	public akf.mylist.main _main = null;
	public akf.mylist.akffiles _akffiles = null;
	public akf.mylist.akfstrings _akfstrings = null;

    public static class ResumableSub_Liste_Entfernen extends BA.ResumableSub {
        public ResumableSub_Liste_Entfernen(akf.mylist.b4xmainpage parent) {
            this.parent = parent;
        }

        /**
         * Removes the file of the current list or template after user confirmation. Each WaitFor
         * stores the next state and returns; resume is called again with the dialog result in
         * result[0].
         */
        akf.mylist.b4xmainpage parent;
        String _lv_fname = "";
        boolean _lv_is_draft = false;
        anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _icon = null;
        int _result = 0;
        Object _mb = null;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _lv_fname = "";
                        _lv_is_draft = false;
                        _icon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
                        _icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent((int) (190)),parent.__c.DipToCurrent((int) (190)),true);
                        
                        if (true) break;

                    case 1:
                        state = 4;
                        // The demo template is protected. The lowercase comparison matches any
                        // casing of the name. After its notice is acknowledged, state 44 returns
                        // without another resume, so the sub ends and nothing is deleted.
                        if ((parent._gv_liste.toLowerCase()).equals("vorlage_demo")) { 
                        this.state = 3;
}if (true) break;

                    case 3:
                        state = 4;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("Die Demo-Vorlage kann nicht entfernt werden."), BA.ObjectToCharSequence("Hinweis")));
                        this.state = 44;
                        return;
                    case 44:
                        this.state = 4;
                        _result = (Integer) result[0];
                        return;

                    case 4:
                        state = 25;
                        // A name whose lowercased form passes this test against "vorlage_" is
                        // handled as a template (_lv_is_draft true) and gets a stronger warning
                        // plus two more confirmations; any other name is handled as a normal list
                        // with a single confirmation.
                        if ((parent._sf._vvv6((parent._gv_liste.toLowerCase()),(long) (8))).equals("vorlage_")) { 
                        this.state = 6;
                        }
                        else {
                        this.state = 20;
                        }if (true) break;

                    case 6:
                        state = 7;
                        _lv_is_draft = parent.__c.True;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba, BA.ObjectToCharSequence("Eine Vorlage sollte nicht entfernt werden."+parent.__c.CRLF+parent.__c.CRLF+"Sie dient - wie der Name schon andeutet - als Vorlage für die Anlage neuer Listen"), BA.ObjectToCharSequence("Vorlage entfernen"), "Trotzdem weiter", "Abbrechen", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject())))));
                        this.state = 45;
                        return;
                    case 45:
                        this.state = 7;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 7:
                        state = 10;
                        // The first template dialog has only a positive ("Trotzdem weiter") and a
                        // cancel ("Abbrechen") button, so only Cancel stops here.
                        if (_result==parent._xui.DialogResponse_Cancel) { 
                        this.state = 9;
                        }if (true) break;

                    case 9:
                        state = 10;
                        if (true) return ;
                        if (true) break;

                    case 10:
                        state = 11;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba, BA.ObjectToCharSequence("Soll die aktuelle Vorlage '"+parent._gv_liste+"' wirklich entfernt werden ?"), BA.ObjectToCharSequence("Bestätigung"), "Ja", "", "Nein", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject())))));
                        this.state = 46;
                        return;
                    case 46:
                        this.state = 11;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 11:
                        state = 14;
                        // The later dialogs put "Nein" in the negative slot, so these checks
                        // compare with DialogResponse_Negative, not Cancel.
                        if (_result==parent._xui.DialogResponse_Negative) { 
                        this.state = 13;
                        }if (true) break;

                    case 13:
                        state = 14;
                        if (true) return ;
                        if (true) break;

                    case 14:
                        state = 15;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba, BA.ObjectToCharSequence("Wirklich entfernen ?"), BA.ObjectToCharSequence("Bestätigung"), "Ja", "", "Nein", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject())))));
                        this.state = 47;
                        return;
                    case 47:
                        this.state = 15;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 15:
                        state = 18;
                        if (_result==parent._xui.DialogResponse_Negative) { 
                        this.state = 17;
                        }if (true) break;

                    case 17:
                        state = 18;
                        if (true) return ;
                        if (true) break;

                    case 18:
                        state = 25;
                        if (true) break;

                    case 20:
                        state = 21;
                        _lv_is_draft = parent.__c.False;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba, BA.ObjectToCharSequence("Soll die aktuelle Liste '"+parent._gv_liste+"' wirklich entfernt werden ?"), BA.ObjectToCharSequence("Bestätigung"), "Ja", "", "Nein", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject())))));
                        this.state = 48;
                        return;
                    case 48:
                        this.state = 21;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 21:
                        state = 24;
                        if (_result==parent._xui.DialogResponse_Negative) { 
                        this.state = 23;
                        }if (true) break;

                    case 23:
                        state = 24;
                        if (true) return ;
                        if (true) break;

                    case 24:
                        state = 25;
                        if (true) break;

                    case 25:
                        state = 26;
                        // The file name is the list name plus ".lst", passed through
                        // _firsttoupperindraft before deletion.
                        _lv_fname = parent._gv_liste+".lst";
                        _lv_fname = parent._akfstrings._firsttoupperindraft(ba,_lv_fname);
                        if (true) break;

                    case 26:
                        state = 43;
                        // When the delete fails, the notice is not awaited and the path goes
                        // straight to the end state, so the in-memory lists and the current
                        // selection stay unchanged.
                        if (parent._akffiles._delete_file(ba,parent._gv_app_dir,_lv_fname)==parent.__c.False) { 
                        this.state = 28;
                        }
                        else {
                        this.state = 30;
                        }if (true) break;

                    case 28:
                        state = 43;
                        parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("Die Liste konnte nicht entfernt werden."), BA.ObjectToCharSequence("Hinweis"));
                        if (true) break;

                    case 30:
                        state = 31;
                        if (true) break;

                    case 31:
                        state = 36;
                        // _lv_is_draft, set while confirming, decides whether the name is removed
                        // from _lt_files or from _lt_draft.
                        if (_lv_is_draft==parent.__c.False) { 
                        this.state = 33;
                        }
                        else {
                        this.state = 35;
                        }if (true) break;

                    case 33:
                        state = 36;
                        // IndexOf returns -1 when the name is not in the list, and RemoveAt(-1)
                        // throws. _gv_liste must be present here with exactly the same text.
                        parent._lt_files.RemoveAt(parent._lt_files.IndexOf((Object)(parent._gv_liste)));
                        if (true) break;

                    case 35:
                        state = 36;
                        parent._lt_draft.RemoveAt(parent._lt_draft.IndexOf((Object)(parent._gv_liste)));
                        if (true) break;

                    case 36:
                        state = 37;
                        // After a removal, the page falls back to the demo template, the one entry
                        // that the check at the top never lets this sub delete. The title, plan,
                        // parsed list and list view are rebuilt from its file in this order.
                        parent._gv_liste = "vorlage_Demo";
                        parent._set_title();
                        _lv_fname = parent._gv_liste+".lst";
                        parent._lt_plan = parent._akffiles._read_file_enc(ba,parent._gv_app_dir,_lv_fname);
                        parent._liste_parsen(parent._lt_plan);
                        parent._build_listview();
                        if (true) break;

                    case 37:
                        state = 42;
                        if (_lv_is_draft==parent.__c.False) { 
                        this.state = 39;
                        }
                        else {
                        this.state = 41;
                        }if (true) break;

                    case 39:
                        state = 42;
                        parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("Die Liste wurde entfernt."), BA.ObjectToCharSequence("Hinweis"));
                        if (true) break;

                    case 41:
                        state = 42;
                        parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("Die Vorlage wurde entfernt."), BA.ObjectToCharSequence("Hinweis"));
                        if (true) break;

                    case 42:
                        state = 43;
                        if (true) break;

                    case 43:
                        state = -1;
;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Searches the keys of main._lm_list for a term. It collects each category with a match once,
     * in the order first found, then lets the user pick one and scrolls to it.
     */
    public static class ResumableSub_List_Search extends BA.ResumableSub {
        public ResumableSub_List_Search(akf.mylist.b4xmainpage parent,String _piv_sstr) {
            this.parent = parent;
            this._piv_sstr = _piv_sstr;
        }

        int limit12;
        int step12;
        akf.mylist.b4xmainpage parent;
        String _piv_sstr;
        anywheresoftware.b4a.objects.collections.List _lt_cat = null;
        String _lv_sstr = "";
        String _lv_key = "";
        String _lv_cat = "";
        String _lv_elem = "";
        String _lv_is_open = "";
        int _lv_val = 0;
        int _lv_rest = 0;
        int _lv_size = 0;
        int _ii = 0;
        int _result = 0;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _lt_cat = new anywheresoftware.b4a.objects.collections.List();
                        _lv_sstr = "";
                        _lv_key = "";
                        _lv_cat = "";
                        _lv_elem = "";
                        _lv_is_open = "";
                        _lv_val = 0;
                        _lv_rest = 0;
                        _lv_size = 0;
                        parent._toastmsg("Suche läuft ...",parent._toppnl.getHeight()+parent.__c.DipToCurrent((int) (30)));
                        parent._pbar._setbarmax((int) (100));
                        parent._pbar._setcurrentprogress((int) (0));
                        parent._pbar._settextfont(parent._xui.CreateDefaultBoldFont((float) (16)));
                        parent._pbarpnl.setVisible(parent.__c.True);
                        _lv_size = parent._main._lm_list.getSize();
                        // Both the term and each key's searched field are lowercased, so matching
                        // ignores case.
                        _lv_sstr = _piv_sstr.toLowerCase();
                        _lt_cat.Initialize();
                        if (true) break;

                    case 1:
                        state = 19;
                        this.step12 = 1;
                        // With an empty map the limit is -1, so the loop body never runs, nothing
                        // is divided by _lv_size, and the "not found" message is shown.
                        limit12 = (int) (parent._main._lm_list.getSize()-1);
                        _ii = 0 ;
                        this.state = 34;
                        if (true) break;

                    case 3:
                        state = 4;
                        _lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
                        // Field 2 of the key is the text that is matched. Field 1, read only on a
                        // match, is the category that is collected.
                        _lv_elem = parent._akfstrings._cutstring(ba,_lv_key,"",(int) (2));
                        if (true) break;

                    case 4:
                        state = 14;
                        if ((_lv_elem.toLowerCase()).contains(_lv_sstr)) { 
                        this.state = 6;
                        }if (true) break;

                    case 6:
                        state = 7;
                        _lv_cat = parent._akfstrings._cutstring(ba,_lv_key,"",(int) (1));
                        if (true) break;

                    case 7:
                        state = 10;
                        // Duplicate categories are skipped, so each one appears once in the
                        // selection list.
                        if (_lt_cat.IndexOf((Object)(_lv_cat))==-1) { 
                        this.state = 9;
                        }if (true) break;

                    case 9:
                        state = 10;
                        _lt_cat.Add((Object)(_lv_cat));
                        if (true) break;

                    case 10:
                        state = 13;
                        // The abort flag is read only after a matching key, and the loop then
                        // stops at once. Non-matching keys go straight to the progress step.
                        if (parent._main._gv_abort_search) { 
                        this.state = 12;
                        }if (true) break;

                    case 12:
                        // search aborted: leave the loop
                        this.state = 19;
                        if (true) break;

                    case 13:
                        state = 14;
                        if (true) break;

                    case 14:
                        state = 15;
                        // Integer percent of keys processed, truncated. For example, with 200
                        // keys, _ii = 37 gives 18 (rest 3, no update) and _ii = 40 gives 20 (rest
                        // 0, update).
                        _lv_val = (int) (_ii*100/(double)_lv_size);
                        _lv_rest = _lv_val % 5;
                        if (true) break;

                    case 15:
                        state = 18;
                        if (_lv_rest==0) { 
                        this.state = 17;
                        }
                        else {
                        this.state = 18;
                        }if (true) break;

                    case 17:
                        state = 18;
                        parent._pbar._setcurrentprogress((int) (_ii*100/(double)_lv_size));
                        // Sleep(0) yields to the message loop so the progress bar can redraw and
                        // the abort flag can change. With more than 20 keys, several indices share
                        // the same multiple of 5, so this can run more than once per step.
                        parent.__c.Sleep(ba,this,(int) (0));
                        this.state = 36;
                        return;
                    case 36:
                        this.state = 18;
                        if (true) break;

                    case 18:
                        state = 35;
                        if (true) break;

                    case 19:
                        state = 20;
                        // The progress panel and toast are hidden on both normal completion and
                        // abort, before any result is shown.
                        parent._pbarpnl.setVisible(parent.__c.False);
                        parent._toastlbl.setVisible(parent.__c.False);
                        if (true) break;

                    case 20:
                        state = 33;
                        if (_lt_cat.getSize()>0) { 
                        this.state = 22;
                        }
                        else {
                        this.state = 32;
                        }if (true) break;

                    case 22:
                        state = 23;
                        // InputList is modal and returns the chosen index. A negative value means
                        // nothing was picked and skips the jump.
                        _lv_val = parent.__c.InputList(_lt_cat,BA.ObjectToCharSequence("Folgende Kategorien enthalten den Suchbegriff '"+_piv_sstr+"'"),(int) (0),ba);
                        if (true) break;

                    case 23:
                        state = 30;
                        if (_lv_val>=0) { 
                        this.state = 25;
                        }if (true) break;

                    case 25:
                        state = 26;
                        _lv_cat = BA.ObjectToString(_lt_cat.Get(_lv_val));
                        _lv_is_open = parent._getcatstate(_lv_cat);
                        // _lv_val is reused here: from now on it holds the list-view index of the
                        // category, not the picked position.
                        _lv_val = parent._getcatindex(_lv_cat);
                        if (true) break;

                    case 26:
                        state = 29;
                        // A category state of "_" first triggers an item click with the value
                        // "<category>|_", before the view jumps to it.
                        if ((_lv_is_open).equals("_")) { 
                        this.state = 28;
                        }if (true) break;

                    case 28:
                        state = 29;
                        parent._clv_itemclick(_lv_val,_lv_cat+"|_");
                        if (true) break;

                    case 29:
                        state = 30;
                        parent._clv._jumptoitem(_lv_val);
                        if (true) break;

                    case 30:
                        state = 33;
                        if (true) break;

                    case 32:
                        state = 33;
                        // The not-found message is awaited, so the sub ends only after it is
                        // dismissed.
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("Element wurde nicht gefunden"), BA.ObjectToCharSequence("")));
                        this.state = 37;
                        return;
                    case 37:
                        this.state = 33;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 33:
                        state = -1;
;
                        if (true) break;

                    case 34:
                        state = 19;
                        if ((step12 > 0 && _ii <= limit12) || (step12 < 0 && _ii >= limit12)) this.state = 3;
                        if (true) break;
                    case 35:
                        this.state = 34;
                        _ii = ((int)(0 + _ii + step12)) ;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Asks for the travel duration in days and stores it in _gv_dauer.
     */
    public static class ResumableSub_List_Parameter extends BA.ResumableSub {
        public ResumableSub_List_Parameter(akf.mylist.b4xmainpage parent) {
            this.parent = parent;
        }

        akf.mylist.b4xmainpage parent;
        b4xdialog _dialog = null;
        b4xinputtemplate _input = null;
        int _lv_old = 0;
        int _result = 0;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _dialog = new b4xdialog();
                        _input = new b4xinputtemplate();
                        _lv_old = 0;
                        // The previous value is kept so the standard durations are reset only when
                        // the number actually changes.
                        _lv_old = parent._gv_dauer;
                        _dialog._initialize(ba,parent._root);
                        _dialog._title = "Reisedauer";
                        _input._initialize(ba);
                        _input._lbltitle.setText(BA.ObjectToCharSequence("Bitte die Dauer in Tagen angeben"));
                        _input._text = BA.NumberToString(parent._gv_dauer);
                        _input._configurefornumbers(parent.__c.False,parent.__c.False);
                        parent.__c.WaitFor("complete", ba, this, _dialog._showtemplate(_input,"Ok","","Abbrechen"));
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 1;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 1:
                        state = 8;
                        if (_result==parent._xui.DialogResponse_Positive) { 
                        this.state = 3;
                        }if (true) break;

                    case 3:
                        state = 4;
                        // The text is parsed as a double and truncated toward zero. For example,
                        // "7.9" becomes 7. Text that is not a number makes parseDouble throw.
                        parent._gv_dauer = (int) (Double.parseDouble(_input._text));
                        if (true) break;

                    case 4:
                        state = 7;
                        // If the entered value equals the old one, _setdurationtostandard is not
                        // called.
                        if (parent._gv_dauer!=_lv_old) { 
                        this.state = 6;
                        }if (true) break;

                    case 6:
                        state = 7;
                        parent._setdurationtostandard();
                        if (true) break;

                    case 7:
                        state = 8;
                        if (true) break;

                    case 8:
                        state = -1;
;
                        if (true) break;
                }
            }
        }
    }

}
