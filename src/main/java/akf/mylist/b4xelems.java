/*
 * Edits the elements of one category in the shared ordered map _main._lm_list, whose keys read
 * "category|element" and whose values read "name|amount|checked|strike|flag", with "category|_"
 * holding the category entry. On each appearance build_listview copies the active category into
 * the working map _gm_elems and one row per element into _clv. Add, edit, delete, reorder and sort
 * change both together, track the highlighted row in _gv_selind and set _gv_update, while
 * set_visibility hides buttons that do not fit the selection. On disappearing, update_elems writes
 * the category back in row order, possibly after a confirmation; copy and move write other
 * categories directly through map_insert.
 */
package akf.mylist;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class for the B4XPages framework. callSub dispatches only B4XPAGE_CREATED itself; the other
 * event and click subs are found by name through the BA sub table htSubs, so renaming a _xxx_click
 * method detaches it from its view event.
 */
public class b4xelems extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Sub table shared by all instances: the first instance to initialize fills it from its own
     * class by reflection and later instances reuse it, so it is loaded once per process.
     */
    private static HashMap<String, Method> htSubs;

	/**
	 * Builds the BA context only on the first call, so a second initialize keeps the existing one,
	 * but class_globals runs on every call, so each call gives all fields fresh objects.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "akf.mylist.b4xelems");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// In shell-mode runtime class_globals is invoked reflectively; otherwise it is raised as
		// the "class_globals" event through BA.
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4xelems.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
    public Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public adr.stringfunctions.stringfunctions _sf = null;
public anywheresoftware.b4a.objects.Timer _tmr = null;
public anywheresoftware.b4a.phone.Phone _ph = null;
/**
 * Index in _clv of the highlighted row, -1 when none. Handlers repaint the row at this index white
 * before highlighting another, and entry_change, delete and the move buttons act on it; the add
 * and delete paths reset it to -1 because they change which row an index names.
 */
public int _gv_selind = 0;
/**
 * Third and fourth value parts of the element opened by entry_edit, kept here so entry_change can
 * write them back unchanged; entry_edit turns blank parts into "_".
 */
public String _gv_checked = "";
public String _gv_strike = "";
/**
 * Name and stored value of the selected element, set by row clicks and mark_first_entry; elem_copy
 * and elem_move build the target key and value from these two.
 */
public String _gv_key = "";
public String _gv_val = "";
/**
 * "ADD" or "EDIT": decides in okiv_click whether the duplicate check runs and whether entry_add or
 * entry_change receives the name.
 */
public String _gv_edit_mode = "";
/**
 * Set by every change to rows or _gm_elems and cleared by _initialization on each appearance;
 * B4XPage_Disappear writes back to _lm_list only when it is set.
 */
public boolean _gv_update = false;
/**
 * Number of element rows in _clv; every add and remove adjusts it together with the row, and
 * set_visibility, lastiv_click and the header text depend on it matching _clv.
 */
public int _gv_elem_cnt = 0;
/**
 * Working copy of the active category keyed "category|name"; it also holds the "category|_" entry,
 * which has no row, so after build_listview its size is one more than _gv_elem_cnt when that entry
 * exists.
 */
public anywheresoftware.b4a.objects.collections.Map _gm_elems = null;
/**
 * "ON" or "OFF"; changestatus flips it, showing _miconcmd in state "ON" and _micoffcmd in state
 * "OFF".
 */
public String _gv_mic_state = "";
/**
 * Set only when changestatus switches to "ON"; miconcmd_click does nothing while it is false.
 */
public boolean _gv_mic_enabled = false;
public anywheresoftware.b4a.objects.PanelWrapper _toppnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _headpnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _cmdpnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _miconcmd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _micoffcmd = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _addiv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _addliniv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _deliv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _editiv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _saveiv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _firstiv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _previv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _nextiv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lastiv = null;
/**
 * Row list; each row's stored value is the element name, which update_elems and the delete paths
 * turn back into "category|name" keys.
 */
public b4a.example3.customlistview _clv = null;
public anywheresoftware.b4a.objects.LabelWrapper _countlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _itemlbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _newpnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelbl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _canceliv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _okiv = null;
public anywheresoftware.b4a.objects.EditTextWrapper _newtxt = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _stckchk = null;
public anywheresoftware.b4a.objects.EditTextWrapper _stcktxt = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _stdchk = null;
public anywheresoftware.b4a.objects.PanelWrapper _linespnl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _linestxt = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mergeiv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _canliniv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _okliniv = null;
public anywheresoftware.b4a.objects.PanelWrapper _msgpnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _msglbl = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public akffiles _akffiles = null;
public akfstrings _akfstrings = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Returns at once while the element dialog is open, so a tap cannot wipe what is being typed.
 * Otherwise it empties the name, amount and flag inputs, re-enables the name field that entry_edit
 * locks, and opens the dialog in "ADD" mode; okiv_click then validates and calls entry_add.
 */
public String  _addiv_click() throws Exception{
if (_newpnl.getVisible()==__c.True) { 
if (true) return "";};
_gv_edit_mode = "ADD";
_newtxt.setText(BA.ObjectToCharSequence(""));
_newtxt.setEnabled(__c.True);
_stcktxt.setText(BA.ObjectToCharSequence(""));
_stckchk.setChecked(__c.False);
_stdchk.setChecked(__c.False);
_titlelbl.setText(BA.ObjectToCharSequence("Neues Element"));
_newpnl.setVisible(__c.True);
_newpnl.BringToFront();
_newtxt.RequestFocus();
return "";
}
/**
 * Opens the multi-line panel with empty text unless it is already showing; okliniv_click later
 * hands its content to entries_add, and mergeiv_click can first join it into one name.
 */
public String  _addliniv_click() throws Exception{
if (_linespnl.getVisible()==__c.True) { 
if (true) return "";};
_gv_edit_mode = "ADD";
_linestxt.setText(BA.ObjectToCharSequence(""));
_linespnl.setVisible(__c.True);
_linespnl.BringToFront();
_linestxt.RequestFocus();
return "";
}
/**
 * Runs on every appearance. _initialization must come first because it resets _gv_selind to -1 and
 * _gv_update to false; build_listview then reloads _gm_elems and the rows from _lm_list, so edits
 * not written back at the last disappearance are gone; mark_first_entry needs those rows to
 * highlight row 0.
 */
public String  _b4xpage_appear() throws Exception{
_b4xpages._settitle(ba,this,"Elemente bearbeiten");
_headpnl.setText(BA.ObjectToCharSequence(_main._gv_act_cat));
_initialization();
_build_listview();
_mark_first_entry();
return "";
}
/**
 * Loads the "Elems" layout and adds the menu items by title; _b4xpage_menuclick matches these same
 * titles, so a title changed here must be changed there too. Only "Hilfe" goes onto the bar, with
 * a 32dip icon.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
b4xpagesmanager._b4amenuitem _imi = null;
_root = _root1;
_root.LoadLayout("Elems",ba);
_b4xpages._addmenuitem(ba,this,"Element kopieren");
_b4xpages._addmenuitem(ba,this,"Element verschieben");
_b4xpages._addmenuitem(ba,this,"Elemente sortieren");
_b4xpages._addmenuitem(ba,this,"alle Elemente entfernen");
_imi = _b4xpages._addmenuitem(ba,this,"Hilfe");
_imi.AddToBar = __c.True;
_imi.Bitmap = _xui.LoadBitmapResize(__c.File.getDirAssets(),"eh.png",__c.DipToCurrent(32),__c.DipToCurrent(32),__c.True);
return "";
}
/**
 * Starts the resumable sub, which returns to the framework as soon as it waits for the
 * confirmation dialog.
 */
public void  _b4xpage_disappear() throws Exception{
ResumableSub_B4XPage_Disappear rsub = new ResumableSub_B4XPage_Disappear(this);
rsub.resume(ba, null);
}
/**
 * State machine for B4XPage_Disappear: each case is one step, state names the next step, and -1
 * ends it. A return right after WaitFor suspends the sub until the "msgbox_result" event calls
 * resume again with the chosen button in result[0].
 */
