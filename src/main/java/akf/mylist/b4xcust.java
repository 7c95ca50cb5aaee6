/*
 * Settings page that lets the user edit the app's global options held in main's gv_ fields. On
 * each appearance, _initialization snapshots those globals into the m_ fields and _build_listview
 * fills a CustomListView with header, checkbox and spinner rows. Row events write straight into
 * the globals, so the snapshot is the only record of the values from page entry. When the page
 * disappears, a resumable sub compares globals with the snapshot, optionally asks for
 * confirmation, and then either restores the snapshot or saves through the main page and rebuilds
 * its list when needed.
 */
package akf.mylist;

import adr.stringfunctions.stringfunctions;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xcust extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Static so the sub lookup table is filled once by the first instance and then shared by every
     * later BA built in innerInitialize.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public stringfunctions _sf = null;
    public customlistview _clv = null;
    public LabelWrapper _headlbl = null;
    public CompoundButtonWrapper.CheckBoxWrapper _itemchk = null;
    public LabelWrapper _itemlbl = null;
    public LabelWrapper _cbolbl = null;
    public SpinnerWrapper _cbospin = null;
    /**
     * True only while _build_listview adds rows; checkbox events check it so setting initial
     * states does not write into the globals.
     */
    public boolean _gv_clv_build = false;
    /**
     * The m_ fields hold the values of the matching main._gv_ fields from page entry; Disappear
     * compares them with the globals and copies them back on "Nein".
     */
    public boolean _m_conf_end = false;
    public boolean _m_use_icon2 = false;
    public boolean _m_start_last = false;
    public boolean _m_start_expanded = false;
    public int _m_autosave = 0;
    public boolean _m_on_cat_edit_elem = false;
    public boolean _m_cat_toggle_mode = false;
    public boolean _m_conf_cat = false;
    public boolean _m_conf_elem = false;
    public boolean _m_conf_cust = false;
    public boolean _m_conf_del = false;
    public boolean _m_abort_search = false;
    public int _m_tsize = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public akffiles _akffiles = null;
    public akfstrings _akfstrings = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * The BA is created only on the first call, so calling _initialize again on the same instance
     * only reruns class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "akf.mylist.b4xcust");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as an
        // event. Either way the view and list wrappers are recreated.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xcust.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * The snapshot must come before the build, because the checkbox and spinner rows take their
 * initial values from the m_ fields.
 */
public String _b4xpage_appear() throws Exception{
_initialization();
_build_listview();
return "";
}

/**
 * Runs once when the page is created, before any Appear; it loads the layout that supplies _clv
 * and adds the help menu entry.
 */
public String _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("cust",ba);
b4xpages._settitle(ba,this,"Einstellungen");
// The title "Hilfe" is also the tag that _b4xpage_menuclick matches.
b4xpagesmanager._b4amenuitem _mnhilfe = b4xpages._addmenuitem(ba,this,"Hilfe");
_mnhilfe.AddToBar = anywheresoftware.b4a.keywords.Common.True;
_mnhilfe.Bitmap = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"eh.png",anywheresoftware.b4a.keywords.Common.DipToCurrent(32),anywheresoftware.b4a.keywords.Common.DipToCurrent(32),anywheresoftware.b4a.keywords.Common.True);
return "";
}

/**
 * The resumable sub is needed because Disappear may wait for a message box answer before deciding
 * to save or revert.
 */
public void _b4xpage_disappear() throws Exception{
ResumableSub_B4XPage_Disappear rsub = new ResumableSub_B4XPage_Disappear(this);
rsub.resume(ba, null);
}
/**
 * State machine: each resume runs from the current state until it returns; state 44 is where the
 * WaitFor result comes back in.
 */
