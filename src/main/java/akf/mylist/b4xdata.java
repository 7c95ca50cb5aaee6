/*
 * Runs a page for exchanging list files with an SFTP server. Export uploads the chosen local .lst
 * files under the user's ID. Import lists the server folder, filters it by an ID, lets the user
 * tick lists and downloads them. Tapping the ID label edits the user's ID. B4XPage_Created loads
 * the layout and has to run before any click handler, because the handlers use _root, the buttons
 * and _loadind. The long operations run as ResumableSub state machines that return at each WaitFor
 * and continue when the matching FTP or dialog event resumes them. They share one _ftp object and
 * the _gv_srvpath and _gv_count fields, and each one resets these before use.
 */
package akf.mylist;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xdata extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub name to method table shared by all instances. The first instance fills it through
     * loadHtSubs and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance. A repeated call keeps the existing BA, and the
        // globals step below runs again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "akf.mylist.b4xdata");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set by calling _class_globals through reflection,
        // otherwise through the class_globals event. Either way every wrapper exists before
        // B4XPage_Created uses it.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", akf.mylist.b4xdata.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender for the called sub. Only B4XPAGE_CREATED is dispatched here, and any
		// other name returns the SubNotFound marker.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * String helper whose _vvv4, _vvv6, _vvvv2 and _vvvv7 results drive the file name filters in
 * _listfiles and Import_Plan.
 */
public adr.stringfunctions.stringfunctions _sf = null;
public anywheresoftware.b4a.objects.SFtpWrapper _ftp = null;
/**
 * Server folder for the current transfer. Export and download set "MyLists/", and the import
 * listing sets "/MyLists/".
 */
public String _gv_srvpath = "";
/**
 * Count of successful uploads or downloads in the current run. It is reset before each transfer
 * loop and compared with the selection size for the closing message.
 */
public int _gv_count = 0;
public anywheresoftware.b4a.objects.PanelWrapper _toppnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _uidlbl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _exportcmd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _importcmd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _impabwcmd = null;
public akf.mylist.b4xloadingindicator _loadind = null;
public b4a.example.dateutils _dateutils = null;
public akf.mylist.main _main = null;
public akf.mylist.akffiles _akffiles = null;
public akf.mylist.akfstrings _akfstrings = null;
public akf.mylist.b4xpages _b4xpages = null;
public akf.mylist.b4xcollections _b4xcollections = null;
public akf.mylist.xuiviewsutils _xuiviewsutils = null;
public String  _b4xpage_appear() throws Exception{
// Sets the title every time the page appears, not only when it is created.
b4xpages._settitle(ba,this,"Datenaustausch");
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
akf.mylist.b4xpagesmanager._b4amenuitem _menuitem = null;
// The root is kept because every dialog in the resumable subs is attached to parent._root.
_root = _root1;
_root.LoadLayout("Data",ba);
// menu entry with help button
_menuitem = b4xpages._addmenuitem(ba,this,"Hilfe");
// Shows the help entry in the bar. _b4xpage_menuclick reacts to the tag "Hilfe".
_menuitem.AddToBar = __c.True;
_menuitem.Bitmap = _xui.LoadBitmapResize(__c.File.getDirAssets(),"eh.png",__c.DipToCurrent(32),__c.DipToCurrent(32),__c.True);
// The captions are set after LoadLayout, once the button wrappers hold the layout's views.
_initialization();
_uidlbl.setText(BA.ObjectToCharSequence(main._gv_uid));
return "";
}
public String  _b4xpage_menuclick(String _tag) throws Exception{
// Any tag other than "Hilfe" matches no case and does nothing.
switch (BA.switchObjectToInt(_tag,"Hilfe")) {
case 0: {
akffiles._call_help(ba,"#Datenaustausch");
 break; }
}
;
return "";
}
/**
 * Lets the user tick entries from _files and returns the ticked names without extension. _auswahl
 * "E" selects the export title, and any other value selects the import title. Names become Map
 * keys, so two files that match after _cutextension appear only once. An empty input list yields
 * an empty result.
 */
