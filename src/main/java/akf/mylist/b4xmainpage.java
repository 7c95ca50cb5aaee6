/*
 * Runs the main page of a checklist app. A list file is parsed into main._lm_list, an ordered map
 * with two kinds of key: "category|_" for a category row, whose value is "_" (closed) or "X"
 * (open), and "category|entry" for an entry, whose value is "text|count|checked|strike|std".
 * _build_listview draws that map as customlistview rows, and the tap, checkbox, menu and popup
 * handlers edit the map and then redraw one row or all of them. Settings pass through mylist.ini,
 * and lists through _liste_laden and _liste_sichern. The ResumableSub_ classes stop at each dialog
 * or Sleep and resume later, so their callers go on at once.
 */
package akf.mylist;

import adr.stringfunctions.stringfunctions;

import android.graphics.Bitmap;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import com.maximus.id.id;

import de.syrilio.b4a.jhwifi.JHwifi;

import java.lang.reflect.Method;
import java.util.HashMap;

import networkstatus.Networkstatus;

/**
 * Page object registered with B4XPages. LoadLayout binds each layout view to the field of the same
 * name. The two row layouts therefore rebind _stateiv, _catlbl, _editiv, _itemchk, _itemlbl and
 * _countlbl every time a row is created, so those fields always point at the newest row only.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub table shared by all instances. The first innerInitialize fills it through loadHtSubs,
	 * and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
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
	/**
	 * True while rows are being created or replaced. _itemchk_checkedchange returns at once while
	 * it is set, so a setChecked call inside _createlistitem is not taken as a user edit.
	 */
	public boolean _gv_clv_build = false;
	public String _gv_liste = "";				// Aktuelle Liste
	public long _gv_duration = 0L;
	public int _gv_count = 0;
	/**
	 * Set by _liste_parsen when the list file has a "Dauer=" or an "AutoPlay=" line. These flags
	 * decide which parameter lines _liste_sichern writes back and which menu entries
	 * _b4xpage_refresh_menu offers.
	 */
	public boolean _gv_param_dur_exist = false;
	public boolean _gv_param_ap_exist = false;
	public boolean _gv_autoplay = false;
	/**
	 * Duration taken from "Dauer=". When the parameter exists and is not 0, marking an entry as
	 * standard puts this number into the entry's count field.
	 */
	public int _gv_dauer = 0;
	/**
	 * Number of category rows and of entries seen by the last build, closed categories included;
	 * _statistik shows them.
	 */
	public int _gv_stat_cat = 0;
	public int _gv_stat_elem = 0;
	public int _gv_strike_count = 0;			// zählt durchgestrichene Einträge
	/**
	 * Name chosen by _getfilename and used by _liste_sichern; an empty value means the save was
	 * cancelled.
	 */
	public String _gv_fname = "";
	public String _gv_last_search = "";
	public boolean _gv_its_me = false;
	/**
	 * Lines of mylist.ini. _ini_file_write overwrites slots 0 to 19 in place, so this list must
	 * already hold at least 20 lines from _ini_file_read.
	 */
	public List _lt_ini = null;
	public List _lt_plan = null;
	/**
	 * Names of the saved lists without extension. _liste_sort keeps them sorted, with "> Vorlagen
	 * <" as the first entry; _lt_draft holds the template names.
	 */
	public List _lt_files = null;
	public List _lt_draft = null;
	public PanelWrapper _menupnl = null;
	public PanelWrapper _touchpnl = null;
	public ListViewWrapper _menulv = null;
	public AnimationWrapper _inani = null;
	public AnimationWrapper _outani = null;
	/**
	 * Width of the side menu, 60 percent of the screen width, set in _menu_build.
	 */
	public int _pnlwidth = 0;
	/**
	 * Start point (x1, y1) and end point (x2, y2) of the last touch on _touchpnl.
	 */
	public float _x1 = 0.0F;
	public float _x2 = 0.0F;
	public float _y1 = 0.0F;
	public float _y2 = 0.0F;
	/**
	 * Set when a touch on _touchpnl starts more than 20dip from the left edge, so that the right
	 * swipe that follows does not open the menu.
	 */
	public boolean _lv_lock = false;
	/**
	 * Minimum horizontal travel for a swipe. It is compared with raw touch coordinates, not
	 * converted from dip.
	 */
	public int _mindist = 0;
	/**
	 * Texts of the checked entries that AutoPlay steps through. _gv_ap_index runs from 0 to
	 * _gv_ap_max, which is the list size minus 1.
	 */
	public List _gt_ap = null;
	public int _gv_ap_index = 0;
	public int _gv_ap_max = 0;
	/**
	 * Y positions where the last touch on _swipepnl went down and where it went up.
	 */
	public float _gv_ys = 0.0F;
	public float _gv_ye = 0.0F;
	/**
	 * State of the microphone buttons, "ON" or "OFF", flipped by _changestatus.
	 */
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
	public dateutils _dateutils = null;
	public main _main = null;
	public akffiles _akffiles = null;
	public akfstrings _akfstrings = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Creates the BA on first use and fills the shared sub table once. Both branches end in
	 * _class_globals, which gives every field a fresh object before the page is created.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "akf.mylist.b4xmainpage");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Writes straight into main._gv_abort_search, so the running search, or the next one, stops
	 * after its first match. The ini keeps this value only when _ini_file_write runs later.
	 */
	public String _abortchk_checkedchange(boolean _checked) throws Exception {
		main._gv_abort_search = _checked;
		return "";
	}

	// True if every entry of the given category is checked and stroked
	public boolean _allcatentrieschecked(String _category) throws Exception {
		// Walks the map in insertion order. _am_anfang turns true at the wanted category's row,
		// and the next category row ends the walk with true, so only that category's entries are
		// tested; the category row itself is skipped. An unknown category, an empty one, or one
		// that comes last in the map also gives true. Any entry whose third or fourth field is not
		// "X" gives false at once.
		int _size = main._lm_list.getSize();
		boolean _am_anfang = false;
		for (int _i = 0; _i <= _size - 1; _i++) {
			String _elcat = BA.ObjectToString(main._lm_list.GetKeyAt(_i));
			String _eldat = BA.ObjectToString(main._lm_list.GetValueAt(_i));
			String _catname = akfstrings._cutstring(ba, _elcat, "", 1);
			String _elem = akfstrings._cutstring(ba, _elcat, "", 2);
			if (_elem.equals("_")) {
				// next category reached after the wanted one
				if (_am_anfang) {
					return true;
				}
				if (_catname.equals(_category)) {
					_am_anfang = true;
				}
			}
			if (_am_anfang && !_elem.equals("_")) {
				String _bevor = akfstrings._cutstring(ba, _eldat, "|", 3);
				String _bevor_el = akfstrings._cutstring(ba, _eldat, "|", 4);
				if (!_bevor.equals("X") || !_bevor_el.equals("X")) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean _anycategopen() throws Exception {
		// Returns true as soon as one category row holds "X", the open state. Mark_Set,
		// Mark_Reset, the undo sub and _toggle_hide_check show a toast and stop when this returns
		// false.
		int _size = main._lm_list.getSize();
		for (int _i = 0; _i <= _size - 1; _i++) {
			String _elcat = BA.ObjectToString(main._lm_list.GetKeyAt(_i));
			String _eldat = BA.ObjectToString(main._lm_list.GetValueAt(_i));
			if (akfstrings._cutstring(ba, _elcat, "", 2).equals("_") && _eldat.equals("X")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves the AutoPlay position by one: "DOWN" steps back, any other value steps forward. At
	 * either end the index stays where it is, and with speech on only a spoken notice follows.
	 * Example: 3 texts give _gv_ap_max 2, so at index 2 "UP" just says that the last entry is
	 * reached.
	 */
	public String _autoplay_setindex(String _richtung) throws Exception {
		if (_richtung.equals("DOWN")) {
			if (_gv_ap_index > 0) {
				_gv_ap_index = _gv_ap_index - 1;
				_autoplay_setitem();
			} else if (_speakchk.getChecked()) {
				_speak_text("Erster Eintrag erreicht");
			}
		} else {
			if (_gv_ap_index < _gv_ap_max) {
				_gv_ap_index = _gv_ap_index + 1;
				_autoplay_setitem();
			} else if (_speakchk.getChecked()) {
				_speak_text("Letzter Eintrag erreicht");
			}
		}
		return "";
	}

	/**
	 * Fills the three labels from _gt_ap around _gv_ap_index. Index 0 is tested first, so with a
	 * single text (max 0) only the middle label shows text, and at the last index the next label
	 * is blanked. The phone then vibrates for 350 ms, and the middle text is spoken if speech is
	 * on.
	 */
	public String _autoplay_setitem() throws Exception {
		if (_gv_ap_index == 0) {
			_prevlbl.setText(BA.ObjectToCharSequence(""));
			_actlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index)));
			_nextlbl.setText(BA.ObjectToCharSequence(_gv_ap_max == 0 ? "" : _gt_ap.Get(_gv_ap_index + 1)));
		} else if (_gv_ap_index == _gv_ap_max) {
			_prevlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index - 1)));
			_actlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index)));
			_nextlbl.setText(BA.ObjectToCharSequence(""));
		} else {
			_prevlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index - 1)));
			_actlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index)));
			_nextlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index + 1)));
		}
		Phone.PhoneVibrate.Vibrate(ba, 350L);
		if (_speakchk.getChecked()) {
			_speak_text(_actlbl.getText());
		}
		return "";
	}

	public void _autoplay_start() throws Exception {
		// Starts the resumable sub. It runs up to its first wait and then control returns here, so
		// the caller goes on before the sub is done; the other one-line wrappers below behave the
		// same way.
		new ResumableSub_AutoPlay_Start(this).resume(ba, null);
	}

	public String _autosavetimer_tick() throws Exception {
		// Event of _tmr, which _initialization names "AutoSaveTimer". It saves under the current
		// list name without asking, and this includes templates.
		_liste_sichern("QUICK");
		return "";
	}

	public void _b4xpage_appear() throws Exception {
		new ResumableSub_B4XPage_Appear(this).resume(ba, null);
	}

	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		// Order matters here. The layout must be loaded before any view field is used, the pages
		// Categ, Elems, Cust, Data and About are initialized before B4XPages receives them, and
		// _pmenu needs _root. _initialization comes last because it reads the ini, fills the view
		// and picks _gv_liste, which _set_title then shows.
		_root = _root1;
		_root1.LoadLayout("MainPage", ba);
		_ad._initialize(ba);
		b4xpages._addmenuitem(ba, this, "Liste ...");
		b4xpages._addmenuitem(ba, this, "List-Statistik");
		b4xpages._addmenuitem(ba, this, "List-Parameter");
		b4xpages._addmenuitem(ba, this, "Einstellungen");
		b4xpages._addmenuitem(ba, this, "Datenaustausch");
		b4xpages._addmenuitem(ba, this, "Hilfe");
		b4xpages._addmenuitem(ba, this, "\u00dcber diese App");
		b4xpages._addmenuitem(ba, this, "App beenden");
		// "Check-Liste" is offered only when _getdevice returns a non-empty string;
		// _b4xpage_refresh_menu applies the same test when it rebuilds the menu.
		if (!akfstrings._getdevice(ba).equals("")) b4xpages._addmenuitem(ba, this, "Check-Liste");
		_categ._initialize(ba);
		b4xpages._addpage(ba, "Categ", _categ);
		_elems._initialize(ba);
		b4xpages._addpage(ba, "Elems", _elems);
		_cust._initialize(ba);
		b4xpages._addpage(ba, "Cust", _cust);
		_data._initialize(ba);
		b4xpages._addpage(ba, "Data", _data);
		_about._initialize(ba);
		b4xpages._addpage(ba, "About", _about);
		_pmenu._initialize(ba, _root, this);
		_initialization();
		_set_title();
		return "";
	}

	public String _b4xpage_disappear() throws Exception {
		// Passes 0 as the indicator, which drops the icon that ResumableSub_B4XPage_Appear set;
		// the icon is set again on the next appear.
		b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator", new Object[] {0});
		return "";
	}

	public void _b4xpage_menuclick(String _tag) throws Exception {
		new ResumableSub_B4XPage_MenuClick(this, _tag).resume(ba, null);
	}

	// Rebuilds the menu: the normal entries, or only a cancel button while AutoPlay is shown
	public String _b4xpage_refresh_menu() throws Exception {
		// The texts added here are the tags that ResumableSub_B4XPage_MenuClick compares, so a
		// text changed here must be changed there too. "Start AutoPlay" appears only when the list
		// file set AutoPlay=X, and "List-Parameter" only when the file had a Dauer= line.
		b4xpages._getmanager(ba)._getpageinfofromroot(_root).Parent.MenuItems.Clear();
		if (!_autoplaypnl.getVisible()) {
			if (_gv_autoplay) {
				b4xpages._addmenuitem(ba, this, "Start AutoPlay");
			}
			b4xpages._addmenuitem(ba, this, "Liste ...");
			b4xpages._addmenuitem(ba, this, "List-Statistik");
			if (_gv_param_dur_exist) {
				b4xpages._addmenuitem(ba, this, "List-Parameter");
			}
			b4xpages._addmenuitem(ba, this, "Einstellungen");
			b4xpages._addmenuitem(ba, this, "Datenaustausch");
			b4xpages._addmenuitem(ba, this, "Hilfe");
			b4xpages._addmenuitem(ba, this, "\u00dcber diese App");
			b4xpages._addmenuitem(ba, this, "App beenden");
			if (!akfstrings._getdevice(ba).equals("")) b4xpages._addmenuitem(ba, this, "Check-Liste");
		} else {
			// Cancel is placed in the action bar as a 32dip icon. Its tag hides the AutoPlay panel
			// and rebuilds the menu.
			b4xpagesmanager._b4amenuitem _mi = b4xpages._addmenuitem(ba, this, "Cancel");
			_mi.AddToBar = true;
			_mi.Bitmap = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "cancel.png",
					Common.DipToCurrent(32), Common.DipToCurrent(32), true);
		}
		JavaObject _ctxt = new JavaObject();
		_ctxt.InitializeContext(ba);
		// invalidateOptionsMenu on the context makes Android redraw the options menu from the
		// cleared and refilled items.
		_ctxt.RunMethod("invalidateOptionsMenu", (Object[]) Common.Null);
		return "";
	}

	/**
	 * Rebuilds every row from main._lm_list. It relies on each category row coming before its
	 * entries in the map, as _liste_parsen puts them: _cat_open carries the state of the last
	 * category row, and entries that come before any category row see "" and stay hidden. Each
	 * row's value is the map key, which the click handlers and _getcatindex read back.
	 */
	public String _build_listview() throws Exception {
		_clv._clear();
		// Set for the whole build, because _createlistitem calls setChecked, and that
		// CheckedChange event must not be taken as a tap.
		_gv_clv_build = true;
		_gv_stat_cat = 0;
		_gv_stat_elem = 0;
		// An empty map gives -1 here, so the loop adds no rows.
		int _last = main._lm_list.getSize() - 1;
		String _cat_open = "";
		for (int _i = 0; _i <= _last; _i++) {
			String _elcat = BA.ObjectToString(main._lm_list.GetKeyAt(_i));
			String _eldat = BA.ObjectToString(main._lm_list.GetValueAt(_i));
			String _elem = akfstrings._cutstring(ba, _elcat, "|", 2);
			String _entry = akfstrings._cutstring(ba, _eldat, "|", 1);
			String _detail = akfstrings._cutstring(ba, _eldat, "|", 2);
			String _checked = akfstrings._cutstring(ba, _eldat, "|", 3);
			String _stroked = akfstrings._cutstring(ba, _eldat, "|", 4);
			String _param = akfstrings._cutstring(ba, _eldat, "|", 5);
			if (_elem.equals("_")) {
				// category row
				_gv_stat_cat++;
				String _category = akfstrings._cutstring(ba, _elcat, "|", 1);
				if (_eldat.equals("_")) {
					_cat_open = "_";
				} else {
					_cat_open = "X";
				}
				// Category rows are always added, whatever their state, with the full key as the
				// row value.
				_clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
						_createcatitem(_elcat, _cat_open, _category, _clv._asview().getWidth(), main._gv_item_height).getObject()), _elcat);
			} else {
				// Counted whether or not the row is shown, so the statistics include entries in
				// closed categories and hidden entries.
				_gv_stat_elem++;
				// entries are only shown inside an open category
				if (_cat_open.equals("X")) {
					// Hidden are struck entries ("X" in field 4) while HideStroked is on, and
					// unchecked entries ("_" in field 3) while OnlyChecked is on. Example:
					// "Milch|2|X|X|_" in an open category disappears only while struck rows are
					// hidden.
					boolean _show = !(main._gv_hide_stroked && _stroked.equals("X"));
					if (main._gv_only_checked && _checked.equals("_")) {
						_show = false;
					}
					if (_show) {
						_clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
								_createlistitem(_elcat, _entry, _clv._asview().getWidth(), main._gv_item_height, _detail, _checked, _stroked, _param)
								.getObject()), _elcat);
					}
				}
			}
		}
		_gv_clv_build = false;
		return "";
	}

	/**
	 * Builds the same rows under the same rules as _build_listview.
	 */
	public String _build_simpleview() throws Exception {
		_clv._clear();
		_gv_clv_build = true;
		_gv_stat_cat = 0;
		_gv_stat_elem = 0;
		int _last = main._lm_list.getSize() - 1;
		String _cat_open = "";
		for (int _i = 0; _i <= _last; _i++) {
			String _elcat = BA.ObjectToString(main._lm_list.GetKeyAt(_i));
			String _eldat = BA.ObjectToString(main._lm_list.GetValueAt(_i));
			String _elem = akfstrings._cutstring(ba, _elcat, "|", 2);
			String _entry = akfstrings._cutstring(ba, _eldat, "|", 1);
			String _detail = akfstrings._cutstring(ba, _eldat, "|", 2);
			String _checked = akfstrings._cutstring(ba, _eldat, "|", 3);
			String _stroked = akfstrings._cutstring(ba, _eldat, "|", 4);
			String _param = akfstrings._cutstring(ba, _eldat, "|", 5);
			if (_elem.equals("_")) {
				_gv_stat_cat++;
				String _category = akfstrings._cutstring(ba, _elcat, "|", 1);
				if (_eldat.equals("_")) {
					_cat_open = "_";
				} else {
					_cat_open = "X";
				}
				_clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
						_createcatitem(_elcat, _cat_open, _category, _clv._asview().getWidth(), main._gv_item_height).getObject()), _elcat);
			} else {
				_gv_stat_elem++;
				if (_cat_open.equals("X")) {
					boolean _show = !(main._gv_hide_stroked && _stroked.equals("X"));
					if (main._gv_only_checked && _checked.equals("_")) {
						_show = false;
					}
					if (_show) {
						_clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
								_createlistitem(_elcat, _entry, _clv._asview().getWidth(), main._gv_item_height, _detail, _checked, _stroked, _param)
								.getObject()), _elcat);
					}
				}
			}
		}
		_gv_clv_build = false;
		return "";
	}

	// Asks about the connection to use; returns true if the download is to be cancelled
	public boolean _canceldownload() throws Exception {
		// Loops until a decision is made. Each pass queries the network again, so a connection the
		// user sets up in between is seen on the next pass. Msgbox2 blocks until it is answered.
		boolean _cancel = false;
		boolean _repeat = true;
		while (_repeat) {
			// A WiFi connection skips both dialogs and reaches the end of the pass, where the loop
			// stops with false.
			if (!_connectiontype().equals("WiFi")) {
				if (!_connectiontype().equals("Mobile")) {
					int _answer = Common.Msgbox2(
							BA.ObjectToCharSequence("Kein WLAN und auch keine mobile Verbindung. Die Pr\u00fcfung wiederholen ?"),
							BA.ObjectToCharSequence("Hinweis"), "Ja", "Abbrechen", "Nein", (Bitmap) Common.Null, ba);
					// With no connection at all, "Ja" repeats the check, while "Abbrechen" or
					// "Nein" cancels the download.
					if (_answer == DialogResponse.NEGATIVE || _answer == DialogResponse.CANCEL) {
						_repeat = false;
						_cancel = true;
					}
					continue;
				}
				int _answer = Common.Msgbox2(
						BA.ObjectToCharSequence("Kein WLAN. Soll die mobile Verbindung genutzt werden ?"),
						BA.ObjectToCharSequence("Hinweis"), "Ja", "", "Nein", (Bitmap) Common.Null, ba);
				// Declining mobile data cancels in every case; "Ja" in the follow-up dialog only
				// opens the WiFi settings first.
				if (_answer == DialogResponse.NEGATIVE) {
					int _answer1 = Common.Msgbox2(
							BA.ObjectToCharSequence("Soll eine Verbindung zu einem WLAN aufgebaut werden ?"),
							BA.ObjectToCharSequence("WLAN verbinden"), "Ja", "Abbrechen", "", (Bitmap) Common.Null, ba);
					if (_answer1 == DialogResponse.POSITIVE) {
						_openwifisettings();
					}
					_repeat = false;
					_cancel = true;
					continue;
				}
				// A mobile connection accepted with "Ja" falls through to the end of the pass and
				// returns false. Any other answer, such as a dismissed dialog, asks again.
				if (_answer != DialogResponse.POSITIVE) {
					continue;
				}
			}
			_repeat = false;
			_cancel = false;
		}
		return _cancel;
	}

	public String _canceliv_click() throws Exception {
		// Closes the search panel. _gv_last_search keeps its old value, because only OK stores the
		// typed text.
		_backpnl.setVisible(false);
		return "";
	}

	public String _categiv_click() throws Exception {
		b4xpages._showpage(ba, "Categ");
		return "";
	}

	/**
	 * Forces "OFF" so that _changestatus always flips to "ON": afterwards the on-button is visible
	 * and _gv_mic_enabled is true.
	 */
	public String _changerecmode() throws Exception {
		_gv_mic_state = "OFF";
		_changestatus(true);
		return "";
	}

	/**
	 * Toggles between "ON" (on-button visible) and "OFF" (off-button visible). _gv_mic_enabled
	 * changes only on the switch to "ON".
	 */
	public String _changestatus(boolean _enabled) throws Exception {
		if (_gv_mic_state.equals("ON")) {
			_gv_mic_state = "OFF";
			_miconcmd.setVisible(false);
			_micoffcmd.setVisible(true);
		} else {
			_gv_mic_state = "ON";
			_micoffcmd.setVisible(false);
			_miconcmd.setVisible(true);
			_gv_mic_enabled = _enabled;
		}
		return "";
	}

	public void _check_list() throws Exception {
		new ResumableSub_Check_List(this).resume(ba, null);
	}

	public void _check_uid() throws Exception {
		new ResumableSub_Check_UID(this).resume(ba, null);
	}

