/*
 * Builds and shows a pop-up list menu over a root view: a transparent panel covering the whole
 * screen holds a ListView that is sized to its widest item and placed next to an anchor view. Call
 * order matters: _initialize stores the root view and the callback module. _showpopupmenu then
 * calls that module's PopupMenu sub, where _buildpopupmenu and the add-item methods can fill the
 * list, and afterwards measures and positions whatever the list holds. A tap on the panel hides
 * the menu; an item tap hides it and passes the position to the module's PopupListView_Click sub
 * when that sub exists.
 */
package akf.mylist;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class akfpopupmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: it is filled from the first instance's class and reused by every
     * later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA object is created only once per instance. After that, the class globals are reset, by
     * reflection in shell mode and through an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "akf.mylist.akfpopupmenu");
    if (htSubs == null) {
        ba.loadHtSubs(this.getClass());
        htSubs = ba.htSubs;
    }
    
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", akfpopupmenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public adr.stringfunctions.stringfunctions _sf = null;
/**
 * Transparent full-screen host panel; it is created lazily by _buildpopupmenu, so it stays
 * uninitialized until then.
 */
public anywheresoftware.b4a.objects.PanelWrapper _popuppnl = null;
public anywheresoftware.b4a.objects.ListViewWrapper _popuplv = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _gvroot = null;
/**
 * Module whose PopupMenu and PopupListView_Click subs are called back by name.
 */
public Object _actmodule = null;
/**
 * Prefix of the item-click callback; "_Click" is appended in _popuplv_itemclick.
 */
public String _lvpopupevent = "";
/**
 * Set by _setmenulook and read by _showpopupmenu to measure item widths, so measuring uses the
 * size the labels were given.
 */
public int _textsize = 0;
public b4a.example.dateutils _dateutils = null;
public akf.mylist.main _main = null;
public akf.mylist.akffiles _akffiles = null;
public akf.mylist.akfstrings _akfstrings = null;
public akf.mylist.b4xpages _b4xpages = null;
public akf.mylist.b4xcollections _b4xcollections = null;
public akf.mylist.xuiviewsutils _xuiviewsutils = null;
public String  _addpopupitem(String _otext,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
// An uninitialized bitmap is passed on as Null, so items without an image still use the two-line
// layout.
if (anywheresoftware.b4a.keywords.Common.Not(_bmp.IsInitialized())) { 
_popuplv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_otext),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),(Object)(_otext));
 }else {
// The item value is the text itself; _showpopupmenu reads it back through GetItem to measure the
// width.
_popuplv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_otext),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmp.getObject()),(Object)(_otext));
 };
