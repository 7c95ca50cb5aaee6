/*
 * Static string and list helpers: capitalising, collapsing blanks, picking a delimited part,
 * padding, removing duplicates, a device label lookup and a modal dialog that lists entries. Most
 * of them put text through methods of the _sf helper and create a fresh _sf on each call. No
 * instance state is used; the only shared state is the static _sf and _xui fields, which
 * _process_globals sets.
 */
package akf.mylist;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class akfstrings {
	private static akfstrings mostCurrent = new akfstrings();
/**
 * Every call throws, so callers must use the static methods directly.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static adr.stringfunctions.stringfunctions _sf = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example.dateutils _dateutils = null;
public akf.mylist.main _main = null;
public akf.mylist.akffiles _akffiles = null;
public akf.mylist.b4xpages _b4xpages = null;
public akf.mylist.b4xcollections _b4xcollections = null;
public akf.mylist.xuiviewsutils _xuiviewsutils = null;
public static String  _allfirsttoupper(anywheresoftware.b4a.BA _ba,String _mstr) throws Exception{
anywheresoftware.b4a.objects.collections.List _l1 = null;
_sf = new adr.stringfunctions.stringfunctions();
_l1 = new anywheresoftware.b4a.objects.collections.List();
// The "/" test comes before "&". Only list elements 0 and 1 are joined, with the separator padded
// by single blanks.
if (_sf._vvv4(_mstr,"/")>0) { 
_l1 = _sf._vvvvvv5(_mstr,"/");
return _firsttoupper(_ba,_sf._vvvvvvv4(BA.ObjectToString(_l1.Get(0))))+" / "+_firsttoupper(_ba,_sf._vvvvvvv4(BA.ObjectToString(_l1.Get(1))));
 }else if(_sf._vvv4(_mstr,"&")>0) { 
_l1 = _sf._vvvvvv5(_mstr,"&");
return _firsttoupper(_ba,_sf._vvvvvvv4(BA.ObjectToString(_l1.Get(0))))+" & "+_firsttoupper(_ba,_sf._vvvvvvv4(BA.ObjectToString(_l1.Get(1))));
 }else {
return _sf._vvvvv5(_sf._vvvvvvv5(_sf._vvv6(_mstr,1))+_sf._vvvv7(_mstr,1));
 }
}
public static String  _condense(anywheresoftware.b4a.BA _ba,String _rtext,boolean _keinesparent) throws Exception{
int _le = 0;
boolean _skip = false;
int _i = 0;
String _y = "";
_sf = new adr.stringfunctions.stringfunctions();
_le = 0;
_skip = false;
_i = 0;
_y = "";
// skip is true at the start and after each non-blank, so the first blank of a run is appended and
// clears it until the next non-blank sets it again.
_skip = anywheresoftware.b4a.keywords.Common.True;
_le = _rtext.length();
{
final int step7 = 1;
final int limit7 = _le;
_i = 1 ;
for (;_i <= limit7 ;_i = _i + step7 ) {
final String _x = _sf._vvvv5(_rtext,_i,1);
if (anywheresoftware.b4a.keywords.Common.Not(_keinesparent)) { 
// keep only the first blank of a run of blanks
if ((_x).equals(" ")) { 
if (_skip==anywheresoftware.b4a.keywords.Common.True) { 
_y = _y+_x;
_skip = anywheresoftware.b4a.keywords.Common.False;}
;
 }else {
_y = _y+_x;
_skip = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
// drop all blanks
if ((_x).equals(" ")) { 
 }else {
_y = _y+_x;
 };
 };
 }
};
// The final trim removes any blank that was kept at the start or at the end.
_y = _y.trim();
return _y;
}
public static boolean  _containsany(anywheresoftware.b4a.BA _ba,String _txt,String _sus) throws Exception{
String _x = "";
int _i = 0;
boolean _occ = false;
// An empty set of search characters always gives false.
if ((_sus).equals("")) { 
return anywheresoftware.b4a.keywords.Common.False;};
_x = "";
_i = 0;
_occ = anywheresoftware.b4a.keywords.Common.False;
{
final int step3 = 1;
final int limit3 = _sus.length();
_i = 1 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// This relies on _sf already being set by _process_globals or by an earlier helper, since it is
// not created here.
_x = _sf._vvvv5(_sus,_i,1);
if (_sf._vvv4(_txt,_x)==-1) { 
continue;};
_occ = anywheresoftware.b4a.keywords.Common.True;
// Stops at the first character of sus that _sf._vvv4 does not report as -1 in txt.
break;
 }
};
return _occ;
}
public static String  _cutstring(anywheresoftware.b4a.BA _ba,String _txt,String _ctxt,int _num) throws Exception{
String _gt = "";
int _i = 0;
int _k = 0;
int _j = 0;
_sf = new adr.stringfunctions.stringfunctions();
if ((_sf._vvvvvvv4(_txt)).equals("")) { 
return "";};
if ((_ctxt).equals("")) { 
// An empty separator falls back to "|".
_ctxt = "|";};
_gt = _txt;
_i = 0;
_k = 0;
_j = 0;
// num 0 takes the same path as num 1, whose skip loop below runs zero times.
if (_num==0) { 
_i = (int) (_sf._vvv4(_gt,_ctxt));
if (_i==-1) { 
return _sf._vvvvvvv4(_gt);
 }else {
return _sf._vvv6(_gt,_i);
 }
 };
// skip the first num - 1 parts
{
final int step16 = 1;
final int limit16 = _num-1;
_j = 1 ;
for (;_j <= limit16 ;_j = _j + step16 ) {
_i = (int) (_sf._vvv4(_gt,_ctxt));
if (_i==-1) { 
// Returns "" when the separator runs out before part num is reached.
return "";
 }else {
_k = (int) (_sf._vvv7(_gt));
_gt = _sf._vvvv5(_gt,_i+2,_k-_i-1);
 };
 }
};
_i = (int) (_sf._vvv4(_gt,_ctxt));
if (_i==-1) { 
return _sf._vvvvvvv4(_gt);
 }else {
return _sf._vvv6(_gt,_i);
 }
}
public static anywheresoftware.b4a.objects.collections.List  _deleteadjacentduplicates(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _now) throws Exception{
int _i = 0;
String _x = "";
// The ascending sort places equal entries next to each other and modifies the list the caller
// passed in.
_now.Sort(anywheresoftware.b4a.keywords.Common.True);
// fewer than two entries cannot contain duplicates
if (_now.getSize()<2) { 
return _now;};
_i = 1;
_x = BA.ObjectToString(_now.Get(0));
while (_i>0) {
// Worked example: "b","a","b" sorts to "a","b","b". At index 1 the values differ and the index
// moves to 2; there the entry equals "b" and is removed, the size drops to 2 and the loop ends,
// giving "a","b".
if (_x.equals(BA.ObjectToString(_now.Get(_i)))) { 
_now.RemoveAt(_i);
 }else {
_x = BA.ObjectToString(_now.Get(_i));
_i = _i+1;
 };
if (_i>=_now.getSize()) { 
break;};
 }
;
return _now;
}
public static String  _firsttoupper(anywheresoftware.b4a.BA _ba,String _mstr) throws Exception{
_sf = new adr.stringfunctions.stringfunctions();
return _sf._vvvvvvv5(_sf._vvv6(_mstr,1))+_sf._vvvv7(_mstr,1);
}
public static String  _firsttoupperindraft(anywheresoftware.b4a.BA _ba,String _mstr) throws Exception{
String _upper = "";
// The prefix is compared in lower case, but the returned text keeps the original case of the
// prefix.
if (anywheresoftware.b4a.keywords.Common.Not((_sf._vvv6(_mstr.toLowerCase(),8)).equals("vorlage_"))) { 
return _mstr;};
_upper = "";
// upper-case the first character after the "vorlage_" prefix
_upper = _sf._vvvv5(_mstr,9,1).toUpperCase();
return _sf._vvv6(_mstr,8)+_upper+_sf._vvvv7(_mstr,9);
}
public static String  _getdevice(anywheresoftware.b4a.BA _ba) throws Exception{
// Each known model and product pair maps to a fixed label. The fourth pair is checked separately,
// and a device that matches none gets "".
anywheresoftware.b4a.phone.Phone _phone = new anywheresoftware.b4a.phone.Phone();
_sf = new adr.stringfunctions.stringfunctions();
if ((_sf._vvvvvvv5(_phone.getModel())).equals("MI 9T") && (_phone.getProduct()).equals("davinci_eea")) { 
return "AKF_Xiaomi";
 }else if((_sf._vvvvvvv5(_phone.getModel())).equals("HUAWEI MT7-L09") && (_phone.getProduct()).equals("MT7-L09")) { 
return "AKF_HUAWEI";
 }else if((_sf._vvvvvvv5(_phone.getModel())).equals("SM-N7505") && (_phone.getProduct()).equals("hlltexx")) { 
return "AKF_Galaxy";
 };
if ((_sf._vvvvvvv5(_phone.getModel())).equals("SM-P600") && (_phone.getProduct()).equals("n1awifi")) { 
return "ExampleTab";
 }else {
return "";
 }
}
public static String  _process_globals() throws Exception{
// Resets the shared _sf and _xui fields.
_sf = new adr.stringfunctions.stringfunctions();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
public static String  _rightalign(anywheresoftware.b4a.BA _ba,String _txt,int _z) throws Exception{
int _bl = 0;
_sf = new adr.stringfunctions.stringfunctions();
_bl = _txt.length();
if (_bl>=_z) { 
return _sf._vvv6(_txt,_bl);
 }else {
// Text shorter than z gets z minus its length from _shift. For example, "ab" with z 5 gets 3.
_txt = _shift(_ba,_txt,_z-_bl,anywheresoftware.b4a.keywords.Common.True);
return _sf._vvv6(_txt,_z);
 }
}
public static String  _shift(anywheresoftware.b4a.BA _ba,String _txt,int _num,boolean _mrechts) throws Exception{
_sf = new adr.stringfunctions.stringfunctions();
// A count of zero returns the text unchanged in both directions.
if (_num==0) { 
return _txt;};
if (_mrechts==anywheresoftware.b4a.keywords.Common.False) { 
// drop the first num characters
return _sf._vvvv5(_txt,_num+1,(int) (_sf._vvv7(_txt)-_num));
 }else {
// prepend num blanks
return _sf._v5(_num)+_txt;
 }
}
public static String  _showlistinpopup(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _l,String _caption) throws Exception{
String _text = "";
int _i = 0;
int _r = DialogResponse.CANCEL;
// An empty list returns at once without showing a dialog.
if (_l.getSize()==0) { 
return "";};
_text = "";
{
final int step3 = 1;
final int limit3 = _l.getSize()-1;
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Entries are joined with "\n" and no trailing line break, so "x","y" becomes "x\ny".
if (_i==_l.getSize()-1) { 
_text = _text+BA.ObjectToString(_l.Get(_i));
 }else {
_text = _text+BA.ObjectToString(_l.Get(_i))+"\n";
 };
 }
};
// show the dialog again as long as it is dismissed without pressing OK (-3)
while (_r==DialogResponse.CANCEL) {
// The method returns "" whatever the dialog answer was.
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(_caption),"OK","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
 }
;
return "";
}
}