public String _class_globals() throws Exception{
// Gives every field a fresh object. View wrappers created here stay empty until a layout binds
// them or the code initializes them, and _mindist is the only field set to a non-default value.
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

/**
 * Click on a row, given its index and its value, which is the map key. ResumableSub_List_Search
 * also calls this with "category|_" to open a category.
 */
public String  _clv_itemclick(int _index,Object _value) throws Exception{
 // a "_" in the second field of the item value marks a category row
if ((akfstrings._cutstring(ba,BA.ObjectToString(_value),"|",2)).equals("_")) { 
// A category row has its label as first view, and the label's tag is the category's map key, set
// in _createcatitem.
PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_index).getObject());
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject());
// With OnCatEditElem on, a click on a category opens the Elems page for that category instead of
// folding it.
if (!main._gv_on_cat_edit_elem) { 
// In toggle mode the open category, unless it is the clicked one, is closed first, so at most one
// category is expanded after the click.
if (main._gv_cat_toggle_mode && !main._gv_open_cat.equals("") && !main._gv_open_cat.equals(_lbl.getTag())) { 
main._lm_list.Put(main._gv_open_cat,"_");
 };
// Flips the category: "_" becomes "X" and is remembered as open together with its row index, while
// "X" becomes "_" and _gv_open_cat keeps its old value. The whole view is rebuilt because the
// number of rows changes.
if ((BA.ObjectToString(main._lm_list.Get(_lbl.getTag()))).equals("_")) { 
main._lm_list.Put(_lbl.getTag(),"X");
main._gv_open_cat = BA.ObjectToString(_lbl.getTag());
main._gv_open_ind = _index;
 }else {
main._lm_list.Put(_lbl.getTag(),"_");
 };
_build_listview();
 }else {
// The first part of the key names the category that the Elems page will edit.
main._gv_act_cat = akfstrings._cutstring(ba,BA.ObjectToString(_lbl.getTag()),"",1);
b4xpages._showpage(ba,"Elems");
 };
return "";
 }
// Entry row: view 0 is the checkbox and view 1 is the label, whose tag holds the entry's key.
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
// Flips field 3 and keeps the other four fields. setChecked raises the checkbox's CheckedChange
// event, and since _gv_clv_build is not set here, _itemchk_checkedchange also handles this row.
_s = _s1+"|"+_s2+"|X|"+_s4+"|"+_s5;
_chk.setChecked(true);
 }else {
_s = _s1+"|"+_s2+"|_|"+_s4+"|"+_s5;
_chk.setChecked(false);
 };
// The record is written back before any row is removed or redrawn, so the lookups below already
// see the new state.
main._lm_list.Put(_lbl1.getTag(),_s);
// With struck items hidden, a struck row is dropped at once, and the category lookup below runs on
// the shortened list.
if (main._gv_hide_stroked && _s4.equals("X")) { 
_clv._removeat(_index);
 };
// Looks up the category row by the first field of the row value; -1 means that category has no row
// in the view.
int _k = _getcatindex(akfstrings._cutstring(ba,BA.ObjectToString(_value),"|",1));
if (_k!=-1) { 
String _c = BA.ObjectToString(_clv._getvalue(_k));
String _catname = akfstrings._cutstring(ba,_c,"",1);
PanelWrapper _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_k).getObject());
TextView _catview = (TextView) _pan.GetView(0).getObject();
 // rebuild the category row when its shown name is outdated
if (!_catname.equals(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _catview)).getText())) { 
String _catstate = _getcatstate(akfstrings._cutstring(ba,BA.ObjectToString(_value),"|",1));
// Recreates the category row at the same index, with its current open state and the standard row
// height.
_clv._replaceat(_k,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcatitem(_c,_catstate,_catname,_clv._asview().getWidth(),main._gv_item_height).getObject()),main._gv_item_height,_c);
 };
 };
 };
return "";
}

/**
 * Closes every category, which also stores OpenExp as off in the ini, then redraws the view.
 */
public String  _coliv_click() throws Exception{
_iterate_map("COL");
_build_listview();
return "";
}

/**
 * True for WiFi, or for any non-empty network type that Networkstatus reports.
 */
public boolean  _connectionexist() throws Exception{
Networkstatus _net = new Networkstatus();
if ((_net.haveNetworkType()).equals("WIFI")) { 
return true;};
return !(_net.haveNetworkType()).equals("");
}

/**
 * Maps the Networkstatus type to the strings that _canceldownload compares: "WIFI" becomes "WiFi",
 * an empty type "None" and anything else "Mobile".
 */
public String  _connectiontype() throws Exception{
Networkstatus _net = new Networkstatus();
if ((_net.haveNetworkType()).equals("WIFI")) { 
return "WiFi";};
if ((_net.haveNetworkType()).equals("")) { 
return "None";};
return "Mobile";
}

public void  _countlbl_click() throws Exception{
ResumableSub_CountLbl_Click rsub = new ResumableSub_CountLbl_Click(this);
rsub.resume(ba, null);
}

public String  _countlbl_longclick() throws Exception{
Common.LogImpl("540370178","CountLbl-LongClick",0);
return "";
}

public void  _create_uid() throws Exception{
ResumableSub_Create_UID rsub = new ResumableSub_Create_UID(this);
rsub.resume(ba, null);
}

/**
 * Creates one category row of width _clv_width and height _si. Loading "catitem" rebinds _stateiv,
 * _catlbl and _editiv to this row's views, so they are set before the next row is made. The label
 * must stay the first view of the layout, because the click handlers read view 0 as a label.
 */
public PanelWrapper  _createcatitem(String _catkey,String _catstate,String _catname,int _clv_width,int _si) throws Exception{
B4XViewWrapper _xpnl = B4XViewWrapper.XUI.CreatePanel(ba,"");
_xpnl.SetLayoutAnimated(0,0,0,_clv_width,_si);
_xpnl.LoadLayout("catitem",ba);
// An open category ("X") shows the collapse icon and any other state the expand icon. Both bitmaps
// come from the template views that _set_bitmaps may replace.
if ((_catstate).equals("X")) { 
_stateiv.setBitmap(_collapseiv.getBitmap());
 }else {
_stateiv.setBitmap(_expandiv.getBitmap());
 };
// Centres the icon vertically: a 120-pixel row and a 48-pixel icon give a top of 36.
_stateiv.setTop((int) ((_si-_stateiv.getHeight())/(double)2));
_catlbl.setText(BA.ObjectToCharSequence(_catname));
// The full key, not the name, goes into the tag, so the click handlers can look up the map entry
// directly.
_catlbl.setTag(_catkey);
_catlbl.setHeight(_si);
_catlbl.setTextSize(main._gv_tsize);
_editiv.setTop((int) ((_si-_editiv.getHeight())/(double)2));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _xpnl.getObject());
}

/**
 * Creates one entry row. Loading "clvitem" rebinds _itemchk, _itemlbl and _countlbl to this row,
 * and the handlers expect the checkbox, label and count as views 0, 1 and 2. Callers pass field 2
 * as _count, field 4 as _strike_mode and field 5 as _highlight. They keep _gv_clv_build true
 * around the call because setChecked raises CheckedChange.
 */
public PanelWrapper  _createlistitem(String _itemkey,String _itemtext,int _width,int _si,String _count,String _checked,String _strike_mode,String _highlight) throws Exception{
B4XViewWrapper _xpnl = B4XViewWrapper.XUI.CreatePanel(ba,"");
RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
_xpnl.SetLayoutAnimated(0,0,0,_width,_si);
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
// The tag carries the entry key that the tap, long-tap, checkbox and count handlers use to find
// the map record.
_itemlbl.setTag(_itemkey);
_itemlbl.setHeight(_si);
_itemlbl.setTextSize(main._gv_tsize);
// A count of "_" shows an empty label, while ".." and numbers are shown as they are.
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
// Common.Sender is the tapped edit icon. _getitemfromview turns it into the row index, and that
// row's first view holds the category key.
int _m = _clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));
PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(_m).getObject());
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject());
main._gv_act_cat = akfstrings._cutstring(ba,BA.ObjectToString(_lbl.getTag()),"",1);
b4xpages._showpage(ba,"Elems");
return "";
}

public String  _expiv_click() throws Exception{
_iterate_map("EXP");
_build_listview();
return "";
}

/**
 * Searches the shown rows, not the map, for the category row of _catname; entries are passed over
 * because their second key part is not "_". Returns -1 when that category has no row.
 */
public int  _getcatindex(String _catname) throws Exception{
final int limit = _clv._getsize()-1;
for (int _i3 = 0; _i3 <= limit; _i3++) {
String _s = BA.ObjectToString(_clv._getvalue(_i3));
String _s1 = akfstrings._cutstring(ba,_s,"",1);
if ((akfstrings._cutstring(ba,_s,"",2)).equals("_") && (_s1).equals(_catname)) { 
return _i3;
 };
 }
return -1;
}

