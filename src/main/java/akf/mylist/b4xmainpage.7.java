package akf.mylist;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public int _gv_strike_count = 0;
	public PanelWrapper _toppnl = null;
	public LabelWrapper _toastlbl = null;
	public main _main = null;
	public akfstrings _akfstrings = null;

/**
 * Marks every unchecked item in the open categories as checked once the user confirms, then
 * rebuilds the list view. Each resume call runs states until it reaches a return. State -1 ends
 * the sub.
 */
public static class ResumableSub_Mark_Set extends BA.ResumableSub {
public ResumableSub_Mark_Set(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int limit16;
int step16;
RichStringBuilder.RichString _rs = null;
String _lv_key = "";
String _lv_val = "";
String _lv_cat = "";
String _lv_iscat = "";
String _lv_text = "";
String _lv_count = "";
String _lv_checked = "";
String _lv_strike = "";
String _lv_std = "";
boolean _lv_isopen = false;
B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
int _ii = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
_rs = new RichStringBuilder.RichString();
_lv_key = "";
_lv_val = "";
_lv_cat = "";
_lv_iscat = "";
_lv_text = "";
_lv_count = "";
_lv_checked = "";
_lv_strike = "";
_lv_std = "";
_lv_isopen = false;
break;

case 1:
this.state = 4;
// With no open category there is nothing to mark, so the sub ends with a toast and shows no
// dialog.
if (parent._anycategopen()==parent.__c.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Bitte mindestens eine Kategorie öffnen"),parent.__c.False);
return;

case 4:
this.state = 5;
_icon = new B4XViewWrapper.B4XBitmapWrapper();
// Loaded at 190dip square with its aspect ratio kept.
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Es werden alle Elemente in der Kategorie ausgewählt."+parent.__c.CRLF+parent.__c.CRLF+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject()))));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
// This is set after WaitFor so that closing the dialog resumes at state 33, with the button code
// in result[0].
this.state = 33;
return;

case 33:
this.state = 5;
_result = (Integer) result[0];
break;

case 5:
this.state = 8;
// -2: the negative button ("Nein") was pressed
if (_result==-2) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
return;

case 8:
this.state = 9;
// The toast sits 10dip below the top panel.
parent._toastmsg("Liste auffrischen...",(int) (parent._toppnl.getHeight()+parent.__c.DipToCurrent((int) (10))));
break;

case 9:
// loop over all list entries
this.state = 32;
step16 = 1;
// For an empty list this is -1. The body then never runs, and the view is still rebuilt.
limit16 = parent._main._lm_list.getSize()-1;
_ii = 0;
this.state = 34;
break;

case 11:
this.state = 12;
_lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
_lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
_lv_cat = parent._akfstrings._cutstring(ba,_lv_key,"",(int) (1));
_lv_iscat = parent._akfstrings._cutstring(ba,_lv_key,"",(int) (2));
break;

case 12:
// category header entries carry the open state of their category
this.state = 31;
if ((_lv_iscat).equals("_")) { 
this.state = 14;
}else {
this.state = 22;
}
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 20;
if ((_lv_val).equals("X")) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
// _lv_isopen persists across iterations, so each item takes the open state of the nearest header
// before it in map order. The flag starts false, so items that come before any header are skipped.
_lv_isopen = parent.__c.True;
break;

case 19:
this.state = 20;
_lv_isopen = parent.__c.False;
break;

case 20:
this.state = 31;
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 30;
if (_lv_isopen==parent.__c.True) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
// A value holds five fields in the order text, count, checked, strike, std, and is written back
// joined with "|".
_lv_text = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (1));
_lv_count = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (2));
_lv_checked = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (3));
_lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (4));
_lv_std = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (5));
break;

case 26:
this.state = 29;
// Only unchecked items are rewritten. Their strike and std fields are kept as read.
if ((_lv_checked).equals("_")) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
_lv_val = _lv_text+"|"+_lv_count+"|"+"X"+"|"+_lv_strike+"|"+_lv_std;
// The key came from GetKeyAt, so Put replaces an existing entry and the entry count behind limit16
// does not change.
parent._main._lm_list.Put((Object)(_lv_key),(Object)(_lv_val));
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 35;
break;

case 32:
this.state = -1;
// This runs once after the loop ends, whether or not any entry was changed.
parent._build_listview();
parent._toastlbl.setVisible(parent.__c.False);
break;

case 34:
// loop condition
this.state = 32;
if (step16 > 0 && _ii <= limit16 || step16 < 0 && _ii >= limit16) {
this.state = 11;
}
break;