public static class ResumableSub_B4XPage_Disappear extends BA.ResumableSub {
public ResumableSub_B4XPage_Disappear(b4xcust parent) {
this.parent = parent;
}
b4xcust parent;
/**
 * Set when toggle mode or text size changed, so the main page's list is rebuilt at most once even
 * if both changed.
 */
boolean _lv_rebuild_list = false;
b4xmainpage _mp = null;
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
this.state = 1;
_lv_rebuild_list = false;
// The main page owns the file write, the autosave timer and its own list, so every outcome below
// goes through it.
_mp = (b4xmainpage)(parent._b4xpages._getpage(ba,"MainPage"));
if (true) break;

case 1:
// Nothing to save if every setting still has its value from page entry
this.state = 43;
if (parent._main._gv_start_last ==parent._m_start_last  && parent._main._gv_start_expanded ==parent._m_start_expanded  && parent._main._gv_use_icon2 ==parent._m_use_icon2  && parent._main._gv_conf_end ==parent._m_conf_end  && parent._main._gv_autosave ==parent._m_autosave  && parent._main._gv_on_cat_edit_elem ==parent._m_on_cat_edit_elem  && parent._main._gv_cat_toggle_mode ==parent._m_cat_toggle_mode  && parent._main._gv_conf_cat ==parent._m_conf_cat  && parent._main._gv_tsize ==parent._m_tsize  && parent._main._gv_abort_search ==parent._m_abort_search  && parent._main._gv_conf_cust ==parent._m_conf_cust  && parent._main._gv_conf_del ==parent._m_conf_del  && parent._main._gv_conf_elem ==parent._m_conf_elem ) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 43;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Es wurden keine Änderungen durchgeführt"),parent.__c.False);
// "Einstellungen" stopped the autosave timer, so it is started again here too.
_mp._set_autosave();
 if (true) break;

case 5:
this.state = 6;
;

case 6:
this.state = 42;
// Reads the global, not the snapshot, so the answer to the confirm-settings checkbox on this visit
// already decides whether to ask.
if (parent._main._gv_conf_cust ) { 
this.state = 8;
}else {
this.state = 27;
}if (true) break;

case 8:
this.state = 9;
_icon = new B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
// The dialog offers only "Ja" and "Nein" buttons; the icon is the asset scaled to 190 dip square.
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Sollen die Änderungen gesichert werden ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject()))));
// Suspends here; the dialog answer arrives as result[0] when resume is called again at state 44.
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 44;
return;
case 44:
this.state = 9;
_result = (Integer) result[0];
;