public String  _getcatstate(String _catname) throws Exception{
// Returns "X" or "_" for the named category, mapping any value other than "_" to "X". When the
// name is missing, it returns the state of the last category row in the map, or "" for a map
// without categories.
final int limit = main._lm_list.getSize()-1;
String _cs = "";
for (int _i = 0; _i <= limit; _i++) {
String _key = BA.ObjectToString(main._lm_list.GetKeyAt(_i));
String _state = BA.ObjectToString(main._lm_list.GetValueAt(_i));
String _s1 = akfstrings._cutstring(ba,_key,"",1);
if ((akfstrings._cutstring(ba,_key,"",2)).equals("_")) { 
_cs = _state.equals("_") ? "_" : "X";
if ((_s1).equals(_catname)) { 
return _cs;};
 };
 }
return _cs;
}

    /**
     * The return value is always empty; the chosen name is left in _gv_fname. Cancelling either
     * dialog clears it.
     */
    public String _getfilename() throws Exception {
        InputDialog _input = new InputDialog();
        int _dr;
        int _rslt;
        while (true) {
            // The demo template is never proposed as a save name, so the field starts empty for
            // it.
            if (_gv_liste.equals("vorlage_Demo")) {
                _gv_fname = "";
            } else {
                _gv_fname = _gv_liste;
            }
            // plain text input
            _input.setInputType(InputType.TYPE_CLASS_TEXT);
            _input.setInput(_gv_fname);
            // ask until a name is entered or the dialog is cancelled
            while (true) {
                _dr = _input.Show("Bitte einen Namen f\u00fcr die Liste angeben", "Liste sichern", "Ok", "Abbrechen", "",
                        ba, (Bitmap) Common.Null);
                // Cancel clears the name, which makes _liste_sichern stop without writing.
                if (_dr == DialogResponse.CANCEL) {
                    _gv_fname = "";
                    return "";
                }
                _gv_fname = _input.getInput();
                if (!_gv_fname.equals("")) {
                    break;
                }
            }
            // _liste_exist checks both saved lists and templates, so a template name also asks
            // before it is overwritten.
            if (!_liste_exist(_gv_fname)) {
                return "";
            }
            _rslt = Common.Msgbox2(BA.ObjectToCharSequence("Es gibt bereits eine Liste unter dem Namen." + Common.CRLF
                            + "Soll diese \u00fcberschrieben werden ?"), BA.ObjectToCharSequence("Hinweis"),
                    "Ja", "Abbrechen", "Nein", (Bitmap) Common.Null, ba);
            if (_rslt == DialogResponse.CANCEL) {
                _gv_fname = "";
                return "";
            }
            // "Nein" restarts the outer loop, which presets the dialog with the current list name
            // again.
            if (_rslt == DialogResponse.NEGATIVE) {
                continue;
            }
            // "Ja" keeps the name, and _liste_sichern then overwrites the file. Any other
            // response, such as a dismissed box, asks again.
            if (_rslt == DialogResponse.POSITIVE) {
                return "";
            }
        }
    }

    /**
     * Returns the wrapper at once. The caller's Wait For "complete" receives an int: -1 if the
     * entry was negative, otherwise the entered number.
     */
    public Common.ResumableSubWrapper _getmenge(String _pelement, String _pinitval) throws Exception {
        ResumableSub_GetMenge rsub = new ResumableSub_GetMenge(this, _pelement, _pinitval);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public String _helpiv_click() throws Exception {
        akffiles._call_help(ba, "#Grundliste");
        return "";
    }

    /**
     * Drops every checked entry from the map. Category rows stay, even when they end up empty. The
     * entries are gone from memory and from the next save, and the view is redrawn only when
     * something was removed.
     */
    public String _hide_checked() throws Exception {
        String _key;
        String _value;
        boolean _remove = false;
        // walk backwards so removing an entry does not shift the ones still to be checked
        for (int _i = main._lm_list.getSize() - 1; _i >= 0; _i--) {
            _key = BA.ObjectToString(main._lm_list.GetKeyAt(_i));
            _value = BA.ObjectToString(main._lm_list.GetValueAt(_i));
            if (!akfstrings._cutstring(ba, _key, "|", 2).equals("_")) {
                if (akfstrings._cutstring(ba, _value, "", 3).equals("X")) {
                    main._lm_list.Remove(_key);
                    _remove = true;
                }
            }
        }
        if (_remove) {
            _build_listview();
        }
        return "";
    }

    /**
     * Reads mylist.ini into _lt_ini and takes settings only from the lines under the "#PARAMETER#"
     * marker; another "#" line ends that section. Each line is compared with one key name after
     * another, and its value is the second "="-separated field. Switches are true only for "X", so
     * "HideStroked=" or any other value means false.
     */
    public String _ini_file_read() throws Exception {
        String _value;
        boolean _parasection = false;
        boolean _skip = false;
        _lt_ini = akffiles._read_file_enc(ba, _gv_app_dir, _gv_ini_file);
        int limit = _lt_ini.getSize() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _value = BA.ObjectToString(_lt_ini.Get(_i));
            // a line starting with "#" opens a section; only the parameter section is read
            if (_sf._vvv6(_value, 1L).equals("#")) {
                if (_sf._vvv6(_value, 11L).equals("#PARAMETER#")) {
                    _parasection = true;
                    // _skip passes over the marker line itself, so it is not compared with the
                    // keys.
                    _skip = true;
                } else {
                    _parasection = false;
                }
            }
            if (_parasection) {
                if (_skip) {
                    _skip = false;
                } else {
                    if (_sf._vvv6(_value, 4L).equals("UID=")) {
                        main._gv_uid = akfstrings._cutstring(ba, _value, "=", 2);
                    }
                    if (_sf._vvv6(_value, 12L).equals("UseIconSet2=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_use_icon2 = true;
                        } else {
                            main._gv_use_icon2 = false;
                        }
                    }
                    if (_sf._vvv6(_value, 12L).equals("HideStroked=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_hide_stroked = true;
                        } else {
                            main._gv_hide_stroked = false;
                        }
                    }
                    if (_sf._vvv6(_value, 12L).equals("OnlyChecked=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_only_checked = true;
                        } else {
                            main._gv_only_checked = false;
                        }
                    }
                    if (_sf._vvv6(_value, 14L).equals("OnCatEditElem=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_on_cat_edit_elem = true;
                        } else {
                            main._gv_on_cat_edit_elem = false;
                        }
                    }
                    if (_sf._vvv6(_value, 14L).equals("CatToggleMode=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_cat_toggle_mode = true;
                        } else {
                            main._gv_cat_toggle_mode = false;
                        }
                    }
                    if (_sf._vvv6(_value, 10L).equals("StartLast=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_start_last = true;
                        } else {
                            main._gv_start_last = false;
                        }
                    }
                    if (_sf._vvv6(_value, 9L).equals("LastPlan=")) {
                        // LastPlan names the list that _initialization opens when StartLast is
                        // set.
                        _gv_liste = akfstrings._cutstring(ba, _value, "=", 2);
                    }
                    if (_sf._vvv6(_value, 9L).equals("StartExp=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_start_expanded = true;
                        } else {
                            main._gv_start_expanded = false;
                        }
                    }
                    if (_sf._vvv6(_value, 8L).equals("OpenExp=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_open_expanded = true;
                        } else {
                            main._gv_open_expanded = false;
                        }
                    }
                    if (_sf._vvv6(_value, 12L).equals("AbortSearch=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_abort_search = true;
                        } else {
                            main._gv_abort_search = false;
                        }
                    }
                    if (_sf._vvv6(_value, 9L).equals("TextSize=")) {
                        // TextSize and AutoSave are parsed as numbers and cut to int, so a value
                        // that is not a number throws here. Example: "TextSize=20" gives 20, which
                        // _initialization turns into a 45dip row.
                        main._gv_tsize = (int) Double.parseDouble(akfstrings._cutstring(ba, _value, "=", 2));
                    }
                    if (_sf._vvv6(_value, 9L).equals("AutoSave=")) {
                        main._gv_autosave = (int) Double.parseDouble(akfstrings._cutstring(ba, _value, "=", 2));
                    }
                    if (_sf._vvv6(_value, 9L).equals("AutoDark=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_autodark = true;
                        } else {
                            main._gv_autodark = false;
                        }
                    }
                    if (_sf._vvv6(_value, 8L).equals("ConfEnd=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_conf_end = true;
                        } else {
                            main._gv_conf_end = false;
                        }
                    }
                    if (_sf._vvv6(_value, 8L).equals("ConfCat=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_conf_cat = true;
                        } else {
                            main._gv_conf_cat = false;
                        }
                    }
                    if (_sf._vvv6(_value, 9L).equals("ConfElem=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_conf_elem = true;
                        } else {
                            main._gv_conf_elem = false;
                        }
                    }
                    if (_sf._vvv6(_value, 9L).equals("ConfCust=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_conf_cust = true;
                        } else {
                            main._gv_conf_cust = false;
                        }
                    }
                    if (_sf._vvv6(_value, 8L).equals("ConfDel=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_conf_del = true;
                        } else {
                            main._gv_conf_del = false;
                        }
                    }
                }
            }
        }
        // These three switches end as false whatever the file says. So every start shows struck
        // and unchecked entries, and AutoDark stays off until it is changed in the running
        // session.
        main._gv_autodark = false;
        main._gv_hide_stroked = false;
        main._gv_only_checked = false;
        return "";
    }

    /**
     * Writes the settings back into fixed slots 0 to 19 of _lt_ini and keeps any later lines as
     * they were. Set on a list with fewer than 20 lines throws, so _ini_file_read must have run
     * first. A false switch is written as an empty value, e.g. "ConfEnd=", which reads back as
     * false.
     */
    public String _ini_file_write() throws Exception {
        String _value;
        // Slot 0 is the section marker, without which _ini_file_read would skip every line.
        _lt_ini.Set(0, "#PARAMETER#");
        _value = "UID=" + main._gv_uid;
        _lt_ini.Set(1, _value);
        if (main._gv_use_icon2) {
            _value = "UseIconSet2=X";
        } else {
            _value = "UseIconSet2=";
        }
        _lt_ini.Set(2, _value);
        if (main._gv_hide_stroked) {
            _value = "HideStroked=X";
        } else {
            _value = "HideStroked=";
        }
        _lt_ini.Set(3, _value);
        if (main._gv_only_checked) {
            _value = "OnlyChecked=X";
        } else {
            _value = "OnlyChecked=";
        }
        _lt_ini.Set(4, _value);
        if (main._gv_on_cat_edit_elem) {
            _value = "OnCatEditElem=X";
        } else {
            _value = "OnCatEditElem=";
        }
        _lt_ini.Set(5, _value);
        if (main._gv_cat_toggle_mode) {
            _value = "CatToggleMode=X";
        } else {
            _value = "CatToggleMode=";
        }
        _lt_ini.Set(6, _value);
        if (main._gv_start_last) {
            _value = "StartLast=X";
        } else {
            _value = "StartLast=";
        }
        _lt_ini.Set(7, _value);
        // Stores the open list as LastPlan; _liste_laden, _liste_sichern and _iterate_map all
        // reach this write.
        _value = "LastPlan=" + _gv_liste;
        _lt_ini.Set(8, _value);
        if (main._gv_start_expanded) {
            _value = "StartExp=X";
        } else {
            _value = "StartExp=";
        }
        _lt_ini.Set(9, _value);
        if (main._gv_open_expanded) {
            _value = "OpenExp=X";
        } else {
            _value = "OpenExp=";
        }
        _lt_ini.Set(10, _value);
        if (main._gv_abort_search) {
            _value = "AbortSearch=X";
        } else {
            _value = "AbortSearch=";
        }
        _lt_ini.Set(11, _value);
        // NumberToString writes whole numbers without a fraction, e.g. "TextSize=20", so the read
        // side parses them back unchanged.
        _value = "TextSize=" + BA.NumberToString(main._gv_tsize);
        _lt_ini.Set(12, _value);
        _value = "AutoSave=" + BA.NumberToString(main._gv_autosave);
        _lt_ini.Set(13, _value);
        if (main._gv_autodark) {
            _value = "AutoDark=X";
        } else {
            _value = "AutoDark=";
        }
        _lt_ini.Set(14, _value);
        if (main._gv_conf_end) {
            _value = "ConfEnd=X";
        } else {
            _value = "ConfEnd=";
        }
        _lt_ini.Set(15, _value);
        if (main._gv_conf_cat) {
            _value = "ConfCat=X";
        } else {
            _value = "ConfCat=";
        }
        _lt_ini.Set(16, _value);
        if (main._gv_conf_elem) {
            _value = "ConfElem=X";
        } else {
            _value = "ConfElem=";
        }
        _lt_ini.Set(17, _value);
        if (main._gv_conf_cust) {
            _value = "ConfCust=X";
        } else {
            _value = "ConfCust=";
        }
        _lt_ini.Set(18, _value);
        if (main._gv_conf_del) {
            _value = "ConfDel=X";
        } else {
            _value = "ConfDel=";
        }
        _lt_ini.Set(19, _value);
        akffiles._write_file_enc(ba, _gv_app_dir, _gv_ini_file, _lt_ini);
        return "";
    }

    /**
     * Sets up the page after the layout is loaded: it picks the folder, copies templates and the
     * ini on first start, reads the settings, sizes the rows, starts the timers, reads the volume
     * and the list names, then opens the first list and builds the side menu. A failed copy shows
     * a message and returns early, so nothing after it runs and no list is loaded.
     */
    public String _initialization() throws Exception {
        RuntimePermissions _perm = new RuntimePermissions();
        List _lt_vorlage = new List();
        main._gv_update = false;
        main._gv_open_cat = "";
        if (File.getExternalWritable()) {
            // Uses the external app folder if it is writable, otherwise internal storage; every
            // list and the ini are read from and written to this folder.
            _gv_app_dir = _perm.GetSafeDirDefaultExternal("");
        } else {
            _gv_app_dir = File.getDirInternal();
        }
        _gv_ini_file = "mylist.ini";
        // copy the bundled template lists on first start
        if (!File.Exists(_gv_app_dir, "vorlage_Demo.lst")) {
            _lt_draft.Initialize();
            _lt_vorlage.Initialize();
            _lt_vorlage.Add("vorlage_Demo");
            _lt_vorlage.Add("vorlage_Getraenke");
            _lt_vorlage.Add("vorlage_Supermarkt");
            _lt_vorlage.Add("vorlage_Reisen");
            if (_lt_vorlage.getSize() > 0) {
                int limit = _lt_vorlage.getSize() - 1;
                for (int _i = 0; _i <= limit; _i++) {
                    String _key = BA.ObjectToString(_lt_vorlage.Get(_i)) + ".lst";
                    // the asset name has no umlaut, the target file does
                    String _target;
                    if (_key.equals("vorlage_Getraenke.lst")) {
                        _target = "vorlage_Getr\u00e4nke.lst";
                    } else {
                        _target = _key;
                    }
                    if (!File.Exists(_gv_app_dir, _target)) {
                        try {
                            File.Copy(File.getDirAssets(), _key, _gv_app_dir, _target);
                            _lt_draft.Add(akffiles._cutextension(ba, _target));
                        } catch (Exception e) {
                            ba.setLastException(e);
                            B4XViewWrapper.XUI.MsgboxAsync(ba,
                                    BA.ObjectToCharSequence("Die Datei\n\n   " + _key + "\n\nexistiert nicht"),
                                    BA.ObjectToCharSequence("Fehlerhinweis"));
                            return "";
                        }
                    }
                }
            }
        } else {
            _lt_draft = akffiles._getfilelist(ba, _gv_app_dir, "vorlage_", true, true);
        }
        _liste_sort("VORLAGE");
        // The asset copy is the ini's first content; _ini_file_write later needs at least 20 lines
        // in it.
        if (!File.Exists(_gv_app_dir, _gv_ini_file)) {
            try {
                File.Copy(File.getDirAssets(), _gv_ini_file, _gv_app_dir, _gv_ini_file);
            } catch (Exception e) {
                ba.setLastException(e);
                B4XViewWrapper.XUI.MsgboxAsync(ba,
                        BA.ObjectToCharSequence("Die Datei\n\n   " + _gv_ini_file + "\n\nexistiert nicht"),
                        BA.ObjectToCharSequence("Fehlerhinweis"));
                return "";
            }
        }
        _ini_file_read();
        if (main._gv_hide_stroked) {
            _shiv.setBitmap(_showchkiv.getBitmap());
            Common.ToastMessageShow(BA.ObjectToCharSequence("Durchgestrichene Elemente sind ausgeblendet"), true);
        } else {
            _shiv.setBitmap(_hidechkiv.getBitmap());
        }
        // Row height follows the text size: 18, 20, 22 and 24 give 40, 45, 50 and 55dip. Any other
        // size leaves main._gv_item_height as it was.
        switch (BA.switchObjectToInt(main._gv_tsize, 18, 20, 22, 24)) {
            case 0:
                main._gv_item_height = Common.DipToCurrent(40);
                break;
            case 1:
                main._gv_item_height = Common.DipToCurrent(45);
                break;
            case 2:
                main._gv_item_height = Common.DipToCurrent(50);
                break;
            case 3:
                main._gv_item_height = Common.DipToCurrent(55);
                break;
        }
        _set_bitmaps();
        // Created with interval 0; _set_autosave then sets the real interval or leaves the timer
        // off.
        _tmr.Initialize(ba, "AutoSaveTimer", 0L);
        _set_autosave();
        // The message timer starts disabled; _showmessage later sets its interval and enables it.
        _tmrmsg.Initialize(ba, "MsgTimer", 1200L);
        _tmrmsg.setEnabled(false);
        // The volume read here is also the one that the exit paths in
        // ResumableSub_B4XPage_MenuClick restore.
        main._gv_vol_max = Phone.GetMaxVolume(Phone.STREAM_MUSIC);
        main._gv_vol_act = Phone.GetVolume(Phone.STREAM_MUSIC);
        _volbar._size1 = Common.DipToCurrent(10);
        _volbar._size2 = Common.DipToCurrent(10);
        _volbar._radius1 = Common.DipToCurrent(20);
        _volbar._radius2 = Common.DipToCurrent(10);
        _volbar._interval = 1;
        _volbar._maxvalue = main._gv_vol_max;
        _volbar._setvalue(main._gv_vol_act);
        // Volume label: 150 and 0 are shown as fixed texts; otherwise value*100/max is shown with
        // at least two integer digits and no decimals, e.g. 1 of max 20 gives "05%".
        // _volbar_valuechanged uses the same rule.
        if (main._gv_vol_act == 150) {
            _vollbl.setText(BA.ObjectToCharSequence("100%"));
        } else if (main._gv_vol_act == 0) {
            _vollbl.setText(BA.ObjectToCharSequence("0%"));
        } else {
            double _d = _volbar._getvalue() * 100;
            _vollbl.setText(BA.ObjectToCharSequence(Common.NumberFormat(_d / (double) main._gv_vol_max, 2, 0) + "%"));
        }
        // Saved list names, which _liste_sort then orders with the "> Vorlagen <" entry first.
        _lt_files = akffiles._getfilelist(ba, _gv_app_dir, ".lst", false, true);
        _liste_sort("LISTE");
        // Centres the toast label horizontally: a 1080-pixel root and a 600-pixel label give a
        // left of 240.
        double _sb = _root.getWidth() - _toastlbl.getWidth();
        _toastlbl.setLeft((int) (_sb / 2.0));
        _toastlbl.setVisible(false);
        _toastlbl.BringToFront();
        main._gv_no_title_update = false;
        // The search panel is sized to cover the whole screen.
        _backpnl.SetLayout(0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
        _gv_last_search = "";
        _changerecmode();
        // StartLast reopens LastPlan if it still exists as a list or template, otherwise the demo
        // template is opened. Both paths pass a name, so _liste_laden shows no choice dialog.
        if (main._gv_start_last) {
            if (!_liste_exist(_gv_liste)) {
                _gv_liste = "vorlage_Demo";
            }
            _liste_laden(_gv_liste);
        } else {
            _gv_liste = "vorlage_Demo";
            _liste_laden("vorlage_Demo");
        }
        if (main._gv_only_checked) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Nur markierte Elemente werden angezeigt"), true);
        } else {
            _shiv.setBitmap(_hidechkiv.getBitmap());
        }
        _menu_build();
        return "";
    }

    /**
     * Runs _class_globals through innerInitialize; B4XPages calls _b4xpage_created later on this
     * object.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }

    /**
     * Calls Character.isLetter through JavaObject; _uidisok uses it for each character.
     */
    public boolean _isletter(char c) throws Exception {
        return BA.ObjectToBoolean(new JavaObject().InitializeStatic("java.lang.Character")
                .RunMethod("isLetter", new Object[]{c}));
    }

	/**
	 * Runs for any checkbox change on an entry row, including changes raised by setChecked in
	 * _clv_itemclick; during builds it returns at once.
	 */
	public String _itemchk_checkedchange(boolean _checked) throws Exception {
		if (_gv_clv_build) 
			return "";
		PanelWrapper _pnl1 = new PanelWrapper();
		CheckBoxWrapper _cb = new CheckBoxWrapper();
		LabelWrapper _lb = new LabelWrapper();
		// Sender is the checkbox. Its row index gives the panel, where view 1 holds the entry key
		// as tag.
		int ix = _clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));

		_pnl1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(ix).getObject());
		_cb = (CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckBoxWrapper(), (CheckBox) _pnl1.GetView(0).getObject());
		_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl1.GetView(1).getObject());
		String rec = BA.ObjectToString(main._lm_list.Get(_lb.getTag()));
		String _titel = akfstrings._cutstring(ba, rec, "|", 1);
		String _dauer = akfstrings._cutstring(ba, rec, "|", 2);
		String _del = akfstrings._cutstring(ba, rec, "|", 4);
		String _mark = akfstrings._cutstring(ba, rec, "|", 5);
		String teilliste = akfstrings._cutstring(ba, BA.ObjectToString(_lb.getTag()), "|", 1);

		if (_cb.getChecked()) {											// Element markiert
			// Checking sets only field 3; the strike and standard fields stay as they were.
			rec = _titel + "|" + _dauer + "|X|" + _del + "|" + _mark;
		} else {														// Markierung und Streichung aufheben
			// Unchecking also clears the strike field, so the item leaves the struck state along
			// with the check and the strike count.
			if (_del.equals("X")) _gv_strike_count -= 1;
			if (_gv_strike_count == 0)  _undoiv.setVisible(false);
			_del = "_";
			rec = _titel + "|" + _dauer + "|" + _del + "|" + _del + "|" + _mark;
		}
		main._lm_list.Put(_lb.getTag(), rec);

		if (!_cb.getChecked()) {											// Element neu aufbauen
			_gv_clv_build = true;
			// The checked argument is the text of a boolean, "false" here, which _createlistitem
			// treats like "_", so the new row is drawn unchecked and unstruck.
			PanelWrapper p = _createlistitem(BA.ObjectToString(_lb.getTag()), _titel, _clv._asview().getWidth(), main._gv_item_height, _dauer, BA.ObjectToString(_cb.getChecked()), _del, _mark);
			_clv._replaceat(ix, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject()), main._gv_item_height, _lb.getTag());
			_gv_clv_build = false;
		}

		// Falls die Kategorie geändert wurde
		int cix = _getcatindex(teilliste);		// lfd. Listenposition des Kategoriebandes
		if (cix != -1) {
			// The category row is rebuilt only when its label text differs from the name taken
			// from its key.
			String t = BA.ObjectToString(_clv._getvalue(cix));
			String wert = akfstrings._cutstring(ba, t, "", 1);
			PanelWrapper _pnl = new PanelWrapper();
			LabelWrapper _lb2 = new LabelWrapper();
			_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(cix).getObject());
			_lb2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject());
			if (!wert.equals(_lb2.getText())) {
				String zust = _getcatstate(teilliste);
				_clv._replaceat(cix, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcatitem(t, zust, wert, _clv._asview().getWidth(), main._gv_item_height).getObject()), main._gv_item_height, t);
			}
		}
		return "";
	}

	/**
	 * Label tap on an entry. It strikes a checked entry or unstrikes a struck one and keeps
	 * _gv_strike_count in step; unchecked entries are ignored. Example: "Brot|1|X|_|_" becomes
	 * "Brot|1|X|X|_" and the count goes up by one.
	 */
	public String _itemlbl_click() throws Exception {
		RichStringBuilder.RichString _riss = new RichStringBuilder.RichString();
		PanelWrapper _pnl1 = new PanelWrapper();
		CheckBoxWrapper _cb = new CheckBoxWrapper();
		LabelWrapper _lb = new LabelWrapper();
		int ix = _clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
		Common.Sender(ba)));
		_pnl1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
			(ViewGroup) _clv._getpanel(ix).getObject());
		_cb = (CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckBoxWrapper(),
			(CheckBox) _pnl1.GetView(0).getObject());
		_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
			(TextView) _pnl1.GetView(1).getObject());
		if (!_cb.getChecked())  return "";						// nur markierte Elemente
		String rec = BA.ObjectToString(main._lm_list.Get(_lb.getTag()));
		String _titel = akfstrings._cutstring(ba, rec, "|", 1);
		String _dauer = akfstrings._cutstring(ba, rec, "|", 2);
		String _checked = akfstrings._cutstring(ba, rec, "|", 3);
		String _del = akfstrings._cutstring(ba, rec, "|", 4);
		String _mark = akfstrings._cutstring(ba, rec, "|", 5);
		
		if (_del.equals("_")) {									// Element wird gestrichen
			_gv_strike_count += 1;				
			_del = "X";
		} else {
			_gv_strike_count += -1;
			_del = "_";
		}
		// The label is restyled here, then replaced below by a fresh row that is drawn from the
		// record again, unless struck rows are hidden and the row is removed.
		_riss.Initialize(BA.ObjectToCharSequence(_lb.getText()));		// Element streichen
		// Style: 0 = normal, 1 = fett, 3 = fett kursiv
		if (_del.equals("_") && _mark.equals("_")) {
			_riss.Style(0, 0, _riss.getLength());
			_riss.Color(Colors.RGB(0,0,0), 0, _riss.getLength());
		} else {
			if (_del.equals("X")) {
				_riss.Strikethrough(0, _riss.getLength());
				_riss.Style(3, 0, _riss.getLength());
				_riss.Color(Colors.RGB(192,0,0), 0, _riss.getLength());
			} else {
				if (_mark.equals("X")) {
					_riss.Style(1, 0, _riss.getLength());
					_riss.Color(Colors.RGB(0,128,0), 0, _riss.getLength());
				} else {
					_riss.Style(0, 0, _riss.getLength());
					_riss.Color(Colors.RGB(0,0,0), 0, _riss.getLength());
				}
			}
		}
		_lb.setText(BA.ObjectToCharSequence(_riss.getObject()));
		rec = _titel + "|" + _dauer + "|" + _checked + "|" + _del + "|" + _mark;
		main._lm_list.Put(_lb.getTag(), rec);
			
		// Removing the row moves every later row one index down; the remaining rows keep their
		// panels.
		if (main._gv_hide_stroked) {
			// gestrichene Elemente werden ausgeblendet
			_clv._removeat(ix);			
		} else {
			_gv_clv_build = true;
			PanelWrapper p = _createlistitem(BA.ObjectToString(_lb.getTag()), _titel, _clv._asview().getWidth(), main._gv_item_height, _dauer, _checked, _del, _mark);
			_clv._replaceat(ix, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject()), main._gv_item_height, _lb.getTag());
			_gv_clv_build = false;
		}
		// The undo icon is shown exactly while the strike count is not 0.
		if (_gv_strike_count == 0)  _undoiv.setVisible(false);
		else _undoiv.setVisible(true);
		return "";
	}

	/**
	 * Long tap toggles the standard flag (field 5) of an unchecked, unstruck entry. When the list
	 * has a non-zero Dauer parameter, marking sets the count to that value and unmarking resets it
	 * to "..". Example with Dauer 7: "Hemd|..|_|_|_" becomes "Hemd|7|_|_|X".
	 */
	public String _itemlbl_longclick() throws Exception {
		RichStringBuilder.RichString _riss = new RichStringBuilder.RichString();
		PanelWrapper _pnl1 = new PanelWrapper();
		CheckBoxWrapper _cb = new CheckBoxWrapper();
		LabelWrapper _lb = new LabelWrapper();
		String rec;
		
		int ix = _clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));
		_pnl1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(ix).getObject());
		_cb = (CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckBoxWrapper(), (CheckBox) _pnl1.GetView(0).getObject());
		_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl1.GetView(1).getObject());
		if (_cb.getChecked()) {
			Common.ToastMessageShow(BA.ObjectToCharSequence("Ändern des Standards nur bei nicht markierten Elementen"), false);
			return "";
		}
		rec = BA.ObjectToString(main._lm_list.Get(_lb.getTag()));
		String _titel = akfstrings._cutstring(ba, rec, "|", 1);
		String _dauer = akfstrings._cutstring(ba, rec, "|", 2);
		String _checked = akfstrings._cutstring(ba, rec, "|", 3);
		String _del = akfstrings._cutstring(ba, rec, "|", 4);
		String _mark = akfstrings._cutstring(ba, rec, "|", 5);
		if (_del.equals("X")) return "";						// schon gestrichene Elemente
		if (_mark.equals("_"))  _mark = "X";
		else _mark = "_";
		_riss.Initialize(BA.ObjectToCharSequence(_lb.getText()));		// Element markieren
		// Style: 0 = normal, 1 = fett
		if (_mark.equals("_")) {
			_riss.Style(0, 0, _riss.getLength());
			_riss.Color(Colors.RGB(0,0,0), 0, _riss.getLength());
		} else {
			_riss.Style(1, 0, _riss.getLength());
			_riss.Color(Colors.RGB(0,128,0), 0, _riss.getLength());
		}
		_lb.setText(BA.ObjectToCharSequence(_riss.getObject()));
		if (_gv_param_dur_exist && _gv_dauer != 0) {
			if (_mark.equals("X"))
				_dauer = BA.NumberToString(_gv_dauer);
			else
				_dauer = "..";
		}
		// The record keeps the checked and strike fields it had, because long taps only act on
		// unchecked, unstruck entries.
		rec = _titel + "|" + _dauer + "|" + _checked + "|" + _del + "|" + _mark;
		main._lm_list.Put(_lb.getTag(), rec);
		if (main._gv_hide_stroked && _del.equals("X")) {
			_clv._removeat(ix);			
		} else {
			_gv_clv_build = true;
			PanelWrapper p = _createlistitem(BA.ObjectToString(_lb.getTag()), _titel, _clv._asview().getWidth(), main._gv_item_height, _dauer, _checked, _del, _mark);
			_clv._replaceat(ix, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject()), main._gv_item_height, _lb.getTag());
			_gv_clv_build = false;
		}
		return "";
	}
	
	// Kategorien auf- ("EXP") oder zuklappen ("COL")
	public String _iterate_map(String kom) throws Exception {
		String key, rec, elem;
		int lim;
		lim = main._lm_list.getSize()-1;
		for (int ix = 0; ix <= lim; ix++) {
			key = BA.ObjectToString(main._lm_list.GetKeyAt(ix));
			rec = BA.ObjectToString(main._lm_list.GetValueAt(ix));
			elem = akfstrings._cutstring(ba, key, "|", 2);
			if (elem.equals("_")) {				// Kategorie-Eintrag
				if (kom.equals("EXP")) 
					rec = "X";
				else
					if (kom.equals("COL"))
						rec = "_";
				main._lm_list.Put(key,rec);
			}
		}
		if (kom.equals("EXP"))
			main._gv_open_expanded = true;
		else
			main._gv_open_expanded = false;
		_ini_file_write();
		return "";
	}

	public void _list_parameter() throws Exception {
		new ResumableSub_List_Parameter(this).resume(ba, null);
	}

	public void _list_search(String i_S) throws Exception {
		new ResumableSub_List_Search(this,i_S).resume(ba, null);
	}

	/**
	 * Loads the demo template without the folding step and without storing LastPlan in the ini,
	 * unlike _liste_laden.
	 */
	public String _liste_demo_laden() throws Exception {					// Demo-Liste laden

		_gv_liste = "vorlage_Demo";
		_set_title();

		String file_name = _gv_liste + ".lst";
		_lt_plan = akffiles._read_file_enc(ba, _gv_app_dir, file_name);
		_liste_parsen(_lt_plan);
		_build_listview();
		return "";
	}

	public void _liste_entfernen() throws Exception {
		new ResumableSub_Liste_Entfernen(this).resume(ba, null);
	}

	/**
	 * Tests the exact name, case-sensitively, against the saved lists and the templates.
	 */
	public boolean _liste_exist(String _liste) throws Exception {
		if (_lt_files.IndexOf(_liste) >= 0) {
			return true;
		} else if (_lt_draft.IndexOf(_liste) >= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * With a name, loads that list at once. With "" it asks first: when _lt_files holds a single
	 * entry, which is the "> Vorlagen <" item that _liste_sort always inserts, only templates are
	 * offered; otherwise the saved lists are offered, and that item leads on to the template
	 * choice. Choosing the list that is already open shows a notice and stops.
	 */
	public String _liste_laden(String _liste) throws Exception {
		List sel_files = new List();
		int iResult;

		if (_liste.equals("")) {
			if (_lt_files.getSize() == 1) {
				sel_files.Initialize();
				for (int ix = 0; ix <= _lt_draft.getSize() - 1; ix++) {
					String rec = BA.ObjectToString(_lt_draft.Get(ix));
					// The names shown are built from _lt_draft in the same order through _vvvv7
					// and _firsttoupper, so the chosen index is used on _lt_draft directly.
					rec = akfstrings._firsttoupper(ba, _sf._vvvv7(rec, 8));
					sel_files.Add((Object) (rec));
				}
				iResult = id.InputList1(sel_files, "Vorlagen", ba);
				if (iResult < 0)
					return "";										// Abbruch
				// The template's stored name, not its shown form, becomes the list to open.
				_liste = BA.ObjectToString(_lt_draft.Get(iResult));
				if (_liste.equals(_gv_liste)) {
					B4XViewWrapper.XUI.MsgboxAsync(ba, 
						BA.ObjectToCharSequence("Die Liste ist bereits geöffnet."), 
						BA.ObjectToCharSequence("Hinweis"));
					return "";
				}
			} else {
				iResult = id.InputList1(_lt_files, "Listen", ba);
				if (iResult < 0)
					return "";										// Abbruch
				_liste = BA.ObjectToString(_lt_files.Get(iResult));

				// The "> Vorlagen <" item is not a file; choosing it opens the template choice.
				if (_liste.equals("> Vorlagen <")) {
					sel_files.Initialize();
					for (int ix = 0; ix <= _lt_draft.getSize() - 1; ix++) {
						String rec = BA.ObjectToString(_lt_draft.Get(ix));
						rec = akfstrings._firsttoupper(ba, _sf._vvvv7(rec, 8));
						sel_files.Add((Object) (rec));
					}
					iResult = id.InputList1(sel_files, "Vorlagen", ba);
					if (iResult < 0)
						return "";									// Abbruch
					_liste = BA.ObjectToString(_lt_draft.Get(iResult));
				}
				if (_liste.equals(_gv_liste)) {
					B4XViewWrapper.XUI.MsgboxAsync(ba, 
						BA.ObjectToCharSequence("Die Liste ist bereits geöffnet."), 
						BA.ObjectToCharSequence("Hinweis"));
					return "";
				}
			}
		}

		_gv_liste = _liste;
		_set_title();

		// The chosen name is stored as LastPlan before the file is read.
		_ini_file_write();
		String file_name = _liste + ".lst";
		_lt_plan = akffiles._read_file_enc(ba, _gv_app_dir, file_name);
		_liste_parsen(_lt_plan);
		
		// Folding after parsing: StartExp opens every category, otherwise the stored OpenExp state
		// decides. Both paths rewrite the ini through _iterate_map.
		if (main._gv_start_expanded) {
			_iterate_map("EXP");
		} else if (!main._gv_open_expanded ) {
			_iterate_map("COL");
		} else {
			_iterate_map("EXP");
		}
		_build_listview();
		if (_gv_param_dur_exist) {
			Common.ToastMessageShow(BA.ObjectToCharSequence("Bitte den Menüpunkt 'List-Parameter' beachten"), true);
		} 
		return "";
	}

	/**
	 * Rebuilds main._lm_list from the file lines and resets the strike count and the list
	 * parameters. Category lines give a key "name|_" with value "_", so every category starts
	 * closed. Entry lines are stored whole under "name|entry", where the entry is the line's first
	 * field. An entry line before any category line is stored under an empty category name, and a
	 * repeated key replaces the earlier value.
	 */
	public String _liste_parsen(List _liste) throws Exception {
		String _line = "";
		String _part = "";
		String _pname = "";
		boolean _cat = false;
		boolean _param = false;
		boolean _paramline = false;
		int _i_line = 0;

		if (!(main._lm_list.IsInitialized())) {
			main._lm_list.Initialize();
		} else {
			main._lm_list.Clear();
		}
		// The strike count is rebuilt from the lines read, one for each "X" in field 4.
		_gv_strike_count = 0;
		_gv_param_dur_exist = false;
		_gv_param_ap_exist = false;
		_gv_autoplay = false;
		_gv_dauer = 0;

		_i_line = _liste.getSize() - 1;
		_cat = false;
		_param = false;
		_paramline = false;

		for (int ix = 0; ix <= _i_line; ix++) {
			_line = BA.ObjectToString(_liste.Get(ix));
			// # markiert Beginn eines Kataloges oder Parameter-Blockes
			if (_sf._vvv6(_line, 1L).equals("#") ) {
				// A "#" line ends both blocks unless it is one of the two markers. _paramline
				// makes the next step skip the marker line itself.
				_cat = _sf._vvv6(_line, 12L).equals("#KATEGORIEN#") == true;
				if (_cat) _paramline = true;								// skip this line
				if (_sf._vvv6(_line, 11L).equals("#PARAMETER#") ) {
					_paramline = true;										// read Parameter & skip this line
					_param = true;
				} else _param = false;
			}
			
			// Kategorien lesen
			if (_cat) {								// Einlesen des Kategorie-Kataloges
				if (_paramline == true)
					_paramline = false;												// skip the marked line
				else
					if (_sf._vvv6(_line, 1L).equals("[")) {							// main category
						_part = akfstrings._cutstring(ba, _line, "]", 1);
						_pname = akfstrings._shift(ba, _part, 1, false);
						main._lm_list.Put(_pname+"|_", "_");
					} else {										// Element der Kategorie
						String item = akfstrings._cutstring(ba, _line, "|", 1);
						String del = akfstrings._cutstring(ba, _line, "|", 4);
						main._lm_list.Put(_pname+"|"+item, _line);
						// Counts struck entries so that the undo icon can be shown after loading.
						if (del.equals("X")) {
							_gv_strike_count +=1;
						}
					}
			}

			if (_param == true) {
				if (_paramline == true) {
					_paramline = false;												// skip the marked line
				} else {
					if (_sf._vvv6(_line, 6L).equals("Dauer=")) {
						// Dauer is parsed as a number and cut to int, so a value that is not a
						// number throws.
						_gv_dauer = (int) Double.parseDouble(akfstrings._cutstring(ba, _line, "=", 2));
						_gv_param_dur_exist = true;
					}
					// "AutoPlay=" with any value other than "X" still counts as present, and
					// _liste_sichern writes it back as "AutoPlay=".
					if (_sf._vvv6(_line, 9L).equals("AutoPlay=")) {
						if (akfstrings._cutstring(ba, _line, "=", 2).equals("X"))
							_gv_autoplay = true;
						_gv_param_ap_exist = true;
					}
				}										
			} 
		}

		if (_gv_param_dur_exist && _gv_dauer != 0) {			// Standard-Dauer wenn Parameter gesetzt
			_setdurationtostandard();
		}
		// The menu depends on the parameters that were just read.
		_b4xpage_refresh_menu();
		// The undo icon is visible only if at least one loaded entry is struck.
		_undoiv.setVisible(_gv_strike_count == 0 ? false : true);
		return "";
	}


	// Schreibt die Liste: "QUICK" unter ihrem Namen, sonst unter einem erfragten Namen
	public String _liste_sichern(String _mode) throws Exception {
		List _lt_out = new List();
		if (_mode.equals("QUICK")) {
			_gv_fname = _gv_liste;
		} else {
			_getfilename();
			if (_gv_fname.equals(""))
				return "";										// Abbruch
		}
		// The same blocks that _liste_parsen reads: categories as "[name]", entries as their
		// records, then the list parameters.
		_lt_out.Initialize();
		// Category open states are not written, so a reloaded list starts with every category
		// closed again. Example: category Obst with one entry gives the lines "#KATEGORIEN#",
		// "[Obst]" and "Apfel|..|_|_|_".
		_lt_out.Add((Object) ("#KATEGORIEN#"));
		for (int ix = 0; ix <= main._lm_list.getSize() - 1; ix++) {
			String key = BA.ObjectToString(main._lm_list.GetKeyAt(ix));
			if (akfstrings._cutstring(ba, key, "|", 2).equals("_"))
				_lt_out.Add((Object) ("[" + akfstrings._cutstring(ba, key, "|", 1) + "]"));
			else
				_lt_out.Add(main._lm_list.GetValueAt(ix));
		}
		// Parameters are written only when the file that was read had them, so a list without
		// Dauer= or AutoPlay= keeps none.
		if (_gv_param_dur_exist || _gv_param_ap_exist) {
			_lt_out.Add((Object) ("#PARAMETER#"));
			if (_gv_param_dur_exist)
				_lt_out.Add((Object) ("Dauer=" + BA.NumberToString(_gv_dauer)));
			if (_gv_param_ap_exist)
				_lt_out.Add((Object) ("AutoPlay=" + (_gv_autoplay ? "X" : "")));
		}
		akffiles._write_file_enc(ba, _gv_app_dir, _gv_fname + ".lst", _lt_out);
		// Clears the pending-change flag that the exit paths check before they exit.
		main._gv_update = false;
		// A new name is added to _lt_files; a name already in _lt_draft is not added.
		if (!_liste_exist(_gv_fname)) {
			_lt_files.Add((Object) (_gv_fname));
			_liste_sort("LISTE");
		}
		// A new name becomes the open list, its title and LastPlan.
		if (!_gv_fname.equals(_gv_liste)) {
			_gv_liste = _gv_fname;
			_set_title();
			_ini_file_write();
		}
		return "";
	}

	// Sortiert die Listen ("LISTE", mit dem Eintrag für die Vorlagen) oder die Vorlagen ("VORLAGE")
	public String _liste_sort(String _mode) throws Exception {
		if (_mode.equals("VORLAGE")) {
			_lt_draft.SortCaseInsensitive(true);
		} else {
			// Takes the "> Vorlagen <" item out before sorting and puts it back at index 0, so it
			// stays first and appears only once.
			int ix = _lt_files.IndexOf((Object) ("> Vorlagen <"));
			if (ix >= 0)
				_lt_files.RemoveAt(ix);
			_lt_files.SortCaseInsensitive(true);
			_lt_files.InsertAt(0, (Object) ("> Vorlagen <"));
		}
		return "";
	}

	public void _mark_reset() throws Exception {
		new ResumableSub_Mark_Reset(this).resume(ba, null);
	}

	public void _mark_set() throws Exception {
		new ResumableSub_Mark_Set(this).resume(ba, null);
	}

	public void _mark_standard() throws Exception {
		new ResumableSub_Mark_Standard(this).resume(ba, null);
	}

	// Seitenmenü am linken Rand, verborgen bis zum Wischen oder "Liste ..."
	public String _menu_build() throws Exception {
		// The menu panel is 60 percent wide and full height at the left of the root. The event
		// prefix "MenuLV" routes list clicks to _menulv_itemclick.
		_pnlwidth = Common.PerXToCurrent(60.0F, ba);
		_menupnl.Initialize(ba, "");
		_menupnl.setColor(Colors.White);
		_root.AddView((android.view.View) (_menupnl.getObject()), 0, 0, _pnlwidth, _root.getHeight());
		_menulv.Initialize(ba, "MenuLV");
		_menupnl.AddView((android.view.View) (_menulv.getObject()), 0, 0, _pnlwidth, _root.getHeight());
		// The values are the texts that ResumableSub_MenuLV_ItemClick compares.
		String[] items = {"Kategorien bearbeiten", "Liste laden", "Liste speichern", "Liste entfernen", "Programmende"};
		for (String item : items)
			_menulv.AddSingleLine2(BA.ObjectToCharSequence(item), (Object) (item));
		_menuhide();
		return "";
	}

	public String _menuhide() throws Exception {
		_menupnl.setVisible(false);
		// back to the strip at the left edge (10dip as in the layout)
		_touchpnl.setLeft(0);
		_touchpnl.setWidth(Common.DipToCurrent(10));
		main._gv_menu_open = false;
		return "";
	}

	public void _menulv_itemclick(int _position, Object _value) throws Exception {
		new ResumableSub_MenuLV_ItemClick(this, _position, _value).resume(ba, null);
	}

	public String _menushow() throws Exception {
		_menupnl.setVisible(true);
		_menupnl.BringToFront();
		// The menu covers the edge strip, so touchPnl takes the rest of the width, where a tap or
		// a swipe to the left hides the menu again.
		_touchpnl.setLeft(_pnlwidth);
		_touchpnl.setWidth(_root.getWidth() - _pnlwidth);
		main._gv_menu_open = true;
		return "";
	}

	public String _micoffcmd_click() throws Exception {
		Common.CallSubNew(ba, _main.getObject(), "StopSR");
		return "";
	}

	// ignored until _changestatus has enabled the microphone
	public String _miconcmd_click() throws Exception {
		if (!_gv_mic_enabled)
			return "";
		Common.CallSubNew(ba, _main.getObject(), "StartSR");
		_changestatus(true);
		return "";
	}

	public String _okiv_click() throws Exception {
		// Stores the term first, so the panel shows it next time, then searches. An empty term is
		// contained in every key part, so every category is offered.
		_gv_last_search = _searchtxt.getText();
		_backpnl.setVisible(false);
		_list_search(_gv_last_search);
		return "";
	}

	public String _openwifisettings() throws Exception {
		// Opens the system WiFi settings through an intent.
		Common.StartActivity(ba, new android.content.Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
		return "";
	}

	// Einträge des Menüs von UncheckIV; die Reihenfolge gilt für _popuplistview_click
	public String _popupmenu(ConcreteViewWrapper _base, ConcreteViewWrapper _anchor) throws Exception {
		// Builds the popup on _base and anchored at _anchor; the item order below must match the
		// positions used in _popuplistview_click.
		_pmenu._buildpopupmenu(_base, _anchor);
		_pmenu._addsinglepopupitem("Alle auswählen");
		_pmenu._addsinglepopupitem("Markierungen entfernen");
		_pmenu._addsinglepopupitem("Nur Standard markieren");
		_pmenu._addsinglepopupitem("Markierte als Standard");
		_pmenu._addsinglepopupitem("Standard zurücksetzen");
		_pmenu._addsinglepopupitem("Nur markierte anzeigen");
		_pmenu._addsinglepopupitem("Markierte entfernen");
		return "";
	}

	/**
	 * Position is the index of the item added in _popupmenu: 0 checks all, 1 clears checks, 2
	 * checks standards only, 3 and 4 set or clear the standard flag, 5 toggles only-checked and 6
	 * removes checked entries.
	 */
	public String _popuplistview_click(int _position) throws Exception {
		switch (_position) {
			case 0: _mark_set(); break;
			case 1: _mark_reset(); break;
			case 2: _mark_standard(); break;
			case 3: _setstandardflag(true); break;
			case 4: _setstandardflag(false); break;
			case 5: _toggle_hide_check(); break;
			case 6: _hide_checked(); break;
		}
		return "";
	}

	// the first recognised text becomes the search term
	public String _receive_speechresults() throws Exception {
		// main._gt_sres must hold at least one result, or Get(0) throws.
		_searchtxt.setText(BA.ObjectToCharSequence(main._gt_sres.Get(0)));
		return "";
	}

	public String _saveiv_click() throws Exception {
		_liste_sichern("QUICK");
		return "";
	}

	public String _searchiv_click() throws Exception {
		// Opens the search panel with the last term and the stored abort setting, and records
		// "MainPage" in main._gv_sr_source.
		_searchtxt.setText(BA.ObjectToCharSequence(_gv_last_search));
		_abortchk.setChecked(main._gv_abort_search);
		_backpnl.setVisible(true);
		_backpnl.BringToFront();
		main._gv_sr_source = "MainPage";
		return "";
	}

	// AutoSave in Minuten, 0 = aus
	public String _set_autosave() throws Exception {
		if (main._gv_autosave == 0) {
			_tmr.setEnabled(false);
		} else {
			// Converts minutes to milliseconds: 5 gives 300000.
			_tmr.setInterval(main._gv_autosave * 60000L);
			_tmr.setEnabled(true);
		}
		return "";
	}

	// Symbolsatz 2 aus den Assets; Satz 1 bringt das Layout mit
	public String _set_bitmaps() throws Exception {
		if (!main._gv_use_icon2)
			return "";
		// Each holder's current size fixes the size of the loaded bitmap. These template views
		// supply the icons for category rows and for _shiv.
		ImageViewWrapper[] holders = {_expandiv, _collapseiv, _showchkiv, _hidechkiv};
		String[] files = {"expand2.png", "collapse2.png", "showchk2.png", "hidechk2.png"};
		for (int ix = 0; ix < holders.length; ix++)
			holders[ix].setBitmap((Bitmap) B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), files[ix],
					holders[ix].getWidth(), holders[ix].getHeight(), true).getObject());
		return "";
	}

	public String _set_title() throws Exception {
		b4xpages._settitle(ba, this, _gv_liste);
		return "";
	}

	// Standard-Elemente bekommen die Dauer aus dem Parameter als Menge
	public String _setdurationtostandard() throws Exception {
		// Every entry with the standard flag gets _gv_dauer as its count, and its other fields are
		// kept. Example with Dauer 5: "Hemd|..|_|_|X" becomes "Hemd|5|_|_|X". Ends with a full
		// rebuild.
		for (int ix = 0; ix <= main._lm_list.getSize() - 1; ix++) {
			String key = BA.ObjectToString(main._lm_list.GetKeyAt(ix));
			String rec = BA.ObjectToString(main._lm_list.GetValueAt(ix));
			if (!akfstrings._cutstring(ba, key, "|", 2).equals("_") && akfstrings._cutstring(ba, rec, "|", 5).equals("X")) {
				rec = akfstrings._cutstring(ba, rec, "|", 1) + "|" + BA.NumberToString(_gv_dauer) + "|"
						+ akfstrings._cutstring(ba, rec, "|", 3) + "|" + akfstrings._cutstring(ba, rec, "|", 4) + "|X";
				main._lm_list.Put((Object) (key), (Object) (rec));
			}
		}
		_build_listview();
		return "";
	}

	public void _setstandardflag(boolean _pset) throws Exception {
		new ResumableSub_SetStandardFlag(this, _pset).resume(ba, null);
	}

	public String _shiv_click() throws Exception {
		// Flips HideStroked for the running session without writing the ini, then redraws; the
		// icon shows showchk while struck entries are hidden and hidechk otherwise.
		main._gv_hide_stroked = !main._gv_hide_stroked;
		if (main._gv_hide_stroked) {
			_shiv.setBitmap(_showchkiv.getBitmap());
			Common.ToastMessageShow(BA.ObjectToCharSequence("Durchgestrichene Elemente sind ausgeblendet"), true);
		} else {
			_shiv.setBitmap(_hidechkiv.getBitmap());
		}
		_build_listview();
		return "";
	}
/**
 * A _topscreen of 0 places the panel 40dip above the bottom of the root, otherwise at that top.
 * _tmrmsg gets _delay as its interval in milliseconds and is enabled.
 */
public String  _showmessage(String _message,int _topscreen,int _delay) throws Exception{
_msglbl.setText(BA.ObjectToCharSequence(_message));
if (_topscreen==0) { 
_msgpnl.setTop(_root.getHeight()-_msgpnl.getHeight()-__c.DipToCurrent(40));}
else {
_msgpnl.setTop(_topscreen);};
_msgpnl.SetVisibleAnimated(250,__c.True);
_tmrmsg.setInterval(_delay);
_tmrmsg.setEnabled(__c.True);
return "";
}

public String  _speak_text(String _txt) throws Exception{
_main._speak.Speak(_txt,__c.False);
return "";
}

public String  _speakchk_checkedchange(boolean _checked) throws Exception{
// Speaks the current AutoPlay text when speech is switched on.
if (_checked) { 
_speak_text(_actlbl.getText());};
return "";
}

/**
 * Tap on a category row's state icon folds or unfolds it like a row click, but even while
 * OnCatEditElem is on, and without updating main._gv_open_ind.
 */
public String  _stateiv_click() throws Exception{
int _cc = 0;
anywheresoftware.b4a.objects.PanelWrapper _rpnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_cc = _clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), __c.Sender(ba))));
_rpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// the panel of the clicked item and the label that is its first view
_rpnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_cc).getObject()));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rpnl.GetView(0).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("540566793","StateClick: "+BA.ObjectToString(_lbl.getTag())+" - "+BA.NumberToString(_cc),0);
// In toggle mode the category opened last, unless it is the clicked one, is closed first, so opening
// one closes the previous one.
if (main._gv_cat_toggle_mode==__c.True && main._gv_open_cat.equals("") == false && main._gv_open_cat.equals(_lbl.getTag()) == false) { 
main._lm_list.Put((Object)(main._gv_open_cat),(Object)("_"));
 };
