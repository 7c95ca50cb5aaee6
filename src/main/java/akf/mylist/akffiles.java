/*
 * Static file helpers: choosing a base directory by the codes DDE, DRE and DI and creating or
 * checking a folder there, listing a folder's files by extension or name prefix, reading and
 * writing text files as lists of lines, and working with the text after a file name's last dot.
 * The _enc variants run every line through _umlauteersetzen so that umlauts are stored as #xx#
 * placeholders on disk and appear as real letters in memory. Failures are shown in a message box
 * and turned into "", False or an empty list rather than thrown, so callers must check results.
 * Every method is static.
 */
package akf.mylist;

import anywheresoftware.b4a.BA;

public class akffiles {
private static akffiles mostCurrent = new akffiles();
/**
 * Always throws, because a code module has no object to return.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public akf.mylist.main _main = null;
public akf.mylist.akfstrings _akfstrings = null;
public akf.mylist.b4xpages _b4xpages = null;
public akf.mylist.b4xcollections _b4xcollections = null;
public akf.mylist.xuiviewsutils _xuiviewsutils = null;
/**
 * An empty caller opens the help base page; when _sf._vvv6(_caller, 1) gives "#", the caller text
 * is appended to that base address; any other caller opens nothing. The result is always "".
 */
public static String  _call_help(anywheresoftware.b4a.BA _ba,String _caller) throws Exception{
adr.stringfunctions.stringfunctions _sf = null;
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_sf = new adr.stringfunctions.stringfunctions();
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
if ((_caller).equals("")) { 
// StartActivity uses processBA when there is one, otherwise the given BA; the same choice is made
// for every message box below.
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA!= null?_ba.processBA:_ba,(Object)(_pi.OpenBrowser("http://www.help-site.example/MyLists/Hilfe/")));
 }else if((_sf._vvv6(_caller,1)).equals("#")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA!= null?_ba.processBA:_ba,(Object)(_pi.OpenBrowser("http://www.help-site.example/MyLists/Hilfe/"+_caller)));
 };
return "";
}
/**
 * An unknown directory code returns at once without creating anything; an existing folder is left
 * alone; a MakeDir failure is shown in a blocking Msgbox and then swallowed, so the result is ""
 * in every case.
 */
public static String  _createifnotexist(anywheresoftware.b4a.BA _ba,String _f,String _d) throws Exception{
String _hgrundverz = "";
_hgrundverz = "";
// f selects the base directory: DDE, DRE or DI
if ((_f).equals("DDE")) { 
_hgrundverz = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else if((_f).equals("DRE")) { 
_hgrundverz = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
 }else if((_f).equals("DI")) { 
_hgrundverz = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 }else {
return "";
 };
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_hgrundverz,_d)==anywheresoftware.b4a.keywords.Common.False) { 
try { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_hgrundverz,_d);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [CreateIfNotExist]"),_ba);
 };
 };
return "";
}
/**
 * A name without a dot comes back unchanged; otherwise the name and the index of its last dot are
 * handed to _sf._vvv6.
 */
public static String  _cutextension(anywheresoftware.b4a.BA _ba,String _myfile) throws Exception{
String _retval = "";
adr.stringfunctions.stringfunctions _sf = null;
_retval = _myfile;
_sf = new adr.stringfunctions.stringfunctions();
if (_myfile.contains(".")) { 
_retval = _sf._vvv6(_myfile,_myfile.lastIndexOf("."));};
return _retval;
}
/**
 * Returns True whenever Delete does not throw; on an exception the message box is asynchronous, so
 * False is returned before the user has seen it.
 */