public static class ResumableSub_B4XPage_Disappear extends BA.ResumableSub {
public ResumableSub_B4XPage_Disappear(b4xelems parent) {
this.parent = parent;
}
b4xelems parent;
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
this.state = 1;
if (true) break;

// An open element dialog ends the sub here without writing anything back to _lm_list.
case 1:
this.state = 6;
if (parent._newpnl.getVisible()==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

// The same applies while the multi-line panel is open.
case 7:
this.state = 12;
if (parent._linespnl.getVisible()==parent.__c.True) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
if (true) return ;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 26;
// Nothing changed since the last appearance, so _lm_list is left as it is.
if (parent._gv_update==parent.__c.True) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Raises the main module's own update flag before any dialog, so it is set even when the user then
// declines to save.
parent._main._gv_update = parent.__c.True;
if (true) break;

case 16:
this.state = 25;
// With _gv_conf_elem set the user confirms first; otherwise state 24 writes back at once.
if (parent._main._gv_conf_elem==parent.__c.True) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
_icon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Sollen die \u00c4nderungen an den Elementen gesichert werden ?"),BA.ObjectToCharSequence("Best\u00e4tigung"),"Ja","","Nein",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject()))));
// Suspends here; the dialog result resumes the sub at state 27.
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 27;
return;
case 27:
this.state = 19;
_result = (Integer) result[0];
if (true) break;

case 19:
this.state = 22;
// Only the positive button ("Ja") calls update_elems. Any other answer leaves _lm_list untouched,
// and since build_listview reinitializes _gm_elems on the next appearance, those edits are then
// discarded.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent._update_elems();
if (true) break;

case 22:
this.state = 25;
if (true) break;

case 24:
this.state = 25;
parent._update_elems();
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * switchObjectToInt returns the position of _itemtag in this list, so the case numbers follow this
 * order, not the order in which _b4xpage_created added the items: "Hilfe" is case 0 though it was
 * added last. A tag missing from the list matches no case.
 */
public String  _b4xpage_menuclick(String _itemtag) throws Exception{
switch (BA.switchObjectToInt(_itemtag,"Hilfe","Element kopieren","Element verschieben","Elemente sortieren","alle Elemente entfernen")) {
case 0:
// Opens the help at the anchor "#Elemente" through _akffiles._call_help.
_akffiles._call_help(ba,"#Elemente");
 break;
case 1:
_elem_copy();
 break;
case 2:
_elem_move();
 break;
case 3:
_sort_elems();
 break;
case 4:
_delallelems();
 break;
}
;
return "";
}
/**
 * Rebuilds the working state from scratch: walks every entry of _lm_list in order, copies the
 * active category's entries into _gm_elems and adds one row per element to _clv. For keys "Obst|_"
 * and "Obst|Apfel" with active category "Obst", both go into _gm_elems but only the second gets a
 * row, so _gv_elem_cnt ends at 1.
 */
public String  _build_listview() throws Exception{
String _lv_merk = "";
String _lv_cat = "";
String _lv_name = "";
String _lv_opt = "";
String _lv_flag = "";
int _i = 0;
_lv_merk = "";
_lv_cat = "";
_lv_name = "";
_lv_opt = "";
_lv_flag = "";
_gv_elem_cnt = 0;
// Initialize empties the map, so entries of a category shown before never leak into this one.
_gm_elems.Initialize();
_clv._clear();
{
final int step8 = 1;
// With an empty _lm_list the limit is -1 and the loop body never runs, leaving the count at 0.
final int limit8 = (int) (_main._lm_list.getSize()-1);
_i = 0 ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_lv_merk = BA.ObjectToString(_main._lm_list.GetKeyAt(_i));
// Key part 1 is the category and part 2 the element, split at "|".
_lv_cat = _akfstrings._cutstring(ba,_lv_merk,"|",1);
_lv_opt = _akfstrings._cutstring(ba,_lv_merk,"|",2);
// "_" as second key part marks the category entry itself
if ((_lv_opt).equals("_")) { 
if ((_lv_cat).equals(_main._gv_act_cat)) { 
_gm_elems.Put((Object)(_lv_merk),_main._lm_list.GetValueAt(_i));
 }}else if((_lv_cat).equals(_main._gv_act_cat)) { 
_gm_elems.Put((Object)(_lv_merk),_main._lm_list.GetValueAt(_i));
// The row text, amount and flag come from positions 1, 2 and 5 that _cutstring returns for the
// value, not from the key.
_lv_name = _akfstrings._cutstring(ba,BA.ObjectToString(_main._lm_list.GetValueAt(_i)),"",1);
_lv_opt = _akfstrings._cutstring(ba,BA.ObjectToString(_main._lm_list.GetValueAt(_i)),"",2);
_lv_flag = _akfstrings._cutstring(ba,BA.ObjectToString(_main._lm_list.GetValueAt(_i)),"",5);
// The row value is the name; later code turns it back into "category|name" to find the entry in
// _gm_elems, so it relies on the name in the value matching the element part of the key.
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createlistitem(_lv_name,_clv._asview().getWidth(),_main._gv_item_height,_lv_opt,_lv_flag).getObject()))),(Object)(_lv_name));
_gv_elem_cnt = (int) (_gv_elem_cnt+1);
 };
 }
};
// The header shows the category and the row count, e.g. "Obst [3]" for three element rows; the
// category entry is not counted.
_headpnl.setText(BA.ObjectToCharSequence(_main._gv_act_cat+" ["+BA.NumberToString(_gv_elem_cnt)+"]"));
return "";
}
/**
 * Hiding is enough, because every path that opens the dialog first resets its inputs.
 */
public String  _canceliv_click() throws Exception{
_newpnl.setVisible(__c.False);
return "";
}
public String  _canliniv_click() throws Exception{
_linespnl.setVisible(__c.False);
return "";
}
/**
 * Offers every category other than the active one for copy or move and returns the chosen name, or
 * "" when the list is dismissed; both callers stop on a blank result. _action only changes the
 * dialog title.
 */
public String  _categchoose(String _action) throws Exception{
anywheresoftware.b4a.objects.collections.List _lRet = null;
int _res = 0;
String _lv_key = "";
String _lv_opt = "";
String _lv_cat = "";
int _i = 0;
_lRet = new anywheresoftware.b4a.objects.collections.List();
_lv_key = "";
_lv_opt = "";
_lv_cat = "";
_lRet.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (_main._lm_list.getSize()-1);
_i = 0 ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_lv_key = BA.ObjectToString(_main._lm_list.GetKeyAt(_i));
_lv_opt = _akfstrings._cutstring(ba,_lv_key,"|",2);
_lv_cat = _akfstrings._cutstring(ba,_lv_key,"|",1);
// Category entries are recognised by "_" as element part; the active category is left out by a
// case-insensitive compare, so "obst" is not offered while "Obst" is active.
if ((_lv_opt).equals("_") && _lv_cat.toLowerCase().equals(_main._gv_act_cat.toLowerCase()) == false) { 
_lRet.Add((Object)(_lv_cat));
 };
 }
};
if ((_action).equals("COPY")) { 
// InputList shows the list and returns the picked index; -1 means no item is preselected.
_res = __c.InputList(_lRet,BA.ObjectToCharSequence("Ziel-Kategorie [Kopieren]"),-1,ba);
 }else {
_res = __c.InputList(_lRet,BA.ObjectToCharSequence("Ziel-Kategorie [Verschieben]"),-1,ba);
 };
// DialogResponse.CANCEL signals dismissal; any other value is used as an index into _lRet.
if (_res==DialogResponse.CANCEL) { 
if (true) return "";
 }else {
if (true) return BA.ObjectToString(_lRet.Get(_res));
 };
return "";
}
/**
 * Forces the state to "OFF" so that changestatus always lands on "ON" with the mic enabled,
 * whatever the state was before; _initialization uses this to start each appearance with _miconcmd
 * visible.
 */
public String  _changerecmode() throws Exception{
_gv_mic_state = "OFF";
_changestatus(__c.True);
return "";
}
/**
 * Flips _gv_mic_state and swaps which of the two mic buttons is visible; _enabled is stored only
 * on the switch to "ON", so switching off never changes _gv_mic_enabled.
 */
public String  _changestatus(boolean _enabled) throws Exception{
if ((_gv_mic_state).equals("ON")) { 
_gv_mic_state = "OFF";
_miconcmd.setVisible(__c.False);
_micoffcmd.setVisible(__c.True);
 }else {
_gv_mic_state = "ON";
_micoffcmd.setVisible(__c.False);
_miconcmd.setVisible(__c.True);
_gv_mic_enabled = _enabled;
 };
return "";
}
/**
 * Gives every field its initial value: fresh wrappers for views and helpers, an empty working map
 * and cleared selection and edit state. It runs from innerInitialize, before B4XPage_Created loads
 * the layout.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sf = new adr.stringfunctions.stringfunctions();
_tmr = new anywheresoftware.b4a.objects.Timer();
_ph = new anywheresoftware.b4a.phone.Phone();
_gv_selind = 0;
_gv_checked = "";
_gv_strike = "";
_gv_key = "";
_gv_val = "";
_gv_edit_mode = "";
_gv_update = false;
_gv_elem_cnt = 0;
_gm_elems = new anywheresoftware.b4a.objects.collections.Map();
_gv_mic_state = "";
_gv_mic_enabled = false;
_toppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_headpnl = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_miconcmd = new anywheresoftware.b4a.objects.ButtonWrapper();
_micoffcmd = new anywheresoftware.b4a.objects.ButtonWrapper();
_addiv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_addliniv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_deliv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_editiv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_saveiv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_firstiv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_previv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_nextiv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lastiv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_clv = new b4a.example3.customlistview();
_countlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_itemlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_newpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_titlelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_canceliv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_okiv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_newtxt = new anywheresoftware.b4a.objects.EditTextWrapper();
_stckchk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_stcktxt = new anywheresoftware.b4a.objects.EditTextWrapper();
_stdchk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_linespnl = new anywheresoftware.b4a.objects.PanelWrapper();
_linestxt = new anywheresoftware.b4a.objects.EditTextWrapper();
_mergeiv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_canliniv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_okliniv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_msgpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_msglbl = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Row-click selection: repaints the previously selected row white, paints the clicked one yellow
 * and records its index, name and stored value. Ignored while the element dialog is open so the
 * selection cannot change under an edit.
 */
