/*
 * Builds and shows the About page: when the page is created it makes three centred labels for the
 * page title, the app's label and the installed version name, and stacks them down the root view.
 * When the page appears, it sets the window title through b4xpages. callSub is how the framework
 * reaches the page's subs by name. The framework must call _initialize first, because it creates
 * the BA and, through class_globals, the label wrappers that the other methods fill.
 */
package akf.mylist;

import android.content.pm.PackageManager;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/** The "About" page (id "About"): the page title, the app's name and its version. */
public class b4xabout extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Shared by every instance: the first instance fills it by reflection in innerInitialize, and
     * later instances reuse it instead of scanning the class again.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public LabelWrapper _titlelbl = null;
    public LabelWrapper _namelbl = null;
    public LabelWrapper _versionlbl = null;
    public main _main = null;
    public b4xpages _b4xpages = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "akf.mylist.b4xabout");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Either branch runs class_globals, which replaces the fields with fresh wrappers, so
        // calling _initialize again resets the labels.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", b4xabout.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _b4xpage_appear() throws Exception{
b4xpages._settitle(ba,this,"\u00dcber diese App");
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
PackageManager _pm = null;
String _version = "";
int _w = 0;
_root = _root1;
_pm = ba.context.getPackageManager();
// Flag 0 asks only for the basic package info. getPackageInfo throws when the package name is not
// found, and that exception leaves the page without labels.
_version = _pm.getPackageInfo(ba.context.getPackageName(),0).versionName;
_w = _root.getWidth();
// The labels are created in code; the page has no layout file.
_titlelbl = _createlabel("\u00dcber diese App",22);
// Every label spans the full root width and sits at a fixed dip offset: title at 30 to 70, name at
// 90 to 140, version at 150 to 190, so there is a 20 dip gap between labels.
_root.AddView((android.view.View)(_titlelbl.getObject()),0,Common.DipToCurrent(30),_w,Common.DipToCurrent(40));
_namelbl = _createlabel(BA.ObjectToString(ba.context.getApplicationInfo().loadLabel(_pm)),28);
_root.AddView((android.view.View)(_namelbl.getObject()),0,Common.DipToCurrent(90),_w,Common.DipToCurrent(50));
_versionlbl = _createlabel("Version "+_version,18);
_root.AddView((android.view.View)(_versionlbl.getObject()),0,Common.DipToCurrent(150),_w,Common.DipToCurrent(40));
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_titlelbl = new LabelWrapper();
_namelbl = new LabelWrapper();
_versionlbl = new LabelWrapper();
return "";
}
public LabelWrapper  _createlabel(String _text,float _size) throws Exception{
LabelWrapper _lbl = null;
// A plain TextView on the page's context is wrapped so the LabelWrapper setters act on it
// directly.
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(ba.context)));
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextSize(_size);
_lbl.setGravity(Common.Gravity.CENTER);
return _lbl;
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    // Only B4XPAGE_CREATED is routed here. Any other name returns SubNotFound, which tells BA to
    // look the sub up in htSubs instead.
    if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
        return _b4xpage_created((B4XViewWrapper) args[0]);
    return BA.SubDelegator.SubNotFound;
}
}
