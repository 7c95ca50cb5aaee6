package akf.mylist;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import b4a.example3.customlistview;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public boolean _gv_clv_build = false;
	public int _gv_strike_count = 0;
	public PanelWrapper _toppnl = null;
	public ImageViewWrapper _undoiv = null;
	public LabelWrapper _toastlbl = null;
	public customlistview _clv = null;
	public main _main = null;
	public akfstrings _akfstrings = null;
	public b4xpages _b4xpages = null;

	/**
	 * State machine for a menu pick. resume() is entered again by WaitFor with the dialog result,
	 * so every value that must survive the wait is kept in a field, not a local.
	 */
	public static class ResumableSub_MenuLV_ItemClick extends BA.ResumableSub {
		public ResumableSub_MenuLV_ItemClick(akf.mylist.b4xmainpage parent,int _position,Object _retval) {
			this.parent = parent;
			this._position = _position;
			this._retval = _retval;
		}
		akf.mylist.b4xmainpage parent;
		int _position;
		Object _retval;
		B4XViewWrapper.B4XBitmapWrapper _icon = null;
		Object _mb = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        // Each case sets the next state before it breaks. A return leaves the state set, so the
        // next resume() continues from there.
        while (true) {
		switch (state) {
			case -1:
				return;
			case 0:
				this.state = 1;
				// The menu is hidden before any action runs, including the ones that open a page
				// or a dialog.
				parent._menuhide();
				if (true) break;
			case 1:
				// dispatch on the selected menu entry
				this.state = 30;
				// _retval must not be null, or equals throws. Text that matches no entry keeps
				// state 30 and ends the sub without doing anything.
				if (_retval.equals("Kategorien bearbeiten")) {
					this.state = 3;
				} else if (_retval.equals("Liste laden")) {
					this.state = 5;
				} else if (_retval.equals("Liste speichern")) {
					this.state = 7;
				} else if (_retval.equals("Liste entfernen")) {
					this.state = 9;
				} else if (_retval.equals("Programmende")) {
					this.state = 11;
				}
				if (true) break;
			case 3:
				this.state = 30;
				parent._b4xpages._showpage(ba,"Categ");
				if (true) break;
			case 5:
				this.state = 30;
				parent._liste_laden("");
				if (true) break;
			case 7:
				this.state = 30;
				parent._liste_sichern("");
				if (true) break;
			case 9:
				this.state = 30;
				parent._liste_entfernen();
				if (true) break;
			case 11:
				this.state = 12;
				if (true) break;
			case 12:
				// ask before quitting only if configured to do so
				this.state = 29;
				if (parent._main._gv_conf_end==parent.__c.True) { 
					this.state = 14;
				}else {
					this.state = 24;
				}if (true) break;
			case 14:
				this.state = 15;
				_icon = new B4XViewWrapper.B4XBitmapWrapper();
				_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent((int) (190)),parent.__c.DipToCurrent((int) (190)),parent.__c.True);
				_mb = (Object)(parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Das Programm wirklich schon beenden ?"),BA.ObjectToCharSequence("Programmende"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject())))));
				parent.__c.WaitFor("msgbox_result", ba, this, (_mb));
				// This state has to be stored before the return, so that the resumed call lands in
				// case 31 and reads result[0].
				this.state = 31;
				return;
			case 31:
				// resumed with the dialog result
				this.state = 15;
				_result = (Integer) result[0];
				if (true) break;
			case 15:
				this.state = 22;
				// Only the positive button continues to quit. Any other response falls through to
				// state 22 and the app keeps running.
				if (_result==parent._xui.DialogResponse_Positive) { 
					this.state = 17;
				}if (true) break;
			case 17:
				this.state = 18;
				if (true) break;
			case 18:
				// save pending changes before exiting
				this.state = 21;
				if (parent._main._gv_update==parent.__c.True) { 
					this.state = 20;
				}if (true) break;
			case 20:
				this.state = 21;
				// The save has to run before ExitApplication, or pending changes are lost.
				parent._liste_sichern("QUICK");
				if (true) break;
			case 21:
				this.state = 22;
				parent.__c.ExitApplication();
				if (true) break;

			case 22:
				this.state = 29;
				if (true) break;
			case 24:
				this.state = 25;
				if (true) break;

			case 25:
				this.state = 28;
				// Without the confirmation setting the exit path is the same: save if there are
				// updates, then exit.
				if (parent._main._gv_update==parent.__c.True) { 
					this.state = 27;
				}if (true) break;
			case 27:
				this.state = 28;
				parent._liste_sichern("QUICK");
				if (true) break;
			case 28:
				this.state = 29;
				parent.__c.ExitApplication();
				if (true) break;

			case 29:
				this.state = 30;
				if (true) break;

			case 30:
				this.state = -1;
				if (true) break;
			}
        }
		}
	}
/**
 * Confirms with the user, then rewrites every non-category entry so that "checked" equals its
 * standard flag and "strike" is cleared. The list view is rebuilt afterwards.
 */