// "_" means closed and "X" means open. gv_open_cat changes only when a category opens.
if (BA.ObjectToString(main._lm_list.Get(_lbl.getTag())).equals("_")) { 
main._lm_list.Put(_lbl.getTag(),(Object)("X"));
main._gv_open_cat = BA.ObjectToString(_lbl.getTag());
 }else {
main._lm_list.Put(_lbl.getTag(),(Object)("_"));
 };
_build_listview();
return "";
}

public void  _statistik() throws Exception{
ResumableSub_Statistik rsub = new ResumableSub_Statistik(this);
rsub.resume(ba, null);
}

/**
 * Shows the counts from the last build. Like every ResumableSub_ class, resume runs a switch on
 * state inside a loop. At a WaitFor or Sleep it sets the next state and returns, and the framework
 * calls resume again with the result in result[0].
 */
public static class ResumableSub_Statistik extends BA.ResumableSub {
public ResumableSub_Statistik(akf.mylist.b4xmainpage parent) {
this.parent = parent;
}
akf.mylist.b4xmainpage parent;
String _lv_cat = "";
String _lv_elem = "";
String _lv_msg = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
_lv_cat = "";
_lv_elem = "";
_lv_msg = "";
_lv_msg = parent.__c.CRLF+"Kategorien: \t"+BA.NumberToString(parent._gv_stat_cat)+parent.__c.CRLF+parent.__c.CRLF+"Elemente:\t\t\t"+BA.NumberToString(parent._gv_stat_elem);
// The dialog object is handed to WaitFor so that its msgbox_result event resumes this sub in state
// 1.
parent.__c.WaitFor("msgbox_result", ba, this, (Object)(parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_lv_msg),BA.ObjectToCharSequence("List-Statistik"))));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
if (true) break;

            }
        }
    }
}