public anywheresoftware.b4a.objects.collections.List  _choose_files(String _auswahl,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rv = null;
anywheresoftware.b4a.objects.collections.List _result = null;
String _title = "";
int _i = 0;
anywheresoftware.b4a.BA.IterableList _keys = null;
int _k = 0;
String _key = "";
_rv = new anywheresoftware.b4a.objects.collections.Map();
_result = new anywheresoftware.b4a.objects.collections.List();
if ((_auswahl).equals("E")) { 
_title = "Listen für "+"Export"+" auswählen";
 }else {
_title = "Listen für Import auswählen";
 };
_rv.Initialize();
{
final int step28 = 1;
// The limit is size minus 1, so an empty list gives -1 and the body never runs. Every entry starts
// unticked (False).
final int limit28 = (int) (_files.getSize()-1);
_i = 0 ;
for (;_i <= limit28 ;_i = _i + step28 ) {
_rv.Put((Object)(akffiles._cutextension(ba,BA.ObjectToString(_files.Get(_i)))),(Object)(__c.False));
 }
};
// the user ticks the lists to process
__c.InputMap(_rv,BA.ObjectToCharSequence(_title),ba);
_result.Initialize();
_keys = _rv.Keys();
{
final int step33 = 1;
final int limit33 = (int) (_keys.getSize()-1);
_k = 0 ;
for (;_k <= limit33 ;_k = _k + step33 ) {
_key = BA.ObjectToString(_keys.Get(_k));
// Only keys whose value is True are returned. Closing the dialog without ticking anything gives an
// empty list, which both callers treat as "nothing selected".
if ((_rv.Get((Object)(_key))).equals((Object)(__c.True))) { 
_result.Add((Object)(_key));
 };
 }
};
return _result;
}
/**
 * Creates fresh wrappers for every global. _ftp and the views become usable only after their own
 * Initialize or LoadLayout.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sf = new adr.stringfunctions.stringfunctions();
_ftp = new anywheresoftware.b4a.objects.SFtpWrapper();
_gv_srvpath = "";
_gv_count = 0;
_toppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_uidlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_exportcmd = new anywheresoftware.b4a.objects.ButtonWrapper();
_importcmd = new anywheresoftware.b4a.objects.ButtonWrapper();
_impabwcmd = new anywheresoftware.b4a.objects.ButtonWrapper();
_loadind = new akf.mylist.b4xloadingindicator();
return "";
}
public void  _complete(int _result) throws Exception{
}
public void  _exportcmd_click() throws Exception{
// Starts the export state machine. The click returns at its first WaitFor while the export goes on
// with later events.
new ResumableSub_ExportCmd_Click(this).resume(ba, null);
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * On success it shows the command and its output in two message boxes. Otherwise it shows the
 * message of the last exception.
 */
public String  _ftp_commandcompleted(String _command,boolean _success,String _output) throws Exception{
__c.LogImpl("551576834",BA.ObjectToString(_success),0);
if (_success==__c.True) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_command),BA.ObjectToCharSequence("Command"));
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_output),BA.ObjectToCharSequence("Command"));
 }else {
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence(__c.LastException(ba).getMessage()),BA.ObjectToCharSequence("Message"));
 };
return "";
}
public void  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
}
public void  _ftp_listcompleted(String _serverpath,boolean _success,anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders,anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files) throws Exception{
}
/**
 * Answers a yes/no prompt from the SFTP library with the same rule that is applied before each
 * connection.
 */
public String  _ftp_promptyesno(String _message) throws Exception{
_ftp.SetPromptResult(_hostkeyunknown());
return "";
}
/**
 * Looks up the main page only to reach its app directory, where the known hosts store "hosts.txt"
 * is kept. The result feeds SetPromptResult both before connecting and in _ftp_promptyesno.
 */
private boolean _hostkeyunknown() throws Exception{
akf.mylist.b4xmainpage _mp = (akf.mylist.b4xmainpage)(b4xpages._getpage(ba,"MainPage"));
// a host key is only accepted while the known hosts store is still empty
return !(__c.File.Exists(_mp._gv_app_dir,"hosts.txt") && __c.File.Size(_mp._gv_app_dir,"hosts.txt")>0);
}
public void  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
}
public void  _impabwcmd_click() throws Exception{
new ResumableSub_ImpAbwCmd_Click(this).resume(ba, null);
}
/**
 * _piv_uid selects whose files are imported: _importcmd_click passes the user's own ID and
 * ImpAbwCmd_Click passes another user's ID.
 */
public void  _import_plan(String _piv_uid) throws Exception{
new ResumableSub_Import_Plan(this,_piv_uid).resume(ba, null);
}
/**
 * Returns the names in _dir filtered by _prefix and _ending, where an empty string turns that
 * filter off. With an ending, a name is kept when _sf._vvv4 returns more than 0 for it. With a
 * prefix, a name is kept only when _vvv4 returns 0.
 */
public anywheresoftware.b4a.objects.collections.List  _listfiles(String _dir,String _prefix,String _ending) throws Exception{
anywheresoftware.b4a.objects.collections.List _subs = null;
anywheresoftware.b4a.objects.collections.List _arr_files = null;
int _i = 0;
_subs = new anywheresoftware.b4a.objects.collections.List();
_arr_files = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
_arr_files.Initialize();
// _dir is a full path used with an empty base folder. A non-directory shows a toast and returns
// the still empty list.
if (__c.File.IsDirectory("",_dir)==__c.False) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Kein gültiger Einstiegs-Ordner angegeben"),__c.True);
return _arr_files;
 };