public static class ResumableSub_Mark_Standard extends BA.ResumableSub {
public ResumableSub_Mark_Standard(akf.mylist.b4xmainpage parent) {
this.parent = parent;
}
akf.mylist.b4xmainpage parent;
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
B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
int step14;
int limit14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
	switch (state) {
		case -1:
			return;
		case 0:
			this.state = 1;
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
			// ask for confirmation
			_icon = new B4XViewWrapper.B4XBitmapWrapper();
			_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent((int) (190)),parent.__c.DipToCurrent((int) (190)),parent.__c.True);
			_mb = (Object)(parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Es werden ausschließlich die Standard-Elemente markiert."+parent.__c.CRLF+parent.__c.CRLF+"Alle anderen werden zurückgesetzt."+parent.__c.CRLF+parent.__c.CRLF+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject())))));
			parent.__c.WaitFor("msgbox_result", ba, this, (_mb));
			this.state = 21;
			return;
		case 21:
			// resumed with the dialog result
			this.state = 1;
			_result = (Integer) result[0];
			if (true) break;
		case 1:
			this.state = 4;
			if (_result==parent._xui.DialogResponse_Negative) { 
				this.state = 3;
			}if (true) break;
		case 3:
			this.state = 4;
			// Declining returns before the list view is cleared, so the list view and _lm_list
			// stay unchanged.
			return;
		case 4:
			this.state = 5;
			// The toast sits 10 dip below the top panel. For example, a 150 px panel at scale 1.5
			// gives 150 + 15 = 165 px.
			parent._toastmsg("Liste auffrischen...",(int) (parent._toppnl.getHeight()+parent.__c.DipToCurrent((int) (10))));
			parent._clv._clear();
			// The flag stays True for the whole rewrite and is cleared only just before
			// _build_listview.
			parent._gv_clv_build = parent.__c.True;
			if (true) break;
		case 5:
			// loop over all list entries
			this.state = 20;
			step14 = 1;
			// For an empty list the limit is -1, so the body never runs and the code goes straight
			// to the rebuild in case 20.
			limit14 = (int) (parent._main._lm_list.getSize()-1);
			_ii = (int) (0) ;
			this.state = 22;
			if (true) break;
		case 7:
			this.state = 8;
			_lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
			_lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
			_lv_is_kat = parent._akfstrings._cutstring(ba,_lv_key,"|",(int) (2));
			_lv_text = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (1));
			_lv_count = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (2));
			_lv_checked = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (3));
			_lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (4));
			_lv_std = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (5));
			if (true) break;
		case 8:
			// categories are skipped
			this.state = 19;
			// Field 2 of the key is "_" for a category. Such entries are left untouched.
			if ((_lv_is_kat).equals("_")) { 
				this.state = 10;
			}else {
				this.state = 12;
			}if (true) break;
		case 10:
			this.state = 19;
			// State 19 leads to case 23, which advances _ii, so a skipped entry still moves the
			// loop on.
			if (true) continue;
		case 12:
			this.state = 13;
			if (true) break;
		case 13:
			this.state = 18;
			if ((_lv_std).equals("X")) { 
				this.state = 15;
			}else {
				this.state = 17;
			}if (true) break;
		case 15:
			this.state = 18;
			// A standard entry becomes checked and every other entry is unchecked. The std flag
			// itself never changes here.
			_lv_checked = "X";
			if (true) break;
		case 17:
			this.state = 18;
			_lv_checked = "_";
			if (true) break;
		case 18:
			this.state = 19;
			_lv_strike = "_";
			// The value is rebuilt in the order text|count|checked|strike|std. For example,
			// "Milch|2|_|X|X" becomes "Milch|2|X|_|X".
			_lv_val = _lv_text+"|"+_lv_count+"|"+_lv_checked+"|"+_lv_strike+"|"+_lv_std;
			parent._main._lm_list.Put((Object)(_lv_key),(Object)(_lv_val));
			 if (true) break;
		case 19:
			this.state = 23;
			 if (true) break;
		case 20:
			this.state = -1;
			parent._gv_clv_build = parent.__c.False;
			parent._build_listview();
			parent._toastlbl.setVisible(parent.__c.False);
			parent._undoiv.setVisible(parent.__c.False);
			// Every strike was cleared above, so the strike count and the undo icon are reset to
			// match.
			parent._gv_strike_count = (int) (0);
			if (true) break;
		case 22:
			this.state = 20;
			if ((step14 > 0 && _ii <= limit14) || (step14 < 0 && _ii >= limit14)) this.state = 7;
			if (true) break;
		case 23:
			this.state = 22;
			_ii = (int) (_ii + 0 + step14);
			if (true) break;
		}
    }
}
}
/**
 * Sets or clears the standard flag on checked entries, after confirmation. With _pset True,
 * checked entries gain std; with False, checked standard entries lose it.
 */
