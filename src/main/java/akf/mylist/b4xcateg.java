/*
 * Edits the categories of the entry map main._lm_list. On each appearance the page copies the
 * category header keys into the CustomListView _clv. The user can add categories one at a time,
 * add several at once from typed lines or speech results, rename, delete and reorder them.
 * _gv_selind, _gv_cat_cnt and _gm_categs carry the selection, the row count and the known header
 * keys between the handlers. Renames are written into main._lm_list at once by _update_editing.
 * Additions, deletions and moves reach main._lm_list only when the page disappears, through
 * _update_categs, which rebuilds the map in the order of the rows.
 */
package akf.mylist;

import adr.stringfunctions.stringfunctions;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class whose fields hold the layout views and the page state that all event handlers share.
 */
public class b4xcateg extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    
    /**
     * Table from sub name to method. It is static, so the first instance loads it and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this page's BA only once, then runs _class_globals so that every field has its start
     * value before any handler uses it. In shell mode the call goes through reflection; otherwise
     * it is raised as the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "akf.mylist.b4xcateg");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", akf.mylist.b4xcateg.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public stringfunctions _sf = null;
    public Timer _tmr = null;
    public Phone _ph = null;
    /**
     * Index of the selected row, or -1 when no row is selected. The move, edit and delete handlers
     * act on this row.
     */
    public int _gv_selind = 0;
    /**
     * Set by adds, deletes and moves. When the page disappears it decides whether main._lm_list is
     * rewritten by _update_categs.
     */
    public boolean _gv_update = false;
    /**
     * Set by a rename, which has already changed main._lm_list. Without _gv_update, only the main
     * page's list view is then rebuilt on disappear.
     */
    public boolean _gv_changes = false;
    /**
     * Number of rows in _clv, kept in step by hand on every add and delete. _set_visibility and
     * _lastiv_click rely on it matching the list size.
     */
    public int _gv_cat_cnt = 0;
    /**
     * Header keys of the form name + "|_" with empty values. _build_listview fills it with the
     * saved headers, and adds and renames extend it, so _categexist also sees names not yet in
     * main._lm_list.
     */
    public Map _gm_categs = null;
    /**
     * Either "ON" or "OFF" once _initialization has run. _changestatus flips it and swaps the two
     * mic buttons to match.
     */
    public String _gv_mic_state = "";
    /**
     * Written only by _changestatus when it switches to ON. _miconcmd_click does nothing while it
     * is false.
     */
    public boolean _gv_mic_enabled = false;
    public PanelWrapper _toppnl = null;
    public LabelWrapper _countlbl = null;
    public PanelWrapper _cmdpnl = null;
    public ButtonWrapper _miconcmd = null;
    public ButtonWrapper _micoffcmd = null;
    public ImageViewWrapper _addiv = null;
    public ImageViewWrapper _addliniv = null;
    public ImageViewWrapper _deliv = null;
    public ImageViewWrapper _editiv = null;
    public ImageViewWrapper _firstiv = null;
    public ImageViewWrapper _previv = null;
    public ImageViewWrapper _nextiv = null;
    public ImageViewWrapper _lastiv = null;
    public customlistview _clv = null;
    public LabelWrapper _headlbl = null;
    public PanelWrapper _newpnl = null;
    public ImageViewWrapper _canceliv = null;
    public ImageViewWrapper _okiv = null;
    public EditTextWrapper _newtxt = null;
    public PanelWrapper _linespnl = null;
    public EditTextWrapper _linestxt = null;
    public ImageViewWrapper _mergeiv = null;
    public ImageViewWrapper _canliniv = null;
    public ImageViewWrapper _okliniv = null;
    public PanelWrapper _msgpnl = null;
    public LabelWrapper _msglbl = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public akffiles _akffiles = null;
    public akfstrings _akfstrings = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;

/**
 * Opens the add panel with an empty field. A second click while the panel is open returns early,
 * so text already typed is kept.
 */
public String  _addiv_click() throws Exception{
if (_newpnl.getVisible()) { 
if (true) return "";};
_newtxt.setText(BA.ObjectToCharSequence(""));
_newpnl.setVisible(__c.True);
_newpnl.BringToFront();
_newtxt.RequestFocus();
return "";
}
/**
 * Same as _addiv_click, but for the multi-line input panel.
 */
public String  _addliniv_click() throws Exception{
if (_linespnl.getVisible()) { 
if (true) return "";};
_linestxt.setText(BA.ObjectToCharSequence(""));
_linespnl.setVisible(__c.True);
_linespnl.BringToFront();
_linestxt.RequestFocus();
return "";
}
/**
 * The order matters. _initialization resets the selection and the flags, _build_listview refills
 * _clv from main._lm_list, and only then can _mark_first_entry select row 0.
 */
public String  _b4xpage_appear() throws Exception{
_b4xpages._settitle(ba,this,"Kategorien bearbeiten");
_initialization();
_build_listview();
_mark_first_entry();
return "";
}
/**
 * Loading "Categ" binds the layout views to the fields of the same names. Taps on the help item
 * arrive in _b4xpage_menuclick with the tag "Hilfe".
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Categ",ba);
// help entry in the action bar
b4xpagesmanager._b4amenuitem _mi = _b4xpages._addmenuitem(ba,this,"Hilfe");
_mi.AddToBar = __c.True;
_mi.Bitmap = _xui.LoadBitmapResize(__c.File.getDirAssets(),"eh.png",__c.DipToCurrent(32),__c.DipToCurrent(32),__c.True);
return "";
}
/**
 * Starts the save-on-leave flow. It runs until its first wait and continues when the message box
 * answers.
 */
public void  _b4xpage_disappear() throws Exception{
ResumableSub_B4XPage_Disappear rsub = new ResumableSub_B4XPage_Disappear(this);
rsub.resume(ba, null);
}
/**
 * State machine for leaving the page: resume loops over the states until it reaches a WaitFor, a
 * plain return or -1. With _gv_update set, main._gv_update is set first. If main._gv_conf_cat is
 * set, the user is asked and Yes saves through _update_categs; without that setting the save
 * happens at once. Both the No answer and the case without _gv_update rebuild the main page list
 * only when _gv_changes is set.
 */
