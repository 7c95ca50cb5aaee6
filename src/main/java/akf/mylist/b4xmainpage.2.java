package akf.mylist;

import adr.stringfunctions.stringfunctions;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import b4a.example3.customlistview;

import de.syrilio.b4a.jhwifi.JHwifi;

import networkstatus.Networkstatus;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public Timer _tmr = null;
public Timer _tmrmsg = null;
public stringfunctions _sf = null;
public JHwifi _wifi = null;
public akfdialogs _ad = null;
public akfpopupmenu _pmenu = null;
public Phone _ph = null;
public Phone.PhoneVibrate _pv = null;
public String _gv_app_dir = "";
public String _gv_ini_file = "";
public boolean _gv_clv_build = false;
public String _gv_liste = "";
public long _gv_duration = 0L;
public int _gv_count = 0;
public boolean _gv_param_dur_exist = false;
public boolean _gv_param_ap_exist = false;
public boolean _gv_autoplay = false;
public int _gv_dauer = 0;
public int _gv_stat_cat = 0;
public int _gv_stat_elem = 0;
public int _gv_strike_count = 0;
public String _gv_fname = "";
public String _gv_last_search = "";
public boolean _gv_its_me = false;
public List _lt_ini = null;
public List _lt_plan = null;
public List _lt_files = null;
public List _lt_draft = null;
public PanelWrapper _menupnl = null;
public PanelWrapper _touchpnl = null;
public ListViewWrapper _menulv = null;
public AnimationWrapper _inani = null;
public AnimationWrapper _outani = null;
public int _pnlwidth = 0;
public float _x1 = 0.0F;
public float _x2 = 0.0F;
public float _y1 = 0.0F;
public float _y2 = 0.0F;
public boolean _lv_lock = false;
public int _mindist = 0;
public List _gt_ap = null;
public int _gv_ap_index = 0;
public int _gv_ap_max = 0;
public float _gv_ys = 0.0F;
public float _gv_ye = 0.0F;
public String _gv_mic_state = "";
public boolean _gv_mic_enabled = false;
public ImageViewWrapper _stateiv = null;
public LabelWrapper _catlbl = null;
public ImageViewWrapper _editiv = null;
public CompoundButtonWrapper.CheckBoxWrapper _itemchk = null;
public LabelWrapper _itemlbl = null;
public LabelWrapper _countlbl = null;
public b4xcateg _categ = null;
public b4xelems _elems = null;
public b4xcust _cust = null;
public b4xdata _data = null;
public b4xabout _about = null;
public PanelWrapper _toppnl = null;
public ImageViewWrapper _expiv = null;
public ImageViewWrapper _coliv = null;
public ImageViewWrapper _uncheckiv = null;
public ImageViewWrapper _shiv = null;
public ImageViewWrapper _undoiv = null;
public ImageViewWrapper _searchiv = null;
public ImageViewWrapper _categiv = null;
public ImageViewWrapper _saveiv = null;
public ImageViewWrapper _helpiv = null;
public LabelWrapper _toastlbl = null;
public PanelWrapper _pbarpnl = null;
public asnumberprogressbar _pbar = null;
public customlistview _clv = null;
public ImageViewWrapper _collapseiv = null;
public ImageViewWrapper _expandiv = null;
public ImageViewWrapper _showchkiv = null;
public ImageViewWrapper _hidechkiv = null;
public PanelWrapper _backpnl = null;
public PanelWrapper _searchpnl = null;
public PanelWrapper _cmdpnl = null;
public ButtonWrapper _miconcmd = null;
public ButtonWrapper _micoffcmd = null;
public ImageViewWrapper _canceliv = null;
public ImageViewWrapper _okiv = null;
public EditTextWrapper _searchtxt = null;
public CompoundButtonWrapper.CheckBoxWrapper _abortchk = null;
public PanelWrapper _msgpnl = null;
public LabelWrapper _msglbl = null;
public PanelWrapper _autoplaypnl = null;
public PanelWrapper _swipepnl = null;
public CompoundButtonWrapper.CheckBoxWrapper _speakchk = null;
public PanelWrapper _volpnl = null;
public b4xseekbar _volbar = null;
public LabelWrapper _vollbl = null;
public LabelWrapper _prevlbl = null;
public LabelWrapper _actlbl = null;
public LabelWrapper _nextlbl = null;