_subs = __c.File.ListFiles(_dir);
{
final int step8 = 1;
final int limit8 = (int) (_subs.getSize()-1);
_i = 0 ;
for (;_i <= limit8 ;_i = _i + step8 ) {
if ((_prefix).equals("")) { 
if ((_ending).equals("")) { 
_arr_files.Add(_subs.Get(_i));
 }else 
if (_sf._vvv4(BA.ObjectToString(_subs.Get(_i)),_ending)>0) { 
_arr_files.Add(_subs.Get(_i));
 };
 }else {
// the name has to start with the given prefix
if (_sf._vvv4(BA.ObjectToString(_subs.Get(_i)),_prefix)==0) { 
if ((_ending).equals("")) { 
_arr_files.Add(_subs.Get(_i));
 }else 
if (_sf._vvv4(BA.ObjectToString(_subs.Get(_i)),_ending)>0) { 
_arr_files.Add(_subs.Get(_i));
 };
 };
 };
 }
};
return _arr_files;
}
public String  _importcmd_click() throws Exception{
// Imports the user's own files, with no ID dialog in between.
_import_plan(main._gv_uid);
return "";
}
public String  _initialization() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
// button captions with the highlighted "Ex" / "Im"
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// One CSBuilder is reused, and Initialize resets it for the second caption. Each Pop closes the
// current colour span, so only "Ex" or "Im" is red.
_exportcmd.setText(BA.ObjectToCharSequence(_cs.Initialize().Color(__c.Colors.Black).Append(BA.ObjectToCharSequence("Listen ")).Pop().Color(__c.Colors.Red).Append(BA.ObjectToCharSequence("Ex")).Pop().Color(__c.Colors.Black).Append(BA.ObjectToCharSequence("portieren")).PopAll().getObject()));
_importcmd.setText(BA.ObjectToCharSequence(_cs.Initialize().Color(__c.Colors.Black).Append(BA.ObjectToCharSequence("Listen ")).Pop().Color(__c.Colors.Red).Append(BA.ObjectToCharSequence("Im")).Pop().Color(__c.Colors.Black).Append(BA.ObjectToCharSequence("portieren")).PopAll().getObject()));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public void  _uidlbl_click() throws Exception{
// Starts the ID dialog loop. The handler returns at the dialog's WaitFor.
new ResumableSub_UIDLbl_Click(this).resume(ba, null);
}
/**
 * Asks for a new user ID in a loop until _uidisok accepts it or the user cancels. Only an accepted
 * ID is stored, written through _ini_file_write and shown in _uidlbl.
 */
public static class ResumableSub_UIDLbl_Click extends BA.ResumableSub {
public ResumableSub_UIDLbl_Click(akf.mylist.b4xdata parent) {
this.parent = parent;
}
akf.mylist.b4xdata parent;
akf.mylist.b4xmainpage _mp = null;
String _lv_new = "";
boolean _lv_loop = false;
boolean _lv_cancel = false;
akf.mylist.b4xdialog _dialog = null;
akf.mylist.b4xinputtemplate _input = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mp = (akf.mylist.b4xmainpage)(b4xpages._getpage(ba,"MainPage"));
_lv_new = "";
_lv_loop = false;
_lv_cancel = false;
_dialog = new akf.mylist.b4xdialog();
_input = new akf.mylist.b4xinputtemplate();
_lv_cancel = parent.__c.False;
_lv_loop = parent.__c.True;
if (true) break;

case 1:
//do while: ask until the ID is valid or the dialog is cancelled
this.state = 14;
// Once _lv_loop is false the loop ends at state 14.
if (_lv_loop) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_dialog._initialize(ba,parent._root);
_dialog._title = "Benutzer-ID festlegen";
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence("mind. 8 Zeichen, Buchst. + Ziffern"));
_input._text = main._gv_uid;
// Each round the dialog is prefilled with the stored ID. State 18 resumes with the button code.
parent.__c.WaitFor("complete", ba, this, _dialog._showtemplate(_input,"OK","","Abbrechen"));
this.state = 18;
return;
case 18:
this.state = 4;
_result = (Integer) result[0];
;
if (true) break;

case 4:
//if
this.state = 13;
// A result that is neither positive nor cancel reaches state 13 unchanged, so the dialog opens
// again.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}else if(_result==parent._xui.DialogResponse_Cancel) { 
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
_lv_new = _input._text;
if (true) break;

case 7:
//if
this.state = 10;
// An ID that fails _uidisok keeps _lv_loop true. The dialog then reopens showing the stored ID,
// not the rejected text.
if (_mp._uidisok(_lv_new)) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 10;
_lv_loop = parent.__c.False;
;
 if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
_lv_loop = parent.__c.False;
_lv_cancel = parent.__c.True;
 if (true) break;

case 13:
this.state = 1;
;
 if (true) break;

case 14:
//if
this.state = 17;
// Cancel returns without touching main._gv_uid.
if (_lv_cancel) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
return;

case 17:
this.state = -1;
// This state is reached only after an accepted ID, so _lv_new holds text that passed _uidisok.
main._gv_uid = _lv_new;
_mp._ini_file_write();
parent._uidlbl.setText(BA.ObjectToCharSequence(main._gv_uid));
if (true) break;

            }
        }
    }
}
/**
 * Exports the chosen local .lst files to the server. The user picks files, confirms, and then each
 * file is uploaded in turn while successes are counted for the closing toast.
 */