public static class ResumableSub_B4XPage_Disappear extends BA.ResumableSub {
public ResumableSub_B4XPage_Disappear(b4xcateg parent) {
this.parent = parent;
}
b4xcateg parent;
B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
b4xmainpage _mp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
    switch (state) {
        case -1:
    return;

case 0:
state = 1;
continue;

case 1:
// leave without saving while an input panel is still open
state = 6;
if (parent._newpnl.getVisible()) { 
state = 3;
}
continue;

// Returning without a pending wait ends the sub here, so nothing is saved while the add panel is
// open.
case 3:
state = 6;
return;

case 6:
state = 7;
continue;

case 7:
state = 12;
if (parent._linespnl.getVisible()) { 
state = 9;
}
continue;

// Same early end while the lines panel is open.
case 9:
state = 12;
return;

case 12:
state = 13;
continue;

case 13:
state = 38;
if (parent._gv_update) { 
state = 15;
}else {
state = 33;
}
continue;

case 15:
state = 16;
// Set before any saving, so it stays set even if the user later answers No.
parent._main._gv_update = parent.__c.True;
continue;

case 16:
state = 31;
if (parent._main._gv_conf_cat) { 
state = 18;
}else {
state = 30;
}
continue;

case 18:
state = 19;
_icon = new B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Sollen die \u00c4nderungen an den Kategorien gesichert werden ?"),BA.ObjectToCharSequence("Best\u00e4tigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _icon.getObject()));
// Control leaves the sub here. resume is called again with the dialog result in result[0] and
// continues at state 39.
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 39;
return;

case 39:
this.state = 19;
_result = (Integer) result[0];
continue;

case 19:
this.state = 28;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 21;
}else {
this.state = 23;
}
continue;

case 21:
this.state = 28;
parent._update_categs();
continue;

// Answer No: the list edits are dropped. A rename has already changed main._lm_list, so only then
// is the main page list rebuilt.
case 23:
this.state = 24;
continue;

case 24:
this.state = 27;
if (parent._gv_changes) { 
this.state = 26;
}
continue;

case 26:
this.state = 27;
_mp = (b4xmainpage)(parent._b4xpages._getpage(ba,"MainPage"));
_mp._build_listview();
continue;

case 27:
this.state = 28;
continue;

case 28:
this.state = 31;
continue;

// No confirmation wanted, so the changes are saved directly.
case 30:
this.state = 31;
parent._update_categs();
continue;

case 31:
this.state = 38;
continue;

// No add, delete or move was made, but a rename may still need the main page list rebuilt.
case 33:
this.state = 34;
continue;

case 34:
this.state = 37;
if (parent._gv_changes) { 
this.state = 36;
}
continue;

case 36:
this.state = 37;
_mp = (b4xmainpage)(parent._b4xpages._getpage(ba,"MainPage"));
_mp._build_listview();
continue;

case 37:
this.state = 38;
continue;

case 38:
this.state = -1;
continue;

default:
continue;
}
}
}
}
/**
 * Only the tag "Hilfe" is handled; it opens the help at the "#Kategorien" anchor. Any other tag is
 * ignored.
 */
public String  _b4xpage_menuclick(String _tag) throws Exception{
switch (BA.switchObjectToInt(_tag,"Hilfe")) {
case 0: {
_akffiles._call_help(ba,"#Kategorien");
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Clears _gm_categs, _clv and the count. It then walks main._lm_list in map order and adds one row
 * for each key whose second "|" piece from _cutstring is "_". The first piece is used as both the
 * row text and the row value, and the full key goes into _gm_categs.
 */
public String  _build_listview() throws Exception{
String _categ_name = "";
int _index = 0;
String _lv_key = "";
_gv_cat_cnt = 0;
_gm_categs.Initialize();
_clv._clear();
{
final int step16 = 1;
final int limit16 = (int) (_main._lm_list.getSize()-1);
_index = 0 ;
for (;_index <= limit16 ;_index = _index + step16 ) {
_lv_key = BA.ObjectToString(_main._lm_list.GetKeyAt(_index));
String _suffix = _akfstrings._cutstring(ba,_lv_key,"|",2);
// category header keys end in "|_"
if ((_suffix).equals("_")) { 
_categ_name = _akfstrings._cutstring(ba,_lv_key,"|",1);
// Each row is sized to the current list width and main._gv_item_height.
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_createlistitem(_categ_name,_clv._asview().getWidth(),_main._gv_item_height)).getObject())),(Object)(_categ_name));
_gv_cat_cnt = (int) (_gv_cat_cnt+1);
_gm_categs.Put((Object)(_lv_key),(Object)(""));
 };
 }
};
// The label shows the count gathered in this pass.
_countlbl.setText(BA.ObjectToCharSequence("Kategorien: "+BA.NumberToString(_gv_cat_cnt)));
return "";
}
/**
 * Cancel button of the add panel. It is a resumable sub because it may wait for a confirmation.
 */
public void  _canceliv_click() throws Exception{
ResumableSub_CancelIV_Click rsub = new ResumableSub_CancelIV_Click(this);
rsub.resume(ba, null);
}
/**
 * Blank input hides the panel at once through state 9. Otherwise the user is asked: Yes hides the
 * panel, No leaves the panel and its text as they are. The typed text is not cleared here;
 * _addiv_click clears it on the next open.
 */
public static class ResumableSub_CancelIV_Click extends BA.ResumableSub {
public ResumableSub_CancelIV_Click(b4xcateg parent) {
this.parent = parent;
}
b4xcateg parent;
B4XViewWrapper.B4XBitmapWrapper _icon = null;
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
continue;

case 1:
// ask only if something was typed
state = 10;
if ((parent._newtxt.getText().trim()).equals("") == false) { 
state = 3;
}else {
state = 9;
}
continue;

case 3:
state = 4;
_icon = new B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Wirklich abbrechen ?"),BA.ObjectToCharSequence("Best\u00e4tigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _icon.getObject()));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 11;
return;