public String _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_tmr = new Timer();
_tmrmsg = new Timer();
_sf = new stringfunctions();
_wifi = new JHwifi();
_ad = new akfdialogs();
_pmenu = new akfpopupmenu();
_ph = new Phone();
_pv = new Phone.PhoneVibrate();
_gv_app_dir = "";
_gv_ini_file = "";
_gv_clv_build = false;
_gv_liste = "";
_gv_duration = 0L;
_gv_count = 0;
_gv_param_dur_exist = false;
_gv_param_ap_exist = false;
_gv_autoplay = false;
_gv_dauer = 0;
_gv_stat_cat = 0;
_gv_stat_elem = 0;
_gv_strike_count = 0;
_gv_fname = "";
_gv_last_search = "";
_gv_its_me = false;
_lt_ini = new List();
_lt_plan = new List();
_lt_files = new List();
_lt_draft = new List();
_menupnl = new PanelWrapper();
_touchpnl = new PanelWrapper();
_menulv = new ListViewWrapper();
_inani = new AnimationWrapper();
_outani = new AnimationWrapper();
_pnlwidth = 0;
_gv_duration = 0L;
_x1 = 0.0F;
_x2 = 0.0F;
_y1 = 0.0F;
_y2 = 0.0F;
_lv_lock = false;
_mindist = 30;
_gt_ap = new List();
_gv_ap_index = 0;
_gv_ap_max = 0;
_gv_ys = 0.0F;
_gv_ye = 0.0F;
_gv_mic_state = "";
_gv_mic_enabled = false;
_stateiv = new ImageViewWrapper();
_catlbl = new LabelWrapper();
_editiv = new ImageViewWrapper();
_itemchk = new CompoundButtonWrapper.CheckBoxWrapper();
_itemlbl = new LabelWrapper();
_countlbl = new LabelWrapper();
_categ = new b4xcateg();
_elems = new b4xelems();
_cust = new b4xcust();
_data = new b4xdata();
_about = new b4xabout();
_toppnl = new PanelWrapper();
_expiv = new ImageViewWrapper();
_coliv = new ImageViewWrapper();
_uncheckiv = new ImageViewWrapper();
_shiv = new ImageViewWrapper();
_undoiv = new ImageViewWrapper();
_searchiv = new ImageViewWrapper();
_categiv = new ImageViewWrapper();
_saveiv = new ImageViewWrapper();
_helpiv = new ImageViewWrapper();
_toastlbl = new LabelWrapper();
_pbarpnl = new PanelWrapper();
_pbar = new asnumberprogressbar();
_clv = new customlistview();
_collapseiv = new ImageViewWrapper();
_expandiv = new ImageViewWrapper();
_showchkiv = new ImageViewWrapper();
_hidechkiv = new ImageViewWrapper();
_backpnl = new PanelWrapper();
_searchpnl = new PanelWrapper();
_cmdpnl = new PanelWrapper();
_miconcmd = new ButtonWrapper();
_micoffcmd = new ButtonWrapper();
_canceliv = new ImageViewWrapper();
_okiv = new ImageViewWrapper();
_searchtxt = new EditTextWrapper();
_abortchk = new CompoundButtonWrapper.CheckBoxWrapper();
_msgpnl = new PanelWrapper();
_msglbl = new LabelWrapper();
_autoplaypnl = new PanelWrapper();
_swipepnl = new PanelWrapper();
_speakchk = new CompoundButtonWrapper.CheckBoxWrapper();
_volpnl = new PanelWrapper();
_volbar = new b4xseekbar();
_vollbl = new LabelWrapper();
_prevlbl = new LabelWrapper();
_actlbl = new LabelWrapper();
_nextlbl = new LabelWrapper();
return "";
}
public String  _clv_itemclick(int _index,Object _value) throws Exception{
 // a "_" in the second field of the item value marks a category row
if ((akfstrings._cutstring(ba,BA.ObjectToString(_value),"|",2)).equals("_")) { 
PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_index).getObject());
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject());
// While elements are being edited, a tap on a category opens its element page instead of toggling
// it.
if (!main._gv_on_cat_edit_elem) { 
// In toggle mode the open category is closed first, so at most one category is expanded after the
// click.
if (main._gv_cat_toggle_mode && !main._gv_open_cat.equals("")) { 
main._lm_list.Put(main._gv_open_cat,"_");
 };
// A "_" state means collapsed. Opening a category records its key and row index.
if ((BA.ObjectToString(main._lm_list.Get(_lbl.getTag()))).equals("_")) { 
main._lm_list.Put(_lbl.getTag(),"X");
main._gv_open_cat = BA.ObjectToString(_lbl.getTag());
main._gv_open_ind = _index;
 }else {
main._lm_list.Put(_lbl.getTag(),"_");
 };
// The list is rebuilt so the new expand or collapse state shows.
_build_listview();
 }else {
main._gv_act_cat = akfstrings._cutstring(ba,BA.ObjectToString(_lbl.getTag()),"",1);
b4xpages._showpage(ba,"Elems");
 };
return "";
 }