public static class ResumableSub_ExportCmd_Click extends BA.ResumableSub {
public ResumableSub_ExportCmd_Click(akf.mylist.b4xdata parent) {
this.parent = parent;
}
akf.mylist.b4xdata parent;
int _ii = 0;
anywheresoftware.b4a.objects.collections.List _lt_files = null;
anywheresoftware.b4a.objects.collections.List _lt_result = null;
String _lv_msg = "";
akf.mylist.b4xmainpage _mp = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
String _lv_source = "";
String _lv_target = "";
String _serverpath = "";
boolean _success = false;
int step31;
int limit31;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lt_files = new anywheresoftware.b4a.objects.collections.List();
_lt_result = new anywheresoftware.b4a.objects.collections.List();
_lv_msg = "";
_mp = (akf.mylist.b4xmainpage)(b4xpages._getpage(ba,"MainPage"));
// With an empty prefix, every name that passes the ".lst" check in the app directory qualifies.
_lt_files = parent._listfiles(_mp._gv_app_dir,"",".lst");
if (true) break;

case 1:
//if
this.state = 4;
// With nothing to export, the sub only informs the user and ends.
if (_lt_files.getSize()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Es wurden keine Listen gefunden die exportiert werden können"+"\n"+"Funktion daher noch nicht möglich"),BA.ObjectToCharSequence("Hinweis"));
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
_lt_result = parent._choose_files("E",_lt_files);
if (true) break;

case 5:
//if
this.state = 8;
if (_lt_result.getSize()==0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Keine Listen ausgewählt"),parent.__c.False);
if (true) return ;
 if (true) break;

case 8:
//if
this.state = 13;
// One chosen list gets a singular question. Otherwise the question shows the count, e.g. "Die 3
// gewählten Listen".
if (_lt_result.getSize()==1) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_lv_msg = "Die gewählte Liste jetzt exportieren ?";
 if (true) break;

case 12:
this.state = 13;
_lv_msg = "Die "+BA.NumberToString(_lt_result.getSize())+" gewählten Listen jetzt exportieren ?";
 if (true) break;

case 13:
this.state = 14;
_icon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
// "Ja" is the positive button and "Nein" the negative one. State 38 resumes with the button code.
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(_lv_msg),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject()))));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 38;
return;
case 38:
this.state = 14;
_result = (Integer) result[0];
;
if (true) break;

case 14:
//if
this.state = 17;
// only "Ja" exports; "Nein" and a dismissed dialog stop here
if (_result!=parent._xui.DialogResponse_Positive) { 
this.state = 16;
;}if (true) break;

case 16:
this.state = 17;
if (true) return ;;
 if (true) break;

case 17:
this.state = 18;
// The indicator stays up for the whole upload loop and is hidden at state 25. The counter is reset
// so an earlier run does not count.
parent._loadind._show();
parent._gv_count = 0;
parent._gv_srvpath = "MyLists/";
// The event prefix "FTP" binds the upload events to the ftp_uploadcompleted WaitFor and the _ftp_
// handlers of this class.
parent._ftp.Initialize(ba,"FTP","www.mylist-owner.example","SFTP_PASSWORD_PLACEHOLDER","ssh.strato.de",22);
// The known hosts store and the prompt answer are set before the first upload opens the
// connection.
parent._ftp.SetKnownHostsStore(_mp._gv_app_dir,"hosts.txt");
parent._ftp.SetPromptResult(parent._hostkeyunknown());
if (true) break;

case 18:
//for
this.state = 25;
this.step31 = 1;
// The limit is size minus 1. The selection has at least one entry here, since an empty one
// returned at state 7.
this.limit31 = (int) (_lt_result.getSize()-1);
_ii = 0 ;
this.state = 39;
if (true) break;

case 39:
this.state = 25;
// The step is always 1, so only the first test matters. Failing it leaves the loop to state 25.
if ((this.step31 > 0 && _ii <= this.limit31) || (this.step31 < 0 && _ii >= this.limit31)) this.state = 20;
if (true) break;

case 20:
this.state = 21;
// The chosen key came from _choose_files without extension, so ".lst" is added back for the local
// file.
_lv_source = BA.ObjectToString(_lt_result.Get(_ii))+".lst";
// remote name is prefixed with the user ID
_lv_target = parent._gv_srvpath+main._gv_uid+"_"+_lv_source;
parent._ftp.UploadFile(ba,_mp._gv_app_dir,_lv_source,_lv_target);
// Uploads run one at a time: state 41 resumes with the server path and success flag before the
// next file starts.
parent.__c.WaitFor("ftp_uploadcompleted", ba, this, null);
this.state = 41;
return;
case 41:
this.state = 21;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
;
if (true) break;

case 21:
//if
this.state = 24;
// A failed upload is not counted and shows no message of its own. It only lowers the total in the
// closing toast.
if (_success) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
parent._gv_count = parent._gv_count+1;
 if (true) break;