case 35:
this.state = 34;
_ii = _ii + step16 ;
break;

default:
break;
            }
        }
    }
}
/**
 * Clears the checked flag on every item in the open categories and removes strike-through, after
 * the user confirms. It then rebuilds the list view.
 */
public static class ResumableSub_Mark_Reset extends BA.ResumableSub {
public ResumableSub_Mark_Reset(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int limit16;
int step16;
RichStringBuilder.RichString _rs = null;
String _lv_key = "";
String _lv_val = "";
String _lv_cat = "";
String _lv_iscat = "";
String _lv_text = "";
String _lv_count = "";
String _lv_checked = "";
String _lv_strike = "";
String _lv_std = "";
boolean _lv_isopen = false;
B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
int _ii = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
_rs = new RichStringBuilder.RichString();
_lv_key = "";
_lv_val = "";
_lv_cat = "";
_lv_iscat = "";
_lv_text = "";
_lv_count = "";
_lv_checked = "";
_lv_strike = "";
_lv_std = "";
_lv_isopen = false;
break;

case 1:
this.state = 4;
if (parent._anycategopen()==parent.__c.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Bitte mindestens eine Kategorie öffnen"),parent.__c.False);
return;

case 4:
this.state = 5;
_icon = new B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Es werden alle Markierungen an den Elementen wieder entfernt."+parent.__c.CRLF+parent.__c.CRLF+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject()))));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 33;
return;

case 33:
this.state = 5;
_result = (Integer) result[0];
break;

case 5:
this.state = 8;
// -2: the negative button ("Nein") was pressed
if (_result==-2) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
return;

case 8:
this.state = 9;
parent._toastmsg("Liste auffrischen...",(int) (parent._toppnl.getHeight()+parent.__c.DipToCurrent((int) (10))));
break;

case 9:
// loop over all list entries
this.state = 32;
step16 = 1;
limit16 = parent._main._lm_list.getSize()-1;
_ii = 0;
this.state = 34;
break;

case 11:
this.state = 12;
_lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
_lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
_lv_cat = parent._akfstrings._cutstring(ba,_lv_key,"",(int) (1));
_lv_iscat = parent._akfstrings._cutstring(ba,_lv_key,"",(int) (2));
break;

case 12:
// category header entries carry the open state of their category
this.state = 31;
if ((_lv_iscat).equals("_")) { 
this.state = 14;
}else {
this.state = 22;
}
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 20;
if ((_lv_val).equals("X")) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
_lv_isopen = parent.__c.True;
break;

case 19:
this.state = 20;
_lv_isopen = parent.__c.False;
break;

case 20:
this.state = 31;
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 30;
if (_lv_isopen==parent.__c.True) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
_lv_text = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (1));
_lv_count = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (2));
// The checked field is not read. Every item in an open category is written back with "_" in that
// position.
_lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (4));
_lv_std = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (5));
_rs.Initialize(BA.ObjectToCharSequence(_lv_text));
break;

case 26:
this.state = 29;
if ((_lv_strike).equals("X")) { 
this.state = 28;
}
break;

case 28:
// remove the strike-through and reset the text colour to black
this.state = 29;
_lv_strike = "_";
// Style 0 over the whole length drops the strike-through formatting applied to the text.
_rs.Style(0,0,_rs.getLength());
_rs.Color(parent.__c.Colors.RGB((int) (0),(int) (0),(int) (0)),0,_rs.getLength());
// The count drops by one for each item whose strike flag goes from X to _.
parent._gv_strike_count = (int) (parent._gv_strike_count-1);
// Only struck items get their text rebuilt from _rs. Other items keep the text read from field 1.
_lv_text = BA.ObjectToString(_rs);
break;

case 29:
this.state = 30;
_lv_val = _lv_text+"|"+_lv_count+"|"+"_"+"|"+_lv_strike+"|"+_lv_std;
parent._main._lm_list.Put((Object)(_lv_key),(Object)(_lv_val));
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 35;
break;

case 32:
this.state = -1;
parent._build_listview();
parent._toastlbl.setVisible(parent.__c.False);
break;

case 34:
// loop condition
this.state = 32;
if (step16 > 0 && _ii <= limit16 || step16 < 0 && _ii >= limit16) {
this.state = 11;
}
break;

case 35:
this.state = 34;
_ii = _ii + step16 ;
break;

default:
break;
            }
        }
    }
}
}