public String  _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
if (_newpnl.getVisible()==__c.True) { 
if (true) return "";};
_clv._asview().BringToFront();
if (_gv_selind!=-1) { 
// The casts take view 0 of a row panel as the name label and view 1 as the amount label. The
// previous row must be repainted before _gv_selind moves, or two rows would stay yellow.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
_cnt.setColor(__c.Colors.White);
 };
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_index).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_cnt.setColor(__c.Colors.Yellow);
_gv_selind = _index;
// The tag holds the plain name set by createlistitem, while the label text may be styled, so the
// key is built from the tag.
_gv_key = BA.ObjectToString(_lbl.getTag());
_gv_val = BA.ObjectToString(_gm_elems.Get((Object)(_main._gv_act_cat+"|"+_gv_key)));
_set_visibility(_index);
return "";
}
/**
 * Builds one row panel: sized first, then filled from the "elemitem" layout, whose loading points
 * _itemlbl and _countlbl at this row's labels, so those fields always refer to the most recently
 * created row. The name is bold green when the flag is "X" and plain black otherwise; the tag
 * keeps the unstyled name.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _name,int _width,int _height,String _cnt,String _flag) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _xlbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xpnl = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rstr = null;
_xlbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xpnl = _xui.CreatePanel(ba,"");
_rstr = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// Duration 0 sets the size at once, before the layout is loaded, so the layout is laid out for the
// row's width and height.
_xpnl.SetLayoutAnimated(0,0,0,_width,_height);
_xpnl.LoadLayout("elemitem",ba);
_rstr.Initialize(BA.ObjectToCharSequence(_name));
if ((_flag).equals("X")) { 
_rstr.Style(android.graphics.Typeface.BOLD,0,_rstr.getLength());
_rstr.Color(__c.Colors.RGB(0,128,0),0,_rstr.getLength());
 }else {
_rstr.Style(android.graphics.Typeface.NORMAL,0,_rstr.getLength());
_rstr.Color(__c.Colors.RGB(0,0,0),0,_rstr.getLength());
 };
_itemlbl.setText(BA.ObjectToCharSequence(_rstr.getObject()));
_itemlbl.setTag((Object)(_name));
_itemlbl.setHeight(_height);
_itemlbl.setTextSize((float) (_main._gv_tsize));
if ((_cnt).equals("..")) { 
_countlbl.setText(BA.ObjectToCharSequence(".."));
 }else {
_countlbl.setText(BA.ObjectToCharSequence(_cnt));
 };
_countlbl.setHeight(_height);
_countlbl.setTextSize((float) (_main._gv_tsize));
// Returns the same panel as a PanelWrapper; callers wrap it again as a B4XView for _clv.
if (true) return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xpnl.getObject())));
return null;
}
/**
 * Starts the delete-all flow, which may wait for a confirmation.
 */
public void  _delallelems() throws Exception{
ResumableSub_DelAllElems rsub = new ResumableSub_DelAllElems(this);
rsub.resume(ba, null);
}
/**
 * Same state-machine scheme as the disappear sub. It ends early when there is nothing to delete,
 * when the element dialog is open, or when the user declines.
 */
public static class ResumableSub_DelAllElems extends BA.ResumableSub {
public ResumableSub_DelAllElems(b4xelems parent) {
this.parent = parent;
}
b4xelems parent;
String _lv_text = "";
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
this.state = 1;
_lv_text = "";
if (true) break;

case 1:
this.state = 4;
// With no rows it shows a message 120dip from the top for 800 ms and stops.
if (parent._gv_elem_cnt==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._showmessage("Noch keine Elemente vorhanden",parent.__c.DipToCurrent(120),800);
if (true) return ;
 if (true) break;

case 4:
this.state = 9;
if (parent._newpnl.getVisible()==parent.__c.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
if (true) return ;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 19;
// Without _gv_conf_del set the sub skips the dialog and goes straight to deleting.
if (parent._main._gv_conf_del==parent.__c.True) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_icon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"warning.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Wirklich alle Elemente l\u00f6schen ?"),BA.ObjectToCharSequence("Elemente entfernen"),"Ja","","Nein",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject()))));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 23;
return;
case 23:
this.state = 13;
_result = (Integer) result[0];
if (true) break;

case 13:
this.state = 18;
// Only the positive button goes on; any other result ends the sub with nothing deleted.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
if (true) break;

case 17:
this.state = 18;
if (true) return ;
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
// Loop over states 19 and 21: each pass removes row 0 and its _gm_elems key and decrements the
// count until it reaches 0, so three rows take three passes. The "category|_" entry has no row and
// stays in _gm_elems, so update_elems still writes the category entry back.
if (parent._gv_elem_cnt>0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 19;
_lv_text = BA.ObjectToString(parent._clv._getvalue(0));
parent._clv._removeat(0);
parent._gm_elems.Remove((Object)(parent._main._gv_act_cat+"|"+_lv_text));
parent._gv_elem_cnt = (int) (parent._gv_elem_cnt-1);
 if (true) break;

// After the loop: one refresh, no selection, all row buttons hidden by set_visibility, header
// "[0]", and _gv_update set so the disappear sub writes the empty category back.
case 22:
this.state = -1;
parent._clv._refresh();
parent._gv_selind = -1;
parent._set_visibility(parent._gv_selind);
parent._headpnl.setText(BA.ObjectToCharSequence(parent._main._gv_act_cat+" ["+BA.NumberToString(parent._gv_elem_cnt)+"]"));
parent._gv_update = parent.__c.True;
if (true) return ;

            }
        }
    }
}
/**
 * Starts deleting the selected row, which may wait for a confirmation.
 */
public void  _deliv_click() throws Exception{
ResumableSub_DelIV_Click rsub = new ResumableSub_DelIV_Click(this);
rsub.resume(ba, null);
}
/**
 * Same state-machine scheme. It relies on _gv_selind not being -1, which holds because
 * set_visibility hides the delete button without a selection.
 */
public static class ResumableSub_DelIV_Click extends BA.ResumableSub {
public ResumableSub_DelIV_Click(b4xelems parent) {
this.parent = parent;
}
b4xelems parent;
String _lv_text = "";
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
this.state = 1;
_lv_text = "";
if (true) break;

case 1:
this.state = 6;
if (parent._newpnl.getVisible()==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
if (true) break;

case 6:
this.state = 7;
// The name is read before any dialog so it can appear in the question and later form the
// "category|name" key to remove.
_lv_text = BA.ObjectToString(parent._clv._getvalue(parent._gv_selind));
if (true) break;

case 7:
this.state = 16;
// Without _gv_conf_del set the sub jumps to state 16 and deletes at once.
if (parent._main._gv_conf_del==parent.__c.True) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_icon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"warning.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Element '"+_lv_text+"' wirklich l\u00f6schen ?"),BA.ObjectToCharSequence("Element entfernen"),"Ja","","Nein",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject()))));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 17;
return;
case 17:
this.state = 10;
_result = (Integer) result[0];
if (true) break;

case 10:
this.state = 15;
// Only the positive button lets state 16 run; any other answer ends the sub and keeps the row.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
if (true) break;

case 14:
this.state = 15;
if (true) return ;
if (true) break;

case 15:
this.state = 16;
if (true) break;

// Removes the row and its _gm_elems entry together and decrements the count, so the three stay in
// step; the selection is then cleared because the deleted index no longer names the same row.
case 16:
this.state = -1;
parent._clv._removeat(parent._gv_selind);
parent._clv._refresh();
parent._gm_elems.Remove((Object)(parent._main._gv_act_cat+"|"+_lv_text));
parent._gv_elem_cnt = (int) (parent._gv_elem_cnt-1);
parent._gv_selind = -1;
parent._set_visibility(parent._gv_selind);
parent._headpnl.setText(BA.ObjectToCharSequence(parent._main._gv_act_cat+" ["+BA.NumberToString(parent._gv_elem_cnt)+"]"));
parent._gv_update = parent.__c.True;
if (true) return ;

            }
        }
    }
}
/**
 * Ignored while the element dialog is open; entry_edit itself returns at once when nothing is
 * selected.
 */