case 24:
this.state = 40;
// Sleep(0) lets queued messages run before the next upload.
parent.__c.Sleep(ba,this,0);
this.state = 42;
return;
case 42:
this.state = 40;
;
 if (true) break;

case 40:
this.state = 39;
_ii = _ii + 0 + this.step31;
if (true) break;

case 25:
this.state = 26;
;
// The session is closed once, after all uploads.
parent._ftp.Close();
parent._loadind._hide();
if (true) break;

case 26:
//if
this.state = 37;
// With one chosen list and 1 success, the singular toast appears. One list with 0 successes falls
// to state 31, where 1 ≠ 0 gives "Es wurden nur 0 Listen exportiert". Three chosen with 2 uploaded
// gives "nur 2".
if (_lt_result.getSize()==1 && parent._gv_count==1) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 37;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Die Liste wurde erfolgreich exportiert"),parent.__c.True);
 if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
//if
this.state = 36;
if (_lt_result.getSize()==parent._gv_count) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Die Listen wurden erfolgreich exportiert"),parent.__c.True);
 if (true) break;

case 35:
this.state = 36;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Es wurden nur "+BA.NumberToString(parent._gv_count)+" Listen exportiert"),parent.__c.True);
 if (true) break;

case 36:
this.state = 37;
;
 if (true) break;

case 37:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Asks for another user's ID and imports that user's lists. An empty ID, cancel, or the user's own
 * ID ends the sub without importing.
 */
public static class ResumableSub_ImpAbwCmd_Click extends BA.ResumableSub {
public ResumableSub_ImpAbwCmd_Click(akf.mylist.b4xdata parent) {
this.parent = parent;
}
akf.mylist.b4xdata parent;
String _lv_abw_uid = "";
akf.mylist.b4xdialog _dialog = null;
akf.mylist.b4xinputtemplate _input = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lv_abw_uid = "";
_dialog = new akf.mylist.b4xdialog();
_input = new akf.mylist.b4xinputtemplate();
// This note is not awaited, so the input dialog opens right after it.
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Bitte im Folgenden die abweichende Benutzer-ID angeben."+parent.__c.CRLF+parent.__c.CRLF+"Diese muss dir von einem anderen Benutzer genannt worden sein."),BA.ObjectToCharSequence("Hinweis"));
_dialog._initialize(ba,parent._root);
_dialog._title = "Abweichende Benutzer-ID";
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence(""));
_input._text = "";
parent.__c.WaitFor("complete", ba, this, _dialog._showtemplate(_input,"OK","","Abbrechen"));
this.state = 10;
return;
case 10:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
// On cancel the sub returns at state 5. On OK the entered text is checked at state 3.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else 
if (_result==parent._xui.DialogResponse_Cancel) { 
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_lv_abw_uid = _input._text;
// an empty ID would match every user's files
if ((_lv_abw_uid).equals("")) { 
if (true) return ;};
 if (true) break;

case 5:
this.state = 6;
if (true) return ;;
 if (true) break;

case 6:
//if
this.state = 9;
// The user's own ID is refused here, because _importcmd_click already imports with it.
if ((_lv_abw_uid).equals(main._gv_uid)) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die ID entspricht deiner eigenen Benutzer-ID"),BA.ObjectToCharSequence("Hinweis"));
if (true) return ;
 if (true) break;

case 9:
this.state = -1;
// Hands the entered ID to the same import flow as the own-ID button.
parent._import_plan(_lv_abw_uid);
if (true) break;

            }
        }
    }
}
/**
 * Imports lists from the server for _piv_uid. It lists the server folder, keeps .lst files of that
 * ID split into drafts and plain lists, and lets the user tick them. Each chosen file is
 * downloaded, with a confirmation when it already exists locally. Afterwards the main page lists
 * are refreshed.
 */