public static boolean  _delete_file(anywheresoftware.b4a.BA _ba,String _d,String _f) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
try { 
anywheresoftware.b4a.keywords.Common.File.Delete(_d,_f);
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_xui.MsgboxAsync(_ba.processBA!= null?_ba.processBA:_ba,BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis"));
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Uses the same directory codes as _createifnotexist; an unknown code gives False without any
 * check on disk.
 */
public static boolean  _direxist(anywheresoftware.b4a.BA _ba,String _f,String _d) throws Exception{
String _hgrundverz = "";
_hgrundverz = "";
if ((_f).equals("DDE")) { 
_hgrundverz = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else if((_f).equals("DRE")) { 
_hgrundverz = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
 }else if((_f).equals("DI")) { 
_hgrundverz = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.File.IsDirectory(_hgrundverz,_d);
}
/**
 * The result keeps the dot: "a.b.lst" gives ".lst", a name with no dot gives "", and ".profile"
 * gives ".profile".
 */
public static String  _getextension(anywheresoftware.b4a.BA _ba,String _myfile) throws Exception{
String _retval = "";
_retval = "";
if (_myfile.contains(".")) { 
_retval = _myfile.substring(_myfile.lastIndexOf("."),_myfile.length());};
return _retval;
}
/**
 * Returns an empty list, with a message, when no extension is given outside prefix mode or when
 * the directory is missing; _delext controls whether matched names are added whole or cut down.
 */
public static anywheresoftware.b4a.objects.collections.List  _getfilelist(anywheresoftware.b4a.BA _ba,String _grundverz,String _myext,boolean _lzip,boolean _delext) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
adr.stringfunctions.stringfunctions _sf = null;
anywheresoftware.b4a.objects.collections.List _aholelisten = null;
anywheresoftware.b4a.objects.collections.List _alisten = null;
String _filename = "";
int _listgr = 0;
int _i = 0;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sf = new adr.stringfunctions.stringfunctions();
_aholelisten = new anywheresoftware.b4a.objects.collections.List();
_aholelisten.Initialize();
if (_lzip==anywheresoftware.b4a.keywords.Common.False && (_myext).equals("")) { 
_xui.MsgboxAsync(_ba.processBA!= null?_ba.processBA:_ba,BA.ObjectToCharSequence("Keine Endung angegeben"),BA.ObjectToCharSequence("Hinweis"));
return _aholelisten;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_grundverz,"")==anywheresoftware.b4a.keywords.Common.False) { 
_xui.MsgboxAsync(_ba.processBA!= null?_ba.processBA:_ba,BA.ObjectToCharSequence("Das Verzeichnis\n\n"+_grundverz+"\n\nexistiert nicht"),BA.ObjectToCharSequence("Fehlerhinweis"));
return _aholelisten;
 };
_alisten = new anywheresoftware.b4a.objects.collections.List();
_filename = "";
_listgr = 0;
_alisten = anywheresoftware.b4a.keywords.Common.File.ListFiles(_grundverz);
// An empty folder gives a limit of -1, so the loop below does not run and the empty list is
// returned.
_listgr = _alisten.getSize()-1;
// lzip: match by name prefix; otherwise by extension, skipping "vorlage_" templates
{
final int step = 1;
final int limit = _listgr;
_i = 0 ;
for (;_i <= limit ;_i = _i + step ) {
_filename = BA.ObjectToString(_alisten.Get(_i));
// In prefix mode _myext is a case-insensitive name prefix: "abc" matches "ABC_1.lst"; names
// starting with "vorlage_" are not skipped here.
if (_lzip==anywheresoftware.b4a.keywords.Common.True) { 
if (_filename.toLowerCase().startsWith(_myext.toLowerCase())) { 
if (_delext==anywheresoftware.b4a.keywords.Common.True) { 
_aholelisten.Add((Object)(_sf._vvv6(_filename,_sf._vvv4(_filename,".lst"))));
 }else {
_aholelisten.Add((Object)(_filename));
 };
 };
 }else {
// The extension test ignores case, so ".lst" matches "LIST.LST"; a name whose _sf._vvv6 value for
// 8 is "vorlage_" is left out in both _delext branches.
if (_filename.toLowerCase().endsWith(_myext.toLowerCase())) { 
if (_delext==anywheresoftware.b4a.keywords.Common.True) { 
if ((_sf._vvv6(_filename.toLowerCase(),8)).equals("vorlage_") == false) { 
_aholelisten.Add((Object)(_sf._vvv6(_filename,_sf._vvv4(_filename,".lst"))));
 };
 }else {
if ((_sf._vvv6(_filename.toLowerCase(),8)).equals("vorlage_") == false) { 
_aholelisten.Add((Object)(_filename));
 };
 };
 };
 };
 }
};
return _aholelisten;
}
/**
 * With _iso true the file is read as ISO-8859-1, otherwise with the reader's default encoding; a
 * failed open is shown and gives an empty list.
 */
public static anywheresoftware.b4a.objects.collections.List  _read_file(anywheresoftware.b4a.BA _ba,String _d,String _f,boolean _iso) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
anywheresoftware.b4a.objects.collections.List _aholelisten = null;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// Only initialized on the failure path; on success it is replaced by the list ReadList returns.
_aholelisten = new anywheresoftware.b4a.objects.collections.List();
try { 
if (_iso==anywheresoftware.b4a.keywords.Common.False) { 
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(_d,_f).getObject());
 }else {
_tr.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenInput(_d,_f).getObject(),"ISO-8859-1");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_xui.MsgboxAsync(_ba.processBA!= null?_ba.processBA:_ba,BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [Read_File]"));
// A file that cannot be opened gives an empty list.
_aholelisten.Initialize();
return _aholelisten;
 };
// ReadList returns one list item per line of the file.
_aholelisten = _tr.ReadList();
return _aholelisten;
}
/**
 * Always opens with the default encoding, then restores umlauts in every line: "Gr#ue#n" becomes
 * "Grün".
 */
public static anywheresoftware.b4a.objects.collections.List  _read_file_enc(anywheresoftware.b4a.BA _ba,String _d,String _f) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
anywheresoftware.b4a.objects.collections.List _aholelisten = null;
String _s = "";
int _i = 0;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_aholelisten = new anywheresoftware.b4a.objects.collections.List();
_s = "";
try { 
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(_d,_f).getObject());
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_xui.MsgboxAsync(_ba.processBA!= null?_ba.processBA:_ba,BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [Read_File]"));
// A file that cannot be opened gives an empty list.
_aholelisten.Initialize();
return _aholelisten;
 };
_aholelisten = _tr.ReadList();
// turn the #xx# placeholders back into umlauts
{
final int step = 1;
final int limit = _aholelisten.getSize()-1;
_i = 0 ;
for (;_i <= limit ;_i = _i + step ) {
_s = BA.ObjectToString(_aholelisten.Get(_i));
_aholelisten.Set(_i,(Object)(_umlauteersetzen(_ba,_s,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)));
 }
};
return _aholelisten;
}
/**
 * Cuts at the last dot: "a.b.lst" gives "a.b" and ".profile" gives ""; a name with no dot comes
 * back unchanged.
 */
