package akf.mylist;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.phone.Phone;

// This file shows one part of the b4xmainpage class. This part handles
// message and toast display, touch and swipe input, the user-id check,
// volume, speech, and the resumable subroutines for undo, statistics and
// waiting for speech to end.
// Members used here, declared in other parts:
//   public boolean _anycategopen() throws Exception
//   public String _autoplay_setindex(String s) throws Exception
//   public String _b4xpage_created(B4XViewWrapper wrapper) throws Exception
//   public String _build_listview() throws Exception
//   public String _ini_file_write() throws Exception
//   public boolean _isletter(char c) throws Exception
//   public String _menuhide() throws Exception
//   public String _menushow() throws Exception
//   public String _popupmenu(ConcreteViewWrapper wrapper, ConcreteViewWrapper wrapper1) throws Exception
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.Timer _tmrmsg = null;
public adr.stringfunctions.stringfunctions _sf = null;
public akf.mylist.akfpopupmenu _pmenu = null;
public int _gv_stat_cat = 0;
public int _gv_stat_elem = 0;
public int _gv_strike_count = 0;
public float _x1 = 0f;
public float _x2 = 0f;
public float _y1 = 0f;
public float _y2 = 0f;
public boolean _lv_lock = false;
public int _mindist = 0;
public float _gv_ys = 0f;
public float _gv_ye = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _toppnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _uncheckiv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _undoiv = null;
public anywheresoftware.b4a.objects.LabelWrapper _toastlbl = null;
public b4a.example3.customlistview _clv = null;
public anywheresoftware.b4a.objects.PanelWrapper _msgpnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _msglbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vollbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _actlbl = null;
public akf.mylist.main _main = null;
public akf.mylist.akfstrings _akfstrings = null;
public String  _showmessage(String _message,int _topscreen,int _delay) throws Exception{
_msglbl.setText(BA.ObjectToCharSequence(_message));
if (_topscreen==0) { 
// A top of 0 means no position was given, so the panel sits 40dip above the bottom of the root
// view. Any other value is used as the top in pixels.
_msgpnl.setTop((int) (_root.getHeight()-_msgpnl.getHeight()-__c.DipToCurrent((int) (40))));}
else {
_msgpnl.setTop(_topscreen);};
_msgpnl.SetVisibleAnimated((int) (250),__c.True);
// The timer interval is the display time in milliseconds.
_tmrmsg.setInterval((long) (_delay));
_tmrmsg.setEnabled(__c.True);
return "";
}
public String  _speak_text(String _txt) throws Exception{
// False queues the text after any speech already running instead of cutting it off.
_main._speak.Speak(_txt,__c.False);
return "";
}
public String  _speakchk_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_speak_text(_actlbl.getText());};
return "";
}
public String  _stateiv_click() throws Exception{
int _cc = 0;
anywheresoftware.b4a.objects.PanelWrapper _rpnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_cc = _clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), __c.Sender(ba))));
_rpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// the panel of the clicked item and the label that is its first view
_rpnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_cc).getObject()));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rpnl.GetView((int) (0)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("540566793","StateClick: "+BA.ObjectToString(_lbl.getTag())+" - "+BA.NumberToString(_cc),0);
// In toggle mode the category opened last is closed first, so opening one closes the previous one.
if (main._gv_cat_toggle_mode==__c.True && main._gv_open_cat.equals("") == false) { 
main._lm_list.Put((Object)(main._gv_open_cat),(Object)("_"));
 };
// "_" means closed and "X" means open. In toggle mode, clicking the category that is already open
// opens it again, because the line above has just set it to "_". gv_open_cat changes only when a
// category opens.
if (BA.ObjectToString(main._lm_list.Get(_lbl.getTag())).equals("_")) { 
main._lm_list.Put(_lbl.getTag(),(Object)("X"));
main._gv_open_cat = BA.ObjectToString(_lbl.getTag());
 }else {
main._lm_list.Put(_lbl.getTag(),(Object)("_"));
 };
_build_listview();
return "";
}
public void  _statistik() throws Exception{
ResumableSub_Statistik rsub = new ResumableSub_Statistik(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Statistik extends BA.ResumableSub {
public ResumableSub_Statistik(akf.mylist.b4xmainpage parent) {
this.parent = parent;
}
akf.mylist.b4xmainpage parent;
String _lv_cat = "";
String _lv_elem = "";
String _lv_msg = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
_lv_cat = "";
_lv_elem = "";
_lv_msg = "";
_lv_msg = parent.__c.CRLF+"Kategorien: \t"+BA.NumberToString(parent._gv_stat_cat)+parent.__c.CRLF+parent.__c.CRLF+"Elemente:\t\t\t"+BA.NumberToString(parent._gv_stat_elem);
// The counts are read when the dialog opens. The result is taken in state 1 once the box closes.
parent.__c.WaitFor("msgbox_result", ba, this, (Object)(parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_lv_msg),BA.ObjectToCharSequence("List-Statistik"))));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
if (true) break;

            }
        }
    }
}
public String  _swipepnl_touch(int _action,float _x,float _y) throws Exception{
// Only the vertical change between down and up matters. A finger moving down gives "DOWN"; moving
// up or not at all gives "UP".
if (_action==0) { 
_gv_ys = _y;
 }else if(_action==1) { 
_gv_ye = _y;
if (_gv_ys<_y) { 
_autoplay_setindex("DOWN");
 }else if(_gv_ys>_y) { 
_autoplay_setindex("UP");
 }else {
_autoplay_setindex("UP");
 };
 };
return "";
}
public String  _swipepnl_longclick() throws Exception{
return "";
}
public String  _toastmsg(String _txt,int _top) throws Exception{
_toastlbl.setText(BA.ObjectToCharSequence(_txt));
_toastlbl.setTop(_top);
_toastlbl.setVisible(__c.True);
_toastlbl.BringToFront();
// DoEvents lets the label draw now, before the caller starts the list rebuild that keeps the UI
// thread busy.
__c.DoEvents();
return "";
}
public String  _toggle_hide_check() throws Exception{
if (_anycategopen()==__c.False) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Bitte mindestens eine Kategorie öffnen"),__c.False);
if (true) return "";
 };