public static class ResumableSub_Import_Plan extends BA.ResumableSub {
public ResumableSub_Import_Plan(akf.mylist.b4xdata parent,String _piv_uid) {
this.parent = parent;
this._piv_uid = _piv_uid;
}
akf.mylist.b4xdata parent;
String _piv_uid;
anywheresoftware.b4a.objects.collections.List _lt_files = null;
anywheresoftware.b4a.objects.collections.List _lt_draft = null;
anywheresoftware.b4a.objects.collections.List _lt_choose = null;
anywheresoftware.b4a.objects.collections.List _lt_result = null;
int _lv_off = 0;
int _lv_len = 0;
String _lv_ext = "";
String _lv_line = "";
boolean _lv_download = false;
akf.mylist.b4xmainpage _mp = null;
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files = null;
int _i = 0;
int _ii = 0;
String _lv_source = "";
String _lv_target = "";
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
String _serverpath2 = "";
int step21;
int limit21;
int step49;
int limit49;
int step56;
int limit56;
int step69;
int limit69;
int step84;
int limit84;


@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lt_files = new anywheresoftware.b4a.objects.collections.List();
_lt_draft = new anywheresoftware.b4a.objects.collections.List();
_lt_choose = new anywheresoftware.b4a.objects.collections.List();
_lt_result = new anywheresoftware.b4a.objects.collections.List();
_lv_off = 0;
_lv_len = 0;
_lv_ext = "";
_lv_line = "";
_lv_download = false;
// The indicator covers only the listing and is hidden at state 114, before any dialog appears.
parent._loadind._show();
parent._gv_srvpath = "/MyLists/";
_mp = (akf.mylist.b4xmainpage)(b4xpages._getpage(ba,"MainPage"));
parent._ftp.Initialize(ba,"FTP","www.mylist-owner.example","SFTP_PASSWORD_PLACEHOLDER","ssh.strato.de",22);
parent._ftp.SetKnownHostsStore(_mp._gv_app_dir,"hosts.txt");
parent._ftp.SetPromptResult(parent._hostkeyunknown());
// State 114 resumes with the server path, success flag, folder array and file array.
parent._ftp.List(ba,parent._gv_srvpath);
parent.__c.WaitFor("ftp_listcompleted", ba, this, null);
this.state = 114;
return;
case 114:
this.state = 1;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[3];
_lt_files.Initialize();
_lt_draft.Initialize();
parent._loadind._hide();
if (true) break;

case 1:
//if
this.state = 37;
// A failed listing shows the same "no lists" note as an empty folder, then closes the session and
// returns.
if (_success) { 
this.state = 3;
}else {
this.state = 36;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
//if
this.state = 34;
if (_files.length==0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 34;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Es wurden keine Listen für den Import gefunden"),BA.ObjectToCharSequence("Hinweis"));
parent._ftp.Close();
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
;
if (true) break;

case 9:
//for
this.state = 30;
this.step21 = 1;
this.limit21 = (int) (_files.length-1);
_i = 0 ;
this.state = 115;
if (true) break;

case 11:
this.state = 12;
// _lv_off holds the _vvv4 result for ".". A negative value skips the file; otherwise _vvvv7 from
// _lv_off+1 gives the text that is compared with "lst".
_lv_off = (int) (parent._sf._vvv4(_files[_i].getName(),"."));
if (true) break;

case 12:
//if
this.state = 29;
if (_lv_off>=0) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_lv_ext = parent._sf._vvvv7(_files[_i].getName(),_lv_off+1);
if (true) break;

case 15:
//if
this.state = 28;
if ((parent._sf._vvvv2(_lv_ext)).equals("lst")) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
//if: only files of the given user ID
this.state = 27;
if (parent._sf._vvv4(_files[_i].getName(),_piv_uid)==0) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
//if
this.state = 26;
// Names that contain "_vorlage_" in lower case become drafts and the rest become plain lists.
// Drafts are offered first in the choice.
if (parent._sf._vvv4(_files[_i].getName().toLowerCase(),"_vorlage_")>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
_lt_draft.Add(_files[_i].getName());
 if (true) break;

case 25:
this.state = 26;
_lt_files.Add(_files[_i].getName());
 if (true) break;

case 26:
this.state = 27;
;
 if (true) break;

case 27:
this.state = 28;
;
 if (true) break;

case 28:
this.state = 29;
;
 if (true) break;

case 29:
this.state = 116;
;
if (true) break;

case 30:
//if
this.state = 33;
// Files were found, but none passed the extension and ID tests.
if (_lt_files.getSize()==0 && _lt_draft.getSize()==0) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Es wurden keine Listen für den Import gefunden"),BA.ObjectToCharSequence("Hinweis"));
parent._ftp.Close();
if (true) return ;
 if (true) break;

case 33:
this.state = 34;
;
 if (true) break;

case 34:
this.state = 37;
;
 if (true) break;

case 36:
this.state = 37;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Es wurden keine Listen für den Import gefunden"),BA.ObjectToCharSequence("Hinweis"));
parent._ftp.Close();
if (true) return ;
 if (true) break;

case 37:
this.state = 38;
;
// The listing session is closed here. The downloads open a new session at state 66.
parent._ftp.Close();
// length of the "<uid>_" prefix
_lv_len = _piv_uid.length()+1;
// For example, the ID "abc12345" gives _lv_len 9, the length passed to _shift for every name.
_lt_choose.Initialize();
if (true) break;

case 38:
//if
this.state = 45;
if (_lt_draft.getSize()>0) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
//for
this.state = 44;
this.step49 = 1;
this.limit49 = (int) (_lt_draft.getSize()-1);
_ii = 0 ;
this.state = 117;
if (true) break;

case 43:
this.state = 118;
// Both the stored draft entry and the choice list receive the _shift result.
_lv_line = parent._akfstrings._shift(ba,BA.ObjectToString(_lt_draft.Get(_ii)),_lv_len,parent.__c.False);
_lt_draft.Set(_ii,(Object)(_lv_line));
_lt_choose.Add((Object)(_lv_line));
 if (true) break;

case 118:
this.state = 117;
_ii = _ii + 0 + this.step49;
 if (true) break;

case 44:
this.state = 45;
;
if (true) break;

case 45:
//if
this.state = 52;
if (_lt_files.getSize()>0) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
//for
this.state = 51;
this.step56 = 1;
this.limit56 = (int) (_lt_files.getSize()-1);
_ii = 0 ;
this.state = 119;
if (true) break;

case 50:
this.state = 120;
_lv_line = parent._akfstrings._shift(ba,BA.ObjectToString(_lt_files.Get(_ii)),_lv_len,parent.__c.False);
_lt_files.Set(_ii,(Object)(_lv_line));
_lt_choose.Add((Object)(_lv_line));
 if (true) break;

case 120:
this.state = 119;
_ii = _ii + 0 + this.step56;
 if (true) break;

case 51:
this.state = 52;
;
if (true) break;

case 52:
this.state = 53;
;
// _choose_files cuts the extension from each name, so the keys it returns carry neither the ID
// part nor ".lst".
_lt_result = parent._choose_files("I",_lt_choose);
if (true) break;

case 53:
//if
this.state = 56;
if (_lt_result.getSize()==0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Keine Listen ausgewählt"),parent.__c.False);
if (true) return ;
 if (true) break;

case 56:
this.state = 57;
;
// Both lists are rebuilt from the ticked selection. Afterwards they decide which main page lists
// get reloaded.
_lt_draft.Initialize();
_lt_files.Initialize();
if (true) break;

case 57:
//for
this.state = 66;
this.step69 = 1;
this.limit69 = (int) (_lt_result.getSize()-1);
_ii = 0 ;
this.state = 121;
if (true) break;

case 59:
this.state = 60;
_lv_line = BA.ObjectToString(_lt_result.Get(_ii));
// Rebuilds the server file name from the key. For example, ID "abc12345" and key "Einkauf" give
// "abc12345_Einkauf.lst".
_lt_result.Set(_ii,(Object)(_piv_uid+"_"+_lv_line+".lst"));
if (true) break;

case 60:
//if
this.state = 65;
// A key counts as a draft when _vvv6 of its lower-case form with 8 equals "vorlage_".
if ((parent._sf._vvv6(_lv_line.toLowerCase(),8)).equals("vorlage_")) { 
this.state = 62;
}else {
this.state = 64;
}if (true) break;

case 62:
this.state = 65;
_lt_draft.Add((Object)(_piv_uid+"_"+_lv_line+".lst"));
 if (true) break;

case 64:
this.state = 65;
_lt_files.Add((Object)(_piv_uid+"_"+_lv_line+".lst"));
 if (true) break;

case 65:
this.state = 122;
;
 if (true) break;

case 66:
this.state = 67;
;
parent._loadind._show();
parent._gv_count = 0;
parent._gv_srvpath = "MyLists/";
// A fresh session with the same settings as the export. Its prompt answer is set again before the
// first download.
parent._ftp.Initialize(ba,"FTP","www.mylist-owner.example","SFTP_PASSWORD_PLACEHOLDER","ssh.strato.de",22);
parent._ftp.SetKnownHostsStore(_mp._gv_app_dir,"hosts.txt");
parent._ftp.SetPromptResult(parent._hostkeyunknown());
if (true) break;

case 67:
//for
this.state = 89;
this.step84 = 1;
this.limit84 = (int) (_lt_result.getSize()-1);
_ii = 0 ;
this.state = 123;
if (true) break;

case 69:
this.state = 70;
_lv_source = parent._gv_srvpath+BA.ObjectToString(_lt_result.Get(_ii));
// The local name is the server name passed through _shift with _lv_len and then through
// _firsttoupperindraft.
_lv_target = parent._akfstrings._shift(ba,BA.ObjectToString(_lt_result.Get(_ii)),_lv_len,parent.__c.False);
_lv_target = parent._akfstrings._firsttoupperindraft(ba,_lv_target);
if (true) break;

case 70:
//if
this.state = 81;
// An existing local file needs confirmation. "Nein" skips only this file and the loop goes on.
if (parent.__c.File.Exists(_mp._gv_app_dir,_lv_target)) { 
this.state = 72;
}else {
this.state = 80;
}if (true) break;

case 72:
this.state = 73;
_icon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Die Liste '"+parent._akffiles._removeextension(ba,_lv_target)+"' existiert bereits."+parent.__c.CRLF+parent.__c.CRLF+"Trotzdem importieren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject()))));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 125;
return;
case 125:
this.state = 73;
_result = (Integer) result[0];
;
if (true) break;

case 73:
//if
this.state = 78;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 75;
}else {
this.state = 77;
}if (true) break;