/**
 * Vertical swipe on the AutoPlay panel. A finger moving down goes back one text and a finger
 * moving up goes forward; a tap with no vertical movement also steps forward.
 */
public String  _swipepnl_touch(int _action,float _x,float _y) throws Exception{
if (_action==MotionEvent.ACTION_DOWN) { 
_gv_ys = _y;
 }else if(_action==MotionEvent.ACTION_UP) { 
_gv_ye = _y;
if (_gv_ys<_y) { 
_autoplay_setindex("DOWN");
 }else if(_gv_ys>_y) { 
_autoplay_setindex("UP");
 }else {
_autoplay_setindex("UP");
 };
 };
return "";
}

public String  _swipepnl_longclick() throws Exception{
return "";
}

/**
 * DoEvents lets the label be drawn before the caller starts its long loop.
 */
public String  _toastmsg(String _txt,int _top) throws Exception{
_toastlbl.setText(BA.ObjectToCharSequence(_txt));
_toastlbl.setTop(_top);
_toastlbl.setVisible(__c.True);
_toastlbl.BringToFront();
__c.DoEvents();
return "";
}

/**
 * Flips OnlyChecked, stores it in the ini and redraws. While every category is closed it only
 * shows a toast.
 */
public String  _toggle_hide_check() throws Exception{
if (_anycategopen()==__c.False) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Bitte mindestens eine Kategorie öffnen"),__c.False);
if (true) return "";
 };
if (main._gv_only_checked==__c.False) { 
main._gv_only_checked = __c.True;
 }else {
main._gv_only_checked = __c.False;
 };
_toastmsg("Liste auffrischen...",_toppnl.getHeight()+__c.DipToCurrent(10));
_ini_file_write();
_build_listview();
_toastlbl.setVisible(__c.False);
return "";
}

/**
 * Touches on the edge strip and, while the menu is open, on the area to its right. A right swipe
 * longer than _mindist opens the menu only if the touch began within 20dip of the edge, and a left
 * swipe hides it. Example: down at x 10 and up at x 200 give a travel of 190, which is above 30,
 * so the menu opens.
 */
public String  _touchpnl_touch(int _action,float _x,float _y) throws Exception{
if (_action==MotionEvent.ACTION_DOWN) { 
// a swipe starting more than 20dip from the left edge does not open the menu
if (_x>__c.DipToCurrent(20)) { 
_lv_lock = __c.True;
 }else {
_lv_lock = __c.False;
 };
_x1 = _x;
_y1 = _y;
 }else if(_action==MotionEvent.ACTION_UP) { 
_x2 = _x;
_y2 = _y;
float _xx = _x2-_x1;
float _yy = _y2-_y1;
if (__c.Abs(_xx)>_mindist) { 
if (_x2>_x1) { 
// _lv_lock is used up by one right swipe, which then opens nothing.
if (_lv_lock==__c.True) { 
_lv_lock = __c.False;
 }else {
_menushow();
 };
 }else {
_menuhide();
 };
 }else if(!(__c.Abs(_yy)>_mindist) && _xx==0 && _yy==0) { 
_menuhide();
 };
 }else if(_action==MotionEvent.ACTION_MOVE) { 
anywheresoftware.b4a.keywords.Common.LogImpl("538928435","Touch",0);
 };
return "";
}

/**
 * Checks the ID in three steps and shows the first rule that fails as a message: _vvv7 of the ID
 * below 8, no letter, or no digit. Each failure returns false. Example: "abcdefgh" passes the
 * first two checks and fails on digits, while "abc12345" passes.
 */
public boolean  _uidisok(String _uid) throws Exception{
boolean _hasletter = false;
int _ll = 0;
int _ii = 0;
boolean _hasnumber = false;
if (_sf._vvv7(_uid)<8) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Benutzer-ID ist nicht lang genug (mindestens 8 Zeichen)"),BA.ObjectToCharSequence("Hinweis"));
return __c.False;
 };
// Stops at the first letter found; _hasletter stays false only if the ID has no letter at all.
_ll = _uid.length()-1;
{
final int step15 = 1;
final int limit15 = _ll;
for (_ii = 0 ; (step15 > 0 && _ii <= limit15) || (step15 < 0 && _ii >= limit15); _ii = ((int)(0 + _ii + step15)) ) {
_hasletter = _isletter(_uid.charAt(_ii));
if (_hasletter==__c.True) { 
if (true) break;};
 }
};
if (_hasletter==__c.False) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Benutzer-ID muss Buchstaben enthalten"),BA.ObjectToCharSequence("Hinweis"));
return __c.False;
 };
_ll = _uid.length()-1;
{
final int step25 = 1;
final int limit25 = _ll;
for (_ii = 0 ; (step25 > 0 && _ii <= limit25) || (step25 < 0 && _ii >= limit25); _ii = ((int)(0 + _ii + step25)) ) {
// IsNumber is applied to each single character, and the loop stops at the first digit.
_hasnumber = __c.IsNumber(BA.ObjectToString(_uid.charAt(_ii)));
if (_hasnumber==__c.True) { 
if (true) break;};
 }
};
if (_hasnumber==__c.False) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Die Benutzer-ID muss Ziffern enthalten"),BA.ObjectToCharSequence("Hinweis"));
return __c.False;
 };
return __c.True;
}

public String  _uncheckiv_click() throws Exception{
// Closes an open side menu, then shows the popup with the top panel as base and the icon as
// anchor.
if (main._gv_menu_open==__c.True) { 
_menuhide();};
_pmenu._showpopupmenu((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_toppnl.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_uncheckiv.getObject()))));
return "";
}

public void  _undoiv_click() throws Exception{
ResumableSub_undoIV_Click rsub = new ResumableSub_undoIV_Click(this);
rsub.resume(ba, null);
}

/**
 * After a confirmation, clears the strike flag of every struck entry in the open categories, then
 * redraws, sets the strike count to 0 and hides the undo icon.
 */
public static class ResumableSub_undoIV_Click extends BA.ResumableSub {
public ResumableSub_undoIV_Click(akf.mylist.b4xmainpage parent) {
this.parent = parent;
}
akf.mylist.b4xmainpage parent;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
String _lv_key = "";
String _lv_val = "";
String _lv_cat = "";
String _lv_iscat = "";
String _lv_text = "";
String _lv_count = "";
String _lv_checked = "";
String _lv_strike = "";
String _lv_std = "";
boolean _lv_isopen = false;
int step;
int limit;
int _ii = 0;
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
                state = 1;
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_lv_key = "";
_lv_val = "";
_lv_cat = "";
_lv_iscat = "";
_lv_text = "";
_lv_count = "";
_lv_checked = "";
_lv_strike = "";
_lv_isopen = false;
if (true) break;

case 1:
//if
this.state = 4;
// Stops with a toast when every category is closed.
if (parent._anycategopen()==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Bitte mindestens eine Kategorie öffnen"),parent.__c.False);
return;

case 4:
this.state = 5;
_icon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Es werden alle durchgestrichenen Elemente zurückgesetzt."+parent.__c.CRLF+"\n"+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject()))));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 33;
return;
case 33:
this.state = 5;
_result = (Integer) result[0];
if (true) break;

case 5:
//if
this.state = 8;
// Only -1, the positive button ("Ja"), goes on; "Nein" and a dismissed dialog stop here.
if (_result!=B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
return ;

case 8:
this.state = 9;
parent._toastmsg("Liste auffrischen...",parent._toppnl.getHeight()+parent.__c.DipToCurrent(10));
if (true) break;

case 9:
//for
this.state = 32;
this.step = 1;
this.limit = parent._main._lm_list.getSize()-1;
_ii = 0 ;
this.state = 34;
if (true) break;

case 11:
this.state = 12;
_lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
_lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
_lv_cat = parent._akfstrings._cutstring(ba,_lv_key,"",1);
_lv_iscat = parent._akfstrings._cutstring(ba,_lv_key,"",2);
if (true) break;

case 12:
//if
this.state = 31;
// Category rows set _lv_isopen for the entries that follow them, so this relies on the map order
// as _build_listview does.
if ((_lv_iscat).equals("_")) { 
this.state = 14;
}else {
this.state = 22;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
//if
this.state = 20;
if ((_lv_val).equals("X")) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_lv_isopen = parent.__c.True;
 if (true) break;

case 19:
this.state = 20;
_lv_isopen = parent.__c.False;
 if (true) break;

case 20:
this.state = 31;
 if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
//if
this.state = 30;
if (_lv_isopen==parent.__c.True) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_lv_text = parent._akfstrings._cutstring(ba,_lv_val,"",1);
_lv_count = parent._akfstrings._cutstring(ba,_lv_val,"",2);
_lv_checked = parent._akfstrings._cutstring(ba,_lv_val,"",3);
_lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"",4);
_lv_std = parent._akfstrings._cutstring(ba,_lv_val,"",5);
if (true) break;

case 26:
//if
this.state = 29;
if ((_lv_strike).equals("X")) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// remove the strike-through: reset the style and paint the text black
_rs.Initialize(BA.ObjectToCharSequence(_lv_text));
_lv_strike = "_";
_rs.Style(0,0,_rs.getLength());
_rs.Color(parent.__c.Colors.RGB(0,0,0),0,_rs.getLength());
_lv_text = BA.ObjectToString(_rs);
 if (true) break;

case 29:
this.state = 30;
// Every element under an open category is written back as its five parts joined by "|". Only a
// fourth part of "X" has been changed, to "_".
_lv_val = _lv_text+"|"+_lv_count+"|"+_lv_checked+"|"+_lv_strike+"|"+_lv_std;
parent._main._lm_list.Put(_lv_key,_lv_val);
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 35;
 if (true) break;

case 32:
this.state = -1;
// The view is redrawn once, after every entry has been written.
parent._build_listview();
parent._toastlbl.setVisible(parent.__c.False);
parent._undoiv.setVisible(parent.__c.False);
parent._gv_strike_count = 0;
 if (true) break;

case 34:
//for
this.state = 32;
if ((step > 0 && _ii <= limit) || (step < 0 && _ii >= limit)) this.state = 11;
if (true) break;

case 35:
this.state = 34;
_ii = ((int)(0 + _ii + step)) ;
if (true) break;
}
        }
    }
}

/**
 * Same percentage rule as in _initialization. The music stream then gets the new value, without
 * the system volume UI.
 */
public String  _volbar_valuechanged(int _value) throws Exception{
if (_value==150) { 
_vollbl.setText(BA.ObjectToCharSequence("100%"));
 }else if(_value==0) { 
_vollbl.setText(BA.ObjectToCharSequence("0%"));
 }else {
_vollbl.setText(BA.ObjectToCharSequence(__c.NumberFormat((_value*100)/(double)main._gv_vol_max,2,0)+"%"));
 };
Phone.SetVolume(Phone.STREAM_MUSIC,_value,__c.False);
return "";
}

/**
 * Returns the wrapper at once; Wait For "complete" receives true once the speech engine no longer
 * reports that it is speaking.
 */
public Common.ResumableSubWrapper  _waitforspeak() throws Exception{
ResumableSub_WaitForSpeak rsub = new ResumableSub_WaitForSpeak(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

public static class ResumableSub_WaitForSpeak extends BA.ResumableSub {
public ResumableSub_WaitForSpeak(akf.mylist.b4xmainpage parent) {
this.parent = parent;
}
akf.mylist.b4xmainpage parent;
anywheresoftware.b4j.object.JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                parent.__c.ReturnFromResumableSub(this,null);
                return;
            case 0:
                state = 1;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent._main._speak.getObject());
if (true) break;

case 1:
// poll every 100 ms until the speech engine has finished
this.state = 4;
// isSpeaking is called through JavaObject on the object behind main._speak.
if (_jo.RunMethod("isSpeaking",(Object[]) parent.__c.Null).equals((Object)(parent.__c.True))) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 1;
// Sleeps 100 ms, then returns to state 1 to ask again.
parent.__c.Sleep(ba,this,100);
this.state = 5;
return;
case 5:
this.state = 1;
 if (true) break;

case 4:
this.state = -1;
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
if (true) break;

            }
        }
    }
}

/**
 * Direct dispatch for B4XPAGE_CREATED and POPUPMENU. The sender is stored first so that
 * Common.Sender works inside them, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) _args[0]);
if (BA.fastSubCompare(_sub, "POPUPMENU"))
	return _popupmenu((anywheresoftware.b4a.objects.ConcreteViewWrapper) _args[0], (anywheresoftware.b4a.objects.ConcreteViewWrapper) _args[1]);
return BA.SubDelegator.SubNotFound;
}

public String  _backpnl_click() throws Exception{
return "";
}

/**
 * Target for Wait For "complete"; the waiting subs take the value from result themselves.
 */
public void  _complete(int _value) throws Exception{
}

public String  _inc(int _value) throws Exception{
return "";
}

// event target for Wait For; the waiting subs read the result themselves
public void  _msgbox_result(int _result) throws Exception{
}

public String  _toppnl_click() throws Exception{
return "";
}

	/**
	 * Handles the side menu list. It hides the menu first, then dispatches on the item text set in
	 * _menu_build. "Liste speichern" passes "" so that a name is asked for. "Programmende" asks
	 * first only when ConfEnd is set, saves the list if main._gv_update is set, then exits. Texts
	 * with no branch do nothing.
	 */
	public static class ResumableSub_MenuLV_ItemClick extends BA.ResumableSub {
		public ResumableSub_MenuLV_ItemClick(akf.mylist.b4xmainpage parent,int _position,Object _retval) {
			this.parent = parent;
			this._position = _position;
			this._retval = _retval;
		}
		akf.mylist.b4xmainpage parent;
		int _position;
		Object _retval;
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
				parent._menuhide();
				if (true) break;
			case 1:
				// dispatch on the selected menu entry
				this.state = 30;
				if (_retval.equals("Kategorien bearbeiten")) {
					this.state = 3;
				} else if (_retval.equals("Liste laden")) {
					this.state = 5;
				} else if (_retval.equals("Liste speichern")) {
					this.state = 7;
				} else if (_retval.equals("Liste entfernen")) {
					this.state = 9;
				} else if (_retval.equals("Programmende")) {
					this.state = 11;
				}
				if (true) break;
			case 3:
				this.state = 30;
				parent._b4xpages._showpage(ba,"Categ");
				if (true) break;
			case 5:
				this.state = 30;
				parent._liste_laden("");
				if (true) break;
			case 7:
				this.state = 30;
				parent._liste_sichern("");
				if (true) break;
			case 9:
				this.state = 30;
				parent._liste_entfernen();
				if (true) break;
			case 11:
				this.state = 12;
				if (true) break;
			case 12:
				// ask before quitting only if configured to do so
				this.state = 29;
				if (parent._main._gv_conf_end==parent.__c.True) { 
					this.state = 14;
				}else {
					this.state = 24;
				}if (true) break;
			case 14:
				this.state = 15;
				_icon = new B4XViewWrapper.B4XBitmapWrapper();
				_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
				_mb = (Object)(parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Das Programm wirklich schon beenden ?"),BA.ObjectToCharSequence("Programmende"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject())))));
				parent.__c.WaitFor("msgbox_result", ba, this, (_mb));
				this.state = 31;
				return;
			case 31:
				// resumed with the dialog result
				this.state = 15;
				_result = (Integer) result[0];
				if (true) break;
			case 15:
				this.state = 22;
				// Only "Ja" leads to the exit; any other answer returns to the app.
				if (_result==parent._xui.DialogResponse_Positive) { 
					this.state = 17;
				}if (true) break;
			case 17:
				this.state = 18;
				if (true) break;
			case 18:
				// save pending changes before exiting
				this.state = 21;
				// Pending changes are saved under the current name before the exit.
				if (parent._main._gv_update==parent.__c.True) { 
					this.state = 20;
				}if (true) break;
			case 20:
				this.state = 21;
				parent._liste_sichern("QUICK");
				if (true) break;
			case 21:
				this.state = 22;
				parent.__c.ExitApplication();
				if (true) break;

			case 22:
				this.state = 29;
				if (true) break;
			case 24:
				this.state = 25;
				if (true) break;

			case 25:
				this.state = 28;
				if (parent._main._gv_update==parent.__c.True) { 
					this.state = 27;
				}if (true) break;
			case 27:
				this.state = 28;
				parent._liste_sichern("QUICK");
				if (true) break;
			case 28:
				this.state = 29;
				parent.__c.ExitApplication();
				if (true) break;

			case 29:
				this.state = 30;
				if (true) break;

			case 30:
				this.state = -1;
				if (true) break;
			}
        }
		}
	}