case 11:
this.state = 4;
_result = (Integer) result[0];
continue;

case 4:
this.state = 7;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
parent._newpnl.setVisible(parent.__c.False);
continue;

case 7:
this.state = 10;
continue;

case 9:
this.state = 10;
parent._newpnl.setVisible(parent.__c.False);
continue;

case 10:
this.state = -1;
continue;

default:
continue;
}
}
}
}
/**
 * Cancel button of the lines panel, with the same flow as _canceliv_click.
 */
public void  _canliniv_click() throws Exception{
ResumableSub_CanLinIV_Click rsub = new ResumableSub_CanLinIV_Click(this);
rsub.resume(ba, null);
}
/**
 * Blank text hides the lines panel directly; otherwise only Yes in the dialog hides it.
 */
public static class ResumableSub_CanLinIV_Click extends BA.ResumableSub {
public ResumableSub_CanLinIV_Click(b4xcateg parent) {
this.parent = parent;
}
b4xcateg parent;
B4XViewWrapper.B4XBitmapWrapper _icon = null;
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
continue;

case 1:
// ask only if something was typed
state = 10;
if ((parent._linestxt.getText().trim()).equals("") == false) { 
state = 3;
}else {
state = 9;
}
continue;

case 3:
state = 4;
_icon = new B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Wirklich abbrechen ?"),BA.ObjectToCharSequence("Best\u00e4tigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _icon.getObject()));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 11;
return;

case 11:
this.state = 4;
_result = (Integer) result[0];
continue;

case 4:
this.state = 7;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
parent._linespnl.setVisible(parent.__c.False);
continue;

case 7:
this.state = 10;
continue;

case 9:
this.state = 10;
parent._linespnl.setVisible(parent.__c.False);
continue;

case 10:
this.state = -1;
continue;

default:
continue;
}
}
}
}
/**
 * Normalizes the name with _allfirsttoupper and appends "|_" so that it has the form of a header
 * key. It then returns true if main._lm_list holds that key (a saved category) or _gm_categs holds
 * it (a category added or renamed on this page).
 */
public boolean  _categexist(String _ccateg) throws Exception{
_ccateg = _akfstrings._allfirsttoupper(ba,_ccateg);
_ccateg = _ccateg+"|_";
if (_main._lm_list.ContainsKey((Object)(_ccateg))) { 
if (true) return __c.True;};
if (_gm_categs.ContainsKey((Object)(_ccateg))) { 
if (true) return __c.True;};
if (true) return __c.False;
return false;
}
/**
 * Forces the state to "OFF" so that the following _changestatus always lands on ON, showing the on
 * button and enabling the mic.
 */
public String  _changerecmode() throws Exception{
_gv_mic_state = "OFF";
_changestatus(__c.True);
return "";
}
/**
 * Toggles the mic state. From "ON" it switches to "OFF" and shows the off button. From any other
 * value, including the empty start value, it switches to "ON", shows the on button and stores
 * _mstate in _gv_mic_enabled. The switch to OFF leaves _gv_mic_enabled unchanged.
 */
public String  _changestatus(boolean _mstate) throws Exception{
if ((_gv_mic_state).equals("ON")) { 
_gv_mic_state = "OFF";
_miconcmd.setVisible(__c.False);
_micoffcmd.setVisible(__c.True);
 }else {
_gv_mic_state = "ON";
_micoffcmd.setVisible(__c.False);
_miconcmd.setVisible(__c.True);
_gv_mic_enabled = _mstate;
 };
return "";
}
/**
 * Gives every field its start value. The view wrappers stay empty until LoadLayout binds the real
 * views.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_sf = new stringfunctions();
_tmr = new Timer();
_ph = new Phone();
_gv_selind = 0;
_gv_update = false;
_gv_changes = false;
_gv_cat_cnt = 0;
_gm_categs = new Map();
_gv_mic_state = "";
_gv_mic_enabled = false;
_toppnl = new PanelWrapper();
_countlbl = new LabelWrapper();
_cmdpnl = new PanelWrapper();
_miconcmd = new ButtonWrapper();
_micoffcmd = new ButtonWrapper();
_addiv = new ImageViewWrapper();
_addliniv = new ImageViewWrapper();
_deliv = new ImageViewWrapper();
_editiv = new ImageViewWrapper();
_firstiv = new ImageViewWrapper();
_previv = new ImageViewWrapper();
_nextiv = new ImageViewWrapper();
_lastiv = new ImageViewWrapper();
_clv = new customlistview();
_headlbl = new LabelWrapper();
_newpnl = new PanelWrapper();
_canceliv = new ImageViewWrapper();
_okiv = new ImageViewWrapper();
_newtxt = new EditTextWrapper();
_linespnl = new PanelWrapper();
_linestxt = new EditTextWrapper();
_mergeiv = new ImageViewWrapper();
_canliniv = new ImageViewWrapper();
_okliniv = new ImageViewWrapper();
_msgpnl = new PanelWrapper();
_msglbl = new LabelWrapper();
return "";
}
/**
 * Ignored while the add panel is open. Moves the yellow highlight from the old selection, if there
 * is one, to _index, stores the new index and updates the icons.
 */
public String  _clv_itemclick(int _index,Object _value) throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
_pnl = new PanelWrapper();
_lbl = new LabelWrapper();
if (_newpnl.getVisible()) { 
if (true) return "";};
_clv._asview().BringToFront();
// reset the highlight of the previous selection
if (_gv_selind!=-1) { 
// Child 0 of a row panel is taken as its label. Both the panel and the label are recolored so that
// the whole row changes color.
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_gv_selind).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
 };
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_index).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_gv_selind = _index;
_set_visibility(_index);
return "";
}
/**
 * Builds one row panel of the given size from the "categitem" layout. Loading the layout rebinds
 * _headlbl to the label of this new row, so the label can only be styled after LoadLayout. Its tag
 * keeps the name, and its text size comes from main._gv_tsize.
 */