public String  _editiv_click() throws Exception{
if (_newpnl.getVisible()==__c.True) { 
if (true) return "";};
_entry_edit(_gv_selind);
return "";
}
/**
 * Copies the selected element into a category picked by _categchoose, writing straight into
 * _lm_list through map_insert, so the page's rows, _gm_elems and _gv_update stay as they are. The
 * copy keeps name, amount and flag but gets "_" for parts 3 and 4: a stored "Apfel|2|X|_|X" is
 * stored as "Apfel|2|_|_|X" under "Target|Apfel". The main page then saves and rebuilds its list.
 */
public String  _elem_copy() throws Exception{
String _lv_text = "";
String _lv_merk = "";
String _lv_opt = "";
b4xmainpage _mp = null;
_lv_text = "";
_lv_merk = "";
_lv_opt = "";
if (_gv_selind==-1) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Kein Element markiert"),__c.False);
if (true) return "";
 };
_lv_text = _categchoose("COPY");
// A blank name means the picker was dismissed.
if (_lv_text.trim().equals("")) { 
if (true) return "";};
_lv_merk = _lv_text+"|"+_gv_key;
_lv_opt = _gv_val;
_map_insert(_lv_merk,_akfstrings._cutstring(ba,_lv_opt,"|",1)+"|"+_akfstrings._cutstring(ba,_lv_opt,"|",2)+"|_|_|"+_akfstrings._cutstring(ba,_lv_opt,"|",5));
__c.ToastMessageShow(BA.ObjectToCharSequence("Element wurde kopiert in die Kategorie '"+_lv_text+"'"),__c.True);
// The page is looked up by its id "MainPage" so saving and rebuilding go through it.
_mp = (b4xmainpage)(_b4xpages._getpage(ba,"MainPage"));
_main._gv_no_title_update = __c.True;
_mp._liste_sichern("QUICK");
_mp._build_listview();
return "";
}
/**
 * Moves the selected element into another category. It uses _gv_key and _gv_val, which a tap,
 * a long tap or a list click on an element's row and _mark_first_entry set.
 */
public String  _elem_move() throws Exception{
String _lv_text = "";
String _lv_merk = "";
String _lv_opt = "";
String _elem = "";
b4xmainpage _mp = null;
_lv_text = "";
_lv_merk = "";
_lv_opt = "";
_elem = "";
// Same guard as elem_copy: nothing happens without a selection.
if (_gv_selind==-1) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Kein Element markiert"),__c.False);
if (true) return "";
 };
_lv_text = _categchoose("MOVE");
if (_lv_text.trim().equals("")) { 
if (true) return "";};
_lv_merk = _lv_text+"|"+_gv_key;
_lv_opt = _gv_val;
// Part 1 of the value is the element name; it forms the _gm_elems key to remove.
_elem = _akfstrings._cutstring(ba,_lv_opt,"|",1);
// Inserted into the target category with parts 3 and 4 reset to "_", as in elem_copy.
_map_insert(_lv_merk,_elem+"|"+_akfstrings._cutstring(ba,_lv_opt,"|",2)+"|_|_|"+_akfstrings._cutstring(ba,_lv_opt,"|",5));
// The row, its _gm_elems entry and the count are removed together, then the selection is cleared.
_clv._removeat(_gv_selind);
_clv._refresh();
_gm_elems.Remove((Object)(_main._gv_act_cat+"|"+_elem));
_gv_elem_cnt = (int) (_gv_elem_cnt-1);
_gv_selind = -1;
_set_visibility(_gv_selind);
_headpnl.setText(BA.ObjectToCharSequence(_main._gv_act_cat+" ["+BA.NumberToString(_gv_elem_cnt)+"]"));
// Unlike copy, the move writes the active category back into _lm_list at once, so the element is
// already gone from the source when the main page saves; waiting for the disappear sub would leave
// it in both categories until then.
_update_elems();
_mp = (b4xmainpage)(_b4xpages._getpage(ba,"MainPage"));
_main._gv_no_title_update = __c.True;
_mp._liste_sichern("QUICK");
_mp._build_listview();
return "";
}
/**
 * Applies the same _allfirsttoupper form that entry_add and entries_add give names before storing,
 * so the lookup key is built the way stored keys are. Beyond that form, ContainsKey compares
 * exactly.
 */
public boolean  _elemexist(String _el_name) throws Exception{
String _mymerk = "";
String _key = "";
_mymerk = _akfstrings._allfirsttoupper(ba,_el_name);
_key = _main._gv_act_cat+"|"+_mymerk;
if (_gm_elems.ContainsKey((Object)(_key))==__c.True) { 
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Adds each name of _mylst as a new row with no amount and flag "_", stored as "name|..|_|_|_". A
 * name already present is skipped with an async note; this includes one added earlier from the
 * same list, because _gm_elems is updated inside the loop. The loop then carries on with the next
 * name.
 */
public String  _entries_add(anywheresoftware.b4a.objects.collections.List _mylst) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
int _i = 0;
String _el_name = "";
String _el_merk = "";
String _el_val = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_mylst.getSize()-1);
_i = 0 ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_el_name = BA.ObjectToString(_mylst.Get(_i));
if (_elemexist(_el_name)==__c.True) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Das Element "+_el_name+" ist bereits vorhanden"),BA.ObjectToCharSequence("Hinweis"));
 }else {
_el_name = _akfstrings._allfirsttoupper(ba,_el_name);
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createlistitem(_el_name,_clv._asview().getWidth(),_main._gv_item_height,"..","_").getObject()))),(Object)(_el_name));
// Before the first new row the old highlight is cleared; after that _gv_selind is -1 and this
// block is skipped.
if (_gv_selind!=-1) { 
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
_cnt.setColor(__c.Colors.White);
 };
_gv_selind = -1;
_gv_elem_cnt = (int) (_gv_elem_cnt+1);
_clv._refresh();
_el_merk = _main._gv_act_cat+"|"+_el_name;
_el_val = _el_name+"|..|_|_|_";
_gm_elems.Put((Object)(_el_merk),(Object)(_el_val));
_gv_update = __c.True;
 };
 }
};
// Once all names are handled, the buttons, header and scroll position are updated a single time,
// and the panel and keyboard are closed.
_set_visibility(_gv_selind);
_headpnl.setText(BA.ObjectToCharSequence(_main._gv_act_cat+" ["+BA.NumberToString(_gv_elem_cnt)+"]"));
_clv._jumptoitem(_clv._getlastvisibleindex());
_linespnl.setVisible(__c.False);
_ph.HideKeyboard((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_root.getObject()))));
return "";
}
/**
 * Appends one element from the dialog: the amount is the trimmed amount text when its box is on,
 * otherwise ".."; the flag is "X" when the flag box is on, otherwise "_". For a normalised name
 * Milch with amount 2 and no flag, the key is "category|Milch" and the value "Milch|2|_|_|_". The
 * new row is not selected.
 */
public String  _entry_add(String _el_name) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
String _el_merk = "";
String _el_opt = "";
String _el_flag = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
// The dialog is hidden first, so later taps are not stopped by the open-dialog guards.
_newpnl.setVisible(__c.False);
_el_name = _akfstrings._allfirsttoupper(ba,_el_name);
_el_merk = "";
_el_opt = "";
_el_flag = "";
if (_stckchk.getChecked()==__c.True) { 
_el_opt = _stcktxt.getText().trim();
 }else {
_el_opt = "..";
 };
if (_stdchk.getChecked()==__c.True) { 
_el_flag = "X";
 }else {
_el_flag = "_";
 };
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createlistitem(_el_name,_clv._asview().getWidth(),_main._gv_item_height,_el_opt,_el_flag).getObject()))),(Object)(_el_name));
// Same de-highlight as in entries_add; it is needed because the selection is reset to -1 and the
// old row would otherwise stay yellow.
if (_gv_selind!=-1) { 
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
_cnt.setColor(__c.Colors.White);
 };
_gv_selind = -1;
_gv_elem_cnt = (int) (_gv_elem_cnt+1);
_clv._refresh();
_el_merk = _main._gv_act_cat+"|"+_el_name;
_el_opt = _el_name+"|"+_el_opt+"|_|_|"+_el_flag;
_gm_elems.Put((Object)(_el_merk),(Object)(_el_opt));
_set_visibility(_gv_selind);
_headpnl.setText(BA.ObjectToCharSequence(_main._gv_act_cat+" ["+BA.NumberToString(_gv_elem_cnt)+"]"));
_clv._jumptoitem(_clv._getlastvisibleindex());
_gv_update = __c.True;
_ph.HideKeyboard((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_root.getObject()))));
return "";
}
/**
 * Rewrites the selected element from the dialog. The name field is locked in "EDIT" mode, so the
 * name comes from the row being edited and Put stores the new value under "category|name". Parts 3
 * and 4 come back from _gv_checked and _gv_strike, which entry_edit saved. It relies on _gv_selind
 * being the row entry_edit opened, which holds for every caller.
 */