_clv._asview().BringToFront();
PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_index).getObject());
CompoundButtonWrapper.CheckBoxWrapper _chk = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _pnl.GetView(0).getObject());
LabelWrapper _lbl1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(1).getObject());
if (!(akfstrings._cutstring(ba,BA.ObjectToString(_value),"|",2)).equals("_")) { 
String _s = BA.ObjectToString(main._lm_list.Get(_lbl1.getTag()));
String _s1 = akfstrings._cutstring(ba,_s,"|",1);
String _s2 = akfstrings._cutstring(ba,_s,"|",2);
String _s4 = akfstrings._cutstring(ba,_s,"|",4);
String _s5 = akfstrings._cutstring(ba,_s,"|",5);
 // the third field holds the checked state
if (!_chk.getChecked()) { 
// The entry keeps its five "|" fields and only the third is rewritten. For example, a|b|_|d|e
// becomes a|b|X|d|e.
_s = _s1+"|"+_s2+"|X|"+_s4+"|"+_s5;
_chk.setChecked(true);
 }else {
_s = _s1+"|"+_s2+"|_|"+_s4+"|"+_s5;
_chk.setChecked(false);
 };
main._lm_list.Put(_lbl1.getTag(),_s);
// With struck items hidden, the row is dropped at once, and the category lookup below runs on the
// shortened list.
if (main._gv_hide_stroked) { 
_clv._removeat(_index);
 };
// The index is looked up after a possible removal, so _k refers to the list as it is now.
int _k = _getcatindex("");
if (_k!=-1) { 
String _c = BA.ObjectToString(_clv._getvalue(_k));
String _catname = akfstrings._cutstring(ba,_c,"",1);
PanelWrapper _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_k).getObject());
TextView _catview = (TextView) _pan.GetView(0).getObject();
 // rebuild the category row when its shown name is outdated
if (!_catname.equals(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _catview)).getText())) { 
String _catstate = _getcatstate("");
// The replacement keeps the row's value _c and the standard item height, so later lookups by value
// still match.
_clv._replaceat(_k,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcatitem(_c,_catstate,_catname,_clv._asview().getWidth(),main._gv_item_height).getObject()),main._gv_item_height,_c);
 };
 };
 };