public static String  _removeextension(anywheresoftware.b4a.BA _ba,String _myfile) throws Exception{
String _retval = "";
_retval = _myfile;
if (_myfile.contains(".")) { 
_retval = _myfile.substring(0,_myfile.lastIndexOf("."));};
return _retval;
}
/**
 * Each mode is a chain of plain String.replace calls done in order. Without marks "Straße" becomes
 * "Strasse"; with marks "Grüße" becomes "Gr#ue##ss#e", and the marked reverse turns that back into
 * "Grüße".
 */
public static String  _umlauteersetzen(anywheresoftware.b4a.BA _ba,String _mystring,boolean _zurueck,boolean _mittrennzeichen) throws Exception{
String _ret = "";
_ret = "";
// zurueck: restore umlauts instead of replacing them; mittrennzeichen: use the #xx# form
if (_zurueck==anywheresoftware.b4a.keywords.Common.False) { 
if (_mittrennzeichen==anywheresoftware.b4a.keywords.Common.False) { 
_ret = _mystring.replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("Ä","Ae").replace("Ö","Oe").replace("Ü","Ue").replace("ß","ss");
 }else {
_ret = _mystring.replace("ä","#ae#").replace("ö","#oe#").replace("ü","#ue#").replace("Ä","#Ae#").replace("Ö","#Oe#").replace("Ü","#Ue#").replace("ß","#ss#");
 };
 }else {
if (_mittrennzeichen==anywheresoftware.b4a.keywords.Common.False) { 
_ret = _mystring.replace("ae","ä").replace("oe","ö").replace("ue","ü").replace("Ae","Ä").replace("Oe","Ö").replace("Ue","Ü");
 }else {
_ret = _mystring.replace("#ae#","ä").replace("#oe#","ö").replace("#ue#","ü").replace("#Ae#","Ä").replace("#Oe#","Ö").replace("#Ue#","Ü").replace("#ss#","ß");
 };
 };
return _ret;
}
/**
 * OpenOutput is called with append False, so an existing file is overwritten; _iso true writes
 * ISO-8859-1, otherwise the writer's default encoding.
 */