public String  _entry_change(String _el_name) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
String _el_merk = "";
String _el_opt = "";
String _el_flag = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
_newpnl.setVisible(__c.False);
_el_name = _akfstrings._firsttoupper(ba,_el_name);
_el_merk = "";
_el_opt = "";
_el_flag = "";
if (_stckchk.getChecked()==__c.True) { 
_el_opt = _stcktxt.getText().trim();
 }else {
_el_opt = "..";
 };
if (_stdchk.getChecked()==__c.True) { 
_el_flag = "X";
 }else {
_el_flag = "_";
 };
// The row is replaced in place, keeping its position in _clv.
_clv._replaceat(_gv_selind,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createlistitem(_el_name,_clv._asview().getWidth(),_main._gv_item_height,_el_opt,_el_flag).getObject()))),_main._gv_item_height,(Object)(_el_name));
if (_gv_selind!=-1) { 
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
_cnt.setColor(__c.Colors.White);
 };
_gv_selind = -1;
_clv._refresh();
_el_merk = _main._gv_act_cat+"|"+_el_name;
// Example: amount 3, flag on, and saved parts "X" and "_" give "Name|3|X|_|X".
_el_opt = _el_name+"|"+_el_opt+"|"+_gv_checked+"|"+_gv_strike+"|"+_el_flag;
_gm_elems.Put((Object)(_el_merk),(Object)(_el_opt));
_set_visibility(_gv_selind);
_gv_update = __c.True;
_ph.HideKeyboard((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_root.getObject()))));
return "";
}
/**
 * Fills the dialog from the stored value of row _ind and opens it in "EDIT" mode; it returns at
 * once for -1. The amount, flag and parts 3 and 4 are read through _cutstring positions 2, 5, 3
 * and 4.
 */
public String  _entry_edit(int _ind) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
String _lv_key = "";
String _lv_val = "";
String _lv_cnt = "";
String _lv_flag = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
if (_ind==-1) { 
if (true) return "";};
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_ind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_lv_key = _main._gv_act_cat+"|"+BA.ObjectToString(_lbl.getTag());
_lv_val = BA.ObjectToString(_gm_elems.Get((Object)(_lv_key)));
_lv_cnt = _akfstrings._cutstring(ba,_lv_val,"",2);
_lv_flag = _akfstrings._cutstring(ba,_lv_val,"",5);
_gv_checked = _akfstrings._cutstring(ba,_lv_val,"",3);
_gv_strike = _akfstrings._cutstring(ba,_lv_val,"",4);
// Blank parts become "_" so entry_change never writes an empty part into the value.
if (_gv_checked.trim().equals("")) { 
_gv_checked = "_";
 };
if (_gv_strike.trim().equals("")) { 
_gv_strike = "_";
 };
// An amount of ".." means none: box off and the amount field hidden; any other amount turns the
// box on and shows it.
if ((_lv_cnt).equals("..")) { 
_stcktxt.setText(BA.ObjectToCharSequence(""));
_stckchk.setChecked(__c.False);
_stcktxt.setVisible(__c.False);
 }else {
_stckchk.setChecked(__c.True);
_stcktxt.setText(BA.ObjectToCharSequence(_lv_cnt));
_stcktxt.setVisible(__c.True);
 };
if ((_lv_flag).equals("_")) { 
_stdchk.setChecked(__c.False);
 }else {
_stdchk.setChecked(__c.True);
 };
_gv_edit_mode = "EDIT";
// The name is shown from the tag and locked, so an edit cannot change the element's key.
_newtxt.setText(BA.ObjectToCharSequence(_lbl.getTag()));
_newtxt.setEnabled(__c.False);
_titlelbl.setText(BA.ObjectToCharSequence("Element bearbeiten"));
_newpnl.setVisible(__c.True);
_newpnl.BringToFront();
_newtxt.RequestFocus();
return "";
}
/**
 * Moves the selected row to the top. The row is rebuilt from its label text, amount text and
 * stored flag, removed and inserted at 0, then highlighted; only _clv's order changes, and
 * update_elems later carries that order into _lm_list. It relies on a selection, which
 * set_visibility ensures by hiding this button otherwise.
 */
public String  _firstiv_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
String _lv_key = "";
String _lv_val = "";
String _lv_flag = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
if (_newpnl.getVisible()==__c.True) { 
if (true) return "";};
// The old panel is read before removal because its labels supply the text for the rebuilt row.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_lv_key = _main._gv_act_cat+"|"+BA.ObjectToString(_lbl.getTag());
_lv_val = BA.ObjectToString(_gm_elems.Get((Object)(_lv_key)));
_lv_flag = _akfstrings._cutstring(ba,_lv_val,"",5);
_clv._removeat(_gv_selind);
_clv._insertat(0,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createlistitem(_lbl.getText(),_clv._asview().getWidth(),_main._gv_item_height,_cnt.getText(),_lv_flag).getObject()))),(Object)(_lbl.getText()));
_gv_selind = 0;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_cnt.setColor(__c.Colors.Yellow);
_set_visibility(_gv_selind);
_gv_update = __c.True;
return "";
}
/**
 * Resets the page for a new appearance: hides both dialogs and the amount field, places both
 * dialogs at the add icon's height within the top panel, and centres the lines panel; with a root
 * width of 400 and a panel width of 300 its left edge becomes 50. It also clears the selection,
 * restarts the mic state, prepares the message timer, empties the shared speech results and clears
 * _gv_update.
 */
public String  _initialization() throws Exception{
_newpnl.setVisible(__c.False);
_newpnl.setTop(_toppnl.getTop()+_addiv.getTop());
_stcktxt.setVisible(__c.False);
_linespnl.setVisible(__c.False);
_linespnl.setTop(_toppnl.getTop()+_addiv.getTop());
_linespnl.setLeft((int) ((_root.getWidth()-_linespnl.getWidth())/(double)2));
_gv_selind = -1;
_set_visibility(_gv_selind);
_changerecmode();
// The 1200 ms interval is only a default; _showmessage sets its own delay before enabling the
// timer.
_tmr.Initialize(ba,"Timer",1200);
_tmr.setEnabled(__c.False);
_main._gt_sres.Initialize();
// Records this page as the speech-result source in _main._gv_sr_source.
_main._gv_sr_source = "Elems";
_gv_update = __c.False;
return "";
}
/**
 * Public entry point; it must be called once before the page is used, because it creates the BA
 * context and runs class_globals.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Tap on a row's name label: tapping the row that is already selected opens it for editing, and
 * any other row becomes the selection, as in clv_itemclick. Sender is the tapped label, and
 * _getitemfromview maps it to its row index.
 */
public String  _itemlbl_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
int _i = 0;
String _lv_key = "";
String _lv_val = "";
if (_newpnl.getVisible()==__c.True) { 
if (true) return "";};
_i = _clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(__c.Sender(ba)))));
// A second tap on the same row opens the editor instead of reselecting it.
if (_gv_selind==_i) { 
_entry_edit(_i);
if (true) return "";
 };
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
_i = _clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(__c.Sender(ba)))));
_clv._asview().BringToFront();
if (_gv_selind!=-1) { 
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
_cnt.setColor(__c.Colors.White);
 };
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_i).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
// Besides the highlight, it refreshes _gv_key and _gv_val, which copy and move read.
_lv_key = _main._gv_act_cat+"|"+BA.ObjectToString(_lbl.getTag());
_lv_val = BA.ObjectToString(_gm_elems.Get((Object)(_lv_key)));
_gv_key = BA.ObjectToString(_lbl.getTag());
_gv_val = _lv_val;
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_cnt.setColor(__c.Colors.Yellow);
_gv_selind = _i;
_set_visibility(_gv_selind);
return "";
}
/**
 * Long press on a row's name label: selects the row as a tap does and then always opens it for
 * editing, so entry_edit runs with the new _gv_selind.
 */
public String  _itemlbl_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
int _i = 0;
String _lv_key = "";
String _lv_val = "";
if (_newpnl.getVisible()==__c.True) { 
if (true) return "";};
_i = _clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(__c.Sender(ba)))));
if (_gv_selind==_i) { 
_entry_edit(_i);
if (true) return "";
 };
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
_i = _clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(__c.Sender(ba)))));
_clv._asview().BringToFront();
if (_gv_selind!=-1) { 
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.White);
_lbl.setColor(__c.Colors.White);
_cnt.setColor(__c.Colors.White);
 };
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_i).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_lv_key = _main._gv_act_cat+"|"+BA.ObjectToString(_lbl.getTag());
_lv_val = BA.ObjectToString(_gm_elems.Get((Object)(_lv_key)));
_gv_key = BA.ObjectToString(_lbl.getTag());
_gv_val = _lv_val;
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_cnt.setColor(__c.Colors.Yellow);
_gv_selind = _i;
_set_visibility(_gv_selind);
_entry_edit(_i);
return "";
}
/**
 * Moves the selected row to the end: remove, then append a rebuilt row. The count does not change,
 * so the new index is _gv_elem_cnt-1; with five rows, row 2 ends at index 4. Only _clv's order
 * changes.
 */