public PanelWrapper  _createlistitem(String _vtext,int _vwidth,int _vheight) throws Exception{
B4XViewWrapper _vpnl = null;
PanelWrapper _npnl = null;
_vpnl = new B4XViewWrapper();
_vpnl = _xui.CreatePanel(ba,"");
_vpnl.SetLayoutAnimated(0,0,0,_vwidth,_vheight);
_vpnl.LoadLayout("categitem",ba);
_headlbl.setText(BA.ObjectToCharSequence(_vtext));
_headlbl.setTag((Object)(_vtext));
_headlbl.setTop(0);
_headlbl.setHeight(_vheight);
_headlbl.setTextSize((float) (_main._gv_tsize));
// Returned as a PanelWrapper; each caller wraps it again as a B4XViewWrapper to add it to _clv.
_npnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _vpnl.getObject()));
return _npnl;
}
/**
 * Delete button. It is resumable because the confirmation dialog is waited for.
 */
public void  _deliv_click() throws Exception{
ResumableSub_DelIV_Click rsub = new ResumableSub_DelIV_Click(this);
rsub.resume(ba, null);
}
/**
 * Reads the selected name first, before any change is made. With main._gv_conf_del set the user
 * must confirm. State 10 then removes the row and its _gm_categs key, lowers the count, clears the
 * selection and sets _gv_update. main._lm_list itself is rewritten only on disappear.
 */
public static class ResumableSub_DelIV_Click extends BA.ResumableSub {
public ResumableSub_DelIV_Click(b4xcateg parent) {
this.parent = parent;
}
b4xcateg parent;
String _lv_text = "";
B4XViewWrapper.B4XBitmapWrapper _icon = null;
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
_lv_text = "";
_lv_text = BA.ObjectToString(parent._clv._getvalue(parent._gv_selind));
continue;

case 1:
// confirm only when the setting asks for it
state = 10;
if (parent._main._gv_conf_del) { 
state = 3;
}
continue;

case 3:
state = 4;
_icon = new B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"warning.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Kategorie '"+_lv_text+"' wirklich l\u00f6schen ?"),BA.ObjectToCharSequence("Kategorie entfernen"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _icon.getObject()));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 11;
return;

case 11:
this.state = 4;
_result = (Integer) result[0];
continue;

case 4:
this.state = 9;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}else {
this.state = 8;
}
continue;

case 6:
this.state = 9;
continue;

// Returning with no pending wait ends the sub here, so the removal in state 10 never runs after a
// No.
case 8:
this.state = 9;
return;

case 9:
this.state = 10;
continue;

case 10:
this.state = -1;
parent._clv._removeat(parent._gv_selind);
parent._clv._refresh();
parent._gm_categs.Remove((Object)(_lv_text+"|_"));
parent._gv_cat_cnt = (int) (parent._gv_cat_cnt-1);
parent._gv_selind = -1;
parent._set_visibility(parent._gv_selind);
parent._countlbl.setText(BA.ObjectToCharSequence("Kategorien: "+BA.NumberToString(parent._gv_cat_cnt)));
parent._gv_update = parent.__c.True;
continue;

default:
continue;
}
}
}
}
/**
 * Rename button, also run by a long click on a row label.
 */
public void  _editiv_click() throws Exception{
ResumableSub_EditIV_Click rsub = new ResumableSub_EditIV_Click(this);
rsub.resume(ba, null);
}
/**
 * Opens a B4XDialog with an input template prefilled with the selected name. After Yes, the
 * trimmed text must differ from the old name and must not be empty. A name that already exists
 * shows a hint; otherwise the row is replaced in place and the rename is written through
 * _update_editing.
 */
public static class ResumableSub_EditIV_Click extends BA.ResumableSub {
public ResumableSub_EditIV_Click(b4xcateg parent) {
this.parent = parent;
}
b4xcateg parent;
String _lv_text = "";
String _lv_new = "";
b4xdialog _dialog = null;
b4xinputtemplate _input = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
    switch (state) {
        case -1:
    return;

case 0:
state = 1;
_lv_text = "";
_lv_new = "";
_lv_text = BA.ObjectToString(parent._clv._getvalue(parent._gv_selind));
_dialog = new b4xdialog();
_input = new b4xinputtemplate();
_dialog._initialize(ba,parent._root);
_dialog._title = BA.ObjectToString("Kategorie \u00e4ndern");
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence("Name der Kategorie"));
_input._text = _lv_text;
// Waits for the dialog's complete event; the answer re-enters at state 17.
parent.__c.WaitFor("complete", ba, this, _dialog._showtemplate(_input,"\u00c4ndern","","Abbrechen"));
this.state = 17;
return;

case 17:
this.state = 1;
_result = (Integer) result[0];
continue;

case 1:
this.state = 16;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
_lv_new = _input._text.trim();
continue;

case 4:
// ignore unchanged or empty names
this.state = 15;
if ((_lv_new).equals(_lv_text) == false && (_lv_new).equals("") == false) { 
this.state = 8;
}else {
this.state = 6;
}
continue;

case 6:
this.state = 15;
continue;

case 8:
this.state = 9;
continue;

case 9:
this.state = 14;
// _categexist normalizes the name itself, so the check uses the same form that is stored in state
// 13.
if (parent._categexist(_lv_new)) { 
this.state = 11;
}else {
this.state = 13;
}
continue;

case 11:
this.state = 14;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Kategorie ist bereits vorhanden"),BA.ObjectToCharSequence("Hinweis"));
continue;

case 13:
this.state = 14;
// Removing and then inserting at the same index keeps the row's position, so _gv_selind still
// points at the renamed row.
parent._clv._removeat(parent._gv_selind);
_lv_new = parent._akfstrings._allfirsttoupper(ba,_lv_new);
parent._clv._insertat(parent._gv_selind,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (parent._createlistitem(_lv_new,parent._clv._asview().getWidth(),parent._main._gv_item_height)).getObject())),(Object)(_lv_new));
// Sets _gv_changes, not _gv_update, because _update_editing below already writes the new name into
// main._lm_list.
parent._gv_changes = parent.__c.True;
parent._update_editing(_lv_text,_lv_new);
continue;