case 75:
this.state = 78;
_lv_download = parent.__c.True;
 if (true) break;

case 77:
this.state = 78;
_lv_download = parent.__c.False;
 if (true) break;

case 78:
this.state = 81;
;
 if (true) break;

case 80:
this.state = 81;
_lv_download = parent.__c.True;
 if (true) break;

case 81:
//if
this.state = 88;
if (_lv_download) { 
this.state = 83;
}if (true) break;

case 83:
this.state = 84;
// Downloads run one at a time: state 126 resumes with the server path and success flag.
parent._ftp.DownloadFile(ba,_lv_source,_mp._gv_app_dir,_lv_target);
parent.__c.WaitFor("ftp_downloadcompleted", ba, this, null);
this.state = 126;
return;
case 126:
this.state = 84;
_serverpath2 = (String) result[0];
_success = (Boolean) result[1];
;
if (true) break;

case 84:
//if
this.state = 87;
// Skipped files never reach this test, so they are not counted and lead to the "nur" messages.
if (_success) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
parent._gv_count = parent._gv_count+1;
 if (true) break;

case 87:
this.state = 88;
parent.__c.Sleep(ba,this,0);
this.state = 127;
return;
case 127:
this.state = 88;
;
 if (true) break;

case 88:
this.state = 124;
;
 if (true) break;