public String  _lastiv_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
String _lv_key = "";
String _lv_val = "";
String _lv_flag = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
if (_newpnl.getVisible()==__c.True) { 
if (true) return "";};
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_lv_key = _main._gv_act_cat+"|"+BA.ObjectToString(_lbl.getTag());
_lv_val = BA.ObjectToString(_gm_elems.Get((Object)(_lv_key)));
_lv_flag = _akfstrings._cutstring(ba,_lv_val,"",5);
_clv._removeat(_gv_selind);
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createlistitem(_lbl.getText(),_clv._asview().getWidth(),_main._gv_item_height,_cnt.getText(),_lv_flag).getObject()))),(Object)(_lbl.getText()));
_gv_selind = (int) (_gv_elem_cnt-1);
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_cnt.setColor(__c.Colors.Yellow);
_set_visibility(_gv_selind);
_gv_update = __c.True;
return "";
}
/**
 * Inserts one pair into _lm_list right after the last entry of the key's category, keeping the
 * order otherwise. It copies all entries as "key~value" strings, clears the map and puts them
 * back, adding the new pair before the first entry of another category that follows the target's
 * run; if the category is last or absent, the pair is appended. For A|_, A|x, B|_ and new key A|z
 * the result is A|_, A|x, A|z, B|_. The join assumes "~" occurs in no key or value.
 */
public String  _map_insert(String _key,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _lv_list = null;
int _i = 0;
String _lv_merk = "";
String _lv_key = "";
String _lv_val = "";
String _lv_cat = "";
boolean _lv_flag = false;
boolean _lv_ok = false;
_lv_list = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
_lv_merk = "";
_lv_key = "";
_lv_val = "";
_lv_cat = "";
_lv_flag = __c.False;
_lv_ok = __c.False;
_lv_list.Initialize();
{
final int step11 = 1;
final int limit11 = (int) (_main._lm_list.getSize()-1);
_i = 0 ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_lv_key = BA.ObjectToString(_main._lm_list.GetKeyAt(_i));
_lv_val = BA.ObjectToString(_main._lm_list.GetValueAt(_i));
_lv_list.Add((Object)(_lv_key+"~"+_lv_val));
 }
};
_lv_cat = _akfstrings._cutstring(ba,_key,"|",1);
_main._lm_list.Clear();
// rebuild the list, inserting the new entry after the last entry of its category
{
final int step16 = 1;
final int limit16 = (int) (_lv_list.getSize()-1);
_i = 0 ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_lv_merk = BA.ObjectToString(_lv_list.Get(_i));
_lv_key = _akfstrings._cutstring(ba,_lv_merk,"~",1);
_lv_val = _akfstrings._cutstring(ba,_lv_merk,"~",2);
// Flag off: still waiting for the first entry of the target category.
if (_lv_flag==__c.False) { 
if ((_akfstrings._cutstring(ba,_lv_key,"|",1)).equals(_lv_cat)) { 
_lv_flag = __c.True;
 };
 }else {
// The first key of another category after the run; the new pair goes in just before it.
if ((_akfstrings._cutstring(ba,_lv_key,"|",1)).equals(_lv_cat) == false) { 
_lv_flag = __c.False;
_main._lm_list.Put((Object)(_key),(Object)(_value));
_lv_ok = __c.True;
 };
 };
_main._lm_list.Put((Object)(_lv_key),(Object)(_lv_val));
 }
};
// Reached when the target category is missing or ends the map.
if (_lv_ok==__c.False) { 
_main._lm_list.Put((Object)(_key),(Object)(_value));
 };
return "";
}
/**
 * Returns the stored value for category and element: first by the exact key, then, when that gives
 * "null", by scanning _gm_elems for the category with the element part compared
 * case-insensitively. The locals named _gv_key and _gv_val hide the fields, so the selection is
 * not touched.
 */
public Object  _mapgetvalue(String _catname,String _entriesname) throws Exception{
int _i = 0;
String _lv_key = "";
String _cat = "";
String _elem = "";
String _gv_key = "";
String _gv_val = "";
_i = 0;
_lv_key = "";
_cat = "";
_elem = "";
_gv_key = _catname+"|"+_entriesname;
_gv_val = BA.ObjectToString(_gm_elems.Get((Object)(_gv_key)));
// A missing key converts to the text "null" through ObjectToString.
if ((_gv_val.toLowerCase()).equals("null")) { 
{
final int step6 = 1;
final int limit6 = (int) (_gm_elems.getSize()-1);
_i = 0 ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_lv_key = BA.ObjectToString(_gm_elems.GetKeyAt(_i));
_cat = _akfstrings._cutstring(ba,_lv_key,"",1);
_elem = _akfstrings._cutstring(ba,_lv_key,"",2).toLowerCase();
if ((_cat).equals(_catname) && (_elem).equals(_entriesname.toLowerCase())) { 
if (true) return BA.ObjectToString(_gm_elems.GetValueAt(_i));
 };
 }
};
 };
if (true) return (Object)(_gv_val);
return null;
}
/**
 * Highlights row 0 and records its name and value as the selection; with no rows it returns, and
 * the selection stays as it was, -1 after _initialization.
 */
public String  _mark_first_entry() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
String _lv_key = "";
String _lv_val = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
if (_clv._getsize()==0) { 
if (true) return "";};
_clv._asview().BringToFront();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(0).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_lv_key = _main._gv_act_cat+"|"+BA.ObjectToString(_lbl.getTag());
_lv_val = BA.ObjectToString(_gm_elems.Get((Object)(_lv_key)));
_gv_key = BA.ObjectToString(_lbl.getTag());
_gv_val = _lv_val;
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_cnt.setColor(__c.Colors.Yellow);
_gv_selind = 0;
_set_visibility(_gv_selind);
return "";
}
/**
 * Joins the items of the lines panel into one name and writes it back; a result with one item is
 * left as it is. "und" in any case and "+" become " & " before the space-joined append, so items
 * "Salz", "und", "Pfeffer" give "Salz  &  Pfeffer" with two spaces around the ampersand, and then
 * _allfirsttoupper is applied.
 */
public String  _mergeiv_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _lval = null;
int _i = 0;
String _lv_text = "";
String _lv_elem = "";
String _myword = "";
_lval = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
_lv_text = "";
_lv_elem = "";
if (_linestxt.getText().trim().equals("")) { 
if (true) return "";};
_lv_text = _linestxt.getText().trim();
// The text and a line-feed character go to _sf._vvvvvv5, and the List it returns is used item by
// item, as in okliniv_click.
_lval = _sf._vvvvvv5(_lv_text,BA.ObjectToString(__c.Chr((10))));
if (_lval.getSize()>1) { 
_lv_elem = BA.ObjectToString(_lval.Get(0));
{
final int step6 = 1;
final int limit6 = (int) (_lval.getSize()-1);
_i = 1 ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_myword = BA.ObjectToString(_lval.Get(_i));
if ((_myword.toLowerCase()).equals("und") || (_myword).equals("+")) { 
_myword = " & ";
 };
_lv_elem = _lv_elem+" "+_myword;
 }
};
_lv_elem = _akfstrings._allfirsttoupper(ba,_lv_elem);
_linestxt.setText(BA.ObjectToCharSequence(_lv_elem));
 };
return "";
}
/**
 * Calls the main module's StopSR sub by name, then flips the mic buttons back.
 */
public String  _micoffcmd_click() throws Exception{
__c.CallSubNew(ba,_main.getObject(),"StopSR");
_changestatus(__c.True);
return "";
}
/**
 * Calls the main module's StartSR sub by name and flips the buttons, but only once changestatus
 * has enabled the mic.
 */
public String  _miconcmd_click() throws Exception{
if (_gv_mic_enabled==__c.False) { 
if (true) return "";};
__c.CallSubNew(ba,_main.getObject(),"StartSR");
_changestatus(__c.True);
return "";
}
/**
 * Moves the selected row down by one: for rows A, B, C with A selected, removal gives B, C, and
 * inserting at index 1 gives B, A, C with A still selected. It relies on set_visibility hiding
 * this button on the last row.
 */