case 9:
// -2 is the answer "Nein"
this.state = 25;
// Every answer other than the negative one leads to the save path in state 13.
if (_result == parent._xui.DialogResponse_Negative) {
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
// Undo the changes already applied to the global settings
this.state = 25;
parent._main._gv_on_cat_edit_elem  = parent._m_on_cat_edit_elem ;
parent._main._gv_cat_toggle_mode  = parent._m_cat_toggle_mode ;
parent._main._gv_abort_search  = parent._m_abort_search ;
parent._main._gv_start_last  = parent._m_start_last ;
parent._main._gv_start_expanded  = parent._m_start_expanded ;
parent._main._gv_tsize  = parent._m_tsize ;
parent._main._gv_use_icon2  = parent._m_use_icon2 ;
parent._main._gv_conf_end  = parent._m_conf_end ;
parent._main._gv_autosave  = parent._m_autosave ;
parent._main._gv_conf_cat  = parent._m_conf_cat ;
parent._main._gv_conf_elem  = parent._m_conf_elem ;
parent._main._gv_conf_cust  = parent._m_conf_cust ;
parent._main._gv_conf_del  = parent._m_conf_del ;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Es wurden keine Änderungen durchgeführt"),parent.__c.False);
_mp._set_autosave();
if (true) break;

// Save path after confirmation: the globals already hold the new values, so writing the ini file
// persists them.
case 13:
this.state = 14;
_lv_rebuild_list = parent.__c.False;
_mp._ini_file_write();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Änderungen wurden übernommen"),parent.__c.False);
_mp._set_autosave();
if (true) break;

case 14:
this.state = 21;
// Toggle mode affects how categories are opened on the main page, so a change needs its map pass
// and a rebuild.
if (parent._main._gv_cat_toggle_mode !=parent._m_cat_toggle_mode ) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
// Switching toggle mode off clears the remembered open category before the map pass.
if (parent._main._gv_cat_toggle_mode ==parent.__c.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
parent._main._gv_open_cat  = "";
if (true) break;

case 20:
this.state = 21;
// Runs before _build_listview in state 24, so the rebuild sees the updated map.
_mp._iterate_map("COL");
_lv_rebuild_list = parent.__c.True;
 if (true) break;

case 21:
this.state = 24;
// Text size is only used when rows are drawn, so a change needs a rebuild but no map pass.
if (parent._main._gv_tsize !=parent._m_tsize ) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_lv_rebuild_list = parent.__c.True;
 if (true) break;

case 24:
this.state = 25;
// Example: toggle mode and text size both changed gives one _build_listview call, not two.
if (_lv_rebuild_list) {
_mp._build_listview();
}
 if (true) break;

case 25:
this.state = 42;
 if (true) break;

// Same save steps as states 13 to 24, taken when confirming settings is off, so changes are stored
// without asking.
case 27:
this.state = 28;
_lv_rebuild_list = parent.__c.False;
_mp._ini_file_write();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Änderungen wurden übernommen"),parent.__c.False);
_mp._set_autosave();
if (true) break;

case 28:
this.state = 35;
if (parent._main._gv_cat_toggle_mode !=parent._m_cat_toggle_mode ) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 34;
if (parent._main._gv_cat_toggle_mode ==parent.__c.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
parent._main._gv_open_cat  = "";
if (true) break;

case 34:
this.state = 35;
_mp._iterate_map("COL");
_lv_rebuild_list = parent.__c.True;
 if (true) break;

case 35:
this.state = 38;
if (parent._main._gv_tsize !=parent._m_tsize ) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_lv_rebuild_list = parent.__c.True;
 if (true) break;

case 38:
this.state = 41;
if (_lv_rebuild_list) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_mp._build_listview();
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

// All paths end here; state -1 makes the next resume return at once.
case 43:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Only "Hilfe" is handled; any other tag does nothing.
 */
public String  _b4xpage_menuclick(String _tag) throws Exception{
switch (BA.switchObjectToInt(_tag,"Hilfe")) {
case 0: {
_akffiles._call_help(ba,"#Einstellungen");
 break; }
}
;
return "";
}
/**
 * Row values 0 to 13 are passed as item values in display order; headers are 45 dip high, long
 * labels 55 dip, the rest 50 dip.
 */
public String  _build_listview() throws Exception{
int _item_height = 0;
int _w = 0;
_item_height = __c.DipToCurrent(50);
// All rows take the list's current width, so the list must already be laid out when Appear runs.
_w = _clv._asview().getWidth();
_clv._clear();
// Suppresses the CheckedChange events while the list is being filled
_gv_clv_build = __c.True;
// Each create call loads a layout that rebinds the shared view fields, so rows must be built one
// at a time in this order.
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createheaderitem("Allgemein",_w,__c.DipToCurrent(45)).getObject())),(Object)(0));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcheckboxitem("m_on_cat_edit_elem","Klick auf Kategoriebezeichnung öffnet Elementpflege",_m_on_cat_edit_elem,_w,__c.DipToCurrent(55)).getObject())),(Object)(1));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcheckboxitem("m_cat_toggle_mode","Toggle-Modus bei den Kategorien (immer nur eine geöffnet)",_m_cat_toggle_mode,_w,__c.DipToCurrent(55)).getObject())),(Object)(2));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcheckboxitem("m_start_last","Start mit letzter Liste",_m_start_last,_w,_item_height).getObject())),(Object)(3));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcheckboxitem("m_start_expanded","Immer mit geöffneten Kategorien starten",_m_start_expanded,_w,__c.DipToCurrent(55)).getObject())),(Object)(4));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcheckboxitem("m_conf_del","Löschen Kategorie/Element bestätigen",_m_conf_del,_w,__c.DipToCurrent(55)).getObject())),(Object)(5));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcheckboxitem("m_abort_search","Suche nach erstem Treffer abbrechen",_m_abort_search,_w,__c.DipToCurrent(55)).getObject())),(Object)(6));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcheckboxitem("m_conf_end","Programmende bestätigen",_m_conf_end,_w,_item_height).getObject())),(Object)(7));
// The current size is converted to text so it can be found among the spinner values; for example
// 20 selects the second entry.
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createspinneritem("m_tsize","Textgröße in den Listen",BA.NumberToString(_m_tsize),"18 20 22 24",__c.DipToCurrent(110),_w,_item_height).getObject())),(Object)(8));
// The value list starts with "keine", which _spin_itemclick maps to 0.
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createspinneritem("m_autosave","Auto-Sicherung (Minuten)",BA.NumberToString(_m_autosave),"keine 1 2 3 4 5",__c.DipToCurrent(110),_w,_item_height).getObject())),(Object)(9));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createheaderitem("Bestätigen der Änderungen an den ...",_w,__c.DipToCurrent(45)).getObject())),(Object)(10));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcheckboxitem("m_conf_cat","... Kategorien",_m_conf_cat,_w,_item_height).getObject())),(Object)(11));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcheckboxitem("m_conf_elem","... Elementen",_m_conf_elem,_w,_item_height).getObject())),(Object)(12));
_clv._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcheckboxitem("m_conf_cust","... Einstellungen",_m_conf_cust,_w,_item_height).getObject())),(Object)(13));
_gv_clv_build = __c.False;
// Scrolls back to the first header each time the list is rebuilt.
_clv._jumptoitem(0);
return "";
}
/**
 * Maps a checkbox tag to its main._gv_ field; any key that matches no case, such as a spinner tag,
 * changes nothing.
 */