case 14:
this.state = 15;
continue;

case 15:
this.state = 16;
continue;

case 16:
this.state = -1;
continue;

default:
continue;
}
}
}
}
/**
 * Adds each name in _eentries as a new row unless _categexist finds it. Each added key goes into
 * _gm_categs at once, so a name repeated in the same list is caught the second time. One hint box
 * opens for each duplicate. The old highlight is cleared first, and the selection stays -1
 * afterwards.
 */
public String  _entries_add(List _eentries) throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
String _entry = "";
_pnl = new PanelWrapper();
_lbl = new LabelWrapper();
if (_gv_selind!=-1) { 
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_gv_selind).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
 };
{
final int limit6 = (int) (_eentries.getSize()-1);
for (int _index = 0;_index <= limit6 ;_index++){
_entry = BA.ObjectToString(_eentries.Get(_index));
if (_categexist(_entry)) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Kategorie "+_entry+" ist bereits vorhanden"),BA.ObjectToCharSequence("Hinweis"));
 }else {
_entry = _akfstrings._allfirsttoupper(ba,_entry);
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_createlistitem(_entry,_clv._asview().getWidth(),_main._gv_item_height)).getObject())),(Object)(_entry));
_gm_categs.Put((Object)(_entry+"|_"),(Object)(""));
_gv_selind = -1;
_gv_cat_cnt = (int) (_gv_cat_cnt+1);
_clv._refresh();
_gv_update = __c.True;
 };
 }
};
_set_visibility(_gv_selind);
_countlbl.setText(BA.ObjectToCharSequence("Kategorien: "+BA.NumberToString(_gv_cat_cnt)));
_clv._jumptoitem(_clv._getlastvisibleindex());
// Closes the lines panel and the keyboard, even if every name was a duplicate.
_linespnl.setVisible(__c.False);
Phone.HideKeyboard((ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) _root.getObject()));
return "";
}
/**
 * Moves the selected row to the top. The old panel is removed and a freshly built row is inserted
 * at 0, then selected and highlighted. _set_visibility hides this icon when nothing is selected
 * and on row 0, so _gv_selind points at a real row here.
 */
public String  _firstiv_click() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
String _lv_text = "";
_pnl = new PanelWrapper();
_lbl = new LabelWrapper();
_lv_text = BA.ObjectToString(_clv._getvalue(_gv_selind));
_clv._removeat(_gv_selind);
_clv._insertat(0,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_createlistitem(_lv_text,_clv._asview().getWidth(),_main._gv_item_height)).getObject())),(Object)(_lv_text));
_gv_selind = 0;
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_gv_selind).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_set_visibility(_gv_selind);
_gv_update = __c.True;
return "";
}
/**
 * Click on a row's label. The row index is found from Sender through _getitemfromview; the rest
 * matches _clv_itemclick.
 */
public String  _headlbl_click() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
int _lv_sel = 0;
_pnl = new PanelWrapper();
_lbl = new LabelWrapper();
if (_newpnl.getVisible()) { 
if (true) return "";};
_lv_sel = _clv._getitemfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (__c.Sender(ba)))));
_clv._asview().BringToFront();
if (_gv_selind!=-1) { 
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_gv_selind).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
 };
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_lv_sel).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_gv_selind = _lv_sel;
_set_visibility(_lv_sel);
return "";
}
/**
 * Long click on a row's label: selects the row like _headlbl_click, then opens the rename dialog.
 */
public String  _headlbl_longclick() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
int _lv_sel = 0;
_pnl = new PanelWrapper();
_lbl = new LabelWrapper();
if (_newpnl.getVisible()) { 
if (true) return "";};
_lv_sel = _clv._getitemfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (__c.Sender(ba)))));
_clv._asview().BringToFront();
if (_gv_selind!=-1) { 
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_gv_selind).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
 };
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_lv_sel).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_gv_selind = _lv_sel;
_set_visibility(_lv_sel);
// a long click opens the rename dialog
_editiv_click();
return "";
}
/**
 * Runs on every B4XPage_Appear, as on the elements page. Both input panels are placed at the vertical middle of the add
 * icon: _toppnl top + _addiv top + half the _addiv height, e.g. 0 + 10 + 48/2 = 34.
 */
public String  _initialization() throws Exception{
_newpnl.setVisible(__c.False);
_newpnl.setTop((int) (_toppnl.getTop()+_addiv.getTop()+(_addiv.getHeight()/(double)2)));
_linespnl.setVisible(__c.False);
_linespnl.setTop((int) (_toppnl.getTop()+_addiv.getTop()+(_addiv.getHeight()/(double)2)));
_gv_selind = -1;
_set_visibility(_gv_selind);
// Sets the mic back to ON and enabled on every appearance.
_changerecmode();
// 1200 ms is only a start value; _showmessage sets the real interval before it enables the timer.
_tmr.Initialize(ba,"Timer",1200);
_tmr.setEnabled(__c.False);
// Speech results left from earlier use are cleared.
_main._gt_sres.Initialize();
_main._gv_sr_source = "Categ";
// Both flags start false on each appearance, so the disappear flow reacts only to edits made
// during this visit.
_gv_update = __c.False;
_gv_changes = __c.False;
return "";
}
public String  _initialize(BA _ba) throws Exception{
        innerInitialize(_ba);
return "";
}
/**
 * Moves the selected row to the end. The new index is taken from _gv_cat_cnt - 1; for example,
 * with 5 rows it becomes 4. This holds only while the count matches the number of rows.
 */
public String  _lastiv_click() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
String _lv_text = "";
_pnl = new PanelWrapper();
_lbl = new LabelWrapper();
_lv_text = BA.ObjectToString(_clv._getvalue(_gv_selind));
_clv._removeat(_gv_selind);
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_createlistitem(_lv_text,_clv._asview().getWidth(),_main._gv_item_height)).getObject())),(Object)(_lv_text));
_gv_selind = (int) (_gv_cat_cnt-1);
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_gv_selind).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_set_visibility(_gv_selind);
_gv_update = __c.True;
return "";
}
/**
 * Selects and highlights row 0. With an empty list it returns at once, and _gv_selind stays -1
 * from _initialization.
 */