/**
 * After a confirmation, every entry in every category, open or closed, becomes checked exactly
 * when its standard flag is "X", and every strike is cleared. Example: "Brot|1|_|X|X" becomes
 * "Brot|1|X|_|X". The view is cleared before the loop and rebuilt at the end.
 */
public static class ResumableSub_Mark_Standard extends BA.ResumableSub {
public ResumableSub_Mark_Standard(akf.mylist.b4xmainpage parent) {
this.parent = parent;
}
akf.mylist.b4xmainpage parent;
int _ii = 0;
float _lv_div = 0f;
String _lv_key = "";
String _lv_val = "";
String _lv_is_kat = "";
String _lv_text = "";
String _lv_count = "";
String _lv_checked = "";
String _lv_strike = "";
String _lv_std = "";
B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
int step14;
int limit14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
	switch (state) {
		case -1:
			return;
		case 0:
			this.state = 1;
			_ii = 0;
			_lv_div = 0f;
			_lv_key = "";
			_lv_val = "";
			_lv_is_kat = "";
			_lv_text = "";
			_lv_count = "";
			_lv_checked = "";
			_lv_strike = "";
			_lv_std = "";
			// ask for confirmation
			_icon = new B4XViewWrapper.B4XBitmapWrapper();
			_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
			_mb = (Object)(parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Es werden ausschließlich die Standard-Elemente markiert."+parent.__c.CRLF+parent.__c.CRLF+"Alle anderen werden zurückgesetzt."+parent.__c.CRLF+parent.__c.CRLF+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject())))));
			parent.__c.WaitFor("msgbox_result", ba, this, (_mb));
			this.state = 21;
			return;
		case 21:
			// resumed with the dialog result
			this.state = 1;
			_result = (Integer) result[0];
			if (true) break;
		case 1:
			this.state = 4;
			if (_result!=parent._xui.DialogResponse_Positive) { 
				this.state = 3;
			}if (true) break;
		case 3:
			this.state = 4;
			return;
		case 4:
			this.state = 5;
			parent._toastmsg("Liste auffrischen...",parent._toppnl.getHeight()+parent.__c.DipToCurrent(10));
			// _gv_clv_build stays true from here until the rebuild in the final state.
			parent._clv._clear();
			parent._gv_clv_build = parent.__c.True;
			if (true) break;
		case 5:
			// loop over all list entries
			this.state = 20;
			step14 = 1;
			limit14 = parent._main._lm_list.getSize()-1;
			_ii = 0 ;
			this.state = 22;
			if (true) break;
		case 7:
			this.state = 8;
			_lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
			_lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
			_lv_is_kat = parent._akfstrings._cutstring(ba,_lv_key,"|",2);
			_lv_text = parent._akfstrings._cutstring(ba,_lv_val,"|",1);
			_lv_count = parent._akfstrings._cutstring(ba,_lv_val,"|",2);
			_lv_checked = parent._akfstrings._cutstring(ba,_lv_val,"|",3);
			_lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"|",4);
			_lv_std = parent._akfstrings._cutstring(ba,_lv_val,"|",5);
			if (true) break;
		case 8:
			// categories are skipped
			this.state = 19;
			if ((_lv_is_kat).equals("_")) { 
				this.state = 10;
			}else {
				this.state = 12;
			}if (true) break;
		case 10:
			this.state = 19;
			if (true) continue;
		case 12:
			this.state = 13;
			if (true) break;
		case 13:
			this.state = 18;
			if ((_lv_std).equals("X")) { 
				this.state = 15;
			}else {
				this.state = 17;
			}if (true) break;
		case 15:
			this.state = 18;
			_lv_checked = "X";
			if (true) break;
		case 17:
			this.state = 18;
			_lv_checked = "_";
			if (true) break;
		case 18:
			this.state = 19;
			_lv_strike = "_";
			_lv_val = _lv_text+"|"+_lv_count+"|"+_lv_checked+"|"+_lv_strike+"|"+_lv_std;
			parent._main._lm_list.Put(_lv_key,_lv_val);
			 if (true) break;
		case 19:
			this.state = 23;
			 if (true) break;
		case 20:
			this.state = -1;
			parent._gv_clv_build = parent.__c.False;
			parent._build_listview();
			parent._toastlbl.setVisible(parent.__c.False);
			parent._undoiv.setVisible(parent.__c.False);
			// Every strike was cleared, so the count restarts at 0 and the undo icon is hidden.
			parent._gv_strike_count = 0;
			if (true) break;
		case 22:
			this.state = 20;
			if ((step14 > 0 && _ii <= limit14) || (step14 < 0 && _ii >= limit14)) this.state = 7;
			if (true) break;
		case 23:
			this.state = 22;
			_ii = (int) (_ii + 0 + step14);
			if (true) break;
		}
    }
}
}

/**
 * After a confirmation, checked entries get the standard flag when _pset is true, or lose it when
 * _pset is false; unchecked entries keep theirs. Every category is walked, and every entry is
 * written back, changed or not.
 */
public static class ResumableSub_SetStandardFlag extends BA.ResumableSub {
public ResumableSub_SetStandardFlag(akf.mylist.b4xmainpage parent,boolean _pset) {
this.parent = parent;
this._pset = _pset;
}
akf.mylist.b4xmainpage parent;
boolean _pset;
int _ii = 0;
float _lv_div = 0f;
String _lv_key = "";
String _lv_val = "";
String _lv_is_kat = "";
String _lv_text = "";
String _lv_count = "";
String _lv_checked = "";
String _lv_strike = "";
String _lv_std = "";
B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
int step18;
int limit18;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
	switch (state) {
		case -1:
			return;
		case 0:
			this.state = 1;
			_ii = 0;
			_lv_div = 0f;
			_lv_key = "";
			_lv_val = "";
			_lv_is_kat = "";
			_lv_text = "";
			_lv_count = "";
			_lv_checked = "";
			_lv_strike = "";
			_lv_std = "";
			_icon = new B4XViewWrapper.B4XBitmapWrapper();
			_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
			if (true) break;
		case 1:
			// the confirmation text depends on setting or resetting the flag
			this.state = 6;
			// The confirmation text differs between setting and clearing the flag; both dialogs
			// then share one WaitFor.
			if (_pset==parent.__c.True) { 
				this.state = 3;
			}else {
				this.state = 5;
			}if (true) break;
		case 3:
			this.state = 6;
			_mb = (Object)(parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Alle markierten Elemente werden als Standard gesetzt."+parent.__c.CRLF+parent.__c.CRLF+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject())))));
			 if (true) break;
		case 5:
			this.state = 6;
			_mb = (Object)(parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Alle markierten Standard-Elemente werden zurückgesetzt."+parent.__c.CRLF+parent.__c.CRLF+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject())))));
			 if (true) break;
		case 6:
			this.state = 7;
			parent.__c.WaitFor("msgbox_result", ba, this, (_mb));
			this.state = 35;
			return;
		case 35:
			// resumed with the dialog result
			this.state = 7;
			_result = (Integer) result[0];
			if (true) break;
		case 7:
			this.state = 10;
			if (_result!=parent._xui.DialogResponse_Positive) { 
				this.state = 9;
			}if (true) break;
		case 9:
			this.state = 10;
			return;
		case 10:
			this.state = 11;
			// The view is emptied before the loop and rebuilt in the final state.
			parent._clv._clear();
			parent._gv_clv_build = parent.__c.True;
			parent._toastmsg("Liste auffrischen...",parent._toppnl.getHeight()+parent.__c.DipToCurrent(10));
			if (true) break;
		case 11:
			// loop over all list entries
			this.state = 34;
			step18 = 1;
			limit18 = parent._main._lm_list.getSize()-1;
			_ii = 0 ;
			this.state = 36;
			if (true) break;
		case 13:
			this.state = 14;
			_lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
			_lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
			_lv_is_kat = parent._akfstrings._cutstring(ba,_lv_key,"|",2);
			_lv_text = parent._akfstrings._cutstring(ba,_lv_val,"|",1);
			_lv_count = parent._akfstrings._cutstring(ba,_lv_val,"|",2);
			_lv_checked = parent._akfstrings._cutstring(ba,_lv_val,"|",3);
			_lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"|",4);
			_lv_std = parent._akfstrings._cutstring(ba,_lv_val,"|",5);
			if (true) break;
		case 14:
			// categories are skipped
			this.state = 33;
			if ((_lv_is_kat).equals("_")) { 
				this.state = 16;
			}else {
				this.state = 18;
			}if (true) break;
		case 16:
			this.state = 33;
			if (true) continue;
		case 18:
			this.state = 19;
			if (true) break;
		case 19:
			this.state = 32;
			if (_pset==parent.__c.True) { 
				this.state = 21;
			}else {
				this.state = 27;
			}if (true) break;
		case 21:
			this.state = 22;
			if (true) break;
		case 22:
			this.state = 25;
			if ((_lv_checked).equals("X") && (_lv_std).equals("_")) { 
				this.state = 24;
			}if (true) break;
		case 24:
			this.state = 25;
			_lv_std = "X";
			if (true) break;

		case 25:
			this.state = 32;
			 if (true) break;
		case 27:
			this.state = 28;
			if (true) break;
		case 28:
			this.state = 31;
			if ((_lv_checked).equals("X") && (_lv_std).equals("X")) { 
				this.state = 30;
			}if (true) break;
		case 30:
			this.state = 31;
			_lv_std = "_";
			if (true) break;

		case 31:
			this.state = 32;
			 if (true) break;

		case 32:
			this.state = 33;
			_lv_val = _lv_text+"|"+_lv_count+"|"+_lv_checked+"|"+_lv_strike+"|"+_lv_std;
			parent._main._lm_list.Put(_lv_key,_lv_val);
			 if (true) break;
		case 33:
			this.state = 37;
			 if (true) break;
		case 34:
			this.state = -1;
			parent._gv_clv_build = parent.__c.False;
			parent._build_listview();
			parent._toastlbl.setVisible(parent.__c.False);
			if (true) break;
		case 36:
			this.state = 34;
			if ((step18 > 0 && _ii <= limit18) || (step18 < 0 && _ii >= limit18)) this.state = 13;
			if (true) break;
		case 37:
			this.state = 36;
			_ii = (int) (_ii + 0 + step18);
			if (true) break;
		}
    }
}
}

/**
 * After a confirmation, checks every unchecked entry in the open categories. Entries in closed
 * categories and strikes stay as they were.
 */
public static class ResumableSub_Mark_Set extends BA.ResumableSub {
public ResumableSub_Mark_Set(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int limit16;
int step16;
RichStringBuilder.RichString _rs = null;
String _lv_key = "";
String _lv_val = "";
String _lv_cat = "";
String _lv_iscat = "";
String _lv_text = "";
String _lv_count = "";
String _lv_checked = "";
String _lv_strike = "";
String _lv_std = "";
boolean _lv_isopen = false;
B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
int _ii = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
_rs = new RichStringBuilder.RichString();
_lv_key = "";
_lv_val = "";
_lv_cat = "";
_lv_iscat = "";
_lv_text = "";
_lv_count = "";
_lv_checked = "";
_lv_strike = "";
_lv_std = "";
_lv_isopen = false;
break;

case 1:
this.state = 4;
// Stops with a toast when every category is closed.
if (parent._anycategopen()==parent.__c.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Bitte mindestens eine Kategorie öffnen"),parent.__c.False);
return;

case 4:
this.state = 5;
_icon = new B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Es werden alle Elemente in der Kategorie ausgewählt."+parent.__c.CRLF+parent.__c.CRLF+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject()))));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 33;
return;

case 33:
this.state = 5;
_result = (Integer) result[0];
break;

case 5:
this.state = 8;
// Only -1, the positive button ("Ja"), goes on; "Nein" and a dismissed dialog stop here.
if (_result!=B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
return;

case 8:
this.state = 9;
parent._toastmsg("Liste auffrischen...",parent._toppnl.getHeight()+parent.__c.DipToCurrent(10));
break;

case 9:
// loop over all list entries
this.state = 32;
step16 = 1;
limit16 = parent._main._lm_list.getSize()-1;
_ii = 0;
this.state = 34;
break;

case 11:
this.state = 12;
_lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
_lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
_lv_cat = parent._akfstrings._cutstring(ba,_lv_key,"",1);
_lv_iscat = parent._akfstrings._cutstring(ba,_lv_key,"",2);
break;

case 12:
// category header entries carry the open state of their category
this.state = 31;
if ((_lv_iscat).equals("_")) { 
this.state = 14;
}else {
this.state = 22;
}
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 20;
if ((_lv_val).equals("X")) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
_lv_isopen = parent.__c.True;
break;

case 19:
this.state = 20;
_lv_isopen = parent.__c.False;
break;

case 20:
this.state = 31;
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 30;
if (_lv_isopen==parent.__c.True) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
_lv_text = parent._akfstrings._cutstring(ba,_lv_val,"",1);
_lv_count = parent._akfstrings._cutstring(ba,_lv_val,"",2);
_lv_checked = parent._akfstrings._cutstring(ba,_lv_val,"",3);
_lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"",4);
_lv_std = parent._akfstrings._cutstring(ba,_lv_val,"",5);
break;

case 26:
this.state = 29;
if ((_lv_checked).equals("_")) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
// Only field 3 changes to "X"; text, count, strike and standard flag are written back as read.
_lv_val = _lv_text+"|"+_lv_count+"|"+"X"+"|"+_lv_strike+"|"+_lv_std;
parent._main._lm_list.Put(_lv_key,_lv_val);
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 35;
break;

case 32:
this.state = -1;
parent._build_listview();
parent._toastlbl.setVisible(parent.__c.False);
break;

case 34:
// loop condition
this.state = 32;
if (step16 > 0 && _ii <= limit16 || step16 < 0 && _ii >= limit16) {
this.state = 11;
}
break;

case 35:
this.state = 34;
_ii = _ii + step16 ;
break;

default:
break;
            }
        }
    }
}

/**
 * After a confirmation, unchecks every entry in the open categories and clears its strike,
 * lowering _gv_strike_count once for each struck entry.
 */
public static class ResumableSub_Mark_Reset extends BA.ResumableSub {
public ResumableSub_Mark_Reset(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int limit16;
int step16;
RichStringBuilder.RichString _rs = null;
String _lv_key = "";
String _lv_val = "";
String _lv_cat = "";
String _lv_iscat = "";
String _lv_text = "";
String _lv_count = "";
String _lv_checked = "";
String _lv_strike = "";
String _lv_std = "";
boolean _lv_isopen = false;
B4XViewWrapper.B4XBitmapWrapper _icon = null;
Object _mb = null;
int _result = 0;
int _ii = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
_rs = new RichStringBuilder.RichString();
_lv_key = "";
_lv_val = "";
_lv_cat = "";
_lv_iscat = "";
_lv_text = "";
_lv_count = "";
_lv_checked = "";
_lv_strike = "";
_lv_std = "";
_lv_isopen = false;
break;

case 1:
this.state = 4;
if (parent._anycategopen()==parent.__c.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Bitte mindestens eine Kategorie öffnen"),parent.__c.False);
return;

case 4:
this.state = 5;
_icon = new B4XViewWrapper.B4XBitmapWrapper();
_icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
_mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Es werden alle Markierungen an den Elementen wieder entfernt."+parent.__c.CRLF+parent.__c.CRLF+"Fortfahren ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject()))));
parent.__c.WaitFor("msgbox_result", ba, this, _mb);
this.state = 33;
return;

case 33:
this.state = 5;
_result = (Integer) result[0];
break;

case 5:
this.state = 8;
// Only -1, the positive button ("Ja"), goes on; "Nein" and a dismissed dialog stop here.
if (_result!=B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
return;

case 8:
this.state = 9;
parent._toastmsg("Liste auffrischen...",parent._toppnl.getHeight()+parent.__c.DipToCurrent(10));
break;

case 9:
// loop over all list entries
this.state = 32;
step16 = 1;
limit16 = parent._main._lm_list.getSize()-1;
_ii = 0;
this.state = 34;
break;

case 11:
this.state = 12;
_lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
_lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
_lv_cat = parent._akfstrings._cutstring(ba,_lv_key,"",1);
_lv_iscat = parent._akfstrings._cutstring(ba,_lv_key,"",2);
break;

case 12:
// category header entries carry the open state of their category
this.state = 31;
if ((_lv_iscat).equals("_")) { 
this.state = 14;
}else {
this.state = 22;
}
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 20;
if ((_lv_val).equals("X")) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
_lv_isopen = parent.__c.True;
break;

case 19:
this.state = 20;
_lv_isopen = parent.__c.False;
break;

case 20:
this.state = 31;
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 30;
if (_lv_isopen==parent.__c.True) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
_lv_text = parent._akfstrings._cutstring(ba,_lv_val,"",1);
_lv_count = parent._akfstrings._cutstring(ba,_lv_val,"",2);
_lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"",4);
_lv_std = parent._akfstrings._cutstring(ba,_lv_val,"",5);
_rs.Initialize(BA.ObjectToCharSequence(_lv_text));
break;

case 26:
this.state = 29;
if ((_lv_strike).equals("X")) { 
this.state = 28;
}
break;

case 28:
// remove the strike-through and reset the text colour to black
this.state = 29;
_lv_strike = "_";
_rs.Style(0,0,_rs.getLength());
_rs.Color(parent.__c.Colors.RGB(0,0,0),0,_rs.getLength());
parent._gv_strike_count = parent._gv_strike_count-1;
_lv_text = BA.ObjectToString(_rs);
break;

case 29:
this.state = 30;
// Field 3 is always written as "_", so every entry in an open category ends unchecked.
_lv_val = _lv_text+"|"+_lv_count+"|"+"_"+"|"+_lv_strike+"|"+_lv_std;
parent._main._lm_list.Put(_lv_key,_lv_val);
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 35;
break;

case 32:
this.state = -1;
parent._build_listview();
parent._toastlbl.setVisible(parent.__c.False);
break;

case 34:
// loop condition
this.state = 32;
if (step16 > 0 && _ii <= limit16 || step16 < 0 && _ii >= limit16) {
this.state = 11;
}
break;

case 35:
this.state = 34;
_ii = _ii + step16 ;
break;