public String  _change_checked_status(String _key,boolean _status) throws Exception{
// Writing the same value twice leaves the global unchanged, so duplicate calls for one click do no
// harm.
switch (BA.switchObjectToInt(_key,"m_on_cat_edit_elem","m_cat_toggle_mode","m_abort_search","m_use_icon2","m_start_last","m_start_expanded","m_conf_end","m_conf_cat","m_conf_elem","m_conf_cust","m_conf_del")) {
case 0: {
_main._gv_on_cat_edit_elem  = _status;
 break; }
case 1: {
_main._gv_cat_toggle_mode  = _status;
 break; }
case 2: {
_main._gv_abort_search  = _status;
 break; }
case 3: {
_main._gv_use_icon2  = _status;
 break; }
case 4: {
_main._gv_start_last  = _status;
 break; }
case 5: {
_main._gv_start_expanded  = _status;
 break; }
case 6: {
_main._gv_conf_end  = _status;
 break; }
case 7: {
_main._gv_conf_cat  = _status;
 break; }
case 8: {
_main._gv_conf_elem  = _status;
 break; }
case 9: {
_main._gv_conf_cust  = _status;
 break; }
case 10: {
_main._gv_conf_del  = _status;
 break; }
}
;
return "";
}
/**
 * Resets the views and every snapshot field; _initialization must run afterwards before the
 * snapshot means anything.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_sf = new stringfunctions();
_clv = new customlistview();
_headlbl = new LabelWrapper();
_itemchk = new CompoundButtonWrapper.CheckBoxWrapper();
_itemlbl = new LabelWrapper();
_cbolbl = new LabelWrapper();
_cbospin = new SpinnerWrapper();
_gv_clv_build = __c.False;
_m_conf_end = false;
_m_use_icon2 = false;
_m_start_last = false;
_m_start_expanded = false;
_m_autosave = 0;
_m_on_cat_edit_elem = false;
_m_cat_toggle_mode = false;
_m_conf_cat = false;
_m_conf_elem = false;
_m_conf_cust = false;
_m_conf_del = false;
_m_abort_search = false;
_m_tsize = 0;
return "";
}
/**
 * Builds one checkbox row from the "custchk" layout; k becomes the tag that identifies the setting
 * in the event handlers.
 */