return "";
}
public String  _addsinglepopupitem(String _otext) throws Exception{
_popuplv.AddSingleLine2(BA.ObjectToCharSequence(_otext),(Object)(_otext));
return "";
}
public String  _buildpopupmenu(anywheresoftware.b4a.objects.ConcreteViewWrapper _base,anywheresoftware.b4a.objects.ConcreteViewWrapper _anchor) throws Exception{
// On a second build the existing list is emptied instead of creating a second panel on the root
// view.
if (_popuppnl.IsInitialized()) { 
_popuplv.Clear();
 }else {
// The event prefix "PopupPnl" routes panel taps to _popuppnl_click.
_popuppnl.Initialize(ba,"PopupPnl");
_popuppnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_gvroot.AddView((android.view.View)(_popuppnl.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba));
 };
// The menu stays hidden while it is being filled; only _showpopupmenu makes it visible.
_popuppnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Not(_popuplv.IsInitialized())) { 
// The prefix "popupLV" routes item taps to _popuplv_itemclick.
_popuplv.Initialize(ba,"popupLV");
_popuplv.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_popuplv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_popuplv.setTag((Object)("popupLV"));
// Placed below the anchor with a 10dip placeholder height; _showpopupmenu later sets the real
// position and size.
_popuppnl.AddView((android.view.View)(_popuplv.getObject()),_anchor.getLeft(),_anchor.getTop()+_anchor.getHeight(),_gvroot.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
 }else {
_popuplv.SetLayout(0,0,_popuppnl.getWidth(),_popuppnl.getHeight());
 };
// Item height 40dip, a 25x25dip bitmap, light gray background and text size 18. White text is
// turned into black by _setmenulook, and there is no second line.
_setmenulook(_popuplv,anywheresoftware.b4a.keywords.Common.DipToCurrent(40),anywheresoftware.b4a.keywords.Common.DipToCurrent(25),anywheresoftware.b4a.keywords.Common.DipToCurrent(25),anywheresoftware.b4a.keywords.Common.Colors.LightGray,18,anywheresoftware.b4a.keywords.Common.Colors.White,"L",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Invoked from innerInitialize, so each new instance starts with fresh, uninitialized wrappers.
 */
public String  _class_globals() throws Exception{
_sf = new adr.stringfunctions.stringfunctions();
_popuppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_popuplv = new anywheresoftware.b4a.objects.ListViewWrapper();
_gvroot = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actmodule = new Object();
_lvpopupevent = "";
_textsize = 0;
return "";
}
public float  _gettextwidth(String _txt,int _textsize1) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas is built on _gvroot, so _initialize must have run first; a new canvas is made on
// every call.
_cvs.Initialize((android.view.View)(_gvroot.getObject()));
return _cvs.MeasureStringWidth(_txt,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_textsize1);
}
public String  _hidepopupmenu() throws Exception{
// Safe to call before the menu exists, because _ispopupvisible returns false while the panel is
// uninitialized.
if (anywheresoftware.b4a.keywords.Common.Not(_ispopupvisible())) { 
return "";};
_popuppnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Must be the first call: it sets the root view used for the panel and for measuring, and the
 * module that receives the callbacks.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _base,Object _mactmodule) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bc = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _type = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_bc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_type = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_gvroot = _base;
_actmodule = _mactmodule;
// With this prefix, item taps call the module's PopupListView_Click sub.
_lvpopupevent = "PopupListView";
_sf._initialize(ba);
return "";
}
public boolean  _ispopupvisible() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_popuppnl.IsInitialized())) { 
return anywheresoftware.b4a.keywords.Common.False;};
return _popuppnl.getVisible();
}
public String  _popuplv_itemclick(int _position,Object _value) throws Exception{
// The menu is hidden before the callback runs, so the callback can show another menu without this
// one staying visible.
_hidepopupmenu();
final String _x = _lvpopupevent+"_Click";
// The callback is optional; when the sub is missing, the tap only closes the menu.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_actmodule,_x)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_actmodule,_x,(Object)(_position));
 };
return "";
}
/**
 * The panel covers the whole screen, so any tap that does not land on the list closes the menu.
 */
public String  _popuppnl_click() throws Exception{
_hidepopupmenu();
return "";
}
public String  _setmenulook(anywheresoftware.b4a.objects.ListViewWrapper _alv,int _itemheight,int _wi,int _he,int _bgcolor,int _mtextsize,int _textcolor,String _textalign,boolean _showsecondconst) throws Exception{
int _marg = 0;
int _al = 0;
_alv.getSingleLineLayout().setItemHeight(_itemheight);
_alv.getTwoLinesAndBitmap().setItemHeight(_itemheight);
// The bitmap height is capped at the item height, which keeps the margin below non-negative.
if (_he>_itemheight) { 
_he = _itemheight;};
// center the bitmap vertically within the item
_marg = (int) ((_itemheight-_he)/(double)2);
_alv.getTwoLinesAndBitmap().ImageView.SetLayout(_marg,_marg,_wi,_he);
_textsize = _mtextsize;
_alv.setColor(_bgcolor);
// The two-line label gives up twice the bitmap width on the right side of the list.
_alv.getTwoLinesAndBitmap().Label.setWidth(_alv.getWidth()-(_wi*2));
_alv.getTwoLinesAndBitmap().Label.setTextSize((float) (_mtextsize));
_alv.getSingleLineLayout().Label.setWidth(_alv.getWidth());
_alv.getSingleLineLayout().Label.setTextSize((float) (_mtextsize));
// White is mapped to black for the text, so white text can never be set through this method.
if (_textcolor==anywheresoftware.b4a.keywords.Common.Colors.White) { 
_alv.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_alv.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_alv.getTwoLinesAndBitmap().Label.setTextColor(_textcolor);
_alv.getSingleLineLayout().Label.setTextColor(_textcolor);
 };
// vertical gravity: centered for one line, top when the second line is shown
if (anywheresoftware.b4a.keywords.Common.Not(_showsecondconst)) { 
_al = android.view.Gravity.CENTER_VERTICAL;
 }else {
_al = android.view.Gravity.TOP;
 };
// "L", "C" and "R" pick left, center or right; any other value falls back to left.
switch (BA.switchObjectToInt(_textalign,"L","C","R")) {
case 0:
_alv.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,_al));
_alv.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,_al));
 break;