public static String  _write_file(anywheresoftware.b4a.BA _ba,String _d,String _f,anywheresoftware.b4a.objects.collections.List _aholelisten,boolean _iso) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
try { 
if (_iso==anywheresoftware.b4a.keywords.Common.False) { 
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_d,_f,anywheresoftware.b4a.keywords.Common.False).getObject());
 }else {
_tw.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_d,_f,anywheresoftware.b4a.keywords.Common.False).getObject(),"ISO-8859-1");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_xui.MsgboxAsync(_ba.processBA!= null?_ba.processBA:_ba,BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [Write_File_1]"));
// Nothing was opened, so nothing is written or closed.
return "";
 };
try { 
_tw.WriteList(_aholelisten);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_xui.MsgboxAsync(_ba.processBA!= null?_ba.processBA:_ba,BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [Write_File_2]"));
 };
// Runs even after a WriteList error, so whatever was written is closed.
_tw.Close();
return "";
}
/**
 * Converts the caller's list in place to #xx# placeholders, writes it with the default encoding,
 * then converts it back.
 */
public static String  _write_file_enc(anywheresoftware.b4a.BA _ba,String _d,String _f,anywheresoftware.b4a.objects.collections.List _aholelisten) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
String _s = "";
int _i = 0;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_s = "";
_i = 0;
try { 
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_d,_f,anywheresoftware.b4a.keywords.Common.False).getObject());
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_xui.MsgboxAsync(_ba.processBA!= null?_ba.processBA:_ba,BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [Write_File_1]"));
// Nothing was opened, so nothing is written or closed.
return "";
 };
// umlauts are written as #xx# placeholders; the caller's list is restored afterwards
{
final int step = 1;
final int limit = _aholelisten.getSize()-1;
_i = 0 ;
for (;_i <= limit ;_i = _i + step ) {
_s = BA.ObjectToString(_aholelisten.Get(_i));
_aholelisten.Set(_i,(Object)(_umlauteersetzen(_ba,_s,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)));
 }
};
try { 
_tw.WriteList(_aholelisten);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_xui.MsgboxAsync(_ba.processBA!= null?_ba.processBA:_ba,BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [Write_File_2]"));
 };
// Closed before the list is converted back, even after a WriteList error.
_tw.Close();
{
final int step = 1;
final int limit = _aholelisten.getSize()-1;
_i = 0 ;
// Gives the caller its umlauts back (an open failure returned before the list was changed).
for (;_i <= limit ;_i = _i + step ) {
_s = BA.ObjectToString(_aholelisten.Get(_i));
_aholelisten.Set(_i,(Object)(_umlauteersetzen(_ba,_s,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)));
 }
};
return "";
}
/**
 * This module has no process globals to set up, so this only returns "".
 */
public static String  _process_globals() throws Exception{
return "";
}
}