default:
break;
            }
        }
    }
}

    /**
     * Removes the open list's file after confirmation and opens the demo template instead. The
     * demo itself is refused. A template (its name tested against "vorlage_" in lower case) needs
     * a warning and two confirmations, any other list needs one.
     */
    public static class ResumableSub_Liste_Entfernen extends BA.ResumableSub {
        public ResumableSub_Liste_Entfernen(akf.mylist.b4xmainpage parent) {
            this.parent = parent;
        }

        akf.mylist.b4xmainpage parent;
        String _lv_fname = "";
        boolean _lv_is_draft = false;
        anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _icon = null;
        int _result = 0;
        Object _mb = null;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _lv_fname = "";
                        _lv_is_draft = false;
                        _icon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
                        _icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),true);
                        
                        if (true) break;

                    case 1:
                        state = 4;
                        // The test is case-insensitive, so "Vorlage_Demo" is refused too.
                        if ((parent._gv_liste.toLowerCase()).equals("vorlage_demo")) { 
                        this.state = 3;
}if (true) break;

                    case 3:
                        state = 4;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("Die Demo-Vorlage kann nicht entfernt werden."), BA.ObjectToCharSequence("Hinweis")));
                        this.state = 44;
                        return;
                    case 44:
                        this.state = 4;
                        _result = (Integer) result[0];
                        // Returns for good after the notice; nothing resumes the sub again.
                        return;

                    case 4:
                        state = 25;
                        if ((parent._sf._vvv6((parent._gv_liste.toLowerCase()),8)).equals("vorlage_")) { 
                        this.state = 6;
                        }
                        else {
                        this.state = 20;
                        }if (true) break;

                    case 6:
                        state = 7;
                        _lv_is_draft = parent.__c.True;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba, BA.ObjectToCharSequence("Eine Vorlage sollte nicht entfernt werden."+parent.__c.CRLF+parent.__c.CRLF+"Sie dient - wie der Name schon andeutet - als Vorlage für die Anlage neuer Listen"), BA.ObjectToCharSequence("Vorlage entfernen"), "Trotzdem weiter", "Abbrechen", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject())))));
                        this.state = 45;
                        return;
                    case 45:
                        this.state = 7;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 7:
                        state = 10;
                        // Only the cancel response ("Abbrechen") stops here.
                        if (_result==parent._xui.DialogResponse_Cancel) { 
                        this.state = 9;
                        }if (true) break;

                    case 9:
                        state = 10;
                        if (true) return ;
                        if (true) break;

                    case 10:
                        state = 11;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba, BA.ObjectToCharSequence("Soll die aktuelle Vorlage '"+parent._gv_liste+"' wirklich entfernt werden ?"), BA.ObjectToCharSequence("Bestätigung"), "Ja", "", "Nein", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject())))));
                        this.state = 46;
                        return;
                    case 46:
                        this.state = 11;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 11:
                        state = 14;
                        // The later dialogs go on only with "Ja"; "Nein" and a dismissed dialog
                        // stop here.
                        if (_result!=parent._xui.DialogResponse_Positive) { 
                        this.state = 13;
                        }if (true) break;

                    case 13:
                        state = 14;
                        if (true) return ;
                        if (true) break;

                    case 14:
                        state = 15;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba, BA.ObjectToCharSequence("Wirklich entfernen ?"), BA.ObjectToCharSequence("Bestätigung"), "Ja", "", "Nein", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject())))));
                        this.state = 47;
                        return;
                    case 47:
                        this.state = 15;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 15:
                        state = 18;
                        if (_result!=parent._xui.DialogResponse_Positive) { 
                        this.state = 17;
                        }if (true) break;

                    case 17:
                        state = 18;
                        if (true) return ;
                        if (true) break;

                    case 18:
                        state = 25;
                        if (true) break;

                    case 20:
                        state = 21;
                        _lv_is_draft = parent.__c.False;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba, BA.ObjectToCharSequence("Soll die aktuelle Liste '"+parent._gv_liste+"' wirklich entfernt werden ?"), BA.ObjectToCharSequence("Bestätigung"), "Ja", "", "Nein", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_icon.getObject())))));
                        this.state = 48;
                        return;
                    case 48:
                        this.state = 21;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 21:
                        state = 24;
                        if (_result!=parent._xui.DialogResponse_Positive) { 
                        this.state = 23;
                        }if (true) break;

                    case 23:
                        state = 24;
                        if (true) return ;
                        if (true) break;

                    case 24:
                        state = 25;
                        if (true) break;

                    case 25:
                        state = 26;
                        _lv_fname = parent._gv_liste+".lst";
                        _lv_fname = parent._akfstrings._firsttoupperindraft(ba,_lv_fname);
                        if (true) break;

                    case 26:
                        state = 43;
                        // When the delete fails, the list stays open and stays in the name lists.
                        if (parent._akffiles._delete_file(ba,parent._gv_app_dir,_lv_fname)==parent.__c.False) { 
                        this.state = 28;
                        }
                        else {
                        this.state = 30;
                        }if (true) break;

                    case 28:
                        state = 43;
                        parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("Die Liste konnte nicht entfernt werden."), BA.ObjectToCharSequence("Hinweis"));
                        if (true) break;

                    case 30:
                        state = 31;
                        if (true) break;

                    case 31:
                        state = 36;
                        if (_lv_is_draft==parent.__c.False) { 
                        this.state = 33;
                        }
                        else {
                        this.state = 35;
                        }if (true) break;

                    case 33:
                        state = 36;
                        // The name leaves the list it belongs to, then the demo template is loaded
                        // directly. LastPlan in the ini changes only with a later _ini_file_write.
                        parent._lt_files.RemoveAt(parent._lt_files.IndexOf(parent._gv_liste));
                        if (true) break;

                    case 35:
                        state = 36;
                        parent._lt_draft.RemoveAt(parent._lt_draft.IndexOf(parent._gv_liste));
                        if (true) break;

                    case 36:
                        state = 37;
                        parent._gv_liste = "vorlage_Demo";
                        parent._set_title();
                        _lv_fname = parent._gv_liste+".lst";
                        parent._lt_plan = parent._akffiles._read_file_enc(ba,parent._gv_app_dir,_lv_fname);
                        parent._liste_parsen(parent._lt_plan);
                        parent._build_listview();
                        if (true) break;

                    case 37:
                        state = 42;
                        if (_lv_is_draft==parent.__c.False) { 
                        this.state = 39;
                        }
                        else {
                        this.state = 41;
                        }if (true) break;

                    case 39:
                        state = 42;
                        parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("Die Liste wurde entfernt."), BA.ObjectToCharSequence("Hinweis"));
                        if (true) break;

                    case 41:
                        state = 42;
                        parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("Die Vorlage wurde entfernt."), BA.ObjectToCharSequence("Hinweis"));
                        if (true) break;

                    case 42:
                        state = 43;
                        if (true) break;

                    case 43:
                        state = -1;
;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Searches the entry names for a term, ignoring case, and offers the categories that contain a
     * match.
     */
    public static class ResumableSub_List_Search extends BA.ResumableSub {
        public ResumableSub_List_Search(akf.mylist.b4xmainpage parent,String _piv_sstr) {
            this.parent = parent;
            this._piv_sstr = _piv_sstr;
        }

        int limit12;
        int step12;
        akf.mylist.b4xmainpage parent;
        String _piv_sstr;
        anywheresoftware.b4a.objects.collections.List _lt_cat = null;
        String _lv_sstr = "";
        String _lv_key = "";
        String _lv_cat = "";
        String _lv_elem = "";
        String _lv_is_open = "";
        int _lv_val = 0;
        int _lv_rest = 0;
        int _lv_size = 0;
        int _ii = 0;
        int _result = 0;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _lt_cat = new anywheresoftware.b4a.objects.collections.List();
                        _lv_sstr = "";
                        _lv_key = "";
                        _lv_cat = "";
                        _lv_elem = "";
                        _lv_is_open = "";
                        _lv_val = 0;
                        _lv_rest = 0;
                        _lv_size = 0;
                        parent._toastmsg("Suche läuft ...",parent._toppnl.getHeight()+parent.__c.DipToCurrent(30));
                        parent._pbar._setbarmax(100);
                        parent._pbar._setcurrentprogress(0);
                        parent._pbar._settextfont(parent._xui.CreateDefaultBoldFont(16));
                        parent._pbarpnl.setVisible(parent.__c.True);
                        _lv_size = parent._main._lm_list.getSize();
                        // Only the term is lowered here; each key part is lowered inside the test.
                        _lv_sstr = _piv_sstr.toLowerCase();
                        _lt_cat.Initialize();
                        if (true) break;

                    case 1:
                        state = 19;
                        this.step12 = 1;
                        limit12 = parent._main._lm_list.getSize()-1;
                        _ii = 0 ;
                        this.state = 34;
                        if (true) break;

                    case 3:
                        state = 4;
                        _lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
                        _lv_elem = parent._akfstrings._cutstring(ba,_lv_key,"",2);
                        if (true) break;

                    case 4:
                        state = 14;
                        // Tests the key's second part; matches are collected per category, each
                        // name once, in map order.
                        if ((_lv_elem.toLowerCase()).contains(_lv_sstr)) { 
                        this.state = 6;
                        }if (true) break;

                    case 6:
                        state = 7;
                        _lv_cat = parent._akfstrings._cutstring(ba,_lv_key,"",1);
                        if (true) break;

                    case 7:
                        state = 10;
                        if (_lt_cat.IndexOf(_lv_cat)==-1) { 
                        this.state = 9;
                        }if (true) break;

                    case 9:
                        state = 10;
                        _lt_cat.Add(_lv_cat);
                        if (true) break;

                    case 10:
                        state = 13;
                        // With AbortSearch on, the loop ends after the first match.
                        if (parent._main._gv_abort_search) { 
                        this.state = 12;
                        }if (true) break;

                    case 12:
                        // search aborted: leave the loop
                        this.state = 19;
                        if (true) break;

                    case 13:
                        state = 14;
                        if (true) break;

                    case 14:
                        state = 15;
                        // Progress in percent. Only multiples of 5 update the bar, and Sleep(0)
                        // lets it draw. Example: 40 keys give an update at every second key.
                        _lv_val = (int) (_ii*100/(double)_lv_size);
                        _lv_rest = _lv_val % 5;
                        if (true) break;

                    case 15:
                        state = 18;
                        if (_lv_rest==0) { 
                        this.state = 17;
                        }
                        else {
                        this.state = 18;
                        }if (true) break;

                    case 17:
                        state = 18;
                        parent._pbar._setcurrentprogress((int) (_ii*100/(double)_lv_size));
                        parent.__c.Sleep(ba,this,0);
                        this.state = 36;
                        return;
                    case 36:
                        this.state = 18;
                        if (true) break;

                    case 18:
                        state = 35;
                        if (true) break;

                    case 19:
                        state = 20;
                        // Progress bar and toast are hidden whether the loop ran to the end or was
                        // aborted.
                        parent._pbarpnl.setVisible(parent.__c.False);
                        parent._toastlbl.setVisible(parent.__c.False);
                        if (true) break;

                    case 20:
                        state = 33;
                        if (_lt_cat.getSize()>0) { 
                        this.state = 22;
                        }
                        else {
                        this.state = 32;
                        }if (true) break;

                    case 22:
                        state = 23;
                        // InputList blocks until a category is chosen; a negative result leaves
                        // the view as it is.
                        _lv_val = parent.__c.InputList(_lt_cat,BA.ObjectToCharSequence("Folgende Kategorien enthalten den Suchbegriff '"+_piv_sstr+"'"),0,ba);
                        if (true) break;

                    case 23:
                        state = 30;
                        if (_lv_val>=0) { 
                        this.state = 25;
                        }if (true) break;

                    case 25:
                        state = 26;
                        _lv_cat = BA.ObjectToString(_lt_cat.Get(_lv_val));
                        // State and row index are taken before opening. A closed category is
                        // opened through _clv_itemclick, which rebuilds the rows, and the view
                        // then jumps to the category row.
                        _lv_is_open = parent._getcatstate(_lv_cat);
                        _lv_val = parent._getcatindex(_lv_cat);
                        if (true) break;

                    case 26:
                        state = 29;
                        if ((_lv_is_open).equals("_")) { 
                        this.state = 28;
                        }if (true) break;

                    case 28:
                        state = 29;
                        parent._clv_itemclick(_lv_val,_lv_cat+"|_");
                        if (true) break;

                    case 29:
                        state = 30;
                        parent._clv._jumptoitem(_lv_val);
                        if (true) break;

                    case 30:
                        state = 33;
                        if (true) break;

                    case 32:
                        state = 33;
                        parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("Element wurde nicht gefunden"), BA.ObjectToCharSequence("")));
                        this.state = 37;
                        return;
                    case 37:
                        this.state = 33;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 33:
                        state = -1;
;
                        if (true) break;

                    case 34:
                        state = 19;
                        if ((step12 > 0 && _ii <= limit12) || (step12 < 0 && _ii >= limit12)) this.state = 3;
                        if (true) break;
                    case 35:
                        this.state = 34;
                        _ii = ((int)(0 + _ii + step12)) ;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Asks for the duration in days, prefilled with the current value. On OK a changed value is
     * stored and applied to every standard entry; cancel or an unchanged number does nothing.
     */
    public static class ResumableSub_List_Parameter extends BA.ResumableSub {
        public ResumableSub_List_Parameter(akf.mylist.b4xmainpage parent) {
            this.parent = parent;
        }

        akf.mylist.b4xmainpage parent;
        b4xdialog _dialog = null;
        b4xinputtemplate _input = null;
        int _lv_old = 0;
        int _result = 0;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _dialog = new b4xdialog();
                        _input = new b4xinputtemplate();
                        _lv_old = 0;
                        _lv_old = parent._gv_dauer;
                        _dialog._initialize(ba,parent._root);
                        _dialog._title = "Reisedauer";
                        _input._initialize(ba);
                        _input._lbltitle.setText(BA.ObjectToCharSequence("Bitte die Dauer in Tagen angeben"));
                        _input._text = BA.NumberToString(parent._gv_dauer);
                        _input._configurefornumbers(parent.__c.False,parent.__c.False);
                        parent.__c.WaitFor("complete", ba, this, _dialog._showtemplate(_input,"Ok","","Abbrechen"));
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 1;
                        _result = (Integer) result[0];
;
                        if (true) break;

                    case 1:
                        state = 8;
                        if (_result==parent._xui.DialogResponse_Positive) { 
                        this.state = 3;
                        }if (true) break;

                    case 3:
                        state = 4;
                        // The template is set up for numbers; its text is parsed and cut to int.
                        parent._gv_dauer = (int) (Double.parseDouble(_input._text));
                        if (true) break;

                    case 4:
                        state = 7;
                        if (parent._gv_dauer!=_lv_old) { 
                        this.state = 6;
                        }if (true) break;

                    case 6:
                        state = 7;
                        parent._setdurationtostandard();
                        if (true) break;

                    case 7:
                        state = 8;
                        if (true) break;

                    case 8:
                        state = -1;
;
                        if (true) break;
                }
            }
        }
    }

	/**
	 * Returns the quantity to the caller's Wait For: -1 for a negative entry, which counts as
	 * cancel, otherwise the number cut to int. Example: "3" gives 3 and "-1" gives -1.
	 */
	public static class ResumableSub_GetMenge extends BA.ResumableSub {
		int _lv_value = 0;
		String _retval = "";
		akf.mylist.b4xmainpage parent;
		String _pelement;
		String _pinitval;

		public ResumableSub_GetMenge(akf.mylist.b4xmainpage parent, String s, String s1) {
			this.parent = parent;
			_pelement = s;
			_pinitval = s1;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						_lv_value = 0;
						// ask for the quantity of the element
						Common.WaitFor("complete", ba, this,
								parent._ad._diagetnumber("Menge " + _pelement, "Keine Menge = 0", _pinitval, parent._root));
						state = 7;
						return;
					case 1:
						state = 6;
						// A text that is not a number throws here.
						if (Double.parseDouble(_retval) < 0.0) {
							state = 3;
							continue;
						}
						state = 5;
						continue;
					case 3:
						// negative input means cancelled
						state = 6;
						_lv_value = -1;
						continue;
					case 5:
						state = 6;
						_lv_value = (int) Double.parseDouble(_retval);
						continue;
					case 6:
						state = -1;
						Common.ReturnFromResumableSub(this, _lv_value);
						return;
					case 7:
						state = 1;
						_retval = (String) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Asks for a user ID until _uidisok accepts one or the dialog is cancelled. An accepted ID is
	 * stored in main._gv_uid and written to the ini, and the Data page is shown; cancel leaves the
	 * old ID.
	 */
	public static class ResumableSub_Create_UID extends BA.ResumableSub {
		String _lv_new = "";
		boolean _lv_loop = false;
		boolean _lv_cancel = false;
		b4xdialog _dialog = null;
		b4xinputtemplate _input = null;
		int _result = 0;
		akf.mylist.b4xmainpage parent;

		public ResumableSub_Create_UID(akf.mylist.b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_lv_new = "";
						_lv_loop = false;
						_lv_cancel = false;
						_dialog = new b4xdialog();
						_input = new b4xinputtemplate();
						// The hint box is not awaited, so the input dialog opens at once.
						B4XViewWrapper.XUI.MsgboxAsync(ba,
								BA.ObjectToCharSequence("Die Benutzer-ID muss Buchstaben und Zahlen enthalten und mindestens 8 Zeichen lang sein"),
								BA.ObjectToCharSequence("Hinweis"));
						_lv_cancel = Common.False;
						_lv_loop = Common.True;
						continue;
					case 1:
						// repeat the input until a valid ID is given or the user cancels
						state = 14;
						if (_lv_loop == Common.True) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						_dialog._initialize(ba, parent._root);
						_dialog._title = "Benutzer-ID festlegen";
						_input._initialize(ba);
						_input._lbltitle.setText(BA.ObjectToCharSequence("mind. 8 Zeichen, Buchst. + Ziffern"));
						_input._text = "";
						Common.WaitFor("complete", ba, this, _dialog._showtemplate(_input, "OK", "", "Abbrechen"));
						state = 18;
						return;
					case 4:
						state = 13;
						// -1 = positive response, -3 = cancel
						if (_result == B4XViewWrapper.XUI.DialogResponse_Positive) {
							state = 6;
							continue;
						}
						if (_result == B4XViewWrapper.XUI.DialogResponse_Cancel) {
							state = 12;
						}
						// Any result other than OK or cancel shows the dialog again.
						continue;
					case 6:
						state = 7;
						_lv_new = _input._text;
						continue;
					case 7:
						state = 10;
						// A rejected ID keeps _lv_loop true, and _uidisok has already shown the
						// reason.
						if (parent._uidisok(_lv_new) == Common.True) {
							state = 9;
						}
						continue;
					case 9:
						state = 10;
						_lv_loop = Common.False;
						continue;
					case 10:
						state = 13;
						continue;
					case 12:
						state = 13;
						_lv_loop = Common.False;
						_lv_cancel = Common.True;
						continue;
					case 13:
						state = 1;
						continue;
					case 14:
						state = 17;
						if (_lv_cancel == Common.True) {
							state = 16;
						}
						continue;
					case 16:
						state = 17;
						return;
					case 17:
						state = -1;
						main._gv_uid = _lv_new;
						parent._ini_file_write();
						b4xpages._showpage(ba, "Data");
						continue;
					case 18:
						state = 4;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Tap on an entry's count. It asks for a new quantity with the current count as default, then
	 * writes it to field 2 and redraws the row. Example: entering 0 stores "..", entering 4 stores
	 * "4", and a negative result changes nothing.
	 */
	public static class ResumableSub_CountLbl_Click extends BA.ResumableSub {
		public ResumableSub_CountLbl_Click(akf.mylist.b4xmainpage parent) {
			this.parent = parent;
		}
		akf.mylist.b4xmainpage parent;

		RichStringBuilder.RichString _rs = null;
		String _lv_key = "";
		String _lv_text = "";
		String _lv_count = "";
		String _lv_checked = "";
		String _lv_strike = "";
		String _lv_std = "";
		int _index = 0;
		PanelWrapper _pnl = null;
		CompoundButtonWrapper.CheckBoxWrapper _chk = null;
		LabelWrapper _lbl = null;
		LabelWrapper _cnt = null;
		String _lv_val = "";
		int _retval = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_rs = new RichStringBuilder.RichString();
						_lv_key = "";
						_lv_text = "";
						_lv_count = "";
						_lv_checked = "";
						_lv_strike = "";
						_lv_std = "";

						// Sender is the count label; its row panel holds the checkbox, label and
						// count as views 0, 1 and 2.
						_index = parent._clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),anywheresoftware.b4a.keywords.Common.Sender(ba))));

						_pnl = new PanelWrapper();
						_pnl = (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._clv._getpanel(_index).getObject())));

						_chk = new CompoundButtonWrapper.CheckBoxWrapper();
						_chk = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pnl.GetView(0).getObject())));

						_lbl = new LabelWrapper();
						_lbl = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(1).getObject())));

						_cnt = new LabelWrapper();
						_cnt = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(2).getObject())));

						// the list entry is stored as text|count|checked|strike|std
						_lv_val = BA.ObjectToString(main._lm_list.Get(_lbl.getTag()));
						_lv_text = akfstrings._cutstring(ba,_lv_val,"|",1);
						_lv_count = akfstrings._cutstring(ba,_lv_val,"|",2);
						_lv_checked = akfstrings._cutstring(ba,_lv_val,"|",3);
						_lv_strike = akfstrings._cutstring(ba,_lv_val,"|",4);
						_lv_std = akfstrings._cutstring(ba,_lv_val,"|",5);

						Common.WaitFor("complete", ba, this, parent._getmenge(_lv_text, _lv_count));
						state = 13;
						return;
					case 1:
						state = 6;
						// a negative result means the input was cancelled
						if (_retval < 0) {
							state = 3;
						}
						continue;
					case 3:
						state = 6;
						return;
					case 6:
						state = 7;
						continue;
					case 7:
						state = 12;
						if (_retval == 0) {
							state = 9;
							continue;
						}
						state = 11;
						continue;
					case 9:
						state = 12;
						_lv_count = "..";
						continue;
					case 11:
						state = 12;
						_lv_count = BA.NumberToString(_retval);
						continue;
					case 12:
						state = -1;
						_lv_val = _lv_text+"|"+_lv_count+"|"+_lv_checked+"|"+_lv_strike+"|"+_lv_std;
						main._lm_list.Put(_lbl.getTag(), _lv_val);

						// The row value is the same key as the label tag, so the new row is found
						// by later clicks just like the old one.
						_lv_key = BA.ObjectToString(parent._clv._getvalue(_index));

						// The flag is set because _createlistitem calls setChecked on the new
						// checkbox.
						parent._gv_clv_build = anywheresoftware.b4a.keywords.Common.True;

						parent._clv._replaceat(_index,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
								parent._createlistitem(_lv_key,_lv_text,parent._clv._asview().getWidth(),main._gv_item_height,
								_lv_count,_lv_checked,_lv_strike,_lv_std).getObject()),main._gv_item_height,_lv_key);

						parent._gv_clv_build = anywheresoftware.b4a.keywords.Common.False;
						continue;
					case 13:
						state = 1;
						_retval = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Offers to create a user ID when none is set. "Ja" starts ResumableSub_Create_UID, and
	 * anything else ends the sub.
	 */
	public static class ResumableSub_Check_UID extends BA.ResumableSub {
		String _lv_msg = "";
		B4XViewWrapper.B4XBitmapWrapper _icon = null;
		Object _mb = null;
		int _result = 0;
		akf.mylist.b4xmainpage parent;

		public ResumableSub_Check_UID(akf.mylist.b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_lv_msg = "";
						continue;
					case 1:
						state = 10;
						// only ask when no user ID is set yet
						if (main._gv_uid.equals("")) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						_lv_msg = new StringBuilder()
								.append("Um Listen zwischen mehreren Ger\u00e4ten austauschen zu k\u00f6nnen, muss ein eindeutiger Schl\u00fcssel, die Benutzer-ID, festgelegt werden.")
								.append(Common.CRLF)
								.append(Common.CRLF)
								.append("Soll diese Benutzer-ID jetzt angegeben werden ?")
								.toString();
						_icon = new B4XViewWrapper.B4XBitmapWrapper();
						_icon = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "question.png",
								Common.DipToCurrent(190), Common.DipToCurrent(190), Common.True);
						_mb = B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToCharSequence(_lv_msg),
								BA.ObjectToCharSequence("Benutzer-ID"), "Ja", "", "Nein",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
								(Bitmap) _icon.getObject()));
						Common.WaitFor("msgbox_result", ba, this, _mb);
						state = 11;
						return;
					case 4:
						// Only -1 goes on to create the ID. "Nein" and a dismissed dialog skip.
						state = 9;
						// -1 = positive response
						if (_result != B4XViewWrapper.XUI.DialogResponse_Positive) {
							state = 6;
							continue;
						}
						state = 8;
						continue;
					case 6:
						state = 9;
						return;
					case 8:
						state = 9;
						parent._create_uid();
						continue;
					case 9:
						state = 10;
						continue;
					case 10:
						state = -1;
						continue;
					case 11:
						state = 4;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Checks the open list's file on disk, not the map in memory. Blank count fields become ".."
	 * and blank flags "_", and categories flagged by the "null" test on entry texts are listed. If
	 * lines were changed, "Ja" writes the file and reloads it through _liste_laden, which replaces
	 * unsaved changes in the map with the file content.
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
						_icon = parent._xui.LoadBitmapResize(File.getDirAssets(), "question.png", parent.__c.DipToCurrent(190), parent.__c.DipToCurrent(190), parent.__c.True);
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
						// Only "Ja" goes on to the check. "Nein" and a dismissed dialog abort.
						if (_result != parent._xui.DialogResponse_Positive) {
							this.state = 3;
						} else {
							this.state = 4;
						}
						if (true) break;

					case 3:
						this.state = 4;
						return;

					case 4:
						this.state = 5;
						_lv_fname = parent._gv_liste + ".lst";
						_lt_list = parent._akffiles._read_file_enc(ba, parent._gv_app_dir, _lv_fname);
						if (true) break;

					case 5:
						this.state = 8;
						// An empty list ends the check without a message.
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
						parent._toastmsg("Listaufbau prüfen ...", parent._toppnl.getHeight() + parent.__c.DipToCurrent(30));
						parent._pbar._setbarmax(100);
						parent._pbar._setcurrentprogress(0);
						parent._pbar._settextfont(parent._xui.CreateDefaultBoldFont(16));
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
						// Lines that pass the "#[" test are not treated as data; a "[" line sets
						// _lv_cat to the name that _vvvv5 takes from it.
						if (parent._akfstrings._containsany(ba, parent._sf._vvv6(_lv_line, 1), "#[") == Common.True) {
							this.state = 14;
						} else {
							this.state = 20;
						}
						if (true) break;

					case 14:
						this.state = 15;
					case 15:
						this.state = 18;
						if (parent._sf._vvv6(_lv_line, 1).equals("[")) {
							this.state = 17;
						}
						if (true) break;

					case 17:
						this.state = 18;
						_lv_cat = parent._sf._vvvv5(_lv_line, 2, _lv_line.length() - 2);
						if (true) break;

					case 18:
						this.state = 44;
						if (true) break;

					case 20:
						this.state = 21;
						// ** Daten-Zeile
						_lv_text = parent._akfstrings._cutstring(ba, _lv_line, "", 1);
						_lv_cnt = parent._akfstrings._cutstring(ba, _lv_line, "", 2);
						_lv_checked = parent._akfstrings._cutstring(ba, _lv_line, "", 3);
						_lv_strike = parent._akfstrings._cutstring(ba, _lv_line, "", 4);
						_lv_std = parent._akfstrings._cutstring(ba, _lv_line, "", 5);
						_lv_changes = parent.__c.False;
						if (true) break;

					case 21:
						this.state = 28;
						if (parent._sf._vvv4(_lv_text.toLowerCase(), "null") != -1) {
							this.state = 23;
						}
						if (true) break;

					case 23:
						this.state = 24;
					case 24:
						this.state = 27;
						// Each category is reported once: _lv_cat is cleared after it is added, so
						// further hits before the next category line are not added again.
						if (_lv_cat.equals("") == false) {
							this.state = 26;
						}
						if (true) break;

					case 26:
						this.state = 27;
						_lt_cat.Add(_lv_cat);
						_lv_cat = "";
						parent._pbar._setreachedcolor(parent.__c.Colors.Red);
						if (true) break;

					case 27:
						this.state = 28;
						if (true) break;

					case 28:
						this.state = 31;
						// trim makes a field of spaces count as blank.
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
						// Only changed lines are rebuilt and put back; _lv_update records that the
						// file needs saving.
						_lv_line = _lv_text + "|" + _lv_cnt + "|" + _lv_checked + "|" + _lv_strike + "|" + _lv_std;
						_lt_list.Set(_ii, _lv_line);
						_lv_update = parent.__c.True;
						if (true) break;

					case 43:
						this.state = 44;
						if (true) break;

					case 44:
						this.state = 45;
						// Same 5-percent progress steps as in the search.
						_lv_val = (int) ((_ii * 100) / (double) _lt_list.getSize());
						_lv_rest = _lv_val % 5;
						if (true) break;

					case 45:
						this.state = 48;
						if (_lv_rest == 0) {
							this.state = 47;
						}
						if (true) break;

					case 47:
						this.state = 48;
						parent._pbar._setcurrentprogress((int) ((_ii * 100) / (double) _lt_list.getSize()));
						parent.__c.Sleep(ba, this, 0);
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
						_icon = parent._xui.LoadBitmapResize(File.getDirAssets(), "question.png", parent.__c.DipToCurrent(190), parent.__c.DipToCurrent(190), parent.__c.True);
						// The buttons are "Ja" and "Abbrechen", and only "Ja" saves.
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
						if (_result == parent._xui.DialogResponse_Positive) {
							this.state = 58;
						}
						if (true) break;

					case 58:
						this.state = 59;
						parent._akffiles._write_file_enc(ba, parent._gv_app_dir, _lv_fname, _lt_list);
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

