package akf.mylist;

import adr.stringfunctions.stringfunctions;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import de.syrilio.b4a.jhwifi.JHwifi;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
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
	public boolean _gv_clv_build = false;
	public String _gv_liste = "";
	public long _gv_duration = 0L;
	public int _gv_count = 0;
	public boolean _gv_param_dur_exist = false;
	public boolean _gv_param_ap_exist = false;
	public boolean _gv_autoplay = false;
	public int _gv_dauer = 0;
	public int _gv_stat_cat = 0;
	public int _gv_stat_elem = 0;
	public int _gv_strike_count = 0;
	public String _gv_fname = "";
	public String _gv_last_search = "";
	public boolean _gv_its_me = false;
	public List _lt_ini = null;
	public List _lt_plan = null;
	public List _lt_files = null;
	public List _lt_draft = null;
	public PanelWrapper _menupnl = null;
	public PanelWrapper _touchpnl = null;
	public ListViewWrapper _menulv = null;
	public AnimationWrapper _inani = null;
	public AnimationWrapper _outani = null;
	public int _pnlwidth = 0;
	public float _x1 = 0.0F;
	public float _x2 = 0.0F;
	public float _y1 = 0.0F;
	public float _y2 = 0.0F;
	public boolean _lv_lock = false;
	public int _mindist = 0;
	public List _gt_ap = null;
	public int _gv_ap_index = 0;
	public int _gv_ap_max = 0;
	public float _gv_ys = 0.0F;
	public float _gv_ye = 0.0F;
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
	 * htSubs is static, so the sub table is loaded by the first instance only and shared by later
	 * ones.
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

	public String _abortchk_checkedchange(boolean _checked) throws Exception {
		// This only stores the flag in main._gv_abort_search. Nothing here stops a search
		// directly.
		main._gv_abort_search = _checked;
		return "";
	}

	// True if every entry of the given category is checked and stroked
	public boolean _allcatentrieschecked(String _category) throws Exception {
		int _size = main._lm_list.getSize();
		// _am_anfang turns true at the wanted category's header row, and the next header row ends
		// the scan with true. If the category is last or not present at all, the loop also ends
		// with true.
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
				// Both fields 3 and 4 must be exactly "X". Any other value, including a missing
				// field, counts as not done.
				if (!_bevor.equals("X") || !_bevor_el.equals("X")) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns true for the first category row whose value is exactly "X", and false for an empty
	 * list.
	 */
	public boolean _anycategopen() throws Exception {
		int _size = main._lm_list.getSize();
		for (int _i = 0; _i <= _size - 1; _i++) {
			String _elcat = BA.ObjectToString(main._lm_list.GetKeyAt(_i));
			String _eldat = BA.ObjectToString(main._lm_list.GetValueAt(_i));
			akfstrings._cutstring(ba, _elcat, "", 1);
			if (akfstrings._cutstring(ba, _elcat, "", 2).equals("_") && _eldat.equals("X")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * "DOWN" steps back and any other value steps forward. The index stays within 0.._gv_ap_max.
	 * At either end nothing moves and only a spoken notice is given when speech is checked.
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

	public String _autoplay_setitem() throws Exception {
		// The three labels show the previous, current and next entry. Index 0 leaves the previous
		// label empty and _gv_ap_max leaves the next label empty.
		if (_gv_ap_index == 0) {
			_prevlbl.setText(BA.ObjectToCharSequence(""));
			_actlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index)));
			_nextlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index + 1)));
		} else if (_gv_ap_index == _gv_ap_max) {
			_prevlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index - 1)));
			_actlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index)));
			_nextlbl.setText(BA.ObjectToCharSequence(""));
		} else {
			_prevlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index - 1)));
			_actlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index)));
			_nextlbl.setText(BA.ObjectToCharSequence(_gt_ap.Get(_gv_ap_index + 1)));
		}
		// Vibrates for 350 ms on every item change, whether or not speech is on.
		Phone.PhoneVibrate.Vibrate(ba, 350L);
		if (_speakchk.getChecked()) {
			_speak_text(_actlbl.getText());
		}
		return "";
	}

	public void _autoplay_start() throws Exception {
		new ResumableSub_AutoPlay_Start(this).resume(ba, null);
	}

	public String _autosavetimer_tick() throws Exception {
		// The autosave always saves in "QUICK" mode.
		_liste_sichern("QUICK");
		return "";
	}

	public void _b4xpage_appear() throws Exception {
		new ResumableSub_B4XPage_Appear(this).resume(ba, null);
	}

	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		// LoadLayout fills the view fields, so it comes before _initialization and _set_title.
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
		akfstrings._getdevice(ba).equals("");
		_categ._initialize(ba);
		// The ids "Categ", "Elems", "Cust", "Data" and "About" are the names later passed to
		// _showpage. Each page is initialized before it is added.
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
		// With 0, Android's setHomeAsUpIndicator falls back to the theme's default indicator.
		b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator", new Object[] {0});
		return "";
	}

	public void _b4xpage_menuclick(String _tag) throws Exception {
		new ResumableSub_B4XPage_MenuClick(this, _tag).resume(ba, null);
	}

	// Rebuilds the menu: the normal entries, or only a cancel button while AutoPlay is shown
	public String _b4xpage_refresh_menu() throws Exception {
		new List();
		// The menu is cleared first so that repeated refreshes do not add the entries twice.
		b4xpages._getmanager(ba)._getpageinfofromroot(_root).Parent.MenuItems.Clear();
		if (!_autoplaypnl.getVisible()) {
			// Unlike the initial menu, "Start AutoPlay" appears only when _gv_autoplay is set, and
			// "List-Parameter" only when _gv_param_dur_exist is set.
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
			akfstrings._getdevice(ba).equals("");
		} else {
			b4xpagesmanager._b4amenuitem _mi = b4xpages._addmenuitem(ba, this, "Cancel");
			// Cancel is placed in the action bar as a 32 dip icon.
			_mi.AddToBar = true;
			_mi.Bitmap = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "cancel.png",
					Common.DipToCurrent(32), Common.DipToCurrent(32), true);
		}
		JavaObject _ctxt = new JavaObject();
		_ctxt.InitializeContext(ba);
		// invalidateOptionsMenu makes Android rebuild the options menu so that the new items
		// appear.
		_ctxt.RunMethod("invalidateOptionsMenu", (Object[]) Common.Null);
		return "";
	}

	public String _build_listview() throws Exception {
		_clv._clear();
		// _gv_clv_build is true only while rows are being added, and is reset after the loop.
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
			// A key whose second "|" field is "_" is a category row. Its value "_" means closed
			// and any other value means open. _cat_open carries that state to the following
			// entries until the next category row.
			if (_elem.equals("_")) {
				// category row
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
				// The counters include hidden entries and entries of closed categories, because
				// they are incremented before any filter.
				_gv_stat_elem++;
				// entries are only shown inside an open category
				if (_cat_open.equals("X")) {
					// An entry is hidden when stroked rows are hidden and field 4 is "X", or when
					// only checked rows are shown and field 3 is "_". Any other value in field 3
					// counts as checked.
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
	 * Builds the same rows with the same filters and counters as _build_listview.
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
		new Phone();
		boolean _cancel = false;
		boolean _repeat = true;
		while (_repeat) {
			if (!_connectiontype().equals("WiFi")) {
				if (!_connectiontype().equals("Mobile")) {
					int _answer = Common.Msgbox2(
							BA.ObjectToCharSequence("Kein WLAN und auch keine mobile Verbindung. Die Pr\u00fcfung wiederholen ?"),
							BA.ObjectToCharSequence("Hinweis"), "Ja", "Abbrechen", "Nein", (Bitmap) Common.Null, ba);
					if (_answer == DialogResponse.NEGATIVE || _answer == DialogResponse.CANCEL) {
						_repeat = false;
						_cancel = true;
					}
					continue;
				}
				int _answer = Common.Msgbox2(
						BA.ObjectToCharSequence("Kein WLAN. Soll die mobile Verbindung genutzt werden ?"),
						BA.ObjectToCharSequence("Hinweis"), "Ja", "", "Nein", (Bitmap) Common.Null, ba);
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
		_backpnl.setVisible(false);
		return "";
	}

	public String _categiv_click() throws Exception {
		b4xpages._showpage(ba, "Categ");
		return "";
	}

	public String _changerecmode() throws Exception {
		// Forcing "OFF" first makes _changestatus always switch to "ON" and set _gv_mic_enabled to
		// true.
		_gv_mic_state = "OFF";
		_changestatus(true);
		return "";
	}

	/**
	 * Toggles between the two mic buttons. _gv_mic_enabled is written only when switching to "ON",
	 * and switching to "OFF" leaves it unchanged.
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
}