return "";
}
public String  _coliv_click() throws Exception{
// The map states are changed first, and then the list is rebuilt from them so the rows match.
_iterate_map("COL");
_build_listview();
return "";
}
public boolean  _connectionexist() throws Exception{
Networkstatus _net = new Networkstatus();
// "WIFI" is tested first. Any other non-empty type also counts as connected.
if ((_net.haveNetworkType()).equals("WIFI")) { 
return true;};
return !(_net.haveNetworkType()).equals("");
}
public String  _connectiontype() throws Exception{
Networkstatus _net = new Networkstatus();
if ((_net.haveNetworkType()).equals("WIFI")) { 
return "WiFi";};
// An empty type maps to "None", and every other type maps to "Mobile".
if ((_net.haveNetworkType()).equals("")) { 
return "None";};
return "Mobile";
}
public void  _countlbl_click() throws Exception{
// The resumable sub runs until its first wait and then returns here. The rest of it continues
// later.
ResumableSub_CountLbl_Click rsub = new ResumableSub_CountLbl_Click(this);
rsub.resume(ba, null);
}
public String  _countlbl_longclick() throws Exception{
Common.LogImpl("540370178","CountLbl-LongClick",0);
return "";
}
public void  _create_uid() throws Exception{
// The resumable sub runs until its first wait and then returns here. The rest of it continues
// later.
ResumableSub_Create_UID rsub = new ResumableSub_Create_UID(this);
rsub.resume(ba, null);
}
public PanelWrapper  _createcatitem(String _catkey,String _catstate,String _catname,int _clv_width,int _si) throws Exception{
B4XViewWrapper _xpnl = B4XViewWrapper.XUI.CreatePanel(ba,"");
_xpnl.SetLayoutAnimated(0,0,0,_clv_width,_si);
// LoadLayout rebinds the shared fields _stateiv, _catlbl and _editiv to the views of this new
// panel, so they must be set up here before another item is created.
_xpnl.LoadLayout("catitem",ba);
// An expanded category ("X") shows the collapse icon, and a collapsed one shows the expand icon.
if ((_catstate).equals("X")) { 
_stateiv.setBitmap((android.graphics.Bitmap)(_collapseiv.getBitmap()));
 }else {
_stateiv.setBitmap((android.graphics.Bitmap)(_expandiv.getBitmap()));
 };
// This centres the icon vertically. With _si 60 and a 40 px icon, top is 10.
_stateiv.setTop((int) ((_si-_stateiv.getHeight())/(double)2));
_catlbl.setText(BA.ObjectToCharSequence(_catname));
_catlbl.setTag(_catkey);
_catlbl.setHeight(_si);
_catlbl.setTextSize(main._gv_tsize);
_editiv.setTop((int) ((_si-_editiv.getHeight())/(double)2));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _xpnl.getObject());
}
public PanelWrapper  _createlistitem(String _itemkey,String _itemtext,int _width,int _si,String _count,String _checked,String _strike_mode,String _highlight) throws Exception{
B4XViewWrapper _xpnl = B4XViewWrapper.XUI.CreatePanel(ba,"");
RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
_xpnl.SetLayoutAnimated(0,0,0,_width,_si);
// Loading "clvitem" rebinds _itemchk, _itemlbl and _countlbl to this panel's views, so each call
// styles only the row it builds.
_xpnl.LoadLayout("clvitem",ba);
if ((_checked).equals("X")) { 
_itemchk.setChecked(true);
 }else {
_itemchk.setChecked(false);
 };
_itemchk.setHeight(_si);
_rs.Initialize(BA.ObjectToCharSequence(_itemtext));
 // plain black, struck-through red or bold green text
if ((_strike_mode).equals("_") && (_highlight).equals("_")) { 
_rs.Style(0,0,_rs.getLength());
_rs.Color(Colors.RGB(0,0,0),0,_rs.getLength());
 }else if ((_strike_mode).equals("X")) { 
if ((_checked).equals("X")) { 
_rs.Strikethrough(0,_rs.getLength());
// Style takes an Android Typeface style: 0 normal, 1 bold, 3 bold italic.
_rs.Style(3,0,_rs.getLength());
_rs.Color(Colors.RGB(192,0,0),0,_rs.getLength());
 }else if ((_highlight).equals("_")) { 
_rs.Style(0,0,_rs.getLength());
_rs.Color(Colors.RGB(0,0,0),0,_rs.getLength());
 }else {
_rs.Style(1,0,_rs.getLength());
_rs.Color(Colors.RGB(0,128,0),0,_rs.getLength());
 };
 }else if ((_highlight).equals("X")) { 
_rs.Style(1,0,_rs.getLength());
_rs.Color(Colors.RGB(0,128,0),0,_rs.getLength());
 };
_itemlbl.setText(BA.ObjectToCharSequence(_rs.getObject()));
_itemlbl.setTag(_itemkey);
_itemlbl.setHeight(_si);
_itemlbl.setTextSize(main._gv_tsize);
// "_" stands for no count and leaves the label empty.
if ((_count).equals("_")) { 
_countlbl.setText(BA.ObjectToCharSequence(""));
 }else {
_countlbl.setText(BA.ObjectToCharSequence(_count));
 };
_countlbl.setHeight(_si);
_countlbl.setTextSize(main._gv_tsize);
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _xpnl.getObject());
}
public String  _editiv_click() throws Exception{
// The sender is the tapped edit icon. Its row index locates the category label at view 0.
int _m = _clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));
PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_m).getObject());
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject());
main._gv_act_cat = akfstrings._cutstring(ba,BA.ObjectToString(_lbl.getTag()),"",1);
b4xpages._showpage(ba,"Elems");
return "";
}
public String  _expiv_click() throws Exception{
// The map states are changed first, and then the list is rebuilt from them so the rows match.
_iterate_map("EXP");
_build_listview();
return "";
}
public int  _getcatindex(String _catname) throws Exception{
// An empty list gives a limit of -1, so the loop is skipped and -1 is returned.
final int limit = _clv._getsize()-1;
for (int _i3 = 0; _i3 <= limit; _i3++) {
String _s = BA.ObjectToString(_clv._getvalue(_i3));
String _s1 = akfstrings._cutstring(ba,_s,"",1);
// Only category rows (second field "_") can match, and the first match wins.
if ((akfstrings._cutstring(ba,_s,"",2)).equals("_") && (_s1).equals(_catname)) { 
return _i3;
 };
 }
return -1;
}
public String  _getcatstate(String _catname) throws Exception{
final int limit = main._lm_list.getSize()-1;
String _cs = "";
for (int _i = 0; _i <= limit; _i++) {
String _key = BA.ObjectToString(main._lm_list.GetKeyAt(_i));
String _state = BA.ObjectToString(main._lm_list.GetValueAt(_i));
String _s1 = akfstrings._cutstring(ba,_key,"",1);
if ((akfstrings._cutstring(ba,_key,"",2)).equals("_")) { 
// Any state other than "_" counts as expanded ("X").
_cs = _state.equals("_") ? "_" : "X";
if ((_s1).equals(_catname)) { 
return _cs;};
 };
 }
// When no name matches, this returns the state of the last category seen, or "" when the map holds
// no category.
return _cs;
}
}