public static class ResumableSub_SetStandardFlag extends BA.ResumableSub {
public ResumableSub_SetStandardFlag(akf.mylist.b4xmainpage parent,boolean _pset) {
this.parent = parent;
this._pset = _pset;
}
akf.mylist.b4xmainpage parent;
boolean _pset;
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
B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
int step18;
int limit18;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
	switch (state) {
		case -1:
			return;
		case 0:
			this.state = 1;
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
			_icon = new B4XViewWrapper.B4XBitmapWrapper();
			_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent((int) (190)),parent.__c.DipToCurrent((int) (190)),parent.__c.True);
			if (true) break;
		case 1:
			// the confirmation text depends on setting or resetting the flag
			this.state = 6;
			if (_pset==parent.__c.True) { 
				this.state = 3;
			}else {
				this.state = 5;
			}if (true) break;
		case 3:
			this.state = 6;
			_mb = (Object)(parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Alle markierten Elemente werden als Standard gesetzt."+parent.__c.CRLF+parent.__c.CRLF+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject())))));
			 if (true) break;
		case 5:
			this.state = 6;
			_mb = (Object)(parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Alle markierten Standard-Elemente werden zurückgesetzt."+parent.__c.CRLF+parent.__c.CRLF+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject())))));
			 if (true) break;
		case 6:
			this.state = 7;
			// Both messages share this single wait, so only _mb differs between the set and reset
			// paths.
			parent.__c.WaitFor("msgbox_result", ba, this, (_mb));
			this.state = 35;
			return;
		case 35:
			// resumed with the dialog result
			this.state = 7;
			_result = (Integer) result[0];
			if (true) break;
		case 7:
			this.state = 10;
			if (_result==parent._xui.DialogResponse_Negative) { 
				this.state = 9;
			}if (true) break;
		case 9:
			this.state = 10;
			return;
		case 10:
			this.state = 11;
			parent._clv._clear();
			parent._gv_clv_build = parent.__c.True;
			parent._toastmsg("Liste auffrischen...",(int) (parent._toppnl.getHeight()+parent.__c.DipToCurrent((int) (10))));
			if (true) break;
		case 11:
			// loop over all list entries
			this.state = 34;
			step18 = 1;
			limit18 = (int) (parent._main._lm_list.getSize()-1);
			_ii = (int) (0) ;
			this.state = 36;
			if (true) break;
		case 13:
			this.state = 14;
			_lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
			_lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
			_lv_is_kat = parent._akfstrings._cutstring(ba,_lv_key,"|",(int) (2));
			_lv_text = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (1));
			_lv_count = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (2));
			_lv_checked = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (3));
			_lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (4));
			_lv_std = parent._akfstrings._cutstring(ba,_lv_val,"|",(int) (5));
			if (true) break;
		case 14:
			// categories are skipped
			this.state = 33;
			if ((_lv_is_kat).equals("_")) { 
				this.state = 16;
			}else {
				this.state = 18;
			}if (true) break;
		case 16:
			this.state = 33;
			if (true) continue;
		case 18:
			this.state = 19;
			if (true) break;
		case 19:
			this.state = 32;
			if (_pset==parent.__c.True) { 
				this.state = 21;
			}else {
				this.state = 27;
			}if (true) break;
		case 21:
			this.state = 22;
			if (true) break;
		case 22:
			this.state = 25;
			// Unchecked entries keep their std flag. Checked entries that are already standard are
			// left as they are.
			if ((_lv_checked).equals("X") && (_lv_std).equals("_")) { 
				this.state = 24;
			}if (true) break;
		case 24:
			this.state = 25;
			_lv_std = "X";
			if (true) break;

		case 25:
			this.state = 32;
			 if (true) break;
		case 27:
			this.state = 28;
			if (true) break;
		case 28:
			this.state = 31;
			if ((_lv_checked).equals("X") && (_lv_std).equals("X")) { 
				this.state = 30;
			}if (true) break;
		case 30:
			this.state = 31;
			_lv_std = "_";
			if (true) break;

		case 31:
			this.state = 32;
			 if (true) break;

		case 32:
			this.state = 33;
			// Every non-category entry is written back, even when nothing changed. Checked,
			// strike, text and count keep their values.
			_lv_val = _lv_text+"|"+_lv_count+"|"+_lv_checked+"|"+_lv_strike+"|"+_lv_std;
			parent._main._lm_list.Put((Object)(_lv_key),(Object)(_lv_val));
			 if (true) break;
		case 33:
			this.state = 37;
			 if (true) break;
		case 34:
			this.state = -1;
			parent._gv_clv_build = parent.__c.False;
			parent._build_listview();
			// Strikes are not touched here, so, unlike in Mark_Standard, the undo icon and
			// _gv_strike_count are kept.
			parent._toastlbl.setVisible(parent.__c.False);
			if (true) break;
		case 36:
			this.state = 34;
			if ((step18 > 0 && _ii <= limit18) || (step18 < 0 && _ii >= limit18)) this.state = 13;
			if (true) break;
		case 37:
			this.state = 36;
			_ii = (int) (_ii + 0 + step18);
			if (true) break;
		}
    }
}
}
}