case 1:
_alv.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,_al));
_alv.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,_al));
 break;
case 2:
_alv.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,_al));
_alv.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,_al));
 break;
default:
_alv.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,_al));
_alv.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,_al));
 break;
}
;
_alv.getTwoLinesAndBitmap().Label.setHeight(_itemheight);
_alv.getSingleLineLayout().Label.setHeight(_itemheight);
// The second label's visibility follows the same flag that chose the vertical gravity.
_alv.getTwoLinesAndBitmap().SecondLabel.setVisible(_showsecondconst);
return "";
}
public String  _showpopupmenu(anywheresoftware.b4a.objects.ConcreteViewWrapper _base,anywheresoftware.b4a.objects.ConcreteViewWrapper _anchor) throws Exception{
int _i = 0;
int _lvh = 0;
float _tw = 0f;
int _lew = 0;
int _a1 = 0;
int _a2 = 0;
int _x = 0;
int _y = 0;
// Without a PopupMenu sub in the callback module, a toast is shown and nothing is built.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.SubExists(ba,_actmodule,"PopupMenu"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sub \'PopupMenu\' nicht gefunden"),anywheresoftware.b4a.keywords.Common.False);
 return "";};
// The list is measured only after this call returns, so the items added during it are counted.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_actmodule,"PopupMenu",(Object)(_base),(Object)(_anchor));
// the widest item text determines the list width
{
final int step7 = 1;
// For an empty list the limit is -1 and the loop does not run, which leaves a width of 10dip and a
// height of 0.
final int limit7 = (int) (_popuplv.getSize()-1);
_i = 0 ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_tw = _gettextwidth(BA.ObjectToString(_popuplv.GetItem(_i)),_textsize);
if (_tw>_lew) { 
_lew = (int) (_tw);};
 }
};
_lew = _lew+anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
// Every row counts with the two-line item height, which _setmenulook sets to the same value as the
// single-line height.
_lvh = _popuplv.getSize()*_popuplv.getTwoLinesAndBitmap().getItemHeight();
// Offsets from _base are added only when it is initialized; otherwise the anchor coordinates are
// used as they are.
if (_base.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_a1 = 0;
_a2 = 0;
 }else {
_a1 = _base.getLeft();
_a2 = _base.getTop();
 };
// If the list plus a 20dip margin would not fit to the right of the anchor's left edge, it is
// aligned 10dip from the root's right edge. For example, with root width 1000, list width 300 and
// 20dip = 40, the check gives 660; an anchor at 700 is past that, so x = 1000 - 300 - 20 = 680.
if ((_gvroot.getWidth()-_lew-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))<_anchor.getLeft()) { 
_x = (_gvroot.getWidth()-_lew)-anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
 }else {
_x = _anchor.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
 };
// When there is not enough room below the anchor's top edge, the list opens above the anchor;
// otherwise it opens 2dip below the anchor's bottom edge.
if ((_gvroot.getHeight()-_lvh-anywheresoftware.b4a.keywords.Common.DipToCurrent(2))<_anchor.getTop()) { 
_y = (_anchor.getTop()-_lvh)-anywheresoftware.b4a.keywords.Common.DipToCurrent(2);
 }else {
_y = _anchor.getTop()+_anchor.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(2);
 };
_x = _x+_a1;
_y = _y+_a2;
// The panel is stretched to full screen again before the list is placed inside it.
_popuppnl.SetLayout(0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba));
_popuplv.SetLayout(_x,_y,_lew,_lvh);
_popuppnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Moves the panel above the root's other children so the list and the tap-catching area are on
// top.
_popuppnl.BringToFront();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
