package akf.mylist;

import adr.stringfunctions.stringfunctions;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Resumable check of the current list file. It fills empty fields of data lines, reports
	 * categories whose lines contain 'null', and offers to save the corrected list. The Msgbox and
	 * Sleep calls pause it, and the state numbers after them are where it resumes.
	 */
	public static class ResumableSub_Check_List extends BA.ResumableSub {
		public ResumableSub_Check_List(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		List _lt_list = null;
		List _lt_cat = null;
		String _lv_fname = "";
		String _lv_line = "";
		String _lv_cat = "";
		String _lv_text = "";
		String _lv_cnt = "";
		String _lv_checked = "";
		String _lv_strike = "";
		String _lv_std = "";
		int _lv_val = 0;
		int _lv_rest = 0;
		boolean _lv_changes = false;
		boolean _lv_update = false;
		B4XViewWrapper.B4XBitmapWrapper _icon = null;
		Object _mb = null;
		int _result = 0;
		int step;
		int limit;
		int _ii = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						_lt_list = new List();
						_lt_cat = new List();
						_lv_fname = "";
						_lv_line = "";
						_lv_cat = "";
						_lv_text = "";
						_lv_cnt = "";
						_lv_checked = "";
						_lv_strike = "";
						_lv_std = "";
						_lv_val = 0;
						_lv_rest = 0;
						_lv_changes = false;
						_lv_update = false;
						_icon = new B4XViewWrapper.B4XBitmapWrapper();
						_icon = parent._xui.LoadBitmapResize(File.getDirAssets(), "question.png", parent.__c.DipToCurrent((int) (190)), parent.__c.DipToCurrent((int) (190)), parent.__c.True);
						_mb = (Object) (parent._xui.Msgbox2Async(ba, BA.ObjectToCharSequence("Im Folgenden wird geprüft, ob der Listaufbau korrekt ist." + parent.__c.CRLF + parent.__c.CRLF + "Jetzt prüfen ?"), BA.ObjectToCharSequence("Check-Liste"), "Ja", "", "Nein", (CanvasWrapper.BitmapWrapper) (AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (_icon.getObject())))));
						parent.__c.WaitFor("msgbox_result", ba, this, _mb);
						this.state = 63;
						return;

					case 63:
						this.state = 1;
						_result = (Integer) result[0];
						if (true) break;

					case 1:
						this.state = 4;
						// Only an explicit "Nein" aborts. Any other response, including the dialog
						// being dismissed, goes on to the check.
						if (_result == parent._xui.DialogResponse_Negative) {
							this.state = 3;
						} else {
							this.state = 4;
						}
						if (true) break;

					case 3:
						// Returning without a pending WaitFor or Sleep ends the sub, because
						// nothing resumes it from state 4.
						this.state = 4;
						return;

					case 4:
						this.state = 5;
						_lv_fname = parent._gv_liste + ".lst";
						_lt_list = parent._akffiles._read_file_enc(ba, parent._gv_app_dir, _lv_fname);
						if (true) break;

					case 5:
						this.state = 8;
						// An empty or unreadable file ends the check silently, with no message and
						// no progress bar shown.
						if (_lt_list.getSize() == 0) {
							this.state = 7;
						} else {
							this.state = 8;
						}
						if (true) break;

					case 7:
						this.state = 8;
						return;

					case 8:
						this.state = 9;
						parent._toastmsg("Listaufbau prüfen ...", parent._toppnl.getHeight() + parent.__c.DipToCurrent((int) (30)));
						parent._pbar._setbarmax((int) (100));
						parent._pbar._setcurrentprogress((int) (0));
						parent._pbar._settextfont(parent._xui.CreateDefaultBoldFont((float) (16)));
						parent._pbarpnl.setVisible(parent.__c.True);
						_lv_update = parent.__c.False;
						_lt_cat.Initialize();
						if (true) break;

					case 9:
						this.state = 49;
						step = 1;
						limit = _lt_list.getSize() - 1;
						_ii = 0;
						this.state = 64;
						if (true) break;

					case 64:
						// loop condition over all lines of the list
						this.state = 49;
						// The step is always 1, so this runs from 0 to size-1. The list is never
						// shortened, so the limit stays valid even after Set.
						if (step > 0 && _ii <= limit || step < 0 && _ii >= limit) {
							this.state = 11;
						}
						if (true) break;

					case 11:
						this.state = 12;
						_lv_line = BA.ObjectToString(_lt_list.Get(_ii));
						// ** Kategorien-Zeile
						if (true) break;

					case 12:
						this.state = 44;
						// Lines that pass this test are never treated as data lines. Only those
						// that also pass the "[" test below change the current category.
						if (parent._akfstrings._containsany(ba, parent._sf._vvv6(_lv_line, (long) (1)), "#[") == Common.True) {
							this.state = 14;
						} else {
							this.state = 20;
						}
						if (true) break;

					case 14:
						this.state = 15;
					case 15:
						this.state = 18;
						if (parent._sf._vvv6(_lv_line, (long) (1)).equals("[")) {
							this.state = 17;
						}
						if (true) break;

					case 17:
						this.state = 18;
						// The category stays in effect for the following data lines until a 'null'
						// hit clears it.
						_lv_cat = parent._sf._vvvv5(_lv_line, (int) (2), (int) (_lv_line.length() - 2));
						if (true) break;

					case 18:
						this.state = 44;
						if (true) break;

					case 20:
						this.state = 21;
						// ** Daten-Zeile
						_lv_text = parent._akfstrings._cutstring(ba, _lv_line, "", (int) (1));
						_lv_cnt = parent._akfstrings._cutstring(ba, _lv_line, "", (int) (2));
						_lv_checked = parent._akfstrings._cutstring(ba, _lv_line, "", (int) (3));
						_lv_strike = parent._akfstrings._cutstring(ba, _lv_line, "", (int) (4));
						_lv_std = parent._akfstrings._cutstring(ba, _lv_line, "", (int) (5));
						_lv_changes = parent.__c.False;
						if (true) break;

					case 21:
						this.state = 28;
						// The text is lowercased first, so the 'null' test ignores case.
						if (parent._sf._vvv4(_lv_text.toLowerCase(), "null") != -1) {
							this.state = 23;
						}
						if (true) break;

					case 23:
						this.state = 24;
					case 24:
						this.state = 27;
						// Clearing the category after adding it means each category is reported at
						// most once, however many of its lines match.
						if (_lv_cat.equals("") == false) {
							this.state = 26;
						}
						if (true) break;

					case 26:
						this.state = 27;
						_lt_cat.Add((Object) (_lv_cat));
						_lv_cat = "";
						// The bar stays red for the rest of this run once any category is
						// reported.
						parent._pbar._setreachedcolor(parent.__c.Colors.Red);
						if (true) break;

					case 27:
						this.state = 28;
						if (true) break;

					case 28:
						this.state = 31;
						// Empty fields get a placeholder, so that every rewritten line has five
						// non-empty fields.
						if (_lv_cnt.trim().equals("")) {
							this.state = 30;
						}
						if (true) break;

					case 30:
						this.state = 31;
						_lv_cnt = "..";
						_lv_changes = parent.__c.True;
						if (true) break;

					case 31:
						this.state = 34;
						if (_lv_checked.trim().equals("")) {
							this.state = 33;
						}
						if (true) break;

					case 33:
						this.state = 34;
						_lv_checked = "_";
						_lv_changes = parent.__c.True;
						if (true) break;

					case 34:
						this.state = 37;
						if (_lv_strike.trim().equals("")) {
							this.state = 36;
						}
						if (true) break;

					case 36:
						this.state = 37;
						_lv_strike = "_";
						_lv_changes = parent.__c.True;
						if (true) break;

					case 37:
						this.state = 40;
						if (_lv_std.trim().equals("")) {
							this.state = 39;
						}
						if (true) break;

					case 39:
						this.state = 40;
						_lv_std = "_";
						_lv_changes = parent.__c.True;
						if (true) break;

					case 40:
						this.state = 43;
						if (_lv_changes == parent.__c.True) {
							this.state = 42;
						}
						if (true) break;

					case 42:
						this.state = 43;
						// The line is rebuilt only when a placeholder was inserted. Unchanged
						// lines keep their original text exactly.
						_lv_line = _lv_text + "|" + _lv_cnt + "|" + _lv_checked + "|" + _lv_strike + "|" + _lv_std;
						_lt_list.Set(_ii, (Object) (_lv_line));
						// This flag decides between the save prompt and the "no changes" message
						// after the loop.
						_lv_update = parent.__c.True;
						if (true) break;

					case 43:
						this.state = 44;
						if (true) break;

					case 44:
						this.state = 45;
						// Progress is a percentage truncated to int. For example, with 40 lines,
						// _ii = 2 gives 5, and 5 % 5 = 0, so the bar updates. With 7 lines, _ii =
						// 1 gives 14, so there is no update.
						_lv_val = (int) ((_ii * 100) / (double) _lt_list.getSize());
						_lv_rest = _lv_val % 5;
						if (true) break;

					case 45:
						this.state = 48;
						// Updating only on multiples of 5 limits how often the loop yields. _ii =
						// 0 always gives 0, so the first line always updates.
						if (_lv_rest == 0) {
							this.state = 47;
						}
						if (true) break;

					case 47:
						this.state = 48;
						parent._pbar._setcurrentprogress((int) ((_ii * 100) / (double) _lt_list.getSize()));
						// Sleep(0) yields so the progress bar can redraw. Execution continues at
						// state 66.
						parent.__c.Sleep(ba, this, (int) (0));
						this.state = 66;
						return;

					case 66:
						this.state = 48;
						if (true) break;

					case 48:
						this.state = 65;
						if (true) break;

					case 65:
						this.state = 64;
						_ii = _ii + 0 + step;
						if (true) break;

					case 49:
						this.state = 50;
						parent._pbarpnl.setVisible(parent.__c.False);
						parent._toastlbl.setVisible(parent.__c.False);
						if (true) break;

					case 50:
						this.state = 53;
						if (_lt_cat.getSize() > 0) {
							this.state = 52;
						}
						if (true) break;

					case 52:
						this.state = 53;
						parent._akfstrings._showlistinpopup(ba, _lt_cat, "Folgende Kategorien enthalten den Wert 'null'");
						if (true) break;

					case 53:
						this.state = 62;
						if (_lv_update == parent.__c.True) {
							this.state = 55;
						} else {
							this.state = 61;
						}
						if (true) break;

					case 55:
						this.state = 56;
						_icon = new B4XViewWrapper.B4XBitmapWrapper();
						_icon = parent._xui.LoadBitmapResize(File.getDirAssets(), "question.png", parent.__c.DipToCurrent((int) (190)), parent.__c.DipToCurrent((int) (190)), parent.__c.True);
						_mb = (Object) (parent._xui.Msgbox2Async(ba, BA.ObjectToCharSequence("Die Liste wurde korrigiert." + parent.__c.CRLF + parent.__c.CRLF + "Soll sie gesichert werden ?"), BA.ObjectToCharSequence("Bestätigung"), "Ja", "Abbrechen", "", (CanvasWrapper.BitmapWrapper) (AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (_icon.getObject())))));
						parent.__c.WaitFor("msgbox_result", ba, this, _mb);
						this.state = 67;
						return;

					case 67:
						this.state = 56;
						_result = (Integer) result[0];
						if (true) break;

					case 56:
						this.state = 59;
						// Only "Ja" writes the file. "Abbrechen" discards the in-memory
						// corrections.
						if (_result == parent._xui.DialogResponse_Positive) {
							this.state = 58;
						}
						if (true) break;

					case 58:
						this.state = 59;
						parent._akffiles._write_file_enc(ba, parent._gv_app_dir, _lv_fname, _lt_list);
						// The list is reloaded after writing so the view matches the saved file.
						parent._liste_laden(parent._gv_liste);
						if (true) break;

					case 59:
						this.state = 62;
						if (true) break;

					case 61:
						this.state = 62;
						parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("" + parent.__c.CRLF + "Der Listaufbau ist korrekt." + parent.__c.CRLF + parent.__c.CRLF + "Keine Änderungen notwendig."), BA.ObjectToCharSequence("Check-Liste")));
						this.state = 68;
						return;

					case 68:
						this.state = 62;
						_result = (Integer) result[0];
						if (true) break;

					case 62:
						this.state = -1;
						if (true) break;

					default:
						break;
				}
			}
		}
	}
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public stringfunctions _sf = null;
	public String _gv_app_dir = "";
	public String _gv_liste = "";
	public PanelWrapper _toppnl = null;
	public LabelWrapper _toastlbl = null;
	public PanelWrapper _pbarpnl = null;
	public asnumberprogressbar _pbar = null;
	public akffiles _akffiles = null;
	public akfstrings _akfstrings = null;
}