public String  _mark_first_entry() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
_pnl = new PanelWrapper();
_lbl = new LabelWrapper();
if (_clv._getsize()==0) { 
if (true) return "";};
_gv_selind = 0;
_clv._asview().BringToFront();
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_gv_selind).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_set_visibility(_gv_selind);
return "";
}
/**
 * Joins the pieces of the lines text into one line. For example, the pieces "Obst", "und", "Brot"
 * build "Obst" + " " + " & " and then + " " + "Brot", giving "Obst  &  Brot" with two spaces on
 * each side of "&". With a single piece the text is left as it is, and blank text returns at once.
 */
public String  _mergeiv_click() throws Exception{
List _eentries = null;
String _lv0 = "";
String _lv1 = "";
String _lv2 = "";
int _index = 0;
_eentries = new List();
if ((_linestxt.getText().trim()).equals("")) { 
if (true) return "";};
_lv0 = _linestxt.getText().trim();
// joins all lines into one entry, "und"/"+" become "&"
_eentries = _sf._vvvvvv5(_lv0,BA.ObjectToString(__c.Chr(10)));
if (_eentries.getSize()>1) { 
_lv1 = BA.ObjectToString(_eentries.Get(0));
_lv2 = "";
{
final int step5 = 1;
final int limit5 = (int) (_eentries.getSize()-1);
_index = 1 ;
for (;_index <= limit5 ;_index = _index + step5 ) {
_lv2 = BA.ObjectToString(_eentries.Get(_index));
if ((_lv2.toLowerCase()).equals("und") || (_lv2).equals("+")) { 
_lv2 = " & ";};
_lv1 = _lv1+" "+_lv2;
 }
};
_linestxt.setText(BA.ObjectToCharSequence(_lv1));
 };
return "";
}
/**
 * Only asks main to run StopSR; the mic buttons are not switched here.
 */
public String  _micoffcmd_click() throws Exception{
__c.CallSubNew(ba,_main.getObject(),"StopSR");
return "";
}
/**
 * Does nothing while _gv_mic_enabled is false. Otherwise it asks main to run StartSR and toggles
 * from ON to OFF, which shows the off button.
 */
public String  _miconcmd_click() throws Exception{
if (_gv_mic_enabled==__c.False) { 
if (true) return "";};
__c.CallSubNew(ba,_main.getObject(),"StartSR");
_changestatus(__c.True);
return "";
}
/**
 * Empty handlers named after the events that the resumable subs wait for: "complete" and
 * "msgbox_result".
 */
public void  _complete(int _result) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Enter only validates the input. Blank input or a known name shows a hint, and a known name also
 * clears the field. Adding the category is left to _okiv_click.
 */
public String  _newtxt_enterpressed() throws Exception{
if ((_newtxt.getText().trim()).equals("")) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Bitte den Namen der neuen Kategorie angeben"),BA.ObjectToCharSequence("Hinweis"));
 }else if(_categexist(_newtxt.getText().trim())) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Kategorie ist bereits vorhanden"),BA.ObjectToCharSequence("Hinweis"));
_newtxt.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Moves the selected row one place down. After removing index i, inserting at i + 1 places it
 * after its former successor; for example, i = 2 in 5 rows ends at 3. _set_visibility hides this
 * icon on the last row, so i + 1 stays within the list.
 */
public String  _nextiv_click() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
String _lv_text = "";
_pnl = new PanelWrapper();
_lbl = new LabelWrapper();
_lv_text = BA.ObjectToString(_clv._getvalue(_gv_selind));
_clv._removeat(_gv_selind);
_gv_selind = (int) (_gv_selind+1);
_clv._insertat(_gv_selind,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_createlistitem(_lv_text,_clv._asview().getWidth(),_main._gv_item_height)).getObject())),(Object)(_lv_text));
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_gv_selind).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_set_visibility(_gv_selind);
_gv_update = __c.True;
return "";
}
/**
 * Adds the typed name as a new last row after the blank and duplicate checks, which keep the panel
 * open. The stored name is the _allfirsttoupper form, and its key goes into _gm_categs. The old
 * highlight is cleared, the new row's index (size - 1) becomes the selection, and _gv_update is
 * set so the new category is written back on disappear.
 */
public String  _okiv_click() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
String _lv_text = "";
_pnl = new PanelWrapper();
_lbl = new LabelWrapper();
_lv_text = _newtxt.getText().trim();
if ((_lv_text).equals("")) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Bitte den Namen der neuen Kategorie angeben"),BA.ObjectToCharSequence("Hinweis"));
if (true) return "";
 };
if (_categexist(_lv_text)) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Kategorie ist bereits vorhanden"),BA.ObjectToCharSequence("Hinweis"));
if (true) return "";
 };
_newpnl.setVisible(__c.False);
_lv_text = _akfstrings._allfirsttoupper(ba,_lv_text);
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_createlistitem(_lv_text,_clv._asview().getWidth(),_main._gv_item_height)).getObject())),(Object)(_lv_text));
_gm_categs.Put((Object)(_lv_text+"|_"),(Object)(""));
if (_gv_selind!=-1) { 
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_gv_selind).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
 };
_gv_selind = (int) (_clv._getsize()-1);
_gv_cat_cnt = (int) (_gv_cat_cnt+1);
_countlbl.setText(BA.ObjectToCharSequence("Kategorien: "+BA.NumberToString(_gv_cat_cnt)));
_clv._refresh();
_set_visibility(_gv_selind);
_clv._jumptoitem(_clv._getlastvisibleindex());
_gv_update = __c.True;
Phone.HideKeyboard((ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) _root.getObject()));
return "";
}
/**
 * Rejects blank text with a hint. Otherwise the text is split and handed to _entries_add, which
 * adds the names and closes the panel.
 */