case 89:
this.state = 90;
;
// The session is closed once, after all downloads.
parent._ftp.Close();
parent._loadind._hide();
if (true) break;

case 90:
//if
this.state = 107;
// With 3 chosen and 3 downloaded, the "all" toast appears. With 0 downloaded, the "none" toast
// appears and the sub returns before any refresh. With 1, the singular message appears. With 2,
// "nur 2 Listen" appears.
if (_lt_result.getSize()==parent._gv_count) { 
this.state = 92;
}else {
this.state = 94;
}if (true) break;

case 92:
this.state = 107;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Alle Listen wurden erfolgreich importiert"),parent.__c.True);
 if (true) break;

case 94:
this.state = 95;
if (true) break;

case 95:
//if
this.state = 106;
if (parent._gv_count==0) { 
this.state = 97;
}else {
this.state = 99;
}if (true) break;

case 97:
this.state = 106;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Es wurden keine Listen importiert"),parent.__c.True);
if (true) return ;
 if (true) break;

case 99:
this.state = 100;
if (true) break;

case 100:
//if
this.state = 105;
if (parent._gv_count==1) { 
this.state = 102;
}else {
this.state = 104;
}if (true) break;

case 102:
this.state = 105;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Es wurde nur eine Liste importiert"),parent.__c.True);
 if (true) break;

case 104:
this.state = 105;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Es wurden nur "+BA.NumberToString(parent._gv_count)+" Listen importiert"),parent.__c.True);
 if (true) break;

case 105:
this.state = 106;
;
 if (true) break;

case 106:
this.state = 107;
;
 if (true) break;

case 107:
//if
this.state = 110;
// The main page's plain list collection is read again from the app directory only when plain lists
// were selected.
if (_lt_files.getSize()>0) { 
this.state = 109;
}if (true) break;

case 109:
this.state = 110;
_mp._lt_files = parent._akffiles._getfilelist(ba,_mp._gv_app_dir,".lst",parent.__c.False,parent.__c.True);
_mp._liste_sort("LISTE");
 if (true) break;

case 110:
//if
this.state = 113;
// Drafts are read again with the "vorlage_" filter and sorted separately as "VORLAGE".
if (_lt_draft.getSize()>0) { 
this.state = 112;
}if (true) break;

case 112:
this.state = 113;
_mp._lt_draft = parent._akffiles._getfilelist(ba,_mp._gv_app_dir,"vorlage_",parent.__c.True,parent.__c.True);
_mp._liste_sort("VORLAGE");
 if (true) break;

case 113:
this.state = -1;
;
// Runs after every import that got past the zero-download check.
_mp._liste_demo_laden();
if (true) break;

// The loop tests sit after the main body. Each test compares the index with its limit and jumps to
// the body state or past the loop. The state that follows each body adds the step of 1 and returns
// to the test.
case 115:
this.state = 30;
if ((this.step21 > 0 && _i <= this.limit21) || (this.step21 < 0 && _i >= this.limit21)) this.state = 11;
 if (true) break;

case 116:
this.state = 115;
_i = _i + 0 + this.step21;
 if (true) break;

case 117:
this.state = 44;
if ((this.step49 > 0 && _ii <= this.limit49) || (this.step49 < 0 && _ii >= this.limit49)) this.state = 43;
 if (true) break;

case 119:
this.state = 51;
if ((this.step56 > 0 && _ii <= this.limit56) || (this.step56 < 0 && _ii >= this.limit56)) this.state = 50;
 if (true) break;

case 121:
this.state = 66;
if ((this.step69 > 0 && _ii <= this.limit69) || (this.step69 < 0 && _ii >= this.limit69)) this.state = 59;
 if (true) break;

case 122:
this.state = 121;
_ii = _ii + 0 + this.step69;
 if (true) break;

case 123:
this.state = 89;
if ((this.step84 > 0 && _ii <= this.limit84) || (this.step84 < 0 && _ii >= this.limit84)) this.state = 69;
 if (true) break;

case 124:
this.state = 123;
_ii = _ii + 0 + this.step84;
 if (true) break;

            }
        }
    }
}
}
