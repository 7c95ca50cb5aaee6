/*
 * Shows asynchronous input dialogs as resumable subs: _diagetnumber builds a b4xdialog holding a
 * numeric b4xinputtemplate, waits for its "complete" event and resumes its caller with a string.
 * _initialize must run first, because innerInitialize creates the BA and the class globals (_xui,
 * _gactivity) that the resumable subs read through their parent reference. The method table htSubs
 * is static, so it is loaded on the first instance and reused by every later one.
 */
package akf.mylist;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class akfdialogs extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; it stays null until the first innerInitialize fills it from
     * loadHtSubs, and later BAs are built with the filled table.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only while ba is null, so calling _initialize again keeps the same BA but
     * still reruns the class globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "akf.mylist.akfdialogs");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called through reflection; otherwise it runs as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", akfdialogs.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ActivityWrapper _gactivity = null;
public b4a.example.dateutils _dateutils = null;
public akf.mylist.main _main = null;
public akf.mylist.akffiles _akffiles = null;
public akf.mylist.akfstrings _akfstrings = null;
public akf.mylist.b4xpages _b4xpages = null;
public akf.mylist.b4xcollections _b4xcollections = null;
public akf.mylist.xuiviewsutils _xuiviewsutils = null;
/**
 * Creates the XUI whose DialogResponse constants DiaGetNumber compares against, and a fresh
 * ActivityWrapper.
 */
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_gactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
return "";
}
/**
 * Records the sender and reports SubNotFound for every name, so nothing is dispatched through this
 * delegator.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The first resume runs synchronously up to the WaitFor and returns; the returned wrapper is what
 * the caller waits on to get the entered text.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _diagetnumber(String _ptitle,String _psubtitle,String _pinitval,anywheresoftware.b4a.objects.B4XViewWrapper _pparent) throws Exception{
ResumableSub_DiaGetNumber rsub = new ResumableSub_DiaGetNumber(this,_ptitle,_psubtitle,_pinitval,_pparent);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Locals live as fields so their values survive between resume calls; state selects where the next
 * resume continues.
 */
public static class ResumableSub_DiaGetNumber extends BA.ResumableSub {
public ResumableSub_DiaGetNumber(akf.mylist.akfdialogs parent,String _ptitle,String _psubtitle,String _pinitval,anywheresoftware.b4a.objects.B4XViewWrapper _pparent) {
this.parent = parent;
this._ptitle = _ptitle;
this._psubtitle = _psubtitle;
this._pinitval = _pinitval;
this._pparent = _pparent;
}
akf.mylist.akfdialogs parent;
String _ptitle;
String _psubtitle;
String _pinitval;
anywheresoftware.b4a.objects.B4XViewWrapper _pparent;
/**
 * Created once in case 0, but initialized again on every pass of the loop in case 3.
 */
akf.mylist.b4xdialog _dialog = null;
akf.mylist.b4xinputtemplate _input = null;
String _lv_val = "";
boolean _lv_loop = false;
boolean _lv_cancel = false;
int _result = 0;

// state machine: shows the number dialog until it is confirmed or cancelled
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_dialog = new akf.mylist.b4xdialog();
_input = new akf.mylist.b4xinputtemplate();
_lv_val = "";
_lv_loop = false;
_lv_cancel = false;
// Both flags are assigned twice; only these later values count: not cancelled, loop running.
_lv_cancel = parent.__c.False;
_lv_loop = parent.__c.True;
if (true) break;

// Emulates the loop condition: while _lv_loop is true the inner while sets state 3 and leaves at
// once, otherwise state stays 16 and the sub finishes.
case 1:
this.state = 16;
while (_lv_loop==parent.__c.True) {
this.state = 3;
if (true) break;
}
if (true) break;

// Because the template is initialized again here and case 4 reloads _pinitval, a repeated display
// starts from the initial value, not from what was typed before.
case 3:
this.state = 4;
_dialog._initialize(ba,_pparent);
_dialog._title = _ptitle;
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence(_psubtitle));
_input._configurefornumbers(parent.__c.False,parent.__c.False);
if (true) break;

case 4:
this.state = 9;
// ".." means: start with an empty input field
if ((_pinitval).equals("..")) { 
this.state = 6;
}
else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_input._text  = "";
 if (true) break;

case 8:
this.state = 9;
_input._text  = _pinitval;
 if (true) break;

// WaitFor registers this sub for the dialog's "complete" event; returning hands control back, and
// the next resume enters state 17 with the response in result[0].
case 9:
this.state = 10;
;
parent.__c.WaitFor("complete", ba, this, _dialog._showtemplate(_input,"OK","","Abbrechen"));
this.state = 17;
return;
case 17:
this.state = 10;
// The response arrives boxed, so it is unboxed to an int before the comparisons in case 10.
_result = (Integer) result[0];
;
if (true) break;

// Positive goes to 12 and Cancel to 14; any other response goes straight to 15 with _lv_loop still
// true, so state 1 shows the dialog again.
case 10:
this.state = 15;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 12;
}
else if(_result==parent._xui.DialogResponse_Cancel) { 
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
_lv_val = _input._text;
_lv_loop = parent.__c.False;
 if (true) break;

case 14:
this.state = 15;
// On cancel the caller receives the cancel response code converted to text instead of input, which
// it can compare against that code.
_lv_val = BA.NumberToString(_result);
_lv_loop = parent.__c.False;
_lv_cancel = parent.__c.True;
 if (true) break;

case 15:
this.state = 1;
;
 if (true) break;

// Completes the wrapper with _lv_val; state -1 ends any further resume without a value.
case 16:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _lv_val);
return;

            }
        }
    }
}
/**
 * Same pattern as _diagetnumber: one synchronous resume, then the ResumableSub wrapped for the
 * caller.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _dialistchoice(String _ptitle,String _psubtitle,anywheresoftware.b4a.objects.collections.List _poptions,anywheresoftware.b4a.objects.B4XViewWrapper _pparent) throws Exception{
ResumableSub_DiaListChoice rsub = new ResumableSub_DiaListChoice(this,_ptitle,_psubtitle,_poptions,_pparent);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_DiaListChoice extends BA.ResumableSub {
public ResumableSub_DiaListChoice(akf.mylist.akfdialogs parent,String _ptitle,String _psubtitle,anywheresoftware.b4a.objects.collections.List _poptions,anywheresoftware.b4a.objects.B4XViewWrapper _pparent) {
this.parent = parent;
this._ptitle = _ptitle;
this._psubtitle = _psubtitle;
this._poptions = _poptions;
this._pparent = _pparent;
}
akf.mylist.akfdialogs parent;
String _ptitle;
String _psubtitle;
anywheresoftware.b4a.objects.collections.List _poptions;
anywheresoftware.b4a.objects.B4XViewWrapper _pparent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _complete(int _result) throws Exception{
}
}