if (main._gv_only_checked==__c.False) { 
main._gv_only_checked = __c.True;
 }else {
main._gv_only_checked = __c.False;
 };
_toastmsg("Liste auffrischen...",(int) (_toppnl.getHeight()+__c.DipToCurrent((int) (10))));
// The new setting is written to the ini file before the rebuild so that it is kept.
_ini_file_write();
_build_listview();
_toastlbl.setVisible(__c.False);
return "";
}
public String  _touchpnl_touch(int _action,float _x,float _y) throws Exception{
// Action 0 is touch down, 1 is up and 2 is move.
if (_action==0) { 
// a swipe starting more than 20dip from the left edge does not open the menu
if (_x>__c.DipToCurrent((int) (20))) { 
_lv_lock = __c.True;
 }else {
_lv_lock = __c.False;
 };
_x1 = _x;
_y1 = _y;
 }else if(_action==1) { 
_x2 = _x;
_y2 = _y;
float _xx = (float) (_x2-_x1);
float _yy = (float) (_y2-_y1);
// Only a horizontal move longer than _mindist counts as a swipe. A move to the right opens the
// menu, unless the touch began past 20dip, in which case it only clears the lock. A move to the
// left hides the menu.
if (__c.Abs(_xx)>_mindist) { 
if (_x2>_x1) { 
if (_lv_lock==__c.True) { 
_lv_lock = __c.False;
 }else {
_menushow();
 };
 }else {
_menuhide();
 };
 }else if(!(__c.Abs(_yy)>_mindist) && _xx==0 && _yy==0) { 
_menuhide();
 };
 }else if(_action==2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("538928435","Touch",0);
 };
return "";
}
public boolean  _uidisok(String _uid) throws Exception{
boolean _hasletter = false;
int _ll = 0;
int _ii = 0;
boolean _hasnumber = false;
// Each rule shows its own message and returns False at once. MsgboxAsync does not wait, so the
// caller gets the result before the user closes the box.
if (_sf._vvv7(_uid)<8) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Benutzer-ID ist nicht lang genug (mindestens 8 Zeichen)"),BA.ObjectToCharSequence("Hinweis"));
return __c.False;
 };
_ll = (int) (_uid.length()-1);
{
final int step15 = 1;
final int limit15 = _ll;
// The loop stops at the first letter. Otherwise the flag holds the result for the last character,
// so it is False only when no character is a letter.
for (_ii = (int) (0) ; (step15 > 0 && _ii <= limit15) || (step15 < 0 && _ii >= limit15); _ii = ((int)(0 + _ii + step15)) ) {
_hasletter = _isletter(_uid.charAt(_ii));
if (_hasletter==__c.True) { 
if (true) break;};
 }
};
if (_hasletter==__c.False) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Benutzer-ID muss Buchstaben enthalten"),BA.ObjectToCharSequence("Hinweis"));
return __c.False;
 };