/**
 * Handles the action bar menu tags from _b4xpage_refresh_menu and _b4xpage_created; a tag with no
 * branch does nothing.
 */
public static class ResumableSub_B4XPage_MenuClick
    extends BA.ResumableSub {

    public ResumableSub_B4XPage_MenuClick(b4xmainpage parent,String _tag) {
        this.parent = parent;
        this._tag = _tag;
    }
    b4xmainpage parent;
    String _tag;
    B4XViewWrapper.B4XBitmapWrapper _icon = null;
    Object _mb = null;
    int _result = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
                    if (true) break;

                case 1:
                    // close an open menu first
                    this.state = 4;
                    if (parent._main._gv_menu_open) { 
                        this.state = 3;
                    };
                    if (true) break;

                case 3:
                    this.state = 4;
                    parent._menuhide();
                    if (true) break;

                case 4:
                    // dispatch on the menu tag
                    this.state = 54;
                    if (_tag.equals("Einstellungen")) {
                        this.state = 6;
                    }
                    else if (_tag.equals("Cancel")) {
                        this.state = 8;
                    }
                    else if (_tag.equals("Start AutoPlay")) {
                        this.state = 10;
                    }
                    else if (_tag.equals("Liste ...")) {
                        this.state = 12;
                    }
                    else if (_tag.equals("Check-Liste")) {
                        this.state = 14;
                    }
                    else if (_tag.equals("List-Statistik")) {
                        this.state = 16;
                    }
                    else if (_tag.equals("List-Parameter")) {
                        this.state = 18;
                    }
                    else if (_tag.equals("Datenaustausch")) {
                        this.state = 20;
                    }
                    else if (_tag.equals("Hilfe")) {
                        this.state = 31;
                    }
                    else if (_tag.equals("\u00dcber diese App")) {
                        this.state = 33;
                    }
                    else if (_tag.equals("App beenden")) {
                        this.state = 35;
                    };
                    if (true) break;

                case 6:
                    this.state = 54;
                    // The autosave timer is stopped before the settings page opens.
                    parent._tmr.setEnabled(parent.__c.False);
                    parent._b4xpages._showpage(ba,"Cust");
                    if (true) break;

                case 8:
                    this.state = 54;
                    parent._autoplaypnl.setVisible(parent.__c.False);
                    parent._b4xpage_refresh_menu();
                    if (true) break;

                case 10:
                    this.state = 54;
                    parent._autoplay_start();
                    if (true) break;

                case 12:
                    this.state = 54;
                    parent._menushow();
                    if (true) break;

                case 14:
                    this.state = 54;
                    parent._check_list();
                    if (true) break;

                case 16:
                    this.state = 54;
                    parent._statistik();
                    if (true) break;

                case 18:
                    this.state = 54;
                    parent._list_parameter();
                    if (true) break;

                case 20:
                    this.state = 21;
                    if (true) break;

                case 21:
                    this.state = 24;
                    // _canceldownload blocks until it is answered; true ends the sub here.
                    if (parent._canceldownload()==parent.__c.True) { 
                        this.state = 23;
                    };
                    if (true) break;

                case 23:
                    this.state = 24;
                    if (true) return ;

                case 24:
                    // without a user id, ask for one first
                    this.state = 29;
                    if (parent._main._gv_uid.equals("")) {
                        this.state = 26;
                    }
                    else {
                        this.state = 28;
                    };
                    if (true) break;

                case 26:
                    this.state = 29;
                    parent._check_uid();
                    if (true) break;

                case 28:
                    this.state = 29;
                    parent._b4xpages._showpage(ba,"Data");
                    if (true) break;

                case 29:
                    this.state = 54;
                    if (true) break;

                case 31:
                    this.state = 54;
                    parent._akffiles._call_help(ba,"");
                    if (true) break;

                case 33:
                    this.state = 54;
                    parent._b4xpages._showpage(ba,"About");
                    if (true) break;

                case 35:
                    this.state = 36;
                    if (true) break;

                case 36:
                    // ask for confirmation only if configured
                    this.state = 53;
                    if (parent._main._gv_conf_end) { 
                        this.state = 38;
                    }
                    else {
                        this.state = 48;
                    };
                    if (true) break;

                case 38:
                    this.state = 39;
                    _icon = new B4XViewWrapper.B4XBitmapWrapper();
                    _icon = parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"question.png",parent.__c.DipToCurrent(190),parent.__c.DipToCurrent(190),parent.__c.True);
                    _mb = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Das Programm wirklich schon beenden ?"),BA.ObjectToCharSequence("Programmende"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon.getObject()))));
                    parent.__c.WaitFor("msgbox_result", ba, this, _mb);
                    this.state = 55;
                    return;
                case 55:
                    this.state = 39;
                    _result = (int) result[0];
                    if (true) break;

                case 39:
                    this.state = 46;
                    if (_result==parent._xui.DialogResponse_Positive) { 
                        this.state = 41;
                    };
                    if (true) break;

                case 41:
                    // restore the music stream volume (stream 3)
                    this.state = 42;
                    // main._gv_vol_act is the volume read in _initialization; _volbar_valuechanged
                    // does not update it, so the exit puts back the volume from start-up.
                    parent._ph.SetVolume(Phone.STREAM_MUSIC,parent._main._gv_vol_act,parent.__c.False);
                    if (true) break;

                case 42:
                    this.state = 45;
                    if (parent._main._gv_update==parent.__c.True) { 
                        this.state = 44;
                    };
                    if (true) break;

                case 44:
                    this.state = 45;
                    parent._liste_sichern("QUICK");
                    if (true) break;

                case 45:
                    this.state = 46;
                    parent.__c.ExitApplication();
                    if (true) break;

                case 46:
                    this.state = 53;
                    if (true) break;

                case 48:
                    // restore the music stream volume (stream 3)
                    this.state = 49;
                    parent._ph.SetVolume(Phone.STREAM_MUSIC,parent._main._gv_vol_act,parent.__c.False);
                    if (true) break;

                case 49:
                    this.state = 52;
                    if (parent._main._gv_update==parent.__c.True) { 
                        this.state = 51;
                    };
                    if (true) break;

                case 51:
                    this.state = 52;
                    parent._liste_sichern("QUICK");
                    if (true) break;

                case 52:
                    this.state = 53;
                    parent.__c.ExitApplication();
                    if (true) break;

                case 53:
                    this.state = 54;
                    if (true) break;

                case 54:
                    this.state = -1;
                    if (true) break;

            }
        }
    }
}

/**
 * Yields once with Sleep(0), then shows the app icon at 48dip as the home indicator and rebuilds
 * the menu.
 */
public static class ResumableSub_B4XPage_Appear
    extends BA.ResumableSub {

    public ResumableSub_B4XPage_Appear(b4xmainpage parent) {
        this.parent = parent;
    }
    b4xmainpage parent;
    BitmapDrawable _bd = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    // yield once; the action bar is set up when resumed in state 1
                    this.state = -1;
                    parent.__c.Sleep(ba,this,0);
                    this.state = 1;
                    return;
                case 1:
                    this.state = -1;
                    parent._b4xpages._getmanager(ba)._actionbar.RunMethod("setDisplayHomeAsUpEnabled",new Object[]{(Object)(parent.__c.True)});
                    _bd = new BitmapDrawable();
                    _bd.Initialize((Bitmap)(parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"icon.png",parent.__c.DipToCurrent(48),parent.__c.DipToCurrent(48),parent.__c.False).getObject()));
                    parent._b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator",new Object[]{(Object)(_bd.getObject())});
                    parent._b4xpage_refresh_menu();
                    if (true) break;

            }
        }
    }
}

/**
 * Collects the texts of all checked entries in map order, from open and closed categories and
 * whether struck or not. It then shows the first text, turns speech on and switches the menu to
 * Cancel.
 */
public static class ResumableSub_AutoPlay_Start
    extends BA.ResumableSub {

    public ResumableSub_AutoPlay_Start(b4xmainpage parent) {
        this.parent = parent;
    }
    b4xmainpage parent;
    int _ii = 0;
    float _lv_div = 0f;
    String _lv_key = "";
    String _lv_val = "";
    String _lv_is_kat = "";
    String _lv_text = "";
    String _lv_count = "";
    String _lv_checked = "";
    String _lv_strike = "";
    String _lv_std = "";
    int _result = 0;
    int step2;
    int limit2;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
                    _ii = 0;
                    _lv_div = 0f;
                    _lv_key = "";
                    _lv_val = "";
                    _lv_is_kat = "";
                    _lv_text = "";
                    _lv_count = "";
                    _lv_checked = "";
                    _lv_strike = "";
                    _lv_std = "";
                    if (true) break;

                case 1:
                    this.state = 4;
                    if (parent._gt_ap.IsInitialized()==parent.__c.False) { 
                        this.state = 3;
                    };
                    if (true) break;

                case 3:
                    this.state = 4;
                    parent._gt_ap.Initialize();
                    if (true) break;

                case 4:
                    this.state = 5;
                    // The list is emptied on every start, so texts from an earlier run do not
                    // remain.
                    parent._gt_ap.Clear();
                    if (true) break;

                case 5:
                    // loop over all list entries
                    this.state = 18;
                    this.step2 = 1;
                    this.limit2 = parent._main._lm_list.getSize()-1;
                    _ii = 0 ;
                    this.state = 28;
                    if (true) break;

                case 7:
                    this.state = 8;
                    _lv_key = BA.ObjectToString(parent._main._lm_list.GetKeyAt(_ii));
                    _lv_val = BA.ObjectToString(parent._main._lm_list.GetValueAt(_ii));
                    _lv_is_kat = parent._akfstrings._cutstring(ba,_lv_key,"|",2);
                    _lv_text = parent._akfstrings._cutstring(ba,_lv_val,"|",1);
                    _lv_count = parent._akfstrings._cutstring(ba,_lv_val,"|",2);
                    _lv_checked = parent._akfstrings._cutstring(ba,_lv_val,"|",3);
                    _lv_strike = parent._akfstrings._cutstring(ba,_lv_val,"|",4);
                    _lv_std = parent._akfstrings._cutstring(ba,_lv_val,"|",5);
                    if (true) break;

                case 8:
                    // categories are skipped
                    this.state = 17;
                    if ((_lv_is_kat).equals("_")) { 
                        this.state = 10;
                    }
                    else {
                        this.state = 12;
                    };
                    if (true) break;

                case 10:
                    this.state = 17;
                    if (true) break;

                case 12:
                    this.state = 13;
                    if (true) break;

                case 13:
                    this.state = 16;
                    if ((_lv_checked).equals("X")) { 
                        this.state = 15;
                    };
                    if (true) break;

                case 15:
                    this.state = 16;
                    parent._gt_ap.Add(_lv_text);
                    if (true) break;

                case 16:
                    this.state = 17;
                    if (true) break;

                case 17:
                    this.state = 29;
                    if (true) break;

                case 18:
                    this.state = 21;
                    if (parent._gt_ap.getSize()==0) { 
                        this.state = 20;
                    };
                    if (true) break;

                case 20:
                    this.state = 21;
                    parent.__c.WaitFor("msgbox_result", ba, this, parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("In der Liste sind keine Eintr\u00e4ge ausgew\u00e4hlt."),BA.ObjectToCharSequence("Hinweis")));
                    this.state = 30;
                    return;

                case 21:
                    this.state = 22;
                    // With n texts the last index is n - 1.
                    parent._gv_ap_max = parent._gt_ap.getSize()-1;
                    if (true) break;

                case 22:
                    this.state = 27;
                    // Play starts at index 0 with the first item, whatever the number of texts.
                    if (parent._gt_ap.getSize()<4) { 
                        this.state = 24;
                    }
                    else {
                        this.state = 26;
                    };
                    if (true) break;

                case 24:
                    this.state = 27;
                    parent._gv_ap_index = 0;
                    parent._autoplay_setitem();
                    if (true) break;

                case 26:
                    this.state = 27;
                    parent._gv_ap_index = 0;
                    parent._autoplay_setitem();
                    if (true) break;

                case 27:
                    this.state = -1;
                    // Checking the box raises _speakchk_checkedchange, which speaks the current
                    // text.
                    parent._speakchk.setChecked(parent.__c.True);
                    parent._autoplaypnl.setVisible(parent.__c.True);
                    parent._b4xpage_refresh_menu();
                    if (true) break;

                case 28:
                    this.state = 18;
                    if ((step2>0 && _ii<=limit2) || (step2<0 && _ii>=limit2)) this.state = 7;
                    if (true) break;

                case 29:
                    this.state = 28;
                    _ii = ((int)(0 + _ii + step2)) ;
                    if (true) break;

                case 30:
                    // nothing selected: stop after the message box
                    this.state = 21;
                    // After the notice the sub ends; nothing resumes it.
                    _result = (int) result[0];
                    return;

            }
        }
    }
}
}