public String  _nextiv_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
String _lv_key = "";
String _lv_val = "";
String _lv_flag = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
if (_newpnl.getVisible()==__c.True) { 
if (true) return "";};
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_lv_key = _main._gv_act_cat+"|"+BA.ObjectToString(_lbl.getTag());
_lv_val = BA.ObjectToString(_gm_elems.Get((Object)(_lv_key)));
_lv_flag = _akfstrings._cutstring(ba,_lv_val,"",5);
_clv._removeat(_gv_selind);
_gv_selind = (int) (_gv_selind+1);
_clv._insertat(_gv_selind,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createlistitem(_lbl.getText(),_clv._asview().getWidth(),_main._gv_item_height,_cnt.getText(),_lv_flag).getObject()))),(Object)(_lbl.getText()));
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_cnt.setColor(__c.Colors.Yellow);
_set_visibility(_gv_selind);
_gv_update = __c.True;
return "";
}
/**
 * Validates the dialog before saving: a blank name is refused; in "ADD" mode an existing name is
 * refused, while "EDIT" skips that check because the name cannot change; with the amount box on,
 * an amount must be given and must not exceed 99, so "100" is cleared and refused. Only then does
 * entry_add or entry_change run.
 */
public String  _okiv_click() throws Exception{
String _lv_val = "";
_lv_val = _newtxt.getText().trim();
if ((_lv_val).equals("")) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Bitte den Namen des neuen Elementes angeben"),BA.ObjectToCharSequence("Hinweis"));
if (true) return "";
 };
if ((_gv_edit_mode).equals("ADD")) { 
if (_elemexist(_lv_val)==__c.True) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Das Element ist bereits vorhanden"),BA.ObjectToCharSequence("Hinweis"));
if (true) return "";
 };
 };
if (_stckchk.getChecked()==__c.True) { 
if ((_stcktxt.getText().trim()).equals("")) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Bitte einen Wert f\u00fcr die Menge angeben"),BA.ObjectToCharSequence("Hinweis"));
_stcktxt.RequestFocus();
if (true) return "";
 };
if (Double.parseDouble(_stcktxt.getText().trim())>99) { 
_stcktxt.setText(BA.ObjectToCharSequence(""));
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Bitte maximal 2-stellige Werte angeben"),BA.ObjectToCharSequence("Hinweis"));
_stcktxt.RequestFocus();
if (true) return "";
 };
 };
if ((_gv_edit_mode).equals("ADD")) { 
_entry_add(_lv_val);
 }else {
_entry_change(_lv_val);
 };
return "";
}
/**
 * Refuses an empty panel; otherwise the items _sf._vvvvvv5 returns for the text and a line feed go
 * to entries_add, each becoming one element.
 */
public String  _okliniv_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _lval = null;
String _lv_text = "";
_lval = new anywheresoftware.b4a.objects.collections.List();
_lv_text = _linestxt.getText().trim();
if ((_lv_text).equals("")) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Bitte mindestens den Namen eines neuen Elementes angeben"),BA.ObjectToCharSequence("Hinweis"));
if (true) return "";
 };
_lval = _sf._vvvvvv5(_lv_text,BA.ObjectToString(__c.Chr((10))));
_entries_add(_lval);
return "";
}
/**
 * Moves the selected row up by one: for A, B, C with C selected, removal gives A, B, and inserting
 * at index 1 gives A, C, B. It relies on set_visibility hiding this button on the first row.
 */
public String  _previv_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _cnt = null;
String _lv_key = "";
String _lv_val = "";
String _lv_flag = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
if (_newpnl.getVisible()==__c.True) { 
if (true) return "";};
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_lv_key = _main._gv_act_cat+"|"+BA.ObjectToString(_lbl.getTag());
_lv_val = BA.ObjectToString(_gm_elems.Get((Object)(_lv_key)));
_lv_flag = _akfstrings._cutstring(ba,_lv_val,"",5);
_clv._removeat(_gv_selind);
_gv_selind = (int) (_gv_selind-1);
_clv._insertat(_gv_selind,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createlistitem(_lbl.getText(),_clv._asview().getWidth(),_main._gv_item_height,_cnt.getText(),_lv_flag).getObject()))),(Object)(_lbl.getText()));
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_gv_selind).getObject())));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(0).getObject())));
_cnt = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));
_pnl.setColor(__c.Colors.Yellow);
_lbl.setColor(__c.Colors.Yellow);
_cnt.setColor(__c.Colors.Yellow);
_set_visibility(_gv_selind);
_gv_update = __c.True;
return "";
}
/**
 * Takes speech results from _main._gt_sres. A single result that is not yet an element opens the
 * "ADD" dialog with it, or only replaces the name when the dialog is already open. Several
 * results, or none, go through the loop: existing names are dropped and the rest joined by line
 * feeds into the lines panel; if nothing remains, a toast ends it.
 */
public String  _receive_speechresults() throws Exception{
int _i = 0;
String _lv_text = "";
if (_main._gt_sres.getSize()==1) { 
if (_elemexist(BA.ObjectToString(_main._gt_sres.Get(0)))==__c.True) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Das Element ist bereits vorhanden"),BA.ObjectToCharSequence("Hinweis"));
if (true) return "";
 };
if (_newpnl.getVisible()==__c.False) { 
_gv_edit_mode = "ADD";
_newtxt.setText(BA.ObjectToCharSequence(_main._gt_sres.Get(0)));
_newtxt.setEnabled(__c.True);
_stcktxt.setText(BA.ObjectToCharSequence(""));
_stckchk.setChecked(__c.False);
_stdchk.setChecked(__c.False);
_titlelbl.setText(BA.ObjectToCharSequence("Neues Element"));
_newpnl.setVisible(__c.True);
_newpnl.BringToFront();
_newtxt.RequestFocus();
 }else {
_newtxt.setText(BA.ObjectToCharSequence(_main._gt_sres.Get(0)));
 };
 }else {
_lv_text = "";
{
final int step12 = 1;
final int limit12 = (int) (_main._gt_sres.getSize()-1);
_i = 0 ;
for (;_i <= limit12 ;_i = _i + step12 ) {
if (_elemexist(BA.ObjectToString(_main._gt_sres.Get(_i)))==__c.False) { 
// Line feeds go between names, not after the last list item.
if (_i<_main._gt_sres.getSize()-1) { 
_lv_text = _lv_text+BA.ObjectToString(_main._gt_sres.Get(_i))+BA.ObjectToString(__c.Chr((10)));
 }else {
_lv_text = _lv_text+BA.ObjectToString(_main._gt_sres.Get(_i));
 };
 };
 }
};
if ((_lv_text).equals("")) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Es wurden keine Elemente \u00fcbernommen."),__c.False);
if (true) return "";
 };
if (_linespnl.getVisible()==__c.False) { 
_linestxt.setText(BA.ObjectToCharSequence(_lv_text));
_linespnl.setVisible(__c.True);
_linespnl.BringToFront();
 }else {
_linestxt.setText(BA.ObjectToCharSequence(_lv_text));
 };
 };
return "";
}
/**
 * Asks the main page to save with _liste_sichern("QUICK"), the same call copy and move use.
 */
public String  _saveiv_click() throws Exception{
b4xmainpage _mp = null;
_mp = (b4xmainpage)(_b4xpages._getpage(ba,"MainPage"));
_main._gv_no_title_update = __c.True;
_mp._liste_sichern("QUICK");
return "";
}
/**
 * Shows the delete, edit and move buttons only where the action is valid. No elements hides all of
 * them. One element shows only delete and edit, once it is selected. No selection hides all of
 * them. The first row hides first/prev, and the last row hides next/last. The move handlers depend
 * on this, because they do not check bounds themselves.
 */