public PanelWrapper  _createcheckboxitem(String _k,String _t,boolean _value,int _w,int _h) throws Exception{
B4XViewWrapper _p = null;
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,_w,_h);
// LoadLayout binds _itemchk and _itemlbl to this row's views, so they must be set right after it,
// before the next row is built.
_p.LoadLayout("custchk",ba);
_itemchk.setChecked(_value);
// The tag is the only link from the view back to the setting; _itemchk_checkedchange and
// _itemlbl_click read it.
_itemchk.setTag((Object)(_k));
_itemlbl.setText(BA.ObjectToCharSequence(_t));
return (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject())));
}
/**
 * Header row from the "custheader" layout; like the other builders it relies on LoadLayout
 * rebinding _headlbl.
 */
public PanelWrapper  _createheaderitem(String _txt,int _w,int _h) throws Exception{
B4XViewWrapper _p = null;
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,_w,_h);
_p.LoadLayout("custheader",ba);
// Border width 2 and corner radius 0 give a square framed band.
_p.SetColorAndBorder(__c.Colors.RGB(135,206,235),2,__c.Colors.RGB(79,14,244),0);
_headlbl.setText(BA.ObjectToCharSequence(_txt));
return (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject())));
}
/**
 * Spinner row: label on the left, spinner of width sw on the right, both centred vertically in
 * height h.
 */
public PanelWrapper  _createspinneritem(String _k,String _t,String _item,String _values,int _sw,int _w,int _h) throws Exception{
List _l = null;
B4XViewWrapper _p = null;
_l = new List();
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,_w,_h);
_p.LoadLayout("custcbo",ba);
// Space separated values as list for the spinner
_l = _sf._vvvvvvv1(_values,__c.False,__c.True);
// The spinner width is set first because the label width below is derived from it.
_cbospin.setWidth(_sw);
// Centres the label; for example h 50 and label height 30 gives top 10.
_cbolbl.setTop((int) ((_h-_cbolbl.getHeight())/(double)2));
_cbolbl.setLeft(__c.DipToCurrent(5));
// With w 400 and sw 110 the label is 275 wide from left 5, the spinner starts at 280, leaving 10
// on the right.
_cbolbl.setWidth(_w-__c.DipToCurrent(15)-_cbospin.getWidth());
_cbolbl.setText(BA.ObjectToCharSequence(_t));
_cbospin.setTop((int) ((_h- _cbospin.getHeight())/(double)2));
_cbospin.setLeft(_cbolbl.getWidth()+__c.DipToCurrent(5));
_cbospin.setTag((Object)(_k));
_cbospin.setDropdownBackgroundColor(__c.Colors.RGB(245,160,50));
_cbospin.AddAll(_l);
// Selects the entry whose text equals item; List.IndexOf gives -1 when the text is not among the
// values.
_cbospin.setSelectedIndex(_l.IndexOf((Object)(_item)));
return (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject())));
}
/**
 * Copies every global setting into its m_ field; Disappear later compares and restores the same
 * set of fields.
 */