_ll = (int) (_uid.length()-1);
{
final int step25 = 1;
final int limit25 = _ll;
// Same rule as the letter loop: the flag is False only when no character is a digit.
for (_ii = (int) (0) ; (step25 > 0 && _ii <= limit25) || (step25 < 0 && _ii >= limit25); _ii = ((int)(0 + _ii + step25)) ) {
_hasnumber = __c.IsNumber(BA.ObjectToString(_uid.charAt(_ii)));
if (_hasnumber==__c.True) { 
if (true) break;};
 }
};
if (_hasnumber==__c.False) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Benutzer-ID muss Ziffern enthalten"),BA.ObjectToCharSequence("Hinweis"));
return __c.False;
 };
return __c.True;
}
public String  _uncheckiv_click() throws Exception{
if (main._gv_menu_open==__c.True) { 
_menuhide();};
_pmenu._showpopupmenu((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_toppnl.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_uncheckiv.getObject()))));
return "";
}
public void  _undoiv_click() throws Exception{
ResumableSub_undoIV_Click rsub = new ResumableSub_undoIV_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_undoIV_Click extends BA.ResumableSub {
public ResumableSub_undoIV_Click(akf.mylist.b4xmainpage parent) {
this.parent = parent;
}
akf.mylist.b4xmainpage parent;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
String _lv_key = "";
String _lv_val = "";
String _lv_cat = "";
String _lv_iscat = "";
String _lv_1 = "";
String _lv_2 = "";
String _lv_3 = "";
String _lv_4 = "";
boolean _lv_isopen = false;
int step;
int limit;
int _ii = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_lv_key = "";
_lv_val = "";
_lv_cat = "";
_lv_iscat = "";
_lv_1 = "";
_lv_2 = "";
_lv_3 = "";
_lv_4 = "";
_lv_isopen = false;
if (true) break;

case 1:
//if
this.state = 4;
// With no category open there is nothing to reset, so the sub ends after the toast without asking.
if (parent._anycategopen()==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Bitte mindestens eine Kategorie öffnen"),parent.__c.False);
return;

case 4:
this.state = 5;
_icon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent((int) (190)),parent.__c.DipToCurrent((int) (190)),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Es werden alle durchgestrichenen Elemente zurückgesetzt."+parent.__c.CRLF+"\n"+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject()))));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
// Resumes in state 33 with the value of the button pressed in the dialog.
this.state = 33;
return;
case 33:
this.state = 5;
_result = (Integer) result[0];
if (true) break;

case 5:
//if
this.state = 8;
// -2: the negative button ("Nein") was pressed
if (_result==-2) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
return ;

case 8:
this.state = 9;
parent._toastmsg("Liste auffrischen...",(int) (parent._toppnl.getHeight()+parent.__c.DipToCurrent((int) (10))));
if (true) break;

case 9:
//for
this.state = 32;
this.step = 1;
// The limit is read once. Put below only replaces the values of keys that already exist, so the
// size and each key's index stay fixed during the loop. An empty list gives a limit of -1 and goes
// straight to state 32.
this.limit = (int) (parent._main._lm_list.getSize()-1);
_ii = (int) (0) ;
this.state = 34;
if (true) break;

case 11:
this.state = 12;
_lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
_lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
_lv_cat = parent._akfstrings._cutstring(ba,_lv_key,"",(int) (1));
_lv_iscat = parent._akfstrings._cutstring(ba,_lv_key,"",(int) (2));
if (true) break;

case 12:
//if
this.state = 31;
// Keys whose second part is "_" are category entries, and their value "X" marks the category as
// open. _lv_isopen carries over to the entries that follow, so an element is reset only when it
// comes after an open category in map order.
if ((_lv_iscat).equals("_")) { 
this.state = 14;
}else {
this.state = 22;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
//if
this.state = 20;
if ((_lv_val).equals("X")) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_lv_isopen = parent.__c.True;
 if (true) break;

case 19:
this.state = 20;
_lv_isopen = parent.__c.False;
 if (true) break;

case 20:
this.state = 31;
 if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
//if
this.state = 30;
if (_lv_isopen==parent.__c.True) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_lv_1 = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (1));
_lv_2 = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (2));
_lv_3 = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (3));
_lv_4 = parent._akfstrings._cutstring(ba,_lv_val,"",(int) (4));
if (true) break;

case 26:
//if
this.state = 29;
if ((_lv_4).equals("X")) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// remove the strike-through: reset the style and paint the text black
_rs.Initialize(BA.ObjectToCharSequence(_lv_1));
_lv_4 = "_";
_rs.Style((int) (0),(int) (0),_rs.getLength());
_rs.Color(parent.__c.Colors.RGB((int) (0),(int) (0),(int) (0)),(int) (0),_rs.getLength());
_lv_1 = BA.ObjectToString(_rs);
 if (true) break;

case 29:
this.state = 30;
// Every element under an open category is written back as its four parts joined by "|". Only a
// fourth part of "X" has been changed, to "_".
_lv_val = _lv_1+"|"+_lv_2+"|"+_lv_3+"|"+_lv_4;
parent._main._lm_list.Put((Object)(_lv_key),(Object)(_lv_val));
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 35;
 if (true) break;

case 32:
this.state = -1;
parent._build_listview();
parent._toastlbl.setVisible(parent.__c.False);
parent._undoiv.setVisible(parent.__c.False);
// This is reached after the loop, also when the list is empty. The undo icon is hidden and the
// strike count starts again from 0.
parent._gv_strike_count = (int) (0);
 if (true) break;

case 34:
//for
this.state = 32;
if ((step > 0 && _ii <= limit) || (step < 0 && _ii >= limit)) this.state = 11;
if (true) break;

case 35:
this.state = 34;
_ii = ((int)(0 + _ii + step)) ;
if (true) break;
}
        }
    }
}
public String  _volbar_valuechanged(int _value) throws Exception{
if (_value==150) { 
_vollbl.setText(BA.ObjectToCharSequence("100%"));
 }else if(_value==0) { 
// 0 is handled apart because NumberFormat with at least 2 integer digits would show "00%".
_vollbl.setText(BA.ObjectToCharSequence("0%"));
 }else {
// Percent of gv_vol_max with no decimals. For example, value 6 with a maximum of 15 gives "40%".
_vollbl.setText(BA.ObjectToCharSequence(__c.NumberFormat((_value*100)/(double)main._gv_vol_max,(int) (2),(int) (0))+"%"));
 };
// Stream 3 is the Android music stream. False sets the volume without showing the system volume
// panel.
Phone.SetVolume((int) (3),_value,__c.False);
return "";
}
public Common.ResumableSubWrapper  _waitforspeak() throws Exception{
ResumableSub_WaitForSpeak rsub = new ResumableSub_WaitForSpeak(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_WaitForSpeak extends BA.ResumableSub {
public ResumableSub_WaitForSpeak(akf.mylist.b4xmainpage parent) {
this.parent = parent;
}
akf.mylist.b4xmainpage parent;
anywheresoftware.b4j.object.JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                parent.__c.ReturnFromResumableSub(this,null);
                return;
            case 0:
                state = 1;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent._main._speak.getObject());
if (true) break;

case 1:
// poll every 100 ms until the speech engine has finished
this.state = 4;
// The check runs once before the first sleep, so the sub returns at once when nothing is being
// spoken.
if (_jo.RunMethod("isSpeaking",(Object[]) parent.__c.Null).equals((Object)(parent.__c.True))) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 1;
parent.__c.Sleep(ba,this,(int) (100));
this.state = 5;
return;
case 5:
this.state = 1;
 if (true) break;

case 4:
this.state = -1;
if (true) {
// Always returns True, so callers can Wait For this sub to learn that the speech has ended.
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
if (true) break;

            }
        }
    }
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
// Set first so that Sender works inside the called sub. Only these two names are dispatched here;
// any other name returns SubNotFound.
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) _args[0]);
if (BA.fastSubCompare(_sub, "POPUPMENU"))
	return _popupmenu((anywheresoftware.b4a.objects.ConcreteViewWrapper) _args[0], (anywheresoftware.b4a.objects.ConcreteViewWrapper) _args[1]);
return BA.SubDelegator.SubNotFound;
}
public String  _backpnl_click() throws Exception{
return "";
}
public void  _complete(int _value) throws Exception{
}
public String  _inc(int _value) throws Exception{
return "";
}
// event target for Wait For; the waiting subs read the result themselves
public void  _msgbox_result(int _result) throws Exception{
}
public String  _toppnl_click() throws Exception{
return "";
}
}