public String  _okliniv_click() throws Exception{
List _eentries = null;
String _lv_text = "";
_eentries = new List();
_lv_text = _linestxt.getText().trim();
if ((_lv_text).equals("")) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Bitte mindestens den Namen eines neuen Elementes angeben"),BA.ObjectToCharSequence("Hinweis"));
if (true) return "";
 };
// one category per line
_eentries = _sf._vvvvvv5(_lv_text,BA.ObjectToString(__c.Chr(10)));
_entries_add(_eentries);
return "";
}
/**
 * Moves the selected row one place up; for example, index 2 ends at 1. The icon is hidden on row
 * 0, so index - 1 never drops below 0.
 */
public String  _previv_click() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
String _lv_text = "";
_pnl = new PanelWrapper();
_lbl = new LabelWrapper();
_lv_text = BA.ObjectToString(_clv._getvalue(_gv_selind));
_clv._removeat(_gv_selind);
_gv_selind = (int) (_gv_selind-1);
_clv._insertat(_gv_selind,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_createlistitem(_lv_text,_clv._asview().getWidth(),_main._gv_item_height)).getObject())),(Object)(_lv_text));
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_gv_selind).getObject()));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject()));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_set_visibility(_gv_selind);
_gv_update = __c.True;
return "";
}
/**
 * Takes the speech results from main._gt_sres. A single result goes into the add panel, opening it
 * if needed, unless that name already exists. Any other count, including none, takes the lines
 * path: names not yet known are joined and shown in the lines panel, and if none are left a toast
 * says so.
 */
public String  _receive_speechresults() throws Exception{
int _index = 0;
String _lv_str = "";
if (_main._gt_sres.getSize()==1) { 
if (_categexist(BA.ObjectToString(_main._gt_sres.Get(0)))) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Kategorie ist bereits vorhanden"),BA.ObjectToCharSequence("Hinweis"));
if (true) return "";
 };
if (_newpnl.getVisible()==__c.False) { 
_newtxt.setText(BA.ObjectToCharSequence(_main._gt_sres.Get(0)));
_newtxt.setEnabled(__c.True);
_newpnl.setVisible(__c.True);
_newpnl.BringToFront();
_newtxt.RequestFocus();
 }else {
_newtxt.setText(BA.ObjectToCharSequence(_main._gt_sres.Get(0)));
 };
 }else {
// several results: collect the new ones, one per line
_index = 0;
_lv_str = "";
{
final int step10 = 1;
final int limit10 = (int) (_main._gt_sres.getSize()-1);
_index = 0 ;
for (;_index <= limit10 ;_index = _index + step10 ) {
if (_categexist(BA.ObjectToString(_main._gt_sres.Get(_index)))==__c.False) { 
// Chr(10) is added after every kept result except the last one; for example, results A, B and C
// with B already known give "A", Chr(10), "C".
if (_index<_main._gt_sres.getSize()-1) { 
_lv_str = _lv_str+BA.ObjectToString(_main._gt_sres.Get(_index))+BA.ObjectToString(__c.Chr(10));
 }else {
_lv_str = _lv_str+BA.ObjectToString(_main._gt_sres.Get(_index));
 };
 };
 }
};
if ((_lv_str).equals("")) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Es wurden keine Kategorien \u00fcbernommen."),__c.False);
if (true) return "";
 };
if (_linespnl.getVisible()==__c.False) { 
_linestxt.setText(BA.ObjectToCharSequence(_lv_str));
_linespnl.setVisible(__c.True);
_linespnl.BringToFront();
 }else {
_linestxt.setText(BA.ObjectToCharSequence(_lv_str));
 };
 };
return "";
}
/**
 * Shows the edit and move icons. With 0 categories none are shown. With 1, only delete and edit
 * are shown, and only while it is selected, since there is nothing to move. With more than 1 and
 * nothing selected (-1), none are shown. Otherwise first/previous are hidden on the first item and
 * next/last on the last, which keeps the move handlers inside the list bounds.
 */
public String  _set_visibility(int _vindex) throws Exception{
// For example, with 5 categories and row 4 selected, 4 equals 5 - 1, so the next and last icons
// are hidden.
if (_gv_cat_cnt==0) { 
_deliv.setVisible(__c.False);
_editiv.setVisible(__c.False);
_firstiv.setVisible(__c.False);
_previv.setVisible(__c.False);
_nextiv.setVisible(__c.False);
_lastiv.setVisible(__c.False);
 }else if(_gv_cat_cnt==1) { 
_deliv.setVisible(_vindex!=-1);
_editiv.setVisible(_vindex!=-1);
_firstiv.setVisible(__c.False);
_previv.setVisible(__c.False);
_nextiv.setVisible(__c.False);
_lastiv.setVisible(__c.False);
 }else {
if (_vindex==-1) { 
_deliv.setVisible(__c.False);
_editiv.setVisible(__c.False);
_firstiv.setVisible(__c.False);
_previv.setVisible(__c.False);
_nextiv.setVisible(__c.False);
_lastiv.setVisible(__c.False);
 }else {
_deliv.setVisible(__c.True);
_editiv.setVisible(__c.True);
if (_gv_selind==0) { 
_firstiv.setVisible(__c.False);
_previv.setVisible(__c.False);
_nextiv.setVisible(__c.True);
_lastiv.setVisible(__c.True);
 }else if(_gv_selind==_gv_cat_cnt-1) { 
_firstiv.setVisible(__c.True);
_previv.setVisible(__c.True);
_nextiv.setVisible(__c.False);
_lastiv.setVisible(__c.False);
 }else {
_firstiv.setVisible(__c.True);
_previv.setVisible(__c.True);
_nextiv.setVisible(__c.True);
_lastiv.setVisible(__c.True);
 };
 };
 };
return "";
}
/**
 * Shows _vmessage in the message panel with a 250 ms fade-in. The timer hides the panel again
 * after _vtime ms.
 */