public String  _initialization() throws Exception{
_m_start_last = _main._gv_start_last ;
_m_start_expanded = _main._gv_start_expanded ;
_m_use_icon2 = _main._gv_use_icon2 ;
_m_conf_end = _main._gv_conf_end ;
_m_autosave = _main._gv_autosave ;
_m_on_cat_edit_elem = _main._gv_on_cat_edit_elem ;
_m_cat_toggle_mode = _main._gv_cat_toggle_mode ;
_m_abort_search = _main._gv_abort_search ;
_m_tsize = _main._gv_tsize ;
_m_conf_cat = _main._gv_conf_cat ;
_m_conf_elem = _main._gv_conf_elem ;
_m_conf_cust = _main._gv_conf_cust ;
_m_conf_del = _main._gv_conf_del ;
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
        return _b4xpage_created((B4XViewWrapper) args[0]);
    return BA.SubDelegator.SubNotFound;
}
/**
 * Entry point for creating the page object; delegates to innerInitialize.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Fired by each row checkbox; value is the new checked state.
 */
public String  _itemchk_checkedchange(boolean _value) throws Exception{
PanelWrapper _itm = null;
CompoundButtonWrapper.CheckBoxWrapper _chk = null;
int _index = 0;
_itm = new PanelWrapper();
_chk = new CompoundButtonWrapper.CheckBoxWrapper();
// Ignores the changes caused by setChecked in _createcheckboxitem while the list is built.
if (_gv_clv_build) { 
return "";}
// Sender is the checkbox that fired, and the list index of its row locates the panel that holds
// its tag.
_index = _clv._getitemfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), __c.Sender(ba))));
_itm = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_clv._getpanel(_index).getObject())));
// View 0 of the item panel is the checkbox
_chk = (CompoundButtonWrapper.CheckBoxWrapper)(AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(_itm.GetView(0).getObject())));
_change_checked_status(BA.ObjectToString(_chk.getTag()),_value);
return "";
}
/**
 * Lets a tap on the row text flip the checkbox as well.
 */
public String  _itemlbl_click() throws Exception{
PanelWrapper _itm = null;
CompoundButtonWrapper.CheckBoxWrapper _chk = null;
LabelWrapper _lbl = null;
int _index = 0;
_itm = new PanelWrapper();
_chk = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl = new LabelWrapper();
_index = _clv._getitemfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), __c.Sender(ba))));
_itm = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_clv._getpanel(_index).getObject())));
// View 0 of the item panel is the checkbox, view 1 the label
_chk = (CompoundButtonWrapper.CheckBoxWrapper)(AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(_itm.GetView(0).getObject())));
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_itm.GetView(1).getObject())));
// Inverts the current state; the value passed below is the state after the flip.
if (_chk.getChecked()==__c.True) { 
_chk.setChecked(__c.False);
 }else {
_chk.setChecked(__c.True);
 };
// The tag identifies the setting, as in _itemchk_checkedchange.
_change_checked_status(BA.ObjectToString(_chk.getTag()),_chk.getChecked());
return "";
}
/**
 * Named target of the WaitFor in Disappear; the answer is delivered to the resumable sub, so
 * nothing runs here.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Stores the chosen spinner value into the global selected by the spinner's tag.
 */
public String  _spin_itemclick(int _position,Object _value) throws Exception{
PanelWrapper _itm = null;
SpinnerWrapper _spn = null;
int _index = 0;
_itm = new PanelWrapper();
_spn = new SpinnerWrapper();
_index = _clv._getitemfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), __c.Sender(ba))));
_itm = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_clv._getpanel(_index).getObject())));
// View 1 of the item panel is the spinner
_spn = (SpinnerWrapper)(AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(_itm.GetView(1).getObject())));
// The tag comes from _createspinneritem; a tag other than these two changes nothing.
switch (BA.switchObjectToInt(_spn.getTag(),"m_autosave","m_tsize")) {
case 0: {
// "keine" stores 0; any other entry is parsed as a number, so choosing "3" stores 3 minutes.
if ((_value).equals(("keine"))) { 
_main._gv_autosave  = 0;
 }else {
_main._gv_autosave  = (int) (BA.ObjectToNumber(_value));
 };
 break; }
case 1: {
_main._gv_tsize  = (int) (BA.ObjectToNumber(_value));
 break; }
}
;
return "";
}
}