public String  _set_visibility(int _ind) throws Exception{
if (_gv_elem_cnt==0) { 
_deliv.setVisible(__c.False);
_editiv.setVisible(__c.False);
_firstiv.setVisible(__c.False);
_previv.setVisible(__c.False);
_nextiv.setVisible(__c.False);
_lastiv.setVisible(__c.False);
 }else if(_gv_elem_cnt==1) { 
_deliv.setVisible(_ind!=-1);
_editiv.setVisible(_ind!=-1);
_firstiv.setVisible(__c.False);
_previv.setVisible(__c.False);
_nextiv.setVisible(__c.False);
_lastiv.setVisible(__c.False);
 }else if(_ind==-1) { 
_deliv.setVisible(__c.False);
_editiv.setVisible(__c.False);
_firstiv.setVisible(__c.False);
_previv.setVisible(__c.False);
_nextiv.setVisible(__c.False);
_lastiv.setVisible(__c.False);
 }else {
_deliv.setVisible(__c.True);
_editiv.setVisible(__c.True);
// Uses _gv_selind rather than _ind; every caller passes _gv_selind, so both hold the same index.
if (_gv_selind==0) { 
_firstiv.setVisible(__c.False);
_previv.setVisible(__c.False);
_nextiv.setVisible(__c.True);
_lastiv.setVisible(__c.True);
 }else if(_gv_selind==_gv_elem_cnt-1) { 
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
return "";
}
/**
 * Shows a message panel that hides itself after _delay milliseconds. A _mytop of 0 places it 40dip
 * above the bottom edge.
 */
public String  _showmessage(String _mytxt,int _mytop,int _delay) throws Exception{
_msglbl.setText(BA.ObjectToCharSequence(_mytxt));
if (_mytop==0) { 
// At a density scale of 1, a root height of 800 and a panel height of 60 give a top of 800 - 60 -
// 40 = 700.
_msgpnl.setTop(_root.getHeight()-_msgpnl.getHeight()-__c.DipToCurrent(40));
 }else {
_msgpnl.setTop(_mytop);
 };
_msgpnl.SetVisibleAnimated(250,__c.True);
// The interval is set on each call; _timer_tick disables the timer on its first tick, so the panel
// stays for one interval.
_tmr.setInterval(_delay);
_tmr.setEnabled(__c.True);
return "";
}
/**
 * Sorts the active category's elements and rebuilds _gm_elems and _clv from the result. Entries
 * are sorted as "key~value" strings; all keys share the "category|" prefix, so the order follows
 * the element names, case-sensitive, e.g. "Apfel" before "Birne" and "Zitrone" before "apfel". Row
 * 0 is highlighted afterwards and _gv_update is set.
 */
public String  _sort_elems() throws Exception{
anywheresoftware.b4a.objects.collections.List _lres = null;
int _i = 0;
String _el_key = "";
String _el_val = "";
String _sortkey = "";
String _sortval = "";
String _snam = "";
String _scnt = "";
String _sflag = "";
String _lv_merk = "";
_lres = new anywheresoftware.b4a.objects.collections.List();
_lres.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_gm_elems.getSize()-1);
_i = 0 ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_el_key = BA.ObjectToString(_gm_elems.GetKeyAt(_i));
_el_val = BA.ObjectToString(_gm_elems.GetValueAt(_i));
// the category entry itself stays at the top
if ((_el_val).equals("_") || (_el_val).equals("X")) { 
_sortkey = _el_key;
_sortval = _el_val;
 }else {
_lres.Add((Object)(_el_key+"~"+_el_val));
 };
 }
};
// Sort(True) sorts ascending and case-sensitively.
_lres.Sort(__c.True);
// The category entry goes back to index 0 so it leads _gm_elems.
_lres.InsertAt(0,(Object)(_sortkey+"~"+_sortval));
_gm_elems.Clear();
_clv._clear();
{
final int step16 = 1;
final int limit16 = (int) (_lres.getSize()-1);
_i = 0 ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_lv_merk = BA.ObjectToString(_lres.Get(_i));
_el_key = _akfstrings._cutstring(ba,_lv_merk,"~",1);
_el_val = _akfstrings._cutstring(ba,_lv_merk,"~",2);
_gm_elems.Put((Object)(_el_key),(Object)(_el_val));
_snam = _akfstrings._cutstring(ba,_el_val,"",1);
_scnt = _akfstrings._cutstring(ba,_el_val,"",2);
_sflag = _akfstrings._cutstring(ba,_el_val,"",5);
// The category entry goes into _gm_elems only, never into a row.
if ((_el_val).equals("_") == false && (_el_val).equals("X") == false) { 
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createlistitem(_snam,_clv._asview().getWidth(),_main._gv_item_height,_scnt,_sflag).getObject()))),(Object)(_snam));
 };
 }
};
_mark_first_entry();
_gv_update = __c.True;
return "";
}
/**
 * Turning the amount box on shows the amount field and focuses it; turning it off hides the field
 * and returns focus to the name.
 */
public String  _stckchk_checkedchange(boolean _active) throws Exception{
if (_active==__c.True) { 
_stcktxt.setVisible(_active);
_stcktxt.RequestFocus();
 }else {
_stcktxt.setVisible(__c.False);
_newtxt.RequestFocus();
 };
return "";
}
/**
 * Enter on the amount field applies the same upper bound as okiv_click: an amount above 99 is
 * cleared with a note, and a blank field is left alone.
 */
public String  _stcktxt_enterpressed() throws Exception{
if ((_stcktxt.getText().trim()).equals("")) { 
if (true) return "";};
if (Double.parseDouble(_stcktxt.getText().trim())>99) { 
_stcktxt.setText(BA.ObjectToCharSequence(""));
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Bitte maximal 2-stellige Werte angeben"),BA.ObjectToCharSequence("Hinweis"));
_stcktxt.RequestFocus();
 };
return "";
}
/**
 * Selecting all on focus lets a new amount replace the old one as soon as the user types.
 */
public String  _stcktxt_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==__c.True) { 
_stcktxt.SelectAll();
 };
return "";
}
public String  _stdchk_checkedchange(boolean _active) throws Exception{
_stdchk.setChecked(_active);
return "";
}
/**
 * One-shot: disables itself and fades the message panel out over 500 ms.
 */
public String  _timer_tick() throws Exception{
_tmr.setEnabled(__c.False);
_msgpnl.SetVisibleAnimated(500,__c.False);
return "";
}
/**
 * Writes the active category back into _lm_list in _clv's row order and rebuilds the main page's
 * list. Entries of other categories are copied through in order; at the first key whose _cat_name
 * equals the active category, the "category|_" entry and then each row's entry from _gm_elems
 * replace that category's whole run of keys, which are skipped until another category appears. The
 * map is then cleared and refilled, since a Map keeps insertion order.
 */
public String  _update_elems() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
int _i = 0;
boolean _lv_flag = false;
String _cat_name = "";
int _k = 0;
String _lv_text = "";
String _elem_val = "";
String _lv_key = "";
String _lv_val = "";
b4xmainpage _mp = null;
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_mp = (b4xmainpage)(_b4xpages._getpage(ba,"MainPage"));
_i = 0;
_lv_flag = false;
_cat_name = "";
_k = 0;
_lv_text = "";
_elem_val = "";
_lv_key = "";
_lv_val = "";
_tmpmap.Initialize();
_lv_flag = __c.False;
// replace the entries of the active category by the current list order
{
final int step11 = 1;
final int limit11 = (int) (_main._lm_list.getSize()-1);
_i = 0 ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_lv_key = BA.ObjectToString(_main._lm_list.GetKeyAt(_i));
_cat_name = _akfstrings._cutstring(ba,_lv_key,"",1);
if (_lv_flag==__c.False) { 
if ((_cat_name).equals(_main._gv_act_cat)) { 
// The category entry comes first so it leads the category's block.
_tmpmap.Put((Object)(_main._gv_act_cat+"|_"),(Object)(BA.ObjectToString(_gm_elems.Get((Object)(_main._gv_act_cat+"|_")))));
{
final int step13 = 1;
final int limit13 = (int) (_clv._getsize()-1);
_k = 0 ;
for (;_k <= limit13 ;_k = _k + step13 ) {
// The row value is the element name; it rebuilds the key that fetches the element's value from
// _gm_elems. Rows deleted on this page are no longer in _clv, so they do not come back.
_lv_text = BA.ObjectToString(_clv._getvalue(_k));
_lv_key = _main._gv_act_cat+"|"+_lv_text;
_elem_val = BA.ObjectToString(_gm_elems.Get((Object)(_lv_key)));
_tmpmap.Put((Object)(_lv_key),(Object)(_elem_val));
 }
};
_lv_flag = __c.True;
 }else {
_tmpmap.Put((Object)(_lv_key),_main._lm_list.GetValueAt(_i));
 };
 }else {
// Further keys of the active category are skipped; the first key of another category ends the run
// and is copied.
if ((_cat_name).equals(_main._gv_act_cat)==__c.False) { 
_tmpmap.Put((Object)(_lv_key),_main._lm_list.GetValueAt(_i));
_lv_flag = __c.False;
 };
 };
 }
};
// Clearing and refilling makes _lm_list take the order of _tmpmap.
_main._lm_list.Clear();
{
final int step25 = 1;
final int limit25 = (int) (_tmpmap.getSize()-1);
_i = 0 ;
for (;_i <= limit25 ;_i = _i + step25 ) {
_lv_key = BA.ObjectToString(_tmpmap.GetKeyAt(_i));
_lv_val = BA.ObjectToString(_tmpmap.GetValueAt(_i));
_main._lm_list.Put((Object)(_lv_key),(Object)(_lv_val));
 }
};
// The main page rebuilds its list from the new _lm_list.
_mp._build_listview();
return "";
}
/**
 * Direct dispatch for B4XPAGE_CREATED. The sender is stored first so Sender(ba) works inside the
 * sub, and every other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
public String  _countlbl_click() throws Exception{
return "";
}
public String  _linestxt_enterpressed() throws Exception{
return "";
}
/**
 * The body is empty; the resumable subs receive this event's value through
 * WaitFor("msgbox_result").
 */
public void  _msgbox_result(int _result) throws Exception{
}
public String  _newtxt_enterpressed() throws Exception{
return "";
}
/**
 * Record type with a key and a value string; Initialize sets both to "" and marks the record
 * initialized.
 */
public static class _sorthulp{
public boolean IsInitialized;
public String Key;
public String Val;
public void Initialize() {
IsInitialized = true;
Key = "";
Val = "";
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}}
}