public String  _showmessage(String _vmessage,int _vpos,int _vtime) throws Exception{
_msglbl.setText(BA.ObjectToCharSequence(_vmessage));
// position 0 places the message near the bottom
if (_vpos==0) { 
// For example, a root height of 800, a panel height of 60 and 40 dip taken as 40 px give a top of
// 700.
_msgpnl.setTop(_root.getHeight()-_msgpnl.getHeight()-__c.DipToCurrent(40));
 }else {
_msgpnl.setTop(_vpos);
 };
_msgpnl.SetVisibleAnimated(250,__c.True);
_tmr.setInterval(_vtime);
_tmr.setEnabled(__c.True);
return "";
}
/**
 * The timer is disabled first, so each _showmessage hides the panel once, with a 500 ms fade.
 */
public String  _timer_tick() throws Exception{
_tmr.setEnabled(__c.False);
_msgpnl.SetVisibleAnimated(500,__c.False);
return "";
}
/**
 * Rebuilds main._lm_list in the order of the rows in _clv. For each row whose header key is in
 * main._lm_list, the whole main map is scanned. Copying starts at the header key and continues
 * while the first piece from _cutstring(key, "", 1) still equals the name, so the header and the
 * keys that follow it move together. A row without a saved header, added on this page, gets its
 * header with the value "_". Categories deleted on this page are never visited, so they and their
 * entries are left out.
 */
public String  _update_categs() throws Exception{
Map _m_new = null;
b4xmainpage _mp = null;
int _sm_ind1 = 0;
int _sm_ind2 = 0;
String _sm_key2 = "";
boolean _in_categ = false;
String _categ_key = "";
String _categ_name = "";
_m_new = new Map();
_mp = (b4xmainpage)(_b4xpages._getpage(ba,"MainPage"));
_m_new.Initialize();
// rebuild the list in the order shown, each category followed by its entries
{
final int step6 = 1;
final int limit6 = (int) (_clv._getsize()-1);
_sm_ind1 = 0 ;
for (;_sm_ind1 <= limit6 ;_sm_ind1 = _sm_ind1 + step6 ) {
_categ_name = BA.ObjectToString(_clv._getvalue(_sm_ind1));
_categ_key = _categ_name+"|_";
if (_main._lm_list.ContainsKey((Object)(_categ_key))) { 
_in_categ = __c.False;
{
final int step10 = 1;
final int limit10 = (int) (_main._lm_list.getSize()-1);
_sm_ind2 = 0 ;
for (;_sm_ind2 <= limit10 ;_sm_ind2 = _sm_ind2 + step10 ) {
_sm_key2 = BA.ObjectToString(_main._lm_list.GetKeyAt(_sm_ind2));
if (_in_categ==__c.False) { 
if ((_sm_key2).equals(_categ_key)) { 
_in_categ = __c.True;
 };
 }else if ((_categ_name).equals(_akfstrings._cutstring(ba,_sm_key2,"",1)) == false) { 
_in_categ = __c.False;
 };
if (_in_categ==__c.True) { 
_m_new.Put((Object)(_sm_key2),(Object)(BA.ObjectToString(_main._lm_list.GetValueAt(_sm_ind2))));
 };
 }
};
 }else {
_m_new.Put((Object)(_categ_key),(Object)("_"));
 };
 }
};
// A B4X Map keeps insertion order, so clearing it and refilling it from _m_new stores the entries
// in the new order. The main page list is then rebuilt from it.
_main._lm_list.Clear();
{
final int step25 = 1;
final int limit25 = (int) (_m_new.getSize()-1);
_sm_ind1 = 0 ;
for (;_sm_ind1 <= limit25 ;_sm_ind1 = _sm_ind1 + step25 ) {
String _new_key = BA.ObjectToString(_m_new.GetKeyAt(_sm_ind1));
String _new_value = BA.ObjectToString(_m_new.GetValueAt(_sm_ind1));
_main._lm_list.Put((Object)(_new_key),(Object)(_new_value));
 }
};
_mp._build_listview();
return "";
}
/**
 * Renames _categ_alt to _categ_neu in every key of main._lm_list whose first _cutstring piece
 * equals the old name. The new key is the new name + "|" + the key's second piece, and the same
 * key change is made in _gm_categs. A key cannot be renamed inside a Map, and removing and
 * re-adding it would move it to the end. So every entry is copied into _m_save in order and then
 * written back.
 */
public String  _update_editing(String _categ_alt,String _categ_neu) throws Exception{
Map _m_save = null;
String _saved_mkey = "";
String _saved_mval = "";
int _index = 0;
_sf = new stringfunctions();
_m_save = new Map();
_m_save.Initialize();
// rename the category in all keys that belong to it
{
final int step5 = 1;
final int limit5 = (int) (_main._lm_list.getSize()-1);
_index = 0 ;
for (;_index <= limit5 ;_index = _index + step5 ) {
_saved_mkey = BA.ObjectToString(_main._lm_list.GetKeyAt(_index));
_saved_mval = BA.ObjectToString(_main._lm_list.GetValueAt(_index));
if ((_akfstrings._cutstring(ba,_saved_mkey,"",1)).equals(_categ_alt)) { 
_gm_categs.Remove((Object)(_saved_mkey));
_saved_mkey = _categ_neu+"|"+_akfstrings._cutstring(ba,_saved_mkey,"",2);
_gm_categs.Put((Object)(_saved_mkey),(Object)(""));
 };
_m_save.Put((Object)(_saved_mkey),(Object)(_saved_mval));
 }
};
_main._lm_list.Clear();
{
final int step16 = 1;
final int limit16 = (int) (_m_save.getSize()-1);
_index = 0 ;
for (;_index <= limit16 ;_index = _index + step16 ) {
_saved_mkey = BA.ObjectToString(_m_save.GetKeyAt(_index));
_saved_mval = BA.ObjectToString(_m_save.GetValueAt(_index));
_main._lm_list.Put((Object)(_saved_mkey),(Object)(_saved_mval));
 }
};
return "";
}
/**
 * Dispatches B4XPAGE_CREATED directly; any other name returns SubNotFound. The sender is stored
 * first so that Sender(ba) works inside the handler.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
